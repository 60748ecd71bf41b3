package com.fentanix.api.collection;

/**
 * The collection interface for a List of ExternalPropertyAlias objects.
 */
public interface ExternalPropertyAliasList extends ExternalAliasList, DependentObjectList
{
}
