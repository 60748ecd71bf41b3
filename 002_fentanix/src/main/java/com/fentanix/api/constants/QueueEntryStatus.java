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
 * Type-safe constant for the processing state of a queue entry, with codes 0 to 3. Only the static
 * constants below exist.
 */
public final class QueueEntryStatus implements Serializable
{
    private int value;
    private String string;
    /**
     * Declared ahead of the constants, whose constructors register here during class
     * initialization.
     */
    private static final Map instances = new HashMap();
    
    private QueueEntryStatus(int value)
    {
        this.value = value;
        // Each code must be unique, since a repeat would overwrite the earlier instance in the
        // map.
        instances.put(value, this);
    }
    
    public int getValue()
    {
        return value;
    }
    
    public String toString()
    {
        // Built lazily and cached. The field is not serialized.
        if (string == null)
        {
            string = ToString.toString(this);
        }

        return string;
    }
    
    /**
     * Looks up the shared instance for a stored code.
     */
    public static QueueEntryStatus getInstanceFromInt(int value)
    {
        return (QueueEntryStatus)ToInstance.toInstance(instances, value);
    }

    /**
     * The queue entry is waiting to be processed.
     */
    public static final QueueEntryStatus WAITING = new QueueEntryStatus(QueueEntryStatus.WAITING_AS_INT);
    
    /**
     * The queue entry is waiting to be processed.
     */
    public static final int WAITING_AS_INT = 0;

    /**
     * The queue entry is currently being processed.
     */
    public static final QueueEntryStatus IN_PROGRESS = new QueueEntryStatus(QueueEntryStatus.IN_PROGRESS_AS_INT);
    
    /**
     * The queue entry is currently being processed.
     */
    public static final int IN_PROGRESS_AS_INT = 1;

    /**
     * The queue entry is waiting to retry processing.
     */
    public static final QueueEntryStatus RETRY_WAIT = new QueueEntryStatus(QueueEntryStatus.RETRY_WAIT_AS_INT);
    
    /**
     * The queue entry is waiting to retry processing.
     */
    public static final int RETRY_WAIT_AS_INT = 2;

    /**
     * Processing of the queue entry has failed.
     */
    public static final QueueEntryStatus FAILED = new QueueEntryStatus(QueueEntryStatus.FAILED_AS_INT);
    
    /**
     * Processing of the queue entry has failed.
     */
    public static final int FAILED_AS_INT = 3;

    /**
     * No default-serialized fields. Only the int from writeObject is written.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    /**
     * Replaces the deserialized copy with the registered constant so == still works.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }
}
