package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ReferentialContainmentRelationship objects.
 */
public interface ReferentialContainmentRelationshipSet extends ContainmentRelationshipSet,
        IndependentObjectSet
{
}
