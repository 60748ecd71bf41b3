package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A ClassifyCompleteEvent occurs after an object has been classified.
 *
 */
public interface ClassifyCompleteEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the Version Series Id.
     *   
     * @return VersionSeriesId     
     */
    public abstract Id get_VersionSeriesId();

    /**  
     * Gets the Modified Properties.
     *   
     * @return ModifiedProperties     
     */
    public abstract StringList get_ModifiedProperties();

    /**  
     * Gets the Original Object.
     *   
     * @return OriginalObject     
     */
    public abstract IndependentObject get_OriginalObject();    
}
