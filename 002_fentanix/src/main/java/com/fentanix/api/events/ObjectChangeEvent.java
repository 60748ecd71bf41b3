package com.fentanix.api.events;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * ObjectChangeEvent is a subclass from the Event base class and is subclassed by the 
 * CreationEvent class, the DeletionEvent class, the FileEvent class, and the UnfileEvent 
 * class, among others. The ObjectChangeEvent class contains extra fields 
 * pertaining to the object being accessed.
 * 
 */
public interface ObjectChangeEvent extends RepositoryObject, Event
{
    /**  
     * Gets the class ID (GUID) for the object to which this event applies.
     *    
     * @return the SourceClassId     
     */
    Id get_SourceClassId();

    /**  
     * Gets the unique identifier (GUID) for the object to which this event applies.
     *    
     * @return the SourceObject Id     
     */
    Id get_SourceObjectId();

    /**  
     * Gets the object to which this event applies.
     *    
     * @return the SourceObject     
     */
    IndependentObject get_SourceObject();
}
