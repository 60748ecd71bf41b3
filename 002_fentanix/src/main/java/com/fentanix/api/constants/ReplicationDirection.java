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
 * The <code>ReplicationDirection</code> type specifies the direction of replication transfer.
 * 
 */
public final class ReplicationDirection implements Serializable
{
    private int value;
    private String string;
    
    /**
     * The map is declared before the constants so their constructors can insert into it during
     * static initialization.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
    private ReplicationDirection(int value)
    {
        this.value = value;
        // A duplicate value would replace an earlier constant in lookups.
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
        // This lazy cache is unsynchronized, and a race only recomputes an equal name.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }

    /**
     * Indicates replication transfer is bidirectional.
     */
    public final static ReplicationDirection BOTH = new ReplicationDirection(3);
    /**
     * The integer value of the <b>BOTH</b> constant.
     */
    public final static int BOTH_AS_INT = 3;

    /**
     * Indicates replication transfer is from the outbound replication agent to the inbound replication agent.
     */
    public final static ReplicationDirection INBOUND = new ReplicationDirection(1);
    /**
     * The integer value of the <b>INBOUND</b> constant.
     */
    public final static int INBOUND_AS_INT = 1;

    /**
     * Indicates replication transfer is from the inbound replication agent to the outbound replication agent.
     */
    public final static ReplicationDirection OUTBOUND = new ReplicationDirection(2);
    /**
     * The integer value of the <b>OUTBOUND</b> constant.
     */
    public final static int OUTBOUND_AS_INT = 2;

    /**
     * Gets instance from given value.
     * 
     * @param value integer value
     * @return ReplicationDirection enum type instance
     */
    public static ReplicationDirection getInstanceFromInt(int value)
    {
        // This converts an int to its constant. For example, 3 gives BOTH.
        return (ReplicationDirection)ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // The stream holds exactly one int, which readObject must match.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This swaps in the canonical constant so identity checks hold after deserialization.
        return getInstanceFromInt(value);
    }
}
