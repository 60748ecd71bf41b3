package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionString objects.
 */
public interface PropertyDefinitionStringList extends PropertyDefinitionList, DependentObjectList
{
}
