package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ObjectStore objects.
 */
public interface ObjectStoreSet extends RepositorySet, IndependentObjectSet
{
}
