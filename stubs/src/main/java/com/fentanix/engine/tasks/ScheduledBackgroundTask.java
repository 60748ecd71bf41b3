/* Stand-in for the content server's engine internals: a background task that does a unit of work
   again and again, while its configuration enables it. Not the real one; unitOfWork's result is the
   wait before the next unit, which TaskManager.runTaskNow/runTaskWithDelay can shorten. */
package com.fentanix.engine.tasks;

import com.fentanix.api.util.Id;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.gcd.ServerConfigHelper;

public abstract class ScheduledBackgroundTask extends BackgroundTask
{
    /** The wait while the task is disabled or its unit failed. */
    private static final long IDLE_MSECS = 30000L;

    private GCDObjectType m_configType;
    private GCDAttributeId m_enabledAttribute;

    /** The configuration object the task reads, and its attribute that enables the task (on if unset). */
    protected void setGCDParameterForEnabledCheck(GCDObjectType configType, GCDAttributeId enabledAttribute)
    {
        m_configType = configType;
        m_enabledAttribute = enabledAttribute;
    }

    public boolean initialize(Id id, GCDObject config)
    {
        return true;
    }

    public abstract long unitOfWork(Id taskId, GCDObject config);

    protected void execute(Id id, String taskName)
    {
        boolean initialized = false;
        while (!shouldStop())
        {
            long wait = IDLE_MSECS;
            try
            {
                GCDObject config = ServerConfigHelper.getConfigObject(m_configType);
                if (config.getIntegerValue(m_enabledAttribute, 0, 1) != 0 && (initialized || (initialized = initialize(id, config))))
                    wait = unitOfWork(id, config);
            }
            catch (Throwable t)
            {
                getLogger().error(getName() + " failed", t);
            }
            waitFor(wait);
        }
    }
}
