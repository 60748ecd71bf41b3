/*
 * Runs one batch of outbound replication journal items for a single destination repository as a
 * worker background task, then records the outcome in the replication queue. execute turns each
 * queued item into a ReplicationWorkItem by deserializing its journal bytes. It sends the items
 * either through a ProviderSession, for an external repository, or through ObjectStoreReplicator,
 * and gathers one result per item. processResults then persists returned objects, deletes rows of
 * completed items, writes external identities and marks failed rows for delayed retry or as
 * poison, all within one transaction. The parent OutboundReplicationSubtask receives counters, the
 * session's error recovery state and, at the end, whether a blocking row completed.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.UpdatingBatch;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.Repository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.ServerCallContext;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBStatement;
import com.fentanix.engine.dbpersist.DBStatementList;
import com.fentanix.engine.replication.provider.ObjectStoreReplicator;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.tasks.WorkerBackgroundTask;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.transaction.UserTransaction;

public class OutboundReplicationExecutor extends WorkerBackgroundTask
{
    private static Logger logger = Logger.getLogger( OutboundReplicationExecutor.class, SubSystem.Replication );
    private ObjectStore srcObjStore;
    private Id destinationId;
    private Repository destRepo;
    /**
     * Raw list of OutboundReplicationSubtask.WorkItem entries; position i in this list corresponds
     * to position i in the result array. It is set to null when the queue updates fail.
     */
    private ArrayList workItems;
    private String name;
    /**
     * Becomes true once any item flagged isBlocking is sorted as completed. It is set while
     * results are sorted, before the queue updates commit, and is passed to the parent in
     * executorFinished.
     */
    private boolean doneBlockingRow = false;


    public OutboundReplicationExecutor( ObjectStore srcObjStore, Id destinationId, Repository destRepo,
                                         ArrayList workItems )
    {
        this.srcObjStore = srcObjStore;
        this.destinationId = destinationId;
        this.destRepo = destRepo;
        this.workItems = workItems;
        // Built once from the destination id and used both as the task name and as the prefix of
        // the trace and error lines.
        this.name = "OutboundReplicationExecutor for " + destinationId.toString();
    }

    public String getName()
    {
        return name;
    }

    /**
     * The parent task is cast to OutboundReplicationSubtask; every counter and error recovery
     * update in this class goes through this cast.
     */
    private OutboundReplicationSubtask parent()
    {
        return (OutboundReplicationSubtask) getParentTask();
    }

    private void setErrorRecovery( boolean newRecovery )
    {
        parent().setErrorRecovery( newRecovery );
    }

    /**
     * Ignores both arguments and returns the name built from the destination id.
     */
    protected String getName( Id id, String name )
    {
        return getName();
    }

    protected Logger getLogger()
    {
        return logger;
    }

    protected void execute( Id id, String taskName )
    {
        // Disable security checking in the call context while this task runs.
        boolean isDisabled = CallState.getCallContext().setSecurityCheckingDisabled( true );

        // The previous security setting is held in isDisabled and restored in the outer finally,
        // so the caller's context is left as found even when the work fails.
        try
        {
            if ( logger.isDetailTraceEnabled() )
            {
                logger.traceDetail( name + " starting" );
            }

            // When a stop is already requested, no provider call or queue update happens, but the
            // finally block still notifies the parent.
            if ( !shouldStop() )
            {
                ProviderSession sess = null;
                // Only an ExternalRepository destination gets a provider session; otherwise sess
                // stays null and items go to ObjectStoreReplicator.
                if ( destRepo instanceof ExternalRepository )
                {
                    sess = ProviderSession.getSession( (ExternalRepository) destRepo );
                }
                Object[] results = null;
                int itemCount = workItems.size();
                boolean hasConfirms = false;
                // Any item without a group context marks the batch as holding confirmations, which
                // selects the one-item-per-call path below. Example: three items where the second
                // has groupCtx null gives hasConfirms true, and the scan stops there.
                for ( int index = 0; index < itemCount; index++ )
                {
                    OutboundReplicationSubtask.WorkItem item = (OutboundReplicationSubtask.WorkItem) workItems.get( index );
                    if ( item.groupCtx == null )
                    {
                        hasConfirms = true;
                        break;
                    }
                }

                // Stays true unless the provider call as a whole throws; in that case every item
                // fails with the same Throwable and retry counts are left unchanged.
                boolean updateRetryCount = true;
                try
                {
                    if ( hasConfirms )
                    {
                        // Call pushWork() for each work item with an array of length 1. Allows for results
                        // to be recorded immediately per item, instead of one pushWork() call for all items.
                        ReplicationWorkItem[] items = new ReplicationWorkItem[1];
                        results = new Object[itemCount];
                        for ( int index = 0; index < itemCount; index++ )
                        {
                            OutboundReplicationSubtask.WorkItem item = (OutboundReplicationSubtask.WorkItem) workItems.get( index );
                            // Deserializing here fills item.journalData, which the confirm calls
                            // below pass on. An error in deserialization leaves this loop and
                            // reaches the catch below, failing every item.
                            items[0] = convertWorkItem( item );
                            // Class mapping and group confirmations go to the session directly
                            // instead of through pushWork. An error becomes only that item's
                            // result, so the other items still run.
                            if ( ( item.operation == ReplicationProvider.JOURNAL_CLASS_CONFIRM ) )
                            {
                                try
                                {
                                    sess.confirmClassMappingChange( srcObjStore.get_Id(), item.journalData );
                                    results[index] = null; // success.
                                }
                                catch ( Throwable t )
                                {
                                    logger.error( "confirmClassMappingChange exception", t );
                                    results[index] = t;
                                }
                            }
                            else if ( ( item.operation == ReplicationProvider.JOURNAL_GROUP_CONFIRM ) )
                            {
                                try
                                {
                                    sess.confirmGroupChange( item.journalData );
                                    results[index] = null; // success.
                                }
                                catch ( Throwable t )
                                {
                                    logger.error( "confirmGroupChange exception", t );
                                    results[index] = t;
                                }
                            }
                            else
                            {
                                // The single-slot array is reused on each call, so only
                                // oneResult[0] is recorded for this index.
                                Object[] oneResult = null;
                                if ( sess != null )
                                {
                                    oneResult = sess.pushWork( srcObjStore, items );
                                }
                                else
                                {
                                    oneResult = ObjectStoreReplicator.pushWork( srcObjStore, items );
                                }
                                results[index] = oneResult[0];
                            }
                        }
                    }
                    else
                    {
                        // Without confirmations, all items go in one pushWork call and its result
                        // array is kept as returned, one entry per item by position.
                        ReplicationWorkItem[] items = new ReplicationWorkItem[itemCount];
                        for ( int index = 0; index < itemCount; index++ )
                        {
                            OutboundReplicationSubtask.WorkItem item = (OutboundReplicationSubtask.WorkItem) workItems.get( index );
                            items[index] = convertWorkItem( item );
                        }
                        if ( sess != null )
                        {
                            results = sess.pushWork( srcObjStore, items );
                        }
                        else
                        {
                            results = ObjectStoreReplicator.pushWork( srcObjStore, items );
                        }
                    }
                }
                catch ( Throwable t )
                {
                    // Any error from conversion or from the provider fails the whole batch. Each
                    // item gets the same Throwable, so processResults marks every row failed, or
                    // poison when the Throwable is a ReplicaPoisonException.
                    logger.error( "Provider pushWork threw exception ", t );
                    results = new Object[itemCount];
                    for ( int iResult = 0; iResult < results.length; iResult++ )
                    {
                        results[iResult] = t;
                    }
                    updateRetryCount = false;
                }
                finally
                {
                    // Runs whether or not pushWork succeeded, so the session is always closed and
                    // the parent learns its error recovery state before the close.
                    if ( sess != null )
                    {
                        // Pass the session's error recovery state on to the parent task.
                        setErrorRecovery( sess.inOutboundErrorRecovery() );
                        sess.close();
                    }
                }

                processResults( results, updateRetryCount );
            }

            if ( logger.isDetailTraceEnabled() )
            {
                logger.traceDetail( name + " shutting down" );
            }
        }
        catch ( Throwable t )
        {
            // An escaping error is only logged; the finally block still restores security checking
            // and notifies the parent.
            logger.error( name + " thread failed unexpectedly", t );
        }
        finally
        {
            CallState.getCallContext().setSecurityCheckingDisabled( isDisabled );

            try
            {
                // Notify parent task that this thread is finished.
                OutboundReplicationSubtask parent = (OutboundReplicationSubtask) getParentTask();
                // The parent is told whether a blocking row completed before the call context is
                // closed. Failures in either step are traced only at detail level and are not
                // rethrown.
                parent.executorFinished( doneBlockingRow );

                CallState.getCallContext().close();
            }
            catch ( Throwable t )
            {
                if ( logger.isDetailTraceEnabled() )
                {
                    logger.traceDetail( "Exception during cleanup: " + t.toString() );
                }
            }
        }
    }


    /**
     * Deserializes journalDataBytes with Java serialization into journalData on the same object
     * and returns that object, which is itself the ReplicationWorkItem handed to the provider.
     * IOException and ClassNotFoundException propagate to the caller.
     */
    private ReplicationWorkItem convertWorkItem( OutboundReplicationSubtask.WorkItem inputItem ) throws IOException, ClassNotFoundException
    {
        // Unmarshal the serialized form of the journal data:
        ByteArrayInputStream bis = new ByteArrayInputStream( inputItem.journalDataBytes );
        ObjectInputStream ois = new ObjectInputStream( bis );
        inputItem.journalData = (Serializable) ois.readObject();

        return inputItem;
    }

    /**
     * Applies the per-item outcomes in two passes. The first sorts successes into deleteSeqs and
     * an updating batch; the second writes failure, poison and identity statements. All of this
     * runs in one transaction that commits or rolls back as a whole, while the replication batch
     * source is switched to destRepo.
     */
    private void processResults( Object[] results, boolean updateRetryCount )
    {
        ServerCallContext scc = CallState.getCallContext();
        Repository replBatchSource = scc.setReplicationBatchSource( destRepo );
        UserTransaction ut = null;
        UpdatingBatch ub = null;
        DBContext dbcon = null;
        DBStatementList stmtList = null;

        // Sequence numbers of completed items, whose queue rows are deleted.
        parent().journalsProcessed(results.length);
        ArrayList deleteSeqs = new ArrayList();

        // journalsProcessed has already counted every result, so a failure in the try below does
        // not undo that count.
        try
        {
            // Collect completed items for deletion. Results that are persistable objects
            // are queued in an updating batch.
            for ( int iResult = 0; iResult < results.length; iResult++ )
            {
                // Results are matched to work items by index, so the provider must return them in
                // the same order as the items were sent.
                OutboundReplicationSubtask.WorkItem item = (OutboundReplicationSubtask.WorkItem) workItems.get( iResult );
                if ( results[iResult] == null )
                {
                    // Success with no result. Queue journal row deletion.
                    itemCompleted( item, deleteSeqs );
                }
                else if ( results[iResult] instanceof IndependentlyPersistableObject )
                {
                    // Need to persist this, then delete the journal row.
                    if ( ut == null )
                    {
                        // Start a transaction so we can do a single persist.
                        ut = scc.getUserTransaction();
                        // Only the first persistable result obtains the transaction and creates
                        // the batch; later ones join the same batch with NO_REFRESH. The
                        // transaction does not begin until every result is sorted.
                        ub = UpdatingBatch.createUpdatingBatchInstance( scc.getDomain(), RefreshMode.NO_REFRESH );
                    }

                    ub.add( (IndependentlyPersistableObject) results[iResult], null );

                    itemCompleted( item, deleteSeqs );
                }
                else if ( results[iResult] instanceof ExternalIdentity )
                {
                    // The external identity is written below, with the queue updates.
                    itemCompleted( item, deleteSeqs );
                }
            }

            // Successes are counted before any database work, so they are reported even if the
            // commit later fails.
            parent().journalsSucceeded( deleteSeqs.size() );

            // On the user transaction path, the connection is requested only after ut.begin and
            // the batch update, so it is obtained inside the started transaction. Otherwise a
            // local transaction covers only the queue statements.
            if ( ut != null )
            {
                // Begin the transaction, then persist all changes.
                ut.begin();
                ub.updateBatch();

                // Obtain pool connection to use for journal deletes.
                dbcon = scc.getDBContext( getTaskId() );
            }
            else
            {
                // No IndependentlyPersistableObject updates, just begin a local transaction for the
                // queue updates we will do.
                dbcon = scc.beginLocalTransaction( getTaskId() );
            }
            // Every update, identity write and delete below is added to this one list so they run
            // together before the commit.
            stmtList = new DBStatementList( dbcon );

            // Mark failed rows for retry or as poison, and record external identities.
            for ( int iResult = 0; iResult < results.length; iResult++ )
            {
                OutboundReplicationSubtask.WorkItem item = (OutboundReplicationSubtask.WorkItem) workItems.get( iResult );
                if ( results[iResult] != null )
                {
                    if ( results[iResult] instanceof Throwable )
                    {
                        // Each Throwable result counts as one failure; poison ones are counted as
                        // poison as well.
                        parent().journalsFailed(1);
                        DBStatement updateRetryStmt = stmtList.createStatement();

                        Throwable t = (Throwable) results[iResult];

                        // Handle poison.
                        if ( ( t instanceof ReplicaPoisonException ) )
                        {
                            // The journal row should never get processed again. Poison the row.
                            parent().journalsPoison(1);
                            // The ? placeholders bind in order: FAR_FUTURE_DATE here, then the
                            // failure text and sequence number added after the common tail.
                            // status=3 marks the row as poison and clears its retry count.
                            updateRetryStmt.addSQL( "UPDATE " + updateRetryStmt.getQualifiedDBObjectName( "ReplicationQueue" )
                                    + " SET held_until_date=?"
                                    + " , retry_count=null"
                                    + " , status=3 " );
                            updateRetryStmt.addInBinding( OutboundReplicationSubtask.FAR_FUTURE_DATE );
                            logger.error( "Replication journal entry " + item.sequenceNo + " has been declared poison because of failure: ", t );
                        }
                        else
                        {
                            // This is an ordinary failure.
                            logger.error( "Replication journal entry " + item.sequenceNo + " has failed: ", t );

                            // Track the retry count, steadily increasing the delay until it maxes out.
                            int retrySeconds = 30;
                            // Increase the retry delay exponentially, up to 30 << 7 seconds.
                            if ( item.retryCount < 7 )
                            {
                                // Example: retryCount 3 gives 30 << 3 = 240 seconds, and a
                                // retryCount of 7 or more is capped at 30 << 7 = 3840 seconds.
                                retrySeconds = retrySeconds << item.retryCount;
                            }
                            else
                            {
                                retrySeconds = retrySeconds << 7;
                            }

                            // The database computes the hold time as its current UTC time plus
                            // retrySeconds; status=2 marks a retryable failure. This branch adds
                            // no binding, so its first ? is the failure text.
                            updateRetryStmt.addSQL( "UPDATE " + updateRetryStmt.getQualifiedDBObjectName( "ReplicationQueue" )
                                    + " SET held_until_date=" + dbcon.getCurrentUTCDateFunction() + " + "
                                    + dbcon.getTimeSpan( retrySeconds )
                                    + ", status=2" );

                            // The retry count is not increased when the provider call itself failed.
                            if ( updateRetryCount )
                            {
                                updateRetryStmt.addSQL( ", retry_count=retry_count+1" );
                            }
                        }

                        // Common code for failed and poison rows: release the lease and record the failure.
                        updateRetryStmt.addSQL( ", lease_holder_id=null, epoch_id=epoch_id+1, last_failure_desc=? WHERE seqnum_identity=?" );

                        // The stored description is the message, or toString when the message is
                        // null, followed by the full stack trace.
                        String descr = ( t.getMessage() != null ? t.getMessage() : t.toString() );
                        descr += ": " + Exceptions.printStackTrace( t, null, true );
                        updateRetryStmt.addInBinding( descr );
                        updateRetryStmt.addInBinding( item.sequenceNo );
                    }
                    else if ( results[iResult] instanceof ExternalIdentity )
                    {
                        // Record the identity of the object in the destination.
                        ReplicationUtil.writeExternalIdentity( stmtList, getTaskId(), item.srcObjectId, item.srcClassId,
                                (ExternalIdentity) results[iResult] );
                    }
                }
            }

            // Now create statements to delete all the successful rows.
            OutboundReplicationSubtask.prepareDeletes( stmtList, deleteSeqs );

            // Need to execute only if we have some updates or deletes
            int numStmts = stmtList.size();
            // numStmts is read after the deletes are prepared, so each update, identity write and
            // delete statement gets one getNextResult call before the commit.
            if ( numStmts > 0 )
            {
                for ( int i = 0; i < numStmts; i++ )
                {
                    stmtList.getNextResult();
                }
            }

            // stmtList is set to null after closing so the catch block does not close it a second
            // time.
            stmtList.close();
            stmtList = null;

            // The commit matches how the transaction began: ut.commit for the user transaction,
            // otherwise the local connection is committed and closed.
            if ( ut != null )
            {
                ut.commit();
            }
            else
            {
                dbcon.commitConnection();
                dbcon.close();
            }
        }
        catch ( Throwable t )
        {
            // Any failure rolls back the batch persist and the queue statements together, so none
            // of this batch's deletes, retry marks or identity writes remain.
            logger.error( "Replication queue post-work updates failed ", t );
            if ( stmtList != null )
            {
                try
                {
                    stmtList.close();
                }
                catch ( Throwable t1 )
                {
                    logger.error( "Statement list cleanup failed ", t1 );
                }
            }
            try
            {
                if ( ut != null )
                {
                    ut.rollback();
                }
                else
                {
                    if ( dbcon != null )
                    {
                        dbcon.rollbackConnection();
                        dbcon.close();
                    }
                }
            }
            catch ( Throwable t2 )
            {
                logger.error( "Transaction rollback failed", t2 );
            }

            // Discard the work items.
            workItems = null;
        }
        finally
        {
            // Restores the batch source saved on entry, whether the updates committed or failed.
            scc.setReplicationBatchSource( replBatchSource );
        }
    }

    /**
     * Records a success by adding the item's sequence number to the delete list. A blocking item
     * also sets doneBlockingRow so the parent is told when the executor finishes.
     */
    private void itemCompleted( OutboundReplicationSubtask.WorkItem item, ArrayList deleteSeqs )
    {
        if ( item.isBlocking )
        {
            doneBlockingRow = true;
        }

        deleteSeqs.add( item.sequenceNo );
    }
}
