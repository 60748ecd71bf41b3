package com.fentanix.api.collection;

/**
 * The collection interface for a Set of UnfileEvent objects.
 */
public interface UnfileEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
