package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmPolicyControlledSweep objects.
 */
public interface CmPolicyControlledSweepSet extends CmSweepSet, IndependentObjectSet
{
}
