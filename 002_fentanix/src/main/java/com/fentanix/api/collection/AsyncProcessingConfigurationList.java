package com.fentanix.api.collection;

/**
 * The collection interface for a List of AsyncProcessingConfiguration objects.
 */
public interface AsyncProcessingConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
