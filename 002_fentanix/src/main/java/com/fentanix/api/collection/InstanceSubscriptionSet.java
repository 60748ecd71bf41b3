package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of InstanceSubscription objects and subclass objects.
 */
public interface InstanceSubscriptionSet extends SubscriptionSet, IndependentObjectSet
{
}
