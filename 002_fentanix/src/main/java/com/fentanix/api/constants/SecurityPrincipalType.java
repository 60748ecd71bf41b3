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
 * Types of security principals.
 */
public final class SecurityPrincipalType implements Serializable {
    /**
     * Must precede the constant declarations, since each constructor call below puts into it
     * during class initialization.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>Security Principal Type</code> class.
     *
     * @param value an int representing the security principal type
     */
    private SecurityPrincipalType(int value) {
        this.value = value;
        // Registers the constant under its value. The values 0, 2000 and 2001 are not contiguous,
        // so lookups go through this map rather than an array index.
        instances.put(new Integer(value), this);
    }

    /**
     * Retrieve the value of this instance.
     *
     * @return an int representing the security principal type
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
        // Lazily caches the display name. The field is transient in effect because
        // serialPersistentFields is empty.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

    /**
     * Principal type is unknown.
     */
    public static final SecurityPrincipalType UNKNOWN = new SecurityPrincipalType(SecurityPrincipalType.UNKNOWN_AS_INT);
    /**
     * Principal is a user.
     */
    public static final SecurityPrincipalType USER = new SecurityPrincipalType(SecurityPrincipalType.USER_AS_INT);
    /**
     * Principal is a group.
     */
    public static final SecurityPrincipalType GROUP = new SecurityPrincipalType(SecurityPrincipalType.GROUP_AS_INT);

    /**
     * @param value an <code>int</code> constant
     * @return a singleton <code>SecurityPrincipalType</code> object
     */
    public static SecurityPrincipalType getInstanceFromInt(int value) {
        // Valid inputs are exactly 0, 2000 and 2001.
        return (SecurityPrincipalType) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

    /**
     * No default fields are serialized. The custom writeObject and readObject carry the value.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    public static final int UNKNOWN_AS_INT = 0;
    public static final int USER_AS_INT = 2000;
    public static final int GROUP_AS_INT = 2001;


    /**
     * Writes only the int code, which readResolve later maps back to a singleton.
     */
    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Replaces the freshly read object with the canonical instance, keeping identity comparison
     * with the constants valid.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);

    }
}
