/*
 * Represents three recording levels (NONE 0, MODIFIED_OBJECT 1, ORIGINAL_AND_MODIFIED_OBJECTS 2)
 * as shared instances kept in a static map keyed by code. The constructor registers each instance.
 * getInstanceFromInt resolves an int to the matching instance, and the serialization hooks send
 * only the code so readResolve can return that same shared instance.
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

public final class ObjectStateRecordingLevel implements Serializable
{
	private int value;
	private String string;

	/**
	 * Each constructor call adds to this map, so it must be declared before the constants that
	 * build instances.
	 */
	private static final Map instances = new HashMap();


	private ObjectStateRecordingLevel(int value)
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


	public static final ObjectStateRecordingLevel MODIFIED_OBJECT = new ObjectStateRecordingLevel(ObjectStateRecordingLevel.MODIFIED_OBJECT_AS_INT);

	public static final ObjectStateRecordingLevel ORIGINAL_AND_MODIFIED_OBJECTS = new ObjectStateRecordingLevel(ObjectStateRecordingLevel.ORIGINAL_AND_MODIFIED_OBJECTS_AS_INT);

	/**
	 * NONE is declared last yet has code 0. Registration order does not affect lookups, which go
	 * by code only.
	 */
	public static final ObjectStateRecordingLevel NONE = new ObjectStateRecordingLevel(ObjectStateRecordingLevel.NONE_AS_INT);


	public static ObjectStateRecordingLevel getInstanceFromInt(int value)
	{
		return (ObjectStateRecordingLevel)ToInstance.toInstance(instances, new Integer(value));
	}


	public static final int MODIFIED_OBJECT_AS_INT	= 1;
	public static final int ORIGINAL_AND_MODIFIED_OBJECTS_AS_INT	= 2;
	public static final int NONE_AS_INT	= 0;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Writes only the code and leaves out the cached string. The copy built on reading therefore
	 * has no text, but readResolve discards that copy anyway.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		value = s.readInt();
	}

	/**
	 * Resolves through getInstanceFromInt so the deserialized value is the same object as the
	 * matching constant.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
