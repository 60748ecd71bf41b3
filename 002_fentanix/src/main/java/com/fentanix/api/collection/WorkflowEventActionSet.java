package com.fentanix.api.collection;

/**
 * The collection interface for a Set of WorkflowEventAction objects.
 */
public interface WorkflowEventActionSet extends EventActionSet, IndependentObjectSet
{
}
