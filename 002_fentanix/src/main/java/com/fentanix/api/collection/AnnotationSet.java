package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Annotation objects.
 */
public interface AnnotationSet extends ReplicableSet, SubscribableSet, IndependentObjectSet
{
}
