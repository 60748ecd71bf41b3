package com.fentanix.api.constants;

/**
 * Specifies how indexing failures are recorded.
 */
public final class IndexingFailureRecordingLevel
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the IndexingFailureRecordingLevel.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Initialised before the constants so registration during class setup succeeds.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private IndexingFailureRecordingLevel (int val)
	{
		value = val;
		// Only 0 and 1 are registered.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this IndexingFailureRecordingLevel as a String.
	* @return The IndexingFailureRecordingLevel as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Cached once computed; not serialized.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of IndexingFailureRecordingLevel from an int value.
    * @param value An int value.
    * @return A IndexingFailureRecordingLevel instance.
    */
	public static IndexingFailureRecordingLevel getInstanceFromInt(int value)
	{
		return (IndexingFailureRecordingLevel)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* Failures are propagated to the source.
	*/
	public static final int PROPAGATE_TO_SOURCE_AS_INT = 1;
	public static final IndexingFailureRecordingLevel PROPAGATE_TO_SOURCE = new IndexingFailureRecordingLevel(PROPAGATE_TO_SOURCE_AS_INT);

	/**
	* Failures are only logged.
	*/
	public static final int LOG_ONLY_AS_INT = 0;
	/**
	 * Zero is LOG_ONLY, so a zero read from a stream resolves to it.
	 */
	public static final IndexingFailureRecordingLevel LOG_ONLY = new IndexingFailureRecordingLevel(LOG_ONLY_AS_INT);


	/**
	 * Default serialization writes no fields; writeObject writes the int.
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
		// Keeps identity with the two registered constants.
		return getInstanceFromInt(value);
	}


}
