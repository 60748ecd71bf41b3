package com.fentanix.api.constants;

/**
 * Specifies the status of document classification.
 */
public final class DocClassificationStatus
	implements java.io.Serializable
{

	private int value;

	private String string;

	/**
	* The internal representation of the DocClassificationStatus.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	 * Must be initialised before the constants below, since each constructor puts itself into it.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	private DocClassificationStatus (int val)
	{
		value = val;
		// Key is the boxed int; a duplicate value would replace the earlier constant in the map.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns this DocClassificationStatus as a String.
	* @return The DocClassificationStatus as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Computed on first call and cached; not part of the serialized form.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}
	
	
	// ******************************************************************** 
	// Static constructors for transferring from an integer to an instance.
	// ******************************************************************** 
    /**
    * Gets an instance of DocClassificationStatus from an int value.
    * @param value An int value.
    * @return A DocClassificationStatus instance.
    */
	public static DocClassificationStatus getInstanceFromInt(int value)
	{
		// Unknown ints are handled by ToInstance, not here.
		return (DocClassificationStatus)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}
	// ******************************************************************** 
	// end
	// ******************************************************************** 

	/**
	* Document classification has successfully completed.
	*/
	public static final int CLASSIFICATION_COMPLETE_AS_INT = 2;
	public static final DocClassificationStatus CLASSIFICATION_COMPLETE = new DocClassificationStatus(CLASSIFICATION_COMPLETE_AS_INT);

	/**
	* Document classification has failed.
	*/
	public static final int CLASSIFICATION_FAILED_AS_INT = 3;
	public static final DocClassificationStatus CLASSIFICATION_FAILED = new DocClassificationStatus(CLASSIFICATION_FAILED_AS_INT);

	/**
	* The document was not classified.
	*/
	public static final int NOT_CLASSIFIED_AS_INT = 0;
	/**
	 * Value 0 is a real constant here, so a zero read from a stream resolves to NOT_CLASSIFIED.
	 */
	public static final DocClassificationStatus NOT_CLASSIFIED = new DocClassificationStatus(NOT_CLASSIFIED_AS_INT);

	/**
	* Document classification is pending.
	*/
	public static final int CLASSIFICATION_PENDING_AS_INT = 1;
	public static final DocClassificationStatus CLASSIFICATION_PENDING = new DocClassificationStatus(CLASSIFICATION_PENDING_AS_INT);


	/**
	 * No default fields are serialized; only the int written in writeObject travels.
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
		// Returns the canonical instance so deserialized values equal the constants by reference.
		return getInstanceFromInt(value);
	}


}
