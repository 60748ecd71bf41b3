package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of RetrievalEvent objects and subclass objects.
 */
public interface RetrievalEventSet extends EventSet, IndependentObjectSet
{
}
