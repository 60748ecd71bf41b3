package com.fentanix.api.admin;

/**
 * Defines the properties of an interface representing a IBM Content Platform
 * Engine Plug-ins Centera Fixed Content Device.
 *
 */
public interface CenteraFixedContentDevice extends FixedContentDevice
{
   /**
    * Get "_PoolAddress" property.
    * The address of the underlying Centera device.
    */
	String get_PoolAddress();

   /**
    * Set "_PoolAddress" property.
    * Sets the address of the underlying Centera device.
    */
	void set_PoolAddress(String poolAddress);

   /**
    * Get "_ConcurrentReaders" property.
    * Maximum number of threads that can retrieve content from the device.
    */
	Integer get_ConcurrentReaders();

   /**
    * Set "_ConcurrentReaders" property.
    * Sets the maximum number of threads that can retrieve content from the
    * device.
    */
	void set_ConcurrentReaders(Integer concurrentReaders);

   /**
    * Get "_MaxReaderSemaphoreWaitTime" property.
    * The number of milliseconds to wait for available reader threads before
    * returning an error. This does not place a time limit on the amount of time
    * that the content transfer thread can be active after it begins uploading
    * or reading the content.
    */
	Integer get_MaxReaderSemaphoreWaitTime();

   /**
    * Set "_MaxReaderSemaphoreWaitTime" property.
    * Sets the number of milliseconds to wait for available reader threads
    * before returning an error.
    */
	void set_MaxReaderSemaphoreWaitTime(Integer maxReaderSemaphoreWaitTime);

   /**
    * Get "_DefaultRetentionPassThrough" property.
    * Specifies whether to accept only Centera-assigned retention option (true)
    * or an application-defined one (false) when creating objects.
    */
	Boolean get_DefaultRetentionPassThrough();

   /**
    * Set "_DefaultRetentionPassThrough" property.
    * Specifies whether to accept only Centera-assigned retention option (true)
    * or an application-defined one (false) when creating objects.
    */
	void set_DefaultRetentionPassThrough(
			Boolean defaultRetentionPassThrough);

   /**
    * Get "_NeverDeleteClipsOrContent" property.
    * Specifies whether to delete all clips and their content when deleting
    * a Centera storage area. If disabled, these objects are only marked
    * deleted.
    */
	Boolean get_NeverDeleteClipsOrContent();

   /**
    * Set "_NeverDeleteClipsOrContent" property.
    * Sets whether to delete all clips and their content when deleting a
    * Centera storage area.
    */
	void set_NeverDeleteClipsOrContent(
			Boolean neverDeleteClipsOrContent);

   /**
    * Get "_BlobWriteCollisionsAvoidanceFlag" property.
    * This setting is analogous to the CentBlobWriteCollisionsAvoidanceFlag
    * configuration parameter.
    */
	Integer get_BlobWriteCollisionsAvoidanceFlag();

   /**
    * Set "_BlobWriteCollisionsAvoidanceFlag" property.
    * Sets the collision avoidance setting.
    */
	void set_BlobWriteCollisionsAvoidanceFlag(
			Integer blobWriteCollisionsAvoidanceFlag);

   /**
    * Get "_BlobReadAheadSize" property.
    * This setting sets the CentBlobReadAheadSize configuration parameter.
    */
	Integer get_BlobReadAheadSize();

   /**
    * Set "_BlobReadAheadSize" property.
    * Sets the CentBlobReadAheadSize configuration parameter.
    */
	void set_BlobReadAheadSize(Integer blobReadAheadSize);

   /**
    * Get "_EmbeddedDataThreshold" property.
    * This setting is analogous to the CentEmbeddedDataThreshold configuration
    * parameter. A value of zero indicates that embedded data is not used.
    */
	Integer get_EmbeddedDataThreshold();

   /**
    * Set "_EmbeddedDataThreshold" property.
    * Sets the CentEmbeddedDataThreshold configuration parameter. A value of
    * zero indicates that embedded data is not used.
    */
	void set_EmbeddedDataThreshold(Integer embeddedDataThreshold);

   /**
    * Get "_AuditedDeletePrefix" property.
    * This setting is analogous to the CentAuditedDeletePrefix configuration
    * parameter.
    */
	String get_AuditedDeletePrefix();

   /**
    * Set "_AuditedDeletePrefix" property.
    * Sets the CentAuditedDeletePrefix configuration parameter.
    */
	void set_AuditedDeletePrefix(String auditedDeletePrefix);

   /**
    * Get "_FPPoolBufferSize" property.
    * This setting is analogous to the FP_POOL_BUFSIZE configuration parameter.
    */
	Integer get_FPPoolBufferSize();

   /**
    * Set "_FPPoolBufferSize" property.
    * Sets the FP_POOL_BUFSIZE configuration parameter.
    */
	void set_FPPoolBufferSize(Integer fPPoolBufferSize);

   /**
    * Get "_FPPoolTimeout" property.
    * This setting is analogous to the FP_POOL_TIMEOUT configuration parameter.
    */
	Integer get_FPPoolTimeout();

   /**
    * Set "_FPPoolTimeout" property.
    * Sets the FP_POOL_TIMEOUT configuration parameter.
    */
	void set_FPPoolTimeout(Integer fPPoolTimeout);

   /**
    * Get "_FPPoolEnableMulticlusterFailover" property.
    * This setting is analogous to the FP_POOL_ENABLE_MULTICLUSTER_FAILOVER
    * configuration parameter.
    */
	Boolean get_FPPoolEnableMulticlusterFailover();

   /**
    * Set "_FPPoolEnableMulticlusterFailover" property.
    * Sets the  FP_POOL_ENABLE_MULTICLUSTER_FAILOVER configuration parameter.
    */
	void set_FPPoolEnableMulticlusterFailover(
			Boolean fPPoolEnableMulticlusterFailover);

   /**
    * Get "_FPPoolDefaultCollisionAvoidance" property.
    * This setting is analogous to the FP_POOL_DEFAULT_COLLISION_AVOIDANCE
    * configuration parameter.
    */
	Boolean get_FPPoolDefaultCollisionAvoidance();

   /**
    * Set "_FPPoolDefaultCollisionAvoidance" property.
    * Sets the FP_POOL_DEFAULT_COLLISION_AVOIDANCE configuration parameter.
    */
	void set_FPPoolDefaultCollisionAvoidance(
			Boolean fPPoolDefaultCollisionAvoidance);

   /**
    * Get "_FPPoolPrefetchSize" property.
    * This setting is analogous to the FP_POOL_PREFETCH_SIZE configuration
    * parameter.
    */
	Integer get_FPPoolPrefetchSize();

   /**
    * Set "_FPPoolPrefetchSize" property.
    * Sets the FP_POOL_PREFETCH_SIZE configuration parameter.
    */
	void set_FPPoolPrefetchSize(Integer fPPoolPrefetchSize);

   /**
    * Get "_FPPoolMaxConnections" property.
    * This setting is analogous to the FP_POOL_MAX_CONNECTIONS configuration
    * parameter.
    */
	Integer get_FPPoolMaxConnections();

   /**
    * Set "_FPPoolMaxConnections" property.
    * Sets the FP_POOL_MAX_CONNECTIONS configuration parameter.
    */
	void set_FPPoolMaxConnections(Integer fPPoolMaxConnections);

   /**
    * Get "_FPPoolRetryCount" property.
    * This setting is analogous to the FP_POOL_RETRY_COUNT configuration
    * parameter.
    */
	Integer get_FPPoolRetryCount();

   /**
    * Set "_FPPoolRetryCount" property.
    * Sets the FP_POOL_RETRY_COUNT configuration parameter.
    */
	void set_FPPoolRetryCount(Integer fPPoolRetryCount);

   /**
    * Get "_FPPoolRetrySleep" property.
    * This setting is analogous to the FP_POOL_RETRY_SLEEP configuration
    * parameter.
    */
	Integer get_FPPoolRetrySleep();

   /**
    * Set "_FPPoolRetrySleep" property.
    * Sets the FP_POOL_RETRY_SLEEP configuration parameter.
    */
	void set_FPPoolRetrySleep(Integer fPPoolRetrySleep);

   /**
    * Get "_FPPoolClusterNonAvailTime" property.
    * This setting is analogous to the FP_POOL_CLUSTER_NONAVAIL_TIME
    * configuration parameter.
    */
	Integer get_FPPoolClusterNonAvailTime();

   /**
    * Set "_FPPoolClusterNonAvailTime" property.
    * Sets the FP_POOL_CLUSTER_NONAVAIL_TIME configuration parameter.
    */
	void set_FPPoolClusterNonAvailTime(
			Integer fPPoolClusterNonAvailTime);

   /**
    * Get "_FPOpenStrategy" property.
    * This setting is analogous to the FP_OPEN_STRATEGY configuration parameter.
    */
	Integer get_FPOpenStrategy();

   /**
    * Set "_FPOpenStrategy" property.
    * Sets the FP_OPEN_STRATEGY configuration parameter.
    */
	void set_FPOpenStrategy(Integer fPOpenStrategy);

   /**
    * Get "_FPPoolMulticlusterReadStrategy" property.
    * This setting is analogous to the FP_POOL_MULTICLUSTER_READ_STRATEGY
    * configuration parameter.
    */
	Integer get_FPPoolMulticlusterReadStrategy();

   /**
    * Set "_FPPoolMulticlusterReadStrategy" property.
    * Sets the FP_POOL_MULTICLUSTER_READ_STRATEGY configuration parameter.
    */
	void set_FPPoolMulticlusterReadStrategy(
			Integer fPPoolMulticlusterReadStrategy);

   /**
    * Get "_FPPoolMulticlusterWriteStrategy" property.
    * This setting is analogous to the FP_POOL_MULTICLUSTER_WRITE_STRATEGY
    * configuration parameter.
    */
	Integer get_FPPoolMulticlusterWriteStrategy();

   /**
    * Set "_FPPoolMulticlusterWriteStrategy" property.
    * Sets the FP_POOL_MULTICLUSTER_WRITE_STRATEGY configuration parameter.
    */
	void set_FPPoolMulticlusterWriteStrategy(
			Integer fPPoolMulticlusterWriteStrategy);

   /**
    * Get "_FPPoolMulticlusterDeleteStrategy" property.
    * This setting is analogous to the FP_POOL_MULTICLUSTER_DELETE_STRATEGY
    * configuration parameter.
    */
	Integer get_FPPoolMulticlusterDeleteStrategy();

   /**
    * Set "_FPPoolMulticlusterDeleteStrategy" property.
    * Sets the FP_POOL_MULTICLUSTER_DELETE_STRATEGY configuration parameter.
    */
	void set_FPPoolMulticlusterDeleteStrategy(
			Integer fPPoolMulticlusterDeleteStrategy);

   /**
    * Get "_FPPoolMulticlusterExistsStrategy" property.
    * This setting is analogous to the FP_POOL_MULTICLUSTER_EXISTS_STRATEGY
    * configuration parameter.
    */
	Integer get_FPPoolMulticlusterExistsStrategy();

   /**
    * Set "_FPPoolMulticlusterExistsStrategy" property.
    * Sets the FP_POOL_MULTICLUSTER_EXISTS_STRATEGY configuration parameter.
    */
	void set_FPPoolMulticlusterExistsStrategy(
			Integer fPPoolMulticlusterExistsStrategy);

   /**
    * Get "_FPPoolMulticlusterQueryStrategy" property.
    * This setting is analogous to the FP_POOL_MULTICLUSTER_QUERY_STRATEGY
    * configuration parameter.
    */
	Integer get_FPPoolMulticlusterQueryStrategy();

   /**
    * Set "_FPPoolMulticlusterQueryStrategy" property.
    * Sets the FP_POOL_MULTICLUSTER_QUERY_STRATEGY configuration parameter.
    */
	void set_FPPoolMulticlusterQueryStrategy(
			Integer fPPoolMulticlusterQueryStrategy);

   /**
    * Get "_FPLogEnabled" property.
    * This setting is analogous to the FP_LOG_ENABLED configuration parameter.
    */
	Boolean get_FPLogEnabled();

   /**
    * Set "_FPLogEnabled" property.
    * Sets the FP_LOG_ENABLED configuration parameter.
    */
	void set_FPLogEnabled(Boolean fPLogEnabled);

   /**
    * Get "_FPLogConfigFile" property.
    * This setting is analogous to the FP_LOG_CONFIG_FILE configuration
    * parameter.
    */
	String get_FPLogConfigFile();

   /**
    * Set "_FPLogConfigFile" property.
    * Sets the FP_LOG_CONFIG_FILE configuration parameter.
    */
	void set_FPLogConfigFile(String fPLogConfigFile);
}
