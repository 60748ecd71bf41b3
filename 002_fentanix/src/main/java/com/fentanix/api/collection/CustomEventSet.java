package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CustomEvent objects.
 */
public interface CustomEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
