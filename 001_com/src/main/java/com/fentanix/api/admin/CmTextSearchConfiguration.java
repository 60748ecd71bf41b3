package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.DependentObject;

/** 
Configuration for FTS subsystem.
*/

public interface CmTextSearchConfiguration extends SubsystemConfiguration,DependentObject
{
  /** The number of seconds the indexing job dispatcher sleeps between wake cycles. */
  public Integer get_DispatcherWaitInterval();
  /**
   * Value is in seconds between dispatcher wake cycles.
   */
  public void set_DispatcherWaitInterval(Integer dispatcherWaitInterval);

  /** Indicates whether Content Engine processes indexing jobs. */
  public Boolean get_DispatcherEnabled();
  /**
   * False stops this Content Engine from processing indexing jobs.
   */
  public void set_DispatcherEnabled(Boolean dispatcherEnabled);

  /**
  The number of threads available to each instance of the indexing job dispatcher,
  which allows that many threads to process indexing jobs concurrently.
  */
  public Integer get_ThreadCount();
  /**
   * Thread count per dispatcher instance, not a total across all instances.
   */
  public void set_ThreadCount(Integer threadCount);

  /**
  The number of threads available to each instance of the text search job dispatcher,
  which allows that many threads to process text search jobs concurrently.
  */
  public Integer get_TextSearchThreadCount();
  /**
   * Separate pool from the indexing thread count above.
   */
  public void set_TextSearchThreadCount(Integer textSearchThreadCount);

  /** 
  The maximum number of single or batch indexing jobs to be processed together 
  in a batch. CE can process only one type (for example, Content Search) for an indexing job.
  The job must either be running under one Job Submitter ID for a single job submitter, or
  for all job submitters.
  */
  public Integer get_MaxBatchSize();
  /**
   * Maximum jobs combined into one batch; all jobs in a batch share one type.
   */
  public void set_MaxBatchSize(Integer maxBatchSize);

  /** 
  The duration (in minutes) for which an indexing job dispatcher running in a separate CE 
  instance from the CSA reserves indexing jobs for processing.
  */
  public Integer get_LeaseDuration();
  /**
   * Value in minutes; it only applies to dispatchers in a different CE instance from the CSA.
   */
  public void set_LeaseDuration(Integer leaseDuration);

  /** 
  An array that can contain up to seven individual timeslot values to indicate the range(s)
  of days and times when the indexing job dispatcher is allowed to process indexing jobs.
  */
  public CmTimeslotList get_IndexingJobTimeslots();
  /**
   * Holds at most seven timeslots.
   */
  public void set_IndexingJobTimeslots(CmTimeslotList indexingJobTimeslots);

  /** 
  The maximum number of text filters allowed for a text search batch.
  */
  public Integer get_MaxTextFiltersPerBatch();
  /**
   * Limit per text search batch, as distinct from the total below.
   */
  public void set_MaxTextFiltersPerBatch(Integer maxTextFiltersPerBatch);

  /**
  The total number of text filters allowed for a text search. These filters are used
  in sequence while processing a single document.
  */
  public Integer get_TotalTextFiltersAllowed();
  /**
   * Filters run in sequence on one document, so this caps that chain.
   */
  public void set_TotalTextFiltersAllowed(Integer totalTextFiltersAllowed);

  /** 
  The maximum time (in seconds) allowed for storing temporary text filter files.
  */
  public Integer get_TextFilterTimeout();
  /**
   * Value is in seconds.
   */
  public void set_TextFilterTimeout(Integer textFilterTimeout);

  /** A fully qualified path to a directory for CE to use when storing temporary text filter files. */
  public String get_TempDirectoryPath();
  /**
   * Must be a fully qualified directory path.
   */
  public void set_TempDirectoryPath(String tempDirectoryPath);

  /** The maximum number of parallel workers allowed for each TextSearch subsystem.*/
  public Integer get_MaximumPreprocessingWorkers();
  /**
   * Limit on workers per TextSearch subsystem.
   */
  public void set_MaximumPreprocessingWorkers(
      Integer maximumPreprocessingWorkers);

  /** The amount of time that must elapse before an idle TextSearch subsystem worker is terminated. The value is in second. */
  public Integer get_PreprocessingWorkerIdleTimeout();
  /**
   * Value is in seconds before an idle worker is terminated.
   */
  public void set_PreprocessingWorkerIdleTimeout(
      Integer preprocessingWorkerIdleTimeout);

  /** The maximum size of the TextSearch subsystem queue, which retains information on content to be extracted and indexed.*/
  public Integer get_MaximumPreprocessingQueueSize();
  /**
   * Queue size limit for content waiting to be extracted and indexed.
   */
  public void set_MaximumPreprocessingQueueSize(
      Integer maximumPreprocessingQueueSize);
  
  /** Indicates whether caching of Elasticsearch query results is enabled. */

  public Boolean get_ElasticSearchQueryCacheEnabled();
  /**
   * The three settings that follow only matter when caching is enabled.
   */
  public void set_ElasticSearchQueryCacheEnabled(Boolean enableElasticSearchQueryCache);
  
  /** Maximum Total hits in Elastic Search in a query. */

  public Integer get_ElasticSearchQueryCacheMaximumHits();
  /**
   * Cap on total hits kept for a cached query.
   */
  public void set_ElasticSearchQueryCacheMaximumHits(Integer queryMaxHits);
  
  /** Indicates whether the cached Elastic Search hits are expanded. */
  public Boolean get_ElasticSearchQueryCacheExpandHits();  
  /**
   * Chooses whether cached hits are expanded.
   */
  public void set_ElasticSearchQueryCacheExpandHits(Boolean expandElasticSearchHits);
  
  
  /** The time to live of cached Elastic Search query results. */
  public Integer get_ElasticSearchQueryCacheTTL();
  /**
   * Time to live of cached query results; the unit is not stated here.
   */
  public void set_ElasticSearchQueryCacheTTL(Integer queryTimeToLive);
  
}
