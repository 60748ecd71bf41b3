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
 * Status values of a resource. 
 */
public final class ResourceStatus implements Serializable {
    /**
     * This map must be declared above the constants below. Static initializers run in source
     * order, so the constructor's put would otherwise hit a null map.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>ResourceStatus</code> class.
     * 
     * @param value an int representing the resource status
     */
    private ResourceStatus(int value) {
        this.value = value;
        // Each constant registers itself by its int value. A second constant with the same value
        // would replace the first in lookups.
        instances.put(new Integer(value), this);

    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return an int representing the resource status 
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
        // The name is built on first use and cached. Concurrent first calls may each build it, and
        // the last write wins.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

    /**
     * Indicates that the resource is closed.
     */
    public static final ResourceStatus CLOSED = new ResourceStatus(
            ResourceStatus.CLOSED_AS_INT);
    /**
     * Used only during input.  Indicates that the resource must be closed.
     */
    public static final ResourceStatus STANDBY = new ResourceStatus(
            ResourceStatus.STANDBY_AS_INT);
    /**
     * Indicates that the resource is open.
     */
    public static final ResourceStatus OPEN = new ResourceStatus(
            ResourceStatus.OPEN_AS_INT);
    /**
     * Indicates that the resource is full and disabled for content writes.
     */
    public static final ResourceStatus FULL = new ResourceStatus(
            ResourceStatus.FULL_AS_INT);
    /**
     * Indicates that the resource is not currently available for content writes.
     */
    public static final ResourceStatus UNAVAILABLE = new ResourceStatus(
            ResourceStatus.UNAVAILABLE_AS_INT);

    /**
     * @param value an <code>int</code> constant 
     * @return a singleton <code>ResourceStatus</code> object
     */
    public static ResourceStatus getInstanceFromInt(int value) {
        // Looks the value up in the registry of constants built at class load. Ints 0 through 4
        // map to the five constants below.
        return (ResourceStatus) ToInstance.toInstance(instances,
                new Integer(value));
    }

    private int value;
    private String string;

    /**
     * An empty field list stops default serialization, so writeObject and readObject alone define
     * the stream form.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    public static final int CLOSED_AS_INT = 1;
    public static final int STANDBY_AS_INT = 2;
    public static final int OPEN_AS_INT = 0;
    public static final int FULL_AS_INT = 3;
    public static final int UNAVAILABLE_AS_INT = 4;

    /**
     * The stream holds only the int value. The cached string is never written.
     */
    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Swaps the deserialized copy for the registered constant, so identity comparison with the
     * constants keeps working.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }
}
