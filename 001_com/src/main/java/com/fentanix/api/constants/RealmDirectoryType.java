/*
 * Defines the directory type constants for a realm, one shared instance per int code. Each private
 * constructor call records the instance in a static map; getInstanceFromInt reads that map to turn
 * a stored code back into its constant, and serialization keeps only the code, with readResolve
 * returning the registered instance after reading.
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
 *  Specifies the LDAP directory type.
 */
public final class RealmDirectoryType 
        implements Serializable
{
    private int value;
    private String string;
    private RealmDirectoryType(int value)
    {
        this.value = value;
        // Uses the code as the map key, so each code must be unique or a later constant would hide
        // an earlier one in lookups.
        instances.put(value, this);
    }
    public int getValue()
    {
        return value;
    }
    public String toString()
    {
        return (string==null) ? (string = ToString.toString(this)) : string;
    }

    /**
     * Declared before the constants on purpose: the constructors write into this map, and static
     * initializers run top to bottom.
     */
    private static final Map instances = new HashMap();
    /**
     * Codes run from 1 to 13 with no constant for 0.
     */
    public static final int ACTIVE_DIRECTORY_AS_INT = 1;
    public static final RealmDirectoryType ACTIVE_DIRECTORY = new RealmDirectoryType(ACTIVE_DIRECTORY_AS_INT);
    public static final int ADAM_AS_INT = 2;
    public static final RealmDirectoryType ADAM = new RealmDirectoryType(ADAM_AS_INT);
    public static final int CA_AS_INT = 3;
    public static final RealmDirectoryType CA = new RealmDirectoryType(CA_AS_INT);
    public static final int DOMINO_AS_INT = 4;
    public static final RealmDirectoryType DOMINO = new RealmDirectoryType(DOMINO_AS_INT);
    public static final int IBM_AS_INT = 5;
    public static final RealmDirectoryType IBM = new RealmDirectoryType(IBM_AS_INT);
    public static final int MANAGED_AS_INT = 6;
    public static final RealmDirectoryType MANAGED = new RealmDirectoryType(MANAGED_AS_INT);
    public static final int NOVELL_AS_INT = 7;
    public static final RealmDirectoryType NOVELL = new RealmDirectoryType(NOVELL_AS_INT);
    public static final int ORACLE_AS_INT = 8;
    public static final RealmDirectoryType ORACLE = new RealmDirectoryType(ORACLE_AS_INT);
    public static final int RADIANT_ONE_AS_INT = 9;
    public static final RealmDirectoryType RADIANT_ONE = new RealmDirectoryType(RADIANT_ONE_AS_INT);
    public static final int SUN_ONE_AS_INT = 10;
    public static final RealmDirectoryType SUN_ONE = new RealmDirectoryType(SUN_ONE_AS_INT);
    public static final int VMM_AS_INT = 11;
    public static final RealmDirectoryType VMM = new RealmDirectoryType(VMM_AS_INT);
    public static final int LOCAL_AS_INT = 12;
    public static final RealmDirectoryType LOCAL = new RealmDirectoryType(LOCAL_AS_INT);
    public static final int SCIM_AS_INT = 13;
    public static final RealmDirectoryType SCIM = new RealmDirectoryType(SCIM_AS_INT);
    public static RealmDirectoryType getInstanceFromInt(int value)
    {
        // Translates a code into its constant; for example, 6 yields MANAGED and 13 yields SCIM.
        return (RealmDirectoryType)ToInstance.toInstance(instances, value);
    }
    // serialization (singleton)
    private static final ObjectStreamField[]
            serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Writes the code alone; readObject reads it back as the single int in the stream.
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException
    {
    	value = s.readInt();
    }
    private Object readResolve() throws ObjectStreamException
    {
        // Keeps identity intact: the object built by deserialization is dropped in favor of the
        // constant registered for its code.
        return getInstanceFromInt(value);
    }
}
