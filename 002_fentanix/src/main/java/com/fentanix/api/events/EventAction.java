package com.fentanix.api.events;

import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.core.RepositoryObject;

/**
 * Many of the events are monitored for end-user initiated actions. For each event 
 * an error log entry is made as a result of the App Server catching an exception thrown by 
 * an event handler. For each time stamp the exception is logged and containing the 
 * following information:
 * <ul>
 * <li>The GUID of the event</li>
 * <li> The name of the event action</li>
 * <li> The class ID of the object being processed for the event.</li>
 * <li> The GUID of the object being processed for the event. </li>
 * <li> The physical identifier of the repository</li>
 * </ul>
 * An action is associated with a subscription to an event. The subscription identifies 
 * an event and defines which action will be triggered when an event occurs.
 * <p>
 * An action can be of any class derived from the base EventAction class. New types of Event 
 * actions can be defined by creating new classes that extend the Event Action class and 
 * defining properties specific to the new action type.
 * <p>
 * EventAction is sub-classed by the following classes:
 *     <ul>
 *     <li>WorkflowEventAction</li>
 *     </ul>
 */
public interface EventAction extends RepositoryObject, Action
{
    /**  
     * A Boolean property that specifies whether an event action is enabled. 
     * Possible values:
     * <ul>
     * <li>False</li>
     * <li>True (Default)</li>
     * </ul>
     *   
     * @return the isEnabled     
     */
    Boolean get_IsEnabled();

    /**  
     * A Boolean property that specifies whether an event action is enabled. 
     * Possible values:
     * <ul>
     * <li>False</li>
     * <li>True (Default)</li>
     * </ul>
     *   
     * @param isEnabled the isEnabled to set     
     */
    void set_IsEnabled(Boolean isEnabled);

    /**  
     * Gets the set of subscriptions for an action. 
     *   
     * @return the subscription set     
     */
    SubscriptionSet get_Subscriptions();

    /**  
     * Gets the timeout (in seconds) for synchronous actions in the same 
     * transaction for an EventAction style action class. The value of this 
     * property must be in the range: 0 < x < 100. Default value is 30.
     *   
     * @return the CmTransactionTimeout     
     */
    Integer get_CmTransactionTimeout();

    /**  
     * Sets the timeout (in seconds) for synchronous actions in the same 
     * transaction for an EventAction style action class. The value of this 
     * property must be in the range: 0 < x < 100. Default value is 30.
     *   
     * @param cmTransactionTimeout the CmTransactionTimeout to set     
     */
    void set_CmTransactionTimeout(Integer cmTransactionTimeout);

    /**  
     * change the EventAction class to another class
     *    
     * @param newClassDisplayName specifies what action the EventAction is
     * changed to 
     */
    void changeClass(String newClassDisplayName);
}
