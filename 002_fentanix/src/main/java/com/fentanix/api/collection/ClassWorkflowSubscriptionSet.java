package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ClassWorkflowSubscription objects.
 */
public interface ClassWorkflowSubscriptionSet extends ClassSubscriptionSet, IndependentObjectSet
{
}
