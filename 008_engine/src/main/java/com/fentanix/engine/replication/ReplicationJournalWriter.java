package com.fentanix.engine.replication;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ReplicationParticipant;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.core.DocumentImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.metadatacache.ObjectStoreCache;
import com.fentanix.engine.replication.provider.ObjectStoreReplicator;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.util.EngineObjectFactory;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains code to write or submit changes that will be replicated to outgoing Journal Entry(s)
 */
public class ReplicationJournalWriter
{

    private static final Logger logger = Logger.getLogger(ReplicationJournalWriter.class, SubSystem.Replication);

    /**
     * Submits Outgoing Journal Entry(s) for the InitiateChange operation
     * @param journalList holds the journal entries to add to, a newly created or passed-in list
     * @param participants the live participants for the originating/update object store
     * @param replicationGroupId the target replication group
     * @param changeRequest the change request that triggered the content change
     * @param finalObj the object being updated
     * @param newSeries whether this is the new series object if versioning
     * @param forceVetoOnlyFalse override for the default behavior when a target object store participant is vetoOnly is false
     */
    public static void submitInitiate(List journalList, List participants, Id replicationGroupId, ChangeRequest changeRequest,
            IndependentlyPersistableObject finalObj, boolean newSeries, boolean forceVetoOnlyFalse)
    {
        // Operation 0: initiate change
        ReplicationJournalWriter.postJournalEntries(ReplicationProvider.JOURNAL_INITIATE, journalList, participants, replicationGroupId, finalObj, newSeries,
                changeRequest, null, false, forceVetoOnlyFalse);
    }

    /**
     * Submits Outgoing Journal Entry(s) for a dereplication operation
     * @param journalList holds the journal entries to add to, a newly created or passed-in list
     * @param participants the live participants for the originating/update object store
     * @param replicationGroupId the target replication group
     * @param finalObj the object being deleted
     * @param forceVetoOnlyFalse override for the default behavior when a target object store participant is vetoOnly is false
     */
    public static void submitDereplication(List journalList, List participants, Id replicationGroupId, IndependentlyPersistableObject finalObj, boolean forceVetoOnlyFalse)
    {
        // Operation 2: dereplicate
        ReplicationJournalWriter.postJournalEntries(ReplicationProvider.JOURNAL_DEREPLICATE, journalList, participants, replicationGroupId, finalObj, false, null, null,
                false, forceVetoOnlyFalse);
    }

    /**
     * Submits Outgoing Journal Entry(s) for a non-content update
     * @param journalList holds the journal entries to add to, a newly created or passed-in list
     * @param participants the live participants for the originating/update object store
     * @param replicationGroupId the target replication group
     * @param initialObj the object being updated
     * @param changeRequest the property change request to perform
     * @param finalObj the object after the update
     * @param finalVersion whether this is the current version when versioning
     * @param forceVetoOnlyFalse override for the default behavior when a target object store participant is vetoOnly is false
     */
    public static void submitUpdate(List journalList, List participants, Id replicationGroupId, IndependentlyPersistableObject initialObj, ChangeRequest changeRequest,
            IndependentlyPersistableObject finalObj, boolean finalVersion, boolean forceVetoOnlyFalse)
    {
        // Operation 1: update
        ReplicationJournalWriter.postJournalEntries(ReplicationProvider.JOURNAL_UPDATE, journalList, participants, replicationGroupId, finalObj,false, changeRequest,
                initialObj,finalVersion, forceVetoOnlyFalse);
    }

    /**
     * Create Outgoing Journal Entry(s) for the specified Source Object for the specified Participants
     * @param operation the type of operation performed, initiate, dereplicate, update
     * @param journalList holds the journal entries to add to, a newly created or passed-in list
     * @param participants the live participants for the originating/update object store
     * @param replicationGroupId the target replication group
     * @param finalObj the object being created/updated/deleted
     * @param newSeries whether this is the new series object if versioning (for initiate)
     * @param changeRequest the change request that triggered the creation (for initiate and update)
     * @param initialObj the source object before change (for update)
     * @param finalVersion whether the destination object should be the current series version (for update)
     * @param forceVetoOnlyFalse override for the default behavior when a target object store participant is vetoOnly is false
     */
    private static void postJournalEntries(int operation, List journalList, List participants, Id replicationGroupId, IndependentlyPersistableObject finalObj,
            boolean newSeries, ChangeRequest changeRequest, IndependentlyPersistableObject initialObj, boolean finalVersion,boolean forceVetoOnlyFalse)
    {
        // With no participants nothing is written and the source object store is never resolved,
        // so callers may pass a null or empty list.
        if (participants == null || participants.isEmpty())
            return;

        ObjectStore srcObjStore = ReplicationJournalWriter.getObjectStore(finalObj);
        Id srcObjStoreId = ((IndependentlyPersistableObjectImpl) srcObjStore).getObjectId();

        for (Iterator iter = participants.iterator(); iter.hasNext();)
        {
            GCDObject rp = (GCDObject) iter.next();
            Id repoId = rp.getIdValue(GCDAttributeId.REPL_PARTICIPANT, 0);
            // The source object store is itself a participant of the group; it never receives a
            // journal entry for its own change.
            if (repoId.equals(srcObjStoreId))
                continue;

            Id partnerId;
            boolean vetoOnly;
            if (rp.getObjectType().equals(GCDObjectType.EXTERNAL_PARTICIPANT))
            {
                // An external participant is vetoOnly unless its partner is the source object store
                partnerId = rp.getIdValue(GCDAttributeId.REPL_PARTNER, 0);
                // Only an external participant whose partner is this source store can veto; for
                // any other partner the entry is dropped further down anyway.
                vetoOnly = !partnerId.equals(srcObjStoreId);
            }
            else
            {
                // An object store participant has partner as object store and not vetoOnly
                partnerId = srcObjStoreId;
                vetoOnly = false;
            }
            
            // The override applies after the participant type is decided, so it also clears
            // vetoOnly for external participants partnered elsewhere.
            if (forceVetoOnlyFalse)
            {
                vetoOnly = false;
            }

            // The group context is looked up per target repository, so each participant may pick a
            // different replicator and produce different data.
            ReplicationGroupContext rgc = ReplicationGroupCache.getReplicationGroupContext(replicationGroupId, repoId);
            Serializable data = null;

            // Operation codes are stored as-is in the journal's operation column: 0 initiate, 1
            // update, anything else is treated as dereplicate.
            if (operation == ReplicationProvider.JOURNAL_INITIATE)
            {
                data = ReplicationJournalWriter.getInitiateData(srcObjStore, rgc, vetoOnly, changeRequest, finalObj, newSeries);
            }
            else if (operation == ReplicationProvider.JOURNAL_UPDATE)
            {
                data = ReplicationJournalWriter.getUpdateData(srcObjStore, rgc, vetoOnly, initialObj, changeRequest, finalObj, finalVersion);
            }
            else
            { // dereplicate
                data = ReplicationJournalWriter.getDereplicateData(srcObjStore, rgc, vetoOnly, finalObj);
            }

            // Add the journal entry only if the source object store is the partner and there is data
            if (partnerId.equals(srcObjStoreId) && data != null)
            {
                // The entry only joins the caller's list here; nothing reaches the database until
                // insertJournalEntryHandles is called with that list.
                journalList.add(new JournalEntryHandle(finalObj, repoId, replicationGroupId, operation, data));
            }
        }
    }

    /**
     * Submits Outgoing Journal Entry(s) holding a confirmation of the specified mapping between the CTC class mapping.
     * @param journalList holds the journal entries to add to, a newly created or passed-in list
     * @param classDef the class definition the mapping participates in
     * @param repoId the ExternalRepository with which the mapping was successfully negotiated
     * @param confirmObj the object to serialize
     */
    public static void submitClassMappingConfirmation(List journalList, IndependentlyPersistableObject classDef, Id repoId, Serializable confirmObj)
    {
        // Operation 3: class mapping confirmation
        journalList.add(new JournalEntryHandle(classDef, repoId, null, ReplicationProvider.JOURNAL_CLASS_CONFIRM, confirmObj));
    }

    /**
     * Writes Journal Entry(s) directly to the database for a group confirmation.
     * @param groupCtx The group context we are confirming
     * @param confirmObj the object to serialize
     */
    public static void writeGroupConfirmation(ReplicationGroupContext groupCtx, Serializable confirmObj)
    {
        // Operation 4: group confirmation
        JournalEntryHandle jeh = new JournalEntryHandle(groupCtx.getReplicationGroup(), ((ExternalParticipant) groupCtx.getParticipant()).get_ExternalRepository()
                .get_Id(), groupCtx.getReplicationGroup().get_Id(), ReplicationProvider.JOURNAL_GROUP_CONFIRM, confirmObj);
        
        // The row goes to the partner participant's object store database, which is also the store
        // whose dispatcher is notified below.
        Id sourceObjectStoreId = groupCtx.getPartnerParticipant().get_ObjectStore().get_Id();

        // Retrieve a database context for the source object store.
        DBContext dbcon = CallState.getCallContext().getDBContext(sourceObjectStoreId);
        
        // Retrieve GCD object for the source object store from GCD cache
        GCDHelper.getObject(sourceObjectStoreId);

        // Retrieve the symbolic name of the source object store
        String objStoreName = groupCtx.getPartnerParticipant().get_ObjectStore().get_SymbolicName();
        
        // Unlike insertJournalEntryHandles, this path executes the insert itself instead of
        // queuing onto a caller's list.
        DBStatementInsert stmt = new DBStatementInsert(dbcon);

        // Prepare to insert Journal entry into the source object store's database
        stmt.setTableName("ReplicationQueue");
        // The counter is recorded only after executeBatch succeeds, so a failed insert is not
        // counted; in the batch method it is counted before executing.
        insertJournalEntry(stmt, jeh);
        try
        {
            // Write the journal entry to the source object store database
            stmt.executeBatch();
            // Setting stmt to null after a normal close keeps the finally block from closing it a
            // second time.
            stmt.close();
            stmt = null;
            
            // Record the inserted journal entry for performance counters
            jeh.countJournalEntry(objStoreName);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Throwable t)
                {
                    // A close failure is only logged so that it cannot hide an exception already
                    // propagating from executeBatch.
                    logger.error("An exception occured closing a statement;", t);
                }
            }
        }

        // Notify the scheduled thread that a new journal entry is available
        OutboundReplicationDispatcher.notifyNewJournalEntries(sourceObjectStoreId);
    }

    /**
     * Acquires Outgoing Journal Entry data for the specified variables.
     * @param srcObjStore the ObjectStore performing the operation
     * @param rgc the replication group
     * @param vetoOnly whether the participant is vetoOnly
     * @param changeRequest the change request that triggered the update
     * @param finalObj the source object to serialize
     * @param newSeries whether this is the new series object if versioning
     */
    private static Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext rgc, boolean vetoOnly, ChangeRequest changeRequest,
            IndependentlyPersistableObject finalObj, boolean newSeries)
    {
        // Invoke the appropriate Replicator, either internal or external
        Serializable data = null;
        ReplicationParticipant rp = rgc.getParticipant();
        if (rp instanceof ExternalParticipant)
        {
            // External Replicator
            ProviderSession ps = ProviderSession.getSession(((ExternalParticipant) rp).get_ExternalRepository());
            try
            {
                // The session is closed even if the provider throws, so a failing external
                // replicator does not leak its session.
                data = ps.getInitiateData(srcObjStore, rgc, vetoOnly, changeRequest, finalObj, newSeries);
            }
            finally
            {
                // Close runs in finally; any exception from getInitiateData still propagates to
                // the caller after the session is released.
                ps.close();
            }
        }
        else
        {
            // Internal Replicator
            data = ObjectStoreReplicator.getInitiateData(srcObjStore, rgc, finalObj, newSeries);
        }
        return data;
    }

    /**
     * Acquires Outgoing Journal Entry data for the specified variables.
     * @param srcObjStore the ObjectStore performing the operation
     * @param rgc the replication group
     * @param vetoOnly whether the participant is vetoOnly
     * @param initialObj the source object before change
     * @param changeRequest the change request that triggered the update
     * @param finalObj the object to serialize
     * @param finalVersion whether the destination object should be the current series version
     */
    private static Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext rgc, boolean vetoOnly, IndependentlyPersistableObject initialObj,
            ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean finalVersion)
    {
        // Invoke the appropriate Replicator, either internal or external
        Serializable data = null;
        ReplicationParticipant rp = rgc.getParticipant();
        if (rp instanceof ExternalParticipant)
        {
            // External Replicator
            ProviderSession ps = ProviderSession.getSession(((ExternalParticipant) rp).get_ExternalRepository());
            try
            {
                data = ps.getUpdateData(srcObjStore, rgc, vetoOnly, initialObj, changeRequest, finalObj, finalVersion);
            }
            finally
            {
                ps.close();
            }
        }
        else
        {
            // Internal Replicator
            data = ObjectStoreReplicator.getUpdateData(srcObjStore, rgc, initialObj, changeRequest, finalObj, finalVersion);
        }
        return data;
    }

    /**
     * Acquires Outgoing Journal Entry data for the specified variables.
     * @param srcObjStore the ObjectStore performing the operation
     * @param rgc the replication group
     * @param vetoOnly whether the participant is vetoOnly
     * @param finalObj the object to serialize
     */
    private static Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext rgc, boolean vetoOnly, IndependentlyPersistableObject finalObj)
    {
        // Invoke the appropriate Replicator, either internal or external
        Serializable data = null;
        ReplicationParticipant rp = rgc.getParticipant();
        if (rp instanceof ExternalParticipant)
        {
            // External Replicator
            ProviderSession ps = ProviderSession.getSession(((ExternalParticipant) rp).get_ExternalRepository());
            try
            {
                data = ps.getDereplicateData(srcObjStore, rgc, vetoOnly, finalObj);
            }
            finally
            {
                ps.close();
            }
        }
        else
        {
            // Internal Replicator
            data = ObjectStoreReplicator.getDereplicateData(srcObjStore, rgc, finalObj);
        }
        return data;
    }

    /**
     * Acquires the ObjectStore for the specified object.
     * @param obj the object whose ObjectStore is returned
     */
    private static ObjectStore getObjectStore(IndependentlyPersistableObject obj)
    {
        // The object store comes from the object's reference, so finalObj must carry an
        // ObjectReferenceBase with a resolvable store id.
        Id objectStoreId = EngineObjectFactory.getObjectStoreId(((ObjectReferenceBase) obj.getObjectReference()));
        return (ObjectStore) EngineObjectFactory.getInstance("ObjectStore", objectStoreId);
    }

    /**
     * Internal implementation to create and insert a list of journal entries to the ReplicationQueue table.
     * @param journalList the list of queued journal entries to insert
     *  Warning! The commit is the caller's responsibility.
     */

    public static void insertJournalEntryHandles(Id sourceObjectStoreId, List journalList)
    {
        // Allow a null or empty list to be passed for ease-of-use by caller
        if ((journalList == null) || journalList.isEmpty())
        {
            // A null or empty list returns before any database context is fetched and before the
            // dispatcher is notified.
            return;
        }

        // Retrieve the database context for the specific object store.
        DBContext dbcon = CallState.getCallContext().getDBContext(sourceObjectStoreId);
        
        // Retrieve GCD object for the source object store from GCD cache
        GCDObject gcdObjectStore = GCDHelper.getObject(sourceObjectStoreId);

        // Retrieve the symbolic name of the object store
        String objStoreName = gcdObjectStore.getStringValue(GCDAttributeId.SYMBOLIC_NAME, 0);
        
        DBStatementInsert stmt = new DBStatementInsert(dbcon);

        // Prepare to insert all objects in the journal list into the source object store's database
        stmt.setTableName("ReplicationQueue");
        // All entries share one statement and are sent in a single executeBatch, so they are
        // inserted together within the caller's transaction.
        for (Iterator iter = journalList.iterator(); iter.hasNext();)
        {
            JournalEntryHandle jeh = (JournalEntryHandle) iter.next();
            insertJournalEntry(stmt, jeh);
            
            // Record the inserted journal entry for performance counters
            jeh.countJournalEntry(objStoreName);
        }
        // The commit is left to the caller, so the rows become visible to the dispatcher only once
        // that transaction commits.
        try
        {
            // Insert all journal entries into the source object store's database
            stmt.executeBatch();
            stmt.close();
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Throwable t)
                {
                    logger.error("An exception occured closing a statement;", t);
                }
            }
        }
        
        // Notify the scheduled thread that new journal entries are available
        OutboundReplicationDispatcher.notifyNewJournalEntries(sourceObjectStoreId);
    }

    /**
     * Internal implementation to insert details for a new journal entry to the ReplicationQueue table.
     * @param stmt the DBStatementInsert to use for insertion
     * @param jeh the fields for the new Journal Entry Handle
     */
    private static void insertJournalEntry(DBStatementInsert stmt, JournalEntryHandle jeh)
    {
        // Fill in the common object fields
        stmt.addInsertValue("object_id", Id.createId());
        // Every row gets a fresh object id, so submitting the same change twice yields two
        // separate journal entries.
        stmt.addInsertValue("object_class_id", Constants.Class_ReplicationJournalEntry);
        stmt.addInsertValue("security_id", Id.ZERO_ID);
        stmt.addInsertValue("epoch_id", new Integer(1));
        String principalName = CallState.getCallContext().getSecurityContext().getShortName();
        // The principal name is cut to 80 characters; for example a 95-character name keeps only
        // its first 80.
        principalName = truncateToMaxAllowedLength(principalName, 80);
        stmt.addInsertValue("creator", principalName);
        stmt.addInsertValue("create_date", new java.util.Date());
        stmt.addInsertValue("modify_user", principalName);
        stmt.addInsertValue("modify_date", new java.util.Date());

        // Source details are already known
        stmt.addInsertValue("source_object_id", jeh.sourceObject);
        stmt.addInsertValue("source_object_id_class", jeh.sourceObjectClass);
        stmt.addInsertValue("destination_id", jeh.destId);
        stmt.addInsertValue("destination_id_class", jeh.destClassId);
        stmt.addInsertValue("exclusion_id", jeh.exclusionId);
        // A null group id is stored as the zero id, as happens for class mapping confirmations.
        if (jeh.replicationGroupId != null)
        {
            stmt.addInsertValue("replication_group_id", jeh.replicationGroupId);
        }
        else
        {
            // The column always gets a value, so readers of the queue need not handle a null group
            // id.
            stmt.addInsertValue("replication_group_id", Id.ZERO_ID);
        }
        stmt.addInsertValue("operation", new Integer(jeh.entryop));
        stmt.addInsertValue("serialized_data", jeh.serializedData);

        // Use the next sequence number for our counter
        stmt.addNextSequenceNumber("seqnum_identity", "ReplSequence");

        // New entries start with no retries, no leases and status 0, held until the current
        // database UTC time so they are eligible at once.
        stmt.addInsertValue("retry_count", new Integer(0));
        stmt.addInsertOrUpdateExpr("held_until_date", stmt.getDBContext().getCurrentUTCDateFunction());
        stmt.addInsertValue("lease_count", new Integer(0));
        stmt.addInsertValue("status", new Integer(0));

        // Each call adds exactly one row to the batch; callers must run executeBatch to send them.
        stmt.addBatch();
    }

    /**
     * Truncates the given String by removing any characters starting with and
     * following the position of the maxLen+1 character if the string is longer
     * than maxLen characters.
     * 
     * @param value the String to truncate, if necessary
     * @param maxLen the max length allowed
     * @return the truncated String if longer than the max allowed, otherwise the original String.
     */
    protected static final String truncateToMaxAllowedLength(String value, int maxLen)
    {
        // value must not be null; substring(0, maxLen) keeps exactly maxLen characters when the
        // string is longer.
        if (value.length() > maxLen)
        {
            return value.substring(0, maxLen);
        }
        return value;
    }

    /**
     * Class used by this ReplicationJournalWriter class to temporarily hold details of a Journal Entry.
     */
    private static class JournalEntryHandle
    {
        Id sourceObject;
        Id sourceObjectClass;
        Id destId;
        Id destClassId;
        String destName;
        Id exclusionId;
        Id replicationGroupId;
        int entryop;
        byte[] serializedData;

        /**
         * Constructor constructs a JournalEntryHandle containing details of a new journal entry
         * @param source the source CI object to serialize
         * @param destinationId the repository destination to replicate to
         * @param replGroupId the replication group, or null
         * @param operation the operation to execute
         * @param data the update payload
         */
        JournalEntryHandle(IndependentlyPersistableObject source, Id destinationId, Id replGroupId, int operation, Serializable data)
        {
            // The source must be an IndependentlyPersistableObjectImpl, or this cast throws
            // ClassCastException.
            sourceObject = ((IndependentlyPersistableObjectImpl) source).getObjectId();
            String classIdentity = source.getObjectReference().getClassIdentity();
            // A class identity that is already an Id is used directly; otherwise it is treated as
            // a name and resolved through the metadata cache.
            sourceObjectClass = Id.asIdOrNull(classIdentity);

            // If need be, resolve classIdentity to a Class Guid
            if (sourceObjectClass == null)
            {
                ObjectStoreCache osc;

                // Repository objects resolve the class in their own object store's cache, while
                // other objects use the static cache.
                if (source instanceof RepositoryObject)
                {
                    osc = ObjectStoreCache.getObjectStoreCache(((IndependentlyPersistableObjectImpl) source).getObjectStoreReference().getObjectStoreIdentity());
                }
                else
                {
                    osc = ObjectStoreCache.getStaticObjectStoreCache();
                }
                sourceObjectClass = osc.getClassInfo(classIdentity).getClassId();
            }

            // Destination details must be filled before counting, because countJournalEntry uses
            // destName.
            this.fillDestinationDetails(destinationId);

            // The exclusion id groups entries for the same object or, for documents, the same
            // version series.
            this.exclusionId = this.getExclusionId((IndependentlyPersistableObjectImpl) source);

            this.replicationGroupId = replGroupId;

            this.entryop = operation;

            try
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);

                // Serialize the Replication Data so we can place it into a blob
                oos.writeObject(data);
                // The stream is flushed before toByteArray so buffered bytes are included in the
                // stored blob.
                oos.flush();
                this.serializedData = bos.toByteArray();
            }
            catch (EngineRuntimeException ert)
            {
                // Engine exceptions are rethrown unchanged; any other failure, such as
                // non-serializable data, is wrapped as an unexpected exception.
                throw ert;
            }
            catch (Throwable e)
            {
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }
        }
        
        /**
         * Record an inserted journal entry for performance counters
         * @param objStoreName The name of the object store.  Passed into this method to avoid doing a lookup
         *   for every journal entry written.
         */
        void countJournalEntry(String objStoreName)
        {
            // Counters are recorded only while the performance counter service is running;
            // otherwise this is a no-op.
            if (PCH.isRunning)
            {
                PCH.lookupEventByObjectStore( objStoreName, this.destName, "Journal Entries Inserted" ).recordEvent(1);
            }
        }

        private void fillDestinationDetails(Id destinationId)
        {
            destId = destinationId;
            // Any repository type not matched below keeps the external repository class id.
            destClassId = Constants.Class_ExternalRepository;
            GCDObject repoObj = GCDHelper.getObject(this.destId);

            // Set the type of this root repository object.
            GCDObjectType repoType = repoObj.getObjectType();

            if (repoType.equals(GCDObjectType.OBJECT_STORE))
            {
                this.destClassId = Constants.Class_ObjectStore;
            }
            else if (repoType.equals(GCDObjectType.IMAGE_SERVICES_REPOSITORY))
            {
                destClassId = Constants.Class_ImageServicesRepository;
            }

            // Find the displayName of the object.
            this.destName = repoObj.getStringValue(GCDAttributeId.DISPLAY_NAME, 0);
        }

        private Id getExclusionId(IndependentlyPersistableObjectImpl srcObj)
        {
            // For documents, the version series is used as the exclusion id
            Id exclusionId = srcObj.getObjectId();

            if (srcObj instanceof DocumentImpl)
            {
                // A document whose version series id is not loaded falls back to its VersionSeries
                // property; other objects use their own id.
                exclusionId = ((DocumentImpl) srcObj).getVersionSeriesId();
                if (null == exclusionId)
                {
                    exclusionId = ((DocumentImpl) srcObj).getProperties().getIdValue("VersionSeries");
                }
            }

            return exclusionId;
        }
    }

}
