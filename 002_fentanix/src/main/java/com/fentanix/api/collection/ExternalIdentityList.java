package com.fentanix.api.collection;

/**
 * The collection interface for a List of ExternalIdentity objects.
 */
public interface ExternalIdentityList extends EngineCollection, DependentObjectList
{
}
