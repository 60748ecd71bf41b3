package com.fentanix.api.collection;

/**
 * The collection interface for a List of AuditDefinition objects.
 */
public interface AuditDefinitionList extends EngineCollection, DependentObjectList
{
}
