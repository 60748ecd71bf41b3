package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A TakeFederatedOwnershipEvent occurs when a DocumentI.takeFederatedOwnership() is executed on a Document.
 *
 */
public interface TakeFederatedOwnershipEvent extends RepositoryObject, ObjectChangeEvent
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
     * Gets the Original Object.
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();
}
