package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * A subclass of RetrievalEvent, a QueryEvent occurs when a user executes 
 * a ISearch.fetchObjects method and it contains an extra QueryText property.
 * 
 */
public interface QueryEvent extends RepositoryObject, RetrievalEvent
{
    /**  
     * Gets the query text
     *    
     * @return the queryText     
     */
    String get_QueryText();
}
