package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ImageServicesRepository objects.
 */
public interface ImageServicesRepositorySet extends ContentFederatingRepositorySet,
        IndependentObjectSet
{
}
