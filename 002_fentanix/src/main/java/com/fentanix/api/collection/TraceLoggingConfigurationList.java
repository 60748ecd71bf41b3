package com.fentanix.api.collection;

/**
 * The collection interface for a List of TraceLoggingConfiguration objects.
 */
public interface TraceLoggingConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
