/*
 * Exposes a link object's properties as typed getters and setters over the inherited property
 * collection, one key per property. Besides the audit strings and dates, Id, name and owner, it
 * holds Head and Tail object references and a replication group reference. Its collections are
 * external replica identities, permissions and active markings as dependent object lists, plus
 * audited events as an independent object set. Changing the class and raising a custom event are
 * handed to static DispatchEntries methods, with this object as the first argument.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class LinkImpl extends IndependentlyPersistableObjectImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.replication.Replicable,com.fentanix.api.core.Subscribable,com.fentanix.api.core.Link 
{
	protected LinkImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.replication.ReplicationGroup get_ReplicationGroup()
	{
		// The stored engine object is cast to ReplicationGroup, so an object of another type fails
		// here with ClassCastException.
		return (com.fentanix.api.replication.ReplicationGroup) this.getProperties().getEngineObjectValue("ReplicationGroup");
	}

	public void set_ReplicationGroup(com.fentanix.api.replication.ReplicationGroup value)
	{
		this.getProperties().putValue("ReplicationGroup", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities()
	{
		// Replica identities are a dependent object list, cast on read to ExternalIdentityList.
		return (com.fentanix.api.collection.ExternalIdentityList) this.getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
	}

	public void set_ExternalReplicaIdentities(com.fentanix.api.collection.ExternalIdentityList value)
	{
		this.getProperties().putValue("ExternalReplicaIdentities", value);
	}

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
		return (com.fentanix.api.collection.EventSet) this.getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	public void set_AuditedEvents(com.fentanix.api.collection.EventSet value)
	{
		this.getProperties().putValue("AuditedEvents", value);
	}

	public java.lang.String get_Owner()
	{
		return this.getProperties().getStringValue("Owner");
	}

	public void set_Owner(java.lang.String value)
	{
		this.getProperties().putValue("Owner", value);
	}

	public com.fentanix.api.collection.AccessPermissionList get_Permissions()
	{
		return (com.fentanix.api.collection.AccessPermissionList) this.getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(com.fentanix.api.collection.AccessPermissionList value)
	{
		this.getProperties().putValue("Permissions", value);
	}

	public com.fentanix.api.collection.ActiveMarkingList get_ActiveMarkings()
	{
		return (com.fentanix.api.collection.ActiveMarkingList) this.getProperties().getDependentObjectListValue("ActiveMarkings");
	}

	public void set_ActiveMarkings(com.fentanix.api.collection.ActiveMarkingList value)
	{
		this.getProperties().putValue("ActiveMarkings", value);
	}

	/**
	 * Head and Tail follow one pattern: read as an engine object and cast to IndependentObject,
	 * and written after a cast to EngineObjectImpl that throws for other implementations and lets
	 * null through.
	 */
	public com.fentanix.api.core.IndependentObject get_Head()
	{
		return (com.fentanix.api.core.IndependentObject) this.getProperties().getEngineObjectValue("Head");
	}

	public void set_Head(com.fentanix.api.core.IndependentObject value)
	{
		this.getProperties().putValue("Head", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public com.fentanix.api.core.IndependentObject get_Tail()
	{
		return (com.fentanix.api.core.IndependentObject) this.getProperties().getEngineObjectValue("Tail");
	}

	public void set_Tail(com.fentanix.api.core.IndependentObject value)
	{
		this.getProperties().putValue("Tail", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public void changeClass(java.lang.String className)
	{
		// Passes this object and the new class name straight to the dispatch entry; nothing in
		// this class checks the name first.
		DispatchEntries.ChangeClass_15(this, className);
	}

	public void raiseEvent(com.fentanix.api.events.CustomEvent customEvent)
	{
		// Uses the same dispatch entry as IndexAreaImpl.raiseEvent, so both classes raise custom
		// events through one path.
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}

	/**
	 * The empty array means this class adds no serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	/**
	 * Matches the value in the sibling classes; changing it stops older serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
