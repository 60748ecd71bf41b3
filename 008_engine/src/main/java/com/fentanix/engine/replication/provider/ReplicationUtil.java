/*
 * Static helpers for replication. saveReplicationBatch saves replica objects as one batch, with
 * the call context switched to the source repository and security checks turned off, and falls
 * back to saving items one at a time. addExternalIdentity, writeExternalIdentity and
 * commitExternalIdentities link objects to external repositories: writeExternalIdentity queues SQL
 * on a statement list that the caller must then drain and commit, as commitExternalIdentities does
 * inside a local transaction. Other helpers look up replicas by external id, merge conflicting
 * property changes, test fixed-device replication, check that object references stay inside one
 * replication group, and query the replication queue. The logger and the static filter pfReplGroup
 * are shared by all callers.
 */
package com.fentanix.engine.replication.provider;

import com.fentanix.api.action.Delete;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.UpdatingBatch;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyDependentObjectList;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.replication.Repository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.smm.TimerMeasurement;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.ServerCallContext;
import com.fentanix.engine.context.ServerSession;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBInBindingList;
import com.fentanix.engine.dbpersist.DBResult;
import com.fentanix.engine.dbpersist.DBStatement;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.dbpersist.DBStatementList;
import com.fentanix.engine.dbpersist.DBStatementSelect;
import com.fentanix.engine.gcd.GCD;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.metadatacache.ClassInfo;
import com.fentanix.engine.metadatacache.GUIDConstants;
import com.fentanix.engine.metadatacache.ObjectStoreCache;
import com.fentanix.engine.metadatacache.PropertyInfo;
import com.fentanix.engine.persist.IndependentPersister;
import com.fentanix.engine.replication.ReplicationGroupCache;
import com.fentanix.engine.retrieve.ReplicableRetriever;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReplicationUtil {
   private static final Logger logger = Logger.getLogger(ReplicationUtil.class, SubSystem.Replication);

   /**
    * Returns an array parallel to batch in which a null slot means that item saved and a non-null
    * slot holds its error. A null or empty batch throws E_NULL_OR_INVALID_PARAM_VALUE. A null
    * refresh mode becomes NO_REFRESH.
    */
   public static EngineRuntimeException[] saveReplicationBatch(Repository sourceRepository, IndependentlyPersistableObject[] batch, RefreshMode optionalRefreshMode, boolean allowPartialSuccess) {
      if (batch != null && batch.length >= 1) {
         if (optionalRefreshMode == null) {
            optionalRefreshMode = RefreshMode.NO_REFRESH;
         }

         EngineRuntimeException[] result = new EngineRuntimeException[batch.length];
         // Both setters return the previous setting, which the finally block restores. This holds
         // on normal return, on the early returns from the catch block and on a rethrow.
         Repository prevReplBatchSource = CallState.getCallContext().setReplicationBatchSource(sourceRepository);
         boolean isDisabled = CallState.getCallContext().setSecurityCheckingDisabled(true);
         ServerSession session = (ServerSession)(Object)SessionLocator.getSession(CallState.getCallContext().getConnection());
         // Upload handles are gathered from every item and uploaded in one call before updateBatch
         // runs.
         ArrayList uploadHds = new ArrayList();

         long start;
         try {
            UpdatingBatch ub = UpdatingBatch.createUpdatingBatchInstance(CallState.getCallContext().getDomain(), optionalRefreshMode);

            int lp;
            for(lp = 0; lp < batch.length; ++lp) {
               IndependentlyPersistableObjectImpl item = (IndependentlyPersistableObjectImpl)batch[lp];
               ub.add(item, (PropertyFilter)null);
               session.getContentToUpload(item, null, uploadHds);
            }

            session.uploadContent(uploadHds);
            // The timer covers only updateBatch, not the content upload before it.
            start = TimerMeasurement.getMillis();
            ub.updateBatch();
            if (logger.isTimerTraceEnabled()) {
               logger.traceTimer("Replication save; batch size=" + batch.length + " time=", start, TimerMeasurement.getMillis());
            }
         } catch (Exception e) {
            // Without partial success the batch fails as a whole. Engine exceptions pass through
            // unchanged, and any other exception is wrapped as E_UNEXPECTED_EXCEPTION.
            if (!allowPartialSuccess) {
               if (e instanceof EngineRuntimeException) {
                  throw (EngineRuntimeException)e;
               }

               throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, (String)null);
            }

            // Batch failed: retry each item on its own and collect per-item failures
            if (batch.length > 1) {
               // Each item is saved on its own, and any failure lands in that item's slot. For
               // example, if a batch of three fails and only item 1 then fails alone, the result
               // is [null, error, null].
               for(int lp = 0; lp < batch.length; ++lp) {
                  try {
                     IndependentlyPersistableObjectImpl item = (IndependentlyPersistableObjectImpl)batch[lp];
                     start = TimerMeasurement.getMillis();
                     item.save(optionalRefreshMode);
                     if (logger.isTimerTraceEnabled()) {
                        logger.traceTimer("Replication save not batched time=", start, TimerMeasurement.getMillis());
                     }
                  } catch (EngineRuntimeException ert1) {
                     result[lp] = ert1;
                  } catch (Throwable e1) {
                     result[lp] = new EngineRuntimeException(e1, ExceptionCode.E_UNEXPECTED_EXCEPTION, (String)null);
                  }
               }

               return result;
            }

            // A one-item batch is not retried, because the batch exception already belongs to that
            // single item, so it goes into slot 0.
            if (e instanceof EngineRuntimeException) {
               result[0] = (EngineRuntimeException)e;
            } else {
               result[0] = new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, (String)null);
            }

            return result;
         } finally {
            CallState.getCallContext().setReplicationBatchSource(prevReplBatchSource);
            CallState.getCallContext().setSecurityCheckingDisabled(isDisabled);
         }

         // Reached only when the batch update succeeds, so every slot is still null.
         return result;
      } else {
         throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "batch");
      }
   }

   /**
    * Makes sure ExternalReplicaIdentities is loaded before appending. A new object has nothing
    * stored, so it gets a fresh empty list. A persisted object fetches its current list, so the
    * new entry is added after the stored entries.
    */
   public static void addExternalIdentity(Replicable target, ExternalRepository repo, String externalObjectIdentity, byte[] replData) {
      IndependentlyPersistableObject ipo = (IndependentlyPersistableObject)target;
      if (!ipo.getProperties().isPropertyPresent("ExternalReplicaIdentities")) {
         if (((IndependentlyPersistableObjectImpl)ipo).isNew()) {
            target.set_ExternalReplicaIdentities(createExternalIdentityList());
         } else {
            ipo.fetchProperty("ExternalReplicaIdentities", (PropertyFilter)null);
         }
      }

      ExternalIdentityList eil = target.get_ExternalReplicaIdentities();
      ExternalIdentity ei = createExternalIdentityInstance(repo, externalObjectIdentity, replData);
      eil.add(ei);
   }

   /**
    * Builds an unsaved dependent ExternalIdentity with the three values as given. Nothing is
    * validated here; writeExternalIdentity rejects a missing or empty identity later.
    */
   public static ExternalIdentity createExternalIdentityInstance(ExternalRepository repo, String externalObjectIdentity, byte[] replData) {
      ExternalIdentity ei = createEIInstance();
      ei.set_ExternalObjectIdentity(externalObjectIdentity);
      ei.set_ExternalRepository(repo);
      ei.set_ReplicationData(replData);
      return ei;
   }

   private static ExternalIdentity createEIInstance() {
      return (ExternalIdentity)ObjectFactory.getInstance(new DependentIdentity("ExternalIdentity"), (String[])null, null);
   }

   private static ExternalIdentityList createExternalIdentityList() {
      return new SubListImpl(ExternalIdentity.class);
   }

   /**
    * srcObjectIds and exIds are parallel arrays, and a length mismatch throws E_BAD_PARAMETER.
    * results[i] is true when source object i existed and got an insert or update queued, and false
    * when it did not exist. All writes share one local transaction on the object store.
    */
   public static boolean[] commitExternalIdentities(Id objStoreId, Id srcClassId, Id[] srcObjectIds, ExternalIdentity[] exIds) {
      if (srcObjectIds.length != exIds.length) {
         throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER);
      } else {
         ServerCallContext scc = CallState.getCallContext();
         DBContext dbcon = null;
         DBStatementList stmtList = null;

         boolean[] committedResults;
         try {
            boolean[] results = new boolean[srcObjectIds.length];
            dbcon = scc.beginLocalTransaction(objStoreId);
            stmtList = new DBStatementList(dbcon);

            int i;
            for(i = 0; i < srcObjectIds.length; ++i) {
               results[i] = writeExternalIdentity(stmtList, objStoreId, srcObjectIds[i], srcClassId, exIds[i]);
            }

            // Drains one result per queued statement so that every insert and update runs before
            // the commit.
            for(i = 0; i < stmtList.size(); ++i) {
               stmtList.getNextResult();
            }

            // Nulling stmtList and dbcon marks success, so the finally block skips cleanup. Any
            // exception thrown earlier leaves them set, which triggers close and rollback.
            stmtList = null;
            dbcon.commitConnection();
            dbcon.close();
            dbcon = null;
            committedResults = results;
         } finally {
            // Cleanup errors are only logged, so the exception that caused the unwind is the one
            // that propagates.
            if (stmtList != null) {
               try {
                  stmtList.close();
               } catch (Throwable t1) {
                  logger.error("Statement list cleanup failed ", t1);
               }
            }

            if (dbcon != null) {
               try {
                  dbcon.rollbackConnection();
                  dbcon.close();
               } catch (Throwable t2) {
                  logger.error("Transaction rollback failed", t2);
               }
            }

         }

         return committedResults;
      }
   }

   /**
    * Requires ExternalRepository and a non-empty ExternalObjectIdentity; otherwise it throws
    * E_REQUIRED_VALUE_ABSENT. It returns false, queuing nothing, when the source object has no row
    * in its class table. Otherwise it queues either an insert of a new identity row or an update
    * of the existing row for the same repository. The queued statements only run when the caller
    * drains stmtList.
    */
   public static boolean writeExternalIdentity(DBStatementList stmtList, Id objStoreId, Id srcObjectId, Id srcClassId, ExternalIdentity exId) {
      if (exId.getProperties().isPropertyPresent("ExternalRepository") && exId.getProperties().isPropertyPresent("ExternalObjectIdentity")) {
         String eoi = exId.get_ExternalObjectIdentity();
         if (eoi != null && eoi.length() != 0) {
            ObjectStoreCache osc = ObjectStoreCache.getObjectStoreCache(objStoreId);
            ClassInfo ci = osc.getClassInfo(srcClassId);
            DBContext dbcon = stmtList.getDBContext();
            String qualifiedTableName = dbcon.getQualifiedTableName(ci);
            DBStatement stmtU = new DBStatement(dbcon);
            // This UPDATE runs at once, not through the list. It bumps the object's epoch and
            // doubles as an existence check.
            stmtU.addSQL("UPDATE " + qualifiedTableName + " SET epoch_id=epoch_id+1");
            stmtU.addSQL(" WHERE object_id=?");
            stmtU.addInBinding(srcObjectId);
            // A count of 0 means no row in the class table has this object_id.
            int exists = stmtU.executeCount();
            stmtU.close();
            if (exists == 0) {
               return false;
            } else {
               Id repoId = exId.getProperties().getIdValue("ExternalRepository");
               DBStatementSelect stmt = new DBStatementSelect(dbcon);
               stmt.addToSelectList("ordinal");
               stmt.addToSelectList("repository_id");
               // The LEFT JOIN still returns a row when the object has no identities, with NULL
               // ordinal and repository columns. This is how parentExists can be true while no
               // ordinal is read.
               stmt.appendFromClause(qualifiedTableName + " par LEFT JOIN " + stmt.getQualifiedDBObjectName("ExternalIdentity") + " ei ON par.object_id=ei.parent_id");
               stmt.appendWhere("par.object_id=?");
               stmt.addWhereInBinding(srcObjectId);
               DBResult result = stmt.execute();
               int maxOrdinal = -1;
               int updateOrdinal = -1;

               boolean parentExists = false;
               int ordinal;
               // Looks for a row whose repository matches repoId and records its ordinal. It
               // otherwise tracks the highest ordinal seen. For example, ordinals 0 and 1 for
               // other repositories give maxOrdinal 1. The break means maxOrdinal may be
               // incomplete, but it is only used when no match was found.
               while(result.nextRow()) {
                  parentExists = true;
                  // Skips the all-NULL join row of an object that has no identities.
                  if (!result.isNull(0)) {
                     ordinal = result.getInt(0);
                     if (repoId.equals(result.getId(1))) {
                        updateOrdinal = ordinal;
                        break;
                     }

                     if (ordinal > maxOrdinal) {
                        maxOrdinal = ordinal;
                     }
                  }
               }

               result.close();
               result = null;
               stmt.close();
               stmt = null;
               if (parentExists) {
                  DBStatementInsert stmtI;
                  byte[] replData = exId.get_ReplicationData();
                  if (updateOrdinal == -1) {
                     stmtI = new DBStatementInsert(dbcon);
                     stmtList.addStatement(stmtI);
                     stmtI.setTableName("ExternalIdentity");
                     stmtI.addInsertValue("object_id", Id.createId());
                     stmtI.addInsertValue("object_class_id", Constants.Class_ExternalIdentity);
                     stmtI.addInsertValue("parent_id", srcObjectId);
                     stmtI.addInsertValue("parent_prop_id", Constants.Prop_ExternalReplicaIdentities);
                     // Appends after the highest existing ordinal. With no identities, maxOrdinal
                     // stays -1 and the new row gets ordinal 0.
                     stmtI.addInsertValue("ordinal", new Integer(maxOrdinal + 1));
                     stmtI.addInsertValue("repository_id", repoId);
                     stmtI.addInsertValue("external_id", eoi);
                     // On insert the replication_data column is left unset when there is no data.
                     if (replData != null) {
                        stmtI.addInsertValue("replication_data", replData);
                     }
                  } else {
                     // Rewrites the matched row, keyed by parent, property and the ordinal found
                     // above. Unlike the insert path, absent replication data explicitly nulls the
                     // column.
                     stmtU = stmtList.createStatement();
                     stmtU.addSQL("UPDATE " + stmtU.getQualifiedDBObjectName("ExternalIdentity") + " SET external_id=?");
                     stmtU.addInBinding(eoi);
                     if (replData != null) {
                        stmtU.addSQL(",replication_data=?");
                        stmtU.addInBinding(replData);
                     } else {
                        stmtU.addSQL(",replication_data=null");
                     }

                     stmtU.addSQL(" WHERE parent_id=? AND parent_prop_id=? AND ordinal=?");
                     stmtU.addInBinding(srcObjectId);
                     stmtU.addInBinding(Constants.Prop_ExternalReplicaIdentities);
                     stmtU.addInBinding(updateOrdinal);
                  }
               }

               return parentExists;
            }
         } else {
            throw new EngineRuntimeException(ExceptionCode.E_REQUIRED_VALUE_ABSENT, (String)null);
         }
      } else {
         throw new EngineRuntimeException(ExceptionCode.E_REQUIRED_VALUE_ABSENT, (String)null);
      }
   }

   /**
    * A null object store id, repository id or external identity throws E_INVALID_ARGUMENT. With no
    * filter given, the static preload filter is used and the found object is marked as preloaded.
    * A missing replica throws E_OBJECT_NOT_FOUND, naming the identity, the repository and the
    * store.
    */
   public static Replicable fetchObjectByExternalIdentity(ObjectStore os, String classId, ExternalRepository repo, String externalObjectIdentity, PropertyFilter pf) {
      Id objectStoreId = ((ObjectReferenceBase)os.getObjectReference()).getObjectId();
      Id externalRepositoryId = ((ObjectReferenceBase)repo.getObjectReference()).getObjectId();
      if (objectStoreId != null && externalRepositoryId != null && externalObjectIdentity != null) {
         boolean usePreload = false;
         if (pf == null) {
            pf = IndependentPersister.getStaticPreloadFilter();
            usePreload = true;
         }

         Replicable rep = ReplicableRetriever.fetchObjectByExternalId(objectStoreId, classId, externalRepositoryId, externalObjectIdentity, pf, usePreload, false);
         if (rep == null) {
            // The message uses display names only when they are already loaded, and falls back to
            // the id strings otherwise.
            String repoName = externalRepositoryId.toString();
            if (repo.getProperties().isPropertyPresent("DisplayName")) {
               repoName = repo.get_DisplayName();
            }

            String osName = objectStoreId.toString();
            if (os.getProperties().isPropertyPresent("DisplayName")) {
               osName = os.get_DisplayName();
            }

            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, (String)null, ExceptionContext.RETRIEVE_REPLICA_NOT_FOUND, new Object[]{externalObjectIdentity, repoName, osName});
         } else {
            if (usePreload) {
               ((IndependentlyPersistableObjectImpl)rep).markAsPreloaded();
            }

            return rep;
         }
      } else {
         throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, (String)null);
      }
   }

   /**
    * If the item already has a ReplicationGroup value, a mismatch with the context's group is only
    * logged and the value is kept. If the item has no value and no pending Delete, the context's
    * group is assigned.
    */
   private static void checkReplicationGroup(IndependentlyPersistableObjectImpl item, ReplicationGroupContext groupCtx) {
      Properties props = item.getProperties();
      PropertyEngineObject prg = null;
      if (props.isPropertyPresent("ReplicationGroup")) {
         Property p = props.get("ReplicationGroup");
         if (p instanceof PropertyEngineObject && p.getState() != PropertyState.NO_VALUE) {
            prg = (PropertyEngineObject)p;
         }
      }

      if (prg != null) {
         ObjectReference or = prg.getObjectReference();
         if (!or.equals(groupCtx.getReplicationGroup().getObjectReference())) {
            logger.info("Processing replica object for incorrect replication group:" + or + " expected:" + groupCtx.getReplicationGroup().getObjectReference());
         }
      } else if (!hasDeleteAction(item)) {
         item.getProperties().putValue("ReplicationGroup", groupCtx.getReplicationGroup());
      }

   }

   /**
    * True when any pending action is a Delete or a subclass of it. Null or empty action arrays
    * give false.
    */
   private static boolean hasDeleteAction(IndependentlyPersistableObjectImpl item) {
      PendingAction[] actions = item.getPendingActions();
      if (actions != null && actions.length >= 1) {
         for(int lp = 0; lp < actions.length; ++lp) {
            if (Delete.class.isAssignableFrom(actions[lp].getClass())) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * A non-null value is put by name. For a null value the source property itself is cloned and
    * marked dirty, so the cleared value is carried into the result as a change.
    */
   private static void addToBag(String propertyName, Property src, PropertiesImpl result) {
      Object pvalue = src.getObjectValue();
      if (pvalue == null) {
         PropertyImpl cloned = (PropertyImpl)((PropertyImpl)src).clone();
         cloned.setDirty(true);
         result.put(cloned);
      } else {
         result.putObjectValue(propertyName, pvalue);
      }

   }

   /**
    * Returns null when there is nothing to apply, otherwise the properties to write to the
    * destination. A non-null but empty sourceBefore returns null at once. The first pass drops
    * source properties that already match the destination or are unchanged from sourceBefore,
    * always drops DateLastModified, and counts the surviving LastModifier entries.
    */
   public static Properties resolveConflict(boolean sourceIsExternal, Properties sourceBefore, Properties sourceAfter, Date sourceTimestamp, Properties destinationCurrent, Date destinationTimestamp) {
      if (sourceBefore != null && sourceBefore.size() == 0) {
         return null;
      } else {
         PropertiesImpl result = new PropertiesImpl();
         Property[] sourceProps = sourceAfter.toArray();
         int nSourceProps = sourceProps.length;
         int lastModifier = 0;

         int i;
         for(i = 0; i < sourceProps.length; ++i) {
            String propertyName = sourceProps[i].getPropertyName();
            if (sourceProps[i].equals(destinationCurrent.get(propertyName))) {
               sourceProps[i] = null;
               --nSourceProps;
            } else if (sourceBefore != null && sourceProps[i].equals(sourceBefore.get(propertyName))) {
               sourceProps[i] = null;
               --nSourceProps;
            } else if (propertyName.equals("DateLastModified")) {
               sourceProps[i] = null;
               --nSourceProps;
            } else if (propertyName.equals("LastModifier")) {
               ++lastModifier;
            }
         }

         // Only LastModifier changed: nothing to apply
         if (nSourceProps == lastModifier) {
            return null;
         } else {
            // Three-way merge per property. If the destination still holds the before value, the
            // source change is taken. Otherwise, when both timestamps are known, the newer source
            // wins. Without timestamps, an external source wins.
            if (sourceBefore != null) {
               for(i = 0; i < sourceProps.length; ++i) {
                  if (sourceProps[i] != null) {
                     String propertyName = sourceProps[i].getPropertyName();
                     if (sourceBefore.get(propertyName).equals(destinationCurrent.get(propertyName))) {
                        addToBag(propertyName, sourceProps[i], result);
                     } else if (sourceTimestamp != null && destinationTimestamp != null) {
                        if (sourceTimestamp.after(destinationTimestamp)) {
                           addToBag(propertyName, sourceProps[i], result);
                        }
                     } else if (sourceIsExternal) {
                        addToBag(propertyName, sourceProps[i], result);
                     }
                  }
               }
            } else {
               // With no before snapshot the decision covers all properties together. A
               // destination newer than the source, or no timestamps and a non-external source,
               // returns an empty result rather than null. Equal timestamps let the source
               // through.
               if (sourceTimestamp != null && destinationTimestamp != null) {
                  if (destinationTimestamp.after(sourceTimestamp)) {
                     return result;
                  }
               } else if (!sourceIsExternal) {
                  return result;
               }

               for(i = 0; i < sourceProps.length; ++i) {
                  if (sourceProps[i] != null) {
                     addToBag(sourceProps[i].getPropertyName(), sourceProps[i], result);
                  }
               }
            }

            // DateLastModified is set to the source timestamp unless the destination already has
            // it. The result may therefore hold only this property. A failed lookup counts as no
            // current value.
            if (sourceTimestamp != null) {
               Property p;
               try {
                  p = destinationCurrent.get("DateLastModified");
               } catch (Exception ex) {
                  p = null;
               }

               if (p == null || !sourceTimestamp.equals(p.getDateTimeValue())) {
                  result.putValue("DateLastModified", sourceTimestamp);
               }
            }

            return result;
         }
      }
   }

   /**
    * Scans the GCD's external repositories and returns the id of the first one whose fixed content
    * device attribute equals fcdId, or null if none does. fcdId must not be null.
    */
   public static Id getRepositoryIdFromFCD(Id fcdId) {
      List objs = GCD.getCollectionByType(0L, GCDObjectType.EXTERNAL_REPOSITORY);
      Iterator iter = objs.iterator();

      while(iter.hasNext()) {
         GCDObject obj = (GCDObject)iter.next();
         Id tryId = obj.getIdValue(GCDAttributeId.FIXED_CONTENT_DEVICE, 0);
         if (tryId != null && fcdId.equals(tryId)) {
            return obj.getId();
         }
      }

      return null;
   }

   /**
    * Uses the loaded ReplicationGroup property and fetches it when absent. With a group set, the
    * answer is whether the group cache has a context for that group and the device's repository.
    * With the group cleared and dirty, it checks the external identities for that repository
    * instead. Any other case gives false.
    */
   public static boolean isReplicatedToFixedDevice(IndependentlyPersistableObjectImpl indObj, Id fcdId) {
      PropertyImpl prop = (PropertyImpl)indObj.getPropertiesImpl().find("ReplicationGroup");
      if (prop == null) {
         prop = (PropertyImpl)indObj.fetchProperty("ReplicationGroup", (PropertyFilter)null);
      }

      ObjectReference oref = prop.getObjectReference();
      if (oref != null) {
         Id groupId = new Id(oref.getObjectIdentity());
         Id repoId = getRepositoryIdFromFCD(fcdId);
         if (repoId != null && ReplicationGroupCache.getReplicationGroupContext(groupId, repoId) != null) {
            return true;
         }
      } else if (prop.isDirty()) {
         Id repoId = getRepositoryIdFromFCD(fcdId);
         ExternalIdentityList exIds = ((Replicable)indObj).get_ExternalReplicaIdentities();
         Iterator iter = exIds.iterator();

         while(iter.hasNext()) {
            ExternalIdentity exId = (ExternalIdentity)iter.next();
            Id repoId2 = exId.getProperties().getIdValue("ExternalRepository");
            if (repoId2.equals(repoId)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Convenience overload that resolves the store's metadata cache and the object's ClassInfo
    * before validating.
    */
   public static void validateObjectProperty(ObjectStore objStore, EngineObject obj, Property objProp, Id groupId) {
      ObjectStoreCache osc = ObjectStoreCache.getObjectStoreCache(objStore.getObjectReference().getObjectIdentity());
      ClassInfo ci = osc.getClassInfo(obj.getClassName());
      validateObjectProperty(objStore, osc, obj, ci, objProp, groupId);
   }

   public static void validateObjectProperties(ObjectStore objStore, EngineObject obj, Id groupId, boolean dirtyOnly) {
      ObjectStoreCache osc = ObjectStoreCache.getObjectStoreCache(objStore.getObjectReference().getObjectIdentity());
      validateObjectProperties(objStore, osc, obj, groupId, dirtyOnly);
   }

   /**
    * Object-valued properties are validated, limited to dirty ones when dirtyOnly is set.
    * Dependent object lists are always walked, recursing into each element with its own ClassInfo.
    */
   private static void validateObjectProperties(ObjectStore objStore, ObjectStoreCache osc, EngineObject obj, Id groupId, boolean dirtyOnly) {
      ClassInfo ci = osc.getClassInfo(obj.getClassName());
      Iterator iter = obj.getProperties().iterator();

      while(iter.hasNext()) {
         Property prop = (Property)iter.next();
         if (prop instanceof PropertyEngineObject) {
            if (!dirtyOnly || prop.isDirty()) {
               validateObjectProperty(objStore, osc, obj, ci, prop, groupId);
            }
         } else if (prop instanceof PropertyDependentObjectList) {
            DependentObjectList depList = prop.getDependentObjectListValue();
            if (depList != null && depList.size() > 0) {
               for(int id = 0; id < depList.size(); ++id) {
                  EngineObject depObj = (EngineObject)depList.get(id);
                  validateObjectProperties(objStore, osc, depObj, groupId, dirtyOnly);
               }
            }
         }
      }

   }

   /**
    * Shared filter, filled in the static block, that limits the reference-target fetches below.
    */
   private static PropertyFilter pfReplGroup = new PropertyFilter();

   /**
    * Returns quietly for empty or unevaluated values, for non-persistent properties, for the
    * listed storage, self and versioning properties, and for references to classes that are not
    * repository objects. Otherwise it resolves the referenced object and passes only if that
    * object's ReplicationGroup id equals groupId. In every other case it throws
    * E_CONSTRAINT_VIOLATED, naming the property.
    */
   public static void validateObjectProperty(ObjectStore objStore, ObjectStoreCache osc, EngineObject obj, ClassInfo ci, Property objProp, Id groupId) {
      PropertyState ps = objProp.getState();
      if (ps != PropertyState.NO_VALUE && ps != PropertyState.UNEVALUATED) {
         String propName = objProp.getPropertyName();
         PropertyInfo pi = ci.getPropertyInfo(propName);
         if (!pi.isPersistentProperty()) {
            return;
         } else {
            Id propId = pi.getPrimaryId();
            if (!propId.equals(Constants.Prop_StorageArea) && !propId.equals(Constants.Prop_StoragePolicy) && !propId.equals(Constants.Prop_This) && !propId.equals(Constants.Prop_CurrentVersion) && !propId.equals(Constants.Prop_ReleasedVersion) && !propId.equals(Constants.Prop_Reservation) && !propId.equals(Constants.Prop_VersionSeries)) {
               // The class to check comes from the class identity stored in the reference itself.
               String referencedClass = ((PropertyImpl)objProp).getObjectReference().getClassIdentity();
               ClassInfo ciRequired = osc.getClassInfo(referencedClass);
               if (!ciRequired.isRepositoryObject()) {
                  return;
               } else {
                  Id objectId = objProp.getIdValue();
                  Object o = null;
                  // A version series is judged by its current version's group, fetched through the
                  // series.
                  if (osc.isKindOf(ciRequired, Constants.Class_VersionSeries)) {
                     VersionSeries vs = Factory.VersionSeries.getInstance(objStore, objectId);
                     o = (Replicable)vs.fetchProperty("CurrentVersion", pfReplGroup).getEngineObjectValue();
                  } else if (osc.isKindOf(ciRequired, Constants.Class_ClassDefinition)) {
                     // Class definitions known as static in the cache are exempt, as is the root
                     // folder below.
                     ClassInfo ciDefined = osc.getClassInfoNoError(objectId);
                     if (ciDefined != null && ciDefined.isStatic()) {
                        return;
                     }

                     o = Factory.ClassDefinition.fetchInstance(objStore, objectId, pfReplGroup);
                  } else if (osc.isKindOf(ciRequired, Constants.Class_Folder)) {
                     if (objectId.equals(GUIDConstants.fnId_RootFolder)) {
                        return;
                     }

                     o = Factory.Folder.fetchInstance(objStore, objectId, pfReplGroup);
                  } else if (osc.isKindOf(ciRequired, Constants.Class_Replicable)) {
                     o = (Replicable)objStore.fetchObject(ciRequired.getSymbolicClassName(), objectId, pfReplGroup);
                  }

                  // o stays null when the referenced class is none of the four kinds checked. That
                  // case, like a missing or different group, falls through to the throw.
                  if (o != null) {
                     ReplicationGroup grp = ((Replicable)o).get_ReplicationGroup();
                     if (grp != null && grp.get_Id().equals(groupId)) {
                        return;
                     }
                  }

                  throw new EngineRuntimeException(ExceptionCode.E_CONSTRAINT_VIOLATED, (String)null, ExceptionContext.PERSIST_REPL_BAD_OBJREF, new Object[]{pi.getEffectiveDisplayName().text});
               }
            } else {
               return;
            }
         }
      } else {
         return;
      }
   }

   /**
    * True when the source store's ReplicationQueue has a row for this destination and source
    * object with status 3.
    */
   public static boolean isObjectPoison(Id srcObjStoreId, Id destRepoId, Id objectId) {
      DBContext dbCtx = CallState.getCallContext().getDBContext(srcObjStoreId);
      DBInBindingList bindings = new DBInBindingList();
      bindings.add(destRepoId);
      bindings.add(objectId);
      bindings.add(3);
      return dbCtx.checkExists("ReplicationQueue", "destination_id = ? AND source_object_id=? AND status=?", bindings);
   }

   static {
      // Runs once at class load, after pfReplGroup is created, so every fetch that uses it
      // requests only the property named here.
      pfReplGroup.addIncludeProperty(0, null, null, "ReplicationGroup Id", null);
   }
}
