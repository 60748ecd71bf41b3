package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of SubscribableClassDefinition objects and subclass
 * objects.
 */
public interface SubscribableClassDefinitionSet extends ClassDefinitionSet, IndependentObjectSet
{
}
