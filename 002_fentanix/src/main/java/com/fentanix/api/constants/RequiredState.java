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

/** Custom serialization: external serialization only writes value. */

/**
 * The <code>RequiredState</code> type indicates whether the values of the property are allowed 
 * for a filtered property value. (See {@link FilteredPropertyType}.)
 * 
 */
public class RequiredState implements Serializable
{
	private int value;
	/**
	 * The map must be initialized before NONE, PROHIBITED and REQUIRED are constructed, since each
	 * puts itself into it.
	 */
	private static Map instances = new HashMap();
    private String string;

	/** Get value. */
	public int getValue(){ return (value);}

	/** Returns instances for specified int value. */
	public static RequiredState getInstanceFromInt(int value)
	{
		// Only 0, 1 and 2 are registered.
		return (RequiredState)ToInstance.toInstance(instances, new Integer(value));
	}

	private RequiredState(int val)
	{
		value = val;
		instances.put(new Integer(value), this);
	}

    public String toString()
    {
        // This is an unsynchronized lazy cache, and a race just repeats the lookup.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }
	
	/**
	 * Indicates no inclusion or exclusion of a filtered value.
	 */
	public final static RequiredState NONE = new RequiredState(0);
	/**
	 * Indicates exclusion of a filtered value.
	 */
	public final static RequiredState PROHIBITED = new RequiredState(1);
	/**
	 * Indicates inclusion of a filtered value. 
	 */
	public final static RequiredState REQUIRED = new RequiredState(2);
	
    // serialization
    
	private final static long serialVersionUID = -4846791583317622767L;
    
	/**
	 * Default serialization writes no fields. Only the int from writeObject is sent.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
	
	private Object readResolve() throws ObjectStreamException
	{
		// This replaces the read copy with the registered constant so there is one instance per
		// value.
		return getInstanceFromInt(value);
	}
	
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException
    {
        // The value read here must be one of the registered ints for readResolve to find a
        // constant.
        value = s.readInt();
    }
}
