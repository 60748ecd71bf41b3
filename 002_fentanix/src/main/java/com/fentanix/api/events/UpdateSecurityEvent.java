package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * An UpdateSecurityEvent occurs when the permissions or security parent of an object is changed.
 * 
 */
public interface UpdateSecurityEvent extends RepositoryObject, ObjectChangeEvent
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
