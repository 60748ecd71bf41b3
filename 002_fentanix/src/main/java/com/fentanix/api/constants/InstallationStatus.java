/*
 * Models installation outcomes as a fixed set of shared instances, each wrapping an int code, and
 * keeps a static map from code to instance. The private constructor registers each instance while
 * the static fields are set up, and getInstanceFromInt turns a stored code back into its object.
 * Serialization writes only the code, and readResolve then swaps in the registered instance, so
 * identity comparisons with == still hold after a round trip.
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

public final class InstallationStatus implements Serializable
{
	private int value;
	private String string;

	/**
	 * Must stay declared above the instance fields. Static initializers run in text order, so the
	 * map has to exist before the first constructor puts into it.
	 */
	private static final Map	instances = new HashMap();


	private InstallationStatus(int value)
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


	public static final InstallationStatus INSTALLED = new InstallationStatus(InstallationStatus.INSTALLED_AS_INT);

	public static final InstallationStatus INSTALLATION_FAILURE = new InstallationStatus(InstallationStatus.INSTALLATION_FAILURE_AS_INT);


	public static InstallationStatus getInstanceFromInt(int value)
	{
		// The int is boxed because the map keys are Integer objects. HashMap matches keys by
		// equals, so a freshly created box still finds the entry stored by the constructor.
		return (InstallationStatus)ToInstance.toInstance(instances, new Integer(value));
	}


	public static final int INSTALLED_AS_INT	= 1;
	public static final int INSTALLATION_FAILURE_AS_INT	= 2;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * The empty serialPersistentFields list means default serialization writes no fields, so this
	 * single int is the whole serialized form.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
