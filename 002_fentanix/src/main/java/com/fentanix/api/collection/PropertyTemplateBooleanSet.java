package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateBoolean objects.
 */
public interface PropertyTemplateBooleanSet extends PropertyTemplateSet, IndependentObjectSet
{
}
