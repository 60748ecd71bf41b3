package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationCA objects.
 */
public interface DirectoryConfigurationCAList extends DirectoryConfigurationList,
        DependentObjectList
{
}
