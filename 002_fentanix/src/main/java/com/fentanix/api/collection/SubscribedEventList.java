package com.fentanix.api.collection;

/**
 * The collection interface for a List of SubscribedEvent objects.
 */
public interface SubscribedEventList extends EngineCollection, DependentObjectList
{
}
