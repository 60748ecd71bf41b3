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
 * Specifies the state of database compression.
 */
public final class DatabaseCompressionMode implements Serializable {
   // ------------------ Constructors -------------------
    /**
     * Constructor for an instance.
     *
     * @param value int value of this instance
     */
    private DatabaseCompressionMode(int value) {
        // The map is initialised before the constants, so this put always has a target.
        this.value = value;
        // 0 and 1 are the only keys, one per constant.
        instances.put(value, this);
    }
    /**
     * Database compression is enabled.  Database compression
     * is only valid if supported by the database vendor.
     */
    public static final int ENABLED_AS_INT = 1;
    /**
     * Database compression is disabled.
     */
    public static final int DISABLED_AS_INT = 0;
    /** Corresponding int value for this field.
     */
    private int value;

    /**
     * Get the int value.
     *
     * @return      The int values
     */
    public int getValue() {
        // 1 means compression is enabled and 0 means it is disabled.
        return value;
    }
    /** String representation of the field.
     */
    private String string;

    /**
     * Get a String representation of this object.
     *
     * @return      A string representation of this object
     */
    public String toString() {
        // Cached after the first computation.
        return (string == null ) ? string = ToString.toString(this) :
            string;
    }
    /** Cache of instances.
     * <p>This is a map used for caching.</p>
     * <p>Keys should be int values and values should be instances of this class.</p>
     * <p>Instance is put into map constuctor</p>
     * <p>{@link DatabaseCompressionMode#getInstanceFromInt(int)} uses it to
     *    return the instance for an int value</p>
     */
    private static final Map instances = new HashMap();
    /**
     * Database compression is enabled.  Database compression
     * is only valid if supported by the database vendor.
     */
    public static final DatabaseCompressionMode ENABLED =
        new DatabaseCompressionMode(ENABLED_AS_INT);
    /**
     * Database compression is disabled.
     */
    public static final DatabaseCompressionMode DISABLED =
        new DatabaseCompressionMode(DISABLED_AS_INT);


    /**
     * Get an instance from its int value.
     * @param value The int value
     */
    public static DatabaseCompressionMode getInstanceFromInt(int value) {
        // Only 0 and 1 have entries in the map.
        return (DatabaseCompressionMode) ToInstance.toInstance(instances, value);
    }


    /**
     * Serialization method
     *
     * @param stream        The object output stream
     * @throws IOException  The exception thrown on I/O error while writing to the stream
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Only the int code is written to the stream.
        stream.writeInt(this.value);
    }

    /**
     * Deserialization method
     *
     * @param stream    The object input stream
     * @throws IOException  The exception thrown on I/O error while reading from the stream
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        // Restores the code for readResolve.
        this.value = stream.readInt();
    }

    /**
     * Read resolve method
     *
     * @return      The resolved object
     * @throws ObjectStreamException  Thrown when the object could not be resolved
     *
     * @see ObjectStreamException
     */
    private Object readResolve() throws ObjectStreamException {
        // Returns the registered constant, so deserialization never yields a second ENABLED or
        // DISABLED.
        DatabaseCompressionMode toEnumeration = getInstanceFromInt(this.value);
        return toEnumeration;
    }

    // Serialization.
    private final static ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[] {};

    // Serialization.
    private final static long serialVersionUID = (long) -4846791583317622768L;
}
