package com.fentanix.api.collection;

/**
 * The collection interface for a Set of UnlockEvent objects.
 */
public interface UnlockEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
