/*
 * Exposes a relationship object's properties as typed getters and setters over the property
 * collection inherited from its base class; the class keeps no fields of its own. Each getter and
 * setter pair shares one string key. The getter reads that key with a typed lookup and casts the
 * result to the interface type, and the setter writes it back through putValue. Object-valued
 * properties such as Head, Tail and ReplicationGroup are cast to EngineObjectImpl on write. Custom
 * events are passed to a static dispatch entry rather than handled here.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.Relationship;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class RelationshipImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Replicable, Subscribable, Relationship
{

   /**
    * Passes the connection, class name and object reference straight to the base class, which
    * holds all property state, so nothing else needs initialising.
    */
   protected RelationshipImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }

   /**
    * Casts the stored reference to ReplicationGroup, so a stored object of another type throws
    * ClassCastException here.
    */
   public ReplicationGroup get_ReplicationGroup() {
      return (ReplicationGroup)this.getProperties().getEngineObjectValue("ReplicationGroup");
   }

   /**
    * The cast to EngineObjectImpl chooses the object-valued putValue overload. It throws
    * ClassCastException for an implementation that does not extend EngineObjectImpl, while null
    * passes the cast.
    */
   public void set_ReplicationGroup(ReplicationGroup value) {
      this.getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
   }

   public ExternalIdentityList get_ExternalReplicaIdentities() {
      return (ExternalIdentityList)this.getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
   }

   public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
      this.getProperties().putValue("ExternalReplicaIdentities", value);
   }

   public String get_Creator() {
      return this.getProperties().getStringValue("Creator");
   }

   public void set_Creator(String value) {
      this.getProperties().putValue("Creator", value);
   }

   public Date get_DateCreated() {
      return this.getProperties().getDateTimeValue("DateCreated");
   }

   public void set_DateCreated(Date value) {
      this.getProperties().putValue("DateCreated", value);
   }

   public String get_LastModifier() {
      return this.getProperties().getStringValue("LastModifier");
   }

   public void set_LastModifier(String value) {
      this.getProperties().putValue("LastModifier", value);
   }

   public Date get_DateLastModified() {
      return this.getProperties().getDateTimeValue("DateLastModified");
   }

   public void set_DateLastModified(Date value) {
      this.getProperties().putValue("DateLastModified", value);
   }

   public Id get_Id() {
      return this.getProperties().getIdValue("Id");
   }

   public void set_Id(Id value) {
      this.getProperties().putValue("Id", value);
   }

   public String get_Name() {
      return this.getProperties().getStringValue("Name");
   }

   public void set_Name(String value) {
      this.getProperties().putValue("Name", value);
   }

   public EventSet get_AuditedEvents() {
      return (EventSet)this.getProperties().getIndependentObjectSetValue("AuditedEvents");
   }

   public void set_AuditedEvents(EventSet value) {
      this.getProperties().putValue("AuditedEvents", value);
   }

   /**
    * Head and Tail are kept under separate keys with the same read and write pattern, so setting
    * one leaves the other unchanged.
    */
   public IndependentObject get_Head() {
      return (IndependentObject)this.getProperties().getEngineObjectValue("Head");
   }

   public void set_Head(IndependentObject value) {
      this.getProperties().putValue("Head", (EngineObjectImpl) value);
   }

   public IndependentObject get_Tail() {
      return (IndependentObject)this.getProperties().getEngineObjectValue("Tail");
   }

   public void set_Tail(IndependentObject value) {
      this.getProperties().putValue("Tail", (EngineObjectImpl) value);
   }

   /**
    * Delegates to DispatchEntries.RaiseEvent_139 and passes this object along with the given
    * event.
    */
   public void raiseEvent(CustomEvent customEvent) {
      DispatchEntries.RaiseEvent_139(this, customEvent);
   }

   /**
    * An empty serialPersistentFields tells Java serialization that this class adds no fields of
    * its own to the default stream form.
    */
   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
