package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CMODApplicationGroup objects.
 */
public interface CMODApplicationGroupSet extends EngineCollection, IndependentObjectSet
{
}
