package com.fentanix.api.collection;

/**
 * The collection interface for a Set of FileStorageArea objects.
 */
public interface FileStorageAreaSet extends StorageAreaSet, IndependentObjectSet
{
}
