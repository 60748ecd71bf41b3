/*
 * Provides a fixed set of cache status constants, each wrapping an int code and registering itself
 * in a shared static map when it is built. getInstanceFromInt looks a code up in that map through
 * ToInstance. Serialization writes only the int code, and readResolve replaces the read copy with
 * whatever that lookup returns.
 */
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

/** Caching status values. */
public final class CacheStatus implements Serializable
{
	private int value;
	
	private String string;
	/**
	 * Filled only by the constructor, so it holds the codes 0, 1 and 2 once the constants below
	 * are initialised.
	 */
	private static final Map instances = new HashMap();
	
	private CacheStatus(int value)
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
        
    /** Open for jobs before clearing all cache. */
    public static final CacheStatus CLEARING = new CacheStatus(2);
    /**
     * Must match the code passed to CLEARING's constructor, since nothing links them.
     */
    public static final int CLEARING_AS_INT = 2;
    
    /** Not open for jobs. */
    public static final CacheStatus CLOSED = new CacheStatus(1);
    public static final int CLOSED_AS_INT = 1;
    
    /** Open for jobs before clearing targeted cache. */
    public static final CacheStatus OPEN = new CacheStatus(0);
    public static final int OPEN_AS_INT = 0;
    

	/*****************************************************************************
	 * NOTE: The following code should never be modified
	 ****************************************************************************/
	public static CacheStatus getInstanceFromInt(int value)
	{
		return (CacheStatus)ToInstance.toInstance(instances,new Integer(value));
	}

	/**
	 * Empty, so default field serialization writes nothing and the stream carries only the int
	 * from writeObject.
	 */
	private static final ObjectStreamField[] serialPersistentFields = { };
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		this.value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(this.value);
	}

}
