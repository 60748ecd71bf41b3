package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * This class represents the demote version pending action to remove a document
 * version from a version series.
 *
 */
public class DemoteVersion extends PendingAction
{
    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 4858487620936126670L;

    /**
     * Default constructor.
     */
    public DemoteVersion()
    {
        // Carries no parameters, so vals starts empty. This class has the same serialVersionUID
        // value as Delete.
        super();
    }

    /**
     * Empty. Serialization writes only the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
