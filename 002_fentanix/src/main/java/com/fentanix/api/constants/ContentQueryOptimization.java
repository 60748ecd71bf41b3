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

/**
 * Specifies query optimization options copied from
 * the object store to the index area.
 */
public class ContentQueryOptimization implements Serializable {

	/** Corresponding int value for this field. */
	private int value;

	/** Cache of instances. */
	private static Map instances = new HashMap();

	/** String representation of the field. */
	private String string;

	/**
	 * Private constructor.
	 * @param val  The int value corresponding to the field.
	 */
	private ContentQueryOptimization(int val) {
		// The instances map is declared above the constants, so it exists when they are built.
		value = val;
		// The int is boxed as the map key. Codes 0 to 3 are used by the constants below.
		instances.put(value, this);
	}

	/**
	 * Get the int value.
	 * @return  The int value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Read resolve method. For serialization.
	 * @return  The resolved object
	 * @throws ObjectStreamException  Thrown when the object could not be resolved
	 */
	private Object readResolve() throws ObjectStreamException {
		// Returns the shared constant for the code that was read.
		ContentQueryOptimization toEnumeration = getInstanceFromInt(value);
		return toEnumeration;
	}

	/**
	 * Serialization method.
	 * @param stream        The object output stream
	 * @throws IOException  The exception thrown on I/O error while writing to the stream
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The only data written for this object. It pairs with the empty serialPersistentFields.
		stream.writeInt(value);
	}

	/**
	 * Deserialization method.
	 * @param stream    The object input stream
	 * @throws IOException  The exception thrown on I/O error while reading from the stream
	 */
	private void readObject(ObjectInputStream stream) throws IOException {
		// Only the code is restored; the cached string stays null.
		value = stream.readInt();
	}

	/**
	 * Get the string representation of this object.
	 * @return  A string representation of this object
	 */
	public String toString() {
		// Built lazily and cached on first use.
		return (string == null) ? string = ToString.toString(this) : string;
	}

	/**
	 * Content is not indexed.
	 */
	public static final ContentQueryOptimization NONE = new ContentQueryOptimization(0);

	/**
	 * Content is indexed first, followed by the object store database. The query
	 * planner uses statistics to determine the order of the joins between indexed
	 * content and the object store database.
	 */
	public static final ContentQueryOptimization CONTENT_FIRST =
			new ContentQueryOptimization(1);
	
	/**
	 * Object store database is queried, followed by content index. The query
	 * planner uses statistics to determine the order of the joins between indexed
	 * content and the object store database.
	 */
	public static final ContentQueryOptimization DB_FIRST =
			new ContentQueryOptimization(2);

	/**
	 * Uses dynamic thresholds to determine when to optimize more results set.
	 */
	public static final ContentQueryOptimization DYNAMIC_THRESHOLD =
			new ContentQueryOptimization(3);
 
    // Serialization.
    private static final ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[] {};

    // Serialization.
    private static final long serialVersionUID = (long) -4846791583317622767L;

	/**
	 * Get an instance from its int value.
	 * @param value The int value.
	 * @return  The ContentQueryOptimization enum.
	 */
	public static ContentQueryOptimization getInstanceFromInt(int value) {
		// Only codes 0 to 3 are registered in the map.
		return (ContentQueryOptimization) ToInstance.toInstance(instances, value);
	}
}
