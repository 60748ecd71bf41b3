/*
 * Leases outbound replication work for one destination from the ReplicationQueue table and hands
 * it to OutboundReplicationExecutor tasks. The scheduler calls initialize once, which makes sure a
 * per-destination lock row exists, and then calls unitOfWork repeatedly. Each pass locks that row,
 * selects ready queue rows with queryForWork or queryForWork2, stamps them with this instance's
 * lease holder id in the same transaction, and splits them into executor batches. While executors
 * are active, unitOfWork renews their leases at half the lease duration. The returned wait comes
 * from the shared fields nextWaitMillis, nextQueryTimeMillis and nextRenewTimeMillis, which the
 * query methods, executorFinished and the notify and recovery hooks adjust.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.Repository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBResult;
import com.fentanix.engine.dbpersist.DBStatement;
import com.fentanix.engine.dbpersist.DBStatementBase;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.dbpersist.DBStatementList;
import com.fentanix.engine.dbpersist.DBStatementSelect;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.tasks.ScheduledBackgroundTask;
import com.fentanix.engine.tasks.TaskManager;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Duration;
import com.fentanix.pch.Event;
import com.fentanix.pch.Meter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class OutboundReplicationSubtask extends ScheduledBackgroundTask {

    /**
     * Largest number of sequence numbers put in one IN list. The lease UPDATE and the orphan
     * DELETE both start a new statement once a list holds this many, so 23 items give lists of 10,
     * 10 and 3.
     */
    public static final int MAX_PARAMS_PER_IN = 10;
    /**
     * Value written into the lock row's held_until_date by insertLockRecord; buildQuery only
     * returns rows whose held_until_date is before the current time plus the idle wait.
     */
    public static final Date FAR_FUTURE_DATE = new Date(32482080000000L);

   // logging
   private static Logger logger = Logger.getLogger(OutboundReplicationSubtask.class, SubSystem.Replication);
    
    /**
     * Comma separated ObjectStore names, read once at class load; the static block below turns
     * them into objectStoresEnabledForQueryBehavior2, and null leaves that set empty.
     */
    private static final String enabledObjectStores = ConfigValueLookup.getValue("com.fentanix.replication.ObjectStoresEnableForQueryBehavior2", null);
    /**
     * Chooses the leasing query: 2 selects queryForWork2, subject to the ObjectStore list, while 1
     * or any other value selects queryForWork.
     */
    private static final int QueryForWorkBehavior = ConfigValueLookup.getValueAsInt("com.fentanix.replication.QueryForWorkBehavior", 1);
    
    /**
     * Empty means behavior 2, when configured, applies to every ObjectStore; otherwise it applies
     * only to the listed symbolic names.
     */
    private static HashSet<String> objectStoresEnabledForQueryBehavior2 = new HashSet<String>();
    
    private Id destinationId;
    /**
     * Generated once per instance and written into every row this instance leases; renewLeases
     * extends exactly those rows, and queryForWork uses it to tell its own leases from those of
     * other holders.
     */
    private Id leaseHolderId = Id.createId();
    
    private String name;
    /**
     * While true, unitOfWork leases one row at a time, skips querying while any executor is still
     * running, and backs off its wait exponentially.
     */
    private boolean errorRecovery = false;

    /**
     * Changed only inside the synchronized executorStarted and executorFinished.
     */
    private int activeExecutors = 0;        // number of executors currently running or pending
    /**
     * Wait for the current pass. unitOfWork resets it to zero, queryForWork or queryForWork2 set
     * it as a side effect, and unitOfWork then refines it.
     */
    private long nextWaitMillis = 0;
    /**
     * Earliest time the next queue query may run; unitOfWork only queries when the clock is
     * strictly past it.
     */
    private long nextQueryTimeMillis = 0;

    /**
     * Performance counters stay null unless PCH was running during initialize, so every use is
     * guarded by a null check.
     */
    private Meter activeExecutorsMeter = null;
    private Event journalsProcessedCounter = null;
    private Event journalsSucceededCounter = null;
    private Event journalsFailedCounter = null;
    private Event journalsPoisonCounter = null;
    private Event journalsBlockedCounter = null;
    private Event journalsBlockedCounter2 = null;
    private Event replicationQueueQueryCounter = null;
    private Event replicationQueueQueryCounter2 = null;
    private Duration replicationQueueQueryDuration = null;
    private Duration replicationQueueQueryDuration2 = null;

    public static class WorkItem extends ReplicationWorkItem {
        
        /**
         * seqnum_identity of the queue row; both the lease UPDATE and the blocker matching key on
         * it.
         */
        public Long sequenceNo;
        public byte[] journalDataBytes;
        public Id srcObjectId;
        public Id srcClassId;
        public boolean isBlocking;      // set when later queue entries with the same
                                        // exclusion id are waiting on this item
        
    }

    static {
        // parse the list of ObjectStores enabled for query behavior 2
        if (null != enabledObjectStores) {
            // Each entry is trimmed, so "A, B" yields the names A and B.
            String[] osList = enabledObjectStores.split(",");
            for (String element: osList) {
                objectStoresEnabledForQueryBehavior2.add(element.trim());
            }
        }
    }
    
    /**
     * Registers the replication configuration's outbound dispatcher enabled flag as the setting
     * the base class checks, and fixes the task name from the destination id.
     */
    public OutboundReplicationSubtask(Id destinationId) {
         // tell the base class the parameter used for enabled checks
        this.setGCDParameterForEnabledCheck(GCDObjectType.REPLICATION_CONFIGURATION, GCDAttributeId.OUTBOUND_DISPATCHER_ENABLED);
        this.destinationId = destinationId;
        name = "OutboundReplicationSubtask for " + destinationId.toString();        
        
        logger.info("OutboundReplicationSubtask starting : " + name);
    }

    @Override
    public String getName() {

        return name;
    }
    
    /**
     * Leaving recovery mode, from true to false, pulls the next query time to now and asks the
     * task manager to run a pass immediately; entering it only sets the flag.
     */
    public void setErrorRecovery(boolean newRecovery) {
        if (!newRecovery && errorRecovery) {
            nextQueryTimeMillis = System.currentTimeMillis();
            TaskManager.runTaskNow(this);
        }
        errorRecovery = newRecovery;
    }

    /**
     * Outside recovery mode, moves the next query time to at most one second ahead. The run is
     * scheduled 1005 ms out, just past that time, because unitOfWork needs the clock to be
     * strictly past nextQueryTimeMillis. If the next query is already within one second, nothing
     * changes.
     */
    public void notifyNewJournalEntries() {
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("notifyNewJournalEntries for " + name);
        }
        if (!errorRecovery) {
            long currentTime = System.currentTimeMillis() + 1000;
            if (nextQueryTimeMillis > currentTime) {
                nextQueryTimeMillis = currentTime;
                TaskManager.runTaskWithDelay(this, 1005);
            }
        }
    }
    
    /**
     * After a batch that held a blocking row, the next query moves to at most 100 ms ahead and a
     * run is scheduled at 105 ms, so rows waiting on it can be leased soon. Otherwise a run starts
     * at once to refill the freed executor slot.
     */
    public synchronized void executorFinished(boolean doneBlockingRow) {
        activeExecutors--;
        if (activeExecutorsMeter != null) {
            activeExecutorsMeter.setValue(activeExecutors);
        }
        if (doneBlockingRow) {
            long currentTime = System.currentTimeMillis() + 100L;
            if (nextQueryTimeMillis > currentTime) {
                nextQueryTimeMillis = currentTime;
            }
            TaskManager.runTaskWithDelay(this, 105L);
        } else {
            TaskManager.runTaskNow(this);
        }
    }
    
    /**
     * Called only after TaskManager.runTask accepted an executor; synchronized with
     * executorFinished so increments and decrements are not lost.
     */
    private synchronized void executorStarted() {
        activeExecutors++;
        if (activeExecutorsMeter != null) {
            activeExecutorsMeter.setValue(activeExecutors);
        }
    }

    /**
     * Each journals* method adds a count to its counter and does nothing when performance
     * monitoring was not set up.
     */
    public void journalsProcessed(int count) {
        if (journalsProcessedCounter != null) {
            journalsProcessedCounter.recordEvent(count);
        }
    }
    
    public void journalsSucceeded(int count) {
        if (journalsSucceededCounter != null) {
            journalsSucceededCounter.recordEvent(count);
        }
    }

    public void journalsFailed(int count) {
        if (journalsFailedCounter != null) {
            journalsFailedCounter.recordEvent(count);
        }
    }

    public void journalsPoison(int count) {
        if (journalsPoisonCounter != null) {
            journalsPoisonCounter.recordEvent(count);
        }
    }
    
    /**
     * Ignores both arguments and returns the per-destination name fixed in the constructor.
     */
    @Override
    protected String getName(Id id, String name) {

        return getName();
    }
    
    @Override
    protected Logger getLogger() {
        
        return logger;
    }
    
    /**
     * Set only when PCH is running. While it stays null, a non-empty ObjectStore list never
     * matches, so behavior 2 then falls back to queryForWork.
     */
    private String objStoreName = null;
    private ObjectStore srcObjStore;
    private Repository destRepo;

    /**
     * Shift applied to the idle wait in recovery mode. A normal pass resets it to 1, and each
     * recovery pass raises it up to a cap of 6.
     */
    private int backoffMultiplier = 0;
    /**
     * Time after which renewLeases should run. It is set to half a lease ahead when executors
     * start while none were running, and after each successful renewal.
     */
    private long nextRenewTimeMillis = 0L;
    
    /**
     * Fetches the source ObjectStore and the destination; a destination whose GCD object is not an
     * ObjectStore is fetched as an external repository. Always returns true.
     */
    @Override
    public boolean initialize(Id id, GCDObject config) {

        // Must come before any leasing, because lockReplicationQueueTable throws when the lock row
        // is missing.
        insertLockRecord();
        
        srcObjStore = Factory.ObjectStore.fetchInstance(CallState.getCallContext().getDomain(), id, null);
        GCDObject dest = GCDHelper.getObject(destinationId);
        boolean isExternalDest = (dest.getObjectType() != GCDObjectType.OBJECT_STORE);
        if (isExternalDest) {
            destRepo = Factory.ExternalRepository.fetchInstance(CallState.getCallContext().getDomain(), destinationId, null);
        } else {
            destRepo = Factory.ObjectStore.fetchInstance(CallState.getCallContext().getDomain(), destinationId, null);
        }
        
        // Counters are looked up by source ObjectStore and destination display name, and only when
        // PCH is running.
        if (PCH.isRunning) {
            // setup for perf monitoring
            objStoreName = srcObjStore.get_SymbolicName();
            String destName = dest.getStringValue(GCDAttributeId.DISPLAY_NAME, 0);
            activeExecutorsMeter = PCH.lookupMeterByObjectStore(objStoreName, destName, "Active Outbound Workers");
            journalsProcessedCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Processed");
            journalsSucceededCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Succeeded");
            journalsFailedCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Failed");
            journalsPoisonCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Poison");
            replicationQueueQueryDuration = PCH.lookupDurationByObjectStore(objStoreName, destName, "Replication Queue Queries", "Duration");
            replicationQueueQueryDuration = PCH.lookupDurationByObjectStore(objStoreName, destName, "Replication Queue Queries", "Duration");
            // the metrics for query 2 are created regardless of which query behavior is configured
            replicationQueueQueryDuration2 = PCH.lookupDurationByObjectStore(objStoreName, destName, "Replication Queue Queries2", "Duration");
            journalsBlockedCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Blocked");
            journalsBlockedCounter2 = PCH.lookupEventByObjectStore(objStoreName, destName, "Journal Entries Blocked2");
            replicationQueueQueryCounter = PCH.lookupEventByObjectStore(objStoreName, destName, "Replication Queue Queries");
            replicationQueueQueryCounter2 = PCH.lookupEventByObjectStore(objStoreName, destName, "Replication Queue Queries2");                  
        }
        
        return true;
    }
    
    /**
     * One scheduling pass: it may query and dispatch work, renews leases if executors are active,
     * and returns the milliseconds until the next pass.
     */
    @Override
    public long unitOfWork(Id taskId, GCDObject config) {

        // Wait settings are in seconds and are converted to milliseconds where they are used.
        int idleWaitSecs = config.getIntegerValue(GCDAttributeId.OUTBOUND_IDLE_WAIT, 0, 30);
        int busyWaitSecs = config.getIntegerValue(GCDAttributeId.OUTBOUND_BUSY_WAIT, 0, 0);
        int leaseSecs = config.getIntegerValue(GCDAttributeId.LEASE_DURATION, 0, 300);
        int batchSize = config.getIntegerValue(GCDAttributeId.OUTBOUND_BATCH_SIZE, 0, 100);
        int maxExecutors = config.getIntegerValue(GCDAttributeId.MAX_OUTBOUND_WORKERS, 0, 4);

        nextWaitMillis = 0;
        
        // Free executor slots. For example, four allowed with one running leaves three, so a
        // normal pass with batch size 100 leases up to 300 rows.
        int availableExecutors = maxExecutors - activeExecutors;
        
        // Queries only with a free slot and once the clock is past nextQueryTimeMillis; otherwise
        // only lease renewal and the wait calculation run.
        if (availableExecutors > 0 && System.currentTimeMillis() > nextQueryTimeMillis) {
            // In recovery mode a new row is leased only when no executor is running, so only one
            // single-row batch is ever in flight.
            if (errorRecovery && activeExecutors != 0) {
                logger.traceDetail("Skipping next scheduled query due to recovery mode");
            } else {
                int effectiveBatchSize;
                if (errorRecovery) {
                    effectiveBatchSize = 1;
                } else {
                    effectiveBatchSize = batchSize * availableExecutors;
                    // A normal pass restarts the recovery backoff at one doubling.
                    backoffMultiplier = 1;
                }
                ArrayList<WorkItem> workItems = null;
                if (QueryForWorkBehavior == 1) {
                    workItems = queryForWork(leaseSecs, effectiveBatchSize, busyWaitSecs, idleWaitSecs);
                } else if (QueryForWorkBehavior == 2) {
                    // Behavior 2 runs when no ObjectStore list was configured or when this store's
                    // symbolic name is listed.
                    if ((objectStoresEnabledForQueryBehavior2.isEmpty()) || (objectStoresEnabledForQueryBehavior2.contains(objStoreName))) {
                        workItems = queryForWork2(leaseSecs, effectiveBatchSize, busyWaitSecs, idleWaitSecs);
                    } else {
                        workItems = queryForWork(leaseSecs, effectiveBatchSize, busyWaitSecs, idleWaitSecs);
                    }
                } else {
                    workItems = queryForWork(leaseSecs, effectiveBatchSize, busyWaitSecs, idleWaitSecs);
                }
                // Recovery mode overrides the wait the query set. With a 30 second idle wait, the
                // first recovery pass after a normal one waits 30<<1 = 60 s, then 120 s and 240 s,
                // up to at most 30<<6 = 1920 s.
                if (errorRecovery) {
                    nextWaitMillis = (idleWaitSecs << backoffMultiplier) * 1000;
                    backoffMultiplier++;
                    if (backoffMultiplier > 6) {
                        backoffMultiplier = 6;
                    }
                }
                // This wait gates the next query even when work was found; executorFinished and
                // notifyNewJournalEntries can pull it earlier.
                nextQueryTimeMillis = System.currentTimeMillis() + nextWaitMillis;
                if (workItems != null && workItems.size() > 0) {
                    // With no executors running, the renewal clock restarts at half a lease, for
                    // example 150000 ms for a 300 second lease; with executors already running,
                    // the existing schedule is kept.
                    if (activeExecutors == 0) {
                        nextRenewTimeMillis = System.currentTimeMillis() + (leaseSecs * 500);
                    }
                    int workToDispatch = workItems.size();
                    int workDispatched = 0;
                    // Splits the leased rows into executor batches of batchSize, so 250 rows with
                    // batch size 100 go out as 100, 100 and 50. A list no larger than batchSize is
                    // handed over whole without copying.
                    while (workDispatched < workToDispatch) {
                        ArrayList<WorkItem> batch;
                        if (workToDispatch <= batchSize) {
                            batch = workItems;
                        } else {
                            int thisBatchSize = workToDispatch - workDispatched;
                            if (thisBatchSize > batchSize) {
                                thisBatchSize = batchSize;
                            }
                            batch = new ArrayList<WorkItem>(thisBatchSize);
                            for (int i=0; i<thisBatchSize; i++) {
                                batch.add(workItems.get(i + workDispatched));
                            }

                        }
                        workDispatched += batch.size();
                        OutboundReplicationExecutor exec = new OutboundReplicationExecutor(srcObjStore, destinationId, destRepo, batch);
                        // Only an executor the task manager accepts is counted in activeExecutors.
                        if (TaskManager.runTask(exec, taskId, exec.getName(), this)) {
                            executorStarted();
                        } else {
                            logger.error("Failed to start outbound replication executor for " + destinationId.toString());
                        }
                    }
                }
            }
        } else {
            logger.traceDetail("Not querying on this loop");
        }
        // While executors hold leases, the wait is capped by the time to the next renewal so
        // leases are extended before they lapse.
        if (activeExecutors > 0) {
            long currentTime = System.currentTimeMillis();
            long renewalMillis = leaseSecs * 500;   // default to 1/2 the lease duration, in milliseconds
            // When renewal is due, success schedules the next one half a lease away, and failure
            // sets a one second retry.
            if (currentTime > nextRenewTimeMillis) {
                if (renewLeases(leaseSecs)) {
                    nextRenewTimeMillis = System.currentTimeMillis() + renewalMillis;
                } else {
                    renewalMillis = 1000L;  // try again in 1 second
                }
            } else {
                renewalMillis = nextRenewTimeMillis - currentTime;
            }
            // Takes the shorter of the query wait and the renewal wait; zero means no query wait
            // was set this pass.
            if (nextWaitMillis == 0L || nextWaitMillis > renewalMillis) {
                nextWaitMillis = renewalMillis;
            }
        } else if (nextWaitMillis == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime < nextQueryTimeMillis) {
                nextWaitMillis = nextQueryTimeMillis - currentTime;
            } else {
                logger.traceDetail("Indeterminate wait calculation");
                nextWaitMillis = 50L;
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(getName() + " going to sleep for " + nextWaitMillis + "ms");
        }
        return nextWaitMillis + 5L;     // add 5 millis for safety margin
    }

    /**
     * Leases up to batchSize ready rows using the self-joined query from buildQuery. It pages
     * through the queue, queues lease UPDATE and orphan DELETE statements in one statement list,
     * runs them and commits in the transaction that locked the lock row. It also sets
     * nextWaitMillis: the idle wait by default, shorter when a row becomes ready sooner, and the
     * busy wait when more ready rows remain than fit. On any failure it returns null and sets a 5
     * second wait.
     */
    private ArrayList<WorkItem> queryForWork(int leaseSecs, int batchSize, int busyWaitSecs, int idleWaitSecs) {

        DBContext dbcon = null;
        DBStatementSelect stmt = null;
        DBResult result = null;
        DBStatementList stmtList = null;
        ArrayList<WorkItem> workItems = new ArrayList<WorkItem>();
        
        // For example, an idle wait of 30 s and a busy wait of 0 s give a 30000 ms default and a
        // 10 ms busy wait.
        nextWaitMillis = idleWaitSecs * 1000; // default
        int busyWaitMillis = 10 + (busyWaitSecs * 1000); // busy wait plus a small margin
        
        try {
            // The lock select, the lease updates and the deletes all run in this local
            // transaction, so they commit together.
            dbcon = beginLocalTransaction(getTaskId());
            
            lockReplicationQueueTable(dbcon);
            
            Long lastSeqNo = null;
            DBStatement updateLeaseStmt = null;
            // Prefix of each lease UPDATE. Its first placeholder is the lease holder id, and the
            // rest are sequence numbers appended below and closed with ')'. held_until_date moves
            // to the database's current time plus the lease, and lease_count and epoch_id are
            // incremented.
            String sqlStr = new StringBuilder()
                .append("UPDATE ")
                .append(dbcon.getQualifiedDBObjectName("ReplicationQueue"))
                .append(" SET held_until_date=")
                .append(dbcon.getCurrentUTCDateFunction()).append(" + ").append(dbcon.getTimeSpan(leaseSecs))
                .append(", status=1")
                .append(", lease_count=lease_count+1")
                .append(", epoch_id=epoch_id+1")
                .append(", lease_holder_id=?")
                .append(" WHERE seqnum_identity in (?").toString();
            // cnt is the number of sequence numbers in the open IN list; numStmts counts queued
            // lease statements and later the delete statements too, since one result is read per
            // statement.
            int cnt = 0;
            int numStmts = 0;
            ArrayList<Long> deleteSeqs = new ArrayList<Long>();
            
            // Each page asks for four times the batch but at least 50 rows, so batch 10 gives 50
            // and batch 100 gives 400. The self join can return several rows per queue entry,
            // which is why pages are larger than the batch.
            int topCount = batchSize * 4;
            if (topCount < 50) {
                topCount = 50;
            }
            stmtList = new DBStatementList(dbcon);

            int rowsFound = 0;
            do {
                
                // Each later page starts after the last sequence number seen, so rows already
                // examined are not returned again.
                stmt = buildQuery(dbcon, idleWaitSecs, lastSeqNo);
                stmt.setTopN(topCount);
                

                if (replicationQueueQueryDuration != null) {
                    replicationQueueQueryDuration.start();
                }
                result = stmt.execute();
                if (replicationQueueQueryDuration != null) {
                    replicationQueueQueryDuration.stop();
                }
                if (replicationQueueQueryCounter != null) {
                    replicationQueueQueryCounter.recordEvent();
                }

                rowsFound = 0;
                while (result.nextRow()) {
                    rowsFound++;
                        
                    // Both times come from the database, so readiness does not depend on the local
                    // clock; a positive readyMillis is how long the row is still held.
                    Date dbCurrentTime = result.getDate(7);
                    Date heldUntil = result.getDate(8);
                    long readyMillis = heldUntil.getTime() - dbCurrentTime.getTime();
                    
                    // Results are ordered by r1 then r2, so the first row for a sequence number
                    // carries its lowest-numbered blocker or null, and the remaining rows for it
                    // are skipped.
                    if (lastSeqNo != null && lastSeqNo.longValue() == result.getLong(0)) {
                        // skip subsequent rows for the same seq number
                        continue;
                    }
                    lastSeqNo = result.getLongObj(0);
                    
                    // Column 9 is null when the join found no earlier row with the same
                    // destination and exclusion id.
                    if (result.isNull(9)) {
                        // record is not blocked by another journal entry
                        // now check if it is ready (e.g. past retry date)
                        if (readyMillis <= 0L) {
                            // ready to hand off for processing
                            if (workItems.size() < batchSize) {
                                // getItem returns null when the replication group context is
                                // missing; such rows are collected in deleteSeqs and deleted in
                                // this transaction.
                                WorkItem item = getItem(result);
                                if (item != null) {
                                    workItems.add(item);
                                    // The first item opens the first lease statement. After
                                    // MAX_PARAMS_PER_IN items the open list is closed and a new
                                    // statement started, and each statement binds the lease holder
                                    // id before its sequence numbers.
                                    if (numStmts == 0) {
                                        updateLeaseStmt = stmtList.createStatement();
                                        updateLeaseStmt.addSQL(sqlStr);
                                        updateLeaseStmt.addInBinding(leaseHolderId);
                                        numStmts = 1;
                                        cnt = 1;
                                    } else if (cnt >= MAX_PARAMS_PER_IN) {
                                        cnt = 1;
                                        numStmts++;
                                        updateLeaseStmt.addSQL(")");
                                        updateLeaseStmt = stmtList.createStatement();
                                        updateLeaseStmt.addSQL(sqlStr);
                                        updateLeaseStmt.addInBinding(leaseHolderId);
                                    } else {
                                        updateLeaseStmt.addSQL(",?");
                                        cnt++;
                                    }
                                    updateLeaseStmt.addInBinding(item.sequenceNo);
                                } else {
                                    // problem - orphaned journal entry
                                    deleteSeqs.add(result.getLongObj(0));
                                    logger.traceDetail("Found orphaned journal entry");
                                }
                            } else {
                                // Ready rows beyond the batch mean more work is waiting, so the
                                // next pass comes after only the busy wait.
                                nextWaitMillis = busyWaitMillis;   // pause briefly
                            }
                        } else {
                            // A row that is not ready yet shortens the wait to its ready time only
                            // if that beats the current wait and exceeds the busy wait; for
                            // example, a row ready in 4000 ms turns a 30000 ms wait into 4000 ms.
                            if (readyMillis < nextWaitMillis && readyMillis > busyWaitMillis) {
                                // time to perform next query
                                nextWaitMillis = readyMillis;
                            }
                        }
                    } else {
                        if (journalsBlockedCounter != null) {
                            journalsBlockedCounter.recordEvent(1);
                        }
                        // The blocker is the earliest earlier row with the same exclusion id.
                        long blockingSeq = result.getLong(9);
                        // something was found that is blocked by another journal entry
                        // try to match up the blocker with one that we have so far
                        boolean found = false;
                        for (int iItem = 0; iItem < workItems.size(); iItem++) {
                            WorkItem item = workItems.get(iItem);
                            // Flagging the blocker records that later queue entries are waiting on
                            // it.
                            if (item.sequenceNo.longValue() == blockingSeq) {
                                logger.traceDetail("OutboundReplicationSubtask: marking blocking row");
                                item.isBlocking = true;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            logger.traceDetail("OutboundReplicationSubtask: found row blocked by another");
                            // only a blocker leased by another holder affects the next wait time
                            if (!result.isNull(10) && !result.getId(10).equals(leaseHolderId)) {
                                if (readyMillis <= 0L) {
                                    nextWaitMillis = busyWaitMillis;   // pause briefly
                                } else if (readyMillis < nextWaitMillis && readyMillis > busyWaitMillis) {
                                    nextWaitMillis = readyMillis;
                                }
                            }
                        }
                    }
                }
                // Each page's result and statement are closed before the next query, and nulling
                // them keeps the catch block from closing them twice.
                result.close();
                result = null;
                stmt.close();
                stmt = null;
            } while (rowsFound == topCount && workItems.size() < batchSize); // we didn't get all the rows yet
            
            // Closes the IN list of the last open lease statement.
            if (numStmts > 0) {
                updateLeaseStmt.addSQL(")");
            }
            // Orphan deletes go into the same statement list, so one count covers both lease
            // updates and deletes.
            numStmts += prepareDeletes(stmtList, deleteSeqs);
            
            // Reads one result per queued statement before closing the list and committing.
            if (numStmts > 0) {
                for (int i=0; i<numStmts; i++) {
                    stmtList.getNextResult();
                }
                
            }
            stmtList.close();
            stmtList = null;
            commitLocalTransaction();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail(getName() + " leased " + workItems.size() + " rows. Next wait time " + nextWaitMillis);
            }
            return workItems;
        } catch (Throwable t) {
            nextWaitMillis = 5000L;     // try again in 5 seconds
            logger.traceDetail(" Lease exception " + t.toString());
            // After analyzeTransactionError, each open resource is closed separately, and a
            // failure while closing is only logged.
            analyzeTransactionError(t, 0, "Replication queue leasing failed");
            if (stmtList != null) {
                try {
                    stmtList.close();
                } catch (Throwable t1) {
                    logger.error("StatementList close during cleanup ", t1);
                }
            }
            if (result != null) {
                try {
                    result.close();
                } catch (Throwable t1) {
                    logger.error("DBResult close during cleanup ", t1);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Throwable t1) {
                    logger.error("Statement close during cleanup ", t1);
                }
            }
            // Null tells unitOfWork that nothing was leased; the 5 second wait stands unless
            // recovery mode overrides it.
            workItems = null;
            return workItems;
        }
    }

    /**
     * Leases work like queryForWork but uses buildQuery2, which has no self join, and derives
     * blocking in memory. The first row seen for an exclusion id is recorded in
     * blockedExclusionIds, and any later row with that id counts as blocked by it, whether or not
     * the first was ready. Only rows with a non-null exclusion id are returned. The map persists
     * across pages and feeds the NOT IN filter of the next page.
     */
    private ArrayList<WorkItem> queryForWork2(int leaseSecs, int batchSize, int busyWaitSecs, int idleWaitSecs) {
    	logger.info("Starting OutboundReplicationSubtask.queryForWork2 for : " + objStoreName);
        DBContext dbcon = null;
        DBStatementSelect stmt = null;
        DBResult result = null;
        DBStatementList stmtList = null;
        ArrayList<WorkItem> workItems = new ArrayList<WorkItem>();
        // Maps each exclusion id seen in this call to the sequence number of its first row, which
        // is the row blocking the later ones.
        Map<Id, Long> blockedExclusionIds = new HashMap<Id, Long>();
        
        nextWaitMillis = idleWaitSecs * 1000; // default
        int busyWaitMillis = 10 + (busyWaitSecs * 1000); // busy wait plus a small margin
        
        try {
            dbcon = beginLocalTransaction(getTaskId());
                        
            lockReplicationQueueTable(dbcon);
            
            Long lastSeqNo = null;
            DBStatement updateLeaseStmt = null;
            String sqlStr = new StringBuilder()
                .append("UPDATE ")
                .append(dbcon.getQualifiedDBObjectName("ReplicationQueue"))
                .append(" SET held_until_date=")
                .append(dbcon.getCurrentUTCDateFunction()).append(" + ").append(dbcon.getTimeSpan(leaseSecs))
                .append(", status=1")
                .append(", lease_count=lease_count+1")
                .append(", epoch_id=epoch_id+1")
                .append(", lease_holder_id=?")
                .append(" WHERE seqnum_identity in (?").toString();
            int cnt = 0;
            int numStmts = 0;
            ArrayList<Long> deleteSeqs = new ArrayList<Long>();
            
            int topCount = batchSize * 4;
            if (topCount < 50) {
                topCount = 50;
            }
            stmtList = new DBStatementList(dbcon);

            int rowsFound = 0;
            do {
                // The page limit is applied inside buildQuery2.
                stmt = buildQuery2(dbcon, destinationId, idleWaitSecs, lastSeqNo, topCount, blockedExclusionIds);

                if (replicationQueueQueryDuration2 != null) {
                    replicationQueueQueryDuration2.start();
                }
                result = stmt.execute();
                if (replicationQueueQueryDuration2 != null) {
                    replicationQueueQueryDuration2.stop();
                }
                if (replicationQueueQueryCounter2 != null) {
                    replicationQueueQueryCounter2.recordEvent();
                }

                rowsFound = 0;
                while (result.nextRow()) {
                    rowsFound++;
                        
                    Date dbCurrentTime = result.getDate(7);
                    Date heldUntil = result.getDate(8);
                    // Readiness uses the database clock as in queryForWork; each sequence number
                    // appears once here, so no duplicate skipping is needed.
                    long readyMillis = heldUntil.getTime() - dbCurrentTime.getTime();
                    
                    lastSeqNo = result.getLongObj(0);
                    // Column 10 is the exclusion id in this query's select list.
                    Id exclusionId = result.getId(10);
                    
                    // A later row for an exclusion id is blocked by the first, which is flagged if
                    // it was leased in this batch. Blocked rows never change the wait here.
                    if (blockedExclusionIds.containsKey(exclusionId)) {
                        if (journalsBlockedCounter2 != null) {
                            journalsBlockedCounter2.recordEvent(1);
                        }
                        // We've found a row blocked by another row.
                        // Try to match up the blocker with one that we have so far
                        long blockingSeq = blockedExclusionIds.get(exclusionId).longValue();
                        for (int iItem = 0; iItem < workItems.size(); iItem++) {
                            WorkItem item = workItems.get(iItem);
                            if (item.sequenceNo.longValue() == blockingSeq) {
                                // We found the blocker.
                                logger.traceDetail("OutboundReplicationSubtask: Sequence number " + lastSeqNo + " is blocked. Marking blocking row");
                                item.isBlocking = true;
                                break;
                            }
                        }
                    }                                                      
                    else {
                    	// remember this exclusion id so later rows with it are treated as blocked
                        blockedExclusionIds.put(exclusionId, lastSeqNo);
                        
                        // From here the handling matches queryForWork: lease when ready and there
                        // is room, delete when the group context is missing, and otherwise adjust
                        // nextWaitMillis.
                        if (readyMillis <= 0L) {
                                // ready to hand off for processing
                    		if (workItems.size() < batchSize) {
                                // getItem2 reads the source class id from column 9, matching
                                // buildQuery2's select list.
                                WorkItem item = getItem2(result);
                                if (item != null) {
                                    workItems.add(item);
                                    if (numStmts == 0) {
                                        updateLeaseStmt = stmtList.createStatement();
                                        updateLeaseStmt.addSQL(sqlStr);
                                        updateLeaseStmt.addInBinding(leaseHolderId);
                                        numStmts = 1;
                                        cnt = 1;
                                    } else if (cnt >= MAX_PARAMS_PER_IN) {
                                        cnt = 1;
                                        numStmts++;
                                        updateLeaseStmt.addSQL(")");
                                        updateLeaseStmt = stmtList.createStatement();
                                        updateLeaseStmt.addSQL(sqlStr);
                                        updateLeaseStmt.addInBinding(leaseHolderId);
                                    } else {
                                        updateLeaseStmt.addSQL(",?");
                                        cnt++;
                                    }
                                    updateLeaseStmt.addInBinding(item.sequenceNo);
                                } else {
                                    // problem - orphaned journal entry
                                    deleteSeqs.add(result.getLongObj(0));
                                    logger.traceDetail("Found orphaned journal entry");
                                }
                            } else {
                                nextWaitMillis = busyWaitMillis;   // pause briefly
                            }
                        } else {
                            if (readyMillis < nextWaitMillis && readyMillis > busyWaitMillis) {
                                // time to perform next query
                                nextWaitMillis = readyMillis;
                            }
                        }
                    }
                }
                result.close();
                result = null;
                stmt.close();
                stmt = null;
            } while (rowsFound == topCount && workItems.size() < batchSize); // we didn't get all the rows yet
            
            if (numStmts > 0) {
                updateLeaseStmt.addSQL(")");
            }
            numStmts += prepareDeletes(stmtList, deleteSeqs);
            
            if (numStmts > 0) {
                for (int i=0; i<numStmts; i++) {
                    stmtList.getNextResult();
                }
                
            }
            stmtList.close();
            stmtList = null;
            commitLocalTransaction();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail(getName() + " leased " + workItems.size() + " rows. Next wait time " + nextWaitMillis);
            }
            return workItems;
        } catch (Throwable t) {
            nextWaitMillis = 5000L;     // try again in 5 seconds
            logger.traceDetail(" Lease exception " + t.toString());
            analyzeTransactionError(t, 0, "Replication queue leasing failed");
            if (stmtList != null) {
                try {
                    stmtList.close();
                } catch (Throwable t1) {
                    logger.error("StatementList close during cleanup ", t1);
                }
            }
            if (result != null) {
                try {
                    result.close();
                } catch (Throwable t1) {
                    logger.error("DBResult close during cleanup ", t1);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Throwable t1) {
                    logger.error("Statement close during cleanup ", t1);
                }
            }
            workItems = null;
            return workItems;
        }
    }

    /**
     * Builds the replication queue query for this destination. The queue is left joined with itself
     * so that each row is paired with earlier rows of the same exclusion id that block it.
     * @param dbcon			Database context
     * @param idleWaitSecs 	rows held until later than now plus this many seconds are skipped
     * @param continuationSeqNo	only rows with a higher sequence number are returned; null for the first page
     * @return				the select statement
     */
    private DBStatementSelect buildQuery(DBContext dbcon, int idleWaitSecs, Long continuationSeqNo) {
        
        DBStatementSelect stmt = new DBStatementSelect(dbcon);

        // Column positions matter. Callers read 0 seqnum, 1 group id, 2 operation, 3 data, 4 retry
        // count, 5 lease count, 6 source object, 7 database time, 8 held until, 9 blocker seqnum,
        // 10 blocker lease holder and 11 source class.
        stmt.addToSelectList("r1.seqnum_identity");
        stmt.addToSelectList("r1.replication_group_id");
        stmt.addToSelectList("r1.operation");
        stmt.addToSelectList("r1.serialized_data");
        stmt.addToSelectList("r1.retry_count");
        stmt.addToSelectList("r1.lease_count");
        stmt.addToSelectList("r1.source_object_id");
        stmt.addToSelectList(dbcon.getCurrentUTCDateFunction());
        stmt.addToSelectList("r1.held_until_date");
        stmt.addToSelectList("r2.seqnum_identity");
        stmt.addToSelectList("r2.lease_holder_id");
        stmt.addToSelectList("r1.source_object_id_class");
        
        String qualifiedReplicationQueue = stmt.getQualifiedDBObjectName("ReplicationQueue");
        // A LEFT JOIN keeps rows that have no earlier row of the same destination and exclusion
        // id, with null r2 columns.
        stmt.setFromClause(new StringBuilder().
                append(qualifiedReplicationQueue).append(" r1 LEFT JOIN ").append(qualifiedReplicationQueue)
                .append(" r2 ON (r2.destination_id=r1.destination_id")
                .append(" AND r2.exclusion_id=r1.exclusion_id")
                .append(" AND r2.seqnum_identity < r1.seqnum_identity)")
                .toString());
        
        // Rows held less far out than the idle wait are still returned, so their ready time can
        // shorten the wait.
        stmt.appendWhere("r1.destination_id=? AND r1.held_until_date < (" + dbcon.getCurrentUTCDateFunction() + " + "
                + dbcon.getTimeSpan(idleWaitSecs) + ")");
        // Bindings are added in placeholder order: the destination first, then the continuation
        // sequence number.
        stmt.addWhereInBinding(this.destinationId);
        if (continuationSeqNo != null) {
            stmt.appendWhere(" AND r1.seqnum_identity > ?");
            stmt.addWhereInBinding(continuationSeqNo);
        }
        // Sorting blockers in ascending order within each r1 makes the first joined row name the
        // lowest blocker.
        stmt.appendOrderBy("r1.seqnum_identity, r2.seqnum_identity");
        
        return stmt;
    }

    /**
     * Builds the replication queue query for query behavior 2.
     * 
     * Rows whose exclusion id is held by a leased row, or is already in the given
     * blocked exclusion ids, are filtered out with "not in" lists instead of a self join.
     * 
     */
    private DBStatementSelect buildQuery2(DBContext dbcon, Id destId, int idleWaitSecs, Long continuationSeqNo, int topCount, Map<Id, Long> blockedExclusionIds) {
        
    	// Subquery of the exclusion ids on this destination that have a row held beyond now plus
    	// the idle wait; rows sharing those ids are left out of the main query.
    	DBStatementSelect nestedStmt = new DBStatementSelect(dbcon);
        nestedStmt.addToSelectList("exclusion_id");
        nestedStmt.setDistinct(true);
        
        String qualifiedReplicationQueue = nestedStmt.getQualifiedDBObjectName("ReplicationQueue");
        nestedStmt.setFromClause(qualifiedReplicationQueue);
        
        nestedStmt.appendWhereClause("destination_id=?");
        nestedStmt.addWhereInBinding(destId);
        nestedStmt.appendWhereClause("exclusion_id IS NOT NULL");
        nestedStmt.appendWhereClause("held_until_date > (" + dbcon.getCurrentUTCDateFunction() + " + "
                + dbcon.getTimeSpan(idleWaitSecs) + ")");
        
        // The select list differs from buildQuery: index 9 is the source class and index 10 the
        // exclusion id.
        DBStatementSelect stmt = new DBStatementSelect(dbcon);
        stmt.addToSelectList("seqnum_identity");
        stmt.addToSelectList("replication_group_id");
        stmt.addToSelectList("operation");
        stmt.addToSelectList("serialized_data");
        stmt.addToSelectList("retry_count");
        stmt.addToSelectList("lease_count");
        stmt.addToSelectList("source_object_id");
        stmt.addToSelectList(dbcon.getCurrentUTCDateFunction());
        stmt.addToSelectList("held_until_date");
        stmt.addToSelectList("source_object_id_class");
        stmt.addToSelectList("exclusion_id");
        
        stmt.setFromClause(qualifiedReplicationQueue);
        // The destination binding for the subquery's placeholder is added right after it, because
        // bindings must follow the order of placeholders in the SQL.
        stmt.appendWhere("exclusion_id NOT IN (" + nestedStmt.getNestedSQL() + ")");
        stmt.addWhereInBinding(destId);
        
        // exclude at most 20 of the already seen exclusion ids
        int numIds = blockedExclusionIds.size();
        // The last id gets no trailing comma, so 3 ids give '?,?,? '. With 25 ids only the first
        // 20 from the map's iteration are bound, and the rest still reach queryForWork2, where
        // they are handled as blocked in memory.
        if (numIds > 0) {
            stmt.appendWhereClause("exclusion_id NOT IN (");
            
            Iterator<Map.Entry<Id, Long>> entries = blockedExclusionIds.entrySet().iterator();
            
            int countId = 0;
            while (entries.hasNext() && (countId < 20)) {
            
            	 Map.Entry<Id, Long> entry = entries.next();
            	 countId++;
                
                 if (countId < numIds && countId < 20) {
                     stmt.appendWhere("?,");
                 } else {
                     stmt.appendWhere("? ");
                 }
                 stmt.addWhereInBinding(entry.getKey());
            }
            
            stmt.appendWhere(") ");
        }
        
        // The main query's destination binding follows those of the subquery and the id list.
        stmt.appendWhereClause("destination_id=?");
        stmt.addWhereInBinding(destId);
        stmt.appendWhereClause("exclusion_id IS NOT NULL");
                
        // Later pages continue after the last sequence number seen.
        if (continuationSeqNo != null) {
            stmt.appendWhere(" AND seqnum_identity > ?");
            stmt.addWhereInBinding(continuationSeqNo);
        }
        
        stmt.appendOrderBy("seqnum_identity");
        stmt.setTopN(topCount);
        
    	return stmt;
    }
    
    /**
     * Turns the current row into a WorkItem using buildQuery's columns. Journal confirm operations
     * carry no group context; any other operation needs a context from ReplicationGroupCache, and
     * null is returned when none is found so the caller deletes the row as orphaned. leaseRetry is
     * true when lease_count exceeds retry_count, so 2 and 1 give true while 1 and 1 give false.
     */
    private WorkItem getItem(DBResult result) {

        Id groupId = result.getId(1);
        int op = result.getInt(2);
        ReplicationGroupContext ctx = null;
        
        // operations 3 and 4 need no replication group context
        if (op != ReplicationProvider.JOURNAL_CLASS_CONFIRM && op != ReplicationProvider.JOURNAL_GROUP_CONFIRM) {
            ctx = ReplicationGroupCache.getReplicationGroupContext(groupId, destinationId);
            if (ctx == null) {
                // repl group context lookup returned null
                return null;
            }
        }
        
        WorkItem item = new WorkItem();
        item.sequenceNo = result.getLongObj(0);
        item.groupCtx = ctx;
        item.operation = op;
        item.journalDataBytes = result.getBytes(3);
        item.retryCount = result.getInt(4);
        item.leaseRetry = result.getInt(5) > item.retryCount;
        item.srcObjectId = result.getId(6);
        item.srcClassId = result.getId(11);
        item.isBlocking = false;
        
        return item;
    }
    
    /**
     * Works like getItem but for buildQuery2's columns, where the source class id is at index 9
     * instead of 11.
     */
    private WorkItem getItem2(DBResult result) {

        Id groupId = result.getId(1);
        int op = result.getInt(2);
        ReplicationGroupContext ctx = null;
        
        // operations 3 and 4 need no replication group context
        if (op != ReplicationProvider.JOURNAL_CLASS_CONFIRM && op != ReplicationProvider.JOURNAL_GROUP_CONFIRM) {
            ctx = ReplicationGroupCache.getReplicationGroupContext(groupId, destinationId);
            if (ctx == null) {
                // repl group context lookup returned null
                return null;
            }
        }
        
        WorkItem item = new WorkItem();
        item.sequenceNo = result.getLongObj(0);
        item.groupCtx = ctx;
        item.operation = op;
        item.journalDataBytes = result.getBytes(3);
        item.retryCount = result.getInt(4);
        item.leaseRetry = result.getInt(5) > item.retryCount;
        item.srcObjectId = result.getId(6);
        item.srcClassId = result.getId(9);
        item.isBlocking = false;
        
        return item;
    }
    
    /**
     * Locks the Replication Queue table to prevent concurrent access.
     */
    private void lockReplicationQueueTable(DBContext dbcon) {
        // Only the lock row, whose object_id equals the destination id, is selected with an update
        // lock. A missing row raises DB_NO_RESULT, which the calling query method catches as a
        // failed pass.
        DBStatementSelect lockStmt = new DBStatementSelect(dbcon);
        try {
            lockStmt.addToSelectList("object_id");
            lockStmt.setFromClause(lockStmt.getQualifiedDBObjectName("ReplicationQueue"));
            lockStmt.appendWhere("object_id = ?");
            lockStmt.addWhereInBinding(destinationId);
            lockStmt.setUseUpdateLock(true);
            DBResult res = lockStmt.execute();
            if (!res.nextRow()) {        
                throw new EngineRuntimeException(ExceptionCode.DB_NO_RESULT);
            }
            
        } finally {
            // The statement is closed whether or not the row was found.
            lockStmt.close();
        }
    
    }
    
    /**
     * Insert the row (if needed) into the Replication Queue table that is used for locking the table
     * in order to lease out work.
     */
    private void insertLockRecord() {
        // Retries every 5 seconds until the row exists or the task is told to stop; hadError makes
        // the eventual success produce a log line.
        boolean hadError = false;
        int cnt=0;
        while (!shouldStop()) {
            DBContext dbcon = null;
            DBStatementBase stmt = null;
            DBResult res = null;
            try {
                // Each attempt runs in its own local transaction, so the existence check and the
                // insert commit together.
                dbcon = beginLocalTransaction(getTaskId());
                stmt = new DBStatement(dbcon);
                ((DBStatement)stmt).addSQL("SELECT object_id FROM " + 
                        stmt.getQualifiedDBObjectName("ReplicationQueue") + " where object_id = ?");
                ((DBStatement)stmt).addInBinding(this.destinationId);
                res = stmt.execute();
                boolean rowExists = res.nextRow();
                stmt.close();
                stmt = null;
                // The lock row uses the destination id as both object_id and destination_id, gets
                // a new home id, and takes its sequence number from ReplSequence.
                if (!rowExists) {
                    logger.traceDetail("Inserting lock record for " + this.destinationId.toString());
                    stmt = new DBStatementInsert(dbcon);
                    ((DBStatementInsert)stmt).setTableName("ReplicationQueue");
                    ((DBStatementInsert)stmt).addInsertValue("object_id", this.destinationId);
                    ((DBStatementInsert)stmt).addInsertValue("object_class_id", Constants.Class_ReplicationJournalEntry);
                    ((DBStatementInsert)stmt).addInsertValue("epoch_id", new Integer(1));
                    ((DBStatementInsert)stmt).addInsertValue("home_id", Id.createId());
                    ((DBStatementInsert)stmt).addInsertValue("create_date", new Date());
                    ((DBStatementInsert)stmt).addInsertValue("destination_id", this.destinationId);
                    ((DBStatementInsert)stmt).addInsertValue("replication_group_id", Id.ZERO_ID);
                    ((DBStatementInsert)stmt).addNextSequenceNumber("seqnum_identity", "ReplSequence");
                    ((DBStatementInsert)stmt).addInsertValue("held_until_date", FAR_FUTURE_DATE);
                    stmt.executeCount();
                    stmt = null;
                }
                // dbcon is cleared after the commit so the catch block never rolls back a
                // committed transaction.
                commitLocalTransaction();
                dbcon = null;
                if (hadError) {
                    logger.error("Prior error during insert replication lock record has been corrected");
                }
                return;
            } catch (Throwable e) {
                hadError = true;
                if (stmt != null) {
                    try { stmt.close(); } catch (Throwable t1) { logger.error("Statement close during cleanup ", t1); }
                }
                if (dbcon != null) {
                    try { dbcon.rollbackConnection(); } catch (Throwable t2) { }
                    try { dbcon.close(); } catch (Throwable t3) { }
                }
                // DB_NOT_UNIQUE means the row already exists, for example when it was inserted
                // after the check, so no retry is needed.
                if (e instanceof EngineRuntimeException) {
                    ExceptionCode ec = ((EngineRuntimeException)e).getExceptionCode();
                    if (ec == ExceptionCode.DB_NOT_UNIQUE) {
                        return;
                    }
                }
                cnt++;
                // Every sixth failure is logged, which is about once per 30 seconds at the 5
                // second retry interval.
                if ((cnt % 6) == 0) {
                    logger.error("Can't insert replication lock record into ReplicationQueue (retrying)", e);
                }
                sleepMsecs(5000);
            }
            
        }
    
    }

    /**
     * Extends held_until_date to the database's current time plus the lease for every row carrying
     * this instance's lease holder id, using the task's database context instead of opening a
     * local transaction. True means the update ran, even if zero rows matched; false makes
     * unitOfWork retry in one second.
     */
    private boolean renewLeases(int leaseSecs) {

        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(getName() + " is renewing leases");
        }
        DBContext dbcon = null;
        DBStatement stmt = null;
        try {
            dbcon = CallState.getCallContext().getDBContext(getTaskId());
            stmt = new DBStatement(dbcon);
            stmt.addSQL( 
                "UPDATE " + stmt.getQualifiedDBObjectName("ReplicationQueue") + " SET held_until_date=" +
                dbcon.getCurrentUTCDateFunction() + " + " + dbcon.getTimeSpan(leaseSecs) + " WHERE lease_holder_id = ?"
                );
            stmt.addInBinding(leaseHolderId);
            int renewed = stmt.executeCount();
                
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail(getName() + " renewed " + renewed + " leases");
            }
            stmt.close();
            return true;
        } catch (Throwable t) {
            logger.error("Lease renewal failed ", t);
            if (stmt != null) {
                try { stmt.close(); } catch (Throwable t1) { logger.error("Statement close during cleanup ", t1); }
            }
            return false;
        }
    }
    
    /**
     * Appends DELETE statements for the given sequence numbers to stmtList, in IN lists of at most
     * MAX_PARAMS_PER_IN, and returns how many statements it added so callers read that many
     * results. For 12 numbers it adds two statements with 10 and 2 placeholders; an empty list
     * adds none and returns 0.
     */
    public static int prepareDeletes(DBStatementList stmtList, ArrayList<Long> deleteSeqs) {

        String sqlDeleteStr = "DELETE FROM " + stmtList.getDBContext().getQualifiedDBObjectName("ReplicationQueue") + 
            " WHERE seqnum_identity in (?";
        Long seqDel;    // reuse this variable on each iteration
        
        int numStmts = 0;
        if (deleteSeqs.size() > 0) {
            DBStatement deleteStmt = null;
            int cnt = 0;
            Iterator<Long> itDel = deleteSeqs.iterator();
            while (itDel.hasNext()) {
                seqDel = itDel.next();
                // The first number opens a statement, a full list is closed and a new statement
                // started, and otherwise a placeholder is appended.
                if (deleteStmt == null) {
                    deleteStmt = stmtList.createStatement();
                    deleteStmt.addSQL(sqlDeleteStr);
                    cnt = 1;
                    numStmts++;
                } else if (cnt >= MAX_PARAMS_PER_IN) {
                    deleteStmt.addSQL(")");
                    deleteStmt = stmtList.createStatement();
                    deleteStmt.addSQL(sqlDeleteStr);
                    cnt = 1;
                    numStmts++;
                } else {
                    deleteStmt.addSQL(",?");
                    cnt++;
                }
                deleteStmt.addInBinding(seqDel);
                
            }
            // Closes the IN list of the last statement; this is reached only when at least one
            // statement exists.
            deleteStmt.addSQL(")");
        }
        return numStmts;
    }

}
