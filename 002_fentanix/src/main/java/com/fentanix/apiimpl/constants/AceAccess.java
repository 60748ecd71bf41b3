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
 * Type-safe enum class.
 */
public class AceAccess implements Serializable {
    /**
     * Must stay declared above the constants: static fields initialise in source order, and each
     * constructor call below adds itself to this map.
     */
    private static Map instances = new HashMap();

    private int value;
    public int getValue()
    {
        return value;
    }

    private String string;
    /**
     * Return the instance for the given value
     */
    public static AceAccess getInstanceFromInt(int value)
    {
        // The lookup key is the boxed value, matching the key the constructor stores.
        return (AceAccess)ToInstance.toInstance(instances,
                                                   new Integer(value));
    }

    private AceAccess(int value)
    {
        this.value = value;
        // A second instance with the same value would replace the earlier entry, so values must be
        // unique.
        instances.put(new Integer(this.value), this);
    }

    public String toString()
    {
        // Computed on the first call and reused after that.
        if (string == null)
            string = ToString.toString(this);
        return string;
    }

    /** Integer value of {@linkplain #ACE_ACCESS_DENY} */
    public static final int ACE_ACCESS_DENY_AS_INT =  1; 
    /** Deny access */
    public static final AceAccess ACE_ACCESS_DENY = new AceAccess(ACE_ACCESS_DENY_AS_INT);

    /** Integer value of {@linkplain #ACE_ACCESS_ALLOW} */
    public static final int ACE_ACCESS_ALLOW_AS_INT =  0; 

    /** Allow access */
    public static final AceAccess ACE_ACCESS_ALLOW = new AceAccess(ACE_ACCESS_ALLOW_AS_INT);

    /** Integer value of {@linkplain #ACE_ACCESS_MANDATORY} */
    public static final int ACE_ACCESS_MANDATORY_AS_INT =  2; 

    /** Mandatory access */
    public static final AceAccess ACE_ACCESS_MANDATORY = new AceAccess(ACE_ACCESS_MANDATORY_AS_INT);

    /**
     * Swaps the freshly read object for the shared constant, so identity comparison with the
     * constants keeps working after deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }

    /**
     * The serialized form holds only the int value; readResolve maps it
     * back to the shared instance.
     * @see Serializable
     */
    private static final long serialVersionUID = -4846791583317622767L;
    /**
     * No default fields are written; the value is written and read only by writeObject and
     * readObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException {
        value = s.readInt();
    }
}
