package com.fentanix.api.constants;

/**
 * Specifies the data type of a filtered property.
 */
public final class FilteredPropertyType
	implements java.io.Serializable 
{

	/**
	 * The mixed-case name is the serialized form and the lookup key, lowercased, for
	 * getInstanceFromString.
	 */
	private java.lang.String value;

	private java.lang.Integer intValue;

	private String string;

	/**
	 * Singleton codes sit in the 100s, list codes in the 200s and the 300s hold ContentData and
	 * wildcards, e.g. LIST_OF_BOOLEAN is 202; these bases are not referenced in this class.
	 */
	private static final int S_BASE = 100;
	private static final int L_BASE = 200;
	private static final int A_BASE = 300;

	/**
	* Retrieves the public representation of the FilteredPropertyType.
	* @return The public representation of the FilteredPropertyType.
	*/
	public java.lang.String getValue() 
	{
		return value;
	}

	/**
	* Retrieves the public representation of the FilteredPropertyType.
	* @return The public representation of the FilteredPropertyType.
	*/
	public java.lang.String getStringValue() 
	{
		return value;
	}

	/**
	* Retrieves the integer representation of the FilteredPropertyType.
	* @return The integer representation of the FilteredPropertyType.
	*/
	public int getIntValue() 
	{
		// Valid only on registered constants; intValue is not serialized, so a raw deserialized
		// copy before readResolve has it null.
		return intValue.intValue();
	}

	/**
	 * Holds two keys per constant, the lowercased name and the boxed int, so string and int keys
	 * share one map; must be initialised before the constants.
	 */
	private static final java.util.Map instances = new java.util.HashMap();


	/**
	* Retrieves a FilteredPropertyType instance, looked up case-insensitively.
	* @param value The public representation of the FilteredPropertyType.
	* @return A FilteredPropertyType instance of the public representation.
	*/
	public static final FilteredPropertyType getInstanceFromString(java.lang.String value) 
	{
		// Lowercases the argument so "singletonstring" and "SingletonString" find the same
		// constant; a null argument throws here before lookup.
		return (FilteredPropertyType)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, value.toLowerCase());
	}

	private FilteredPropertyType(java.lang.String val, int intVal) 
	{
		value = val;
		intValue = new java.lang.Integer(intVal);
		// Names must stay unique ignoring case, or a later constant silently replaces an earlier
		// one.
		instances.put(value.toLowerCase(), this);
		// Integer keys cannot collide with the String keys, but two constants with the same int
		// would.
		instances.put(intValue, this);
	}

	/**
	* Returns a String representation of this FilteredPropertyType.
	* @return The FilteredPropertyType as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}


	/**
	* Binary, Singleton.
	*/
	public static final int SINGLETON_BINARY_AS_INT = 101;
	public final static FilteredPropertyType SINGLETON_BINARY = new FilteredPropertyType("SingletonBinary", SINGLETON_BINARY_AS_INT);

	/**
	* Boolean, Singleton.
	*/
	public static final int SINGLETON_BOOLEAN_AS_INT = 102;
	public final static FilteredPropertyType SINGLETON_BOOLEAN = new FilteredPropertyType("SingletonBoolean", SINGLETON_BOOLEAN_AS_INT);

	/**
	* DateTime, Singleton.
	*/
	public static final int SINGLETON_DATE_AS_INT = 103;
	public final static FilteredPropertyType SINGLETON_DATE = new FilteredPropertyType("SingletonDateTime", SINGLETON_DATE_AS_INT);

	/**
	* Float64, Singleton.
	*/
	public static final int SINGLETON_DOUBLE_AS_INT = 104;
	public final static FilteredPropertyType SINGLETON_DOUBLE = new FilteredPropertyType("SingletonFloat64", SINGLETON_DOUBLE_AS_INT);

	/**
	* Guid (object IDs), Singleton.
	*/
	public static final int SINGLETON_GUID_AS_INT = 105;
	public final static FilteredPropertyType SINGLETON_GUID = new FilteredPropertyType("SingletonId", SINGLETON_GUID_AS_INT);

	/**
	* Integer32 (long), Singleton.
	*/
	public static final int SINGLETON_LONG_AS_INT = 106;
	public final static FilteredPropertyType SINGLETON_LONG = new FilteredPropertyType("SingletonInteger32", SINGLETON_LONG_AS_INT);

	/**
	* String, Singleton.
	*/
	public static final int SINGLETON_STRING_AS_INT = 108;
	/**
	 * String is 108 and Object is 107, so the codes do not follow declaration order; keep each
	 * code paired with its name.
	 */
	public final static FilteredPropertyType SINGLETON_STRING = new FilteredPropertyType("SingletonString", SINGLETON_STRING_AS_INT);

	/**
	* Object, Singleton.
	*/
	public static final int SINGLETON_OBJECT_AS_INT = 107;
	public final static FilteredPropertyType SINGLETON_OBJECT = new FilteredPropertyType("SingletonObject", SINGLETON_OBJECT_AS_INT);

	/**
	* Binary, Multi-valued.
	*/
	public static final int LIST_OF_BINARY_AS_INT = 201;
	public final static FilteredPropertyType LIST_OF_BINARY = new FilteredPropertyType("ListOfBinary", LIST_OF_BINARY_AS_INT);

	/**
	* Boolean, Multi-valued.
	*/
	public static final int LIST_OF_BOOLEAN_AS_INT = 202;
	public final static FilteredPropertyType LIST_OF_BOOLEAN = new FilteredPropertyType("ListOfBoolean", LIST_OF_BOOLEAN_AS_INT);

	/**
	* DateTime, Multi-valued.
	*/
	public static final int LIST_OF_DATE_AS_INT = 203;
	public final static FilteredPropertyType LIST_OF_DATE = new FilteredPropertyType("ListOfDateTime", LIST_OF_DATE_AS_INT);

	/**
	* Float64, Multi-valued.
	*/
	public static final int LIST_OF_DOUBLE_AS_INT = 204;
	public final static FilteredPropertyType LIST_OF_DOUBLE = new FilteredPropertyType("ListOfFloat64", LIST_OF_DOUBLE_AS_INT);

	/**
	* Guid (object IDs), Multi-valued.
	*/
	public static final int LIST_OF_GUID_AS_INT = 205;
	public final static FilteredPropertyType LIST_OF_GUID = new FilteredPropertyType("ListOfId", LIST_OF_GUID_AS_INT);

	/**
	* Integer32 (long), Multi-valued.
	*/
	public static final int LIST_OF_LONG_AS_INT = 206;
	public final static FilteredPropertyType LIST_OF_LONG = new FilteredPropertyType("ListOfInteger32", LIST_OF_LONG_AS_INT);

	/**
	* String, Multi-valued.
	*/
	public static final int LIST_OF_STRING_AS_INT = 208;
	public final static FilteredPropertyType LIST_OF_STRING = new FilteredPropertyType("ListOfString", LIST_OF_STRING_AS_INT);

	/**
	* Object, Multi-valued.
	*/
	public static final int LIST_OF_OBJECT_AS_INT = 207;
	public final static FilteredPropertyType LIST_OF_OBJECT = new FilteredPropertyType("ListOfObject", LIST_OF_OBJECT_AS_INT);

	/**
	* Enumeration, Object.
	*/
	public static final int ENUM_OF_OBJECT_AS_INT = 299;
	public final static FilteredPropertyType ENUM_OF_OBJECT = new FilteredPropertyType("EnumOfObject", ENUM_OF_OBJECT_AS_INT);

	/**
	* ContentData, Object.
	*/
	public static final int CONTENT_DATA_AS_INT = 399;
	public final static FilteredPropertyType CONTENT_DATA = new FilteredPropertyType("ContentData", CONTENT_DATA_AS_INT);

	/**
	* All Singletons, wildcard.
	*/
	public static final int ANY_SINGLETON_AS_INT = 398;
	public final static FilteredPropertyType ANY_SINGLETON = new FilteredPropertyType("Singleton*", ANY_SINGLETON_AS_INT);

	/**
	* All Lists, wildcard.
	*/
	public static final int ANY_LIST_AS_INT = 397;
	public final static FilteredPropertyType ANY_LIST = new FilteredPropertyType("List*", ANY_LIST_AS_INT);

	/**
	* All Singletons and Lists, wildcard.
	*/
	public static final int ANY_AS_INT = 396;
	/**
	 * The literal "*" and names like "Singleton*" are ordinary keys; no pattern matching happens
	 * in this lookup.
	 */
	public final static FilteredPropertyType ANY = new FilteredPropertyType("*", ANY_AS_INT);

	/**
	* All primitive (non-Object) types, wildcard.
	*/
	public static final int ANY_NON_OBJECT_AS_INT = 395;
	public final static FilteredPropertyType ANY_NON_OBJECT = new FilteredPropertyType("!Object", ANY_NON_OBJECT_AS_INT);


	private static final long serialVersionUID = -4846791583317622767L;

	/**
	 * Only the name string is written; intValue and the cached string are restored through
	 * readResolve.
	 */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	private Object readResolve() throws java.io.ObjectStreamException
	{
		// Resolves by name, so renaming a constant breaks reading streams written with the old
		// name.
		return getInstanceFromString(value);
	}

	private void writeObject(java.io.ObjectOutputStream s)
		throws java.io.IOException
	{
		s.writeObject(value);
	}

	private void readObject(java.io.ObjectInputStream s)
		throws Exception
	{
		// The cast fails with ClassCastException if the stream holds something other than a
		// String.
		value = (java.lang.String) s.readObject();
	}


}
