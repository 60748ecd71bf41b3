package com.fentanix.api.collection;

/**
 * The collection interface for a List of Marking objects.
 */
public interface MarkingList extends EngineCollection, DependentObjectList
{
}
