package com.fentanix.api.constants;

/**
 * Specifies directory structure.
 */
public final class DirectoryStructure
	implements java.io.Serializable
{

	/**
	 * Only the int is written to the stream; every other field is rebuilt from it on read.
	 */
	private int value;

	private String string;

	/**
	* The internal representation of the DirectoryStructure.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Filled by the constructor as each constant below is created, so it must be initialised
	 * before them; moving it below the constants would leave it null at registration.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private DirectoryStructure (int val)
	{
		value = val;
		// Registers this constant for lookup by int; two constants with the same value would leave
		// only the later one reachable.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this DirectoryStructure as a String.
	* @return The DirectoryStructure as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Built lazily and cached; the string is not serialized.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of DirectoryStructure from an int value.
    * @param value An int value.
    * @return A DirectoryStructure instance.
    */
	public static DirectoryStructure getInstanceFromInt(int value)
	{
		// Lookup of a value with no registered constant is left to ToInstance.
		return (DirectoryStructure)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* The DirectoryStructure with a small number of sub-directories.
	*/
	public static final int DIRECTORY_STRUCTURE_SMALL_AS_INT = 94465;
	public static final DirectoryStructure DIRECTORY_STRUCTURE_SMALL = new DirectoryStructure(DIRECTORY_STRUCTURE_SMALL_AS_INT);

	/**
	* The DirectoryStructure with many sub-directories.
	*/
	public static final int DIRECTORY_STRUCTURE_LARGE_AS_INT = 94546;
	public static final DirectoryStructure DIRECTORY_STRUCTURE_LARGE = new DirectoryStructure(DIRECTORY_STRUCTURE_LARGE_AS_INT);


	/**
	 * An empty field list means default serialization writes no fields; writeObject supplies the
	 * int instead.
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
		// Swaps the deserialized copy for the registered constant so identity comparison with ==
		// keeps working.
		return getInstanceFromInt(value);
	}


}
