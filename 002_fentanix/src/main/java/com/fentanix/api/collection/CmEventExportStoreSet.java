package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmEventExportStore objects.
 */
public interface CmEventExportStoreSet extends EngineCollection, IndependentObjectSet
{
}
