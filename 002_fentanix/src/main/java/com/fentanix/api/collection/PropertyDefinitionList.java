package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of PropertyDefinition objects and subclass objects.
 */
public interface PropertyDefinitionList extends EngineCollection, DependentObjectList
{
}
