package com.fentanix.api.collection;

import java.util.List;

/**
 * The parent collection interface for a List of DependentObject objects and subclass objects.
 */
public interface DependentObjectList extends EngineCollection, List
{
}
