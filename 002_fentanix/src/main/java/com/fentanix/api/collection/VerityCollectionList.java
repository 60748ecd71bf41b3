package com.fentanix.api.collection;

/**
 * The collection interface for a List of VerityCollection objects.
 */
public interface VerityCollectionList extends EngineCollection, DependentObjectList
{
}
