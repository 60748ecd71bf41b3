package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of IndexJobItem objects and subclass objects.
 */
public interface IndexJobItemList extends EngineCollection, DependentObjectList
{
}
