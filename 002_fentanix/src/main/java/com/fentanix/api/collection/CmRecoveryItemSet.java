package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmRecoveryItem objects.
 */
public interface CmRecoveryItemSet extends SubscribableSet, IndependentObjectSet
{
}
