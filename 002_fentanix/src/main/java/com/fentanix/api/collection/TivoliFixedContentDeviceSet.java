package com.fentanix.api.collection;

/**
 * The collection interface for a Set of TivoliFixedContentDevice objects.
 */
public interface TivoliFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
