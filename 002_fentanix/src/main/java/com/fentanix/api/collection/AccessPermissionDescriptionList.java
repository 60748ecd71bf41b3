package com.fentanix.api.collection;

/**
 * The collection interface for a List of AccessPermissionDescription objects.
 */
public interface AccessPermissionDescriptionList extends PermissionDescriptionList,
        DependentObjectList
{
}
