package com.fentanix.api.events;

import com.fentanix.api.admin.EventClassDefinition;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A SubscribedEvent allows you to define a class from the list of events
 * 
 */
public interface SubscribedEvent extends RepositoryObject, EngineObject, DependentObject
{
    /**  
     * Gets the unique identifier (GUID) for an object.
     * 
     * @return the id    
     */
    Id get_Id();

    /**  
     * Gets the EventClass definition.
     * 
     * @return the eventClass    
     */
    EventClassDefinition get_EventClass();

    /**  
     * Sets the EventClass definition.
     * 
     * @param eventClass the eventClass to set    
     */
    void set_EventClass(EventClassDefinition eventClass);    
}
