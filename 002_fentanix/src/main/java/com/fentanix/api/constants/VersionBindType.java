package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 *VersionBindType specifies the criteria for selecting the version of the 
 *document to bind when binding to a DynamicReferentialContainmentRelationship 
 *or DynamicReferentialVersionBindRelationship.
 */
public final class VersionBindType implements java.io.Serializable {
	
	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;
	/**
	 * Maps each int value to its VersionBindType; filled by the constructor as LATEST_VERSION (0)
	 * and LATEST_MAJOR_VERSION (1) are created.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	/**
	* Constructor.
	*/
	private VersionBindType(int val) {
		value = val;
		// Without this, getInstanceFromInt and readResolve could not find the constant for its
		// int.
		instances.put(new Integer(value), this);
	}

	/**
	 * Returns the int value of the <code>VersionBindType</code> object.
	 *
	 * @return the int enumeration value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the <code>String</code> representation of the
	 * <code>VersionBindType</code> object.
	 */
	public String toString() {
		String str = string;
		if (str == null) {
			// Lazily computed and stored so later calls return the same string.
			str = ToString.toString(this);
			string = str;
		}
		return str;
	}

	/**
	* Creates a <code>VersionBindType</code> object for the value specified.
	* @param val The <code>int</code> value.
	* @return The <code>VersionBindType</code> object.
	*/
	public static VersionBindType getInstanceFromInt(int val) {
		// Only 0 and 1 are registered; any other int gets whatever ToInstance returns for a
		// missing key.
		return (VersionBindType) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	* Enumeration value for <code>LATEST_VERSION</code>.
	*/
	public static final int LATEST_VERSION_AS_INT = 0;


	/**
	* <code>LATEST_VERSION</code> specifies that the latest major or minor 
	* version will be bound by a DynamicReferentialContainmentRelationship or a
	* DynamicReferentialVersionBindRelationship.
	*/
	public static final VersionBindType LATEST_VERSION= new VersionBindType(LATEST_VERSION_AS_INT);


	/**
	* Enumeration value for <code>LATEST_MAJOR_VERSION</code>.
	*/
	public static final int LATEST_MAJOR_VERSION_AS_INT = 1;


	/**
	* <code>LATEST_MAJOR_VERSION</code> specifies that the latest major 
	* version will be bound by a DynamicReferentialContainmentRelationship or a 
	* DynamicReferentialVersionBindRelationship.
	*/
	public static final VersionBindType LATEST_MAJOR_VERSION= new VersionBindType(LATEST_MAJOR_VERSION_AS_INT);

	// There is no public constructor that is based on the int value that is
	// mapped to a VersionBindType item.

	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * Changing this makes older serialized VersionBindType values fail to deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Writes just the int; the string field is not part of the serialized form.
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
			// Writes the value to the stream.
			s.writeInt(value);
	}

	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
	{
		// Reads the value from the stream.
		value = s.readInt();
	}

	/**
	 * Replaces the deserialized copy with the registered constant, keeping one instance per value.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}
}
