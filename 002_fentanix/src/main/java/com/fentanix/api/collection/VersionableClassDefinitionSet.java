package com.fentanix.api.collection;

/**
 * The collection interface for a Set of VersionableClassDefinition objects and subclass objects.
 */
public interface VersionableClassDefinitionSet extends ReplicableClassDefinitionSet,
        IndependentObjectSet
{
}
