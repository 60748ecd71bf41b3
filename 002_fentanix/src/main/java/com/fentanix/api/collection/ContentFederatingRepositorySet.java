package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ContentFederatingRepository objects and subclass
 * objects.
 */
public interface ContentFederatingRepositorySet extends ExternalRepositorySet, IndependentObjectSet
{
}
