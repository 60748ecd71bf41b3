package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmSweep objects and subclass objects.
 */
public interface CmSweepSet extends SubscribableSet, IndependentObjectSet
{
}
