package com.fentanix.api.collection;

/**
 * The collection interface for a Set of StoredSearch objects.
 */
public interface StoredSearchSet extends DocumentSet, IndependentObjectSet
{
}
