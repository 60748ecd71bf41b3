package com.fentanix.api.collection;

/**
 * The collection interface for a Set of RepositoryRow objects.
 */
public interface RepositoryRowSet extends EngineSet
{
}
