package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ChangeStateEvent objects.
 */
public interface ChangeStateEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
