package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateInteger32 objects.
 */
public interface PropertyTemplateInteger32Set extends PropertyTemplateSet, IndependentObjectSet
{
}
