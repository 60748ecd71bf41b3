package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.WorkflowDefinition;

/**
 * A ClassWorkflowSubscription object defines which object class-level events, 
 * occurring on document objects, container objects, and/or custom objects, 
 * will automatically launch a workflow.  
 * 
 */
public interface ClassWorkflowSubscription extends RepositoryObject, ClassSubscription
{
    /**  
     * Get the workflow definition to launch.  
     *   
     * @return the workflowDefinition     
     */
    WorkflowDefinition get_WorkflowDefinition();

    /**  
     * Set the workflow definition to launch.  
     *   
     * @param workflowDefinition the workflowDefinition to set     
     */
    void set_WorkflowDefinition(WorkflowDefinition workflowDefinition);

    /**  
     * Gets the isolated region number that determines which isolated region the 
     * subscription workflow will run within.  
     *   
     * @return the isolatedRegionNumber     
     */
    Integer get_IsolatedRegionNumber();

    /**  
     * Sets the isolated region number that determines which isolated region the 
     * subscription workflow will run within.  
     *   
     * @param isolatedRegionNumber the isolatedRegionNumber to set     
     */
    void set_IsolatedRegionNumber(Integer isolatedRegionNumber);

    /**  
     * Gets the subject for the 
     * workflow subscription.  
     *   
     * @return the subject     
     */
    String get_Subject();

    /**  
     * Sets the subject for the 
     * workflow subscription.  
     *   
     * @param subject the subject to set     
     */
    void set_Subject(String subject);

    /**  
     * Gets the VW Version that identifies the version of the VW-specific 
     * properties for the workflow subscription.  
     *   
     * @return the VW version     
     */
    String get_VWVersion();

    /**  
     * Sets the VW Version that identifies the version of the VW-specific 
     * properties for the workflow subscription.  
     *   
     * @param vwVersion the vwVersion to set     
     */
    void set_VWVersion(String vwVersion);

    /**  
     * Gets the property that identifies whether or not manual workflow launches 
     * are enabled for this subscription.  
     *   
     * @return the enableManualLaunch     
     */
    Boolean get_EnableManualLaunch();

    /**  
     * Sets the property that identifies whether or not manual workflow launches 
     * are enabled for this subscription.  
     *   
     * @param enableManualLaunch the enableManualLaunch to set     
     */
    void set_EnableManualLaunch(Boolean enableManualLaunch);

    /**  
     * gets the list of workflow property mappings for this 
     * subscription. It overrides MapPropertyList property of the workflow.
     * Each item in the list should be in one of the following formats: 
     * <list type="bullet">
     * <item> 
     * VWParam=event.Property.[propertyName]
     * </item> 
     * <item> 
     * event.Property.[propertyName]=VWParam=[variable name]
     * </item> 
     * </list>
     * Note that a workflow property that is set directly is a bidirectional 
     * relationship.
     *   
     * @return the propertyMap     
     */
    StringList get_PropertyMap();

    /**  
     * Sets the list of workflow property mappings for this 
     * subscription. It overrides MapPropertyList property of the workflow.
     * Each item in the list should be in one of the following formats: 
     * <list type="bullet">
     * <item> 
     * VWParam=event.Property.[propertyName]
     * </item> 
     * <item> 
     * event.Property.[propertyName]=VWParam=[variable name]
     * </item> 
     * </list>
     * Note that a workflow property that is set directly is a bidirectional 
     * relationship.
     *   
     * @param propertyMap the propertyMap to set    
     */
    void set_PropertyMap(StringList propertyMap);        
}
