package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DeletionEvent objects.
 */
public interface DeletionEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
