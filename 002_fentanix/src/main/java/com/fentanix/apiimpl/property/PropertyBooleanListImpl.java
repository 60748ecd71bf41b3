/*
 * Holds a property whose value is a list of Booleans, handed to PropertyImpl's list helpers with
 * Boolean as the element type. serializeValue writes the list's contained type, its size and one
 * primitive boolean per element, and deserializeValue reads them back in that order into a new
 * BooleanListImpl.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyBooleanList;
import com.fentanix.apiimpl.collection.BooleanListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Iterator;

public class PropertyBooleanListImpl extends PropertyImpl implements PropertyBooleanList
{
	private static final long serialVersionUID = -4207484571793640194L;
	/**
	 * An empty field array means default Java serialization writes none of the fields declared in
	 * this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
	/**
	 * Filled on first use by the constructor or setValue, so Class.forName runs only while this is
	 * still null.
	 */
	static Class booleanClass;

 	public PropertyBooleanListImpl(String pName, BooleanList val, byte accessMask)
    {
        super(pName, null, accessMask);
        constructListValue(val, PropertyBooleanListImpl.booleanClass == null ? (PropertyBooleanListImpl.booleanClass = classForName("java.lang.Boolean")) : PropertyBooleanListImpl.booleanClass);
    }
    public void setValue(BooleanList val)
    {
        setListValue(val, booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass);
    }

public int getSerializeMask() {
	return super.getSerializeMask() |
            0x400000 |
	        2;		
}
public void serializeValue(DelegateOutputStream s) throws IOException {
	ListImpl li = (ListImpl)value;
	Class cType = li.getContainedType();
	int size = li.size();
	s.writeObject(cType);
	s.writeInt(size);
	for (Iterator iter = li.iterator(); iter.hasNext();) {
		// A null element would make this cast and unbox throw NullPointerException, ending the
		// write partway.
		Boolean o = (Boolean)iter.next();
		s.writeBoolean(o.booleanValue());
	}
}
public void deserializeValue(DelegateInputStream s, Connection conn)	throws IOException, ClassNotFoundException {
	ArrayList el = new ArrayList();
         // The reads must match serializeValue's order of type, then count, then elements, or
         // every later read is misaligned.
         Class cType = (Class)s.readObject();
	int size = s.readInt();
	for (int lp = 0; lp < size; lp++) {
		boolean v = s.readBoolean();
		el.add(v ? Boolean.TRUE : Boolean.FALSE);
	}
	value = new BooleanListImpl(el);
}

// Resolves a class by name, failing with NoClassDefFoundError.
static Class classForName(String className) { 
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
	}
}
}
