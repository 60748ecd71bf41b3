package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of IndependentObject objects and subclass objects.
 */
public interface IndependentObjectSet extends EngineSet
{
}
