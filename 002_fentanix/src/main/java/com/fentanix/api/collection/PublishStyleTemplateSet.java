package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PublishStyleTemplate objects.
 */
public interface PublishStyleTemplateSet extends CustomObjectSet, IndependentObjectSet
{
}
