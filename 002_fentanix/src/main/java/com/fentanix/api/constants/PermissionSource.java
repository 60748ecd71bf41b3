/*
 * Lists six permission sources as shared instances with int codes 0 to 4 plus 255, registered in a
 * static map by the private constructor. getInstanceFromInt converts a stored code into its
 * instance, and toString caches its text on first use. Serialization writes only the int, and
 * readResolve maps it back to the registered instance so identity is kept.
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

public final class PermissionSource implements Serializable
{
	private int value;
	private String string;

	/**
	 * Must be set up before the instance fields run their constructors, which put into it; its
	 * position above them ensures that.
	 */
	private static final Map instances = new HashMap();


	private PermissionSource(int value)
	{
		this.value = value;
		instances.put(new Integer(value), this);
	}

	
	public int getValue()
	{
		return value;
	}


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


	public static final PermissionSource SOURCE_TEMPLATE = new PermissionSource(PermissionSource.SOURCE_TEMPLATE_AS_INT);

	public static final PermissionSource SOURCE_PARENT = new PermissionSource(PermissionSource.SOURCE_PARENT_AS_INT);

	public static final PermissionSource SOURCE_DEFAULT = new PermissionSource(PermissionSource.SOURCE_DEFAULT_AS_INT);

	public static final PermissionSource SOURCE_DIRECT = new PermissionSource(PermissionSource.SOURCE_DIRECT_AS_INT);

	public static final PermissionSource MARKING = new PermissionSource(PermissionSource.MARKING_AS_INT);

	public static final PermissionSource PROXY = new PermissionSource(PermissionSource.PROXY_AS_INT);


	/**
	 * Boxes the code to match the Integer keys used at registration. For example, passing 4 looks
	 * up the key under which MARKING was stored.
	 */
	public static PermissionSource getInstanceFromInt(int value)
	{
		return (PermissionSource)ToInstance.toInstance(instances, new Integer(value));
	}


	public static final int SOURCE_TEMPLATE_AS_INT   = 2;
	public static final int SOURCE_PARENT_AS_INT   = 3;
	public static final int SOURCE_DEFAULT_AS_INT   = 1;
	public static final int SOURCE_DIRECT_AS_INT  = 0;
	public static final int MARKING_AS_INT  = 4;
	/**
	 * PROXY uses 255 while the other five occupy 0 to 4, so the codes are not contiguous: 255 is a
	 * key, but 5 through 254 are not.
	 */
	public static final int PROXY_AS_INT   = 255;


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
	 * Swaps the read copy for the registered constant with the same code, keeping a single object
	 * per code.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
