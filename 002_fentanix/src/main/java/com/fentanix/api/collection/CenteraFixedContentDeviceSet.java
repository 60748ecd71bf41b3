package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CenteraFixedContentDevice objects.
 */
public interface CenteraFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
