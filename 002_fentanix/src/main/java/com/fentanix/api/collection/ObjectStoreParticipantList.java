package com.fentanix.api.collection;

/**
 * The collection interface for a List of ObjectStoreParticipant objects.
 */
public interface ObjectStoreParticipantList extends ReplicationParticipantList, DependentObjectList
{
}
