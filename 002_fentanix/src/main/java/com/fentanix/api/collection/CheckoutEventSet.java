package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CheckoutEvent objects.
 */
public interface CheckoutEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
