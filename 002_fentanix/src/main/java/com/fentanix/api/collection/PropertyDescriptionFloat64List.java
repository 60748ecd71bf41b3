package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionFloat64 objects.
 */
public interface PropertyDescriptionFloat64List extends PropertyDescriptionList, DependentObjectList
{
}
