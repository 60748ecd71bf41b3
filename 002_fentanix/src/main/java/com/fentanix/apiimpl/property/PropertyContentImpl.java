/*
 * Holds a content (stream) property and turns any raw InputStream or byte array into a
 * ClientInputStream before storing it; a value that is already a ClientInputStream is kept as it
 * is. getModifiedData hands out a new property that refers to the same stream object, and only
 * when this one is dirty. Serialization writes and reads the whole stream object through putObject
 * and getObject, not a primitive form.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.property.PropertyContent;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamField;

public class PropertyContentImpl extends PropertyImpl implements PropertyContent
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyContentImpl ( String propertyName, ClientInputStream val, byte access )
    {
        super(propertyName, val, access);
    }

    public PropertyContentImpl ( String propertyName, InputStream val, byte access )
    {
        // A raw stream is wrapped as the fifth ClientInputStream argument, and every other
        // argument is null; the byte[] constructor below does the same with the array.
        super(propertyName, new ClientInputStream(null, null, null, null, val, null), access);
    }

    public PropertyContentImpl ( String propertyName, byte[] val, byte access )
    {
        super(propertyName, new ClientInputStream(null, null, null, null, val, null), access);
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
        // The null cast only picks the byte[] constructor. The wrapper it builds is replaced on
        // the next line, so the returned property shares this property's stream object instead of
        // copying it.
        PropertyContentImpl mod = new PropertyContentImpl(propertyName, (byte[]) null, access);
        mod.value = value;
        return mod;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Modifiers

    public void setValue ( InputStream val )
    {
        // Wrapping is skipped for an existing ClientInputStream, so a stream is never wrapped
        // twice.
        if (!(val instanceof ClientInputStream))
            val = new ClientInputStream(null, null, null, null, val, null);
        super.setValue(val);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = -6299253884314461765L;

    private static final ObjectStreamField[] serialPersistentFields = { };

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
     */
    @Override
    public int getSerializeMask ( )
    {
        // ORs 9 into the base class bits.
        return super.getSerializeMask() | 9;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // Writes whatever object value holds through putObject, with no cast.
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
        // Stores the object read back without a type check; it must come from the matching
        // putObject call in serializeValue.
        value = s.getObject();
    }
}
