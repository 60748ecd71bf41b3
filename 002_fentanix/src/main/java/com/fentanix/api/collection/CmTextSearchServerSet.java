package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmTextSearchServer objects.
 */
public interface CmTextSearchServerSet extends EngineCollection, IndependentObjectSet
{
}
