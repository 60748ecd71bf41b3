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
* Contains values for sweep modes. These values determine how the sweep job runs.
*/

public final class SweepMode implements Serializable
{
    private int value = 0;
	/**
	 * Must be initialized before the constants. Each constructor adds itself, and a map declared
	 * later would still be null when they run.
	 */
	private static final Map instances = new HashMap();
    /**
     * Perform the sweep normally.
     */
    public static final int SWEEP_MODE_NORMAL_AS_INT = 0;
    /**
    * Perform the sweep normally.
    */
    public static final SweepMode SWEEP_MODE_NORMAL = new SweepMode(0);
    /**
     * Run the sweep in preview mode but do not produce an output object containing results.
     */
    public static final int SWEEP_MODE_PREVIEW_COUNTERS_ONLY_AS_INT = 2;
    /**
    * Run the sweep in preview mode but do not produce an output object containing results.
    */
    public static final SweepMode SWEEP_MODE_PREVIEW_COUNTERS_ONLY = new SweepMode(2);
    /**
     * Run the sweep in preview mode.
     */
    public static final int SWEEP_MODE_PREVIEW_AS_INT = 1;
    /**
    * Run the sweep in preview mode.
    */
    public static final SweepMode SWEEP_MODE_PREVIEW = new SweepMode(1);

	private String string = null;
	private SweepMode(int value) {
        this.value = value;
        // Registration is by int, not declaration order, so SWEEP_MODE_PREVIEW (1), declared after
        // SWEEP_MODE_PREVIEW_COUNTERS_ONLY (2), still resolves correctly.
        instances.put(new Integer(value), this);
    }

    /**
    * Gets the value of the SweepMode.
    * @return The value of the SweepMode as int.
    */
    public int getValue() {
        return value;
    }

    /**
    * Gets a SweepMode instance given an integer value.
    * @param i The value of the SweepMode.
    * @return A SweepMode instance.
    */
    public static SweepMode getInstanceFromInt(int i) {
        return (SweepMode) ToInstance.toInstance(instances, i);
    }


	public String toString() {
		if (this.string == null)
			this.string = ToString.toString(this);
		return string;
	}
 
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException {
		// The stream holds just this int, so the codes 0, 1 and 2 are part of the serialized
		// format and must not change.
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException {
		this.value = s.readInt();
	}

	/**
	 * Replaces the freshly read object with the registered constant, so a deserialized SweepMode
	 * is the same object as the matching constant.
	 */
	private Object readResolve() throws ObjectStreamException {
		return getInstanceFromInt(this.value);
	}
}
