package com.fentanix.api.collection;

/**
 * The collection interface for a List of DocumentState objects.
 */
public interface DocumentStateList extends EngineCollection, DependentObjectList
{
}
