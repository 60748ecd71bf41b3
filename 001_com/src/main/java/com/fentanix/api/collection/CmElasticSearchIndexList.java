package com.fentanix.api.collection;

/**
 *  The CmElasticSearchIndexList interface represents a list
 *  of CmElasticSearchIndex objects returned in response
 *  to a query or returned by the value property of an object.
 */
public interface CmElasticSearchIndexList extends EngineCollection, DependentObjectList
{
}
