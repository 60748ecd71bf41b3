package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmSweepResult objects and subclass objects.
 */
public interface CmSweepResultSet extends EngineCollection, IndependentObjectSet
{
}
