package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmIndexRequest objects and subclass objects.
 */
public interface CmIndexRequestSet extends EngineCollection, IndependentObjectSet
{
}
