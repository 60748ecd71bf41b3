package com.fentanix.api.collection;

/**
 * The collection interface for a List of PropertyDescriptionDateTime objects.
 */
public interface PropertyDescriptionDateTimeList extends PropertyDescriptionList, DependentObjectList
{
}
