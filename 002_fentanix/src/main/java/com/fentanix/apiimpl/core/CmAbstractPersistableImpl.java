package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.CmAbstractPersistable;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** 
 * This is the object implementation of a CmAbstractPersistable. 
 */
public class CmAbstractPersistableImpl
extends IndependentlyPersistableObjectImpl
implements CmAbstractPersistable, RepositoryObject, Replicable, Subscribable
{
	private static final long serialVersionUID = -4846791583317622768L;

	/** @serialField */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
	 * Creates a new instance of CmAbstractPersistableImpl
	 */
    protected CmAbstractPersistableImpl(Connection con, String objectType, ObjectReferenceBase objRef)
    {
        // All of the replication, audit and security properties below live in the shared property
        // cache.
        super(con, objectType, objRef);
    }
	
    /**
     * The ReplicationGroup of the object. Replication groups are containers for replicable objects.
     * @return value of ReplicationGroup
     */
    public ReplicationGroup get_ReplicationGroup()
    {
        return ((ReplicationGroup)getProperties().getEngineObjectValue("ReplicationGroup"));
    }

    public void set_ReplicationGroup(ReplicationGroup value)
    {
        // The cast requires an EngineObjectImpl; other ReplicationGroup implementations fail with
        // ClassCastException.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

    /**
     * This property holds a collection of ExternalIdentity objects for this Replicable.
     * @return value of ExternalReplicaIdentities
     */
    public ExternalIdentityList get_ExternalReplicaIdentities()
    {
        return ((ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities"));
    }

    public void set_ExternalReplicaIdentities(ExternalIdentityList value)
    {
        getProperties().putValue("ExternalReplicaIdentities", (ExternalIdentityList) value);
    }

    /**
     * The name of the user who created this object.
     * @return value of Creator
     */
    public String get_Creator()
    {
        return ((String)getProperties().getStringValue("Creator"));
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", (String) value);
    }

    /**
     * The date and time that this object was created.
     * @return value of DateCreated
     */
    public Date get_DateCreated()
    {
        // Date values are passed through as-is.
        return ((Date)getProperties().getDateTimeValue("DateCreated"));
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", (Date) value);
    }

    /**
     * The name of the user who last modified this object.
     * @return value of LastModifier
     */
    public String get_LastModifier()
    {
        return ((String)getProperties().getStringValue("LastModifier"));
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", (String) value);
    }

    /**
     * The date and time that this object was last modified.
     * @return value of DateLastModified
     */
    public Date get_DateLastModified()
    {
        return ((Date)getProperties().getDateTimeValue("DateLastModified"));
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", (Date) value);
    }

    /**
     * Returns the unique identifier for the object.
     * @return The value of the id property.
     */
    public Id get_Id()
    {
        return ((Id)getProperties().getIdValue("Id"));
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", (Id) value);
    }

    /**
     * Returns the name of this object.
     * @return The value of the name property.
     */
    public String get_Name()
    {
        return ((String)getProperties().getStringValue("Name"));
    }

    public void set_Name(String value)
    {
        getProperties().putValue("Name", (String) value);
    }

    public EventSet get_AuditedEvents()
    {
        // Audited events are an independent-object set, read through a different accessor from the
        // dependent lists such as Permissions.
        return ((EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents"));
    }

    public void set_AuditedEvents(EventSet value)
    {
        getProperties().putValue("AuditedEvents", (EventSet) value);
    }

    /**
     * The name of the user or group who owns this object.
     * @return value of Owner
     */
    public String get_Owner()
    {
        return ((String)getProperties().getStringValue("Owner"));
    }

    public void set_Owner(String value)
    {
        getProperties().putValue("Owner", (String) value);
    }

    /**
     * The access permissions of this object.
     * @return value of Permissions
     */
    public AccessPermissionList get_Permissions()
    {
        // Permissions is a dependent-object list and is null when not fetched.
        return ((AccessPermissionList)getProperties().getDependentObjectListValue("Permissions"));
    }

    public void set_Permissions(AccessPermissionList value)
    {
        getProperties().putValue("Permissions", (AccessPermissionList) value);
    }

    /**
     * Collection of ActiveMarking objects that apply to an object.
     * @return value of ActiveMarkings
     */
    public ActiveMarkingList get_ActiveMarkings()
    {
        return ((ActiveMarkingList)getProperties().getDependentObjectListValue("ActiveMarkings"));
    }

    public void set_ActiveMarkings(ActiveMarkingList value)
    {
        getProperties().putValue("ActiveMarkings", (ActiveMarkingList) value);
    }

    /**
     * TRUE if the object is marked for deletion; otherwise, FALSE.
     * @return value of CmIsMarkedForDeletion
     */
    public Boolean get_CmIsMarkedForDeletion()
    {
        // The result is null, not false, when the flag has not been fetched.
        return ((Boolean)getProperties().getBooleanValue("CmIsMarkedForDeletion"));
    }

    public void set_CmIsMarkedForDeletion(Boolean value)
    {
        getProperties().putValue("CmIsMarkedForDeletion", (Boolean) value);
    }

    public void raiseEvent(CustomEvent customEvent)
    {
        // Raising the event is delegated to the shared dispatch table with this object as target.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

  
    public void changeClass(String className)
    {
        // The class change is delegated to the dispatch table; this method does not update the
        // local property cache.
        DispatchEntries.ChangeClass_15(this, className);
    }

}
