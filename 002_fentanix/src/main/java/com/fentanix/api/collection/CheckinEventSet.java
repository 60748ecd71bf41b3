package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CheckinEvent objects.
 */
public interface CheckinEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
