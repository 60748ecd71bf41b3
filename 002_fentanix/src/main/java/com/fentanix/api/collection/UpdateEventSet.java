package com.fentanix.api.collection;

/**
 * The collection interface for a Set of UpdateEvent objects.
 */
public interface UpdateEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
