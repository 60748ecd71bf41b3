package com.fentanix.api.collection;

/**
 * The collection interface for a List of CFSImportAgentConfiguration objects.
 */
public interface CFSImportAgentConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
