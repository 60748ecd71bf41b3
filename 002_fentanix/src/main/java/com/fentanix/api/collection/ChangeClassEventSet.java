package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ChangeClassEvent objects.
 */
public interface ChangeClassEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
