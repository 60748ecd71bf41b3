package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Defines the properties of the Asynchronous Processing Subsystem.
 * 
 */
public interface AsyncProcessingConfiguration extends SubsystemConfiguration, DependentObject
{
    /**
     * Gets the time, in minutes, that the dispatcher sleeps before seeing if
     * the queue contains async queue items to process.
     * 
     * @return the current _DispatcherWaitInterval value.
     */
    Integer get_DispatcherWaitInterval();

    /**
     * Sets the time, in minutes, that the dispatcher sleeps before seeing if
     * the queue contains async queue items to process.
     * 
     * @param dispatcherWaitInterval - time to wait minutes
     */
    void set_DispatcherWaitInterval( Integer dispatcherWaitInterval );

    /**
     * Gets a value to specify whether the dispatcher should run.
     * 
     * @return the current _DispatcherEnabled value.
     */
    Boolean get_DispatcherEnabled();

    /**
     * Sets a value to specify whether the dispatcher should run.
     * 
     * @param dispatcherEnabled - true to enable
     */
    void set_DispatcherEnabled( Boolean dispatcherEnabled );

    /**
     * Gets the queue item database timeout.
     * 
     * @return the current _QueueItemDatabaseTimeout value.
     */
    Integer get_QueueItemDatabaseTimeout();

    /**
     * Sets the queue item database timeout.
     * 
     * @param queueItemDatabaseTimeout - timeout
     */
    void set_QueueItemDatabaseTimeout( Integer queueItemDatabaseTimeout );

    /**
     * Gets the maximum number of queue item dispatchers.
     * 
     * @return the current _QueueItemMaxDispatchers value.
     */
    Integer get_QueueItemMaxDispatchers();

    /**
     * Sets the maximum number of queue item dispatchers.
     * 
     * @param queueItemMaxDispatchers - maximum dispatchers
     */
    void set_QueueItemMaxDispatchers( Integer queueItemMaxDispatchers );

    /**
     * Gets the queue item retry count.
     * 
     * @return the current _QueueItemRetryCount value.
     */
    Integer get_QueueItemRetryCount();

    /**
     * Sets the queue item retry count.
     * 
     * @param queueItemRetryCount - retry count
     */
    void set_QueueItemRetryCount( Integer queueItemRetryCount );

    /**
     * Gets the maximum batch size.
     * 
     * @return the current _MaxBatchSize value.
     */
    Integer get_MaxBatchSize();

    /**
     * Sets the maximum batch size.
     * 
     * @param maxBatchSize - batch size
     */
    void set_MaxBatchSize( Integer maxBatchSize );

}
