package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ActionConsumer objects and subclass objects.
 */
public interface ActionConsumerSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
