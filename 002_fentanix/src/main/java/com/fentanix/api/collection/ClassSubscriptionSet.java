package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ClassSubscription objects and subclass objects.
 */
public interface ClassSubscriptionSet extends SubscriptionSet, IndependentObjectSet
{
}
