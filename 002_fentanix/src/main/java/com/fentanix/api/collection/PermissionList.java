package com.fentanix.api.collection;

/**
 * The collection interface for a List of Permission objects.
 */
public interface PermissionList extends EngineCollection, DependentObjectList
{
}
