package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmSweepPolicyRelationship objects.
 */
public interface CmSweepPolicyRelationshipSet extends CmSweepRelationshipSet, IndependentObjectSet
{
}
