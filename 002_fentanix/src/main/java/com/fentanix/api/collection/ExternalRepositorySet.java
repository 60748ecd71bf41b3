package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ExternalRepository objects and subclass objects.
 */
public interface ExternalRepositorySet extends RepositorySet, IndependentObjectSet
{
}
