package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This interface defines constants that specify the sort order 
 * when a property is used as a sort property for a query on a Content Engine collection.
 * The sort order specified for a property is implicitly derived from the sort 
 * arguments in the sort expression specified in a SQL statement.
 */
public class SortOrder implements Serializable {
    /**
     * Declared before NONE, ASCENDING and DESCENDING, which register themselves in it during
     * static initialization.
     */
    private static Map instances = new HashMap();

    /** Property is not used for sorting. */
    public static final SortOrder NONE = new SortOrder(0);

    /** Sort in ascending order. */
    public static final SortOrder ASCENDING = new SortOrder(1);

    /** Sort in descending order. */
    public static final SortOrder DESCENDING = new SortOrder(2);

    /**
     * @param val an int constant
     * @return a singleton SortOrder object
     */
    public static SortOrder getInstanceFromInt(int val) {
        // Only 0, 1 and 2 are registered, for NONE, ASCENDING and DESCENDING.
        return (SortOrder) ToInstance.toInstance(instances, new Integer(val));
    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return  int value of this instance. 
     */
    public int getValue() {
        return value;
    }

    /**
     * Provides string representation of this instance.
     * 
     * @return  String representation of this instance.
     */
    public String toString() {
        String aStr = string;
        // The cached name is created on the first call.
        return (aStr == null) ? (string = ToString.toString(this)) : aStr;
    }

    private SortOrder(int val) {
        super();
        this.value = val;
        // Keyed by the int value. A duplicate value would shadow the earlier constant in lookups.
        instances.put(new Integer(value), this);
    }

    private int value;
    private String string;

    private static final long serialVersionUID = -4846791583317622767L;
    /**
     * Empty, so only writeObject's int reaches the stream.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Maps the read value back to the shared constant to preserve identity.
     */
    private Object readResolve() throws ObjectStreamException {
        return SortOrder.getInstanceFromInt(value);
    }

    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }
}
