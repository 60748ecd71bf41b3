/*
 * Gives typed access to an index area's properties: each get_/set_ pair reads or writes one named
 * entry in the property collection returned by the inherited getProperties(). Collections and
 * object references are cast to their API interfaces on read, and a Site reference is cast to
 * EngineObjectImpl on write. ResourceStatus is stored as a 32-bit integer and turned into a
 * ResourceStatus constant on read, with null passed through in both directions. Raising a custom
 * event is handed to a static dispatch entry with this object as the target.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexAreaImpl extends IndependentlyPersistableObjectImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.core.Subscribable,com.fentanix.api.admin.IndexArea 
{
	/**
	 * Protected, so only subclasses and code in this package can create one; all three arguments
	 * pass unchanged to the superclass, which supplies the property collection the accessors use.
	 */
	protected IndexAreaImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	/**
	 * Each getter and setter pair uses the same string key; renaming the key in only one of them
	 * would make reads and writes refer to different entries.
	 */
	public java.lang.String get_Creator()
	{
		return this.getProperties().getStringValue("Creator");
	}

	public void set_Creator(java.lang.String value)
	{
		this.getProperties().putValue("Creator", value);
	}

	public java.util.Date get_DateCreated()
	{
		return this.getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(java.util.Date value)
	{
		this.getProperties().putValue("DateCreated", value);
	}

	public java.lang.String get_LastModifier()
	{
		return this.getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(java.lang.String value)
	{
		this.getProperties().putValue("LastModifier", value);
	}

	public java.util.Date get_DateLastModified()
	{
		return this.getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(java.util.Date value)
	{
		this.getProperties().putValue("DateLastModified", value);
	}

	public com.fentanix.api.util.Id get_Id()
	{
		return this.getProperties().getIdValue("Id");
	}

	public void set_Id(com.fentanix.api.util.Id value)
	{
		this.getProperties().putValue("Id", value);
	}

	public java.lang.String get_Name()
	{
		return this.getProperties().getStringValue("Name");
	}

	public void set_Name(java.lang.String value)
	{
		this.getProperties().putValue("Name", value);
	}

	public com.fentanix.api.collection.EventSet get_AuditedEvents()
	{
		// The stored set is cast to EventSet, so a value of another type fails here with
		// ClassCastException rather than later in the caller.
		return (com.fentanix.api.collection.EventSet) this.getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	public void set_AuditedEvents(com.fentanix.api.collection.EventSet value)
	{
		this.getProperties().putValue("AuditedEvents", value);
	}

	public com.fentanix.api.collection.AccessPermissionList get_Permissions()
	{
		return (com.fentanix.api.collection.AccessPermissionList) this.getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(com.fentanix.api.collection.AccessPermissionList value)
	{
		this.getProperties().putValue("Permissions", value);
	}

	public java.lang.String get_DisplayName()
	{
		return this.getProperties().getStringValue("DisplayName");
	}

	public void set_DisplayName(java.lang.String value)
	{
		this.getProperties().putValue("DisplayName", value);
	}

	public java.lang.String get_DescriptiveText()
	{
		return this.getProperties().getStringValue("DescriptiveText");
	}

	public void set_DescriptiveText(java.lang.String value)
	{
		this.getProperties().putValue("DescriptiveText", value);
	}

	public com.fentanix.api.constants.ResourceStatus get_ResourceStatus()
	{
		// Read as a boxed Integer so a null value stays null instead of becoming 0; a stored 3,
		// for example, is unboxed and passed to getInstanceFromInt(3).
		Integer statusValue = this.getProperties().getInteger32Value("ResourceStatus");
		if (statusValue == null)
		{
			return null;
		}
		else
		{
			return com.fentanix.api.constants.ResourceStatus.getInstanceFromInt(statusValue);
		}
	}

	public void set_ResourceStatus(com.fentanix.api.constants.ResourceStatus value)
	{
		if (value == null)
		{
			// The cast gives the null a static Integer type, so it goes through the same putValue
			// form as the non-null branch below.
			this.getProperties().putValue("ResourceStatus", (Integer)null);
		}
		else
		{
			// Stores the constant's int form; a status whose getValue() is 3 is written as Integer
			// 3 and read back through the branch in the getter above.
			this.getProperties().putValue("ResourceStatus", new Integer(value.getValue()));
		}
	}

	public com.fentanix.api.admin.Site get_Site()
	{
		return (com.fentanix.api.admin.Site) this.getProperties().getEngineObjectValue("Site");
	}

	public void set_Site(com.fentanix.api.admin.Site value)
	{
		// A Site implementation that is not an EngineObjectImpl makes this cast throw
		// ClassCastException; null passes the cast and is stored as null.
		this.getProperties().putValue("Site", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public void raiseEvent(com.fentanix.api.events.CustomEvent customEvent)
	{
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}

	/**
	 * Under Java serialization an empty serialPersistentFields array means this class declares no
	 * serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	/**
	 * Changing this value stops previously serialized instances from deserializing; the other
	 * classes alongside use the same value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
