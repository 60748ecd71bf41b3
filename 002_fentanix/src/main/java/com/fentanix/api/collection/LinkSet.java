package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Link objects.
 */
public interface LinkSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
