package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ContentCacheArea objects.
 */
public interface ContentCacheAreaSet extends EngineCollection, IndependentObjectSet
{
}
