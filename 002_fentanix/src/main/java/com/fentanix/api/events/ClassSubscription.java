package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * A ClassSubscription identifier must be subscribed to specific events. When a specific event occurs, the subscription sends all the information to the subscribed action. You activate a subscription by enabling it.
 * 
 */
public interface ClassSubscription extends RepositoryObject, Subscription
{
    /**  
     * Gets the value specifying whether the 
     * SubscriptionTarget includes subclasses.
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @return the includeSubclassesRequested     
     */
    Boolean get_IncludeSubclassesRequested();

    /**  
     * Sets the value specifying whether the 
     * SubscriptionTarget includes subclasses.
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @param getIncludeSubclassesRequested the includeSubclassesRequested to set     
     */
    void set_IncludeSubclassesRequested(Boolean getIncludeSubclassesRequested);
    
}
