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
* Contains values that indicate the type of result.
*/

public final class SweepResultType implements Serializable
{
    private int value = 0;
	/**
	 * Placed before PREVIEW and FAILURE because their constructors store into it during static
	 * initialization.
	 */
	private static final Map instances = new HashMap();
    /**
     * Preview of a resulting object.
     */
    public static final int PREVIEW_AS_INT = 1;
    /**
    * Preview of a resulting object.
    */
    public static final SweepResultType PREVIEW = new SweepResultType(1);
    /**
     * The sweep failed for the given object.
     */
    public static final int FAILURE_AS_INT = 0;
    /**
    * The sweep failed for the given object.
    */
    public static final SweepResultType FAILURE = new SweepResultType(0);

	private String string = null;
	private SweepResultType(int value) {
        this.value = value;
        // Each code must be unique; a repeated code would overwrite the earlier registration.
        instances.put(new Integer(value), this);
    }

    /**
    * Gets the value of the SweepResultType.
    * @return The value of the SweepResultType as int.
    */
    public int getValue() {
        return value;
    }

    /**
    * Gets a SweepResultType instance given an integer value.
    * @param i The value of the SweepResultType.
    * @return A SweepResultType instance.
    */
    public static SweepResultType getInstanceFromInt(int i) {
        return (SweepResultType) ToInstance.toInstance(instances, i);
    }


	public String toString() {
		if (this.string == null)
			this.string = ToString.toString(this);
		return string;
	}
 
	/**
	 * No fields are serialized by default; the int travels only through writeObject and
	 * readObject.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException {
		this.value = s.readInt();
	}

	/**
	 * Resolves to the registered constant so that == against PREVIEW or FAILURE works on
	 * deserialized values.
	 */
	private Object readResolve() throws ObjectStreamException {
		return getInstanceFromInt(this.value);
	}
}
