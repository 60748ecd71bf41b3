package com.fentanix.apiimpl.perflog;

/**
 * Parent class for all audit entries.
 */
public abstract class AuditEntry
{
    /**
     * Set once an entry's time has been added to a counter, so a second countIn of the same entry
     * adds nothing.
     */
    protected boolean counted = false;

    public boolean isCounted()
    {
        return counted;
    }

    public void setCounted()
    {
        counted = true;
    }
}
