package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ComponentRelationship objects.
 */
public interface ComponentRelationshipSet extends ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
