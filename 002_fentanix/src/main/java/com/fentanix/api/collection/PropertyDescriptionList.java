package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of PropertyDescription objects and subclass objects.
 */
public interface PropertyDescriptionList extends EngineCollection, DependentObjectList
{
}
