package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmRoleClassDefinition objects.
 */
public interface CmRoleClassDefinitionSet extends ReplicableClassDefinitionSet, IndependentObjectSet
{
}
