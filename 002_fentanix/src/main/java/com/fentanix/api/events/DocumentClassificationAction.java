package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * The DocumentClassificationAction class is related to the ObjectChangeEvent class. 
 * Results when the ClassifyDocument API is called. DocumentClassificationAction is 
 * sub-classed from the Action class.
 * 
 */
public interface DocumentClassificationAction extends RepositoryObject, Action
{
    /**  
     * Gets the mime type for the document classification of specific to 
     * that type. 
     *   
     * @return the mimeType      
     */
    String get_MimeType();

    /**  
     * Sets the mime type for the document classification of specific to 
     * that type. 
     *   
     * @param mimeType the mimeType to set      
     */
    void set_MimeType(String mimeType);
    
    /**  
     * Changes the DocumentClassificationAction class to another action 
     * class. 
     *    
     * @param newClassDisplayName specifies what 
     * action the DocumentClassificationAction is changed to 
     */
    void changeClass(String newClassDisplayName);
    
}
