package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of DirectoryConfiguration objects and subclass
 * objects.
 */
public interface DirectoryConfigurationList extends EngineCollection, DependentObjectList
{
}
