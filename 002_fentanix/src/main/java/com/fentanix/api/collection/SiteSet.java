package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Site objects.
 */
public interface SiteSet extends EngineCollection, IndependentObjectSet
{
}
