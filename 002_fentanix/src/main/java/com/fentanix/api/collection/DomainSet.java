package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Domain objects.
 */
public interface DomainSet extends EngineCollection, IndependentObjectSet
{
}
