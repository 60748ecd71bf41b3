package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DynamicReferentialContainmentRelationship objects.
 */
public interface DynamicReferentialContainmentRelationshipSet extends ReferentialContainmentRelationshipSet,
        IndependentObjectSet
{
}
