package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Document objects and subclass objects.
 */
public interface DocumentSet extends VersionableSet, ContainableSet, ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
