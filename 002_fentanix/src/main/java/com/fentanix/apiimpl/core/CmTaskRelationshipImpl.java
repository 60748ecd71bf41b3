/*
 * Exposes a relationship object's stored properties, including a predecessor and a successor task,
 * as typed getters and setters over the inherited property store. Each getter reads one named
 * entry through getProperties() and casts it to the declared type, and each setter writes the same
 * name back through putValue. Class changes and custom events are handed to DispatchEntries rather
 * than handled here.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.CmTaskRelationship;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmTaskRelationshipImpl extends IndependentlyPersistableObjectImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.replication.Replicable, com.fentanix.api.core.Subscribable, CmTaskRelationship 
{
   /**
    * Changing this value makes previously serialized instances of this class fail to deserialize
    * with InvalidClassException.
    */
   private static final long serialVersionUID = -4846791583317622768L;
   /**
    * An empty serialPersistentFields array tells Java serialization that this class adds no
    * serialized fields, so all persisted state comes from the superclass.
    */
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Protected, so only this package or subclasses create instances; the connection, class name
    * and reference are passed unchanged to the superclass.
    */
   protected CmTaskRelationshipImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public com.fentanix.api.replication.ReplicationGroup get_ReplicationGroup()
   {
      // The cast runs on whatever object is stored under this name, so a stored object of another
      // type throws ClassCastException here rather than when it is stored.
      return (com.fentanix.api.replication.ReplicationGroup)getProperties().getEngineObjectValue("ReplicationGroup");
   }
   
   public void set_ReplicationGroup(com.fentanix.api.replication.ReplicationGroup value)
   {
      // The cast means any ReplicationGroup that is not an EngineObjectImpl throws
      // ClassCastException; null passes the cast and is stored as null.
      getProperties().putValue("ReplicationGroup", (EngineObjectImpl)value);
   }
   
   public com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities()
   {
      return (com.fentanix.api.collection.ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
   }
   
   public void set_ExternalReplicaIdentities(com.fentanix.api.collection.ExternalIdentityList value)
   {
      getProperties().putValue("ExternalReplicaIdentities", value);
   }
   
   public com.fentanix.api.collection.EventSet get_AuditedEvents()
   {
      return (com.fentanix.api.collection.EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
   }
   
   public void set_AuditedEvents(com.fentanix.api.collection.EventSet value)
   {
      getProperties().putValue("AuditedEvents", value);
   }
   
   public String get_Creator()
   {
      return getProperties().getStringValue("Creator");
   }
   
   public void set_Creator(String value)
   {
      getProperties().putValue("Creator", value);
   }
   
   public java.util.Date get_DateCreated()
   {
      return getProperties().getDateTimeValue("DateCreated");
   }
   
   public void set_DateCreated(java.util.Date value)
   {
      getProperties().putValue("DateCreated", value);
   }
   
   public String get_LastModifier()
   {
      return getProperties().getStringValue("LastModifier");
   }
   
   public void set_LastModifier(String value)
   {
      getProperties().putValue("LastModifier", value);
   }
   
   public java.util.Date get_DateLastModified()
   {
      return getProperties().getDateTimeValue("DateLastModified");
   }
   
   public void set_DateLastModified(java.util.Date value)
   {
      getProperties().putValue("DateLastModified", value);
   }
   
   public Id get_Id()
   {
      return getProperties().getIdValue("Id");
   }
   
   public void set_Id(Id value)
   {
      getProperties().putValue("Id", value);
   }
   
   /**
    * Paired with get_SuccessorTask; both read engine-object entries, and the cast to CmTask fails
    * if the stored object has another type.
    */
   public com.fentanix.api.core.CmTask get_PredecessorTask()
   {
      return (com.fentanix.api.core.CmTask)getProperties().getEngineObjectValue("PredecessorTask");
   }
   
   public void set_PredecessorTask(com.fentanix.api.core.CmTask value)
   {
      // Same EngineObjectImpl cast rule as set_ReplicationGroup: a CmTask from another
      // implementation is rejected with ClassCastException.
      getProperties().putValue("PredecessorTask", (EngineObjectImpl)value);
   }
   
   public com.fentanix.api.core.CmTask get_SuccessorTask()
   {
      return (com.fentanix.api.core.CmTask)getProperties().getEngineObjectValue("SuccessorTask");
   }
   
   public void set_SuccessorTask(com.fentanix.api.core.CmTask value)
   {
      getProperties().putValue("SuccessorTask", (EngineObjectImpl)value);
   }
   
   public void changeClass(String className)
   {
      // Does not touch the property store here; the class change is performed entirely by
      // DispatchEntries.
      DispatchEntries.ChangeClass_15(this, className);
   }
   
   public void raiseEvent(com.fentanix.api.events.CustomEvent customEvent)
   {
      // The event is passed to DispatchEntries together with this object as its source.
      DispatchEntries.RaiseEvent_139(this, customEvent);
   }
   
}
