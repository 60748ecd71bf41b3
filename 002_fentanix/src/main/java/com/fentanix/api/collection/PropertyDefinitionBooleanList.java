package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionBoolean objects.
 */
public interface PropertyDefinitionBooleanList extends PropertyDefinitionList, DependentObjectList
{
}
