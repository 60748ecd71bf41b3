package com.fentanix.api.collection;

/**
 * The collection interface for a Set of DocumentClassificationAction objects.
 */
public interface DocumentClassificationActionSet extends ActionSet, IndependentObjectSet
{
}
