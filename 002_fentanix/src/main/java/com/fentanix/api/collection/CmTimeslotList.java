package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmTimeslot objects.
 */
public interface CmTimeslotList extends EngineCollection, DependentObjectList
{
}
