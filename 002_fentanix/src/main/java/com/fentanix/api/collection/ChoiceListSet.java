package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ChoiceList objects.
 */
public interface ChoiceListSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
