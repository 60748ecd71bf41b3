package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionId objects.
 */
public interface PropertyDescriptionIdList extends PropertyDescriptionList, DependentObjectList
{
}
