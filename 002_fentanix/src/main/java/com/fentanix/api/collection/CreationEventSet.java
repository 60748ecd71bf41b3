package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CreationEvent objects.
 */
public interface CreationEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
