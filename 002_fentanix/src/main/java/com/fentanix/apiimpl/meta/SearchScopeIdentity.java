package com.fentanix.apiimpl.meta;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectRetriever;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.Arrays;
import java.util.List;

/**
 * A SearchScopeIdentity class is an implementation of the ObjectRetriever
 * interface. This class is a holder for the parameters needed to retrieve a
 * class description instance from the server.
 * 
 */
public class SearchScopeIdentity
    extends ObjectReferenceBase
    implements ObjectRetriever
{
    private Id objectId;
    private GlobalIdentity[] objectStores;
    private MergeMode mergeMode;

    private static final long serialVersionUID = 3155178546929186144L;

    // Fields are written by serializeValue rather than default serialization
    @SuppressWarnings("unused")
    private static final ObjectStreamField[] serialPersistentFields = {};

    // Stream flags for fields that are left out of the stream
    private static final int NULL_OBJECT_ID = 2;

    private static final int NULL_MERGE_MODE = 4;

    private static final int NULL_OBJECT_STORES = 8;

    private static final int EMPTY_OBJECT_STORES = 16;

    /**
     * Default SearchScopeIdentity empty constructor.
     */
    public SearchScopeIdentity()
    {
    }

    /**
     * Parameterized constructor for the SearchScopeIdentity.
     * 
     * @param className
     * @param objectIdVal
     * @param objectStoresVal
     * @param mergeModeVal
     */
    public SearchScopeIdentity(String className, Id objectIdVal,
            GlobalIdentity[] objectStoresVal, MergeMode mergeModeVal)
    {
        // The arrays and values are stored as given, so the caller's store array stays shared with
        // this object.
        super(className);
        objectId = objectIdVal;
        objectStores = objectStoresVal;
        mergeMode = mergeModeVal;
    }

    /**
     * Get method.
     * 
     * @return The objectStores
     */
    public GlobalIdentity[] getObjectStores()
    {
        return objectStores;
    }

    /**
     * Get merge mode.
     * 
     * @return The merge mode
     */
    public MergeMode getMergeMode()
    {
        return mergeMode;
    }

    /**
     * Get the object ID for the metadata for which this class contains the
     * references.
     * 
     * @return The objectId of the ClassDescription
     */
    @Override
    public Id getObjectId()
    {
        return objectId;
    }

    /**
     * Get the class description described by this class.
     * 
     * @param conn
     * @param propFilter
     * @return The object
     */
    public EngineObject getObject(Connection conn, PropertyFilter propFilter)
    {
        Session session = SessionLocator.getSession(conn);

        // Search the object stores for the class description with this id
        AbstractEngineSet cds = (AbstractEngineSet) session
                .getSearchMetadata((ConnectionImpl) conn, objectStores,
                        mergeMode, new String[] { objectId.toString() },
                        propFilter);
        // Exactly one match is required; no match, a null set or several matches all raise
        // METADATA_INVALID_SEARCH_MD_RESULT.
        List list = (cds == null) ? null : cds.getList();
        if (list != null && list.size() == 1)
        {
            return (ClassDescription) list.toArray()[0];
        }
        else
        {
            throw new EngineRuntimeException(
                    ExceptionCode.METADATA_INVALID_SEARCH_MD_RESULT,
                    new Object[] { getClassIdentity() });
        }
    }

    /**
     * Return true if the objects passed in are equal
     * 
     * @param object
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }

        if (!(object instanceof SearchScopeIdentity))
        {
            return false;
        }

        SearchScopeIdentity base = (SearchScopeIdentity) object;

        // Each field must be null on both sides or non-null on both; once that holds, the value
        // checks below only need to test one side.
        if ((objectStores != null && base.objectStores == null)
                || (base.objectStores != null && objectStores == null))
        {
            return false;
        }
        if ((mergeMode != null && base.mergeMode == null)
                || (base.mergeMode != null && mergeMode == null))
        {
            return false;
        }
        if ((objectId != null && base.objectId == null)
                || (base.objectId != null && objectId == null))
        {
            return false;
        }

        // The stores are compared element by element, so the same stores in a different order are
        // not equal.
        if (objectStores != null && !Arrays.equals(objectStores, base.objectStores))
        {
            return false;
        }
        if (mergeMode != null && !mergeMode.equals(base.mergeMode))
        {
            return false;
        }
        if (objectId != null && !objectId.equals(base.objectId))
        {
            return false;
        }

        return super.equals(object);
    }

    /**
     * Compute a hash code for a collection of attributes
     * 
     * @return The hash code for the collection
     */
    @Override
    public int hashCode()
    {
        int result = 17;
        result = 37 * result + ((mergeMode != null) ? mergeMode.hashCode() : 0);
        result = 37 * result
                + ((objectStores != null) ? Arrays.hashCode(objectStores) : 0);
        result = 37 * result + ((objectId != null) ? objectId.hashCode() : 0);
        // Uses the same fields as equals, plus the superclass hash, so equal identities hash the
        // same.
        result = 37 * result + super.hashCode();

        return result;
    }

    /**
     * Get the string form of this object.
     * 
     * @return The object as a string
     */
    @Override
    public String toString()
    {
        String oss = "";
        // A null or empty store array prints as an empty objectStore value.
        if ((objectStores != null) && (objectStores.length > 0))
        {
            StringBuffer buf = new StringBuffer("");
            for (int lp = 0; lp < objectStores.length; lp++)
            {
                buf.append(objectStores[lp].toString());
                // Puts commas only between entries, for example "A,B" with no trailing comma.
                if ((lp + 1) < objectStores.length)
                {
                    buf.append(",");
                }
            }
            oss = buf.toString();
        }

        StringBuffer sb = new StringBuffer(128);
        sb.append("classId=");
        sb.append(getClassIdentity());
        sb.append("&objectId=");
        sb.append(getObjectIdentity());
        sb.append("&objectStore=");
        sb.append(oss);
        // The mergeMode part is left out entirely when it is null, while a null objectId still
        // prints its key.
        if (mergeMode != null)
        {
            sb.append("&mergeMode=");
            sb.append(mergeMode);
        }
        return sb.toString();
    }

    /**
     * Indicate whether the object is resolved; this identity never is.
     */
    public boolean isResolved()
    {
        return false;
    }

    /**
     * Get the id for the referenced object.
     * 
     * @return The id of the referenced object
     */
    public String getObjectIdentity()
    {
        return (objectId != null) ? objectId.toString() : null;
    }

    /**
     * Get the ID of the Object Store that contains the referenced object.
     * 
     * @return The ID of the Object Store
     */
    public String getObjectStoreIdentity()
    {
        GlobalIdentity reference = getObjectStoreReference();

        return (reference == null) ? null : reference.getObjectIdentity();
    }

    /**
     * Get <code>ObjectStoreReference</code> that contains the referenced
     * object.
     * 
     * @return The <code>ObjectStoreReference</code> of the object store
     */
    @Override
    public GlobalIdentity getObjectStoreReference()
    {
        // Returns a store only when every entry is the same non-null reference; for example, {A,
        // A} gives A, while {A, B}, an empty array or a null first entry give null.
        if (objectStores == null)
        {
            return null;
        }
        int length = objectStores.length;
        if (length == 0)
        {
            return null;
        }
        GlobalIdentity reference = objectStores[0];
        if (reference == null)
        {
            return null;
        }
        for (int i = 1; i < length; i++)
        {
            if (!reference.equals(objectStores[i]))
            {
                return null;
            }
        }
        return reference;
    }

    /**
     * Serialization hook.
     * 
     * @param s
     *            ObjectOutputStream to write to.
     */
    private void writeObject(ObjectOutputStream s)
    {
    }

    /**
     * Serialization hook.
     * 
     * @param s
     *            ObjectInputStream to read from.
     */
    private void readObject(ObjectInputStream s)
    {
    }

    /**
     * Return the class type.
     * 
     * @return The class type
     */
    @Override
    public int getClassType()
    {
        return 6;
    }

    /**
     * Return the stream flags for this object.
     * 
     * @return The stream flags
     */
    @Override
    protected int getStreamFlags()
    {
        // A null array gives size -1, so only a non-null zero-length array sets
        // EMPTY_OBJECT_STORES; a null array sets NULL_OBJECT_STORES instead.
        int size = (objectStores == null) ? -1 : objectStores.length;
        int flags = super.getStreamFlags();
        flags |= (objectId == null) ? NULL_OBJECT_ID : 0;
        flags |= (mergeMode == null) ? NULL_MERGE_MODE : 0;
        flags |= (objectStores == null) ? NULL_OBJECT_STORES : 0;
        flags |= (size == 0) ? EMPTY_OBJECT_STORES : 0;

        return flags;
    }

    /**
     * Write data to the stream.
     * 
     * @param s
     *            The stream to be serialized
     */
    @Override
    public void serializeValue(DelegateOutputStream s) throws IOException
    {
        super.serializeValue(s);
        // Each field is written only when non-null, and deserializeValue reads it only when its
        // null flag is clear, so write order here must match read order there: id, merge mode,
        // then stores.
        if (objectId != null)
        {
            s.putId(objectId);
        }
        if (mergeMode != null)
        {
            s.putMergeMode(mergeMode);
        }
        int size = (objectStores == null) ? -1 : objectStores.length;
        // Nothing is written for a null or empty store array, not even the count; deserializeValue
        // tells those cases apart by the flags from getStreamFlags, so the two methods must change
        // together.
        if (size > 0)
        {
            s.writeInt(size);
            for (int i = 0; i < size; i++)
            {
                s.putObjectReference(objectStores[i]);
            }
        }
    }

    /**
     * Restore data from the stream.
     * 
     * @param s
     *            The stream
     * @param flags
     *            The flags
     */
    @Override
    protected void deserializeValue(DelegateInputStream s, int flags)
            throws IOException, ClassNotFoundException
    {
        // Fields whose null flag is set are left untouched, so they keep whatever value they held
        // before this call.
        super.deserializeValue(s, flags);
        if ((flags & NULL_OBJECT_ID) == 0)
        {
            objectId = s.getId();
        }
        if ((flags & NULL_MERGE_MODE) == 0)
        {
            mergeMode = s.getMergeMode();
        }
        // An empty array is rebuilt as a new zero-length array rather than left null, so equals
        // and hashCode still tell an empty scope from a null one after a round trip.
        if ((flags & NULL_OBJECT_STORES) == 0)
        {
            if ((flags & EMPTY_OBJECT_STORES) == 0)
            {
                int size = s.readInt();
                objectStores = new GlobalIdentity[size];
                for (int i = 0; i < size; i++)
                {
                    objectStores[i] = (GlobalIdentity) s.getObjectReference();
                }
            }
            else
            {
                objectStores = new GlobalIdentity[0];
            }
        }
    }

    /**
     * Copy values from the given source.
     * 
     * @param src
     *            The source to copy from
     */
    @Override
    protected void copyValue(ObjectReferenceBase src)
    {
        super.copyValue(src);
        // The cast throws ClassCastException if src is any other ObjectReferenceBase subtype.
        SearchScopeIdentity source = (SearchScopeIdentity) src;
        objectId = source.objectId;
        mergeMode = source.mergeMode;
        // The array is shared with the source rather than copied, so changes to its elements show
        // through both objects.
        objectStores = source.objectStores;
    }
}
