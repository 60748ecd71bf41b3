/*
 * Defines the SCIM web service type constants, each a shared instance keyed by an int code. The
 * constructor places each instance in a static map used by getInstanceFromInt, and serialization
 * round-trips just the code, resolving it back to the matching constant.
 */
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
 * Specifies SCIM Web Service type for Managed LDAP Realms
 */
public final class SCIMServiceType implements Serializable
{
    private int value;
    private String string;

    private SCIMServiceType(int value)
    {
        this.value = value;
        instances.put(value, this);
    }

    public int getValue()
    {
        return value;
    }

    public String toString()
    {
        return (string == null) ? (string = ToString.toString(this)) : string;
    }

    /**
     * Has to come before the constant declarations, since each constructor call puts into it
     * during static initialization.
     */
    private static final Map instances = new HashMap();
    /**
     * The codes are not contiguous (0, 1, 2, 11, 20), so they must be treated as keys, not
     * indexes.
     */
    public static final int AUTO_DETECT_AS_INT = 0;
    public static final SCIMServiceType AUTO_DETECT = new SCIMServiceType(
            AUTO_DETECT_AS_INT);
    public static final int IBM_IAM_AS_INT = 1;
    public static final SCIMServiceType IBM_IAM = new SCIMServiceType(IBM_IAM_AS_INT);
    public static final int IBM_VERIFY_AS_INT = 2;
    public static final SCIMServiceType IBM_VERIFY = new SCIMServiceType(
            IBM_VERIFY_AS_INT);
    public static final int SCIM_11_AS_INT = 11;
    public static final SCIMServiceType SCIM_11 = new SCIMServiceType(SCIM_11_AS_INT);
    public static final int SCIM_20_AS_INT = 20;
    public static final SCIMServiceType SCIM_20 = new SCIMServiceType(SCIM_20_AS_INT);

    public static SCIMServiceType getInstanceFromInt(int value)
    {
        // Finds the constant by key; for example, 20 yields SCIM_20 and 0 yields AUTO_DETECT.
        return (SCIMServiceType) ToInstance.toInstance(instances, value);
    }

    // serialization (singleton)
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        // Fills in only the code, which readResolve then uses to pick the registered constant.
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // Returns the shared constant in place of the deserialized copy, so == tests against these
        // constants still work.
        return getInstanceFromInt(value);
    }
}
