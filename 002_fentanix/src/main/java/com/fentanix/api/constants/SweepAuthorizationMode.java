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
* Contains values that indicate which user authorization is used for document modify access during a sweep.
*/

public final class SweepAuthorizationMode implements Serializable
{
    private int value = 0;
	/**
	 * Initialized ahead of OBJECT_OWNER and SWEEP_OWNER because their constructors put themselves
	 * into it; static fields are set in source order.
	 */
	private static final Map instances = new HashMap();
    /**
     * Modify credentials are checked against the owner's document. Default value.
     */
    public static final int OBJECT_OWNER_AS_INT = 0;
    /**
    * Modify credentials are checked against the owner's document. Default value.
    */
    public static final SweepAuthorizationMode OBJECT_OWNER = new SweepAuthorizationMode(0);
    /**
     * Modify credentials are checked against the sweeps owner.
     */
    public static final int SWEEP_OWNER_AS_INT = 1;
    /**
    * Modify credentials are checked against the sweeps owner.
    */
    public static final SweepAuthorizationMode SWEEP_OWNER = new SweepAuthorizationMode(1);

	private String string = null;
	private SweepAuthorizationMode(int value) {
        this.value = value;
        // Keys are the int codes; two constants sharing a code would leave only the later one
        // reachable through getInstanceFromInt.
        instances.put(new Integer(value), this);
    }

    /**
    * Gets the value of the SweepAuthorizationMode.
    * @return The value of the SweepAuthorizationMode as int.
    */
    public int getValue() {
        return value;
    }

    /**
    * Gets a SweepAuthorizationMode instance given an integer value.
    * @param i The value of the SweepAuthorizationMode.
    * @return A SweepAuthorizationMode instance.
    */
    public static SweepAuthorizationMode getInstanceFromInt(int i) {
        return (SweepAuthorizationMode) ToInstance.toInstance(instances, i);
    }


	public String toString() {
		if (this.string == null)
			this.string = ToString.toString(this);
		return string;
	}
 
	/**
	 * An empty field list means default serialization writes nothing; writeObject and readObject
	 * carry the int by hand.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException {
		this.value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException {
		// Maps the deserialized int back to the registered constant, so the result compares == to
		// OBJECT_OWNER or SWEEP_OWNER.
		return getInstanceFromInt(this.value);
	}
}
