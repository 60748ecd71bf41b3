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
 * The <code>ReplicationMode</code> type indicates the state of the object store replication.
 * 
 */
public final class ReplicationMode implements Serializable
{
    private int value;
    private String string;
    
    /**
     * The map is declared before SLAVE and MASTER, which register themselves on construction.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
    private ReplicationMode(int value)
    {
        this.value = value;
        // Negative values work as keys too. MASTER is registered under -1.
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
     * Indicates the object store is in slave mode.
     */
    public final static ReplicationMode SLAVE = new ReplicationMode(0);
    /**
     * The integer value of the <b>SLAVE</b> constant.
     */
    public final static int SLAVE_AS_INT = 0;

    /**
     * Indicates the object store is in master mode.
     */
    public final static ReplicationMode MASTER = new ReplicationMode(-1);
    /**
     * The integer value of the <b>MASTER</b> constant.
     */
    public final static int MASTER_AS_INT = -1;

    /**
     * Gets instance from given value.
     *
     * @param value integer value
     * @return ReplicationMode enum type instance
     */
    public static ReplicationMode getInstanceFromInt(int value)
    {
        // Only 0 and -1 are registered here.
        return (ReplicationMode)ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // The stream form is a single int, which can be negative, as with -1 for MASTER.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This resolves to the canonical SLAVE or MASTER instance.
        return getInstanceFromInt(value);
    }
}
