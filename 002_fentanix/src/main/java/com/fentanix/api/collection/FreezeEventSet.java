package com.fentanix.api.collection;

/**
 * The collection interface for a Set of FreezeEvent objects.
 */
public interface FreezeEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
