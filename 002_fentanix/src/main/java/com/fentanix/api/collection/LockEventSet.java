package com.fentanix.api.collection;

/**
 * The collection interface for a Set of LockEvents.
 */
public interface LockEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
