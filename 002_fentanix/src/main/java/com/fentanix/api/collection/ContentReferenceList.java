package com.fentanix.api.collection;

/**
 * The collection interface for a List of ContentReference objects.
 */
public interface ContentReferenceList extends ContentElementList, DependentObjectList
{
}
