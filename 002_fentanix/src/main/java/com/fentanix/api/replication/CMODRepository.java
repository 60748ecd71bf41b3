package com.fentanix.api.replication;

/**
 * Represents a content federating repository of the CMOD type.
 *
 */
public interface CMODRepository extends ContentFederatingRepository
{
}
