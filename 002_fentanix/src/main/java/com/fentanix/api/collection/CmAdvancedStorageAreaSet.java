package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmAdvancedStorageArea objects.
 */
public interface CmAdvancedStorageAreaSet extends StorageAreaSet, IndependentObjectSet
{
}
