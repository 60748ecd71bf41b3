package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A ChangeStateEvent occurs when a VersionFolder's lifecycle state is changed
 * or when a Version's Retention policy changes.
 */
public interface ChangeStateEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets VersionSeriesId. 
     *   
     * @return the versionSeriesId      
     */
    Id get_VersionSeriesId();

    /**  
     * Gets ModifiedProperties. 
     *   
     * @return the modifiedProperty list      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets OriginalObject. 
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();

    /**  
     * Gets LifeCycleOperation. 
     *   
     * @return the lifecycleOperation      
     */
    LifecycleChangeFlags get_LifecycleOperation();
}
