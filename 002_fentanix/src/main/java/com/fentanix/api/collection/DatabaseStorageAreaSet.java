package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DatabaseStorageArea objects.
 */
public interface DatabaseStorageAreaSet extends StorageAreaSet, IndependentObjectSet
{
}
