package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmHoldRelationship objects.
 */
public interface CmHoldRelationshipSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
