package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmTivoliManagementClass objects.
 */
public interface CmTivoliManagementClassSet extends EngineCollection, IndependentObjectSet
{
}
