package com.fentanix.api.collection;

/**
 * The collection interface for a Set of SecurityPrincipal objects and subclass objects.
 */
public interface SecurityPrincipalSet extends EngineCollection, IndependentObjectSet
{
}
