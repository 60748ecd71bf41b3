package com.fentanix.api.collection;

/**
 * The collection interface for a List of IndexJobSingleItem objects.
 */
public interface IndexJobSingleItemList extends IndexJobItemList, DependentObjectList
{
}
