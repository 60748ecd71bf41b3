/*
 * Holds a date-time property value and sends it over the property stream as one long millisecond
 * count. The constructor and setValue pass straight to the base class, and getSerializeMask adds
 * this type's bits. deserializeValue rebuilds a plain java.util.Date from the long that
 * serializeValue wrote.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyDateTime;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.Date;

public class PropertyDateTimeImpl extends PropertyImpl implements PropertyDateTime
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyDateTimeImpl ( String propertyName, Date val, byte access )
    {
        super(propertyName, val, access);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Modifiers

    public void setValue ( Date val )
    {
        super.setValue(val);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = 3634023509602602933L;

    /**
     * With an empty field list, default serialization writes nothing for this class; the timestamp
     * goes only through serializeValue.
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
        // ORs 3 into the base class bits.
        return super.getSerializeMask() | 3;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // Only getTime() is written. For example, a Date one second after the epoch goes out as
        // 1000, and any subclass-specific state is not carried.
        s.writeLong(((Date) value).getTime());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
     */
    @Override
    public void deserializeValue ( DelegateInputStream s, Connection conn )
            throws IOException, ClassNotFoundException
    {
        long v = s.readLong();
        // Always rebuilds a java.util.Date from the millisecond count, so the object read back is
        // a plain Date even if a subclass was stored.
        value = new Date(v);
    }
}
