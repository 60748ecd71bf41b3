package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Group objects.
 */
public interface GroupSet extends SecurityPrincipalSet, IndependentObjectSet
{
}
