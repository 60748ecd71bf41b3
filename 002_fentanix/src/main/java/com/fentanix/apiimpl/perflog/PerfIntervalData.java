package com.fentanix.apiimpl.perflog;

/**
 * Stores RPC-style, runtime counters during a timed interval.
 * 
 * The counter produced here:
 * <ul>
 * <li>Number of successes
 * <li>Average execution time(successes)
 * <li>Total successful execution time
 * <li>Number of failures
 * <li>Average execution time(failures)
 * <li>Total failure execution time
 * </ul>
 */
public class PerfIntervalData extends IntervalData
{
    // profile data
    protected volatile String type = null;
    /**
     * Plain ints; a single interval that counts more than Integer.MAX_VALUE operations wraps
     * around.
     */
    protected volatile int successes = 0;
    protected volatile long execTime = 0; // execution time of successful operations, in milliseconds
    protected volatile int failures = 0;
    protected volatile long failureTime = 0; // execution time of failed operations, in milliseconds
    protected long unit = 1; // unit to divide start and stop times by, to get counters
                             // in seconds. Using 1 means no scaling.

    public PerfIntervalData(String type)
    {
        this.type = type;
    }

    public PerfIntervalData(String type, long unit)
    {
        this.type = type;
        this.unit = unit;
    }

    @Override
    public void countIn(AuditEntry auditEntry)
    {
        // return quietly if entry has been counted; other than that,
        // treat as if were an RPC.
        PerfAuditEntry entry = (PerfAuditEntry) auditEntry;
        // Guards against counting the same entry twice, e.g. if it is passed in again.
        if (entry.isCounted())
        {
            return;
        }
        this.countIn(entry.getTime(), entry.isSuccessful());
        entry.setCounted();
    }

    /**
     * Lock order is this, then data; the shown callers always merge a shorter interval into a
     * longer one, so the two locks are always taken in that order.
     */
    public synchronized void addAndClear(PerfIntervalData data)
    {
        // Add data from input to my own, locking both instances.
        synchronized (data)
        {
            this.execTime += data.execTime;
            data.execTime = 0;
            this.successes += data.successes;
            data.successes = 0;
            this.failureTime += data.failureTime;
            data.failureTime = 0;
            this.failures += data.failures;
            data.failures = 0;
        }
        return;
    }

    public synchronized void clear()
    {
        this.execTime = 0;
        this.successes = 0;
        this.failureTime = 0;
        this.failures = 0;
    }

    /**
     * Count in a successful or unsuccessful request of a given duration. This method allows a user
     * to count requests directly, without having to construct a temporary PerfAuditEntry object.
     * 
     * @param time requests duration, in milliseconds
     * @param successful status of request, true if successful, false if not successful
     */
    public synchronized void countIn(long time, boolean successful)
    {
        if (successful)
        {
            this.successes++;
            // Negative durations still raise the count but add no time, which lowers the printed
            // average.
            if (time >= 0)
            {
                this.execTime += time;
            }
        }
        else
        {
            this.failures++;
            if (time >= 0)
            {
                this.failureTime += time;
            }
        }
    }

    public String getType()
    {
        return type;
    }

    /**
     * Set unit of measure for this counter.
     * 
     * @param unit number of milliseconds to divide by to scale down. Use 1 for milliseconds, 1000
     *        for seconds, 60,000 for minutes, and 3,600,000 for hours.
     */
    public void setUnit(long unit)
    {
        this.unit = unit;
    }

    public boolean aboveThreshhold()
    {
        // if # successes and execTime are below threshholds,
        // filter out of report (saves processing costs later)
        if(successes > Perflog.timesThreshHold)
        {
            return true;
        }
        // Thresholds compare the scaled total, e.g. execTime 5000 with unit 1000 compares 5.
        if(execTime/unit > Perflog.durationThreshHold)
        {
            return true;
        }
        return false;
    }

    @Override
    public void printMyInfo(StringBuffer buf)
    {
        if (!hasEntries())
            return;
        
        
        if(!this.aboveThreshhold())
        {
            return;
        }

        buf.append(successes);
        buf.append("  ");
        // Integer division truncates, e.g. 1000 ms over 3 successes with unit 1 prints 333.
        buf.append(successes == 0 ? 0 : execTime / successes / unit);
        buf.append("     \t");
        buf.append(execTime / unit);
        buf.append("     \t");
        buf.append(failures);
        buf.append("  ");
        buf.append(failures == 0 ? 0 : failureTime / failures / unit);
        buf.append("     \t");
        buf.append(type);
    }

    public boolean hasEntries()
    {
        if (this.successes > 0 || this.failures > 0)
        {
            return true;
        }
        else
            return false;
    }

}
