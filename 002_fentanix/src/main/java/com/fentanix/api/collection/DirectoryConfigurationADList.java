package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationAD objects.
 */
public interface DirectoryConfigurationADList extends DirectoryConfigurationList,
        DependentObjectList
{
}
