package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CMODRepository objects.
 */
public interface CMODRepositorySet extends ContentFederatingRepositorySet, IndependentObjectSet
{
}
