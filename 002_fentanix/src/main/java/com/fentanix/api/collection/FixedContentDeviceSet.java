package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of FixedContentDevice objects and subclass objects.
 */
public interface FixedContentDeviceSet extends EngineCollection, IndependentObjectSet
{
}
