package com.fentanix.api.collection;

/**
 * The collection interface for a Set of SecurityPropagationQueueItem objects.
 */
public interface SecurityPropagationQueueItemSet extends QueueItemSet, IndependentObjectSet
{
}
