/*
 * Identifies an object by a path within an object store rather than by a resolved identity, so
 * isResolved reports false. equals and hashCode combine the path, compared without case, and the
 * store with the base reference's state. The store and path are written and read only by
 * serializeValue and deserializeValue, with getStreamFlags marking which are null, and copyValue
 * takes both fields from another ObjectByPath.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

public class ObjectByPath extends ObjectReferenceBase
{
    private GlobalIdentity objectStore;

    private String path;

    public ObjectByPath()
    {
        // needed for serialization
    }

    /**
     * Calls getObjectStoreReference on the ObjectStoreImpl, so a null objectStore throws
     * NullPointerException; the GlobalIdentity constructor below accepts a null store.
     */
    public ObjectByPath(String classIdentity, ObjectStoreImpl objectStore, String path)
    {
        super(classIdentity);
        this.objectStore = objectStore.getObjectStoreReference();
        this.path = path;
    }

    public ObjectByPath(String classIdentity, GlobalIdentity objectStore, String path)
    {
        super(classIdentity);
        this.objectStore = objectStore;
        this.path = path;
    }

    public GlobalIdentity getObjectStoreReference()
    {
        return objectStore;
    }

    /**
     * Unlike ObjectByName, labels the identity as path and reads the field directly.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("classId=");
        sb.append(getClassIdentity());
        sb.append("&path=");
        sb.append(path);
        sb.append("&objectStore=");
        sb.append(getObjectStoreIdentity());

        return sb.toString();
    }

    public String getPath()
    {
        return path;
    }

    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }

        if (!(object instanceof ObjectByPath))
        {
            return false;
        }

        ObjectByPath base = (ObjectByPath)object;

        // Catches a null path against a non-null one in both directions; the case-insensitive test
        // below runs only when this path is non-null and would otherwise let a null path here
        // match any path there.
        if (path != null && base.path == null || base.path != null && path == null)
        {
            return false;
        }

        if (objectStore != null && base.objectStore == null || base.objectStore != null && objectStore == null)
        {
            return false;
        }

        // Paths compare without case, and hashCode folds case the same way.
        if (path != null && !path.equalsIgnoreCase(base.path))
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
        // Each part is folded in as 37 * result + part. With a null path, a null store and a base
        // hash of h, this gives 1369 * (629 + h), and int arithmetic wraps on overflow.
        int result = 17;

        result = 37 * result + super.hashCode();

        result = 37 * result + (path != null ? caseInsensitiveHash(path) : 0);

        result = 37 * result + (objectStore != null ? objectStore.hashCode() : 0);

        return result;
    }

    public boolean isResolved()
    {
        return false;
    }

    public String getObjectIdentity()
    {
        return path;
    }

    public String getObjectStoreIdentity()
    {
        return objectStore != null ? objectStore.getObjectIdentity() : null;
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = 6852478770070694980L;

    /**
     * With the empty serialPersistentFields, Java serialization carries neither field of this
     * class; serializeValue and deserializeValue handle them.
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
        // Returns 4, distinct from the 3 that ObjectByName returns.
        return 4;
    }

    /**
     * Flag bits ORed onto the base flags for a field that is null and so not written; they must
     * stay clear of any bit the base class uses.
     */
    private static final int NULL_OBJECT_STORE = 0x2;

    private static final int NULL_PATH = 0x4;

    protected int getStreamFlags()
    {
        int flags = super.getStreamFlags();

        flags |= objectStore == null ? NULL_OBJECT_STORE : 0;
        flags |= path == null ? NULL_PATH : 0;

        return flags;
    }

    public void serializeValue(DelegateOutputStream s) throws IOException
    {
        // Write values that go in header.
        super.serializeValue(s);

        // Write out the data in the data section in this order.
        if (objectStore != null)
            s.putObjectReference(objectStore);

        if (path != null)
            s.writeObject(path);
    }

    /**
     * flags must be those getStreamFlags produced at write time. With 0x2 set and 0x4 clear, no
     * store is read and objectStore keeps its current value, then the path is read.
     */
    protected void deserializeValue(DelegateInputStream s, int flags) throws IOException, ClassNotFoundException
    {
        // Deserialize header-stored values.
        super.deserializeValue(s, flags);

        // Deserialize data section in the same order.
        if ((flags & NULL_OBJECT_STORE) == 0)
            objectStore = (GlobalIdentity)s.getObjectReference();

        if ((flags & NULL_PATH) == 0)
            path = (String)s.readObject();
    }

    protected void copyValue(ObjectReferenceBase src)
    {
        super.copyValue(src);

        // The cast throws ClassCastException unless src is an ObjectByPath; the copy shares the
        // source's GlobalIdentity and String objects.
        ObjectByPath source = (ObjectByPath)src;

        this.objectStore = source.objectStore;
        this.path = source.path;
    }
}
