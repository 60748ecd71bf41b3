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
 * Each DeviceRetentionMode states whether the device retention mode
 * is aligned or not aligned.
 */
public final class DeviceRetentionMode implements Serializable
{

    private int value;
    private String string;
    /**
     * Integer value to instance. It must be initialized before ALIGNED and NOT_ALIGNED, whose
     * constructors add to it.
     */
    private static final Map instances = new HashMap();
    /**
     * The device retention mode is aligned.
     */
    public static final int ALIGNED_AS_INT = 1;
    /**
     * The device retention mode is aligned.
     */
    public static final DeviceRetentionMode ALIGNED = new DeviceRetentionMode(1);
    /**
     * The device retention mode is not aligned.
     */
    public static final int NOT_ALIGNED_AS_INT = 0;
    /**
     * The device retention mode is not aligned.
     */
    public static final DeviceRetentionMode NOT_ALIGNED = new DeviceRetentionMode(0);

    /**
     * Each constant registers itself on construction; a repeated value would replace the earlier
     * entry.
     */
    private DeviceRetentionMode(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>DeviceRetentionMode</code> int value, returns
     * an instance of the type.
     * @param value the DeviceRetentionMode integer value
     * @return a DeviceRetentionMode instance
     */
    public static DeviceRetentionMode getInstanceFromInt(int value)
    {
        return (DeviceRetentionMode)ToInstance.toInstance(instances, new Integer(value));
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
     * Only the int value is written; serialPersistentFields is empty, so no other field reaches
     * the stream.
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
     * Returns the registered constant for the value read, so a deserialized ALIGNED is the same
     * object as the static field.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }
}
