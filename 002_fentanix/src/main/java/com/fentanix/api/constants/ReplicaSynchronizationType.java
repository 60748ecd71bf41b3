/*
 * Defines three replica synchronization constants, each wrapping an int code and registering
 * itself by that code in a shared static map when constructed. Lookup by code and deserialization
 * both go through that map: a stream carries only the int, and reading it back is resolved through
 * getInstanceFromInt.
 */
package com.fentanix.api.constants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;

public final class ReplicaSynchronizationType implements java.io.Serializable 
{
    private int value;
    private String string;
    /**
     * Must stay declared above the constants, because static initializers run in source order and
     * the constructor puts into this map, which would otherwise still be null.
     */
    private static final java.util.Map instances = new java.util.HashMap();

    public int getValue()
    {
        return value;
    }

    public java.lang.String toString()
    {
        if(string == null)
        {
            // Computed on first call and then cached in string.
            string = com.fentanix.apiimpl.constants.ToString.toString(this);
        }
        return string;
    }

    public static ReplicaSynchronizationType getInstanceFromInt(int  value)
    {
        return (ReplicaSynchronizationType)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, value);
    }

    private ReplicaSynchronizationType(int  val)
    {
        value  = val;

        instances.put(value, this );
    }


    public final static  int ASYNCHRONOUS_AS_INT = 2;
    public final static ReplicaSynchronizationType ASYNCHRONOUS = new ReplicaSynchronizationType(ASYNCHRONOUS_AS_INT);

    public final static  int SECONDARY_AS_INT = 1;
    public final static ReplicaSynchronizationType SECONDARY = new ReplicaSynchronizationType(SECONDARY_AS_INT);

    public final static  int PRIMARY_AS_INT = 0;
    public final static ReplicaSynchronizationType PRIMARY = new ReplicaSynchronizationType(PRIMARY_AS_INT);


    /**
     * Empty, so default serialization writes no fields; writeObject and readObject carry only the
     * code.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Swaps each deserialized copy for whatever getInstanceFromInt returns for its code; for
     * example, a stream holding 2 resolves through the entry that ASYNCHRONOUS registered.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }

    private  void writeObject(ObjectOutputStream s) throws IOException
    {
     s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
     value = s.readInt();
    }

}
