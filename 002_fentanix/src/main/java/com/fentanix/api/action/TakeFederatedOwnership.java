package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * This class represents the TakeFederatedOwnership pending action in order to
 * take control of a federated document.
 */
public class TakeFederatedOwnership extends PendingAction
{

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 8828399105186873666L;

    /**
     * Default constructor for the pending action
     */
    public TakeFederatedOwnership()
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
