package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;

/** Specifies whether a document is to be checked in as a new version or an update to the current version. */
public class CheckinType implements Serializable
{
	/**
	 * Two values only: true means a minor version and false a major version, as
	 * getInstanceFromBoolean maps them.
	 */
	private boolean value;
	
	private String string;
    
	private CheckinType(boolean val)
	{
		this.value = val;
	}
	
	public boolean getValue()
	{
        return this.value;
    }
	
	public Boolean getBooleanValue()
	{
        // Returns the shared Boolean constants, so no new Boolean object is created.
        return this.value ? Boolean.TRUE:Boolean.FALSE;
    }
    
    public static CheckinType getInstanceFromBoolean(boolean value)
    {
    	// No lookup map is needed for two values; any boolean maps straight to one of the two
    	// constants.
    	return (value ? MINOR_VERSION : MAJOR_VERSION);
    }
    
	public String toString()
	{
		return (this.string == null) ? (this.string = ToString.toString(this)) : this.string;
	}
	
	/** Creates a minor version contained in the specified document reservation. */
	public static final CheckinType MINOR_VERSION = new CheckinType(true);
    
    /** Creates a major version and removes a document reservation. */
    public static final CheckinType MAJOR_VERSION = new CheckinType(false);
    
	/*****************************************************************************
	 * NOTE: The following code should never be modified
	 ****************************************************************************/
    private static final long serialVersionUID = -4846791583317622767L;
	/**
	 * Empty so that the serial form is only the single boolean written by writeObject.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};

	/**
	 * Returns MINOR_VERSION or MAJOR_VERSION, so == comparisons still work after deserialization.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromBoolean(this.value);
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// Writes one boolean, which readObject reads back in the same order.
		s.writeBoolean(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		this.value = s.readBoolean();
	}

}
