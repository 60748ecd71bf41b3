package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmAuditDispositionPolicy objects.
 */
public interface CmAuditDispositionPolicySet extends ReplicableSet, SubscribableSet,
        IndependentObjectSet
{
}
