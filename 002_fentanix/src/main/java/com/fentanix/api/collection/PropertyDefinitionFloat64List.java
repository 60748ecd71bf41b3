package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionFloat64 objects.
 */
public interface PropertyDefinitionFloat64List extends PropertyDefinitionList, DependentObjectList
{
}
