package com.fentanix.api.collection;

/**
 * The collection interface for a Set of MarkingSet objects.
 */
public interface MarkingSetSet extends EngineCollection, IndependentObjectSet
{
}
