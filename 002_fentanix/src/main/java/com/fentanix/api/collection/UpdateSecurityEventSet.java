package com.fentanix.api.collection;

/**
 * The collection interface for a Set of UpdateSecurityEvent objects.
 */
public interface UpdateSecurityEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
