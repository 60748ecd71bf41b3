/*
 * Defines four permission kinds as shared instances with codes 0 to 3 and a static map from code
 * to instance that the constructor fills. getInstanceFromInt turns a code into its instance, and
 * toString computes its text once and reuses it. Custom serialization writes the code, and
 * readResolve returns the registered instance.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PermissionType implements Serializable
{
	private int value;
	private String string;

	/**
	 * Must be created before the constant instances, so it is declared above them.
	 */
	private static final Map instances = new HashMap();


	private PermissionType(int value)
	{
		this.value = value;
		instances.put(new Integer(value), this);
	}


	public int getValue()
	{
		return value;
	}


	/**
	 * The first call stores the ToString result in string, and later calls return that stored
	 * text.
	 */
	@Override
	public String toString()
	{
		String s;
		if (string == null) {
			string = s = ToString.toString(this);
		} else {
			s = string;
		}
		return s;
	}


	public static final PermissionType LEVEL_DEFAULT = new PermissionType(PermissionType.LEVEL_DEFAULT_AS_INT);

	public static final PermissionType RIGHT_INHERIT_ONLY = new PermissionType(PermissionType.RIGHT_INHERIT_ONLY_AS_INT);

	public static final PermissionType RIGHT = new PermissionType(PermissionType.RIGHT_AS_INT);

	public static final PermissionType LEVEL = new PermissionType(PermissionType.LEVEL_AS_INT);


	public static PermissionType getInstanceFromInt(int value)
	{
		return (PermissionType)ToInstance.toInstance(instances, new Integer(value));
	}


	/**
	 * The codes are declared out of numeric order: LEVEL is 0, LEVEL_DEFAULT 1, RIGHT 2 and
	 * RIGHT_INHERIT_ONLY 3.
	 */
	public static final int LEVEL_DEFAULT_AS_INT	= 1;
	public static final int RIGHT_INHERIT_ONLY_AS_INT	= 3;
	public static final int RIGHT_AS_INT	= 2;
	public static final int LEVEL_AS_INT	= 0;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		value = s.readInt();
	}

	/**
	 * Returning the registered instance keeps == comparisons with the constants valid after
	 * deserialization.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
