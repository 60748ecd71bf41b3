package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The <code>PublishingStatus</code> type indicates the current status of publication activity on a 
 * given publication-class object (the <b>PublicationStatus</b> property on the metadata object).
 * 
 */
public final class PublishingStatus implements Serializable
{
	private int value;
    private String string;
    
    /**
     * The map is created before any constant below, because each constructor puts itself into it.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
	private PublishingStatus(int value)
	{
		this.value = value;
        // Registration by value lets both lookup and deserialization return this exact object.
        instances.put(new Integer(value), this);
	}

    /**
     * Gets the int value for the property.
     *
     * @return Int value for the property
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Gets the string representation for this value, which is the constant name. The constant name
     * is the static instance name of the instance that is enumerated.
     * 
     * @return The constant name for the current constant value.
     */
	public String toString()
	{
	    // This is an unsynchronized lazy cache. Duplicate computation under a race is harmless
	    // because the result is the same.
	    if( string == null ) // get ConstantName without synchronization on instance
	        string = ToString.toString(this);
	    return string;
	}
	
	/**
	 * Indicates that there were publishing errors associated with the object.
	 */
	public final static PublishingStatus PUBLISHING_IN_ERROR = new PublishingStatus(3);
	/**
	 * The integer value of the <b>PUBLISHING_IN_ERROR</b> constant.
	 */
	public final static int PUBLISHING_IN_ERROR_AS_INT = 3;
	
	/**
	 * Indicates that the object is undergoing publishing.
	 */
	public final static PublishingStatus PUBLISHING_IN_WORK = new PublishingStatus(2);
	/**
	 * The integer value of the <b>PUBLISHING_IN_WORK</b> constant.
	 */
	public final static int PUBLISHING_IN_WORK_AS_INT = 2;
    
	/**
	 * Indicates that the object is being deleted.
	 */
	public final static int PUBLISHING_DELETING_AS_INT = 5;
    
	/**
	 * Indicates that the object is being deleted.
	 */
	public final static PublishingStatus PUBLISHING_DELETING = new PublishingStatus(PUBLISHING_DELETING_AS_INT);

    /**
     * Indicates that a publish has been completed on the object.
     */
    public final static PublishingStatus PUBLISHING_COMPLETE = new PublishingStatus(4);
    /**
     * The integer value of the <b>PUBLISHING_COMPLETE</b> constant.
     */
    public final static int PUBLISHING_COMPLETE_AS_INT = 4;

	/**
	 * Indicates that the publishing queue contains an entry for the object.
	 */
	public final static PublishingStatus PUBLISHING_IN_QUEUE = new PublishingStatus(1);
	/**
	 * The integer value of the <b>PUBLISHING_IN_QUEUE</b> constant.
	 */
	public final static int PUBLISHING_IN_QUEUE_AS_INT = 1;
	
    /**
     * Get instance from given value. 
     *
     * @param value integer value
     * @return PublishingStatus enum type instance
     */
	public static PublishingStatus getInstanceFromInt( int value)
	{
        // This maps a stored int back to its constant, for example 4 to PUBLISHING_COMPLETE.
        return (PublishingStatus)ToInstance.toInstance(instances, new Integer(value));
	}
	
    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * @serialData int value for the property 
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // The single int written here must correspond to the read in readObject.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws ObjectStreamException
    {
        // This returns the registered instance, so identity comparisons survive serialization.
        return getInstanceFromInt(value);
    }
}
