package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * An UpdateEvent occurs when a property on a Document is changed.
 * 
 */
public interface UpdateEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the VersionSeriesId.
     *   
     * @return versionSeriesId      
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
