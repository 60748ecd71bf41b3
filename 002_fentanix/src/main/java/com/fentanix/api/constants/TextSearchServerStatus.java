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
 * Status values for a text search server (TSA).
 */
public final class TextSearchServerStatus implements Serializable {
    /**
     * Must stay above the constants, which insert themselves here during static initialization.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>TextSearchServerStatus</code> class.
     * 
     * @param value an int representing the text search server status
     */
    private TextSearchServerStatus(int value) {
        this.value = value;
        // Each status is keyed by its code. A repeated code would make the lookup return only the
        // last one registered.
        instances.put(new Integer(value), this);

    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return an int representing the text search server status 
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
        // Cached after the first call and not serialized.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

    /**
	 * Indicates that the TSA is not running.
	 */
	public static final TextSearchServerStatus UNAVAILABLE = new TextSearchServerStatus(TextSearchServerStatus.UNAVAILABLE_AS_INT);
    /**
	 * Indicates that the TSA is disabled.
	 */
	public static final TextSearchServerStatus DISABLED = new TextSearchServerStatus(TextSearchServerStatus.DISABLED_AS_INT);	
    /**
	 * Indicates that the TSA is active.
	 */
	public static final TextSearchServerStatus ENABLED = new TextSearchServerStatus(TextSearchServerStatus.ENABLED_AS_INT);

    /**
     * @param value an <code>int</code> constant 
     * @return a singleton <code>TextSearchServerStatus</code> object
     */
    public static TextSearchServerStatus getInstanceFromInt(int value) {
        // The codes are 0 for ENABLED, 1 for DISABLED and 2 for UNAVAILABLE.
        return (TextSearchServerStatus) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

    /**
     * Empty, so the int from writeObject is the entire stream form.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * Serialized streams carry these numbers, so they must not be renumbered.
     */
    public static final int UNAVAILABLE_AS_INT = 2;
    public static final int DISABLED_AS_INT = 1;
    public static final int ENABLED_AS_INT = 0;

    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Returns the canonical constant for the deserialized code.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }
}
