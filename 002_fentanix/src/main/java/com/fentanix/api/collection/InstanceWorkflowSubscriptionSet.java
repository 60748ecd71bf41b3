package com.fentanix.api.collection;

/**
 * The collection interface for a set of InstanceWorkflowSubscription objects.
 */
public interface InstanceWorkflowSubscriptionSet extends InstanceSubscriptionSet, IndependentObjectSet
{
}
