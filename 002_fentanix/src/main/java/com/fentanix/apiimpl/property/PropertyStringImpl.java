package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.PropertyString;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;

/**
 * PropertyStringImpl.
 */
public class PropertyStringImpl extends PropertyImpl implements PropertyString {
	/**
	 * Instantiates a new property string impl.
	 * 
	 * @param propertyName
	 *            the property name
	 * @param val
	 *            the val
	 * @param access
	 *            the access
	 */
	public PropertyStringImpl(String propertyName, String val, byte access) {
		super(propertyName, val, access);
	}

	/**
	 * Sets the value.
	 * 
	 * @param val
	 *            the new value
	 */
	public void setValue(String val) {
		super.setValue(val);
	}

	/** serial Presistent Fields. */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * get serialized mask.
	 * 
	 * @return the serialize mask
	 */
	@Override
	public int getSerializeMask() {
		// Bit 8 is added to the mask of the superclass; it marks the value as the kind that
		// serializeValue writes.
		return super.getSerializeMask() | 8;
	}

	/**
	 * serialize value.
	 * 
	 * @param s
	 *            the s
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public void serializeValue(DelegateOutputStream s) throws IOException {
		// The value goes out as a single object, possibly null, and deserializeValue must read
		// back exactly one object in the same form.
		s.writeObject(value);
	}

	/**
	 * deserialize value.
	 * 
	 * @param s
	 *            the s
	 * @param conn
	 *            the conn
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException,
			ClassNotFoundException {
		// The cast is not checked here, so whatever object was written is stored as the value.
		value = s.readObject();
	}

	/** serial Version Uid. */
	private static final long serialVersionUID = 871968449396418173L;
}
