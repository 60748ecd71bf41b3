package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CustomObject objects and subclass objects.
 */
public interface CustomObjectSet extends ContainableSet, ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
