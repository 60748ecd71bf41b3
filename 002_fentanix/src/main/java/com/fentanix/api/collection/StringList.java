package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of String objects.
 */
public interface StringList extends EngineCollection, List
{
}
