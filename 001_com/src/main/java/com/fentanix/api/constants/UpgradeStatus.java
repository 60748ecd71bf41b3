/*
 * Defines the upgrade status constants as single instances, each tied to an int code. Creating
 * each constant adds it to a static map that getInstanceFromInt reads, and serialization carries
 * only the code, resolving it back to the shared constant on read.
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
 *  Upgrade status values.
 *
 */
public final class UpgradeStatus 
        implements Serializable
{
    private int value;
    private String string;
    private UpgradeStatus(int value)
    {
        this.value = value;
        // Boxes the code to an Integer key; a duplicate code would overwrite the earlier entry and
        // hide it from lookups.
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
     * Placed above the constants so the map exists when their constructors call put during static
     * initialization.
     */
    private static final Map instances = new HashMap();
    public static final int UPGRADING_AS_INT = 2;
    public static final UpgradeStatus UPGRADING = new UpgradeStatus(UPGRADING_AS_INT);
    public static final int UPGRADE_PENDING_AS_INT = 1;
    public static final UpgradeStatus UPGRADE_PENDING = new UpgradeStatus(UPGRADE_PENDING_AS_INT);
    public static final int CURRENT_AS_INT = 0;
    public static final UpgradeStatus CURRENT = new UpgradeStatus(CURRENT_AS_INT);
    /**
     * A negative code is valid here, because the map uses the code only as a key.
     */
    public static final int INCOMPATIBLE_AS_INT = -1;
    public static final UpgradeStatus INCOMPATIBLE = new UpgradeStatus(INCOMPATIBLE_AS_INT);
    public static UpgradeStatus getInstanceFromInt(int value)
    {
        // Resolves a code to its constant; for example, -1 yields INCOMPATIBLE and 2 yields
        // UPGRADING.
        return (UpgradeStatus)ToInstance.toInstance(instances, value);
    }
    // serialization (singleton)
    private static final ObjectStreamField[]
            serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException
    {
    	value = s.readInt();
    }
    private Object readResolve() throws ObjectStreamException
    {
        // Swaps the deserialized copy for the registered constant, so == comparisons still hold.
        return getInstanceFromInt(value);
    }
}
