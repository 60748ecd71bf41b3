package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * If you enable a subscription belonging to the InstanceSubscription class only 
 * those objects in which you have set the EventOnClass property will be 
 * monitored for events. Objects not explicitly enabled for processing by the 
 * event engine will not be monitored. The enabling and disabling of this class 
 * is scoped to those objects so marked.
 * 
 */
public interface InstanceSubscription extends RepositoryObject, Subscription
{
}
