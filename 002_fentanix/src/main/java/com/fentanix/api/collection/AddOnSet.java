package com.fentanix.api.collection;

/**
 * The collection interface for a Set of AddOn objects.
 */
public interface AddOnSet extends EngineCollection, IndependentObjectSet
{
}
