package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionString objects.
 */
public interface PropertyDescriptionStringList extends PropertyDescriptionList, DependentObjectList
{
}
