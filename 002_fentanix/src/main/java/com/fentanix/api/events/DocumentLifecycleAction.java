package com.fentanix.api.events;

import com.fentanix.api.collection.DocumentLifecyclePolicySet;
import com.fentanix.api.core.RepositoryObject;

/**
 * A DocumentLifecyleAction associated with the ObjectChangeEvent class. 
 * Results when a container Document's lifecycle state is changed. 
 * DocumentLifecycleAction is sub-classed from the Action class.
 * 
 */
public interface DocumentLifecycleAction extends RepositoryObject, Action
{
    /**  
     * Gets the policies that have been set for this action. 
     *   
     * @return the document lifecycle policies     
     */
    DocumentLifecyclePolicySet get_DocumentLifecyclePolicies();

    /**  
     * Changes the DocumentLifecycleAction class to another action 
     * class. 
     *    
     * @param newClassDisplayName specifies what 
     * action the DocumentLifecycleAction is changed to 
     */
    void changeClass(String newClassDisplayName);
}
