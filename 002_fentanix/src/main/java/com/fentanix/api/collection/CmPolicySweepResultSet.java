package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmPolicySweepResult objects.
 */
public interface CmPolicySweepResultSet extends CmSweepResultSet, IndependentObjectSet
{
}
