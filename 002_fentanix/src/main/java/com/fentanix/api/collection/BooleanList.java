package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of Boolean objects.
 */
public interface BooleanList extends EngineCollection, List
{
}
