package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmTaskRelationship objects.
 */
public interface CmTaskRelationshipSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
