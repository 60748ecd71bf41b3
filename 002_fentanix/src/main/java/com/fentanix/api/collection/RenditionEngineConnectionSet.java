package com.fentanix.api.collection;

/**
 * The collection interface for a Set of RenditionEngineConnection objects.
 */
public interface RenditionEngineConnectionSet extends EngineCollection, IndependentObjectSet
{
}
