/*
 * Holds a property whose value is a list of dates, using PropertyImpl's list helpers with
 * java.util.Date as the element type. Each date is written as its millisecond count from getTime,
 * after the list's contained type and size, and deserializeValue rebuilds a DateTimeListImpl from
 * those values in the same order.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyDateTimeList;
import com.fentanix.apiimpl.collection.DateTimeListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PropertyDateTimeListImpl extends PropertyImpl implements PropertyDateTimeList
{
	private static final long serialVersionUID = 4398546383219403931L;
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };
	/**
	 * Resolved on the first constructor or setValue call, then reused by later calls.
	 */
	static Class dateClass;

	public PropertyDateTimeListImpl(String pName, DateTimeList val, byte accessMask)
	{
        super(pName, null, accessMask);
        constructListValue(val, PropertyDateTimeListImpl.dateClass == null ? (PropertyDateTimeListImpl.dateClass = classForName("java.util.Date")) : PropertyDateTimeListImpl.dateClass);
	}
	public void setValue(DateTimeList val)
	{
        setListValue(val, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass);
	}

public int getSerializeMask() {
	// ORs two fixed flag values onto the superclass mask; the boolean list variant uses 2 where
	// this uses 3.
	return super.getSerializeMask() | 0x400000 |
			3;		
}
public void serializeValue(DelegateOutputStream s) throws IOException {
	ListImpl li = (ListImpl)value;
	Class cType = li.getContainedType();
	int size = li.size();
	s.writeObject(cType);
	s.writeInt(size);
	for (Iterator iter = li.iterator(); iter.hasNext();) {
		Date o = (Date)iter.next();
		// For example, a Date 1500 ms past the epoch is written as the long 1500, and a null
		// element throws NullPointerException here.
		s.writeLong(o.getTime());
	}
}
public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException {
	ArrayList el = new ArrayList();
    Class cType = (Class)s.readObject();
	int size = s.readInt();
	for (int lp = 0; lp < size; lp++) {
		long v = s.readLong();
		// Only the millisecond value is carried, so each restored Date is a new object equal to
		// the one written.
		el.add(new Date(v));
	}
	value = new DateTimeListImpl(el);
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
