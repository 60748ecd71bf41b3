package com.fentanix.api.events;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The Event class is the root class for all events and is associated with an action class. It holds 
 * information common across all events and actions.
 * 
 */
public interface Event extends RepositoryObject, IndependentlyPersistableObject
{
    /**  
     * Gets the creator of the event.
     *   
     * @return the creator     
     */
    String get_Creator();

    /**  
     * Sets the creator of the event.
     *    
     * @param creator the creator to set     
     */
    void set_Creator(String creator);

    /**  
     * Gets the date the event was created.
     *    
     * @return the dateCreated     
     */
    Date get_DateCreated();

    /**  
     * Sets the date the event was created.
     *    
     * @param dateCreated the dateCreated to set     
     */
    void set_DateCreated(Date dateCreated);

    /**  
     * Gets the user who last modified the event.
     *    
     * @return the lastModifier     
     */
    String get_LastModifier();

    /**  
     * Sets the user who last modified the event.
     *    
     * @param lastModifier the lastModifier to set     
     */
    void set_LastModifier(String lastModifier);

    /**  
     * Gets the date the event was last modified.
     *    
     * @return the dateLastModified     
     */
    Date get_DateLastModified();

    /**  
     * Sets the date the event was last modified.
     *    
     * @param dateLastModified the dateLastModified to set     
     */
    void set_DateLastModified(Date dateLastModified);

    /**  
     * Gets the unique identifier (GUID) for the event.
     *    
     * @return the Id     
     */
    Id get_Id();

    /**  
     * Gets the public name for an event.
     *    
     * @return the name     
     */
    String get_Name();

    /**  
     * Gets the owner of an event.
     *    
     * @return the Owner     
     */
    String get_Owner();

    /**  
     * Sets the owner of an event.
     *    
     * @param Owner the Owner to set     
     */
    void set_Owner(String Owner);

    /**  
     * Gets the set of permissions for an event.
     *    
     * @return the Permissions     
     */
    AccessPermissionList get_Permissions();

    /**  
     * Sets the set of permissions for an event.
     *    
     * @param permissions the permissions to set     
     */
    void set_Permissions(AccessPermissionList permissions);

    /**  
     * Gets the event status. 
     *    
     * @return the eventStatus     
     */
    Integer get_EventStatus();

    /**  
     * Sets the event status. 
     *    
     * @param eventStatus the eventStatus to set     
     */
    void set_EventStatus(Integer eventStatus);

    /**  
     * Gets the user who initiated the event. 
     *    
     * @return the initiatingUser     
     */
    String get_InitiatingUser( );

    /**  
     * Gets the audit sequence that identifies the order of the events 
     * being audited. 
     *    
     * @return the CmAuditSequence     
     */
    Double get_CmAuditSequence( );
}
