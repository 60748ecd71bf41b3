/*
 * Groups content-subsystem tuning into get/set pairs of boxed values: queue dispatch and worker
 * threads, upload and inline retrieval sizes, temp directory and lease, batch sizes for expired
 * and resolution work, retry counts, a file-name cache size, and cleanup intervals with lifetimes
 * for abandoned file and database content. No property here is read-only.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 *This interface specifies the servers content configuration.  Content is
 * defined as data associated with a document.  This data may be stored in
 * a database or on a file system.
 */
public interface ContentConfiguration extends SubsystemConfiguration, DependentObject
{
	Integer get_DispatcherWaitInterval();

	void set_DispatcherWaitInterval(Integer DispatcherWaitInterval);

	Integer get_ContentQueueMaxWorkerThreads();

	void set_ContentQueueMaxWorkerThreads(Integer ContentQueueMaxWorkerThreads);

	Integer get_DatabaseContentUploadBufferSize();

	void set_DatabaseContentUploadBufferSize(Integer DatabaseContentUploadBufferSize);

	Integer get_InlineContentRetrievalLimit();

	void set_InlineContentRetrievalLimit(Integer InlineContentRetrievalLimit);

	String get_ContentTempDirectoryRoot();

	void set_ContentTempDirectoryRoot(String ContentTempDirectoryRoot);

	Integer get_LeaseDuration();

	void set_LeaseDuration(Integer LeaseDuration);

	Integer get_ExpiredBatchSelectionSize();

	void set_ExpiredBatchSelectionSize(Integer ExpiredBatchSelectionSize);

	Integer get_MaxInMemoryQueueItems();

	void set_MaxInMemoryQueueItems(Integer MaxInMemoryQueueItems);

	/**
	 * Retry attempts are split three ways: roll-forward batches, retrievals and file renames.
	 */
	Integer get_RollFwdBatchRetryAttempts();

	void set_RollFwdBatchRetryAttempts(Integer RollFwdBatchRetryAttempts);

	/**
	 * Resolution work has both a maximum batch size and a separate partial chunk size.
	 */
	Integer get_MaxResolutionBatchSize();

	void set_MaxResolutionBatchSize(Integer MaxResolutionBatchSize);

	Integer get_PartialResolutionChunkSize();

	void set_PartialResolutionChunkSize(Integer PartialResolutionChunkSize);

	Integer get_RetrievalRetryAttempts();

	void set_RetrievalRetryAttempts(Integer RetrievalRetryAttempts);

	Integer get_RenameFileRetryAttempts();

	void set_RenameFileRetryAttempts(Integer RenameFileRetryAttempts);

	Integer get_InboundFileNameCacheMaxEntries();

	void set_InboundFileNameCacheMaxEntries(Integer InboundFileNameCacheMaxEntries);

	/**
	 * Cleanup comes in two parallel pairs, an interval and a lifetime for temp file content and
	 * the same for database content.
	 */
	Integer get_AbandonedContentCleanupInterval();

	void set_AbandonedContentCleanupInterval(Integer AbandonedContentCleanupInterval);

	Integer get_TempFileLifetime();

	void set_TempFileLifetime(Integer TempFileLifetime);

	Integer get_AbandonedDBContentCleanupInterval();

	void set_AbandonedDBContentCleanupInterval(Integer AbandonedDBContentCleanupInterval);

	Integer get_TempDBContentLifetime();

	void set_TempDBContentLifetime(Integer TempDBContentLifetime);
}
