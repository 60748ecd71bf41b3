package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmJobSweepResult objects.
 */
public interface CmJobSweepResultSet extends CmSweepResultSet, IndependentObjectSet
{
}
