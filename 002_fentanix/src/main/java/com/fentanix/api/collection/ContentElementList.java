package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of ContentElement objects and subclass objects.
 */
public interface ContentElementList extends EngineCollection, DependentObjectList
{
}
