/*
 * Holds a true/false property value and carries it across the property stream as a single
 * primitive boolean. The constructor and setValue pass straight to the base class, which keeps the
 * value in its shared value field. getSerializeMask adds this type's bits to the base mask, and
 * deserializeValue reads back exactly the one boolean that serializeValue wrote.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyBoolean;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class PropertyBooleanImpl extends PropertyImpl implements PropertyBoolean
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyBooleanImpl ( String propertyName, Boolean val, byte access )
    {
        super(propertyName, val, access);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Modifiers

    public void setValue ( Boolean val )
    {
        super.setValue(val);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = -2560402855639479659L;

    /**
     * An empty serialPersistentFields makes default Java serialization write no fields for this
     * class; the value travels only through serializeValue and deserializeValue.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
     */
    @Override
    public int getSerializeMask ( )
    {
        // ORs 2 into the base class bits; the other scalar types in this package use 3, 4, 5, 7
        // and 9 instead.
        return super.getSerializeMask() | 2;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // The stored value is unboxed, so it must be a non-null Boolean when this runs.
        s.writeBoolean(((Boolean) value).booleanValue());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
     */
    @Override
    public void deserializeValue ( DelegateInputStream s, Connection conn ) throws IOException, ClassNotFoundException
    {
        boolean v = s.readBoolean();
        // Maps the primitive to the shared Boolean.TRUE or Boolean.FALSE constant instead of
        // allocating a new Boolean.
        value = v ? Boolean.TRUE : Boolean.FALSE;
    }
}
