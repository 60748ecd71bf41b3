package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The RetrievalEvent class is a subclass from the base Event class and occurs 
 * automatically when an object in the system is accessed. Its subclasses include 
 * GetObjectEvent, GetContentEvent and QueryEvent.
 * 
 *
 */
public interface RetrievalEvent extends RepositoryObject, Event
{
    /**  
     * Gets the class ID (GUID) for the object accessed.
     *  
     * @return the SourceClassId     
     */
    Id get_SourceClassId();
}
