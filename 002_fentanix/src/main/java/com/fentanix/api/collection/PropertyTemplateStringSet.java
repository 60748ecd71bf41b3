package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateString objects.
 */
public interface PropertyTemplateStringSet extends PropertyTemplateSet, IndependentObjectSet
{
}
