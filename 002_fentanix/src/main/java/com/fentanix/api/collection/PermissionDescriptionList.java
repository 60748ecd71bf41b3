package com.fentanix.api.collection;

/**
 * The collection interface for a List of PermissionDescription objects.
 */
public interface PermissionDescriptionList extends EngineCollection, DependentObjectList
{
}
