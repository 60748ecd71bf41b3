package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CancelCheckoutEvent objects.
 */
public interface CancelCheckoutEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
