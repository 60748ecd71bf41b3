/*
 * Holds a fixed pairing of a source repository id and a replication group id, with value-based
 * equality and hashing so pairs can be compared or used as keys in hash-based collections.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.util.Id;

/**
 * Structure Class to hold a Replication Source (repository and replication group)
 */
public class ReplicationSource
{
    private final Id sourceRepositoryId;

    private final Id replicationGroupId;

    ReplicationSource(Id srcRepo, Id replGrp)
    {
        this.sourceRepositoryId = srcRepo;
        this.replicationGroupId = replGrp;
    }

    public Id getSource()
    {
        return this.sourceRepositoryId;
    }

    public Id getReplicationGroup()
    {
        return this.replicationGroupId;
    }

    public boolean equals(Object other)
    {
        if (other == null)
            return false;

        if (!(other instanceof ReplicationSource))
            return false;

        // Both ids must match position by position, so a pair whose source and group values are
        // swapped is not equal.
        return ((ReplicationSource) other).sourceRepositoryId.equals(this.sourceRepositoryId) && ((ReplicationSource) other).replicationGroupId.equals(this.replicationGroupId);
    }

    public int hashCode()
    {
        // XOR of the two id hashes, where a null id adds 0; a swapped pair gets the same hash, but
        // equals still tells them apart.
        int hash = (this.sourceRepositoryId == null) ? 0 : this.sourceRepositoryId.hashCode();
        if (this.replicationGroupId != null)
            hash ^= this.replicationGroupId.hashCode();
        return hash;
    }
    
    public String toString()
    {
        return "Source: " + this.sourceRepositoryId.toString() + " Group: " + this.replicationGroupId.toString();
    }
}
