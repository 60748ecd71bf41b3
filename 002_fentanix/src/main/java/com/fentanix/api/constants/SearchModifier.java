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
 * Search constraints.
 */
public class SearchModifier implements Serializable {
    /**
     * Declared before the constants, because their constructors fill it during static
     * initialization.
     */
    private static Map instances = new HashMap();

    /** 
     * Boost a constraint (currently unsupported). 
     */
    public static final SearchModifier BOOST = new SearchModifier(0);
    /** 
     * Searches for a specified set of words in a specific proximity (currently unsupported). 
     */
    public static final SearchModifier PROXIMITY = new SearchModifier(1);
    /** 
     * Matches near misses against a word or multiple words. 
     */
    public static final SearchModifier FUZZY = new SearchModifier(2);

    /**
     * @param val an int constant
     * @return a singleton SearchModifier object
     */
    public static SearchModifier getInstanceFromInt(int val) {
        // Only 0, 1 and 2 are registered, matching BOOST, PROXIMITY and FUZZY.
        return (SearchModifier) ToInstance.toInstance(instances, new Integer(val));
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
        // Computed lazily and cached on the instance. It is not serialized and is rebuilt after
        // deserialization.
        return (aStr == null) ? (string = ToString.toString(this)) : aStr;
    }

    private SearchModifier(int val) {
        super();
        this.value = val;
        // Keyed by value. Reusing a value for a new constant would replace the earlier entry.
        instances.put(new Integer(value), this);
    }

    private int value;
    private String string;

    private static final long serialVersionUID = -4846791583317622767L;
    /**
     * Empty, so the stream form is only the int written by writeObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Returns the registered singleton so deserialized values stay identical to the constants.
     */
    private Object readResolve() throws ObjectStreamException {
        return SearchModifier.getInstanceFromInt(value);
    }

    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }
}
