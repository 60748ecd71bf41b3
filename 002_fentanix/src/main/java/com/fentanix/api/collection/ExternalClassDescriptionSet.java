package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ExternalClassDescription objects.
 */
public interface ExternalClassDescriptionSet extends EngineCollection, IndependentObjectSet
{
}
