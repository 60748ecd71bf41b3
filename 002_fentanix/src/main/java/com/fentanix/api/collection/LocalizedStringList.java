package com.fentanix.api.collection;

/**
 * The collection interface for a List of LocalizedString objects.
 */
public interface LocalizedStringList extends EngineCollection, DependentObjectList
{
}
