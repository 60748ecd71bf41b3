package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmChangePreprocessorDefinition objects.
 */
public interface CmChangePreprocessorDefinitionList extends EngineCollection, DependentObjectList
{
}
