package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of Integer32 objects.
 */
public interface Integer32List extends EngineCollection, List
{
}
