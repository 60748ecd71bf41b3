package com.fentanix.api.collection;

/**
 * The collection interface for a Set of VirtualServer objects.
 */
public interface VirtualServerSet extends EngineCollection, IndependentObjectSet
{
}
