package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * This class represents the promote version pending action to promote a 
 * current version of the document to a new major version in the version series.
 *
 */
public class PromoteVersion extends PendingAction {

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -5629973248957137277L;


    /**
     * Default constructor.
     */    
    public PromoteVersion() {
        // Carries no parameters, so vals starts empty. Callers may add entries through putValue.
        super();
    }

    /**
     * Empty. Serialization writes only the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };
}
