package com.fentanix.api.collection;

/**
 * The collection interface for a Set of QueryEvents.
 */
public interface QueryEventSet extends RetrievalEventSet, IndependentObjectSet
{
}
