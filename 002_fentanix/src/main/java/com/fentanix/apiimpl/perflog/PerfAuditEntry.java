package com.fentanix.apiimpl.perflog;

import java.util.Date;

/**
 * Specialized AuditEntry for performance counting.
 * 
 * PerfAuditEntry objects can be used in either a "one step" or "two-step" fashion. In the two-step
 * fashion, an instance of PerfAuditEntry is created _without_ a type, startTime, or stopTime set.
 * 
 * Two-step usage looks like:
 * 
 * // start activity to be timed PerfAuditEntry entry = new PerfAuditEntry(); entry.setType("foo");
 * entry.start(); // do work (takes time)
 * 
 * // get status and done entry.endWithStatus(isSuccess);
 * 
 * One-step usage looks like: PerfAuditEntry entry = new PerfAuditEntry( "foo", startTime,
 * stopTime, isSuccess, unit ); the entry then has to be counted in explicitly.
 */
public class PerfAuditEntry extends AuditEntry
{
    /**
     * Counters are looked up by type, so a null type is dropped by the time-based countIn
     * overload.
     */
    protected String type = null;
    protected long startTime = 0; // set to epoch time activity started
    protected long stopTime = 0; // set to epoch time activity completed
    protected boolean successful = true;
    /**
     * Divisor applied to millisecond totals when printing; values are stored unscaled.
     */
    protected long unit = 1; // unit to divide start and stop times by, to get counters
                              // in seconds from milliseconds. Using '1' means no scaling.

    public PerfAuditEntry()
    {
    }

    public PerfAuditEntry(String type)
    {
        this.type = type;
    }

    public PerfAuditEntry(String type, long sTime, long unit)
    {
        this.type = type;
        startTime = sTime;
        this.unit = unit;
    }

    public PerfAuditEntry(String type, long sTime, long pTime, boolean success, long unit)
    {
        this.type = type;
        startTime = sTime;
        stopTime = pTime;
        successful = success;
        this.unit = unit;
    }

    /**
     * Start counting for an event. Records start time of an event.
     */
    public void start()
    {
        startTime = System.currentTimeMillis();
    }

    /**
     * End counting for an event. Records the completion time of an event, and its success status.
     * Use this function together with start() to easily count one-off events.
     * 
     * @param successful true if event is successful; false if it failed
     */
    public void endWithStatus(boolean successful)
    {
        this.successful = successful;
        stopTime = System.currentTimeMillis();
        // Stop time and status must be set before this call, because the entry is counted
        // immediately with those values.
        Perflog.Instance().countIn(this);
    }

    /**
     * Compute and return the duration from start to stop.
     */
    public long getTime()
    {
        // Both times default to 0, so an entry whose start or stop time was never set yields 0 or
        // a value of the size of an epoch time. Negative durations are still counted but add no
        // time.
        return stopTime - startTime;
    }

    /**
     * Return the type name of this audit entry. This method is used internally by Perflog.
     * 
     * @return String representing audit entry type
     */
    public String getType()
    {
        return type;
    }

    /**
     * Return the success status for this audit entry.
     * 
     * @return boolean indicating success status
     */
    public boolean isSuccessful()
    {
        return successful;
    }

    /**
     * Set the start time explicitly.
     * 
     * @param t time to use, as long of date.getTime()
     */
    public void setStartTime(long t)
    {
        this.startTime = t;
    }

    public void setStartTime(Date d)
    {
        this.startTime = d.getTime();
    }

    /**
     * Set the stop time explicitly.
     * 
     * @param t time to use, as long of date.getTime()
     */
    public void setStopTime(long t)
    {
        this.stopTime = t;
    }

    public void setStopTime(Date d)
    {
        this.stopTime = d.getTime();
    }

    /**
     * Set the success status explicitly.
     * 
     * @param suc boolean whether successful or not
     */
    public void setSuccessful(boolean suc)
    {
        this.successful = suc;
    }

    /**
     * Set the name associated with the data.
     * 
     * @param type String to use as name
     */
    public void setType(String type)
    {
        this.type = type;
    }
}
