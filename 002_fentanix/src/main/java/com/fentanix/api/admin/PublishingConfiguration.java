package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * The PublishingConfiguration interface contains configuration information for a sub-system.
 */
public interface PublishingConfiguration extends SubsystemConfiguration, DependentObject {
    /**
     * Gets the number of seconds the Content Engine dispatcher service waits between polling the
     * QueueItem table within the engine database for publishing queue items that are ready to process.
     *
     * @return The number of seconds the Content Engine dispatcher service waits between
     * polling the QueueItem table.
     */
    public Integer get_DispatcherWaitInterval();

    /**
     * Sets the number of seconds the Content Engine dispatcher service waits between polling the QueueItem
     * table within the engine database for publishing queue items that are ready to process.
     *
     * @param DispatcherWaitInterval The number of seconds the Content Engine dispatcher service waits between
     * polling the QueueItem table.
     */
    public void set_DispatcherWaitInterval(Integer DispatcherWaitInterval);

    /**
     * Gets the Boolean value that determines whether the publishing dispatcher is enabled.
     *
     * @return The Boolean value that determines whether the publishing dispatcher is enabled.
     */
    public Boolean get_DispatcherEnabled();

    /**
     * Sets the Boolean value that determines whether the publishing dispatcher is enabled.
     *
     * @param DispatcherEnabled The Boolean value that determines whether the
     * publishing dispatcher is enabled.
     */
    public void set_DispatcherEnabled(Boolean DispatcherEnabled);

    /**
     * Gets the maximum amount of time, in seconds, to spend processing a single publishing
     * queue item or maintenance tasks.
     *
     * @return The maximum amount of time, in seconds, to spend processing a single
     * publishing queue item or maintenance tasks.
     */
    public Integer get_QueueItemDatabaseTimeout();

    /**
     * Sets the maximum amount of time, in seconds, to spend processing a single publishing
     * queue item or maintenance task.
     * @param QueueItemDatabaseTimeout The maximum amount of time in seconds to spend processing
     * a single publishing queue item or maintenance task.
     */
    public void set_QueueItemDatabaseTimeout(Integer QueueItemDatabaseTimeout);

    /**
     * Gets the maximum number of concurrent dispatcher threads.
     *
     * @return The maximum number of concurrent dispatcher threads.
     */
    public Integer get_QueueItemMaxDispatchers();

    /**
     * Sets the maximum number of concurrent dispatcher threads.
     *
     * @param QueueItemMaxDispatchers The maximum number of concurrent dispatcher threads.
     */
    public void set_QueueItemMaxDispatchers(Integer QueueItemMaxDispatchers);

    /**
     * Gets the maximum number of publishing retries on an item. Retries occur on items
     * that fail due to transient conditions.
     *
     * @return The maximum number of publishing retries.
     */
    public Integer get_QueueItemRetryCount();

    /**
     * Sets the maximum number of publishing retries on an item. Retries occur on
     * items that fail due to transient conditions.
     * @param QueueItemRetryCount The maximum number of publishing retries.
     */
    public void set_QueueItemRetryCount(Integer QueueItemRetryCount);

    /**
     * Gets the RenditionEngineConnection object for a rendition engine installation.
     *
     * @return The RenditionEngineConnection for the rendition engine installation.
     */
    public RenditionEngineConnection get_RenditionEngineConnection();

    /**
     * Sets the RenditionEngineConnection object for a rendition engine installation.
     * @param RenditionEngineConnection The RenditionEngineConnection for the rendition
     * engine installation.
     */
    public void set_RenditionEngineConnection(RenditionEngineConnection RenditionEngineConnection);

    /**
     * Gets the DITARenditionEngineConnection object for a rendition engine installation.
     *
     * @return The DITARenditionEngineConnection for the rendition engine installation.
     */
    public DITARenditionEngineConnection get_DITARenditionEngineConnection();

    /**
     * Sets the DITARenditionEngineConnection object for a rendition engine installation.
     * @param DITARenditionEngineConnection The DITARenditionEngineConnection for the
     * rendition engine installation.
     */
    public void set_DITARenditionEngineConnection(DITARenditionEngineConnection DITARenditionEngineConnection);
}
