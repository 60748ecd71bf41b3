package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionBinary objects.
 */
public interface PropertyDescriptionBinaryList extends PropertyDescriptionList, DependentObjectList
{
}
