package com.fentanix.api.collection;

/**
 * The collection interface for a Set of User objects.
 */
public interface UserSet extends SecurityPrincipalSet, IndependentObjectSet
{
}
