package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateFloat64 objects.
 */
public interface PropertyTemplateFloat64Set extends PropertyTemplateSet, IndependentObjectSet
{
}
