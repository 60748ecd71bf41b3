package com.fentanix.api.collection;

/**
 * The collection interface for a Set of TakeFederatedOwnershipEvent objects.
 */
public interface TakeFederatedOwnershipEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
