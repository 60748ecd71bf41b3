package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to delete a document.
 */
public class Delete extends PendingAction
{

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 4858487620936126670L;

    /**
     * Returns a PendingAction instance for document delete.
     */
    public Delete()
    {
        // Carries no parameters of its own, so vals starts empty. Callers may still add entries
        // through putValue.
        super();
    }

    /**
     * Empty. Serialization writes only the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
