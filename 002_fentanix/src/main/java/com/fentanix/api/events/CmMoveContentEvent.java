package com.fentanix.api.events;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A CMMoveContentEvent occurs when a Document's content is moved to a new storage area. 
 * The content may be moved to a new storage area as a result of a running content migrator job 
 * or as a result of instigating the move by setting a new storage area value for the 
 * Content Storage Area. If the source storage area's retention attribute value is set to 
 * Retention, the content can only be moved if the Content Migrator job has the content migrator permissions. 
 * 
 */
public interface CmMoveContentEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the VersionSeriesId.
     *   
     * @return the versionSeriesId     
     */
    Id get_VersionSeriesId();

    /**  
     * Gets the ModifiedProperty list.
     *   
     * @return the modifiedProperty list      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets the originalObject.
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();

    /**  
     * Gets the Content Source's storage area.
     *   
     * @return the content source storage area      
     */
    StorageArea get_CmSourceStorageArea();

    /**  
     * Gets the Content Target's storage area.
     *   
     * @return the content target storage area      
     */
    StorageArea get_CmTargetStorageArea();
}
