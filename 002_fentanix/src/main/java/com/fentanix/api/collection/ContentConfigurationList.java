package com.fentanix.api.collection;

/**
 * The collection interface for a List of ContentConfiguration objects.
 */
public interface ContentConfigurationList extends SubsystemConfigurationList, DependentObjectList
{
}
