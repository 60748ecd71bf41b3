package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyInteger32;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

/**
 * A property holding an Integer value.
 */
public class PropertyInteger32Impl extends PropertyImpl implements PropertyInteger32
{
	/** 
	 * @param propertyName Property to wrap.
	 * @param val Value to assign
	 * @param access access of the property
	 */
	public PropertyInteger32Impl(String propertyName, Integer val, byte access)
	{
		super(propertyName, val, access);
	}
	public void setValue(Integer val)
	{
		super.setValue(val);
	}

	/**
	 * No fields are serialized by default; the state is written through the serialize mask.
	 */
	private static final ObjectStreamField[] serialPersistentFields = 
	{
	};

	private static final long serialVersionUID = 7892982982770970617L;
	public int getSerializeMask()
	{
		// The type code goes in the low 16 bits under the flags; for example 0x00330000 | 0x0006
		// gives 0x00330006.
		return super.getSerializeMask() |
				PropertyImpl.IS_TYPE_INTEGER32;
	}
	
	public void serializeValue(DelegateOutputStream s) throws IOException
	{
		// Unboxing throws NullPointerException on a null value, so the value is written only when
		// the null flag in the mask is not set.
		s.writeInt((Integer)value);
	}
	
	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
	{
		int v  = s.readInt();
		value = new Integer(v);
	}
}
