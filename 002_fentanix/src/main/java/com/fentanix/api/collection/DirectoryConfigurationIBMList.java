package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationIBM objects.
 */
public interface DirectoryConfigurationIBMList extends DirectoryConfigurationList,
        DependentObjectList
{
}
