package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Subscription objects.
 */
public interface SubscriptionSet extends ActionConsumerSet, IndependentObjectSet
{
}
