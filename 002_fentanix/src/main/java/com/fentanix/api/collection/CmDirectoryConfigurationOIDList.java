package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmDirectoryConfigurationOID objects.
 */
public interface CmDirectoryConfigurationOIDList extends DirectoryConfigurationList,
        DependentObjectList
{
}
