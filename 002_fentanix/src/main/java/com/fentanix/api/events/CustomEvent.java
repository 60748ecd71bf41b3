package com.fentanix.api.events;

import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A subclass of the base Event class as well as from the ObjectChangeEvent class, 
 * the CustomEvent provides information about the custom object.
 *  
 * 
 */
public interface CustomEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets the Version Series Id.
     *   
     * @return the versionSeriesId     
     */
    Id get_VersionSeriesId();

    /**  
     * Gets the Modified Properties.
     *   
     * @return the modified properties      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets the Original Object.
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();

    /**  
     * Gets the Active Markings.
     *   
     * @return the active markings      
     */
    ActiveMarkingList get_ActiveMarkings();
}
