package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of DiscretionaryPermission objects and subclass
 * objects.
 */
public interface DiscretionaryPermissionList extends PermissionList, DependentObjectList
{
}
