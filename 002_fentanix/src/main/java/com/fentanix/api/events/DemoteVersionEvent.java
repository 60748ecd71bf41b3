package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A DemoteVersionEvent occurs when a VersionSeries is demoted to a previous version. 
 *  
 */
public interface DemoteVersionEvent extends RepositoryObject, ObjectChangeEvent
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
     * @return the modified properties     
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets the OriginalObject.
     *    
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();
}
