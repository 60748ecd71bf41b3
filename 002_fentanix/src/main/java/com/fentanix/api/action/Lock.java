package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to lock a lockable object.
 */
public class Lock extends PendingAction
{
    /**
     * Case-sensitive keys in vals. The timeout is stored as a Long, so getInteger32Value with this
     * key would fail its cast.
     */
    private static final String TIMEOUT = "timeout";
    private static final String OWNER = "owner";

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -3421245282206210831L;

    /**
     * Returns a PendingAction instance for locking an object.
     * 
     * @param timeOut
     *            length of time to lock the object.
     * @param owner
     *            the owner of the lock.
     */
    public Lock(Long timeOut, String owner)
    {
        super();
        // Timeout and owner are stored independently; each is stored only when non-null.
        if (timeOut != null)
            vals.put(TIMEOUT, timeOut);
        if (owner != null)
            vals.put(OWNER, owner);
    }

    /**
     * Get the timeout value.
     * 
     * @return timeout
     */
    public Long getTimeout()
    {
        return (Long) vals.get(TIMEOUT);
    }

    /**
     * Get the owner of the lock.
     * 
     * @return lock owner.
     */
    public String getOwner()
    {
        return (String) vals.get(OWNER);
    }

    /**
     * Empty, so both values are serialized through the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
