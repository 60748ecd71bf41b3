package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.IsolatedRegion;
import com.fentanix.api.admin.PEConnectionPoint;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class PEConnectionPointImpl extends IndependentlyPersistableObjectImpl implements PEConnectionPoint
{
	/**
	 * @param connection
	 * @param className
	 * @param oa
	 */
	protected PEConnectionPointImpl(Connection connection, String className, ObjectReferenceBase oa) {
		// ObjectFactory looks up this exact constructor signature by reflection; changing it makes
		// the class unsupported.
		super(connection, className, oa);
	}
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID = -4846791583317622768L;
	
	/** @exclude*/ 
	public String get_Creator() 
	{

		return getProperties().getStringValue("Creator");
	}

	/**
	 * Sets Creator, the user who created this object.<br>
	 * 
	 * @return void, none.
	 * @param value String The value to set.
	 */ 
	public void set_Creator(String value) 
	{

		getProperties().putValue("Creator", value);
	}
	
	/** @exclude*/ 
	public Date get_DateCreated() 
	{

		return getProperties().getDateTimeValue("DateCreated");
	}

	/**
	 * Sets DateCreated, the date and time that the object was created.<br>
	 * 
	 * @return void, none.
	 * @param value Date The value to set.
	 */ 
	public void set_DateCreated(Date value) 
	{

		getProperties().putValue("DateCreated", value);
	}
	
	/** @exclude*/ 
	public String get_LastModifier() 
	{

		return getProperties().getStringValue("LastModifier");
	}

	/**
	 * Sets LastModifier, the user who last modified this object.<br>
	 * 
	 * @return void, none.
	 * @param value String The value to set.
	 */ 
	public void set_LastModifier(String value) 
	{

		getProperties().putValue("LastModifier", value);
	}
	
	/** @exclude*/ 
	public Date get_DateLastModified() 
	{

		return getProperties().getDateTimeValue("DateLastModified");
	}

	/**
	 * Sets DateLastModified, the date and time that the object was last modified.<br>
	 * 
	 * @return void, none.
	 * @param value Date The value to set.
	 */ 
	public void set_DateLastModified(Date value) 
	{

		getProperties().putValue("DateLastModified", value);
	}
	
	/** @exclude*/ 
	public Id get_Id() 
	{

		return getProperties().getIdValue("Id");
	}

	/**
	 * Sets Id, the identifier of the object.<br>
	 * 
	 * @return void, none.
	 * @param value Id The value to set.
	 */ 
	public void set_Id(Id value) 
	{

		getProperties().putValue("Id", value);
	}
	
	/** @exclude*/ 
	public String get_Name() 
	{

		return getProperties().getStringValue("Name");
	}

	/**
	 * Sets Name, the name of the object.<br>
	 * 
	 * @return void, none.
	 * @param value String The value to set.
	 */
	public void set_Name(String value) 
	{

		getProperties().putValue("Name", value);
	}
	
	
	/** @exclude*/ 
	public String get_DescriptiveText() 
	{

		return getProperties().getStringValue("DescriptiveText");
	}

	/**
	 * Sets DescriptiveText, a descriptive phrase representing this object.<br>
	 * 
	 * @return void, none.
	 * @param value String The value to set.
	 */ 
	public void set_DescriptiveText(String value) 
	{

		getProperties().putValue("DescriptiveText", value);
	}
	
	/** @exclude*/ 
	public IsolatedRegion get_IsolatedRegion() 
	{

		// The cast fails if the stored value is not an IsolatedRegion.
		return (IsolatedRegion)getProperties().getEngineObjectValue("IsolatedRegion");
	}

	/**
	 * Sets IsolatedRegion, the isolated region of this connection point.<br>
	 * 
	 * @return void, none.
	 * @param value IsolatedRegion The value to set.
	 */ 
	public void set_IsolatedRegion(IsolatedRegion value) 
	{

		// The value must be an EngineObjectImpl, otherwise the cast throws. A null value passes
		// the cast.
		getProperties().putValue("IsolatedRegion", (EngineObjectImpl) value);
	}
}
