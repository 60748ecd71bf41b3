package com.fentanix.api.collection;

/**
 * The collection interface for a Set of PublishRequest objects.
 */
public interface PublishRequestSet extends SubscribableSet, IndependentObjectSet
{
}
