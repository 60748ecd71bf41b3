package com.fentanix.api.collection;

/**
 * The collection interface for a List of Choice objects.
 */
public interface ChoiceList extends EngineCollection, DependentObjectList
{
}
