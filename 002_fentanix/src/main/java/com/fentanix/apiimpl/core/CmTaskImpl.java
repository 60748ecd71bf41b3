/*
 * Represents a task object that can be replicated, subscribed to and persisted on its own, storing
 * every attribute in the property collection from getProperties() under the name of its accessor.
 * Dependent lists such as permissions and markings are read with getDependentObjectListValue.
 * Related sets such as audited events and task relationships are read with
 * getIndependentObjectSetValue, and single references with getEngineObjectValue, each cast to its
 * interface type. TaskState goes through an integer in both directions. The three action methods
 * at the end do no work here and hand this object and their argument to DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.CmTaskRelationshipSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.TaskState;
import com.fentanix.api.core.CmTask;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Containable;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmTaskImpl extends IndependentlyPersistableObjectImpl 
						implements RepositoryObject, Replicable, Subscribable, CmTask 
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmTaskImpl(Connection CONN, 
						 String PARENT_CLASS_NAME, 
						 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	/**
	 * The replication group comes back as a generic engine object and is cast; setting it needs an
	 * EngineObjectImpl, as the cast in the setter enforces.
	 */
	public ReplicationGroup get_ReplicationGroup()
	{
		return (ReplicationGroup)getProperties().getEngineObjectValue("ReplicationGroup");
	}

	public void set_ReplicationGroup(ReplicationGroup ReplicationGroup)
	{
		getProperties().putValue("ReplicationGroup", (EngineObjectImpl)ReplicationGroup);
	}

	public ExternalIdentityList get_ExternalReplicaIdentities()
	{
		// Dependent lists are read through the list accessor and cast to the specific list
		// interface. The setter stores the list object via putValue with no cast.
		return (ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
	}

	public void set_ExternalReplicaIdentities(ExternalIdentityList ExternalReplicaIdentities)
	{
		getProperties().putValue("ExternalReplicaIdentities", ExternalReplicaIdentities);
	}

	public String get_Creator()
	{
		return getProperties().getStringValue("Creator");
	}

	public void set_Creator(String Creator)
	{
		getProperties().putValue("Creator", Creator);
	}

	public Date get_DateCreated()
	{
		return getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(Date DateCreated)
	{
		getProperties().putValue("DateCreated", DateCreated);
	}

	public String get_LastModifier()
	{
		return getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(String LastModifier)
	{
		getProperties().putValue("LastModifier", LastModifier);
	}

	public Date get_DateLastModified()
	{
		return getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(Date DateLastModified)
	{
		getProperties().putValue("DateLastModified", DateLastModified);
	}

	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id Id)
	{
		getProperties().putValue("Id", Id);
	}

	public String get_Name()
	{
		return getProperties().getStringValue("Name");
	}

	public void set_Name(String Name)
	{
		getProperties().putValue("Name", Name);
	}

	public EventSet get_AuditedEvents()
	{
		// Audited events are a set of independent objects, not a dependent list, so they use the
		// set accessor.
		return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	public void set_AuditedEvents(EventSet AuditedEvents)
	{
		getProperties().putValue("AuditedEvents", AuditedEvents);
	}

	public String get_Owner()
	{
		return getProperties().getStringValue("Owner");
	}

	public void set_Owner(String Owner)
	{
		getProperties().putValue("Owner", Owner);
	}

	public AccessPermissionList get_Permissions()
	{
		return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(AccessPermissionList Permissions)
	{
		getProperties().putValue("Permissions", Permissions);
	}

	public ActiveMarkingList get_ActiveMarkings()
	{
		return (ActiveMarkingList)getProperties().getDependentObjectListValue("ActiveMarkings");
	}

	public void set_ActiveMarkings(ActiveMarkingList ActiveMarkings)
	{
		getProperties().putValue("ActiveMarkings", ActiveMarkings);
	}

	/**
	 * Null stays null; any other integer maps to a TaskState through getInstanceFromInt. For
	 * example, a constant written with getValue() 4 is read back from getInstanceFromInt(4).
	 */
	public TaskState get_TaskState()
	{
		Integer integerValue = getProperties().getInteger32Value("TaskState");
		if(integerValue == null)
		{
			return null;
		}
		return TaskState.getInstanceFromInt(integerValue);
	}

	public void set_TaskState(TaskState TaskState)
	{
		if(TaskState == null) 
		{ 
			// The Integer cast steers null to the Integer overload of putValue, clearing the
			// state.
			getProperties().putValue("TaskState", (Integer)null);
		}
		else 
		{ 
			getProperties().putValue("TaskState", new Integer(TaskState.getValue()));
		}
	}

	/**
	 * The coordinator is any Containable, cast from the stored engine object. The setter casts to
	 * EngineObjectImpl and throws ClassCastException for another implementation.
	 */
	public Containable get_Coordinator()
	{
		return (Containable)getProperties().getEngineObjectValue("Coordinator");
	}

	public void set_Coordinator(Containable Coordinator)
	{
		getProperties().putValue("Coordinator", (EngineObjectImpl)Coordinator);
	}

	/**
	 * Successors and Predecessors are separate relationship sets under their own names; nothing
	 * here keeps one in step with the other.
	 */
	public CmTaskRelationshipSet get_Successors()
	{
		return (CmTaskRelationshipSet)getProperties().getIndependentObjectSetValue("Successors");
	}

	public void set_Successors(CmTaskRelationshipSet Successors)
	{
		getProperties().putValue("Successors", Successors);
	}

	public CmTaskRelationshipSet get_Predecessors()
	{
		return (CmTaskRelationshipSet)getProperties().getIndependentObjectSetValue("Predecessors");
	}

	public void set_Predecessors(CmTaskRelationshipSet Predecessors)
	{
		getProperties().putValue("Predecessors", Predecessors);
	}

	public String get_PreCondition()
	{
		return getProperties().getStringValue("PreCondition");
	}

	public void set_PreCondition(String PreCondition)
	{
		getProperties().putValue("PreCondition", PreCondition);
	}

	public String get_PostCondition()
	{
		return getProperties().getStringValue("PostCondition");
	}

	public void set_PostCondition(String PostCondition)
	{
		getProperties().putValue("PostCondition", PostCondition);
	}

	/**
	 * Start and completion dates are independent entries; no ordering between them, or with
	 * TaskState, is checked here.
	 */
	public Date get_DateStarted()
	{
		return getProperties().getDateTimeValue("DateStarted");
	}

	public void set_DateStarted(Date DateStarted)
	{
		getProperties().putValue("DateStarted", DateStarted);
	}

	public Date get_DateCompleted()
	{
		return getProperties().getDateTimeValue("DateCompleted");
	}

	public void set_DateCompleted(Date DateCompleted)
	{
		getProperties().putValue("DateCompleted", DateCompleted);
	}

	public String get_LastFailureReason()
	{
		return getProperties().getStringValue("LastFailureReason");
	}

	public void set_LastFailureReason(String LastFailureReason)
	{
		getProperties().putValue("LastFailureReason", LastFailureReason);
	}

	/**
	 * Delegates the class change to DispatchEntries with this object and the new class name, so
	 * its effect is decided there, not by the properties above.
	 */
	public void changeClass(String className)
	{
		DispatchEntries.ChangeClass_15(this, className);
	}

	/**
	 * Passes the lifecycle flags to DispatchEntries along with this object; TaskState is neither
	 * read nor written here.
	 */
	public void changeState(LifecycleChangeFlags flags)
	{
		DispatchEntries.ChangeState_77(this, flags);
	}

	/**
	 * Hands the custom event to DispatchEntries together with this task and returns nothing, so
	 * any outcome is seen only through that call.
	 */
	public void raiseEvent(CustomEvent customEvent)
	{
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}
}
