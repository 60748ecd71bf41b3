package com.fentanix.engine.replication;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.tasks.ScheduledObjectStoreTask;
import com.fentanix.engine.tasks.TaskManager;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class InboundReplicationDispatcher extends ScheduledObjectStoreTask
{
    private static Logger logger = Logger.getLogger(InboundReplicationDispatcher.class, SubSystem.Replication);

    /**
     * Holds one list of running subtasks per replication source; it is replaced on every pass.
     */
    private HashMap subtaskLists = new HashMap();
    
    public InboundReplicationDispatcher()
    {
        setGCDParameterForEnabledCheck(GCDObjectType.REPLICATION_CONFIGURATION, GCDAttributeId.INBOUND_DISPATCHER_ENABLED);
        logger.info("InboundReplicationDispatcher starting : " + ((getTaskId()==null)?"":getTaskId()));
    }

    /* (non-Javadoc)
     * @see com.fentanix.engine.tasks.ScheduledObjectStoreTask#getName(com.fentanix.api.util.Id, java.lang.String)
     */
    protected String getName(Id id, String name) 
    {
        return "InboundReplicationDispatcher: " + name + " - " + id;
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
        // Get maximum worker count from configuration object
        int maxWorkers = replConfig.getIntegerValue(GCDAttributeId.MAX_INBOUND_WORKERS, 0, 4);
        // Resizes the workers on every pass, so a configuration change takes effect on the next
        // run.
        startAndStopSubtasks(maxWorkers);
       
        // Get sleep time from configuration object
        int sleepSecs = replConfig.getIntegerValue(GCDAttributeId.INBOUND_IDLE_WAIT, 0, 30);
        // Converts seconds to milliseconds, e.g. the default of 30 gives 30000.
        return sleepSecs*1000;
    }

    /**
     * Start new threads if needed and remove threads if not needed
     *
     */
    private void startAndStopSubtasks(int maxWorkers)
    {
        // Sources seen on this pass move from the old map to this one; whatever is left in the old
        // map is stopped.
        HashMap newSubtaskLists = new HashMap();
        /*
         * Find the list of sources for this object store
         * For each source
         * Find the list of subtasks
         * If list does not exist
         * Create a new list
         * If list size is less than maxWorkers
         * Add subtasks
         * Else if list size is more than maxWorkers
         * Remove and stop subtasks
         * Stop subtasks of sources no longer present at end of method
         */
        Iterator iterSource;
        Collection sources = ReplicationGroupCache.getInboundForObjectStore(getTaskId());
        if(sources != null)
        {
            iterSource = sources.iterator();
            while(iterSource.hasNext()) 
            {
                ReplicationSource source = (ReplicationSource)iterSource.next();
                ArrayList subtasks = (ArrayList)subtaskLists.get(source);
                if(subtasks == null)
                {
                    logger.traceDetail("No subtasks yet for " + source.toString());
                    // A new list is filled by the growth branch below and kept only through the
                    // new map.
                    subtasks = new ArrayList(maxWorkers);
                }
                if(subtasks.size() < maxWorkers)
                {
                    int currWorkers = subtasks.size();
                    // New workers take the next free indexes, so indexes stay 0..n-1 and worker 0
                    // always exists while any runs.
                    for(int worker = currWorkers; worker < maxWorkers; worker++)
                    {
                        InboundReplicationSubtask st = new InboundReplicationSubtask(source, worker);
                        // Only started subtasks are added, so a failed start is retried on the
                        // next pass.
                        if(TaskManager.runTask(st, getTaskId(), st.getName(), this))
                        {
                            subtasks.add(st);
                        }
                        else
                        {
                            logger.error("Failed to start " + st.getName());
                        }
                    }
                }
                else if(subtasks.size() > maxWorkers)
                {
                    // Workers are removed from the end so that the low indexes, including 0,
                    // survive.
                    for(int removeCount = subtasks.size()-maxWorkers; removeCount > 0; removeCount--)
                    {
                        InboundReplicationSubtask subtask = 
                            (InboundReplicationSubtask)subtasks.remove(subtasks.size()-1);
                        subtask.release();
                    }
                }
                // The source is taken out of the old map so it is not stopped in the loop below.
                subtaskLists.remove(source);
                newSubtaskLists.put(source, subtasks);
            }
        }
        
        // Stop the subtasks of sources that are no longer present
        Iterator iterRemove = subtaskLists.values().iterator();
        while(iterRemove.hasNext())
        {
            ArrayList removes = (ArrayList)iterRemove.next();
            stopSubtasks(removes);
        }
        // The new map holds only sources still configured.
        subtaskLists = newSubtaskLists;
    }
    
    private void stopSubtasks(ArrayList subtasks)
    {
        Iterator iterRemove = subtasks.iterator();
        while(iterRemove.hasNext()) 
        {
            InboundReplicationSubtask subtask = (InboundReplicationSubtask)iterRemove.next();
            subtask.release();
        }
    }
}
