package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of Binary objects.
 */
public interface BinaryList extends EngineCollection, List
{
}
