package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DocumentLifecycleAction objects.
 */
public interface DocumentLifecycleActionSet extends ActionSet, IndependentObjectSet
{
}
