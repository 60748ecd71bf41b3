package com.fentanix.api.collection;

/**
 * The collection interface for a List of ImageServicesClassDescription objects.
 */
public interface ImageServicesClassDescriptionList extends EngineCollection, DependentObjectList
{
}
