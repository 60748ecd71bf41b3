package com.fentanix.api.constants;

/**
 * Specifies the type of indexing operation being requested.
 */
public final class IndexingOperation
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the IndexingOperation.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Must be set up before the constants, which put themselves in it.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private IndexingOperation (int val)
	{
		value = val;
		// Values 0 to 3 are registered; a duplicate would replace an entry.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this IndexingOperation as a String.
	* @return The IndexingOperation as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Lazily cached, not serialized.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of IndexingOperation from an int value.
    * @param value An int value.
    * @return A IndexingOperation instance.
    */
	public static IndexingOperation getInstanceFromInt(int value)
	{
		return (IndexingOperation)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* Delete index.
	*/
	public static final int DELETE_AS_INT = 2;
	public static final IndexingOperation DELETE = new IndexingOperation(DELETE_AS_INT);

	/**
	* Update index.
	*/
	public static final int UPDATE_AS_INT = 1;
	public static final IndexingOperation UPDATE = new IndexingOperation(UPDATE_AS_INT);

	/**
	* No indexing change.
	*/
	public static final int NO_OP_AS_INT = 3;
	public static final IndexingOperation NO_OP = new IndexingOperation(NO_OP_AS_INT);

	/**
	* Create index.
	*/
	public static final int CREATE_AS_INT = 0;
	/**
	 * CREATE is 0, so a zero read from a stream resolves to CREATE.
	 */
	public static final IndexingOperation CREATE = new IndexingOperation(CREATE_AS_INT);


	/**
	 * Only the int travels through the stream.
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
		// Returns the canonical constant so == comparisons hold after deserialization.
		return getInstanceFromInt(value);
	}


}
