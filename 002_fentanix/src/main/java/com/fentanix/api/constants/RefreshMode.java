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

public class RefreshMode implements Serializable 
{
	private int value;
	/**
	 * The map is declared before REFRESH and NO_REFRESH, which put themselves into it when
	 * constructed.
	 */
	private static Map instances = new HashMap();
    private String string;

	/** Get value.*/
	public int getValue(){ return (value);}

	/** Returns instances for specified int value.*/
	public static RefreshMode getInstanceFromInt(int value)
	{
		// Only 0 and 1 are registered, so those are the only values with a constant behind them.
		return (RefreshMode)ToInstance.toInstance(instances, new Integer(value));
	}

	private RefreshMode(int val)
	{
		value = val;
		instances.put(new Integer(value), this);
	}
	
    public String toString()
    {
        // This is an unsynchronized lazy cache, and a race only repeats the lookup.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }    

	/**
	 * Indicates that the object is to be refreshed from persistent storage.
	 */
	public final static RefreshMode REFRESH = new RefreshMode(1);
	/**
	 * Indicates that the object is not to be refreshed from persistent storage.
	 */
	public final static RefreshMode NO_REFRESH = new RefreshMode(0);
	
    // serialization
    
	private final static long serialVersionUID = -4846791583317622767L;
    
	/**
	 * Nothing is serialized by default. The stream is just the int from writeObject.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
	
	private Object readResolve() throws ObjectStreamException
	{
		// This keeps REFRESH and NO_REFRESH unique after deserialization, so == still works.
		return getInstanceFromInt(value);
	}
	
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException
    {
        // The temporary object only needs its value before readResolve replaces it.
        value = s.readInt();
    }
}
