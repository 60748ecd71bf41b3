package com.fentanix.api.collection;

/**
 * The collection interface for a Set of VersionSeries objects.
 */
public interface VersionSeriesSet extends SubscribableSet, IndependentObjectSet
{
}
