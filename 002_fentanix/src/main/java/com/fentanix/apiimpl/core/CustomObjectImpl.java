/*
 * Exposes a custom repository object through typed accessors over a property collection it
 * inherits, plus operations it hands to a dispatch layer. Each getter reads a named entry with a
 * reader that matches its type and casts the result to the interface type. Each setter writes the
 * same name back with putValue, so a getter and setter pair must use the same string. Locking,
 * event raising, deletion marking, security templates and class changes do no work here: each one
 * passes this object and its arguments to a static DispatchEntries method.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmHoldable;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.CmHoldRelationshipSet;
import com.fentanix.api.collection.CmTaskSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Containable;
import com.fentanix.api.core.CustomObject;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.SecurityPolicy;
import com.fentanix.api.util.CmRecoveryBin;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * One instance can stand in for any of these six interfaces, and the accessors here for all of
 * them share one property collection.
 */
public class CustomObjectImpl
    extends IndependentlyPersistableObjectImpl
		implements
			RepositoryObject,
			Containable,
			CmHoldable,
			Replicable,
			Subscribable,
			CustomObject
{
	private static final long serialVersionUID = -4846791583317622768L;
	/**
	 * An empty serialPersistentFields array tells Java serialization that no field declared in
	 * this class is written by default serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
		{};

	// Constructors
	protected CustomObjectImpl(Connection conn,
							   String className,
							   ObjectReferenceBase oa)
	{
		// The constructor keeps nothing itself, because this class declares no instance fields,
		// and it is protected, so only this package or subclasses can create instances.
		super(conn, className, oa);
	}

	// Property Getters and Setters
	@Override
	public ReplicationGroup get_ReplicationGroup()
    {
        // The engine object is narrowed to ReplicationGroup, so an object of another type stored
        // under this name throws ClassCastException here, while a null result stays null.
        return (ReplicationGroup) getProperties().getEngineObjectValue("ReplicationGroup");
    }
	@Override
	public void set_ReplicationGroup(ReplicationGroup value)
    {
        // The cast to EngineObjectImpl requires the argument to be an instance of that
        // implementation class, not just any ReplicationGroup, or the call throws
        // ClassCastException; null passes the cast unchanged.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

	@Override
	public ExternalIdentityList get_ExternalReplicaIdentities()
    {
		// This is read as a dependent object list, whereas the collections such as
		// CmHoldRelationships are read as independent object sets, so the reader must match the
		// kind of collection stored under each name.
		return (ExternalIdentityList) getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
    }
	@Override
	public void set_ExternalReplicaIdentities(ExternalIdentityList value)
    {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

	@Override
	public CmHoldRelationshipSet get_CmHoldRelationships()
    {
        // The result is cast to CmHoldRelationshipSet, so a set of another type under this name
        // throws ClassCastException.
        return (CmHoldRelationshipSet) getProperties().getIndependentObjectSetValue("CmHoldRelationships");
    }
	public void set_CmHoldRelationships(CmHoldRelationshipSet value)
    {
        getProperties().putValue("CmHoldRelationships", value);
    }

	@Override
	public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }
	@Override
	public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

	@Override
	public java.util.Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }
	@Override
	public void set_DateCreated(java.util.Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

	@Override
	public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }
	@Override
	public void set_LastModifier(String value)
    {
		getProperties().putValue("LastModifier", value);
    }

	@Override
	public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }
	@Override
	public void set_DateLastModified(java.util.Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

	@Override
	public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }
	public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

	@Override
	public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }
	public void set_Name(String value)
    {
        getProperties().putValue("Name", value);
    }

	@Override
	public EventSet get_AuditedEvents()
    {
        return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
    }
	public void set_AuditedEvents(EventSet value)
    {
        getProperties().putValue("AuditedEvents", value);
    }

	@Override
	public String get_Owner()
    {
        return getProperties().getStringValue("Owner");
    }
	@Override
	public void set_Owner(String value)
    {
        getProperties().putValue("Owner", value);
    }

	@Override
	public AccessPermissionList get_Permissions()
    {
		return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }
	@Override
	public void set_Permissions(AccessPermissionList value)
    {
        getProperties().putValue("Permissions", value);
    }

	@Override
	public ActiveMarkingList get_ActiveMarkings()
    {
		return (ActiveMarkingList) getProperties().getDependentObjectListValue("ActiveMarkings");
    }
	public void set_ActiveMarkings(ActiveMarkingList value)
    {
        getProperties().putValue("ActiveMarkings", value);
    }

	@Override
	public ReferentialContainmentRelationshipSet get_Containers()
    {
        // Containers is read as an independent object set and cast to
        // ReferentialContainmentRelationshipSet, the same pattern used for Annotations,
        // AuditedEvents and CoordinatedTasks.
        return (ReferentialContainmentRelationshipSet) getProperties().getIndependentObjectSetValue("Containers");
    }
	public void set_Containers(ReferentialContainmentRelationshipSet value)
    {
        getProperties().putValue("Containers", value);
    }

	@Override
	public AnnotationSet get_Annotations()
    {
        return (AnnotationSet) getProperties().getIndependentObjectSetValue("Annotations");
    }
	public void set_Annotations(AnnotationSet value)
    {
        getProperties().putValue("Annotations", value);
    }

	@Override
	public Id get_LockToken()
    {
        return getProperties().getIdValue("LockToken");
    }
	public void set_LockToken(Id value)
    {
        getProperties().putValue("LockToken", value);
    }

	@Override
	public Integer get_LockTimeout()
    {
        // The reader returns an Integer rather than an int, so the result can be null and must be
        // checked before unboxing.
        return getProperties().getInteger32Value("LockTimeout");
    }
	public void set_LockTimeout(Integer value)
    {
		getProperties().putValue("LockTimeout", value);
    }

	@Override
	public String get_LockOwner()
    {
        return getProperties().getStringValue("LockOwner");
    }
	public void set_LockOwner(String value)
    {
		getProperties().putValue("LockOwner", value);
    }

	@Override
	public SecurityPolicy get_SecurityPolicy()
    {
        return (SecurityPolicy) getProperties().getEngineObjectValue("SecurityPolicy");
    }
	@Override
	public void set_SecurityPolicy(SecurityPolicy value)
    {
        getProperties().putValue("SecurityPolicy", (EngineObjectImpl) value);
    }

	@Override
	public CmTaskSet get_CoordinatedTasks()
    {
        return (CmTaskSet) getProperties().getIndependentObjectSetValue("CoordinatedTasks");
    }
	public void set_CoordinatedTasks(CmTaskSet value)
    {
        getProperties().putValue("CoordinatedTasks", value);
    }

	@Override
	public Folder get_SecurityFolder()
    {
        // The engine object is narrowed to Folder; the matching setter casts its argument to
        // EngineObjectImpl, as the ReplicationGroup setter does.
        return (Folder) getProperties().getEngineObjectValue("SecurityFolder");
    }
	@Override
	public void set_SecurityFolder(Folder value)
    {
        getProperties().putValue("SecurityFolder", (EngineObjectImpl) value);
    }

	@Override
	public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions()
    {
        return (InstanceWorkflowSubscriptionSet) getProperties().getIndependentObjectSetValue("WorkflowSubscriptions");
    }
	public void set_WorkflowSubscriptions(InstanceWorkflowSubscriptionSet value)
    {
        getProperties().putValue("WorkflowSubscriptions", value);
    }

	@Override
	public Id get_IndexationId()
    {
        return getProperties().getIdValue("IndexationId");
    }
	public void set_IndexationId(Id value)
    {
        getProperties().putValue("IndexationId", value);
    }

	@Override
	public Integer get_CmIndexingFailureCode()
    {
        return getProperties().getInteger32Value("CmIndexingFailureCode");
    }
	public void set_CmIndexingFailureCode(Integer value)
    {
        getProperties().putValue("CmIndexingFailureCode", value);
    }

	@Override
	public java.util.Date get_CmRetentionDate()
    {
        return getProperties().getDateTimeValue("CmRetentionDate");
    }
	@Override
	public void set_CmRetentionDate(java.util.Date value)
    {
        getProperties().putValue("CmRetentionDate", value);
    }

	public Boolean get_CmIsMarkedForDeletion()
    {
        // The result is a Boolean, not a boolean, so it can be null and must be checked before use
        // in a condition.
        return getProperties().getBooleanValue("CmIsMarkedForDeletion");
    }
	public void set_CmIsMarkedForDeletion(Boolean value)
    {
        getProperties().putValue("CmIsMarkedForDeletion", value);
    }

	// Methods
	@Override
	public void lock(int timeout,
					 String owner)
    {
    	// The timeout and owner are passed through without any check here, so whatever validation
    	// locking has happens inside DispatchEntries.
    	DispatchEntries.Lock_119(this, timeout, owner);
    }

	@Override
	public void raiseEvent(CustomEvent customEvent)
    {
        // The event is forwarded as given, with this object as its source argument.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

	public CmRecoveryItem markForDeletion(CmRecoveryBin bin,
										 String recoveryItemClass)
    {
        // This returns whatever recovery item the dispatch call produces, and nothing here sets
        // CmIsMarkedForDeletion itself.
        return DispatchEntries.MarkForDeletion_173(this, bin, recoveryItemClass);
    }

	@Override
	public Boolean isLocked()
    {
        // The answer comes from the dispatch layer rather than from the LockToken or LockOwner
        // properties held locally.
        return DispatchEntries.IsLocked_122(this);
    }

	@Override
	public void updateLock(long timeout)
    {
		// This takes a long timeout while lock takes an int, and the value is passed on without
		// conversion.
		DispatchEntries.UpdateLock_121(this, timeout);
    }

	@Override
	public void applySecurityTemplate(Id applyStateId)
    {
		// The apply-state id is forwarded as given, with no check against SecurityPolicy.
		DispatchEntries.ApplySecurityTemplate_135(this, applyStateId);
    }

	@Override
	public void unlock()
    {
        DispatchEntries.Unlock_120(this);
    }

	@Override
	public void changeClass(String className)
    {
        // Only the new class name string is forwarded, and the className given to the constructor
        // is not touched here.
        DispatchEntries.ChangeClass_15(this, className);
    }

	@Override
	public ReferentialContainmentRelationship get_SecurityParent()
    {
        // The engine object is narrowed to ReferentialContainmentRelationship; any other stored
        // type throws ClassCastException.
        return (ReferentialContainmentRelationship) getProperties().getEngineObjectValue("SecurityParent");
    }
	@Override
	public void set_SecurityParent(ReferentialContainmentRelationship value)
    {
        // Unlike the other object-valued setters, there is no cast to EngineObjectImpl here, so
        // overload resolution for putValue uses the interface type
        // ReferentialContainmentRelationship.
        getProperties().putValue("SecurityParent", value);
    }

}
