package com.fentanix.api.collection;

/**
 * The collection interface for a List of AccessPermission objects.
 */
public interface AccessPermissionList extends DiscretionaryPermissionList, DependentObjectList
{
}
