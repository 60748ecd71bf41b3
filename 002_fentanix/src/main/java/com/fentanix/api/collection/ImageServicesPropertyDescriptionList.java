package com.fentanix.api.collection;

/**
 * The collection interface for a List of ImageServicesPropertyDescription objects.
 */
public interface ImageServicesPropertyDescriptionList extends EngineCollection, DependentObjectList
{
}
