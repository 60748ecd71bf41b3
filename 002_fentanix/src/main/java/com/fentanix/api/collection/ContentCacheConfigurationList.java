package com.fentanix.api.collection;

/**
 * The collection interface for a List of ContentCacheConfiguration objects.
 */
public interface ContentCacheConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
