package com.fentanix.api.collection;

/**
 * The collection interface for a List of ExternalParticipant objects.
 */
public interface ExternalParticipantList extends ReplicationParticipantList, DependentObjectList
{
}
