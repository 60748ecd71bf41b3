/*
 * Models a server instance as typed accessors over the inherited property collection, covering
 * audit fields, Id and Name, a VirtualServer reference, subsystem configurations and host names.
 * Getters choose the accessor by kind (string, date, Id, engine object, dependent-object list or
 * string list) and cast the result. Setters store with putValue under the same key, and nothing is
 * held in fields of this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VirtualServer;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class ServerInstanceImpl extends IndependentlyPersistableObjectImpl implements com.fentanix.api.admin.ServerInstance{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected ServerInstanceImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public String get_Creator( )
	{

		return (String)getProperties( ).getStringValue("Creator");
	}
	public void set_Creator( String Creator )
	{

		getProperties( ).putValue("Creator", Creator);

	}
	public Date get_DateCreated( )
	{

		return (Date)getProperties( ).getDateTimeValue("DateCreated");
	}
	public void set_DateCreated( Date DateCreated )
	{

		getProperties( ).putValue("DateCreated", DateCreated);

	}
	public String get_LastModifier( )
	{

		return (String)getProperties( ).getStringValue("LastModifier");
	}
	public void set_LastModifier( String LastModifier )
	{

		getProperties( ).putValue("LastModifier", LastModifier);

	}
	public Date get_DateLastModified( )
	{

		return (Date)getProperties( ).getDateTimeValue("DateLastModified");
	}
	public void set_DateLastModified( Date DateLastModified )
	{

		getProperties( ).putValue("DateLastModified", DateLastModified);

	}
	public Id get_Id( )
	{

		return (Id)getProperties( ).getIdValue("Id");
	}
	public void set_Id( Id Id )
	{

		getProperties( ).putValue("Id", Id);

	}
	/**
	 * Name is its own key, read and written independently of Id and of the audit fields above.
	 */
	public String get_Name( )
	{

		return (String)getProperties( ).getStringValue("Name");
	}
	public void set_Name( String Name )
	{

		getProperties( ).putValue("Name", Name);

	}
	public VirtualServer get_VirtualServer( )
	{

		return (VirtualServer)getProperties( ).getEngineObjectValue("VirtualServer");
	}
	public void set_VirtualServer( VirtualServer VirtualServer )
	{

		// The VirtualServer is cast to EngineObjectImpl first; null passes, but an implementation
		// of another class throws ClassCastException.
		getProperties( ).putValue("VirtualServer", (EngineObjectImpl)VirtualServer);

	}
	public SubsystemConfigurationList get_SubsystemConfigurations( )
	{

		// Subsystem configurations are held as a dependent-object list, whereas VirtualServer is
		// read as a single engine object.
		return (SubsystemConfigurationList)getProperties( ).getDependentObjectListValue("SubsystemConfigurations");
	}
	public void set_SubsystemConfigurations( SubsystemConfigurationList SubsystemConfigurations )
	{

		getProperties( ).putValue("SubsystemConfigurations", SubsystemConfigurations);

	}
	public StringList get_HostNames( )
	{

		// HostNames is the only property in this class read with getStringListValue; the setter
		// passes the StringList straight to putValue without copying it.
		return (StringList)getProperties( ).getStringListValue("HostNames");
	}
	public void set_HostNames( StringList HostNames )
	{

		getProperties( ).putValue("HostNames", HostNames);

	}
}
