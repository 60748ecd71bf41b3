package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentBackoutQueueSweep is the Content Platform Engine configuration
 * object of a queue sweep that removes objects from the content-backout queue.
 */
public interface CmContentBackoutQueueSweep extends RepositoryObject, CmQueueSweep
{
}
