package com.fentanix.apiimpl.perflog;

/**
 * Base class defining methods to support counting of interval data.
 * 
 */
public abstract class IntervalData
{
    /**
     * Implementations are expected to count an entry at most once.
     */
    public abstract void countIn(AuditEntry auditEntry);

    /**
     * Does nothing here; subclasses that roll data up must supply their own version.
     */
    public synchronized void addAndClear(IntervalData data)
    {
    }

    public abstract void printMyInfo(StringBuffer buf);
}
