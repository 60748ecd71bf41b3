package com.fentanix.api.collection;

/**
 * The collection interface for a List of ReplicationConfiguration objects.
 */
public interface ReplicationConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
