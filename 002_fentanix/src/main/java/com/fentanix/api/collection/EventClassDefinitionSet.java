package com.fentanix.api.collection;

/**
 * The collection interface for a Set of EventClassDefinition objects.
 */
public interface EventClassDefinitionSet extends ClassDefinitionSet, IndependentObjectSet
{
}
