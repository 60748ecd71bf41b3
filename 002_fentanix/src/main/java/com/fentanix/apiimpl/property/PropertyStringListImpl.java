/*
 * Property whose value is a list of strings. It is written to a stream as the list's contained
 * type, its size and then each element, and read back in the same order into a new StringListImpl
 * bound to the given connection.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyStringList;
import com.fentanix.apiimpl.collection.StringListImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Iterator;

public class PropertyStringListImpl extends PropertyImpl implements PropertyStringList
{
	private static final long serialVersionUID = 2964417320953356112L;
	/**
	 * With an empty serialPersistentFields, default serialization writes none of the fields
	 * declared in this class itself.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] { };

	public PropertyStringListImpl(String pName, StringList val, byte accessMask)
	{
		// The superclass gets a null value, and constructListValue then sets the list from val as
		// a list of String.
		super(pName, null, accessMask);
		constructListValue(val, String.class);
	}

	public void setValue(StringList val)
	{
		setListValue(val, String.class);
	}

	public int getSerializeMask()
	{
		// The list bit 0x400000 combined with the string type code 8.
		return super.getSerializeMask() | 0x400000 | 8;
	}

	public void serializeValue(DelegateOutputStream s) throws IOException
	{
		// value must be a ListImpl here. For a list of "a" and "b" the stream gets the contained
		// type, then 2, then "a" and "b".
		ListImpl li = (ListImpl)value;
		s.writeObject(li.getContainedType());
		s.writeInt(li.size());
		for (Iterator iter = li.iterator(); iter.hasNext();)
			s.writeObject(iter.next());
	}

	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
	{
		ArrayList el = new ArrayList();
		// The contained type is read only to stay aligned with serializeValue.
		s.readObject();
		// A size of 0 reads no elements and yields an empty list.
		int size = s.readInt();
		for (int lp = 0; lp < size; lp++)
			el.add(s.readObject());
		value = new StringListImpl(el);
		this.connection = conn;
	}
}
