package com.fentanix.api.collection;

/**
 * The collection interface for a Set of SecurityPolicy objects.
 */
public interface SecurityPolicySet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
