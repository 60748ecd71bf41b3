package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of ExternalAlias objects and subclass objects.
 */
public interface ExternalAliasList extends EngineCollection, DependentObjectList
{
}
