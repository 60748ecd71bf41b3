package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmSweepJob objects and subclass objects.
 */
public interface CmSweepJobSet extends CmSweepSet, IndependentObjectSet
{
}
