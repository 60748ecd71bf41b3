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
 * The <code>PropertyPersistence</code> type is a safe enumeration that summarizes the current 
 * storage status of a property value for the property definition belonging to a metadata object 
 * (for example, a <b>Document</b> or <b>Folder</b> object) .
 */
public final class PropertyPersistence implements Serializable
{
    private int value;
    private String string;

    /**
     * The map is declared before the constants so it exists when their constructors run during
     * class initialization. Moving it below them would make the first constructor call fail with a
     * NullPointerException.
     */
    private static final Map instances = new HashMap(); // map of int to instances

    /**
     * Every instance registers itself under its int value, and getInstanceFromInt and readResolve
     * rely on that registration. Two constants with the same value would leave only the later one
     * in the map.
     */
    private PropertyPersistence(int value)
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
        // The cached name is not synchronized. Two threads may both compute it, but each stores an
        // equal string, so the race only costs a repeated lookup.
        if (string == null) // get ConstantName without synchronization on instance
        {
            string = ToString.toString(this);
        }
        return string;
    }

    /**
     * Indicates that a property value for the property definition is stored in its own column in 
     * the table representing the class definition that contains the property definition.
     */
    public final static int OWN_TABLE_AS_INT = 2;

    /**
     * Indicates that a property value for the property definition is stored in its own column in 
     * the table representing the class definition that contains the property definition.
     */
    public final static PropertyPersistence OWN_TABLE = new PropertyPersistence(OWN_TABLE_AS_INT);
    /**
     * Indicates that a property value for the property definition is stored, along with the 
     * property values for other property definitions, in a single shared column in the table 
     * representing the class definition in the class definition hierarchy that defines the 
     * property definition.
     */
    public final static int OWN_COLUMN_AS_INT = 1;

    /**
     * Indicates that a property value for the property definition is stored, along with the 
     * property values for other property definitions, in a single shared column in the table 
     * representing the class definition in the class definition hierarchy that defines the 
     * property definition.
     */
    public final static PropertyPersistence OWN_COLUMN = new PropertyPersistence(OWN_COLUMN_AS_INT);
    /**
     * Indicates that property values for the property definition are not persistent, 
     * and exist in memory for the duration of their containing object's session.
     */
    public final static int NOT_PERSISTENT_AS_INT = 0;

    /**
     * Indicates that property values for the property definition are not persistent, 
     * and exist in memory for the duration of their containing object's session.
     */
    public final static PropertyPersistence NOT_PERSISTENT = new PropertyPersistence(NOT_PERSISTENT_AS_INT);

    /**
     * Get instance from given value.
     * 
     * @param value integer value
     * @return PropertyPersistence enum type instance
     */
	public static PropertyPersistence getInstanceFromInt( int value )
	{
        // Lookup is by boxed int key. This is the single path from a stored or serialized number
        // back to the shared constant.
        return (PropertyPersistence)ToInstance.toInstance(instances, new Integer(value));
	}

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
    /**
     * Changing this number makes previously serialized streams of this class unreadable.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // This writes the value only. Its order and type must match readObject, which reads
        // exactly one int.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        // The instance built here is temporary. readResolve swaps it for the registered constant,
        // so its own string field stays unset.
        value = s.readInt();
    }

    /**
     * Returning the registered constant keeps one object per value after deserialization, so
     * comparing constants with == still holds. For example, a stream holding 2 resolves to
     * OWN_TABLE.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }
}
