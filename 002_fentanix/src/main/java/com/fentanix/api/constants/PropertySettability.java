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
 * The <code>PropertySettability</code> type contains a list of settable indicators
 * that dicate when a related property (value) is settable. The values of a <b>Document</b> object 
 * and its dependent objects cannot be modified until the <b>Document</b> object is checked out 
 * and deleted. The values of a <b>Document</b> object and its dependent object cannot be modified 
 * if it is promoted to a reserved object.
 * <p>
 * For information on how to collect and access the template and information for a supported metadata object, see the <b>Metadata</b> object 
 * and related objects and properties at the {@link com.fentanix.api.meta} package summary.
 * 
 */
public final class PropertySettability implements Serializable
{
    private int value;
    private String string;

    /**
     * This must stay above the constants below, because their constructors put themselves into it
     * during static initialization.
     */
    private static final Map instances = new HashMap(); // map of int to instances

    /**
     * Registration happens in the constructor, so every constant declared below can be found
     * through getInstanceFromInt. A repeated value would replace the earlier entry.
     */
    private PropertySettability(int value)
    {
        this.value = value;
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
        // The name is cached lazily without a lock. Concurrent callers can at worst compute the
        // same name twice.
        if (string == null) // get ConstantName without synchronization on instance
        {
            string = ToString.toString(this);
        }
        return string;
    }

    /**
     * Indicates that the property value for the property definition can be set at any time.
     */
    public final static int READ_WRITE_AS_INT = 0;

    /**
     * Indicates that the property value for the property definition can be set at any time.
     */
    public final static PropertySettability READ_WRITE = new PropertySettability(READ_WRITE_AS_INT);
    /**
     * Indicates that the property value for the property definition is read-only.
     */
    public final static int READ_ONLY_AS_INT = 3;

    /**
     * Indicates that the property value for the property definition is read-only.
     */
    public final static PropertySettability READ_ONLY = new PropertySettability(READ_ONLY_AS_INT);
    /**
     * Indicates that the property value for the property definition can be set only when the object is being created.
     */
    public final static int SETTABLE_ONLY_ON_CREATE_AS_INT = 2;

    /**
     * Indicates that the property value for the property definition can be set only when the object is being created.
     */
    public final static PropertySettability SETTABLE_ONLY_ON_CREATE = new PropertySettability(SETTABLE_ONLY_ON_CREATE_AS_INT);
    /**
     * Indicates that the property value for the property definition can be set only before calling the <b>checkin</b> method on the object.
     */
    public final static int SETTABLE_ONLY_BEFORE_CHECKIN_AS_INT = 1;

    /**
     * Indicates that the property value for the property definition can be set only before calling the <b>checkin</b> method on the object. 
     */
    public final static PropertySettability SETTABLE_ONLY_BEFORE_CHECKIN = new PropertySettability(SETTABLE_ONLY_BEFORE_CHECKIN_AS_INT);

    /**
     * Get instance from given value.
     *
     * @param value integer value
     * @return PropertySettability enum type instance
     */
    public static PropertySettability getInstanceFromInt(int value)
    {
        // This maps a raw int, such as 3, to the shared constant, READ_ONLY in that case.
        // readResolve depends on it as well.
        return (PropertySettability) ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
    {
    };
    /**
     * This must stay fixed for old serialized data to deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // The stream format is a single int, which must match what readObject reads.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        // The object read here is replaced by readResolve, so only the value field matters.
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This swaps the deserialized copy for the canonical constant, so identity comparison
        // stays valid across serialization.
        return getInstanceFromInt(value);
    }
}
