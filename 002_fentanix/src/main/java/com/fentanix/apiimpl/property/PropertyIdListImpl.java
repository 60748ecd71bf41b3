/*
 * Holds a property whose value is a list of Ids. The constructor and setValue pass through
 * base-class list helpers with Id.class as the element type. Serialization uses its own layout:
 * the element class, then the element count, then each Id's bytes. deserializeValue reads that
 * layout back and always builds an IdListImpl.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyIdList;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.IdListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Iterator;

public class PropertyIdListImpl extends PropertyImpl implements PropertyIdList
{
    //////////////////////////////////////////////////////////////////////////////
    // Construction

    public PropertyIdListImpl ( String pName, IdList val, byte accessMask )
    {
        super(pName, null, accessMask);
        // The base class gets a null value first; constructListValue then builds the list value
        // from val with Id as the element type.
        constructListValue(val, Id.class);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Modifiers

    public void setValue ( IdList val )
    {
        // Goes through setListValue, not super.setValue, so list-specific handling with the Id
        // element type applies.
        setListValue(val, Id.class);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = -1246916034244848171L;

    private static final ObjectStreamField[] serialPersistentFields = { };

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
     */
    @Override
    public int getSerializeMask ( )
    {
        // ORs in 0x400000 and 5, combining the Id bits with the list bit.
        return super.getSerializeMask() | 0x400000 | 5;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    @Override
    public void serializeValue ( DelegateOutputStream s ) throws IOException
    {
        // The value must be a ListImpl here; a placeholder or other type fails the cast.
        ListImpl li = (ListImpl) value;
        Class cType = li.getContainedType();
        int size = li.size();
        // The class and count form a header so the reader knows how many entries follow. For
        // example, three Ids go out as the class, the number 3, and then three byte arrays.
        s.writeObject(cType);
        s.writeInt(size);
        Iterator iter = li.iterator();
        while (iter.hasNext())
        {
            Id o = (Id) iter.next();
            // Every element must be an Id; only its byte array is written.
            s.writeObject(o.getBytes());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
     */
    @Override
    public void deserializeValue ( DelegateInputStream s, Connection conn ) throws IOException, ClassNotFoundException
    {
        ArrayList el = new ArrayList();
        // The element class is read to advance past it, but the rebuilt list is an IdListImpl
        // whatever class was written.
        Class cType = (Class) s.readObject();
        int size = s.readInt();
        // A count of zero reads no entries and yields an empty IdListImpl.
        for (int lp = 0; lp < size; lp++)
        {
            byte[] v = (byte[]) s.readObject();
            el.add(new Id(v));
        }
        // The newly built list replaces the value, and no connection is used.
        value = new IdListImpl(el);
    }

}
