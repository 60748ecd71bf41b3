package com.fentanix.api.collection;

/**
 * The collection interface for a List of ExternalClassAlias objects.
 */
public interface ExternalClassAliasList extends ExternalAliasList, DependentObjectList
{
}
