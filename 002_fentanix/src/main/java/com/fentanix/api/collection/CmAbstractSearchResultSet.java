package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmAbstractSearchResult objects.
 */
public interface CmAbstractSearchResultSet extends EngineCollection, IndependentObjectSet
{
}
