/*
 * Holds a 64-bit floating-point property value and carries it across the property stream as one
 * primitive double. The constructor and setValue pass straight to the base class, and
 * getSerializeMask adds this type's bits. deserializeValue reads back the single double that
 * serializeValue wrote and boxes it again.
 */
package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyFloat64;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class PropertyFloat64Impl extends PropertyImpl implements PropertyFloat64
{
	//////////////////////////////////////////////////////////////////////////////
	// Construction

	public PropertyFloat64Impl(String propertyName, Double val, byte access)
	{
		super(propertyName, val, access);
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// Modifiers

	public void setValue(Double val)
	{
		super.setValue(val);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Serialization

	private static final long serialVersionUID = 8044544568358180232L;
	
	/**
	 * An empty field list means default serialization writes nothing for this class; the number
	 * goes only through serializeValue.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
		{ };

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#getSerializeMask()
	 */
	@Override
	public int getSerializeMask()
	{
		// ORs 4 into the base class bits.
		return super.getSerializeMask() | 4;
	}

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#serializeValue(com.fentanix.apiimpl.util.DelegateOutputStream)
	 */
	@Override
	public void serializeValue(DelegateOutputStream s) throws IOException
	{
		// The value is unboxed, so it must be a non-null Double when this runs.
		s.writeDouble(((Double)value).doubleValue());
	}

	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.property.PropertyImpl#deserializeValue(com.fentanix.apiimpl.util.DelegateInputStream, com.fentanix.api.core.Connection)
	 */
	@Override
	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
	{
		double v = s.readDouble();
		// Each read boxes a new Double object instead of using a cached one.
		value = new Double(v);
	}
}
