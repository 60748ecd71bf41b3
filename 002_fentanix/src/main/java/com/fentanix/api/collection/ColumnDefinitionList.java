package com.fentanix.api.collection;

/**
 * The collection interface for a List of ColumnDefinition objects.
 */
public interface ColumnDefinitionList extends EngineCollection, DependentObjectList
{
}
