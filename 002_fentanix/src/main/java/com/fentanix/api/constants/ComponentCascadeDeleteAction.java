/*
 * Models a closed set of two int-coded options as singleton objects. Each constructor call stores
 * the int and registers the new object in a shared map keyed by that int, and getInstanceFromInt
 * reads that map back. Serialization sends only the int, and readResolve swaps the freshly read
 * object for the registered one, so == comparisons against the constants still hold after a round
 * trip.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.ObjectStreamField;

public final class ComponentCascadeDeleteAction implements java.io.Serializable {
    private ComponentCascadeDeleteAction(int value) {
        this.value = value;

        instances.put(new Integer(value), this);
    }

    public int getValue() {
        return value;
    }
    
    public String toString() {
        if (string == null) {
            string = ToString.toString(this);
        }

        return string;
    }

    /* 
     * Returns the constant registered for the given int value.
     */
    public static ComponentCascadeDeleteAction getInstanceFromInt(int value) {
        return (ComponentCascadeDeleteAction) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

	/**
	 * This map must stay declared above the constants. Static fields initialise in textual order,
	 * and each constant's constructor puts itself into this map, which would still be null if it
	 * were declared later.
	 */
	private static final java.util.Map instances = new java.util.HashMap();
	/**
	 * No cascade delete.
	 */
	public static final ComponentCascadeDeleteAction NO_CASCADE_DELETE = new ComponentCascadeDeleteAction(0);
	/**
	 * No cascade delete, int value.
	 */
	public static final int NO_CASCADE_DELETE_AS_INT = 0;
	/**
	 * Cascade delete.
	 */
	public static final ComponentCascadeDeleteAction CASCADE_DELETE = new ComponentCascadeDeleteAction(1);
	/**
	 * Cascade delete, int value.
	 */
	public static final int CASCADE_DELETE_AS_INT = 1;

    private static final ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[0];

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(java.io.ObjectOutputStream s) 
	    throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(java.io.ObjectInputStream s) 
	    throws java.io.IOException {
        this.value = s.readInt();
    }

    private Object readResolve() 
	    throws java.io.ObjectStreamException {
        return getInstanceFromInt(value);
    }
}
