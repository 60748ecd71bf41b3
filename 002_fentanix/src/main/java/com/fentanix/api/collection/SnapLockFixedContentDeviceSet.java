package com.fentanix.api.collection;

/**
 * The collection interface for a Set of SnapLockFixedContentDevice objects.
 */
public interface SnapLockFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
