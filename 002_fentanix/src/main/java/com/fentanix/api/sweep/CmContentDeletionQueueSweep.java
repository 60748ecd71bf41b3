package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentDeletionQueueSweep is the Content Platform Engine configuration
 * object of a queue sweep that deletes content from the content-deletion queue.
 */
public interface CmContentDeletionQueueSweep extends RepositoryObject, CmQueueSweep
{
}
