package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A CheckinEvent occurs when a Document is checked in.
 * 
 */
public interface CheckinEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets Version Series Id 
     *   
     * @return the versionSeriesId      
     */
    Id get_VersionSeriesId();

    /**  
     * Gets Modified Properties
     *   
     * @return the modifiedProperties      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets Original Object 
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();
}
