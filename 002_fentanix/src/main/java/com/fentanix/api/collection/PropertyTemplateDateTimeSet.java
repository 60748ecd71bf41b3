package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateDateTime objects.
 */
public interface PropertyTemplateDateTimeSet extends PropertyTemplateSet, IndependentObjectSet
{
}
