package com.fentanix.api.collection;

/**
 * The parent collection interface for a Set of EventAction objects and subclass objects.
 */
public interface EventActionSet extends ActionSet, IndependentObjectSet
{
}
