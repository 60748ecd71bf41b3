package com.fentanix.api.collection;

/**
 * The collection interface for a Set of QueueItem objects.
 */
public interface QueueItemSet extends EngineCollection, IndependentObjectSet
{
}
