package com.fentanix.api.events;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The DocumentState class is responsible for creating and managing document lifecycle states. 
 * 
 */
public interface DocumentState extends RepositoryObject, EngineObject, DependentObject
{
    /**  
     * Gets the DocumentState name. Directly 
     * corresponds to the name of a lifecyle state. 
     *   
     * @return the state name      
     */
    String get_StateName();

    /**  
     * Sets the DocumentState name. Directly 
     * corresponds to the name of a lifecyle state. 
     *   
     * @param stateName the stateName to set      
     */
    void set_StateName(String stateName);

    /**  
     * Gets a Boolean value specifying whether the lifecycle of a VersionSeries can 
     * be demoted from this document lifecycle state. 
     * @return the canBeDemoted value      
     */
    Boolean get_CanBeDemoted();

    /**  
     * Sets a Boolean value specifying whether the lifecycle of a VersionSeries can 
     * be demoted from this document lifecycle state. 
     * @param canBeDemoted the canBeDemoted to set      
     */
    void set_CanBeDemoted(Boolean canBeDemoted);

    /**  
     * Gets the unique identifier (GUID) for an DependentObject. 
     *   
     * @return the Id     
     */
    Id get_Id();

    /**  
     * Gets the public name for the DependentObject, such as the name of a 
     * document title, folder name, or CBR section name.  
     * 
     * @return the name     
     */
    String get_Name();

    /**  
     * Gets a Boolean value that specifies whether the DocumentState's Permissions 
     * property should be applied to its container VersionSeries as its effective 
     * permissions. The retrieved effective permissions are the computed result of 
     * any existing direct permissions of the container version and the applied template permissions.  
     *   
     * @return the apply template permissions      
     */
    Boolean get_ApplyTemplatePermissions();

    /**  
     * Sets a Boolean value that specifies whether the DocumentState's Permissions 
     * property should be applied to its container VersionSeries as its effective 
     * permissions. The retrieved effective permissions are the computed result of 
     * any existing direct permissions of the container version and the applied template permissions.  
     * Possible values:
     * <ul>
     * <li>False (Default)</li>
     * <li>True</li>
     * </ul>
     *   
     * @param applyTemplatePermissions the applyTemplatePermissions to set      
     */
    void set_ApplyTemplatePermissions(Boolean applyTemplatePermissions);

    /**  
     * Gets the AccessPermissionList that 
     * is applied to the container VersionSeries of a VersionSeries if the VersionSeries 
     * is checked in while in an appropriate state. If the container version is checked in 
     * in a transition from one state to another state, the permissions property 
     * of the state being transitioned from is applied.
     *   
     * @return the template permissions      
     */
    AccessPermissionList get_TemplatePermissions();

    /**  
     * Sets the AccessPermissionList that 
     * is applied to the container VersionSeries of a VersionSeries if the VersionSeries 
     * is checked in while in an appropriate state.  If the container version is checked in 
     * in a transition from one state to another state, the permissions property 
     * of the state being transitioned from is applied.
     *   
     * @param templatePermissions the templatePermissions to set      
     */
    void set_TemplatePermissions(AccessPermissionList templatePermissions);

    /**  
     * Gets the effective AccessPermissionDescriptionList for an DependentObject.
     *   
     * @return the TemplatePermissionDescriptions     
     */
    AccessPermissionDescriptionList get_TemplatePermissionDescriptions();    
}
