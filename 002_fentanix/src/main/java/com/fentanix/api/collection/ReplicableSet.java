package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Replicable objects and subclass objects.
 */
public interface ReplicableSet extends SubscribableSet, IndependentObjectSet
{
}
