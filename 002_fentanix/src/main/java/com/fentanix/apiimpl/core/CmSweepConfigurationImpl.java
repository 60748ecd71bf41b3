/*
 * Holds the sweep subsystem settings as typed accessors over the property set inherited from
 * SubsystemConfigurationImpl: a dispatcher flag, a list of timeslots, and a series of integer
 * delays, lease durations and a batch size. Each getter reads and each setter writes the same
 * property name, so renaming only one side would split a value across two entries. No value is
 * checked or converted in this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.sweep.CmSweepConfiguration;

import java.io.ObjectStreamField;

public class CmSweepConfigurationImpl extends SubsystemConfigurationImpl
    implements CmSweepConfiguration
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmSweepConfigurationImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmSweepConfiguration
    public Boolean get_DispatcherEnabled()
    {
        // Returned as a Boolean wrapper, so unboxing it directly throws NullPointerException when
        // the stored value is null.
        return (Boolean) this.getProperties().getBooleanValue("DispatcherEnabled");
    }

    public void set_DispatcherEnabled(Boolean p)
    {
        this.getProperties().putValue("DispatcherEnabled", p);
    }

    public CmTimeslotList get_SweepTimeslots()
    {
        // Timeslots come back as a dependent-object list, read with getDependentObjectListValue
        // rather than as an independent object set.
        return (CmTimeslotList) this.getProperties().getDependentObjectListValue("SweepTimeslots");
    }

    public void set_SweepTimeslots(CmTimeslotList p)
    {
        this.getProperties().putValue("SweepTimeslots", p);
    }

    public Integer get_DefaultDispatcherDelay()
    {
        // This and the following delay, duration and size values are 32-bit integers read with
        // getInteger32Value. No unit or range is applied here, so a value of 0 or a negative one
        // comes back unchanged.
        return (Integer) this.getProperties().getInteger32Value("DefaultDispatcherDelay");
    }

    public void set_DefaultDispatcherDelay(Integer p)
    {
        this.getProperties().putValue("DefaultDispatcherDelay", p);
    }

    public Integer get_PolicyControlledSweepBatchSize()
    {
        return (Integer) this.getProperties().getInteger32Value("PolicyControlledSweepBatchSize");
    }

    public void set_PolicyControlledSweepBatchSize(Integer p)
    {
        this.getProperties().putValue("PolicyControlledSweepBatchSize", p);
    }

    public Integer get_WaitForWorkersDelay()
    {
        return (Integer) this.getProperties().getInteger32Value("WaitForWorkersDelay");
    }

    public void set_WaitForWorkersDelay(Integer p)
    {
        this.getProperties().putValue("WaitForWorkersDelay", p);
    }

    public Integer get_WaitForWorkersShortDelay()
    {
        return (Integer) this.getProperties().getInteger32Value("WaitForWorkersShortDelay");
    }

    public void set_WaitForWorkersShortDelay(Integer p)
    {
        this.getProperties().putValue("WaitForWorkersShortDelay", p);
    }

    public Integer get_WaitForQueueActivityDelay()
    {
        return (Integer) this.getProperties().getInteger32Value("WaitForQueueActivityDelay");
    }

    public void set_WaitForQueueActivityDelay(Integer p)
    {
        this.getProperties().putValue("WaitForQueueActivityDelay", p);
    }

    public Integer get_SweepJobLeaseDuration()
    {
        // The three lease durations follow the same pattern as the delays, each under its own
        // property name, with no relation between them enforced in this class.
        return (Integer) this.getProperties().getInteger32Value("SweepJobLeaseDuration");
    }

    public void set_SweepJobLeaseDuration(Integer p)
    {
        this.getProperties().putValue("SweepJobLeaseDuration", p);
    }

    public Integer get_QueueSweepLeaseDuration()
    {
        return (Integer) this.getProperties().getInteger32Value("QueueSweepLeaseDuration");
    }

    public void set_QueueSweepLeaseDuration(Integer p)
    {
        this.getProperties().putValue("QueueSweepLeaseDuration", p);
    }

    public Integer get_BackgroundSearchLeaseDuration()
    {
        return (Integer) this.getProperties().getInteger32Value("BackgroundSearchLeaseDuration");
    }

    public void set_BackgroundSearchLeaseDuration(Integer p)
    {
        this.getProperties().putValue("BackgroundSearchLeaseDuration", p);
    }

    public Integer get_InterBatchDelay()
    {
        return (Integer) this.getProperties().getInteger32Value("InterBatchDelay");
    }

    public void set_InterBatchDelay(Integer p)
    {
        this.getProperties().putValue("InterBatchDelay", p);
    }
}
