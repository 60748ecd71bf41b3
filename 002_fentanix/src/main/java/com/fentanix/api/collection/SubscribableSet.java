package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Subscribable objects and subclass objects.
 */
public interface SubscribableSet extends EngineCollection, IndependentObjectSet
{
}
