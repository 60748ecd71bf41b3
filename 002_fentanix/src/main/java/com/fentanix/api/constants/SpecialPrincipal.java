package com.fentanix.api.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * Provides the definition of special principals.
 */
public class SpecialPrincipal implements Serializable {
    /** Indicates Authenticated users. */
    public final static SpecialPrincipal AUTHENTICATED_USERS = new SpecialPrincipal("#AUTHENTICATED-USERS");
    /** Indicates Creator Owner. */
    public final static SpecialPrincipal CREATOR_OWNER = new SpecialPrincipal("#CREATOR-OWNER");

    /**
     * Retrieve the String value of this instance.
     * 
     * @return  String representation of internal string value of this instance. 
     */
    public String getValue() {
        return fValue;
    }

    /**
     * getInstanceFromString method
     * 
     * @param val String value
     * @return SpecialPrincipal
     */
    public static SpecialPrincipal getInstanceFromString(String val) {
        // A null argument throws, while an unrecognized string returns null rather than throwing.
        if (val == null) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "value");
        } else if (val.equalsIgnoreCase(AUTHENTICATED_USERS.toString())) {
            return AUTHENTICATED_USERS;
        } else if (val.equalsIgnoreCase(CREATOR_OWNER.toString())) {
            return CREATOR_OWNER;
        }
        return null;
    }

    /**
     * Provides string representation of this instance.
     * 
     * @return  String representation of internal string value of this instance.
     */
    public String toString() {
        return fValue;
    }

    private SpecialPrincipal(String val) {
        super();
        fValue = val;
    }

    private String fValue;
    private static final long serialVersionUID = -4846791583317622767L;

    /**
     * Empty, so only the string written by writeObject is serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeObject(fValue);
    }

    /**
     * There is no readResolve here. A deserialized instance is a separate object, so compare it by
     * getValue rather than by identity.
     */
    private void readObject(ObjectInputStream s) throws Exception {
        fValue = (String) s.readObject();
    }
}
