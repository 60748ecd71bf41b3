package com.fentanix.apiimpl.constants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class are the possible security propagation values.
 */
public class SecurityPropagation implements Serializable {

	/**
	 * This map must be declared above the constants below. Static initializers run in source
	 * order, and each constructor registers itself here, so the map has to exist first.
	 */
	private static Map instances = new HashMap();

	/**
	 * Obtains the instance with the given underlying value.
	 * 
	 * @param val
	 *            value equal to underlying value
	 * @return instance of this class with underlying value equal to val
	 */
	public static SecurityPropagation getInstanceFromInt(int val) {
		// The key is boxed to Integer to match the keys stored by the constructor. A value with no
		// constant, for example 1, throws EngineRuntimeException rather than returning null.
		return (SecurityPropagation) ToInstance.toInstance(instances,
				new Integer(val));
	}

	/**
	 * Obtains the underlying value of this instance
	 * 
	 * @return the underlying value of this instance
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Private, so the constants below are the only instances and each value maps to exactly one
	 * object.
	 */
	private SecurityPropagation(int val) {
		value = val;
		// A second constant with the same value would replace the first in the lookup map.
		instances.put(new Integer(value), this);
	}

	/**
	 * The field name is found by reflection once, then cached. Two threads may both compute it,
	 * but they store the same name.
	 */
	public String toString() {
		String result;
		if (string == null) {
			string = (result = ToString.toString(this));
		} else {
			result = string;
		}
		return result;
	}

	/**
	 * Don't inherit security from containers. Use the document's own security
	 * only.
	 */
	public static final SecurityPropagation PROPAGATION_NONE = new SecurityPropagation(
			0);

	/**
	 * Pull in (and OR) container security with the document's own.
	 */
	public static final SecurityPropagation PROPAGATION_PULL = new SecurityPropagation(
			2);

	/**
	 * Use container security as the document's own.
	 */
	public static final SecurityPropagation PROPAGATION_PROXY = new SecurityPropagation(
			8);

	private int value;

	private String string;

	/**
	 * These must equal the constructor arguments of the matching constants above.
	 */
	public static final int PROPAGATION_NONE_AS_INT = 0;
	public static final int PROPAGATION_PULL_AS_INT = 2;
	public static final int PROPAGATION_PROXY_AS_INT = 8;

    private static final long serialVersionUID = -4846791583317622767L;
    /**
     * Empty, so default serialization writes no fields; writeObject and readObject carry the value
     * by hand.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

    /**
     * Swaps the deserialized copy for the registered constant so that == comparisons keep working.
     * An unknown value fails here with EngineRuntimeException.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }

    /**
     * Only the int is written; the cached name is rebuilt on demand after reading.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(value);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        this.value = in.readInt();
    }
}
