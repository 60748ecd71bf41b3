package com.fentanix.api.collection;

/**
 * The collection interface for a Set of GetContentEvent objects.
 */
public interface GetContentEventSet extends RetrievalEventSet, IndependentObjectSet
{
}
