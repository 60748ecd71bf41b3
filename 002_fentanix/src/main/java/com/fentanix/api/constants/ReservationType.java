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
 * The <code>ReservationType</code> type specifies the type of reservation for a version series of objects.
 * 
 */
public final class ReservationType implements Serializable
{
    private int value;
    private String string;
    
    /**
     * The map precedes the constants, whose constructors insert themselves into it during class
     * initialization.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
    private ReservationType(int value)
    {
        this.value = value;
        // Values need not be consecutive. 0, 16, 32 and 64 are each registered as separate keys.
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
        // This is an unsynchronized name cache, and a concurrent recompute is harmless.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }

    /**
     * Indicates that there is no reservation type.
     */
    public final static ReservationType OBJECT_STORE_DEFAULT = new ReservationType(0);
    /**
     * The integer value of the <b>OBJECT_STORE_DEFAULT</b> constant.
     */
    public final static int OBJECT_STORE_DEFAULT_AS_INT = 0;

    /**
     * Indicates that there can be only one reservation per version series.
     */
    public final static ReservationType EXCLUSIVE = new ReservationType(32);
    /**
     * The integer value of the <b>EXCLUSIVE</b> constant.
     */
    public final static int EXCLUSIVE_AS_INT = 32;

    /**
     * Indicates that the reservation can be made visible to other users enabling collaborative versioning.
     */
    public final static ReservationType COLLABORATIVE = new ReservationType(16);
    /**
     * The integer value of the <b>COLLABORATIVE</b> constant.
     */
    public final static int COLLABORATIVE_AS_INT = 16;

    /**
     * Indicates the reservation is used for replication purposes only.
     */
    public final static ReservationType REPLICATED = new ReservationType(64);
    /**
     * The integer value of the <b>REPLICATED</b> constant.
     */
    public final static int REPLICATED_AS_INT = 64;

    /**
     * Gets instance from given value.
     *
     * @param value integer value
     * @return ReservationType enum type instance
     */
    public static ReservationType getInstanceFromInt(int value)
    {
        // The int must equal one registered value exactly. For example, 32 gives EXCLUSIVE, while
        // a combination such as 48 matches no registered constant.
        return (ReservationType)ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property 
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Writes one int, matching the single read in readObject.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This returns the registered constant so == comparisons hold after deserialization.
        return getInstanceFromInt(value);
    }
}
