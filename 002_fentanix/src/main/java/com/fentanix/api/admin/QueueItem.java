package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The QueueItem interface represents an item that is waiting to be processed by a
 * worker.
 */
public interface QueueItem extends RepositoryObject, IndependentlyPersistableObject {
    /**
     * Gets the name of the user that created the queue item.
     *
     * @return The name of the user that created the queue item
     */
    public String get_Creator();

    /**
     * Sets the name of the user that created the queue item.
     * @param Creator The name of the user that created the queue item.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date that the queue item was created.
     *
     * @return java.util.Date The date that the queue item was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date that the queue item was created.
     *
     * @param DateCreated The date on which the queue item was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the name of the user that last modified the queue item.
     *
     * @return The name of the user who last modified the queue item.
     */
    public String get_LastModifier();

    /**
     * Sets the name of the user that last modified the queue item.
     *
     * @param LastModifier The name of the user who last modified the queue item.
     */
    public void set_LastModifier(String LastModifier);

    /**
     * Gets the date the queue item was last modified.
     *
     * @return The date the queue item was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Sets the date the queue item was last modified.
     *
     * @param DateLastModified The date the queue item was last modified.
     */
    public void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the globally unique identifier for the queue item.
     *
     * @return The globally unique identifier for the queue item.
     */
    public Id get_Id();

    /**
     * Gets the host name of the machine where the queue item is being processed.
     *
     * @return The host name of the machine where the queue item is being processed.
     */
    public String get_DequeueHost();

    /**
     * Gets the number of attempts made to process the queue item.
     *
     * @return The number of attempts made to process the queue item.
     */
    public Integer get_RetryCount();

    /**
     * Sets the number of attempts made to process the queue item.
     * @param RetryCount The number of attempts made to process the queue item.
     */
    public void set_RetryCount(Integer RetryCount);

    /**
     * Gets the date the queue item is eligible for processing.
     *
     * @return The date the queue item is eligible for processing.
     */
    public Date get_NextRetryDate();
}
