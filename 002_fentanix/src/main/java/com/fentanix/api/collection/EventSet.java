package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Event objects and subclass objects.
 */
public interface EventSet extends EngineCollection, IndependentObjectSet
{
}
