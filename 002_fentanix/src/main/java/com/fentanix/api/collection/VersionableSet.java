package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Versionable objects and subclass objects.
 */
public interface VersionableSet extends ContainableSet, ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
