package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmTextSearchIndex objects.
 */
public interface CmTextSearchIndexList extends EngineCollection, DependentObjectList
{
}
