package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DemoteVersionEvent objects.
 */
public interface DemoteVersionEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
