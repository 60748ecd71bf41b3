package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionInteger32 objects.
 */
public interface PropertyDefinitionInteger32List extends PropertyDefinitionList, DependentObjectList
{
}
