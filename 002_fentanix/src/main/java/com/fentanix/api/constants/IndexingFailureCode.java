package com.fentanix.api.constants;

/**
 * Specifies the failure conditions when indexing a content element.
 */
public final class IndexingFailureCode
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the IndexingFailureCode.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Must be initialised before the constants below register into it.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private IndexingFailureCode (int val)
	{
		value = val;
		// Keys are single codes; a combined value such as 2 | 4 = 6 has no entry.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this IndexingFailureCode as a String.
	* @return The IndexingFailureCode as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of IndexingFailureCode from an int value.
    * @param value An int value.
    * @return A IndexingFailureCode instance.
    */
	public static IndexingFailureCode getInstanceFromInt(int value)
	{
		return (IndexingFailureCode)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* The content was not found.
	*/
	public static final int CONTENT_NOT_FOUND_AS_INT = 8192;
	/**
	 * Each code is a distinct power of two, 1 through 8192, so codes could be OR-ed into one int
	 * without overlap.
	 */
	public static final IndexingFailureCode CONTENT_NOT_FOUND = new IndexingFailureCode(CONTENT_NOT_FOUND_AS_INT);

	/**
	* The content is malformed.
	*/
	public static final int MALFORMED_AS_INT = 16;
	public static final IndexingFailureCode MALFORMED = new IndexingFailureCode(MALFORMED_AS_INT);

	/**
	* The parser extracted no text.
	*/
	public static final int NO_TEXT_EXTRACTED_AS_INT = 64;
	public static final IndexingFailureCode NO_TEXT_EXTRACTED = new IndexingFailureCode(NO_TEXT_EXTRACTED_AS_INT);

	/**
	* The fallback parser was invoked.
	*/
	public static final int FALLBACK_PARSER_INVOKED_AS_INT = 2048;
	public static final IndexingFailureCode FALLBACK_PARSER_INVOKED = new IndexingFailureCode(FALLBACK_PARSER_INVOKED_AS_INT);

	/**
	* The content is encrypted.
	*/
	public static final int ENCRYPTED_AS_INT = 4;
	public static final IndexingFailureCode ENCRYPTED = new IndexingFailureCode(ENCRYPTED_AS_INT);

	/**
	* Conversion is disabled.
	*/
	public static final int CONVERSION_DISABLED_AS_INT = 256;
	public static final IndexingFailureCode CONVERSION_DISABLED = new IndexingFailureCode(CONVERSION_DISABLED_AS_INT);

	/**
	* The content is password protected.
	*/
	public static final int PASSWORD_PROTECTED_AS_INT = 8;
	public static final IndexingFailureCode PASSWORD_PROTECTED = new IndexingFailureCode(PASSWORD_PROTECTED_AS_INT);

	/**
	* Partially indexed content.
	*/
	public static final int PARTIALLY_INDEXED_CONTENT_AS_INT = 512;
	public static final IndexingFailureCode PARTIALLY_INDEXED_CONTENT = new IndexingFailureCode(PARTIALLY_INDEXED_CONTENT_AS_INT);

	/**
	* The content was truncated
	*/
	public static final int TRUNCATED_AS_INT = 2;
	public static final IndexingFailureCode TRUNCATED = new IndexingFailureCode(TRUNCATED_AS_INT);

	/**
	* Malformed xml
	*/
	public static final int MALFORMED_XML_AS_INT = 1024;
	public static final IndexingFailureCode MALFORMED_XML = new IndexingFailureCode(MALFORMED_XML_AS_INT);

	/**
	* A size limit was exceeded.
	*/
	public static final int SIZE_LIMIT_EXCEEDED_AS_INT = 4096;
	public static final IndexingFailureCode SIZE_LIMIT_EXCEEDED = new IndexingFailureCode(SIZE_LIMIT_EXCEEDED_AS_INT);

	/**
	* Other.
	*/
	public static final int OTHER_AS_INT = 1;
	/**
	 * OTHER is 1, the lowest bit.
	 */
	public static final IndexingFailureCode OTHER = new IndexingFailureCode(OTHER_AS_INT);

	/**
	* Unsupported content type
	*/
	public static final int UNSUPPORTED_TYPE_AS_INT = 32;
	public static final IndexingFailureCode UNSUPPORTED_TYPE = new IndexingFailureCode(UNSUPPORTED_TYPE_AS_INT);

	/**
	* The content had an unrecognized encoding.
	*/
	public static final int UNRECOGNIZED_ENCODING_AS_INT = 128;
	public static final IndexingFailureCode UNRECOGNIZED_ENCODING = new IndexingFailureCode(UNRECOGNIZED_ENCODING_AS_INT);


	/**
	 * Only the int is serialized.
	 */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(java.io.ObjectOutputStream s)
		throws java.io.IOException
	{
		s.writeInt(value);
	}

	private void readObject(java.io.ObjectInputStream s)
		throws java.io.IOException
	{
		value = s.readInt();
	}

	private Object readResolve()
		throws java.io.ObjectStreamException
	{
		// Resolves to the registered constant; a combined bit value would not be found in the map.
		return getInstanceFromInt(value);
	}


}
