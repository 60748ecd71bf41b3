package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplateId objects.
 */
public interface PropertyTemplateIdSet extends PropertyTemplateSet, IndependentObjectSet
{
}
