package com.fentanix.api.events;

import com.fentanix.api.collection.SubscribedEventList;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;

/**
 * A Subscription is a link connecting an event inside the system and an action.
 * <p>
 * Subscription is sub-classed by the following classes.
 * <ul>
 * <li> ClassSubscription</li>
 * <li> InstanceSubscription</li>
 * </ul>
 * 
 */
public interface Subscription extends RepositoryObject, ActionConsumer
{
    /**  
     * Gets the EventAction of a Subscription.
     * 
     * @return the EventAction
     */
    EventAction get_EventAction();

    /**  
     * Sets the EventAction of a Subscription.
     * 
     * @param eventAction the eventAction to set    
     */
    void set_EventAction(EventAction eventAction);

    /**  
     * Gets the SubscriptionTarget.
     * 
     * @return the SubscriptionTarget     
     */
    Subscribable get_SubscriptionTarget();

    /**  
     * Sets the SubscriptionTarget.
     * 
     * @param subscriptionTarget the subscriptionTarget to set     
     */
    void set_SubscriptionTarget(Subscribable subscriptionTarget);

    /**  
     * Gets the value specifying whether the subscription is enabled. 
     * New subscriptions have this property set to False. Value set to 
     * ‘True’ if successfully initialized.
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @return the isEnabled     
     */
    Boolean get_IsEnabled();

    /**  
     * Sets the value specifying whether the subscription is enabled. 
     * New subscriptions have this property set to False. Value set to 
     * ‘True’ if successfully initialized.
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     * @param isEnabled the isEnabled to set     
     */
    void set_IsEnabled(Boolean isEnabled);

    /**  
     * Gets the value specifying whether the event action should run 
     * synchronously within the same transaction as the event. 
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @return the isSynchronous     
     */
    Boolean get_IsSynchronous();

    /**  
     * Sets the value specifying whether the event action should run 
     * synchronously within the same transaction as the event. 
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @param isSynchronous the isSynchronous to set     
     */
    void set_IsSynchronous(Boolean isSynchronous);

    /**  
     * Gets the filter condition to apply to the events detected by the 
     * subscription, in the format of an SQL WHERE clause, as described 
     * in the Field/Comparison Filter Field Syntax section of the 
     * Search Template Guide.
     *   
     * @return the FilterExpression     
     */
    String get_FilterExpression();

    /**  
     * Sets the filter condition to apply to the events detected by the 
     * subscription, in the format of an SQL WHERE clause, as described 
     * in the Field/Comparison Filter Field Syntax section of the 
     * Search Template Guide.
     *   
     * @param filterExpression the filterExpression to set     
     */
    void set_FilterExpression(String filterExpression);

    /**  
     * Gets the symbolic name of the property on which the filter clause 
     * is acting. For events of the CMChangePreprocessor class, the 
     * FilteredPropertyId property defines which property, if it matches a 
     * value that is being changed, will prevent that value from changing. 
     * If no property is defined, then only changes to class definitions 
     * cannot be made. A maximum of one property can be defined to filter.
     *   
     * @return the FilteredPropertyId     
     */
    String get_FilteredPropertyId();

    /**  
     * Sets the symbolic name of the property on which the filter clause 
     * is acting. For events of the CMChangePreprocessor class, the 
     * FilteredPropertyId property defines which property, if it matches a 
     * value that is being changed, will prevent that value from changing. 
     * If no property is defined, then only changes to class definitions 
     * cannot be made. A maximum of one property can be defined to filter.
     *   
     * @param filteredPropertyId the filteredPropertyId to set     
     */
    void set_FilteredPropertyId(String filteredPropertyId);


    /**  
     * Gets a set of string values that are passed to the action consumer 
     * when the event occurs. 
     *   
     * @return the UserString     
     */
    String get_UserString();

    /**  
     * Sets a set of string values that are passed to the action consumer 
     * when the event occurs. 
     *   
     * @param userString the userString to set     
     */
    void set_UserString(String userString);

    /**  
     * Gets a set of explicitly enabled events included in the subscription.
     *   
     * @return the SubscribedEvents     
     */
    SubscribedEventList get_SubscribedEvents();

    /**  
     * Sets a set of explicitly enabled events included in the subscription.
     *   
     * @param subscribedEvents the subscribedEvents to set     
     */
    void set_SubscribedEvents(SubscribedEventList subscribedEvents);

    /**  
     * Changes the class. 
     *   
     * @param newClassDisplayName specify what class it changes to.      
     */
    void changeClass(String newClassDisplayName);
}
