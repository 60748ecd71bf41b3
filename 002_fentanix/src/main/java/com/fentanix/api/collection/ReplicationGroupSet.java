package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ReplicationGroup objects.
 */
public interface ReplicationGroupSet extends EngineCollection, IndependentObjectSet
{
}
