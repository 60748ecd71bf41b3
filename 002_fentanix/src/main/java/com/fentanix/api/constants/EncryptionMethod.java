package com.fentanix.api.constants;

import java.io.Serializable;

/**
 * This class enumerates the available encryption methods.
 */
public final class EncryptionMethod implements Serializable
{
    private int value;
    private String string;

    /**
     * Construct an instance for the given int value.
     * 
     * 
     * @param val
     *            The given int value.
     */
    private EncryptionMethod(int val)
    {
        this.value = val;
        // Registration happens during static initialisation, so the instances map must be declared
        // before these constants.
        instances.put(val, this);
    }

    /**
     * The getValue method provides access to the int value for an instance of this class.
     * 
     * 
     * @return “int”
     */
    public int getValue()
    {
        return value;
    }

    /**
     * The toString method generates a property-formatted String for an instance of this class.
     * 
     * 
     * @return “String”
     */
    public String toString()
    {
        String s;
        if (string == null)
        {
            // The formatted text is computed once and then reused from the cache.
            string = s = com.fentanix.apiimpl.constants.ToString.toString(this);
        }
        else
        {
            s = string;
        }
        return s;
    }

    private static final java.util.Map instances = new java.util.HashMap();

    /** AES (Advanced Encryption Standard) with CTR (counter mode), 256-bit. */
    public static final int AES_CTR_256_AS_INT = 2;

    /** An instance of the EncryptionMethod entry for this type */
    public static final EncryptionMethod AES_CTR_256 = new EncryptionMethod(AES_CTR_256_AS_INT);

    /** AES (Advanced Encryption Standard) with CTR (counter mode), 128-bit. */
    public static final int AES_CTR_128_AS_INT = 1;

    /** An instance of the EncryptionMethod entry for this type */
    public static final EncryptionMethod AES_CTR_128 = new EncryptionMethod(AES_CTR_128_AS_INT);

    /** Does not perform encryption. */
    public static final int NONE_AS_INT = 0;

    /** An instance of the EncryptionMethod entry for this type */
    public static final EncryptionMethod NONE = new EncryptionMethod(NONE_AS_INT);

    /**
     * Retrieves the EncryptionMethod for the given int value
     * 
     * @param val
     *            the int value
     * @return EncryptionMethod
     */
    public static EncryptionMethod getInstanceFromInt(int val)
    {
        // Codes are 0 for no encryption, 1 for 128-bit and 2 for 256-bit; lookup is by code only.
        return (EncryptionMethod) com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, val);
    }

    // No default serializable fields; writeObject and readObject handle the value.
    private static final java.io.ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
    {
        // The serialized form is the int code alone, so these codes must stay stable.
        s.writeInt(value);
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws java.io.ObjectStreamException
    {
        // Maps the deserialized copy to the canonical constant, keeping comparisons by identity
        // valid.
        return getInstanceFromInt(value);
    }
}
