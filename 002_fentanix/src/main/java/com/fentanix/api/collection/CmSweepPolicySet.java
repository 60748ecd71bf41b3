package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmSweepPolicy objects and subclass objects.
 */
public interface CmSweepPolicySet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
