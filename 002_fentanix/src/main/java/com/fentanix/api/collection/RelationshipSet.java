package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Relationship objects.
 */
public interface RelationshipSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
