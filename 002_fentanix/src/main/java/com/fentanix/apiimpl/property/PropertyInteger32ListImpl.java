/*
 * Holds a named property whose value is a list of 32-bit ints, and writes or reads it in a compact
 * form. The constructor and setValue pass the list and the Integer element class to inherited
 * helpers. The stream layout is the element class object, an int count, then one raw int per
 * element. On reading, the rebuilt list and the caller's connection are both stored on the
 * property.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyInteger32List;
import com.fentanix.apiimpl.collection.Integer32ListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class PropertyInteger32ListImpl extends PropertyImpl implements PropertyInteger32List {

	private static final long serialVersionUID = -5960893355020747418L;
		
	public PropertyInteger32ListImpl(String pName, Integer32List val, byte accessMask) {
		
		super(pName, null, accessMask);
		// On first use integerClass is null, so classForName loads Integer and caches it for later
		// instances and setValue calls.
		constructListValue(val, integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass);
	}

	public void setValue(Integer32List val)
	{
		setListValue(val, integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass);
	}
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { 
	};

	public int getSerializeMask() {
		// Adds two fixed bits to the mask the parent reports.
		return super.getSerializeMask() | 0x400000 | 6;
	}

	public void serializeValue(DelegateOutputStream s) throws IOException {
	   
	    ListImpl li = (ListImpl) value;

		Class cType = li.getContainedType();
		int size = li.size();
		s.writeObject(cType);
		s.writeInt(size);
		
		java.util.Iterator iter = li.iterator();
		while (iter.hasNext()) {
			Integer o = (Integer)iter.next();
			s.writeInt(o);
		}
	}

	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException {
	
		java.util.ArrayList el = new java.util.ArrayList();

		// Read in the order serializeValue wrote it, so the count that follows lines up.
		Class cType = (Class)s.readObject();
		int size = s.readInt();
		for (int lp = 0; lp < size; lp++) {

			// Each int read becomes one element, so a count of zero yields an empty list.
			el.add(new Integer(s.readInt()));
		}
		this.value = new Integer32ListImpl(el);
		this.connection = conn;
	}
	static Class integerClass;

	/**
	 * Turns a missing class into a NoClassDefFoundError that keeps the original exception as its
	 * cause, so callers do not handle a checked exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
