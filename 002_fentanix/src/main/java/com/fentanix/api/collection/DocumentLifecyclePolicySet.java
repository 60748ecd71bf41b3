package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DocumentLifecyclePolicy objects.
 */
public interface DocumentLifecyclePolicySet extends ActionConsumerSet, IndependentObjectSet
{
}
