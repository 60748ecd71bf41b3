package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Action objects and subclass objects.
 */
public interface ActionSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
