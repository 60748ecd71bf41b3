package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of Repository objects and subclass objects.
 */
public interface RepositorySet extends EngineCollection, IndependentObjectSet
{
}
