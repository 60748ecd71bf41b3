package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of CmSweepRelationship objects and subclass objects.
 */
public interface CmSweepRelationshipSet extends SubscribableSet, IndependentObjectSet
{
}
