package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CMODFixedContentDevice objects.
 */
public interface CMODFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
