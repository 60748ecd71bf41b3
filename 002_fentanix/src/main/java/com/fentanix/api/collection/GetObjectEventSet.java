package com.fentanix.api.collection;

/**
 * The collection interface for a Set of GetObjectEvent objects.
 */
public interface GetObjectEventSet extends RetrievalEventSet, IndependentObjectSet
{
}
