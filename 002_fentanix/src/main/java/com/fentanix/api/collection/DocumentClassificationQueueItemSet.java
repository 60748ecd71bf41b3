package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DocumentClassificationQueueItem objects.
 */
public interface DocumentClassificationQueueItemSet extends QueueItemSet, IndependentObjectSet
{
}
