package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A CreationEvent occurs when a CreateObject call is executed. For example, when a Document object is 
 * created, a CreationEvent occurs.
 * 
 */
public interface CreationEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets VersionSeriesId.
     *    
     * @return versionSeriesId     
     */
    Id get_VersionSeriesId();
}
