package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * This enumeration defines the valid types of versionable object states.
 */
public final class VersionStatus implements java.io.Serializable {
	
	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;
	/**
	 * Maps each int to its VersionStatus; filled during class initialization by the constructor.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	/**
	* Constructor.
	*/
	private VersionStatus(int val) {
		value = val;
		// Registration is what getInstanceFromInt and readResolve depend on; RELEASED 1,
		// IN_PROCESS 2, RESERVATION 3, SUPERSEDED 4.
		instances.put(new Integer(value), this);
	}

	/**
	 * Returns the int value of the <code>VersionStatus</code> object.
	 *
	 * @return the int enumeration value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the <code>String</code> representation of the
	 * <code>VersionStatus</code> object.
	 */
	public String toString() {
		String str = string;
		if (str == null) {
			// Computed once and kept for later calls.
			str = ToString.toString(this);
			string = str;
		}
		return str;
	}

	/**
	* Creates a <code>VersionStatus</code> object for the value specified.
	* @param val The <code>int</code> value.
	* @return The <code>VersionStatus</code> object.
	*/
	public static VersionStatus getInstanceFromInt(int val) {
		// Returns the registered constant for val, e.g. 3 gives RESERVATION.
		return (VersionStatus) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	* Enumeration value for <code>RESERVATION</code>.
	*/
	public static final int RESERVATION_AS_INT = 3;


	/**
	* <code>RESERVATION</code> refers to the specified document that 
	* was checked out but not yet checked in.
	*/
	public static final VersionStatus RESERVATION= new VersionStatus(RESERVATION_AS_INT);


	/**
	* Enumeration value for <code>IN_PROCESS</code>.
	*/
	public static final int IN_PROCESS_AS_INT = 2;


	/**
	* <code>IN_PROCESS</code> refers to a version that is in process.
	*/
	public static final VersionStatus IN_PROCESS= new VersionStatus(IN_PROCESS_AS_INT);


	/**
	* Enumeration value for <code>RELEASED</code>.
	*/
	public static final int RELEASED_AS_INT = 1;


	/**
	* <code>RELEASED</code> specifies the version that was last released.
	*/
	public static final VersionStatus RELEASED= new VersionStatus(RELEASED_AS_INT);


	/**
	* Enumeration value for <code>SUPERSEDED</code>.
	*/
	public static final int SUPERSEDED_AS_INT = 4;


	/**
	* <code>SUPERSEDED</code> specifies that the object has been superseded. 
	*/
	public static final VersionStatus SUPERSEDED= new VersionStatus(SUPERSEDED_AS_INT);

	// There is no public constructor that is based on the int value that is
	// mapped to a VersionStatus item.

	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * Keep fixed so existing serialized VersionStatus values still deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Writes only the int; the string cache is not serialized.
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
	 * Returns the shared constant so == checks, such as those in VersionStatusId.toVersionStatus,
	 * still work after deserialization.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}
}
