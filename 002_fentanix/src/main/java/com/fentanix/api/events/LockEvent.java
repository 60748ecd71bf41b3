package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A LockEvent occurs when a Document's lock property is set to True. A lock 
 * prevents any new versions from being checked in while the lock is in place. 
 * 
 */
public interface LockEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the VersionSeriesId.
     *   
     * @return the versionSeriesId     
     */
    Id get_VersionSeriesId();

    /**  
     * Gets the ModifiedProperties.
     *   
     * @return the modifiedProperty list      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets the OriginalObject.
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();
}
