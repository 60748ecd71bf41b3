package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PropertyTemplate objects.
 */
public interface PropertyTemplateSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
