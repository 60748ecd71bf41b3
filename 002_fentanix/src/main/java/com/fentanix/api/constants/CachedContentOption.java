package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Options for access to cached content. */
public final class CachedContentOption implements Serializable
{
	private int value;
	
	private String string;
	/**
	 * Keyed by the boxed int value; two constants with the same value would make the later one
	 * replace the earlier in lookups.
	 */
	private static final Map instances = new HashMap();
	
	private CachedContentOption(int value)
	{
		this.value = value;
		instances.put(new Integer(value),this);
	}
	
	public int getValue()
	{
        return value;
    }
	
	public String toString()
	{
		return (this.string == null) ? (this.string = ToString.toString(this)) : this.string;
	}
	
    /**
     * Edit CachedContent while connected to the network hosting the FileNet P8 Domain.
     * Access to CachedContent is not allowed from other networks.
     */
    public static final CachedContentOption NOT_ALLOWED = new CachedContentOption(0);
    /**
     * Each _AS_INT literal must equal its constant's constructor argument, or switch code on the
     * int would disagree with getValue().
     */
    public static final int NOT_ALLOWED_AS_INT = 0;

    /**
     * Edit CachedContent while connected to any network.
     * Access to CachedContent is restricted to other sites.
     */
    public static final CachedContentOption ALLOWED = new CachedContentOption(2);
    /**
     * The numeric order differs from the declaration order: ALLOWED is 2 while CROSS_SITE_ONLY is
     * 1.
     */
    public static final int ALLOWED_AS_INT = 2;

    /**
     * Edit CachedContent while connected to any network.
     * Access to CachedContent is allowed from other sites.
     */
    public static final CachedContentOption CROSS_SITE_ONLY  = new CachedContentOption(1);
    public static final int CROSS_SITE_ONLY_AS_INT  = 1;

	/*****************************************************************************
	 * NOTE: The following code should never be modified
	 ****************************************************************************/
	public static CachedContentOption getInstanceFromInt(int value)
	{
		// Converts a stored int back to its shared constant; getInstanceFromInt(2) gives ALLOWED.
		return (CachedContentOption)ToInstance.toInstance(instances,new Integer(value));
	}

	private static final ObjectStreamField[] serialPersistentFields = { };
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Writes only the int, so the serial form is four bytes and stays fixed however the other
	 * fields change.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		this.value = s.readInt();
	}

	/**
	 * Returns the registered constant in place of the newly read object, so a deserialized value
	 * is the same instance as the static field.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(this.value);
	}

}
