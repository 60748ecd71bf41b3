package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of Float64 objects.
 */
public interface Float64List extends EngineCollection, List
{
}
