package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of ContainmentRelationship objects and subclass
 * objects.
 */
public interface ContainmentRelationshipSet extends RelationshipSet, IndependentObjectSet
{
}
