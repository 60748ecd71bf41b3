package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ClassDefinition objects and subclass objects.
 */
public interface ClassDefinitionSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
