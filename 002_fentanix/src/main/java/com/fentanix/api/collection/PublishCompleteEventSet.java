package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PublishCompleteEvent objects.
 */
public interface PublishCompleteEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
