package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * VersionSelection defines the valid selection criteria for versionable objects
 * (documents, document versions, annotations).
 */
public class VersionSelection implements java.io.Serializable {

	// Must be initialized before the static instances below register themselves.
	private static java.util.Map instances = new java.util.HashMap();

	/**
	 * Gets the integer representation of the enum value.
	 * @return The integer value of the enum. 
	 */
	public int getValue() {
		// 0 for ALL_VERSIONS, 1 for CURRENT_VERSION, 2 for RELEASED_VERSION.
		return value;
	}

	/**
	 * Gets the instance of a VersionSelection object when given the corresponding numeric 
	 * value. This is primarily used for numeric to object binding, serialization, and deserialization.
	 * @param val Integer representation of the VersionSelection value desired.
	 * @return The object corresponding to the value passed in.
	 */
	public static VersionSelection getInstanceFromInt(int val) {
		// Looks the value up in the map the constructor fills; no new instance is created here.
		return (VersionSelection) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	 * Gets the object in readable form.
	 * @return The readable form of the object.
	 */
	public String toString() {

		String str = string;

		if (str == null) {

			// Cached after the first call; the field is transient in effect since only the int is
			// serialized.
			str = ToString.toString(this);
			string = str;

		}
		return str;
	}

	private VersionSelection(int val) {
		value = val;
		// The map is declared above the constants; if declared after them it would still be null
		// when these constructors run and class initialization would fail.
		instances.put(new Integer(value), this);
	}

	/**
	 * ALL_VERSIONS specifies all existing versions. The select list 
	 * applies to each version.
	 */
	public static final VersionSelection ALL_VERSIONS = new VersionSelection(0);

	/**
	 * CURRENT_VERSION specifies the current version of the object.
	 */
	public static final VersionSelection CURRENT_VERSION = new VersionSelection(1);

	/**
	 * RELEASED_VERSION specifies the released version of the document.
	 */
	public static final VersionSelection RELEASED_VERSION = new VersionSelection(2);

	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;

	/**
	 * Differs from the other constant classes by one; changing it breaks reading of existing
	 * VersionSelection streams.
	 */
	private static final long serialVersionUID = -4846791583317622767L;
	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	// There is no public constructor that is based on the int value that is
	// mapped to a VersionSelection item.

	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}

	/**
	 * Only the int is written, so the stream form is one int regardless of the cached string.
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
		s.writeInt(value);
	}

	/**
	 * Sets value so readResolve can map it back to the registered constant.
	 */
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
		value = s.readInt();
	}
}
