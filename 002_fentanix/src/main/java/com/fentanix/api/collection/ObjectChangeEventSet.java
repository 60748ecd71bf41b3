package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ObjectChangeEvent objects.
 */
public interface ObjectChangeEventSet extends EventSet, IndependentObjectSet
{
}
