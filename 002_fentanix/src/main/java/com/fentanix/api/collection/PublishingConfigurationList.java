package com.fentanix.api.collection;

/**
 * The collection interface for a List of publishing configuration objects.
 */
public interface PublishingConfigurationList extends SubsystemConfigurationList, DependentObjectList
{
}
