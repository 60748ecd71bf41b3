package com.fentanix.api.collection;

/**
 * The collection interface for a Set of IsolatedRegion objects.
 */
public interface IsolatedRegionSet extends EngineCollection, IndependentObjectSet
{
}
