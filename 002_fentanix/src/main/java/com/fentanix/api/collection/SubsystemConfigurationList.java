package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of SubsystemConfiguration objects and subclass
 * objects.
 */
public interface SubsystemConfigurationList extends EngineCollection, DependentObjectList
{
}
