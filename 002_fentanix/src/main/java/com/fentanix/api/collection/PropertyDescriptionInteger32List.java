package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionInteger32 objects.
 */
public interface PropertyDescriptionInteger32List extends PropertyDescriptionList, DependentObjectList
{
}
