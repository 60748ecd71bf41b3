package com.fentanix.api.collection;

/**
 *  The CmElasticSearchClusterSet interface represents a set
 *  of CmElasticSearchCluster objects returned in response
 *  to a query or returned by the value property of an object.
 */
public interface CmElasticSearchClusterSet extends EngineCollection, IndependentObjectSet
{
}
