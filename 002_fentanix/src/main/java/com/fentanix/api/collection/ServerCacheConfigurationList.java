package com.fentanix.api.collection;

/**
 * The collection interface for a List of ServerCacheConfiguration objects.
 */
public interface ServerCacheConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
