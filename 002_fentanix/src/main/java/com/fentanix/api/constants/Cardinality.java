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

/** The cardinality of a property. */
public final class Cardinality implements Serializable
{
	private int value;
	
	private String string;
	/**
	 * Filled in by the constructor, so it reaches its full content only after every constant below
	 * has been initialized.
	 */
	private static final Map instances = new HashMap();
	
	private Cardinality(int value)
	{
		this.value = value;
		instances.put(new Integer(value),this);
	}
	
	public int getValue()
	{
        return value;
    }
	
	public String toString()
	{
		// Computes the name once and caches it in string; string is not written by writeObject,
		// and readResolve replaces the read object anyway.
		return (this.string == null) ? (this.string = ToString.toString(this)) : this.string;
	}
	
	/** All of the values in the Properties collection have the same data type and may have zero or more values. */
	public static final Cardinality ENUM = new Cardinality(1);
    /**
     * ENUM is 1 and LIST is 2, while SINGLE, declared last, is 0; stored ints follow these
     * numbers, not the declaration order.
     */
    public static final int ENUM_AS_INT = 1;
    
    /** A value from a predefined list of values. */
    public static final Cardinality LIST = new Cardinality(2);
    public static final int LIST_AS_INT = 2;
    
    /**
     * One value of the data type specified (not an Array object).
     * Note:	
     * This cardinality is specified only for a Properties collection, not 
     * a property template, property definition, or property description. 
     * In other words, it is specified only for individual property values, not
     * property definitions nor property descriptions.<br>
     * 
     * <b>Security:</b> 
     * A minimum of VIEW access level is required on the property.
	 */
	public static final Cardinality SINGLE = new Cardinality(0);
    public static final int SINGLE_AS_INT = 0;
    

	/*****************************************************************************
	 * NOTE: The following code should never be modified
	 ****************************************************************************/
	public static Cardinality getInstanceFromInt(int value)
	{
		// Maps a stored int to its shared constant; getInstanceFromInt(0) gives SINGLE.
		return (Cardinality)ToInstance.toInstance(instances,new Integer(value));
	}

	private static final ObjectStreamField[] serialPersistentFields = { };
	/**
	 * This serialVersionUID is the same in the other int-valued constant classes here, and
	 * changing it stops older streams from being read.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		this.value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException
	{
		// Replaces the read object with the canonical instance looked up by its int value.
		return getInstanceFromInt(this.value);
	}

}
