package com.fentanix.api.constants;

import java.io.Serializable;

/**
 * Use the DurationUnits class to specify time units. You can specify
 * Seconds, Minutes, Hours, Days, Weeks, Months, or Years.
 * 
 * 
 */
public final class DurationUnits implements Serializable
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
    private DurationUnits(int val)
    {
        this.value = val;
        // Each constant adds itself here; a repeated code would replace the earlier instance in
        // the map.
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
            // The cached string is filled on first call and reused afterwards.
            string = s = com.fentanix.apiimpl.constants.ToString.toString(this);
        }
        else
        {
            s = string;
        }
        return s;
    }

    private static final java.util.Map instances = new java.util.HashMap();

    /** Specifies minutes. */
    public static final int MINUTES_AS_INT = 2;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits MINUTES = new DurationUnits(MINUTES_AS_INT);

    /** Specifies days. */
    public static final int DAYS_AS_INT = 4;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits DAYS = new DurationUnits(DAYS_AS_INT);

    /** Specifies seconds. */
    public static final int SECONDS_AS_INT = 1;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits SECONDS = new DurationUnits(SECONDS_AS_INT);

    /** Specifies weeks. */
    public static final int WEEKS_AS_INT = 5;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits WEEKS = new DurationUnits(WEEKS_AS_INT);

    /** Specifies years. */
    public static final int YEARS_AS_INT = 7;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits YEARS = new DurationUnits(YEARS_AS_INT);

    /** Specifies months. */
    public static final int MONTHS_AS_INT = 6;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits MONTHS = new DurationUnits(MONTHS_AS_INT);

    /** Specifies hours. */
    public static final int HOURS_AS_INT = 3;

    /** An instance of the DurationUnits entry for this type */
    public static final DurationUnits HOURS = new DurationUnits(HOURS_AS_INT);

    /**
     * Retrieves the DurationUnits for the given int value
     * 
     * @param val
     *            the int value
     * @return DurationUnits
     */
    public static DurationUnits getInstanceFromInt(int val)
    {
        // The codes run 1 for seconds through 7 for years in increasing unit size, although the
        // constants are declared out of that order.
        return (DurationUnits) com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, val);
    }

    // No default serializable fields; writeObject and readObject handle the value.
    private static final java.io.ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
    {
        // Only the int code is stored, so renumbering any unit would break previously serialized
        // data.
        s.writeInt(value);
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws java.io.ObjectStreamException
    {
        // Resolves the stream copy back to the single registered constant with that code.
        return getInstanceFromInt(value);
    }

}
