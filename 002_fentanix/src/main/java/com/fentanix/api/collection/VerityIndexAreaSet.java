package com.fentanix.api.collection;

/**
 * The collection interface for a Set of VerityIndexArea objects.
 */
public interface VerityIndexAreaSet extends IndexAreaSet, IndependentObjectSet
{
}
