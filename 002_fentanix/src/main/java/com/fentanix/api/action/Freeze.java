package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to freeze a document.
 */
public class Freeze extends PendingAction
{

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 8828399105186873545L;

    /**
     * Returns a PendingAction instance for Freeze.
     *
     */
    public Freeze()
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
