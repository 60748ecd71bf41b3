package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to unlock an object.
 */
public class Unlock extends PendingAction
{

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 6906353173843509941L;

    /**
     * Returns a PendingAction instance for unlocking an object.
     */
    public Unlock()
    {
        // Carries no parameters, so vals starts empty. Callers may add entries through putValue.
        super();
    }

    /**
     * Empty. Serialization writes only the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
