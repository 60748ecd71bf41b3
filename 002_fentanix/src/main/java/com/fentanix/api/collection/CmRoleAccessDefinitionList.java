package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmRoleAccessDefinition objects.
 */
public interface CmRoleAccessDefinitionList extends EngineCollection, DependentObjectList
{
}
