package com.fentanix.api.collection;

/**
 * The collection interface for a Set of TableDefinition objects.
 */
public interface TableDefinitionSet extends EngineCollection, IndependentObjectSet
{
}
