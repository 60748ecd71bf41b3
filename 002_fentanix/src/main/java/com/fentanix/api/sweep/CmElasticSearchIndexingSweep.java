package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmElasticSearchIndexingSweep is the configuration object of a queue sweep
 * that processes the CmElasticSearchIndexRequest entries of its queue.
 */
public interface CmElasticSearchIndexingSweep extends RepositoryObject, CmQueueSweep
{
}
