/*
 * Holds four delete-prevention options, coded 0 to 3, as singleton objects. Each private
 * constructor call records its int and registers itself in a static map, and getInstanceFromInt
 * looks objects up by that int. Only the int crosses a serialization stream, and readResolve
 * replaces the deserialized copy with the registered constant, so identity checks keep working.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.ObjectStreamField;

public final class ComponentPreventDeleteAction implements java.io.Serializable {
    private ComponentPreventDeleteAction(int value) {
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
    public static ComponentPreventDeleteAction getInstanceFromInt(int value) {
        return (ComponentPreventDeleteAction) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

	/**
	 * This map must be declared before the constants, because static initialisers run in textual
	 * order and each constructor writes into it. Each *_AS_INT field must equal its constant's
	 * constructor argument, so that a switch on getValue() agrees with the objects.
	 */
	private static final java.util.Map instances = new java.util.HashMap();
	/**
	 *  Prevent parent delete only.
	 */
	public static final ComponentPreventDeleteAction PREVENT_PARENT_DELETE = new ComponentPreventDeleteAction(2);
	/**
	 *  Prevent parent delete only, int value. 
	 */
	public static final int PREVENT_PARENT_DELETE_AS_INT = 2;
	/**
	 *  Prevent both delete.
	 */
	public static final ComponentPreventDeleteAction PREVENT_BOTH_DELETE = new ComponentPreventDeleteAction(3);
	/**
	 *  Prevent both delete, int value.
	 */
	public static final int PREVENT_BOTH_DELETE_AS_INT = 3;
	/**
	 *  Allow both delete.
	 */
	public static final ComponentPreventDeleteAction ALLOW_BOTH_DELETE = new ComponentPreventDeleteAction(0);
	/**
	 *  Allow both delete, int value.
	 */
	public static final int ALLOW_BOTH_DELETE_AS_INT = 0;
	/**
	 *  Prevent child delete only. 
	 */
	public static final ComponentPreventDeleteAction PREVENT_CHILD_DELETE = new ComponentPreventDeleteAction(1);
	/**
	 *  Prevent child delete only, int value.
	 */
	public static final int PREVENT_CHILD_DELETE_AS_INT = 1;

    /**
     * An empty array declares no serializable fields, so default serialization writes nothing.
     * writeObject writes the int by hand, and readObject reads it back in the same order.
     */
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
        // A stream holding 3 resolves here to PREVENT_BOTH_DELETE. The constants are declared in
        // the order 2, 3, 0, 1, which does not matter because the lookup goes by int key.
        return getInstanceFromInt(value);
    }
}
