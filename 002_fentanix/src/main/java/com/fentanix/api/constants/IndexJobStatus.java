package com.fentanix.api.constants;

/**
 * Specifies the current status of an index job.
 */
public final class IndexJobStatus
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the IndexJobStatus.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Initialised before the constants because each constructor inserts into it.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private IndexJobStatus (int val)
	{
		value = val;
		// Each status value must be unique or the earlier constant becomes unreachable by int.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this IndexJobStatus as a String.
	* @return The IndexJobStatus as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Lazy cache; concurrent first calls may each compute it, with the same result.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of IndexJobStatus from an int value.
    * @param value An int value.
    * @return A IndexJobStatus instance.
    */
	public static IndexJobStatus getInstanceFromInt(int value)
	{
		return (IndexJobStatus)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* Enum corresponding to "Canceled"
	*/
	public static final int CANCELED_AS_INT = 6;
	/**
	 * Values are declared out of numeric order; the ints, not declaration order, are the identity.
	 */
	public static final IndexJobStatus CANCELED = new IndexJobStatus(CANCELED_AS_INT);

	/**
	* Enum corresponding to "Terminated abnormally"
	*/
	public static final int TERMINATED_ABNORMALLY_AS_INT = 3;
	public static final IndexJobStatus TERMINATED_ABNORMALLY = new IndexJobStatus(TERMINATED_ABNORMALLY_AS_INT);

	/**
	* Enum corresponding to "Abort in progress"
	*/
	public static final int ABORT_IN_PROGRESS_AS_INT = 2;
	public static final IndexJobStatus ABORT_IN_PROGRESS = new IndexJobStatus(ABORT_IN_PROGRESS_AS_INT);

	/**
	* Enum corresponding to "Terminated normally"
	*/
	public static final int TERMINATED_NORMALLY_AS_INT = 4;
	public static final IndexJobStatus TERMINATED_NORMALLY = new IndexJobStatus(TERMINATED_NORMALLY_AS_INT);

	/**
	* Enum corresponding to "In progress"
	*/
	public static final int IN_PROGRESS_AS_INT = 1;
	public static final IndexJobStatus IN_PROGRESS = new IndexJobStatus(IN_PROGRESS_AS_INT);

	/**
	* Enum corresponding to "Paused"
	*/
	public static final int PAUSED_AS_INT = 5;
	public static final IndexJobStatus PAUSED = new IndexJobStatus(PAUSED_AS_INT);

	/**
	* Enum corresponding to "Pending"
	*/
	public static final int PENDING_AS_INT = 0;
	/**
	 * Zero maps to PENDING, so a zero read from a stream resolves to it.
	 */
	public static final IndexJobStatus PENDING = new IndexJobStatus(PENDING_AS_INT);


	/**
	 * Only the int is serialized, via writeObject.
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
		// Replaces the read copy with the registered constant.
		return getInstanceFromInt(value);
	}


}
