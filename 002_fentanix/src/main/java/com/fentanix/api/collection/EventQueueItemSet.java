package com.fentanix.api.collection;

/**
 * The collection interface for a Set of EventQueueItem objects.
 */
public interface EventQueueItemSet extends QueueItemSet, IndependentObjectSet
{
}
