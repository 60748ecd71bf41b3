/*
 * Runs one worker that pulls inbound replication work from a single source into the destination
 * object store, and returns how long to wait before its next run. initialize fetches the
 * destination store for the task id, and builds the audit user label from the source repository's
 * display name. Both values are later used by unitOfWork. Each unitOfWork looks up the replication
 * group context, opens a provider session, and swaps in the audit label as the initiating user. It
 * then pulls work and restores the previous user afterwards. Errors grow an exponential backoff,
 * and every returned wait gets random jitter.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.tasks.ScheduledBackgroundTask;
import com.fentanix.engine.util.Logger;

import java.util.Random;

public class InboundReplicationSubtask extends ScheduledBackgroundTask
{
    private static Logger logger = Logger.getLogger(InboundReplicationSubtask.class, SubSystem.Replication);

    private ReplicationSource source;
    private int workerIndex;
    private String name;
    private Random random;
    /**
     * Counts consecutive pullWork failures. It is capped at 6 and reset to 0 after any successful
     * pull.
     */
    private int backoffMultiplier = 0;
    private ObjectStore destObjStore;
    private String auditInitiatingUser = null;
    
    public InboundReplicationSubtask(ReplicationSource source, int workerIndex)
    {
        setGCDParameterForEnabledCheck(GCDObjectType.REPLICATION_CONFIGURATION, GCDAttributeId.INBOUND_DISPATCHER_ENABLED);
        this.source = source;
        this.workerIndex = workerIndex;
        name = "InboundReplicationSubtask #" + workerIndex + " for " + source.toString();
        logger.info("InboundReplicationSubtask starting : " + name);
        // Seeded from this object's hash code, and used only to jitter the returned wait.
        random = new Random(hashCode());
    }
    
    public String getName()
    {
        return name;
    }
    
    protected String getName(Id id, String name) 
    {
        return getName();
    }

    protected Logger getLogger() 
    {
        return logger;
    }

	/* (non-Javadoc)
	 * @see com.fentanix.engine.tasks.BackgroundTask#initialize(com.fentanix.api.util.Id, com.fentanix.engine.gcd.GCDObject)
	 */
	public boolean initialize(Id id, GCDObject config) 
	{
        destObjStore = 
            Factory.ObjectStore.fetchInstance(CallState.getCallContext().getDomain(), 
                    id, 
                    null);
        ExternalRepository repo = 
            Factory.ExternalRepository.fetchInstance(CallState.getCallContext().getDomain(), 
                    source.getSource(), 
                    null);
        auditInitiatingUser = "[Replication(" + repo.get_DisplayName() + ")]";
		return true;
	}
    public long unitOfWork(Id taskId, GCDObject config)
    {
        int nextWaitSecs = config.getIntegerValue(GCDAttributeId.INBOUND_IDLE_WAIT, 0, 30);
        ReplicationGroupContext rgc = 
            ReplicationGroupCache.getReplicationGroupContext(source.getReplicationGroup(), 
                    source.getSource());
        // With no context for this group and source, nothing is pulled and the plain idle wait is
        // returned.
        if(rgc != null)
        {
            ExternalRepository repo = ((ExternalParticipant)rgc.getParticipant()).get_ExternalRepository();
            ProviderSession sess = ProviderSession.getSession(repo);
            String prevOverride = CallState.getCallContext().setOverrideInitiatingUser(auditInitiatingUser);
            try
            {
                // While the session is in inbound error recovery, only worker 0 keeps pulling; the
                // other workers just wait out the idle time.
                if(!sess.inInboundErrorRecovery() || workerIndex == 0)
                {
                    try
                    {
                        boolean moreWork = sess.pullWork(destObjStore, rgc, workerIndex);
                        backoffMultiplier = 0;
                        if(moreWork)
                        {
                            // If more work, kick off sooner (a big deal when very busy)
                            nextWaitSecs = config.getIntegerValue(GCDAttributeId.INBOUND_BUSY_WAIT, 0, 0);
                        }
                    }
                    catch(Throwable t)
                    {
                        logger.error(getName() + ": provider pullWork error ", t);
                        backoffMultiplier++;
                        // The cap limits the shift to 6, or 64 times the wait. With the default
                        // idle wait of 30 s, failures give 60, 120, 240 and so on, up to 1920 s.
                        if (backoffMultiplier > 6) 
                        {
                            backoffMultiplier = 6;
                        }
                        nextWaitSecs <<= backoffMultiplier;
                    }
                }
            }
            finally
            {
                // Runs even when a call outside the inner catch throws, so the session is always
                // closed and the previous initiating user is always restored.
                sess.close();
                CallState.getCallContext().setOverrideInitiatingUser(prevOverride);
            }
        }
        
        // mult falls between 900 and 1099 ms per second, which spreads the wait by about plus or
        // minus 10%. For example, 30 s with mult 1000 returns 30010 ms. The added 10 keeps the
        // result above zero when the busy wait is 0.
        int mult = 900 + random.nextInt(200);
        return(10 + (nextWaitSecs*mult));
    }
}
