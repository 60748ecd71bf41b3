package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A ChangeClassEvent occurs when a change_class is executed on a Document.  
 * For example if a document is changed from Class A to Class B the property 
 * values that are part of Class A but not part of Class B will be removed.
 */
public interface ChangeClassEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets Version Series Id.
     *   
     * @return the versionSeriesId     
     */
    Id get_VersionSeriesId();

    /**  
     * Gets Modified Properties.
     *   
     * @return the modifiedProperties     
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets Original Object.
     *   
     * @return the originalObject     
     */
    IndependentObject get_OriginalObject();    
}
