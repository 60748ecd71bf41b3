package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PublishRequestEvent objects.
 */
public interface PublishRequestEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
