package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A CheckoutEvent occurs when a Document is checked out
 * 
 */
public interface CheckoutEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets Version Series Id 
     *   
     * @return version series id      
     */
    Id get_VersionSeriesId();

    /**  
     * Gets Modified Properties
     *   
     * @return the modified properties      
     */
    StringList get_ModifiedProperties();

    /**  
     * Gets Original Object 
     *   
     * @return the originalObject      
     */
    IndependentObject get_OriginalObject();
}
