package com.fentanix.api.collection;

/**
 * The collection interface for a Set of AuditConfigurationEvent objects.
 */
public interface AuditConfigurationEventSet extends EventSet, IndependentObjectSet
{
}
