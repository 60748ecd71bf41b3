/*
 * Identifies an object by its name within an object store rather than by a resolved identity, so
 * isResolved reports false. A constructor sets the store and name, and equals and hashCode combine
 * them with the base reference's own state. Java serialization writes nothing for this class
 * level; serializeValue and deserializeValue carry the two fields, with getStreamFlags marking
 * which ones are null.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

public class ObjectByName extends ObjectReferenceBase
{
    private GlobalIdentity objectStore;

    private String name;

    public ObjectByName()
    {
        // needed for serialization
    }

    /**
     * Takes the store's own reference from the ObjectStoreImpl, so a null objectStore throws
     * NullPointerException here; the GlobalIdentity constructor below accepts a null store.
     */
    public ObjectByName(String classIdentity, ObjectStoreImpl objectStore, String name)
    {
        super(classIdentity);
        this.objectStore = objectStore.getObjectStoreReference();
        this.name = name;
    }

    public ObjectByName(String classIdentity, GlobalIdentity objectStore, String name)
    {
        super(classIdentity);
        this.objectStore = objectStore;
        this.name = name;
    }

    public GlobalIdentity getObjectStoreReference()
    {
        return objectStore;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("classId=");
        sb.append(getClassIdentity());
        sb.append("&objectId=");
        sb.append(getObjectIdentity());
        sb.append("&objectStore=");
        sb.append(getObjectStoreIdentity());

        return sb.toString();
    }

    public String getName()
    {
        return name;
    }

    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }

        if (!(object instanceof ObjectByName))
        {
            return false;
        }

        ObjectByName base = (ObjectByName)object;

        // Rejects a null name matched against a non-null one, in either direction. The
        // case-insensitive test below runs only when this name is non-null, so without this check
        // a null name here would match any name there.
        if (name != null && base.name == null || base.name != null && name == null)
        {
            return false;
        }

        // The same two-way null test for the stores, since the equals call below also runs only
        // when this store is non-null.
        if (objectStore != null && base.objectStore == null || base.objectStore != null && objectStore == null)
        {
            return false;
        }

        // Names compare without case; hashCode folds case the same way, so "A" and "a"
        // are equal and hash alike.
        if (name != null && !name.equalsIgnoreCase(base.name))
        {
            return false;
        }

        if (objectStore != null && !objectStore.equals(base.objectStore))
        {
            return false;
        }

        return super.equals(object);
    }

    public int hashCode()
    {
        // Seeds 17 and multiplies by 37 before adding each part, and a null part adds 0. With a
        // null name and store and a base hash of h, the result is 1369 * (629 + h), wrapping on
        // int overflow.
        int result = 17;

        result = 37 * result + super.hashCode();

        result = 37 * result + (name != null ? caseInsensitiveHash(name) : 0);

        result = 37 * result + (objectStore != null ? objectStore.hashCode() : 0);

        return result;
    }

    public boolean isResolved()
    {
        return false;
    }

    public String getObjectIdentity()
    {
        return name;
    }

    public String getObjectStoreIdentity()
    {
        return objectStore != null ? objectStore.getObjectIdentity() : null;
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = -3953796360367435819L;

    /**
     * Together with the empty serialPersistentFields, this leaves Java serialization writing no
     * field of this class; only serializeValue and deserializeValue write and read them.
     */
    private void writeObject(ObjectOutputStream s)
    {
        // Intentionally does nothing.
    }

    private void readObject(ObjectInputStream s)
    {
        // Intentionally does nothing.
    }

    public int getClassType()
    {
        return 3;
    }

    /**
     * Bits ORed onto the base class flags to mark a field that is null and therefore not written;
     * they must not overlap any bit the base class sets.
     */
    private static final int NULL_OBJECT_STORE = 0x2;

    private static final int NULL_NAME = 0x4;

    protected int getStreamFlags()
    {
        int flags = super.getStreamFlags();

        flags |= objectStore == null ? NULL_OBJECT_STORE : 0;
        flags |= name == null ? NULL_NAME : 0;

        return flags;
    }

    public void serializeValue(DelegateOutputStream s) throws IOException
    {
        // Write values that go in header.
        super.serializeValue(s);

        // Write out the data in the data section in this order.
        if (objectStore != null)
            s.putObjectReference(objectStore);

        if (name != null)
            s.writeObject(name);
    }

    /**
     * flags must be the value getStreamFlags gave when the data was written. For example, with 0x2
     * clear and 0x4 set, the store is read and the name is skipped, so it keeps its current value.
     */
    protected void deserializeValue(DelegateInputStream s, int flags) throws IOException, ClassNotFoundException
    {
        // Deserialize header-stored values.
        super.deserializeValue(s, flags);

        // Deserialize data section in the same order.
        if ((flags & NULL_OBJECT_STORE) == 0)
            objectStore = (GlobalIdentity)s.getObjectReference();

        if ((flags & NULL_NAME) == 0)
            name = (String)s.readObject();
    }

    protected void copyValue(ObjectReferenceBase src)
    {
        super.copyValue(src);

        // The cast throws ClassCastException unless src is an ObjectByName; the copy shares the
        // same GlobalIdentity and String objects with the source.
        ObjectByName source = (ObjectByName)src;

        this.objectStore = source.objectStore;
        this.name = source.name;
    }
}
