package com.fentanix.api.events;

import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * An Action contains the parameters that will be used when an event occurs. Each
 * implementation of an Action contains properties and methods used to monitor,
 * or take some other action on the system. Actions are always created in
 * conjunction with a Subscriptions which then allows an action to be triggered
 * when an "event occurs".  The abstract Action class is sub-classed by 
 * DocumentClassificationAction, EventAction, DocumentLifecycleAction. In 
 * addition, a custom Action artifact that extends specific attributes of 
 * Action can be created.
 *
 */
public interface Action extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    /**  
     * Gets the user that created the object. 
     *  
	 * @return the creator     
     */
    public abstract String get_Creator();

    /**  
     * Sets the user that created the object.   
     * 
	 * @param creator the creator to set  
     */
    public abstract void set_Creator(String creator);

    /**  
     * Gets the date the object was created. 
     *   
	 * @return the date created     
     */
    public abstract Date get_DateCreated();

    /**  
     * Sets the date the object was created. 
     *   
	 * @param dateCreated the dateCreated to set     
     */
    public abstract void set_DateCreated(Date dateCreated);

    /**  
     * Gets the user that last modified the object.   
     * 
	 * @return the last modifier     
     */
    public abstract String get_LastModifier();

    /**  
     * Sets the user that last modified the object.   
     * 
	 * @param lastModifier the lastModifier to set     
     */
    public abstract void set_LastModifier(String lastModifier);

    /**  
     * Gets the date the object was last modified. 
     *   
	 * @return the date last modified     
     */
    public abstract Date get_DateLastModified();

    /**  
     * Sets the date the object was last modified. 
     *   
	 * @param dateLastModified the dateLastModified to set     
     */
    public abstract void set_DateLastModified(Date dateLastModified);

    /**  
     * Gets the unique identifier (GUID) for an object. 
     *   
	 * @return the Id     
     */
    public abstract Id get_Id();

    /**  
     * Gets the public name for an object, such as the name of a 
     * document title, folder name, or CBR section name.  
     * 
	 * @return the name     
     */
    public abstract String get_Name();

    /**  
     * Gets the set of events audited for an object.   
     * 
	 * @return the auditedEvents     
     */
    public abstract EventSet get_AuditedEvents();

    /**  
     * Gets the owner. 
     *  
	 * @return the owner     
     */
    public abstract String get_Owner();

    /**  
     * Sets the owner.     
     * 
	 * @param owner the owner to set     
     */
    public abstract void set_Owner(String owner);

    /**  
     * Gets the Permissions.   
     * 
	 * @return the permissions     
     */
    public abstract AccessPermissionList get_Permissions();

    /**  
     * Sets the Permissions.   
     * 
	 * @param permissions the permissions to set     
     */
    public abstract void set_Permissions(AccessPermissionList permissions);

    /**  
     * Gets the active markings.   
     * 
	 * @return the activeMarkings     
     */
    public abstract ActiveMarkingList get_ActiveMarkings();

    /**  
     * Gets the display name for an object. 
     *   
	 * @return the displayName     
     */
    public abstract String get_DisplayName();

    /**  
     * Sets the display name for an object. 
     *   
	 * @param displayName the displayName to set     
     */
    public abstract void set_DisplayName(String displayName);

    /**  
     * Gets the description for an Action.  
     * 
	 * @return the descriptiveText     
     */
    public abstract String get_DescriptiveText();

    /**  
     * Sets the description for an Action.  
     * 
	 * @param descriptiveText the descriptiveText to set     
     */
    public abstract void set_DescriptiveText(String descriptiveText);

    /**  
     * Gets the COM Program ID for an ECM application.  
     * 
	 * @return the progId     
     */
    public abstract String get_ProgId();

    /**  
     * Sets the COM Program ID for an ECM application.  
     * 
	 * @param progId the progId to set     
     */
    public abstract void set_ProgId(String progId);

    /**  
     * Gets the text of the script that will be executed in response to an 
     * ActionConsumer.  
     * 
	 * @return the scriptText     
     */
    public abstract String get_ScriptText();

    /**  
     * Sets the text of the script that will be executed in response to an 
     * ActionConsumer.  
     * 
	 * @param scriptText the scriptText to set     
     */
    public abstract void set_ScriptText(String scriptText);

    /**  
     * Gets the code to execute in response to an ActionConsumer.  
     * 
	 * @return the Code Module     
     */
    public abstract CodeModule get_CodeModule();

    /**  
     * Sets the code to execute in response to an ActionConsumer.  
     * 
	 * @param codeModule the codeModule to set     
     */
    public abstract void set_CodeModule(CodeModule codeModule);
}
