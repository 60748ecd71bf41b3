package com.fentanix.api.collection;

/**
 * The collection interface for a List of IndexJobClassItem objects.
 */
public interface IndexJobClassItemList extends IndexJobItemList, DependentObjectList
{
}
