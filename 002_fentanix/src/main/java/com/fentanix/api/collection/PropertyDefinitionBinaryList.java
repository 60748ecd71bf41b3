package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionBinary objects.
 */
public interface PropertyDefinitionBinaryList extends PropertyDefinitionList, DependentObjectList
{
}
