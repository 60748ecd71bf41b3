package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * The SecurityPropagationQueueItem interface is a queue item used for security propagation.
 */
public interface SecurityPropagationQueueItem extends RepositoryObject, QueueItem {
    /**
     * Gets the folder or document that is queued up for security propagation.
     *
     * @return The folder or document that is queued up for security propagation.
     */
    public IndependentObject get_QueuedObject();

    /**
     * Sets the folder or document to use for security propagation.
     * @param QueuedObject The folder or document to use for security propagation.
     */
    public void set_QueuedObject(IndependentObject QueuedObject);
}
