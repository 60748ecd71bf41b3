package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DocumentClassDefinition objects.
 */
public interface DocumentClassDefinitionSet extends VersionableClassDefinitionSet,
        IndependentObjectSet
{
}
