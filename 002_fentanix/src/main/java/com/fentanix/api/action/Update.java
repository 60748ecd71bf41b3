package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to update the properties of an object. 
 */
public class Update extends PendingAction
{

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -1723549009152536306L;

    /**
     * Returns a PendingAction instance for Update.
     * 
     */
    public Update()
    {
        // Carries no parameters of its own, so vals starts empty. Callers may add entries through
        // putValue.
        super();
    }

    /**
     * Empty. Serialization writes only the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
