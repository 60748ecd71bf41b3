package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmQueueSweep objects and subclass objects.
 */
public interface CmQueueSweepSet extends CmSweepSet, IndependentObjectSet
{
}
