package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionObject objects.
 */
public interface PropertyDefinitionObjectList extends PropertyDefinitionList, DependentObjectList
{
}
