package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PEConnectionPoint objects.
 */
public interface PEConnectionPointSet extends EngineCollection, IndependentObjectSet
{
}
