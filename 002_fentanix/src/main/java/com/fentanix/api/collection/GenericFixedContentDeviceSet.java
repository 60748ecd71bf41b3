package com.fentanix.api.collection;

/**
 * The collection interface for a Set of GenericFixedContentDevice objects.
 */
public interface GenericFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
