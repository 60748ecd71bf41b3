package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionId objects.
 */
public interface PropertyDefinitionIdList extends PropertyDefinitionList, DependentObjectList
{
}
