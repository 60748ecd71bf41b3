package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of CmIndexPartitionConstraint objects and subclass
 * objects.
 */
public interface CmIndexPartitionConstraintList extends EngineCollection, DependentObjectList
{
}
