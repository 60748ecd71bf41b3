/*
 * Exposes a replication group's creator and modification fields, Id, display name and participant
 * list as typed accessors over the inherited property collection, holding no state of its own.
 * Each pair shares one string key: the getter uses the lookup that matches the value type, and the
 * setter writes through putValue.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class ReplicationGroupImpl extends IndependentlyPersistableObjectImpl implements ReplicationGroup
{

   /**
    * Passes the connection, class name and object reference to the base class, where the
    * properties are kept.
    */
   protected ReplicationGroupImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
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

   public String get_DisplayName() {
      return this.getProperties().getStringValue("DisplayName");
   }

   public void set_DisplayName(String value) {
      this.getProperties().putValue("DisplayName", value);
   }

   /**
    * Reads the dependent-object list and casts it to ReplicationParticipantList; a list of another
    * type throws ClassCastException.
    */
   public ReplicationParticipantList get_ReplicationParticipants() {
      return (ReplicationParticipantList)this.getProperties().getDependentObjectListValue("ReplicationParticipants");
   }

   /**
    * Stores the list object under the same key; nothing here copies or validates its entries.
    */
   public void set_ReplicationParticipants(ReplicationParticipantList value) {
      this.getProperties().putValue("ReplicationParticipants", value);
   }

   /**
    * An empty serialPersistentFields means this class adds no fields of its own to the default
    * serialized form.
    */
   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
