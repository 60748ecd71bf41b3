package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Containable objects and subclass objects.
 */
public interface ContainableSet extends EngineCollection, IndependentObjectSet
{
}
