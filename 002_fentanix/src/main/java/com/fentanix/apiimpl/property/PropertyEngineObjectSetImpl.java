/*
 * Holds a property whose value is a set of independent objects: a SubSetImpl, or an
 * UnevaluatedPropertyValue until it is fetched. Every fetch overload funnels into one helper. That
 * helper returns an empty set or null as it is, otherwise resolves the placeholder through the
 * session with an optional page size, and writes the result back into value. getModifiedData
 * always returns null, so the set never contributes modified data. Serialization writes the object
 * through putObject and restores the connection from the caller.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.property.PropertyIndependentObjectSet;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.ArrayList;

public class PropertyEngineObjectSetImpl extends PropertyImpl implements PropertyIndependentObjectSet
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyEngineObjectSetImpl ( String propertyName, IndependentObjectSet val, byte access )
    {
        super(propertyName, val, access);
        // A null set is replaced by an empty SubSetImpl of EngineObjectImpl, so a property built
        // this way never holds null.
        if (value == null)
            // Create an empty set
            value = new SubSetImpl(EngineObjectImpl.class, (ArrayList) null);
    }

    public PropertyEngineObjectSetImpl ( UnevaluatedPropertyValue obj, Connection connection, byte access )
    {
        super(obj.getPropertyName(), obj, access);
        // The placeholder stays as the value until the first fetch, which uses this connection.
        this.connection = connection;
    }

    // Copy constructor.
    public PropertyEngineObjectSetImpl ( PropertyEngineObjectSetImpl source )
    {
        super(source);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accessors

    /**
     * @see com.fentanix.api.property.PropertyIndependentObjectSet#fetchIndependentObjectSetValue(com.fentanix.api.property.PropertyFilter)
     */
    public final IndependentObjectSet fetchIndependentObjectSetValue ( PropertyFilter pf )
    {
        // Without a page size the helper receives null.
        return fetchIndependentObjectSetValue(pf, null);
    }

    /**
     * @see com.fentanix.api.property.PropertyIndependentObjectSet#fetchIndependentObjectSetValue(com.fentanix.api.property.PropertyFilter,
     *      int)
     */
    public final IndependentObjectSet fetchIndependentObjectSetValue ( PropertyFilter pf, int pageSize )
    {
        // Page sizes of zero or less become null. For example, 0 or -5 gives null, while 50 gives
        // Integer 50, which is passed on to the session.
        Integer size = (pageSize > 0) ? new Integer(pageSize) : null;
        return fetchIndependentObjectSetValue(pf, size);
    }

    protected IndependentObjectSet fetchIndependentObjectSetValue ( PropertyFilter pf, Integer pageSize )
    {
        // The fetched set replaces value for later calls.
        IndependentObjectSet set = fetchIndependentObjectSetValue(value, pf, pageSize);
        value = set;
        return set;
    }

    /**
     * The value parameter shadows the field, so this helper does not change the stored value
     * itself.
     */
    protected IndependentObjectSet fetchIndependentObjectSetValue ( Object value, PropertyFilter pf, Integer pageSize )
    {
        // A null value gives null without a session call.
        if (value == null)
            return null;

        // An empty SubSetImpl is returned as it is, with no fetch.
        if ((value instanceof SubSetImpl) && (((SubSetImpl) value).isEmpty()))
            return (IndependentObjectSet) value;

        // Only a placeholder can be fetched, and the page size goes to the session. A second call
        // on a non-empty fetched set reaches the else branch and throws
        // API_EXPECTED_UNEVALUATED_STATE.
        if (value instanceof UnevaluatedPropertyValue)
        {
            // Do an explicit fetch.
            PropertyImpl tProp = getSession().getProperty((ConnectionImpl) connection,
                    (UnevaluatedPropertyValue) value, null, // same property
                    pf, pageSize);
            value = (tProp != null) ? tProp.value : null;
            return (IndependentObjectSet) value;
        }
        else
            throw new EngineRuntimeException(ExceptionCode.API_EXPECTED_UNEVALUATED_STATE, getPropertyName());
    }

    public void setConnection ( Connection connection )
    {
        // Replaces the connection used by later fetches; the value is unchanged.
        this.connection = connection;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getModifiedData(com.fentanix.api.core.EngineObject)
     */
    @Override
    PropertyImpl getModifiedData ( EngineObject parent )
    {
        // Always null, even when dirty, so changes to the set are never part of modified data.
        return null;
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
        // ORs in 0x400000 and 7, the same bits the id list and the single engine-object property
        // use.
        return super.getSerializeMask() | 0x400000 | 7;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // Writes the set or placeholder through putObject, with no cast.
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
        // The object is read back as written; the connection is not in the stream and comes from
        // the caller.
        value = s.getObject();
        // Restore the connection pointer
        connection = conn;
    }

}
