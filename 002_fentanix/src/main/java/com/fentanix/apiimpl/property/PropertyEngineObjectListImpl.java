/*
 * Holds a property whose value is a list of dependent objects, normally a ListImpl, or an
 * UnevaluatedPropertyValue until it is fetched. setValueInternal attaches lists and keeps track of
 * attachment. A list attached for the first time is flagged. On the client, a list that was
 * already attached is replaced by a clone and marked dirty. A null list becomes an empty
 * SubListImpl. getModifiedData turns a dirty ListImpl into a PropertyUpdateList built from the
 * list's own modified data. propagatePropertyAccess pushes this property's access byte down into
 * the properties of each element, recursing through nested lists.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyDependentObjectList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.Iterator;

public class PropertyEngineObjectListImpl extends PropertyImpl implements PropertyDependentObjectList
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyEngineObjectListImpl ( String name, DependentObjectList val, byte accessMask )
    {
        // The base class gets a null value first, then setValueInternal installs the list with no
        // list mode. That sets isDirty, so a newly built property starts dirty, and a null list
        // becomes an empty SubListImpl.
        super(name, null, accessMask);
        setValueInternal(val, null);
    }

    public PropertyEngineObjectListImpl ( UnevaluatedPropertyValue obj, Connection conn, byte accessMask )
    {
        super(obj.getPropertyName(), obj, accessMask);
        // The placeholder stays as the value until fetchDependentObjectListValue resolves it
        // through this connection.
        connection = conn;
    }

    public PropertyEngineObjectListImpl ( PropertyEngineObjectListImpl source )
    {
        super(source);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accessors

    /**
     * @see com.fentanix.api.property.PropertyDependentObjectList#fetchDependentObjectListValue(com.fentanix.api.property.PropertyFilter)
     */
    public DependentObjectList fetchDependentObjectListValue ( PropertyFilter pf )
    {
        // A null value gives null without a session call.
        if (value == null)
            return null;

        // An empty ListImpl is returned as it is, with no fetch.
        if ((value instanceof ListImpl) && (((ListImpl) value).isEmpty()))
            return (DependentObjectList) value;

        // Only a placeholder can be fetched, and the fetched list is stored back into value. A
        // second call on a non-empty fetched list reaches the else branch and throws
        // API_EXPECTED_UNEVALUATED_STATE with the property name.
        if (value instanceof UnevaluatedPropertyValue)
        {
            // do an explicit fetch.
            PropertyImpl tProp = getSession().getProperty((ConnectionImpl) connection,
                    (UnevaluatedPropertyValue) value, null, // same property
                    pf, null);
            value = (tProp != null) ? tProp.value : null;
            return (DependentObjectList) value;
        }
        else
            throw new EngineRuntimeException(ExceptionCode.API_EXPECTED_UNEVALUATED_STATE, getPropertyName());
    }

    public void setConnection ( Connection conn )
    {
        connection = conn;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getModifiedData(com.fentanix.api.core.EngineObject)
     */
    @Override
    PropertyImpl getModifiedData ( EngineObject parent )
    {
        // An unchanged list yields null.
        if (!isDirty())
            return null;
        if (value instanceof ListImpl)
        {
            // The parent must be an EngineObjectImpl; this cast runs only when the value is a
            // ListImpl.
            EngineObjectImpl eoi = (EngineObjectImpl) parent;
            ListImpl li = (ListImpl) value;
            // For a fetch-less parent the list is switched to UPDATE mode before its modified data
            // is taken, so the mode shapes what getModifiedData returns.
            if (eoi.isFetchLessObject())
                li.setListMode(ListMode.UPDATE);
            PropertyImpl ret = new PropertyUpdateList(getPropertyName(), li.getModifiedData(eoi));
            // The wrapper is forced dirty whatever the list reports.
            ret.isDirty = true;
            return ret;
        }
        // A dirty value that is not a ListImpl, such as an unevaluated placeholder, produces no
        // modified data.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#propagatePropertyAccess()
     */
    @Override
    public void propagatePropertyAccess ( )
    {
        // Only a fetched ListImpl is walked; an empty list or a placeholder is skipped.
        if (value instanceof ListImpl)
        {
            ListImpl v = (ListImpl) value;
            if (!v.isEmpty())
                propagatePropertyAccess(access, v);
        }
    }

    /**
     * propagatePropertyAccess Helper method that recursively applies a property access to the properties of the
     * objects in a list
     *
     * @param newAccess the access to apply
     * @param li the list of objects to update
     */
    private void propagatePropertyAccess ( byte newAccess, ListImpl li )
    {
        // Iterate the list and process only the entity objects
        Iterator iter = li.iterator();
        while (iter.hasNext())
        {
            Object v = iter.next();
            // Elements that are not EngineObjectImpl are skipped.
            if (v instanceof EngineObjectImpl)
            {
                Iterator propIter = ((EngineObjectImpl) v).getProperties().iterator();
                while (propIter.hasNext())
                {
                    PropertyImpl pi = (PropertyImpl) propIter.next();
                    // Each property of the element gets the same access byte, not only the list
                    // properties.
                    pi.setPropertyAccess(newAccess);
                    if (pi instanceof PropertyEngineObjectListImpl)
                    {
                        // Recursion goes only into nested list properties whose value is already a
                        // ListImpl, so unevaluated nested lists keep their own access. The depth
                        // follows how deeply the lists are nested.
                        if (pi.getInstanceValue() instanceof ListImpl)
                            propagatePropertyAccess(newAccess, (ListImpl) pi.getInstanceValue());
                    }
                }
            }
        }
    }

    public void setValue ( DependentObjectList val )
    {
        // Public setting is checked first and uses REPLACE mode; the constructor path calls
        // setValueInternal directly and skips both.
        checkSettable();
        setValueInternal(val, ListMode.REPLACE);
    }

    public void setValueInternal ( DependentObjectList val, ListMode lm )
    {
        // Attachment tracking and list-mode changes apply only to ListImpl. Any other non-null
        // DependentObjectList is stored as it is in the final else.
        if (val instanceof ListImpl)
        {
            ListImpl nv = (ListImpl) val;
            // A list already attached to a property takes the reuse path.
            if (nv.hasBeenAttached())
            {
                // The warning appears only on the client and only when warn logging is on.
                if (logger.isWarnEnabled() && !SessionLocator.isExecutingInServer())
                {
                    logger.warn("Dependent object reuse is detected. Reuse of dependent objects is not recommended");
                }
                // On the client a clone is stored so that two properties never hold the same
                // ListImpl; on the server the same instance is reused.
                if (!SessionLocator.isExecutingInServer())
                {
                    // make a clone to avoid reusing already attached objects
                    nv = (ListImpl) nv.clone();
                }
                // The reused list, whether a clone or the original, is marked dirty so its
                // contents are sent again.
                nv.setDirty(true);
                value = nv;
            }
            else
            {
                value = nv;
                // Flagging a first attachment sends any later attach of this list through the
                // reuse branch above.
                nv.setHasBeenAttached(true);
            }

            // A null mode, as in the constructor, leaves the list's mode unchanged; otherwise the
            // mode is set only when it differs.
            if (lm != null)
            {
                if (lm != nv.getListMode())
                    nv.setListMode(lm);
            }
        }
        else if (val == null)
        {
            // Null is replaced by an empty SubListImpl of EngineObjectImpl, so this method never
            // leaves value null.
            value = new SubListImpl(EngineObjectImpl.class);
            if (lm != null)
                ((SubListImpl) value).setListMode(lm);
        }
        else
            value = val;

        // Every branch ends dirty, including the call from the constructor.
        isDirty = true;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = -3592494494688626283L;

    private static final ObjectStreamField[] serialPersistentFields = { };

    private void writeObject ( ObjectOutputStream s ) throws IOException
    {
        // Not used
    }

    private void readObject ( ObjectInputStream s ) throws IOException, ClassNotFoundException
    {
        // Not used
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
     */
    @Override
    public int getSerializeMask ( )
    {
        // ORs in 0xc00000 and 7. The 7 is also used by PropertyEngineObjectImpl, and the 0x400000
        // bit inside 0xc00000 is also used by the set and id-list properties.
        return super.getSerializeMask() | 0xc00000 | 7;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // Writes the list or placeholder object as it is through putObject.
        s.putObject(value);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
     */
    @Override
    public void deserializeValue ( DelegateInputStream s, Connection conn ) throws IOException, ClassNotFoundException
    {
        // The object is read back as it was written; the connection comes from the caller, not
        // from the stream.
        value = s.getObject();
        // Restore the connection pointer
        connection = conn;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Member Variables

    private static final BaseLogger logger = BaseLogger.getBaseLogger(PropertyEngineObjectListImpl.class,
            SubSystem.API);

}
