package com.fentanix.api.constants;

import java.io.Serializable;

/**
 * Lists the allowed event exporter types.
 */
public final class EventExporterType implements Serializable
{
    private int value;
    private String string;

    /**
     * Construct an instance for the given int value.
     * 
     * 
     * @param val
     *            The given int value.
     */
    private EventExporterType(int val)
    {
        this.value = val;
        // Adds this constant to the registry keyed by its code; the map must already exist, so it
        // is declared above the constants.
        instances.put(val, this);
    }

    /**
     * The getValue method provides access to the int value for an instance of this class.
     * 
     * 
     * @return “int”
     */
    public int getValue()
    {
        return value;
    }

    /**
     * The toString method generates a property-formatted String for an instance of this class.
     * 
     * 
     * @return “String”
     */
    public String toString()
    {
        String s;
        if (string == null)
        {
            // Caches the formatted string on the first call.
            string = s = com.fentanix.apiimpl.constants.ToString.toString(this);
        }
        else
        {
            s = string;
        }
        return s;
    }

    private static final java.util.Map instances = new java.util.HashMap();

    /** Event history. */
    public static final int HISTORY_AS_INT = 2;

    /** An instance of the EventExporterType entry for this type */
    public static final EventExporterType HISTORY = new EventExporterType(HISTORY_AS_INT);

    /** Event analysis. */
    public static final int ANALYSIS_AS_INT = 1;

    /** An instance of the EventExporterType entry for this type */
    public static final EventExporterType ANALYSIS = new EventExporterType(ANALYSIS_AS_INT);

    /** Event simulation. */
    public static final int SIMULATION_AS_INT = 3;

    /** An instance of the EventExporterType entry for this type */
    public static final EventExporterType SIMULATION = new EventExporterType(SIMULATION_AS_INT);

    /**
     * Retrieves the EventExporterType for the given int value
     * 
     * @param val
     *            the int value
     * @return EventExporterType
     */
    public static EventExporterType getInstanceFromInt(int val)
    {
        // Lookup by code alone; the valid codes are 1, 2 and 3.
        return (EventExporterType) com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, val);
    }

    // No default serializable fields; writeObject and readObject handle the value.
    private static final java.io.ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
    {
        // Only the int code is written, so the numbering is part of the serialized format.
        s.writeInt(value);
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws java.io.ObjectStreamException
    {
        // Returns the registered instance for the code so each exporter type stays a single
        // object.
        return getInstanceFromInt(value);
    }
}
