package com.fentanix.api.collection;

/**
 * The collection interface for a List of DirectoryConfigurationAdam objects.
 */
public interface DirectoryConfigurationAdamList extends DirectoryConfigurationList,
        DependentObjectList
{
}
