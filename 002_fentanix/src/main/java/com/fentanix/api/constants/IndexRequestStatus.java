package com.fentanix.api.constants;

/**
 * Specifies the current status of an index request.
 */
public final class IndexRequestStatus
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the IndexRequestStatus.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Must precede the constants, which register themselves during class initialisation.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private IndexRequestStatus (int val)
	{
		value = val;
		// Duplicate ints would overwrite earlier entries.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this IndexRequestStatus as a String.
	* @return The IndexRequestStatus as a String.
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
    * Gets an instance of IndexRequestStatus from an int value.
    * @param value An int value.
    * @return A IndexRequestStatus instance.
    */
	public static IndexRequestStatus getInstanceFromInt(int value)
	{
		// Only 0, 1 and 2 are registered; other ints go to ToInstance's handling of a missing key.
		return (IndexRequestStatus)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* Enum corresponding to "NotStarted"
	*/
	public static final int NOT_STARTED_AS_INT = 0;
	/**
	 * Zero is a valid status, so a zero read from a stream resolves to NOT_STARTED.
	 */
	public static final IndexRequestStatus NOT_STARTED = new IndexRequestStatus(NOT_STARTED_AS_INT);

	/**
	* Enum corresponding to "InProgress"
	*/
	public static final int IN_PROGRESS_AS_INT = 1;
	public static final IndexRequestStatus IN_PROGRESS = new IndexRequestStatus(IN_PROGRESS_AS_INT);

	/**
	* Enum corresponding to "Paused"
	*/
	public static final int PAUSED_AS_INT = 2;
	public static final IndexRequestStatus PAUSED = new IndexRequestStatus(PAUSED_AS_INT);


	/**
	 * No default fields; writeObject emits just the int.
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
		// Restores reference identity with the constants after deserialization.
		return getInstanceFromInt(value);
	}


}
