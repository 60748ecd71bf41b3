package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CodeModule objects.
 */
public interface CodeModuleSet extends DocumentSet, IndependentObjectSet
{
}
