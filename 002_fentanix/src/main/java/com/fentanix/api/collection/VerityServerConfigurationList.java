package com.fentanix.api.collection;

/**
 * The collection interface for a List of VerityServerConfiguration objects.
 */
public interface VerityServerConfigurationList extends SubsystemConfigurationList,
        DependentObjectList
{
}
