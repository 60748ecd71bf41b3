package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionBoolean objects.
 */
public interface PropertyDescriptionBooleanList extends PropertyDescriptionList, DependentObjectList
{
}
