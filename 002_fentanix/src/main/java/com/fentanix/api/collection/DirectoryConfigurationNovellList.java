package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationNovell objects.
 */
public interface DirectoryConfigurationNovellList extends DirectoryConfigurationList,
        DependentObjectList
{
}
