package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A GetObjectEvent is a subclass of RetrievalEvent and occurs when the GetObject method of an object is executed. 
 * 
 */
public interface GetObjectEvent extends RepositoryObject, RetrievalEvent
{
    /**  
     * Gets the Source Object Id.
     *    
     * @return SourceObject Id      
     */
    Id get_SourceObjectId();
}
