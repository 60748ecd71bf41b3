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
 * The <code>ReplicationJournalStatus</code> type indicates the status of an object located in the outbound replication journal.
 * 
 */
public final class ReplicationJournalStatus implements Serializable
{
    private int value;
    private String string;
    
    /**
     * The map has to be initialized before the constants below, whose constructors fill it.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
    private ReplicationJournalStatus(int value)
    {
        this.value = value;
        // Each constant is reachable by its value only through this registration.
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
        // This is an unsynchronized name cache. Races are harmless because every result is equal.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }

    /**
     * Indicates the object is waiting to be processed.
     */
    public final static ReplicationJournalStatus WAITING = new ReplicationJournalStatus(0);
    /**
     * The integer value of the <b>WAITING</b> constant.
     */
    public final static int WAITING_AS_INT = 0;

    /**
     * Indicates the object has been processed and has failed.
     */
    public final static ReplicationJournalStatus FAILED = new ReplicationJournalStatus(3);
    /**
     * The integer value of the <b>FAILED</b> constant.
     */
    public final static int FAILED_AS_INT = 3;

    /**
     * Indicates the object has been processed and is waiting to be retried.
     */
    public final static ReplicationJournalStatus RETRY_WAIT = new ReplicationJournalStatus(2);
    /**
     * The integer value of the <b>RETRY_WAIT</b> constant.
     */
    public final static int RETRY_WAIT_AS_INT = 2;

    /**
     * Indicates the object is in the process of being replicated.
     */
    public final static ReplicationJournalStatus IN_PROGRESS = new ReplicationJournalStatus(1);
    /**
     * The integer value of the <b>IN_PROGRESS</b> constant.
     */
    public final static int IN_PROGRESS_AS_INT = 1;

    /**
     * Gets instance from given value.
     *
     * @param value integer value
     * @return ReplicationJournalStatus enum type instance
     */
    public static ReplicationJournalStatus getInstanceFromInt(int value)
    {
        // This maps an int to its constant. For example, 2 gives RETRY_WAIT and 0 gives WAITING.
        return (ReplicationJournalStatus)ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property 
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Writes one int, which must pair with the read in readObject.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This returns the shared instance, keeping == comparisons valid across serialization.
        return getInstanceFromInt(value);
    }
}
