package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateBinary objects.
 */
public interface PropertyTemplateBinarySet extends PropertyTemplateSet, IndependentObjectSet
{
}
