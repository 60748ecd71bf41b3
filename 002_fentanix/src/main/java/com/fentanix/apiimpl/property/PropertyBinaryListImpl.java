/*
 * Holds a property whose value is a list of byte arrays, using PropertyImpl's list helpers with
 * byte[] as the element class. Its value is serialized by hand as the contained class, then the
 * element count, then each array in order. deserializeValue reads that same sequence back and
 * wraps the arrays in a new BinaryListImpl.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyBinaryList;
import com.fentanix.apiimpl.collection.BinaryListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of binary list property
 */
public class PropertyBinaryListImpl extends PropertyImpl implements PropertyBinaryList {

    private static final long serialVersionUID = 3141321705076586910L;

    public PropertyBinaryListImpl(String pName, BinaryList val, byte accessMask)
    {
        // The parent receives null; the list itself goes to constructListValue together with
        // byte[] as the element class.
        super(pName, null, accessMask);
        constructListValue(val, byte[].class);
    }
    
    
    public void setValue(BinaryList val)
    {
        //Takes care of change marking
        setListValue(val, byte[].class);
    }
    
    
    ////////////////////////////////////////////////////////////////////////////
    // No default-serialized fields; the value is written by serializeValue/deserializeValue
    private static final ObjectStreamField[] serialPersistentFields = {
    };
    
    
    /* (non-Javadoc)
     * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
     */
    public int getSerializeMask()
    {
        // ORing onto the parent's mask keeps every bit the parent sets and adds these two.
        int mask = super.getSerializeMask() | 0x400000 | 1;
        return mask;
    }
    
    
    /* (non-Javadoc)
     * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
     */
    public void serializeValue(DelegateOutputStream s)
    throws IOException
    {
        //Do the rest of the serialization
        ListImpl li = (ListImpl)value;
        Class cType = li.getContainedType();
        int size = li.size();
        // The write order is class, size, then elements, and deserializeValue must read in exactly
        // this order.
        s.writeObject(cType);
        s.writeInt(size);
        for (Iterator iter = li.iterator(); iter.hasNext();) {
            // Each element must be a byte[]; any other element type fails this cast with a
            // ClassCastException.
            byte[] o = (byte[])iter.next();
            s.writeObject(o);
        }
    }
    
    
    /* (non-Javadoc)
     * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
     */
    public void deserializeValue(DelegateInputStream s, Connection conn)
    throws IOException, ClassNotFoundException
    {
        //Do the rest of the de-serialization
        ArrayList el = new ArrayList();
        
        Class cType = (Class)s.readObject();
        int size = s.readInt();
        // With a size of zero no arrays are read, and the value becomes an empty BinaryListImpl.
        for (int lp=0;lp<size;lp++)
        {
            byte[] o = (byte[])s.readObject();
            el.add(o);
        }
        value = new BinaryListImpl(el);
    }
    
}
