package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ReplicableClassDefinition objects and subclass objects.
 */
public interface ReplicableClassDefinitionSet extends SubscribableClassDefinitionSet,
        IndependentObjectSet
{
}
