package com.fentanix.api.collection;

/**
 * The collection interface for a Set of IMFixedContentDevice objects.
 */
public interface IMFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
