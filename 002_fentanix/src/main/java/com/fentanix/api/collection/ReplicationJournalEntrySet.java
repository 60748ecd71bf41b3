package com.fentanix.api.collection;

/**
 * The collection interface for a Set of ReplicationJournalEntry objects.
 */
public interface ReplicationJournalEntrySet extends EngineCollection, IndependentObjectSet
{
}
