package com.fentanix.api.events;

import com.fentanix.api.collection.DocumentStateList;
import com.fentanix.api.core.RepositoryObject;

/**
 * A DocumentLifecyclePolicy class is responsible for triggering associated DocumentLifecycleAction classes 
 * when container VersionSeries' lifecycle states change. This occurs when a VersionSeries lifecycle 
 * is promoted or demoted. A VersionSeries' efective state is evaluated each time a version 
 * object is checked in. If the lifecycle state changes, then associated DocumentLifecycleActions are triggered.
 * 
 */
public interface DocumentLifecyclePolicy extends RepositoryObject, ActionConsumer
{
    /**  
     * Gets the DocumentLifecycleAction that corresponds to this 
     * DocumentLifecyclePolicy. The DocumentLifecycleAction is responsible for taking some 
     * action based on the specified criteria. This takes the form of triggering certain events, that 
     * in turn call a custom implementation of the logic the user requires.  
     *   
     * @return the document lifecycle action     
     */
    DocumentLifecycleAction get_DocumentLifecycleAction();

    /**  
     * Sets the DocumentLifecycleAction that corresponds to this 
     * DocumentLifecyclePolicy. The DocumentLifecycleAction is responsible for taking some 
     * action based on the specified criteria. This takes the form of triggering certain events, that 
     * in turn call a custom implementation of the logic the user requires.  
     *   
     * @param documentLifecycleAction the documentLifecycleAction to set     
     */
    void set_DocumentLifecycleAction(DocumentLifecycleAction documentLifecycleAction);

    /**  
     * Gets the DocumentStates monitored by this DocumentLifecyclePolicy. 
     * Each DocumentState identifies a lifecyle state in which the associated 
     * DocumentLifecycleAction triggers.  
     *   
     * @return the document states     
     */
    DocumentStateList get_DocumentStates();

    /**  
     * Sets the DocumentStates monitored by this DocumentLifecyclePolicy. 
     * Each DocumentState identifies a lifecyle state in which the associated 
     * DocumentLifecycleAction triggers.  
     *   
     * @param documentStates the documentStates to set     
     */
    void set_DocumentStates(DocumentStateList documentStates);

    /**  
     * Gets a value that specifies whether, when a VersionSeries is checked in in a state monitored by 
     * the DocumentLifecyclePolicy, the VersionSeries' lifecycle should be reset before the
     * policy's DocumentLifecyclePolicies methods are called. The rese occurs only if the 
     * VersionSeries is as at a leaf state, from which it cannot be promoted without the operation 
     * of reseting its state. 
     * A true value resets the lifecycle state to the first state.
     * Possible values:
     * <ul>
     * <li>False (Default)</li>
     * <li>True</li>
     * </ul>    
     *   
     * @return the reset lifecycle on checkin     
     */
    Boolean get_ResetLifecycleOnCheckin();

    /**  
     * Sets a value that specifies whether, when a VersionSeries is checked in in a state monitored by 
     * the DocumentLifecyclePolicy, the VersionSeries' lifecycle should be reset before the
     * policy's DocumentLifecyclePolicies methods are called. The rese occurs only if the 
     * VersionSeries is as at a leaf state, from which it cannot be promoted without the operation 
     * of reseting its state. 
     * A true value resets the lifecycle state to the first state.
     * Possible values:
     * <ul>
     * <li>False (Default)</li>
     * <li>True</li>
     * </ul>   
     *   
     * @param resetLifecycleOnCheckin the resetLifecycleOnCheckin to set     
     */
    void set_ResetLifecycleOnCheckin(Boolean resetLifecycleOnCheckin);

    /**  
     * Gets a value that specifies whether the DocumentLifecyclePolicy maintains the direct 
     * permissions of the container VersionSeries. As a lifecycle state change occurs the effective 
     * permissions of the VersionSeries are replaced by the Permissions property. If this 
     * property is set to true then any direct permissions are preserved
     * Possible values:
     * <ul>
     * <li>False (Default)</li>
     * <li>True</li>
     * </ul>
     *   
     * @return the preserve direct permissions     
     */
    Boolean get_PreserveDirectPermissions();

    /**  
     * Sets a value that specifies whether the DocumentLifecyclePolicy maintains the direct 
     * permissions of the container VersionSeries. As a lifecycle state change occurs the effective 
     * permissions of the VersionSeries are replaced by the Permissions property. If this 
     * property is set to true then any direct permissions are preserved
     * Possible values:
     * <ul>
     * <li>False (Default)</li>
     * <li>True</li>
     * </ul>
     *   
     * @param preserveDirectPermissions the preserveDirectPermissions to set     
     */
    void set_PreserveDirectPermissions(Boolean preserveDirectPermissions);

    /**  
     * Changes the DocumentLifecyclePolicy class to another class. Can only be performed 
     * on a policy with no policy tasks. Changes the class of the document lifecycle policy 
     * object. This operation is only valid on DocumentLifecyclePolicy objects that do 
     * not have any associated DocumentLifecyclePolicySet objects assigned to it.  
     *   
     * @param newClassDisplayName specifies the new class
     *  to which the DocumentLifecyclePolicy is changed to 
     */
    void changeClass(String newClassDisplayName);
}
