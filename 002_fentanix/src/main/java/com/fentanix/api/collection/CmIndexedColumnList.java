package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmIndexedColumn objects.
 */
public interface CmIndexedColumnList extends EngineCollection, DependentObjectList
{
}
