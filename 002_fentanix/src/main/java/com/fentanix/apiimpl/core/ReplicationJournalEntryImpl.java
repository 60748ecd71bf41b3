/*
 * Exposes one journal entry's fields as typed accessors over the inherited property collection.
 * These are the source object, destination repository and group it refers to, an operation code, a
 * status, a retry count, a hold date and the last failure text. Object references are cast to
 * their interface type on read and to EngineObjectImpl on write. ReplicationStatus is kept as an
 * integer code and converted to and from ReplicationJournalStatus, with null passed through.
 * ReplicationOperation stays a raw Integer with no enum mapping.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ReplicationJournalStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.replication.ReplicationJournalEntry;
import com.fentanix.api.replication.Repository;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class ReplicationJournalEntryImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, ReplicationJournalEntry
{

   /**
    * Forwards to the base class, which owns the property collection used by every accessor below.
    */
   protected ReplicationJournalEntryImpl(Connection connection,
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

   public Replicable get_SourceObject() {
      return (Replicable)this.getProperties().getEngineObjectValue("SourceObject");
   }

   /**
    * Casting to EngineObjectImpl throws ClassCastException for a Replicable that does not extend
    * it; a null value passes the cast.
    */
   public void set_SourceObject(Replicable value) {
      this.getProperties().putValue("SourceObject", (EngineObjectImpl) value);
   }

   public Repository get_DestinationRepository() {
      return (Repository)this.getProperties().getEngineObjectValue("DestinationRepository");
   }

   public void set_DestinationRepository(Repository value) {
      this.getProperties().putValue("DestinationRepository", (EngineObjectImpl) value);
   }

   public ReplicationGroup get_ReplicationGroup() {
      return (ReplicationGroup)this.getProperties().getEngineObjectValue("ReplicationGroup");
   }

   public void set_ReplicationGroup(ReplicationGroup value) {
      this.getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
   }

   /**
    * Returned as a raw Integer; this class attaches no meaning or range to the code.
    */
   public Integer get_ReplicationOperation() {
      return this.getProperties().getInteger32Value("ReplicationOperation");
   }

   public void set_ReplicationOperation(Integer value) {
      this.getProperties().putValue("ReplicationOperation", value);
   }

   /**
    * A null code returns null. Otherwise the code goes through getInstanceFromInt, so a status
    * written with getValue 1 is read back via getInstanceFromInt(1).
    */
   public ReplicationJournalStatus get_ReplicationStatus() {
      Integer i = this.getProperties().getInteger32Value("ReplicationStatus");
      if (i == null)
         return null;
      return ReplicationJournalStatus.getInstanceFromInt(i);
   }

   /**
    * The (Integer)null cast picks the Integer putValue overload, so a cleared status is stored as
    * a null integer. Otherwise the enum's int code is boxed and stored.
    */
   public void set_ReplicationStatus(ReplicationJournalStatus value) {
      if (value == null)
         this.getProperties().putValue("ReplicationStatus", (Integer)null);
      else
         this.getProperties().putValue("ReplicationStatus", new Integer(value.getValue()));
   }

   /**
    * Stored as given: nothing here increments or caps the count.
    */
   public Integer get_RetryCount() {
      return this.getProperties().getInteger32Value("RetryCount");
   }

   public void set_RetryCount(Integer value) {
      this.getProperties().putValue("RetryCount", value);
   }

   /**
    * Read as a date-time value; no comparison with the current time is made here.
    */
   public Date get_HeldUntilDate() {
      return this.getProperties().getDateTimeValue("HeldUntilDate");
   }

   public void set_HeldUntilDate(Date value) {
      this.getProperties().putValue("HeldUntilDate", value);
   }

   public String get_LastFailureReason() {
      return this.getProperties().getStringValue("LastFailureReason");
   }

   public void set_LastFailureReason(String value) {
      this.getProperties().putValue("LastFailureReason", value);
   }

   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
