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
 * Each ContentAccessRecordingLevel corresponds to a time interval used 
 * when queuing events for batch recording.
 * @see com.fentanix.api.core.Document#getContentAccessRecordingLevel()
 * @see com.fentanix.api.core.Document#setContentAccessRecordingLevel(com.fentanix.api.constants.ContentAccessRecordingLevel)
 */
public final class ContentAccessRecordingLevel implements Serializable
{

    private int value;
    private String string;
    /**
     * Maps each Integer value to its instance. Declared before the constants because their
     * constructors fill it.
     */
    private static final Map instances = new HashMap();
    /**
     * Records events once a day.
     */
    public static final int DAILY_AS_INT = 86400;
    /**
     * Records events once a day.
     */
    public static final ContentAccessRecordingLevel DAILY = new ContentAccessRecordingLevel(86400);
    /**
     * Records events every hour.
     */
    public static final int HOURLY_AS_INT = 3600;
    /**
     * Records events every hour.
     */
    public static final ContentAccessRecordingLevel HOURLY = new ContentAccessRecordingLevel(3600);
    /**
     * Records events immediately.
     */
    public static final int IMMEDIATE_AS_INT = 0;
    /**
     * Records events immediately.
     */
    public static final ContentAccessRecordingLevel IMMEDIATE = new ContentAccessRecordingLevel(0);
    /**
     * Will not record events.
     */
    public static final int NONE_AS_INT = -1;
    /**
     * Will not record events.
     */
    public static final ContentAccessRecordingLevel NONE = new ContentAccessRecordingLevel(-1);

    /**
     * The values read as seconds between batch recordings: DAILY is 86400 = 24 × 3600 and HOURLY
     * is 3600. IMMEDIATE (0) and NONE (-1) are markers, not intervals, so not every value can be
     * used as a positive interval. Each constant registers itself here.
     */
    private ContentAccessRecordingLevel(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>ContentAccessRecordingLevel</code> int value, returns
     * an instance of the type.
     * @param value the ContentAccessRecordingLevel integer value
     * @return a ContentAccessRecordingLevel instance
     */
    public static ContentAccessRecordingLevel getInstanceFromInt(int value)
    {
        return (ContentAccessRecordingLevel)ToInstance.toInstance(instances, new Integer(value));
    }

    /**
     * Get the integer value.
     * @return the integer value
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    private static final ObjectStreamField[] serialPersistentFields =
        {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Only the int value goes to the stream; serialPersistentFields is empty, so nothing else is
     * written.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException
    {
        this.value = s.readInt();
    }

    /**
     * Returns the registered constant for the value read, keeping identity comparisons valid after
     * deserialization.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

}
