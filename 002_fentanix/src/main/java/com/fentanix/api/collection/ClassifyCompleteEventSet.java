package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ClassifyCompleteEvent objects.
 */
public interface ClassifyCompleteEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
