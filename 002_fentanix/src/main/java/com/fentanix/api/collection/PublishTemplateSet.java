package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PublishTemplate objects.
 */
public interface PublishTemplateSet extends DocumentSet, IndependentObjectSet
{
}
