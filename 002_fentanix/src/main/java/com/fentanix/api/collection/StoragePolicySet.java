package com.fentanix.api.collection;

/**
 * The collection interface for a Set of StoragePolicy objects.
 */
public interface StoragePolicySet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
