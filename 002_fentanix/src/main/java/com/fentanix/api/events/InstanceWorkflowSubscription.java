package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.WorkflowDefinition;

/**
 * An InstanceWorkflowSubscription object is defines which object instance-level events, 
 * occurring on document objects, container objects, and/or custom objects, will 
 * automatically launch a workflow. 
 * 
 */
public interface InstanceWorkflowSubscription extends RepositoryObject, InstanceSubscription
{
    /**  
     * Gets the workflow the subscription that launches when an event 
     * occurs. This property is manditory.
     *   
     * @return the workflowDefinition     
     */
    WorkflowDefinition get_WorkflowDefinition();

    /**  
     * Sets the workflow the subscription that launches when an event 
     * occurs. This property is manditory.
     *   
     * @param workflowDefinition the workflowDefinition to set     
     */
    void set_WorkflowDefinition(WorkflowDefinition workflowDefinition);

    /**  
     * Gets the isolated region number that determines which isolated region 
     * the subscription workflow will run within. 
     *   
     * @return the isolatedRegionNumber     
     */
    Integer get_IsolatedRegionNumber();

    /**  
     * Sets the isolated region number that determines which isolated region 
     * the subscription workflow will run within. 
     *   
     * @param IsolatedRegionNumber the IsolatedRegionNumber to set     
     */
    void set_IsolatedRegionNumber(Integer IsolatedRegionNumber);

    /**  
     * Gets the subject for the workflow. This property is manditory.
     *   
     * @return the subject     
     */
    String get_Subject();

    /**  
     * Sets the subject for the workflow. This property is manditory.
     *   
     * @param subject the subject to set     
     */
    void set_Subject(String subject);

    /**  
     * Gets the VW Version that identifies the version of the VW-specific 
     * properties for the workflow subscription.
     *   
     * @return the VWVersion     
     */
    String get_VWVersion();

    /**  
     * Sets the VW Version that identifies the version of the VW-specific 
     * properties for the workflow subscription.
     *   
     * @param VWVersion the VWVersion to set     
     */
    void set_VWVersion(String VWVersion);

    /**  
     * Gets the property that identifies whether or not manual workflow 
     * launches are enabled for this subscription. This property is manditory.
     * Possible values:
     * <ul>
     * <li>false (default)</li>
     * <li>true</li>
     * </ul>
     *   
     * @return the enableManualLaunch     
     */
    Boolean get_EnableManualLaunch();

    /**  
     * Sets the property that identifies whether or not manual workflow 
     * launches are enabled for this subscription. This property is manditory.
     * Possible values:
     * <ul>
     * <li>false (default)</li>
     * <li>true</li>
     * </ul>
     *   
     * @param enableManualLaunch the enableManualLaunch to set     
     */
    void set_EnableManualLaunch(Boolean enableManualLaunch);

    /**  
     * Gets the list of workflow property mappings for this subscription. It 
     * overrides the MapPropertyList property of the workflow. Each item in 
     * the list should be in one of the following formats:
     * VWParam=event.Property.[propertyName]
     * event.Property.[propertyName]=VWParam=[variable name]
     * Note that a workflow property that is set directly is a bidirectional 
     * relationship.
     *   
     * @return the propertyMap     
     */
    StringList get_PropertyMap();

    /**  
     * Sets the list of workflow property mappings for this subscription. It 
     * overrides the MapPropertyList property of the workflow. Each item in 
     * the list should be in one of the following formats:
     * VWParam=event.Property.[propertyName]
     * event.Property.[propertyName]=VWParam=[variable name]
     * Note that a workflow property that is set directly is a bidirectional 
     * relationship.
     *   
     * @param propertyMap the propertyMap to set     
     */
    void set_PropertyMap(StringList propertyMap);
}
