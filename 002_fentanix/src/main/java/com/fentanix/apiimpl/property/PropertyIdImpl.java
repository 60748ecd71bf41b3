/*
 * Holds an Id-valued property and sends it over the property stream as the Id's byte form. The
 * constructor and setValue pass straight to the base class, and getSerializeMask adds this type's
 * bits. deserializeValue rebuilds a new Id from the byte array that serializeValue wrote.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyId;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class PropertyIdImpl extends PropertyImpl implements PropertyId
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	// Construction
	
	public PropertyIdImpl(String propertyName, Id val, byte access)
	{
		super(propertyName, val, access);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Modifiers

	public void setValue(Id val)
	{
		super.setValue(val);
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// Serialization

	private static final long serialVersionUID = -8531981983294511851L;
	
	/**
	 * An empty field list means default serialization writes nothing for this class; the Id goes
	 * only through serializeValue.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
		{ };

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
	 */
	@Override
	public int getSerializeMask()
	{
		// ORs 5 into the base class bits; PropertyIdListImpl uses the same 5 plus the 0x400000
		// bit.
		return super.getSerializeMask() | 5;
	}

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
	 */
	@Override
	public void serializeValue(DelegateOutputStream s) throws IOException
	{
		// Only the byte array from getBytes() is written, as one object; the value must be a
		// non-null Id.
		s.writeObject(((Id)value).getBytes());
	}

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
	 */
	@Override
	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
	{
		Object v = s.readObject();
		// The object read must be a byte array, because it is cast before a fresh Id is built from
		// it.
		value = new Id((byte[])v);
	}
}
