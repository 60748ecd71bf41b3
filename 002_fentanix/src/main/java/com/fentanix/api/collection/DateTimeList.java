package com.fentanix.api.collection;

import java.util.List;

/**
 * The collection interface for a List of DateTime objects.
 */
public interface DateTimeList extends EngineCollection, List
{
}
