package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A FreezeEvent occurs when a DocumentI.freeze() is executed on a Document.
 * 
 */
public interface FreezeEvent extends RepositoryObject, ObjectChangeEvent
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
     * @return the ModifiedProperties      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets the Original Object.
     *   
     * @return the OriginalObject      
     */
    IndependentObject get_OriginalObject();
}
