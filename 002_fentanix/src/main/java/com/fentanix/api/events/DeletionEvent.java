package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A DeletionEvent occurs when the delete method of an object is called. 
 *  
 */
public interface DeletionEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the VersionSeriesId of the deleted object.
     *    
     * @return the versionSeries Id     
     */
    Id get_VersionSeriesId();
}
