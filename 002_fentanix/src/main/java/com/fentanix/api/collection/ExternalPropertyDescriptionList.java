package com.fentanix.api.collection;

/**
 * The collection interface for a List of ExternalPropertyDescription objects.
 */
public interface ExternalPropertyDescriptionList extends EngineCollection, DependentObjectList
{
}
