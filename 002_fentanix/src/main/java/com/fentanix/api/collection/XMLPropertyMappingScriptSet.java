package com.fentanix.api.collection;

/**
 * The collection interface for a Set of XMLPropertyMappingScript objects.
 */
public interface XMLPropertyMappingScriptSet extends DocumentSet, IndependentObjectSet
{
}
