/*
 * Holds a property that points at another engine object. The value can be a live EngineObject, an
 * ObjectReferenceBase, an UnevaluatedPropertyValue placeholder, or a retrieval exception. Every
 * constructor that takes an object or reference also records the Connection that later session
 * fetches go through. fetchIndependentObject resolves the stored form through the session into an
 * IndependentObject, writes the result back into value, and turns a not-found error into null.
 * getModifiedData sends a reference in place of the loaded object. Because serializeValue writes
 * only value, deserializeValue takes the connection from its caller.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

public class PropertyEngineObjectImpl extends PropertyImpl implements PropertyEngineObject
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyEngineObjectImpl ( String propertyName, byte access )
    {
        // Starts with neither value nor connection; fetches need setConnection or setValue first.
        super(propertyName, null, access);
    }

    public PropertyEngineObjectImpl ( String propertyName, EngineObject val, byte access )
    {
        super(propertyName, val, access);
        // The connection is taken from the object itself so later fetches go through the same one;
        // a null object leaves no connection.
        connection = (val != null) ? val.getConnection() : null;
    }

    public PropertyEngineObjectImpl ( String propertyName, ObjectReferenceBase obj, Connection connection, byte access )
    {
        super(propertyName, obj, access);
        this.connection = connection;
    }

    public PropertyEngineObjectImpl ( UnevaluatedPropertyValue obj, Connection connection, byte access )
    {
        super(obj.getPropertyName(), obj, access);
        this.connection = connection;
    }

    public PropertyEngineObjectImpl ( String propertyName, EngineRuntimeException retrievalError )
    {
        // The exception itself becomes the value, with a fixed access byte of 1, and no connection
        // is recorded.
        super(propertyName, retrievalError, (byte) 1);
    }

    public PropertyEngineObjectImpl ( PropertyEngineObjectImpl source )
    {
        super(source);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getModifiedData(com.fentanix.api.core.EngineObject)
     */
    @Override
    PropertyImpl getModifiedData ( EngineObject parent )
    {
        // An unchanged property yields null instead of a copy.
        if (!isDirty())
            return null;
        // The null cast picks the reference constructor so the copy keeps the same connection and
        // access. The value is then replaced with getObjectReference(), and the isDirty field is
        // copied over.
        PropertyImpl ret = new PropertyEngineObjectImpl(getPropertyName(), (ObjectReferenceBase) null, connection,
                access);
        ret.value = getObjectReference();
        ret.isDirty = isDirty;
        return ret;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accessors

    public void setValue ( EngineObject val )
    {
        super.setValue(val);
        // The connection follows the new object just as in the constructor; setting null also
        // clears the connection.
        connection = (val != null) ? val.getConnection() : null;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accessors
    public IndependentObject fetchIndependentObject ( PropertyFilter pf )
    {
        // Stores the result back into value, so later calls start from the fetched object. A
        // not-found result leaves value null.
        IndependentObject object = fetchIndependentObject(value, pf);
        value = object;
        return object;
    }

    /**
     * The parameter shadows the value field, so this helper changes only its local copy; writing
     * the result back is left to the public overload.
     */
    protected IndependentObject fetchIndependentObject ( Object value, PropertyFilter pf )
    {
        // A null value gives null without a session call.
        if (value == null)
            return null;
        // A DependentIdentity, or an EngineObject that is not an IndependentObject, is rejected
        // with API_METHOD_NO_DEPENDENT_SUPPORT, naming the method and the value's class.
        if ((value instanceof DependentIdentity)
                || ((value instanceof EngineObject) && (!(value instanceof IndependentObject))))
            throw new EngineRuntimeException(ExceptionCode.API_METHOD_NO_DEPENDENT_SUPPORT,
                    new Object[] { "fetchIndependentObject", value.getClass().getName() });
        try
        {
            if (value instanceof UnevaluatedPropertyValue)
            {
                // Do an explicit fetch.
                PropertyImpl tProp = getSession().getProperty((ConnectionImpl) connection,
                        (UnevaluatedPropertyValue) value, null, // same property
                        pf, null); // no paging
                // A null property from the session gives a null result.
                value = (tProp != null) ? tProp.value : null;
            }
            else if (value instanceof ObjectReferenceBase)
            {
                // A plain reference is fetched from the session with the given filter and no
                // fourth argument.
                value = getSession().getObject((ConnectionImpl) connection, (ObjectReferenceBase) value, pf, null);
            }
            else if (value instanceof EngineObjectImpl)
            {
                ObjectReference oa = ((EngineObjectImpl) value).getObjectReference();
                // A live object is not returned as it is; it is read again through the session by
                // its own reference, using pf.
                value = getSession().getObject((ConnectionImpl) connection, (ObjectReferenceBase) oa, pf, null);
            }
        }
        catch (EngineRuntimeException e)
        {
            // Only E_OBJECT_NOT_FOUND is absorbed, so a missing target becomes null; every other
            // engine error propagates to the caller.
            if (e.getExceptionCode().equals(ExceptionCode.E_OBJECT_NOT_FOUND))
                value = null;
            else
                throw e;
        }
        // A value of any other type passes through unchanged and is cast to IndependentObject
        // here.
        return (IndependentObject) value;
    }

    @Override
    protected Object fetchValue ( Object value )
    {
        try
        {
            // Applies the same not-found rule around the base fetch: E_OBJECT_NOT_FOUND sets the
            // local value to null, which is then returned.
            return super.fetchValue(value);
        }
        catch (EngineRuntimeException e)
        {
            if (e.getExceptionCode().equals(ExceptionCode.E_OBJECT_NOT_FOUND))
                value = null;
            else
                throw e;
        }
        return value;
    }

    public void setConnection ( Connection connectionVal )
    {
        // Replaces the connection used by later fetches without touching the value.
        connection = connectionVal;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = -4617414835480968796L;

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
        // ORs 7 into the base class bits; the list and set properties also carry the 7.
        return super.getSerializeMask() | 7;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // Writes whichever form value holds (object, reference, placeholder or exception) through
        // putObject.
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
        // The object is read back as it was written; the connection did not travel in the stream.
        value = s.getObject();
        // Restore the connection pointer
        connection = conn;
    }

}
