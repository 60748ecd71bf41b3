package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyBinary;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

/**
 * Holds a single byte[] value. Storage and change marking are left to PropertyImpl.
 */
public class PropertyBinaryImpl
extends PropertyImpl
implements PropertyBinary
{
	
	
	private static final long serialVersionUID = -2667000219593570735L;

	public PropertyBinaryImpl(String propertyName, byte[] val, byte access)
	{
		// The array is passed to the superclass as given.
		super(propertyName, val, access);
	}
	
	
	public void setValue(byte[] val)
	{
		//Takes care of change marking
		super.setValue(val);
	}

	
    ////////////////////////////////////////////////////////////////////////////
    // No default-serialized fields; the value is written by serializeValue/deserializeValue
    private static final ObjectStreamField[] serialPersistentFields = {
    };
    
	
	public int getSerializeMask() 
	{
		// Adds bit 1 to the superclass mask.
		int mask = super.getSerializeMask() | 1;
		return mask;
	}
	
	public void serializeValue(DelegateOutputStream s)
	throws IOException
	{
		//Do the rest of the serialization
		s.writeObject(value);
	}

	
	public void deserializeValue(DelegateInputStream s, Connection conn)
	throws IOException, ClassNotFoundException
	{
		//Do the rest of the de-serialization
		value = s.readObject();
	}
	
}
