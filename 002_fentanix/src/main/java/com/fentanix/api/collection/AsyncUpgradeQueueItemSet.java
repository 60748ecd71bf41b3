package com.fentanix.api.collection;

/**
 * The collection interface for a Set of AsyncUpgradeQueueItem objects.
 */
public interface AsyncUpgradeQueueItemSet extends QueueItemSet, IndependentObjectSet
{
}
