package com.fentanix.api.collection;

/**
 * The collection interface for a Set of FixedStorageArea objects.
 */
public interface FixedStorageAreaSet extends StorageAreaSet, IndependentObjectSet
{
}
