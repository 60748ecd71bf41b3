package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of Id objects.
 */
public interface IdList extends EngineCollection, List
{
}
