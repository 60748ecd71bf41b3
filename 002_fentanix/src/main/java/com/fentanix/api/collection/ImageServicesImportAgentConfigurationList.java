package com.fentanix.api.collection;

/**
 * The collection interface for a List of ImageServicesImportAgentConfiguration objects.
 */
public interface ImageServicesImportAgentConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
