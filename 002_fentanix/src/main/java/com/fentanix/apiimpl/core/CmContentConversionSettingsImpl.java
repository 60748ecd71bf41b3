/*
 * Implements content conversion settings as typed accessors over the property collection inherited
 * from IndependentlyPersistableObjectImpl. Plain values such as strings, dates, ids and booleans
 * are read with matching typed getters. The replication group is an engine object; replica
 * identities, permissions and active markings are dependent-object lists; audited events are an
 * independent object set. Each of these is cast to its API type on read. Raising custom events and
 * changing class go to static DispatchEntries entry points, with this object as the first
 * argument.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmContentConversionSettings;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmContentConversionSettingsImpl
		extends IndependentlyPersistableObjectImpl
		implements RepositoryObject, Subscribable, CmContentConversionSettings
{
	protected CmContentConversionSettingsImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
	@Override
	public ReplicationGroup get_ReplicationGroup()
	{
		// A stored engine object that is not a ReplicationGroup makes this cast throw
		// ClassCastException.
		return (ReplicationGroup) getProperties().getEngineObjectValue(
				"ReplicationGroup");
	}

	@Override
	public void set_ReplicationGroup(ReplicationGroup dataValue)
	{
		// The group must be an EngineObjectImpl or the cast throws before putValue runs; null
		// passes.
		getProperties().putValue("ReplicationGroup", 
				(EngineObjectImpl) dataValue);
	}

	@Override
	public ExternalIdentityList get_ExternalReplicaIdentities()
	{
		// The dependent-object list is cast to ExternalIdentityList, so a list of another type
		// under this key fails here.
		return (ExternalIdentityList) getProperties()
				.getDependentObjectListValue("ExternalReplicaIdentities");
	}

	@Override
	public void set_ExternalReplicaIdentities(ExternalIdentityList dataValue)
	{
		getProperties().putValue("ExternalReplicaIdentities", 
				dataValue);
	}

	@Override
	public String get_Creator()
	{
		return getProperties().getStringValue("Creator");
	}

	@Override
	public void set_Creator(String dataValue)
	{
		getProperties().putValue("Creator", dataValue);
	}

	@Override
	public Date get_DateCreated()
	{
		return getProperties().getDateTimeValue("DateCreated");
	}

	@Override
	public void set_DateCreated(Date dataValue)
	{
		getProperties().putValue("DateCreated", dataValue);
	}

	@Override
	public String get_LastModifier()
	{
		return getProperties().getStringValue("LastModifier");
	}

	@Override
	public void set_LastModifier(String dataValue)
	{
		getProperties().putValue("LastModifier", dataValue);
	}

	@Override
	public Date get_DateLastModified()
	{
		return getProperties().getDateTimeValue("DateLastModified");
	}

	@Override
	public void set_DateLastModified(Date dataValue)
	{
		getProperties().putValue("DateLastModified", dataValue);
	}

	@Override
	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id dataValue)
	{
		getProperties().putValue("Id", dataValue);
	}

	@Override
	public EventSet get_AuditedEvents()
	{
		// The independent object set is cast to EventSet; any other set type throws
		// ClassCastException.
		return (EventSet) getProperties().getIndependentObjectSetValue(
				"AuditedEvents");
	}

	public void set_AuditedEvents(EventSet dataValue)
	{
		getProperties().putValue("AuditedEvents", dataValue);
	}

	@Override
	public String get_Owner()
	{
		return getProperties().getStringValue("Owner");
	}

	@Override
	public void set_Owner(String dataValue)
	{
		getProperties().putValue("Owner", dataValue);
	}

	@Override
	public AccessPermissionList get_Permissions()
	{
		// Permissions come back as a dependent-object list cast to AccessPermissionList.
		return (AccessPermissionList) getProperties().getDependentObjectListValue(
				"Permissions");
	}

	@Override
	public void set_Permissions(AccessPermissionList dataValue)
	{
		getProperties().putValue("Permissions", dataValue);
	}

	@Override
	public ActiveMarkingList get_ActiveMarkings()
	{
		// Active markings are also a dependent-object list, cast to ActiveMarkingList.
		return (ActiveMarkingList) getProperties().getDependentObjectListValue(
				"ActiveMarkings");
	}

	public void set_ActiveMarkings(ActiveMarkingList dataValue)
	{
		getProperties().putValue("ActiveMarkings", dataValue);
	}

	@Override
	public String get_DisplayName()
	{
		return getProperties().getStringValue("DisplayName");
	}

	@Override
	public void set_DisplayName(String dataValue)
	{
		getProperties().putValue("DisplayName", dataValue);
	}

	@Override
	public Boolean get_CmIsMarkedForDeletion()
	{
		return getProperties().getBooleanValue(
				"CmIsMarkedForDeletion");
	}

	public void set_CmIsMarkedForDeletion(Boolean dataValue)
	{
		getProperties().putValue("CmIsMarkedForDeletion", dataValue);
	}

	@Override
	public String get_CmOutputContentType()
	{
		return getProperties().getStringValue(
				"CmOutputContentType");
	}

	public void set_CmOutputContentType(String dataValue)
	{
		getProperties().putValue("CmOutputContentType", dataValue);
	}


	/**
	 * Hands this object and the event to DispatchEntries.RaiseEvent_139; nothing else happens
	 * locally.
	 */
	@Override
	public void raiseEvent(CustomEvent customEvent)
	{
		// Invokes the DispatchEntries method call
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}

	/**
	 * Forwards this object and the symbolic class name to DispatchEntries.ChangeClass_15 without
	 * checking the name.
	 */
	@Override
	public void changeClass(String symbolicClassName)
	{
		// Invokes the DispatchEntries method call
		DispatchEntries.ChangeClass_15(this, symbolicClassName);
	}


	//****
	// Serialization
	//****
	private static final ObjectStreamField[] serialPersistentFields = {};
	/**
	 * An empty serialPersistentFields array keeps this class's fields out of default
	 * serialization; changing serialVersionUID breaks reading of earlier streams.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
