package com.fentanix.api.collection;

/**
 * The collection interface for a List of ActiveMarking objects.
 */
public interface ActiveMarkingList extends EngineCollection, DependentObjectList
{
}
