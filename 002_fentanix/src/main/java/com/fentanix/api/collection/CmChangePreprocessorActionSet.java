package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmChangePreprocessorAction objects.
 */
public interface CmChangePreprocessorActionSet extends ActionSet, IndependentObjectSet
{
}
