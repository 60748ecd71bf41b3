package com.fentanix.api.admin;

import com.fentanix.api.collection.ExternalClassAliasList;
import com.fentanix.api.core.RepositoryObject;

/**
 * The ReplicableClassDefinition interface defines a class for objects whose data must be replicated
 */
public interface ReplicableClassDefinition extends RepositoryObject, SubscribableClassDefinition {

    /**
     * Gets the external aliases for the replicable class definition.
     * @return The external aliases for the replicable class definition.
     */
    public ExternalClassAliasList get_ExternalAliases();

    /**
     *Sets the external class aliases for the replicable class definition.
     *@param ExternalAliases The external class aliases for the replicable class definition.
     */
    public void set_ExternalAliases(ExternalClassAliasList ExternalAliases);

}
