package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ClassDescription objects.
 */
public interface ClassDescriptionSet extends EngineCollection, IndependentObjectSet
{
}
