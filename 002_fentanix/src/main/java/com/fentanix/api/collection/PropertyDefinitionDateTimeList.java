package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDefinitionDateTime objects.
 */
public interface PropertyDefinitionDateTimeList extends PropertyDefinitionList, DependentObjectList
{
}
