package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * This enumeration defines the valid data type IDs.
 */
public final class TypeID implements java.io.Serializable {
	
	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;
	/**
	 * Maps each int value to its single TypeID; the constants below fill it through the
	 * constructor during class initialization.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	/**
	* Constructor.
	*/
	private TypeID(int val) {
		value = val;
		// Registration makes the constant reachable from getInstanceFromInt and readResolve;
		// values are 1 to 8 with no gaps, and a duplicate int would overwrite an earlier entry.
		instances.put(new Integer(value), this);
	}

	/**
	 * Returns the int value of the <code>TypeID</code> object.
	 *
	 * @return the int enumeration value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the <code>String</code> representation of the
	 * <code>TypeID</code> object.
	 */
	public String toString() {
		String str = string;
		if (str == null) {
			// Cached on first call so the lookup runs at most once per instance in the usual case.
			str = ToString.toString(this);
			string = str;
		}
		return str;
	}

	/**
	* Creates a <code>TypeID</code> object for the value specified.
	* @param val The <code>int</code> value.
	* @return The <code>TypeID</code> object.
	*/
	public static TypeID getInstanceFromInt(int val) {
		// Returns the registered constant for val, e.g. 8 gives STRING; no new TypeID is created
		// for an unknown int.
		return (TypeID) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	* Enumeration value for <code>OBJECT</code>.
	*/
	public static final int OBJECT_AS_INT = 7;


	/**
	* <CODE>OBJECT</CODE> is the value that matches an
	* <CODE>Object</CODE> reference.
	*/
	public static final TypeID OBJECT= new TypeID(OBJECT_AS_INT);


	/**
	* Enumeration value for <code>GUID</code>.
	*/
	public static final int GUID_AS_INT = 5;


	/**
	* <CODE>GUID</CODE> is the value that matches a
	* GUID value.
	*/
	public static final TypeID GUID= new TypeID(GUID_AS_INT);


	/**
	* Enumeration value for <code>LONG</code>.
	*/
	public static final int LONG_AS_INT = 6;


	/**
	* <CODE>LONG</CODE> is the value that matches a
	* <CODE>Long</CODE> value.
	*/
	public static final TypeID LONG= new TypeID(LONG_AS_INT);


	/**
	* Enumeration value for <code>BOOLEAN</code>.
	*/
	public static final int BOOLEAN_AS_INT = 2;


	/**
	* <CODE>BOOLEAN</CODE> is the value that matches a
	* <CODE>Boolean</CODE> value.
	*/
	public static final TypeID BOOLEAN= new TypeID(BOOLEAN_AS_INT);


	/**
	* Enumeration value for <code>DOUBLE</code>.
	*/
	public static final int DOUBLE_AS_INT = 4;


	/**
	* <CODE>DOUBLE</CODE> is the value that matches a
	* <CODE>Double</CODE> value.
	*/
	public static final TypeID DOUBLE= new TypeID(DOUBLE_AS_INT);


	/**
	* Enumeration value for <code>BINARY</code>.
	*/
	public static final int BINARY_AS_INT = 1;


	/**
	* <CODE>BINARY</CODE> is the value that matches a
	* <CODE>byte[]</CODE> value.
	*/
	public static final TypeID BINARY= new TypeID(BINARY_AS_INT);


	/**
	* Enumeration value for <code>STRING</code>.
	*/
	public static final int STRING_AS_INT = 8;


	/**
	* <CODE>STRING</CODE> is the value that matches a
	* <CODE>String</CODE> value.
	*/
	public static final TypeID STRING= new TypeID(STRING_AS_INT);


	/**
	* Enumeration value for <code>DATE</code>.
	*/
	public static final int DATE_AS_INT = 3;


	/**
	* <CODE>DATE</CODE> is the value that matches a
	* <CODE>Date</CODE> value.
	*/
	public static final TypeID DATE= new TypeID(DATE_AS_INT);

	// There is no public constructor that is based on the int value that is
	// mapped to a TypeID item.

	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * Must stay fixed so previously serialized TypeID values still deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Only the int value goes on the stream; the string cache is rebuilt on demand after reading.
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
	 * Resolves to the registered constant so the deserialized object is the same instance as the
	 * static field and == comparisons work.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}
}
