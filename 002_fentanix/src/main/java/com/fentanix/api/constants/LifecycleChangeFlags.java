/*
 * Defines five lifecycle change constants whose codes are multiples of 2 to the 20th, each held as
 * a shared instance in a static code-to-instance map. Construction registers the instance.
 * getInstanceFromInt resolves a code. toString lazily caches its text. Serialization writes the
 * code alone, and readResolve substitutes the registered instance.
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

public final class LifecycleChangeFlags implements Serializable
{
	private int value;
	private String string;

	/**
	 * Must be initialized before the constant fields below, because each constructor puts into it.
	 */
	private static final Map instances = new HashMap();


	private LifecycleChangeFlags(int value)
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


	public static final LifecycleChangeFlags RESET = new LifecycleChangeFlags(LifecycleChangeFlags.RESET_AS_INT);

	public static final LifecycleChangeFlags CLEAR_EXCEPTION = new LifecycleChangeFlags(LifecycleChangeFlags.CLEAR_EXCEPTION_AS_INT);

	public static final LifecycleChangeFlags PROMOTE = new LifecycleChangeFlags(LifecycleChangeFlags.PROMOTE_AS_INT);

	public static final LifecycleChangeFlags DEMOTE = new LifecycleChangeFlags(LifecycleChangeFlags.DEMOTE_AS_INT);

	public static final LifecycleChangeFlags SET_EXCEPTION = new LifecycleChangeFlags(LifecycleChangeFlags.SET_EXCEPTION_AS_INT);


	/**
	 * The lookup uses the whole int, so only the five exact codes above are keys; a value that
	 * combines several codes is not split into its parts.
	 */
	public static LifecycleChangeFlags getInstanceFromInt(int value)
	{
		return (LifecycleChangeFlags)ToInstance.toInstance(instances, new Integer(value));
	}


	/**
	 * Each code is a multiple of 1048576: PROMOTE is 1 times it, DEMOTE 2, SET_EXCEPTION 3,
	 * CLEAR_EXCEPTION 4 and RESET 5. getValue therefore returns the large number, for example
	 * 5242880 for RESET.
	 */
	public static final int RESET_AS_INT	= 5242880;
	public static final int CLEAR_EXCEPTION_AS_INT	= 4194304;
	public static final int PROMOTE_AS_INT	= 1048576;
	public static final int DEMOTE_AS_INT	= 2097152;
	public static final int SET_EXCEPTION_AS_INT	= 3145728;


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

	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
