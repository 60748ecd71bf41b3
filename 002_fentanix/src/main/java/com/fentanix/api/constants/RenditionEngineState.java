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

/**
 * The <code>RenditionEngineState</code> type lists the available modes for a rendition engine.
 * The status of a rendition engine can be returned by calling the <b>State</b> property on the 
 * corresponding <b>RenditionEngine</b> object.
 * 
 */
public final class RenditionEngineState implements Serializable
{
	private int value;
    private String string;
        
    /**
     * The map must exist before the constants below are constructed, because they register
     * themselves in it.
     */
    private static final Map instances = new HashMap(); // map of int to instances
	
    private RenditionEngineState(int value)
	{
		this.value = value;
        // Registration here is what getInstanceFromInt and readResolve look up.
        instances.put(new Integer(value), this);
	}

    /**
     * Gets the int value for the property.
     *
     * @return Int value for the property
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Gets the string representation for this value, which is the constant name. The constant name
     * is the static instance name of the instance that is enumerated.
     * 
     * @return The constant name for the current constant value.
     */
    public String toString()
    {
        // This caches the name without locking. A concurrent recompute yields the same string.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }
	
    /**
     * State of rendition engine could not be determined.
     */
	public final static RenditionEngineState UNINITIALIZED = new RenditionEngineState(0);
	/**
	 * The integer value of the <b>UNINITIALIZED</b> constant. 
	 */
	public final static int UNINITIALIZED_AS_INT = 0;
	/**
	 * The rendition engine is in enabled mode.
	 */
	public final static RenditionEngineState ENABLED = new RenditionEngineState(2);
	/**
	 * The integer value of the <b>ENABLED</b> constant. 
	 */
	public final static int ENABLED_AS_INT = 2;
	/**
	 * The rendition engine is in suspended mode.
	 */
	public final static RenditionEngineState SUSPENDED = new RenditionEngineState(1);
	/**
	 * The integer value of the <b>SUSPENDED</b> constant. 
	 */
	public final static int SUSPENDED_AS_INT = 1;

    /**
     * Gets instance from given value.
     *
     * @param value integer value
     * @return RenditionEngineState enum type instance
     */
	public static RenditionEngineState getInstanceFromInt( int value )
	{
        // This maps the int to its constant. For example, 2 maps to ENABLED and 1 to SUSPENDED.
        return (RenditionEngineState)ToInstance.toInstance( instances, new Integer(value) );
	}

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
    /**
     * Changing this breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // One int is written, matching the single read in readObject.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This resolves to the registered constant so there is one instance per value.
        return getInstanceFromInt(value);
    }
}
