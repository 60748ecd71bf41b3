package com.fentanix.api.collection;

/**
 * The collection interface for a Set of IndexJob objects.
 */
public interface IndexJobSet extends EngineCollection, IndependentObjectSet
{
}
