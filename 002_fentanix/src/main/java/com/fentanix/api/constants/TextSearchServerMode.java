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
 * Text Search Server Modes
 */
public final class TextSearchServerMode implements Serializable {
    /**
     * Declared ahead of INDEX, INDEX_AND_SEARCH and SEARCH so the map exists when their
     * constructors register them.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>TextSearchServerMode</code> class.
     * 
     * @param value an int representing the text search server mode
     */
    private TextSearchServerMode(int value) {
        this.value = value;
        // Stores the constant by code. A duplicate code would replace the earlier mode in lookups.
        instances.put(new Integer(value), this);

    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return an int representing the text search server mode 
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Provides a string representation of this instance.
     * 
     * @return  String representation of this instance.
     */
    public String toString() {
        String aStr = this.string;
        // Lazily computed and cached. Outside the serialized form.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

	/**
	 * Enable indexing only. The TSA will add, delete, or update full-text index
	 * and update the current state property. No incremental updates or searches
	 * are performed.
	 */
	public static final TextSearchServerMode INDEX = new TextSearchServerMode(TextSearchServerMode.INDEX_AS_INT);

	/**
	 * Enable indexing and searching for all content-based classes.
	 */
	public static final TextSearchServerMode INDEX_AND_SEARCH = new TextSearchServerMode(TextSearchServerMode.INDEX_AND_SEARCH_AS_INT);

	/**
	 * The TSA will not touch the index but will process searches as enabled.
	 * Partially completed changes are identified and lost upon re-indexing.
	 */
	public static final TextSearchServerMode SEARCH = new TextSearchServerMode(TextSearchServerMode.SEARCH_AS_INT);

    /**
     * @param value an <code>int</code> constant 
     * @return a singleton <code>TextSearchServerMode</code> object
     */
    public static TextSearchServerMode getInstanceFromInt(int value) {
        // The codes are 0 for INDEX_AND_SEARCH, 1 for INDEX and 2 for SEARCH. Declaration order
        // does not follow the numbers.
        return (TextSearchServerMode) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

    /**
     * An empty array means only what writeObject writes is serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * These ints are the serialized form, so changing one alters how stored values resolve.
     */
    public static final int INDEX_AS_INT = 1;
    public static final int INDEX_AND_SEARCH_AS_INT = 0;
    public static final int SEARCH_AS_INT = 2;


    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Resolves to the registered instance to keep identity comparison valid after deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }
}
