/*
 * Typed enumeration of search modes with two fixed instances kept in a static map keyed by their
 * int value. Serialization writes only the int, and readResolve swaps the decoded object for the
 * registered instance, so identity comparison still holds after deserialization.
 */
package com.fentanix.apiimpl.constants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchMode implements Serializable {
	private static Map instances = new HashMap();
	private int value;
	private String string;

	public int getValue() {
		return value;
	}

	public static SearchMode getInstanceFromInt(int value) {
		return (SearchMode) ToInstance.toInstance(instances, new Integer(value));
	}

	private SearchMode(int val) {
		value = val;
		// Each construction registers itself. instances is declared before OBJECTS and ROWS, so
		// the map exists when their initializers run.
		instances.put(new Integer(value), this);
	}

	public String toString() {
		String s;

		// The text comes from ToString on the first call and is reused on later calls.
		if (string == null) {
			string = s = ToString.toString(this);
		} else {
			s = string;
		}
		return s;
	}

	public static final int OBJECTS_AS_INT = 0;
	public static final SearchMode OBJECTS = new SearchMode(OBJECTS_AS_INT);
	public static final int ROWS_AS_INT = 1;
	public static final SearchMode ROWS = new SearchMode(ROWS_AS_INT);
	private static final long serialVersionUID = -4846791583317622767L;

	// No default serialized fields; the value is written explicitly in writeObject
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private Object readResolve() throws ObjectStreamException {
		// Swaps the freshly read copy for the instance registered under the same int.
		return getInstanceFromInt(value);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(value);
	}

	private void readObject(ObjectInputStream in) throws IOException {
		value = in.readInt();
	}
}
