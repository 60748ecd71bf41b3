package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmTask objects.
 */
public interface CmTaskSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
