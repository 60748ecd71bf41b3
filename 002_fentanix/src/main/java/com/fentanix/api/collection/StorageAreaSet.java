package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of StorageArea objects and subclass objects.
 */
public interface StorageAreaSet extends SubscribableSet, IndependentObjectSet
{
}
