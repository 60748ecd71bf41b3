/*
 * Defines a fixed set of managed-user statuses as singleton instances, each keyed by its int value
 * in a shared static map. Every constructor call registers the new instance, so getInstanceFromInt
 * can find it through ToInstance. Serialization writes only the int, and readResolve swaps in the
 * registered instance so identity comparisons hold after deserialization.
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

public final class ManagedUserStatus implements Serializable
{
    private int value;
    private String string;
    /**
     * Declared before the constants below because static initializers run in textual order;
     * otherwise the constructor's put would hit a null map.
     */
    private static final Map instances = new HashMap();

    private ManagedUserStatus(int init)
    {
        this.value = init;
        this.instances.put(Integer.valueOf(init), this);
    }
    public int getValue() {
        return this.value;
    }
    public String toString() {
        // The text is built once and cached.
        if (this.string == null)
        {
            this.string = ToString.toString(this);
        }
        return this.string;
    }
    public static ManagedUserStatus getInstanceFromInt(int value) {
        return (ManagedUserStatus)ToInstance.toInstance(instances, value);
    }
    /**
     * A stream value of 1 resolves to the existing CONFIRMED instance rather than the freshly read
     * copy.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(this.value);
    }

    public static final int PROVISIONAL_AS_INT = 0;
    public static final ManagedUserStatus PROVISIONAL = new ManagedUserStatus(0);

    public static final int CONFIRMED_AS_INT = 1;
    public static final ManagedUserStatus CONFIRMED = new ManagedUserStatus(1);
    /**
     * An empty array means no fields are serialized by default; value is written and read by hand
     * below.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(ObjectOutputStream s) throws IOException
        {s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s) throws IOException
        {this.value = s.readInt(); }

}
