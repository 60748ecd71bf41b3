package com.fentanix.api.collection;

/**
 * The collection interface for a List of IndexJobCollectionItem objects.
 */
public interface IndexJobCollectionItemList extends IndexJobItemList, DependentObjectList
{
}
