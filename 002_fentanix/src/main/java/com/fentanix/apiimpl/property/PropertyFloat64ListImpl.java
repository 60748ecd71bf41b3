/*
 * Holds a named property whose value is a list of doubles, and writes or reads that value in a
 * compact form. The constructor and setValue pass the list and the Double element class to
 * inherited helpers. The Double class is looked up once and kept in a static field. serializeValue
 * and deserializeValue share one layout: the element class object, an int count, then one raw
 * double per element.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.Float64List;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyFloat64List;
import com.fentanix.apiimpl.collection.Float64ListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class PropertyFloat64ListImpl extends PropertyImpl implements PropertyFloat64List {

	private static final long serialVersionUID = -2048104953388605313L;

	public PropertyFloat64ListImpl(String pName, Float64List val, byte accessMask) {
		super(pName, null, accessMask);
		// The parent gets a null value; the list and its Double element type go to
		// constructListValue instead.
		constructListValue(val, doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass);
	}

	public void setValue(Float64List val)
	{
		setListValue(val, doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass);
	}
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { 
	};

	public int getSerializeMask() {
		// Adds two fixed bits to the mask the parent reports.
		return super.getSerializeMask() | 0x400000 | 4;
	}

	public void serializeValue(DelegateOutputStream s) throws IOException {
	    
	    ListImpl li = (ListImpl) value;
       
		Class cType = li.getContainedType();
		int size = li.size();
		s.writeObject(cType);
		s.writeInt(size);
		
		java.util.Iterator iter = li.iterator();
		while (iter.hasNext()) {
			// Each element is unboxed, so it must be a non-null Double.
			Double o = (Double)iter.next();
			s.writeDouble(o);
		}
	}

	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException {
	
		java.util.ArrayList el = new java.util.ArrayList();

		// The class object is read back first, in the order it was written, so the count and
		// doubles after it line up.
		Class cType = (Class)s.readObject();
		int size = s.readInt();
		for (int lp = 0; lp < size; lp++) {
	 		double v = s.readDouble();
			el.add(new Double(v));
		}
		this.value = new Float64ListImpl(el);
	}
	static Class doubleClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
