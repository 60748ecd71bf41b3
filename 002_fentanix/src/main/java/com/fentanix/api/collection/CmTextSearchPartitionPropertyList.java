package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of CmTextSearchPartitionProperty objects and subclass
 * objects.
 */
public interface CmTextSearchPartitionPropertyList extends EngineCollection, DependentObjectList
{
}
