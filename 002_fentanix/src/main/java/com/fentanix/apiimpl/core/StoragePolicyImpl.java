/*
 * Represents a storage policy as named properties in the inherited collection. Scalar values such
 * as names, dates, the owner and the filter expression go through typed getters and putValue. The
 * replication group reference, the external replica identities, audited events, permissions and
 * storage areas are read through object, list or set lookups and cast to their interface types.
 * Apart from the accessors, raiseEvent forwards to the same DispatchEntries entry point that
 * StorageAreaImpl uses.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

public class StoragePolicyImpl extends IndependentlyPersistableObjectImpl
        implements
            RepositoryObject,
            Replicable,
            Subscribable,
            StoragePolicy
{
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * An empty serialPersistentFields array makes Java serialization write no fields declared in
     * this class.
     */
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[]
    {};

    protected StoragePolicyImpl(Connection conn, String token, ObjectReferenceBase tsObj)
    {
        super(conn, token, tsObj);
    }

    /**
     * The cast to ReplicationGroup raises ClassCastException if the stored engine object is of
     * another type; a null result passes through the cast unchanged.
     */
    public ReplicationGroup get_ReplicationGroup()
    {
        return (ReplicationGroup)(getProperties().getEngineObjectValue("ReplicationGroup"));
    }
    
    public void set_ReplicationGroup(ReplicationGroup replicationGroup)
    {
        // Only ReplicationGroup implementations that extend EngineObjectImpl can be stored; others
        // fail the cast before putValue is reached, while null passes.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl)replicationGroup);
    }
    
    /**
     * Read through the dependent list lookup, unlike the replication group, which is a single
     * engine object reference.
     */
    public ExternalIdentityList get_ExternalReplicaIdentities()
    {
        return (ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
    }
    
    public void set_ExternalReplicaIdentities(ExternalIdentityList identities)
    {
        getProperties().putValue("ExternalReplicaIdentities", identities);
    }
    
    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }
    
    public void set_Creator(String creator)
    {
        getProperties().putValue("Creator", creator);
    }
    
    public java.util.Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }
    
    public void set_DateCreated(java.util.Date creationTimestamp)
    {
        getProperties().putValue("DateCreated", creationTimestamp);
    } 
    
    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }
    
    public void set_LastModifier(String lastModifier)
    {
        getProperties().putValue("LastModifier", lastModifier);
    } 
    
    public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }
    
    public void set_DateLastModified(java.util.Date modifyTimestamp)
    {
        getProperties().putValue("DateLastModified", modifyTimestamp);
    }  
    
    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }
            
    public void set_Id(Id id)
    {
        getProperties().putValue("Id", id);
    }   
    
    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }
    
    public void set_Name(String name)
    {
        getProperties().putValue("Name", name);
    } 
        
    /**
     * The independent set lookup is cast to EventSet, matching the audited events accessor in
     * StorageAreaImpl.
     */
    public EventSet get_AuditedEvents()
    {
        return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
    }
    
    public void set_AuditedEvents(EventSet auditedEvents)
    {
        getProperties().putValue("AuditedEvents", auditedEvents);
    }    
    
    /**
     * Owner is kept as a plain string property, not as a reference to another engine object.
     */
    public String get_Owner()
    {
        return getProperties().getStringValue("Owner");
    }
    
    public void set_Owner(String owner)
    {
        getProperties().putValue("Owner", owner);
    }
    
    /**
     * Permissions are a dependent list cast to AccessPermissionList, so a stored list of another
     * type raises ClassCastException.
     */
    public AccessPermissionList get_Permissions()
    {
        return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");
    }
    
    public void set_Permissions(AccessPermissionList permissions)
    {
        getProperties().putValue("Permissions", permissions);
    }  
   
    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }
    
    public void set_DisplayName(String displayName)
    {
        getProperties().putValue("DisplayName", displayName);
    }    
        
    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }
    
    public void set_DescriptiveText(String descriptiveText)
    {
        getProperties().putValue("DescriptiveText", descriptiveText);
    }  
      
    
    /**
     * The filter expression is stored as text only; nothing in this class parses or checks it, so
     * the setter accepts any string, including null.
     */
    public String get_FilterExpression()
    {
        return getProperties().getStringValue("FilterExpression");
    }
    
    public void set_FilterExpression(String filterExpression)
    {
        getProperties().putValue("FilterExpression", filterExpression);
    }  
    
    /**
     * Storage areas come from the independent set lookup and are cast to StorageAreaSet, which
     * raises ClassCastException for another set type.
     */
    public StorageAreaSet get_StorageAreas()
    {
        return (StorageAreaSet)getProperties().getIndependentObjectSetValue("StorageAreas");
    }
    
    /**
     * Replaces the whole set reference in one putValue call; the class offers no way to add or
     * remove single areas.
     */
    public void set_StorageAreas(StorageAreaSet storageAreas)
    {
        getProperties().putValue("StorageAreas", storageAreas);
    }  
    
    /**
     * Forwards this policy and the event to DispatchEntries.RaiseEvent_139, the same call
     * StorageAreaImpl makes for its own events.
     */
    public void raiseEvent(CustomEvent customEvent)
    {
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

}
