package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateObject objects.
 */
public interface PropertyTemplateObjectSet extends PropertyTemplateSet, IndependentObjectSet
{
}
