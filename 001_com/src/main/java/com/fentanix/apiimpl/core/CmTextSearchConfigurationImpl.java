package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchConfiguration;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * The configuration object for the text search subsystem. Use this object to
 * change the properties of text search for the content engine.
 */
public class CmTextSearchConfigurationImpl extends SubsystemConfigurationImpl
        implements
            CmTextSearchConfiguration
{
    /**
     * No instance fields are serialized by default; every configuration value lives in the
     * property collection.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Every numeric setting is a nullable Integer, so a null from a getter means the value is
     * unset or was set to null, not zero.
     */
    protected CmTextSearchConfigurationImpl(Connection connection, String className,
            ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    /**
     * The interval, measured in milliseconds, that the dispatcher waits before
     * repeating its poll of the index areas and invoking the appropriate
     * crawlers and collectors per the scheduler.
     */
    @Override
    public Integer get_DispatcherWaitInterval()
    {
        // Milliseconds, unlike the lease duration in minutes and the filter timeout in seconds;
        // mixing these units gives wrong waits.
        return getProperties().getInteger32Value("DispatcherWaitInterval");
    }

    @Override
    public void set_DispatcherWaitInterval(Integer value)
    {
        getProperties().putValue("DispatcherWaitInterval", value);
    }

    /**
     * Indicates whether text search online indexing is enabled.
     */
    @Override
    public Boolean get_DispatcherEnabled()
    {
        return getProperties().getBooleanValue("DispatcherEnabled");
    }

    @Override
    public void set_DispatcherEnabled(Boolean value)
    {
        getProperties().putValue("DispatcherEnabled", value);
    }

    /**
     * The number of indexing threads for the text search dispatcher. Specifies
     * internal threads for the text search dispatcher, which maintains a
     * synchronized copy of the actual index by monitoring entries in the index
     * queue.
     */
    @Override
    public Integer get_ThreadCount()
    {
        return getProperties().getInteger32Value("ThreadCount");
    }

    @Override
    public void set_ThreadCount(Integer value)
    {
        getProperties().putValue("ThreadCount", value);
    }

    /**
     * Specifies the number of threads (and processes) for text searching.
     */
    @Override
    public Integer get_TextSearchThreadCount()
    {
        return getProperties().getInteger32Value("TextSearchThreadCount");
    }

    @Override
    public void set_TextSearchThreadCount(Integer value)
    {
        getProperties().putValue("TextSearchThreadCount", value);
    }

    /**
     * Specifies the maximum number of documents processed in a single call by
     * the text search dispatcher.
     */
    @Override
    public Integer get_MaxBatchSize()
    {
        return getProperties().getInteger32Value("MaxBatchSize");
    }

    @Override
    public void set_MaxBatchSize(Integer value)
    {
        getProperties().putValue("MaxBatchSize", value);
    }

    /**
     * The duration, in minutes, of a single lease held by the text search
     * dispatcher on the index queue.
     */
    @Override
    public Integer get_LeaseDuration()
    {
        // Minutes, so a value of 5 is 300,000 milliseconds in the units of the dispatcher wait
        // interval.
        return getProperties().getInteger32Value("LeaseDuration");
    }

    @Override
    public void set_LeaseDuration(Integer value)
    {
        getProperties().putValue("LeaseDuration", value);
    }

    /**
     * The indexing job timeslots define the times of day that indexing jobs,
     * such as crawlers and collectors, can run. Each timeslot consists of a
     * start time and an end time.
     */
    @Override
    public CmTimeslotList get_IndexingJobTimeslots()
    {
        // Timeslots are a dependent object list, owned by this configuration instead of being
        // referenced by identity.
        return (CmTimeslotList) getProperties().getDependentObjectListValue("IndexingJobTimeslots");
    }

    @Override
    public void set_IndexingJobTimeslots(CmTimeslotList value)
    {
        getProperties().putValue("IndexingJobTimeslots", value);
    }

    /**
     * Specifies the maximum number of filtering requests allowed per text
     * extraction request batch.
     */
    @Override
    public Integer get_MaxTextFiltersPerBatch()
    {
        return getProperties().getInteger32Value("MaxTextFiltersPerBatch");
    }

    @Override
    public void set_MaxTextFiltersPerBatch(Integer value)
    {
        getProperties().putValue("MaxTextFiltersPerBatch", value);
    }

    /**
     * Specifies the maximum total number of concurrent filtering requests
     * allowed.
     */
    @Override
    public Integer get_TotalTextFiltersAllowed()
    {
        return getProperties().getInteger32Value("TotalTextFiltersAllowed");
    }

    @Override
    public void set_TotalTextFiltersAllowed(Integer value)
    {
        getProperties().putValue("TotalTextFiltersAllowed", value);
    }

    /**
     * Specifies the text extraction timeout value for filtering a single
     * document, in seconds.
     */
    @Override
    public Integer get_TextFilterTimeout()
    {
        // Seconds, unlike the other intervals in this class, which are in milliseconds or minutes.
        return getProperties().getInteger32Value("TextFilterTimeout");
    }

    @Override
    public void set_TextFilterTimeout(Integer value)
    {
        getProperties().putValue("TextFilterTimeout", value);
    }

    /**
     * The full path name of the directory where temporary files are saved if
     * filtering timeouts are detected.
     */
    @Override
    public String get_TempDirectoryPath()
    {
        return getProperties().getStringValue("TempDirectoryPath");
    }

    @Override
    public void set_TempDirectoryPath(String value)
    {
        getProperties().putValue("TempDirectoryPath", value);
    }

    /**
     * Specifies the maximum number of cloud preprocessing services available
     * for use per single index area.
     */
    @Override
    public Integer get_MaximumPreprocessingWorkers()
    {
        return getProperties().getInteger32Value("MaximumPreprocessingWorkers");
    }

    @Override
    public void set_MaximumPreprocessingWorkers(Integer value)
    {
        getProperties().putValue("MaximumPreprocessingWorkers", value);
    }

    /**
     * Specifies the timeout in milliseconds for idle cloud preprocessing
     * services.
     */
    @Override
    public Integer get_PreprocessingWorkerIdleTimeout()
    {
        // Milliseconds, so 60000 means one minute of idleness.
        return getProperties().getInteger32Value("PreprocessingWorkerIdleTimeout");
    }

    @Override
    public void set_PreprocessingWorkerIdleTimeout(Integer value)
    {
        getProperties().putValue("PreprocessingWorkerIdleTimeout", value);
    }

    /**
     * Specifies the maximum number of document processing requests for cloud
     * preprocessing.
     */
    @Override
    public Integer get_MaximumPreprocessingQueueSize()
    {
        return getProperties().getInteger32Value("MaximumPreprocessingQueueSize");
    }

    @Override
    public void set_MaximumPreprocessingQueueSize(Integer value)
    {
        getProperties().putValue("MaximumPreprocessingQueueSize", value);
    }

    /**
     * Indicates whether an application query cache for Elastic Search data is
     * enabled on the server.
     */
    @Override
    public Boolean get_ElasticSearchQueryCacheEnabled()
    {
        return getProperties().getBooleanValue("ElasticSearchQueryCacheEnabled");
    }

    @Override
    public void set_ElasticSearchQueryCacheEnabled(Boolean value)
    {
        getProperties().putValue("ElasticSearchQueryCacheEnabled", value);
    }

    /**
     * The maximum number of Elastic Search query hits to cache for the query
     * cache.
     */
    @Override
    public Integer get_ElasticSearchQueryCacheMaximumHits()
    {
        return getProperties().getInteger32Value("ElasticSearchQueryCacheMaximumHits");
    }

    @Override
    public void set_ElasticSearchQueryCacheMaximumHits(Integer value)
    {
        getProperties().putValue("ElasticSearchQueryCacheMaximumHits", value);
    }

    /**
     * The Time To Live (TTL), in minutes, for the query cache.
     */
    @Override
    public Integer get_ElasticSearchQueryCacheTTL()
    {
        // Minutes, so a TTL of 10 is 600 seconds.
        return getProperties().getInteger32Value("ElasticSearchQueryCacheTTL");
    }

    @Override
    public void set_ElasticSearchQueryCacheTTL(Integer value)
    {
        getProperties().putValue("ElasticSearchQueryCacheTTL", value);
    }

    /**
     * Indicates whether to store multiple query hits per cache.
     */
    @Override
    public Boolean get_ElasticSearchQueryCacheExpandHits()
    {
        return getProperties().getBooleanValue("ElasticSearchQueryCacheExpandHits");
    }

    @Override
    public void set_ElasticSearchQueryCacheExpandHits(Boolean value)
    {
        getProperties().putValue("ElasticSearchQueryCacheExpandHits", value);
    }
}
