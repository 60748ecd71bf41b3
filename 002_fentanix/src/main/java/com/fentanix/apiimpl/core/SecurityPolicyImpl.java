/*
 * Presents a security policy as typed accessors over the inherited property collection, covering
 * replication settings, audit fields, naming, owner and permissions, audited events, and security
 * templates with the PreserveDirectPermissions flag. Each getter picks the accessor matching the
 * property's kind, which may be string, date, Id, Boolean, engine object, dependent-object list or
 * independent-object set, and casts the result. Each setter stores its argument with putValue
 * under the same key. raiseEvent is the only method that does not touch properties; it hands off
 * to DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.SecurityTemplateList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class SecurityPolicyImpl extends IndependentlyPersistableObjectImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.replication.Replicable, com.fentanix.api.core.Subscribable, com.fentanix.api.security.SecurityPolicy{
	/**
	 * The array is empty, so no fields of this class take part in default serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected SecurityPolicyImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public ReplicationGroup get_ReplicationGroup( )
	{

		return (ReplicationGroup)getProperties( ).getEngineObjectValue("ReplicationGroup");
	}
	public void set_ReplicationGroup( ReplicationGroup ReplicationGroup )
	{

		// The cast to EngineObjectImpl means a ReplicationGroup of another implementation class
		// fails here with ClassCastException, while null passes the cast.
		getProperties( ).putValue("ReplicationGroup", (EngineObjectImpl)ReplicationGroup);

	}
	public ExternalIdentityList get_ExternalReplicaIdentities( )
	{

		return (ExternalIdentityList)getProperties( ).getDependentObjectListValue("ExternalReplicaIdentities");
	}
	public void set_ExternalReplicaIdentities( ExternalIdentityList ExternalReplicaIdentities )
	{

		// This method passes the list straight to putValue without copying or checking it; the
		// same holds for the other list and set setters below.
		getProperties( ).putValue("ExternalReplicaIdentities", ExternalReplicaIdentities);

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
	 * Name and DisplayName are separate keys, so setting one leaves the other unchanged.
	 */
	public String get_Name( )
	{

		return (String)getProperties( ).getStringValue("Name");
	}
	public void set_Name( String Name )
	{

		getProperties( ).putValue("Name", Name);

	}
	public EventSet get_AuditedEvents( )
	{

		// AuditedEvents is the one property here read as an independent-object set;
		// ExternalReplicaIdentities, Permissions, ActiveMarkings and SecurityTemplates are all
		// read as dependent-object lists.
		return (EventSet)getProperties( ).getIndependentObjectSetValue("AuditedEvents");
	}
	public void set_AuditedEvents( EventSet AuditedEvents )
	{

		getProperties( ).putValue("AuditedEvents", AuditedEvents);

	}
	public String get_Owner( )
	{

		return (String)getProperties( ).getStringValue("Owner");
	}
	public void set_Owner( String Owner )
	{

		getProperties( ).putValue("Owner", Owner);

	}
	public AccessPermissionList get_Permissions( )
	{

		return (AccessPermissionList)getProperties( ).getDependentObjectListValue("Permissions");
	}
	public void set_Permissions( AccessPermissionList Permissions )
	{

		getProperties( ).putValue("Permissions", Permissions);

	}
	public ActiveMarkingList get_ActiveMarkings( )
	{

		return (ActiveMarkingList)getProperties( ).getDependentObjectListValue("ActiveMarkings");
	}
	public void set_ActiveMarkings( ActiveMarkingList ActiveMarkings )
	{

		getProperties( ).putValue("ActiveMarkings", ActiveMarkings);

	}
	public String get_DisplayName( )
	{

		return (String)getProperties( ).getStringValue("DisplayName");
	}
	public void set_DisplayName( String DisplayName )
	{

		getProperties( ).putValue("DisplayName", DisplayName);

	}
	public String get_DescriptiveText( )
	{

		return (String)getProperties( ).getStringValue("DescriptiveText");
	}
	public void set_DescriptiveText( String DescriptiveText )
	{

		getProperties( ).putValue("DescriptiveText", DescriptiveText);

	}
	public SecurityTemplateList get_SecurityTemplates( )
	{

		return (SecurityTemplateList)getProperties( ).getDependentObjectListValue("SecurityTemplates");
	}
	public void set_SecurityTemplates( SecurityTemplateList SecurityTemplates )
	{

		getProperties( ).putValue("SecurityTemplates", SecurityTemplates);

	}
	public Boolean get_PreserveDirectPermissions( )
	{

		return (Boolean)getProperties( ).getBooleanValue("PreserveDirectPermissions");
	}
	/**
	 * The boxed Boolean type lets the setter accept null as well as true or false.
	 */
	public void set_PreserveDirectPermissions( Boolean PreserveDirectPermissions )
	{

		getProperties( ).putValue("PreserveDirectPermissions", PreserveDirectPermissions);

	}
	/**
	 * Does nothing but delegate: this policy and customEvent go to DispatchEntries.RaiseEvent_139,
	 * so any checks on the event happen there.
	 */
	public void raiseEvent( CustomEvent customEvent )
	{
		
			DispatchEntries.RaiseEvent_139(this,customEvent);
	}
}
