package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * A subclass of ObjectChangeEvent, a FileEvent occurs when the file method is executed. 
 *  
 * 
 */
public interface FileEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the name of containment.
     *    
     * @return containmentName     
     */
    String get_ContainmentName();
}
