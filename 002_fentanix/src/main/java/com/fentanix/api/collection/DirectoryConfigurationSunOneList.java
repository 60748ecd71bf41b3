package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationSunOne objects.
 */
public interface DirectoryConfigurationSunOneList extends DirectoryConfigurationList,
        DependentObjectList
{
}
