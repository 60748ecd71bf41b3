/*
 * A scheduled task for one object store that keeps one outbound subtask running for each
 * destination listed for that store. It also wakes those subtasks when new journal entries arrive.
 * Each unitOfWork calls startAndStopSubtasks, which reuses the running subtask for a destination,
 * takes back one that is pending stop, or starts a new one. Subtasks whose destination is no
 * longer listed move to a pending-stop map. That map is released as a whole after 30 further runs
 * with no new additions. The static notifyNewJournalEntries looks up the dispatcher and signals
 * every subtask in its current map.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.tasks.ScheduledObjectStoreTask;
import com.fentanix.engine.tasks.TaskManager;
import com.fentanix.engine.util.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class OutboundReplicationDispatcher extends ScheduledObjectStoreTask
{
    private static Logger logger = Logger.getLogger(OutboundReplicationDispatcher.class, SubSystem.Replication);

    /**
     * Volatile, and replaced whole at the end of each run. Each published map is never changed
     * afterwards, so notifyNewJournalEntries can iterate it while a new map is being built.
     */
    private volatile HashMap subtaskMap = new HashMap();
    
    public OutboundReplicationDispatcher()
    {
        setGCDParameterForEnabledCheck(GCDObjectType.REPLICATION_CONFIGURATION, GCDAttributeId.OUTBOUND_DISPATCHER_ENABLED);
        logger.info("OutboundReplicationDispatcher starting : " + ((getTaskId()==null)?"":getTaskId()));
    }

    /* (non-Javadoc)
     * @see com.fentanix.engine.tasks.ScheduledObjectStoreTask#getName(com.fentanix.api.util.Id, java.lang.String)
     */
    protected String getName(Id id, String name) 
    {
        return "OutboundReplicationDispatcher: " + name + " - " + id;
    }

    /* (non-Javadoc)
     * @see com.fentanix.engine.tasks.ScheduledObjectStoreTask#getLogger()
     */
    protected Logger getLogger() 
    {
        return logger;
    }

    /* (non-Javadoc)
     * @see com.fentanix.engine.tasks.ScheduledTask#unitOfWork(com.fentanix.api.util.Id, com.fentanix.engine.gcd.GCDObject)
     */
    public long unitOfWork(Id taskId, GCDObject replConfig) 
    {
        startAndStopSubtasks();
        
        // Get sleep time from configuration object
        int sleepSecs = replConfig.getIntegerValue(GCDAttributeId.OUTBOUND_IDLE_WAIT, 0, 30);
        // The setting is in seconds and the return value in milliseconds, so the default 30 gives
        // 30000.
        return sleepSecs*1000;
    }

    /**
     * Counts down once per run while pendingStopSubtasks is set. It is reset to 30 whenever more
     * subtasks are added there.
     */
    private int iterationsBeforeStop = 0;
    private HashMap pendingStopSubtasks = null;
    
    /**
     * Start new threads if needed and remove threads if not needed
     *
     */
    private void startAndStopSubtasks()
    {
        // The short-circuit means the counter is only decremented while stops are pending. With
        // the default 30 s sleep, the pending subtasks are released about 15 minutes after the
        // last addition.
        if(pendingStopSubtasks != null && --iterationsBeforeStop == 0)
        {
            Iterator iterRemove = pendingStopSubtasks.values().iterator();
            while(iterRemove.hasNext())
            {
                OutboundReplicationSubtask remove = (OutboundReplicationSubtask)iterRemove.next();
                remove.release();
            }
            pendingStopSubtasks = null;
            logger.traceDetail("OutboundReplicationDispatcher for " + getTaskId().toString() 
                    + " completed all pending stops");
        }
        HashMap newSubtaskMap = new HashMap();
        // Works on a copy, so the removals below never touch the published map. Whatever is left
        // in the copy afterwards belongs to destinations no longer listed.
        HashMap oldSubtaskMap = new HashMap(subtaskMap);
        Iterator iterDest;
        Collection dests = ReplicationGroupCache.getOutboundForObjectStore(getTaskId());
        if(dests != null)
        {
            iterDest = dests.iterator();
            while(iterDest.hasNext()) 
            {
                Id dest = (Id)iterDest.next();
                // Use existing subtask if there, else existing one being phased out
                // else create new one
                OutboundReplicationSubtask subtask = (OutboundReplicationSubtask)oldSubtaskMap.remove(dest);
                // A destination that reappears takes back its pending-stop subtask instead of
                // starting a second one. The subtask is also removed from the pending map, so it
                // will not be released later.
                if(subtask == null && pendingStopSubtasks != null)
                {
                    subtask = (OutboundReplicationSubtask)pendingStopSubtasks.remove(dest);
                }
                if(subtask == null)
                {
                    subtask = new OutboundReplicationSubtask(dest);
                    // If the start fails, the destination is left out of the new map and is tried
                    // again on the next run.
                    if(TaskManager.runTask(subtask, getTaskId(), subtask.getName(), this))
                    {
                        newSubtaskMap.put(dest, subtask);
                    }
                    else
                    {
                        logger.error("Failed to start outbound replication subtask for " + dest.toString());
                    }
                }
                else
                {   
                    newSubtaskMap.put(dest, subtask);
                }
            }
        }
        if(oldSubtaskMap.size() > 0)
        {
            // Need to handle case where some subtasks have been kept from prior iteration
            if(pendingStopSubtasks == null)
            {
                pendingStopSubtasks = oldSubtaskMap;
            }
            else
            {
                pendingStopSubtasks.putAll(oldSubtaskMap);
            }
            // The countdown restarts for the whole pending set, so entries that were already
            // waiting have their stop postponed too.
            iterationsBeforeStop = 30;
            logger.traceDetail("OutboundReplicationDispatcher for " + getTaskId().toString() 
                    + " has " + pendingStopSubtasks.size() + " subtasks pending stop");
        }
        subtaskMap = newSubtaskMap;
    }
    
    /**
     * Does nothing if no dispatcher is registered for the given object store.
     */
    public static void notifyNewJournalEntries(Id sourceObjectStoreId)
    {
        logger.traceDetail("notifyNewJournalEntries for " + sourceObjectStoreId.toString());
        OutboundReplicationDispatcher dispatcher = 
            (OutboundReplicationDispatcher)TaskManager.getObjectStoreTask(sourceObjectStoreId, 
                    OutboundReplicationDispatcher.class);
        if(dispatcher != null)
        {
            // Reads the volatile field once and iterates the map that was current at that moment.
            Iterator itSubtasks = dispatcher.subtaskMap.values().iterator();
            while(itSubtasks.hasNext()) 
            {
                OutboundReplicationSubtask subtask = (OutboundReplicationSubtask)itSubtasks.next();
                subtask.notifyNewJournalEntries();
            }
        }
    }
}
