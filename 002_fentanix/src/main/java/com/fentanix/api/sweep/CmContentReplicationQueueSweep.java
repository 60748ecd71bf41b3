package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentReplicationQueueSweep is the Content Platform Engine
 * configuration object of a queue sweep that replicates content from the
 * content-replication queue to another site.
 */
public interface CmContentReplicationQueueSweep extends RepositoryObject, CmQueueSweep
{
}
