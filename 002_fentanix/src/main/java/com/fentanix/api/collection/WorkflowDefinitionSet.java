package com.fentanix.api.collection;

/**
 * The collection interface for a Set of WorkflowDefinition objects.
 */
public interface WorkflowDefinitionSet extends DocumentSet, IndependentObjectSet
{
}
