/*
 * Holds the content subsystem's tuning settings as named properties in the inherited property
 * collection, reached through matched getter and setter pairs. Every setting except
 * ContentTempDirectoryRoot is a boxed 32-bit integer; that one is a string. Each getter reads with
 * the same name string its setter writes. No method here checks or converts a value, so no range
 * is enforced in this class. The class keeps no fields of its own beyond its serialization
 * constants.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ContentConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Implementation of ContentConfiguration.
 */
public class ContentConfigurationImpl extends SubsystemConfigurationImpl
        implements ContentConfiguration
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor
     *
     * @param con
     *            connection instance
     * @param className
     *            name of the object's class
     * @param oa
     *            object identity
     */
    protected ContentConfigurationImpl(Connection con, String className,
            ObjectReferenceBase oa)
    {
        // Passes its arguments unchanged to the subsystem configuration superclass.
        super(con, className, oa);
    }

    @Override
    public Integer get_DispatcherWaitInterval()
    {
        // Returns the Integer as stored. Because it is boxed it may be null, as the null checks on
        // the same accessor in the cache area class allow for, so callers should check before
        // unboxing.
        return getProperties().getInteger32Value("DispatcherWaitInterval");
    }

    @Override
    public void set_DispatcherWaitInterval(Integer value)
    {
        // The value is stored without validation, and null is passed on as given.
        getProperties().putValue("DispatcherWaitInterval", value);

    }

    @Override
    public Integer get_ContentQueueMaxWorkerThreads()
    {
        // The worker thread count is stored as a plain integer, and zero or negative values are
        // not rejected here.
        return getProperties().getInteger32Value("ContentQueueMaxWorkerThreads");
    }

    @Override
    public void set_ContentQueueMaxWorkerThreads(Integer value)
    {
        getProperties().putValue("ContentQueueMaxWorkerThreads", value);

    }

    @Override
    public Integer get_DatabaseContentUploadBufferSize()
    {
        return getProperties().getInteger32Value("DatabaseContentUploadBufferSize");
    }

    @Override
    public void set_DatabaseContentUploadBufferSize(Integer value)
    {
        getProperties().putValue("DatabaseContentUploadBufferSize", value);

    }

    @Override
    public Integer get_InlineContentRetrievalLimit()
    {
        return getProperties().getInteger32Value("InlineContentRetrievalLimit");
    }

    @Override
    public void set_InlineContentRetrievalLimit(Integer value)
    {
        getProperties().putValue("InlineContentRetrievalLimit", value);

    }

    @Override
    public String get_ContentTempDirectoryRoot()
    {
        // The temp directory root is the only string setting here and is stored verbatim, with no
        // path normalisation or existence check.
        return getProperties().getStringValue("ContentTempDirectoryRoot");
    }

    @Override
    public void set_ContentTempDirectoryRoot(String value)
    {
        getProperties().putValue("ContentTempDirectoryRoot", value);

    }

    @Override
    public Integer get_LeaseDuration()
    {
        return getProperties().getInteger32Value("LeaseDuration");
    }

    @Override
    public void set_LeaseDuration(Integer value)
    {
        getProperties().putValue("LeaseDuration", value);

    }

    @Override
    public Integer get_ExpiredBatchSelectionSize()
    {
        // Reads back the boxed integer that set_ExpiredBatchSelectionSize last stored.
        return getProperties().getInteger32Value("ExpiredBatchSelectionSize");

    }

    @Override
    public void set_ExpiredBatchSelectionSize(Integer value)
    {
        getProperties().putValue("ExpiredBatchSelectionSize", value);

    }

    @Override
    public Integer get_MaxInMemoryQueueItems()
    {
        return getProperties().getInteger32Value("MaxInMemoryQueueItems");
    }

    @Override
    public void set_MaxInMemoryQueueItems(Integer value)
    {
        getProperties().putValue("MaxInMemoryQueueItems", value);

    }

    @Override
    public Integer get_RollFwdBatchRetryAttempts()
    {
        // The retry-attempt settings (roll-forward, retrieval and rename) are independent
        // properties, so changing one leaves the others as they were.
        return getProperties().getInteger32Value("RollFwdBatchRetryAttempts");
    }

    @Override
    public void set_RollFwdBatchRetryAttempts(Integer value)
    {
        getProperties().putValue("RollFwdBatchRetryAttempts", value);

    }

    @Override
    public Integer get_MaxResolutionBatchSize()
    {
        // MaxResolutionBatchSize and PartialResolutionChunkSize use separate keys, and this class
        // does not relate their values to each other.
        return getProperties().getInteger32Value("MaxResolutionBatchSize");
    }

    @Override
    public void set_MaxResolutionBatchSize(Integer value)
    {
        getProperties().putValue("MaxResolutionBatchSize", value);

    }

    @Override
    public Integer get_PartialResolutionChunkSize()
    {
        return getProperties().getInteger32Value("PartialResolutionChunkSize");
    }

    @Override
    public void set_PartialResolutionChunkSize(Integer value)
    {
        getProperties().putValue("PartialResolutionChunkSize", value);

    }

    @Override
    public Integer get_RetrievalRetryAttempts()
    {
        return getProperties().getInteger32Value("RetrievalRetryAttempts");
    }

    @Override
    public void set_RetrievalRetryAttempts(Integer value)
    {
        getProperties().putValue("RetrievalRetryAttempts", value);

    }

    @Override
    public Integer get_RenameFileRetryAttempts()
    {
        return getProperties().getInteger32Value("RenameFileRetryAttempts");
    }

    @Override
    public void set_RenameFileRetryAttempts(Integer value)
    {
        getProperties().putValue("RenameFileRetryAttempts", value);

    }

    @Override
    public Integer get_InboundFileNameCacheMaxEntries()
    {
        // The cache size limit is stored as given, with no clamp to a minimum or maximum.
        return getProperties().getInteger32Value("InboundFileNameCacheMaxEntries");
    }

    @Override
    public void set_InboundFileNameCacheMaxEntries(Integer value)
    {
        getProperties().putValue("InboundFileNameCacheMaxEntries", value);

    }

    @Override
    public Integer get_AbandonedContentCleanupInterval()
    {
        return getProperties().getInteger32Value("AbandonedContentCleanupInterval");
    }

    @Override
    public void set_AbandonedContentCleanupInterval(Integer value)
    {
        getProperties().putValue("AbandonedContentCleanupInterval", value);

    }

    @Override
    public Integer get_TempFileLifetime()
    {

        return getProperties().getInteger32Value("TempFileLifetime");
    }

    @Override
    public void set_TempFileLifetime(Integer value)
    {
        getProperties().putValue("TempFileLifetime", value);

    }

    @Override
    public Integer get_AbandonedDBContentCleanupInterval()
    {
        // The file-based and database-based cleanup intervals and lifetimes use distinct keys, so
        // each pair has to be set on its own.
        return getProperties().getInteger32Value("AbandonedDBContentCleanupInterval");
    }

    @Override
    public void set_AbandonedDBContentCleanupInterval(Integer value)
    {
        getProperties().putValue("AbandonedDBContentCleanupInterval", value);

    }

    @Override
    public Integer get_TempDBContentLifetime()
    {
        return getProperties().getInteger32Value("TempDBContentLifetime");
    }

    @Override
    public void set_TempDBContentLifetime(Integer value)
    {
        // Like every setter here, it writes only to the property collection.
        getProperties().putValue("TempDBContentLifetime", value);

    }
}
