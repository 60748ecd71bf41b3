package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Folder objects.
 */
public interface FolderSet extends ContainableSet, ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
