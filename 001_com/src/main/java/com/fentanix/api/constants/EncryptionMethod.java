/*
 * Defines the encryption method constants as single instances keyed by an int code. Construction
 * registers each one in a shared static map that getInstanceFromInt reads, and serialization
 * carries only the code, resolving it back to the registered constant.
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
 *  Encryption methods supported by P8.
 *
 */
public final class EncryptionMethod 
        implements Serializable
{
    private int value;
    private String string;
    private EncryptionMethod(int value)
    {
        this.value = value;
        // The int is autoboxed to an Integer key; if two constants ever shared a code, the later
        // put would replace the earlier one and lookups would return only the later constant.
        instances.put(value, this);
    }
    public int getValue()
    {
        return value;
    }
    public String toString()
    {
        // The name is computed on first call and kept in string, so later calls return the cached
        // text.
        return (string==null) ? (string = ToString.toString(this)) : string;
    }

    private static final Map instances = new HashMap();
    /**
     * Declaration order here (codes 2, 0, 1, 3) does not matter for lookup, because the map is
     * keyed by code, not by position.
     */
    public static final int AES_CTR_256_AS_INT = 2;
    public static final EncryptionMethod AES_CTR_256 = new EncryptionMethod(AES_CTR_256_AS_INT);
    public static final int NONE_AS_INT = 0;
    public static final EncryptionMethod NONE = new EncryptionMethod(NONE_AS_INT);
    public static final int AES_CTR_128_AS_INT = 1;
    public static final EncryptionMethod AES_CTR_128 = new EncryptionMethod(AES_CTR_128_AS_INT);
    public static final int SM4_CTR_128_AS_INT = 3;
    public static final EncryptionMethod SM4_CTR_128 = new EncryptionMethod(SM4_CTR_128_AS_INT);
    public static EncryptionMethod getInstanceFromInt(int value)
    {
        return (EncryptionMethod)ToInstance.toInstance(instances, value);
    }
    // serialization (singleton)
    private static final ObjectStreamField[]
            serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Only the code is written; serialPersistentFields is empty, so no default fields follow,
        // and readObject must read exactly this one int.
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException
    {
    	value = s.readInt();
    }
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }
}
