package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DITARenditionEngineConnection objects.
 */
public interface DITARenditionEngineConnectionSet extends EngineCollection, IndependentObjectSet
{
}
