package com.fentanix.api.collection;

/**
 * The collection interface for a Set of FileEvent objects.
 */
public interface FileEventSet extends ObjectChangeEventSet, IndependentObjectSet
{
}
