package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A subclass of RetrievalEvent, a GetContentEvent occurs when the getContent method of an object is executed. 
 * It is differentiated from the GetObjectEvent class in that it contains an additional ElementSequenceNumber property.
 * 
 */
public interface GetContentEvent extends RepositoryObject, RetrievalEvent
{
    /**  
     * Gets the SourceObjectId.
     *    
     * @return SourceObject Id      
     */
    Id get_SourceObjectId();
    
    /**  
     * Gets the ElementSequenceNumber.
     *    
     * @return ElementSequence Number      
     */
    Integer get_ElementSequenceNumber();
}
