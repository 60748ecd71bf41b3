package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmBackgroundSearch objects.
 */
public interface CmBackgroundSearchSet extends CmSweepSet, IndependentObjectSet
{
}
