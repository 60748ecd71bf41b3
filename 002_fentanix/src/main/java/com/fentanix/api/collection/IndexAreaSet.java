package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of IndexArea objects and subclass objects.
 */
public interface IndexAreaSet extends SubscribableSet, IndependentObjectSet
{
}
