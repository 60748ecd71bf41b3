package com.fentanix.api.collection;

/**
 * The collection interface for a Set of IICEFixedContentDevice objects.
 */
public interface IICEFixedContentDeviceSet extends FixedContentDeviceSet, IndependentObjectSet
{
}
