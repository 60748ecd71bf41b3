package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PromoteVersionEvent objects.
 */
public interface PromoteVersionEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
