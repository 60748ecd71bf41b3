package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ServerInstance objects.
 */
public interface ServerInstanceSet extends EngineCollection, IndependentObjectSet
{
}
