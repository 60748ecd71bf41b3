package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionObject objects.
 */
public interface PropertyDescriptionObjectList extends PropertyDescriptionList, DependentObjectList
{
}
