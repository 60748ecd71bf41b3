package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of ReplicationParticipant objects and subclass
 * objects.
 */
public interface ReplicationParticipantList extends EngineCollection, DependentObjectList
{
}
