package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.ConfigurationParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This class creates a single cached hashmap for the loaded configuration
 * (properties files) from the file system.
 *
 */
public class ConfigValueLookup
{
    public static final String DEFAULT_ENGINE_URL = "Engine";
    public static final String RETRY_INTERVAL = "RetryInterval";
    public static final String MAXIMUM_RETRY = "MaximumRetry";
    public static final String DB_RETRY_INTERVAL = "DBRetryInterval";
    public static final String DB_MAXIMUM_RETRY = "DBMaximumRetry";
    public static final String REMOTE_ENGINE_PATH = "RemoteEnginePath";
    public static final String LOCAL_CONTENT_PATH = "LocalContentPath";
    public static final String REMOTE_CONTENT_PATH = "RemoteContentPath";
    public static final String LOCAL_ENGINE_PATH = "LocalEnginePath";
    public static final String CHEETAH_BC_MODE = "CheetahBCMode";
    public static final String JAAS_CONFIGURATION_NAME = "JAASConfigurationName";
    public static final String JBOSS_JAAS_CONFIGURATION_NAME = "JBossJAASConfigurationName";
    public static final String EXPIRE_SESSION_INTERVAL = "ExpireSessionInterval";
    public static final String CMC_CD_BATCH_SIZE = "CmcCdBatchSize";
    public static final String FORCE_FORWARD_ONLY_RESULT = "ForceForwardOnlyResultSetType";

    public static final String USE_LOCAL_AUTHENTICATION = "com.fentanix.api.useLocalAuthentication";
    public static final String ACCESS_MANAGER_CACHE_SIZE = "com.fentanix.engine.accessManagerSize";
    public static final String SERVER_INSTANCE_NAME = "com.fentanix.gcd.ServerInstanceName";
    public static final String VIRTUAL_SERVER_NAME = "com.fentanix.gcd.VirtualServerName";
    public static final String DDL_TRACING = "com.fentanix.db.ddlTracing";
    /** Packages a CrossReleaseClassLoader loads from its own JAR: the API implementation */
    public static final String CRCL_DO_LOAD_DEFAULT = "com.fentanix.apiimpl";
    /** Packages a CrossReleaseClassLoader leaves to its parent: the API both releases share */
    public static final String CRCL_DONT_LOAD_DEFAULT = "com.fentanix.api,java,javax";
    public static final String ZOS_LOB_SEQUENCE_NAME = "com.fentanix.db.zOSLOBSequenceName";
    public static final String ZOS_CREATE_LOB_TABLESPACES = "com.fentanix.db.zOSCreateLOBTablespaces";
    public static final String ZOS_ENABLE_DEFAULT_TABLESPACE = "com.fentanix.db.zOSEnableDefaultTablespace";
    public static final String DISABLE_PROVIDER_CACHE = "com.fentanix.engine.security.DisableProviderCache";
    public static final String SECURITY_TRACE_EXCESSIVE = "com.fentanix.engine.security.TraceExcessive";
    public static final String ENABLE_REPLICATION = "com.fentanix.replication.EnableReplication";
    public static final String ENABLE_CIRCULAR = "com.fentanix.imex.EnableCircular";
    public static final String ALLOW_TOGGLE_IBM_TEXT_SEARCH_ENABLED = "com.fentanix.persist.allowToggleIBMTextSearchEnabled";
    public static final String MDCACHE_LOAD_WAIT = "com.fentanix.engine.metadatacache.LoadWaitTime";
    public static final String MAX_UPGRADER_TASKS = "com.fentanix.engine.upgrade.MaxUpgraderTasks";
    public static final String AUTO_UPGRADE_DISABLED = "com.fentanix.engine.upgrade.AutoUpgradeDisabled";
    public static final String UPGRADE_SPECIFIC_OBJECT_STORES = "com.fentanix.engine.upgrade.ObjectStores";
    public static final String DEFAULT_LOCALE = "com.fentanix.engine.init.DefaultLocale";
    public static final String SILENCE_LOCALE_WARNINGS = "com.fentanix.engine.init.SilenceLocaleWarnings";
    
    public static final String ENABLE_SUBJECT_CACHE = "com.fentanix.engine.security.EnableSubjectCache";
    public static final String SUBJECT_CACHE_TTL_SECONDS = "com.fentanix.engine.security.SubjectCacheTTLSeconds";
    public static final String WSI_DEFAULT_NAMESPACE_PERMITTED = "WSIDefaultNamespacePermitted";
    public static final String WSI_TYPE_ATTRIBUTE_REQUIRED = "WSITypeAttributeRequired";
    public static final String WSI_NEEDS_WSIHEADER = "com.fentanix.authentication.wsi.needsWSIHeader";
    
    public static final String WSI_DESER_SPILL_CUTOVER = "FileNet.WSI.SpillCutover";
    public static final String WSI_DESER_BUFSIZE = "FileNet.WSI.DeserializationBufferSize";
    public static final String WSI_HTTP_CHUNK_SIZE = "FileNet.WSI.HttpChunkSize";
    public static final String WSI_HTTP_FAULT_RESPONSE_CODE = "FileNet.WSI.HttpFaultResponseCode";
    public static final String WSI_HTTP_SUCCESS_RESPONSE_CODE = "FileNet.WSI.HttpSuccessResponseCode";
    public static final String WSI_STAX_XML_OUTPUT_FACTORY = "FileNet.WSI.stax.XMLOutputFactory";
    public static final String WSI_STAX_XML_INPUT_FACTORY = "FileNet.WSI.stax.XMLInputFactory";
    
    public static final String BUILD_VERSION = "BuildVersion";
    public static final String PRODUCT_VERSION = "ProductVersion";
    public static final String PRODUCT_NAME = "ProductName";

    public static final String TRACE_READER_CLASS = "TraceReaderClass";
    public static final String TRACE_OUTPUT_PROPERTIES = "TraceOutputProperties";
    public static final String TRACE_MAX_CHARS = "TraceMaxChars";
    public static final String TRACE_MAX_BYTES = "TraceMaxBytes";
    public static final String TRACE_BYTE_RADIX = "TraceByteRadix";
    public static final String SKIP_TLC = "skipTLC";
    public static final String MAX_ROLLING_FILE_SIZE  = "MaxRollingFileSize";
    public static final String MAX_ROLLING_FILE_BACKUPS = "MaxRollingFileBackups";
    public static final String MAX_MEMORY_BUFFER_SIZE = "MaxMemoryBufferSize";

    public static final String CONTENT_STITCH_SEMAPHORE_COUNT = "Content.StitchSemaphoreCount";
    public static final String CONTENT_STITCH_SEMAPHORE_DELAY = "Content.StitchSemaphoreDelay";
    public static final String CONTENT_DELETE_DELAY_SECONDS = "Content.DeleteDelaySeconds";
    public static final String CONTENT_DB_RETRY_INSERT_ATTEMPTS = "Content.DbRetryInsertAttempts";
    public static final String CONTENT_DB_RETRY_STITCH_ATTEMPTS = "Content.DbRetryStitchAttempts";
    public static final String CONTENT_DB_RETRY_WAIT = "Content.DbRetryWaitMilliSec";
    public static final String CONTENT_EXISTS_RETRY_ATTEMPTS = "Content.ExistsRetryAttempts";
    public static final String CONTENT_EXISTS_RETRY_WAIT = "Content.ExistsRetryWait";
    public static final String CONTENT_RENAME_FILE_RETRY_WAIT = "Content.RenameFileRetryWait";
    public static final String CONTENT_RETRIEVE_RETRY_WAIT = "Content.RetrievalRetryWait";
    public static final String CONTENT_UPLOAD_DELETE_BATCH_SIZE = "Content.UploadDeleteBatchSize";
    public static final String CONTENT_UPLOAD_DELETE_WAIT_INTERVAL = "Content.UploadDeleteWaitIntervalMilliSec";
    public static final String CONTENT_UPLOAD_FILE_PER_CHUNK = "Content.UploadFilePerChunk";
    public static final String CONTENT_UPLOAD_STREAM_TTL = "Content.UploadStreamTTLMilliSec";
    public static final String CONTENT_UPLOAD_USE_DB_INPUT_STREAM = "Content.upload.useDBInputStream";
    public static final String CONTENT_DBSTREAM_INIT_WAIT = "Content.DbStreamInitWaitMilliSec";
    public static final String CONTENT_DBSTREAM_INIT_RETRIES = "Content.DbStreamInitRetries";
    public static final String CONTENT_DBSTREAM_USE_CHUNKS = "Content.DbStreamChunksEnabled";
    public static final String CONTENT_DBSTREAM_CHUNK_SIZE = "Content.DbStreamChunkSize";
    public static final String CONTENT_MAX_ELEMENTS_RETURNED_WITH_CONTENT = "Content.MaxElementsReturnedWithContent";
    public static final String CONTENT_STATE_CLEANUP_INTERVAL_SECONDS = "Content.StateCleanupIntervalSeconds";
    public static final String CONTENT_GET_CONTENT_STATE_IDLE_TTL = "Content.GetContentStateIdleTTLSeconds";
    public static final String CONTENT_PUT_CONTENT_STATE_IDLE_TTL = "Content.PutContentStateIdleTTLSeconds";
    public static final String CONTENT_RUN_GC_ON_FILE_RENAME_FAILURE = "Content.RunGcOnFileRenameFailure";
    public static final String CONTENT_UPLOAD_FD_SYNC_FOR_DB_ENABLED = "Content.upload.FdSyncForDBEnabled";
    public static final boolean CONTENT_UPLOAD_FD_SYNC_FOR_DB_ENABLED_DEFAULT = false;
    public static final String CONTENT_UPLOAD_FD_SYNC_ENABLED = "Content.upload.FdSyncEnabled";
    public static final boolean CONTENT_UPLOAD_FD_SYNC_ENABLED_DEFAULT = true;
    public static final String CONTENT_STREAM_TTL = "Content.StreamTTLSeconds";
    public static final String CONTENT_STREAM_IDLE_TTL = "Content.StreamIdleTTLSeconds";
    public static final String CONTENT_AUDIT_CONTENT_QUEUE_DELETE = "Content.AuditContentQueueDelete";
    public static final String CONTENT_COMMIT_UPDATE_BEFORE_SELECT = "Content.CommitUpdateBeforeSelect";
    public static final String CONTENT_DB_CONNECT_ERROR_SLEEP = "Content.DbConnectErrorSleep";
    public static final String CONTENT_DISPATCH_NO_WORK_MAX_WAIT = "Content.DispatchNoworkMaxWait";
    public static final String CONTENT_DISPATCHER_RESOLVES_BATCHES = "Content.DispatcherResolvesBatches";
    public static final String CONTENT_FX_DEV_BACKOFF_DURATION = "Content.FxdevBackoffDuration";
    public static final String CONTENT_TEMP_LEASE_EXPIRATION = "Content.TempLeaseExpiration";
    public static final String CONTENT_USE_ADVANCED_QUEUE_MGMT = "Content.UseAdvancedQueueManagement";
    public static final String CONTENT_CONFIRM_DELETE_USING_SIGNATURE = "Content.ConfirmDeletedUsingSignature";
    public static final String CONTENT_CONFIRM_DELETE_FILES_PER_QUERY = "Content.ConfirmDeletedFilesPerQuery";
    public static final String CONTENT_FCP_POOL_IDLE_TIMEOUT = "Content.FcpPoolIdleTimeoutSeconds";
    public static final String CONTENT_FCP_POOL_PREF_SIZE = "Content.FcpPoolPreferredSize";
    public static final String CONTENT_FCP_POOL_MAX_IN_USE = "Content.FcpPoolMaxInUse";
    public static final String CONTENT_FCP_POOL_MAX_WAIT = "Content.FcpPoolMaxWaitSeconds";
    public static final String CONTENT_CENTERA_REGISTER_APPNAME = "Content.CenteraAppName";
    public static final String CONTENT_CENTERA_REGISTER_APPVERS = "Content.CenteraAppVers";
    public static final String CONTENT_IS_BACKOFF_ENABLED = "Content.ISBackoffEnabled";
    public static final String CONTENT_IS_SSI_CSM_POLLING_INTERVALS = "Content.ssi.CSMPollingIntervals";
    public static final String CONTENT_IICE_DELETE_PASS_THRU_ENABLED = "Content.IICEDeletePassThruEnabled";
    public static final String CONTENT_IICE_SESSION_POOL_ENABLED = "Content.IICESessionPoolEnabled";
    public static final String CONTENT_IICE_REMOTE_SESSION_POOL_ENABLED = "Content.IICERemoteSessionPoolEnabled";
    public static final String CONTENT_CMOD_WRITE_SEGMENTS_TO_FILE = "Content.CMODWriteSegmentsToFile";
    public static final String CONTENT_CMOD_WRITE_TO_FILE_LIMIT = "Content.CMODWriteToFileLimit";
    public static final String CONTENT_CMOD_SEGMENT_FILE_RETRY_ATTEMPTS = "Content.CMODSegmentFileRetryAttempts";
    public static final String CONTENT_CMOD_SEGMENT_FILE_RETRY_SLEEP = "Content.CMODSegmentFileSleepDuration";
    public static final String CONTENT_CMOD_SEEK_BUFFER_SIZE = "Content.CMODSeekBufferSize";
    public static final String CONTENT_CMOD_APPLET_DIRECTORY = "Content.CMODAppletDirectory";
    public static final String CONTENT_CMOD_TRACE_DIRECTORY = "Content.CMODTraceDirectory";
    public static final String CONTENT_CMOD_DISABLE_TESTPHASE_LOCKDOWN = "Content.CMODDisableTestPhaseLockdown";
    public static final String CONTENT_CMOD_ENABLE_ODFOLDER_CACHE = "Content.CMODEnableODFolderCache";
    public static final String CONTENT_TSM_TSMJAVAAPI_VERSION = "Content.TsmJavaApi";
    public static final String CONTENT_TSM_CLOSE_AFTER_RETRIEVAL = "Content.TsmCloseAfterRetrieval";
    public static final String CONTENT_TSM_MGMTCLASSCACHE_MAX_ENTRIES = "Content.TsmMgmtClassCacheMaxEntries";
    public static final String CONTENT_TSM_MGMTCLASSCACHE_TTL_SECONDS = "Content.TsmMgmtClassCacheTTLSeconds";
    public static final String CONTENT_TSM_LOG_FILES_DIRECTORY = "Content.TsmLogFilesDirectory";
    public static final String CONTENT_TSM_RETENTION_DELETE_GRACE_PERIOD = "Content.TsmRetentionDeleteGracePeriod";
    public static final String CONTENT_TSM_PCH_TRACK_THREADS = "Content.TsmPCHTrackThreads";
    public static final String CONTENT_TSM_DISABLE_PCH = "Content.TsmDisablePCH";
    public static final String CONTENT_TSM_REGEN_OPTION_FILES = "Content.TsmRegenerateOptionFiles";
    public static final String CONTENT_TSM_MAX_TAPE_READERS = "Content.TsmMaxTapeReaders";
    public static final String CONTENT_TSM_USE_INTERNAL_MOUNT_WAIT = "Content.TsmUseInternalMountWait";
    public static final String CONTENT_TSM_DONT_CLOSE_AFTER_TAPE_READ = "Content.TsmDontCloseAfterTapeRead";
    public static final String CONTENT_TSM_SEEK_BUFFER_SIZE = "Content.TsmSeekBufferSize";
    public static final String CONTENT_TSM_USE_MOUNT_WAIT = "Content.TsmUseMountWait";
    public static final String CONTENT_CFS_FED_DATABASE_JNDINAME = "Content.CFS.JNDINAME";
    public static final String CONTENT_CFS_FED_DATABASE_JNDINAMEXA = "Content.CFS.JNDINAMEXA";
    public static final String CONTENT_CFSIS_FORCE_UPDATE_OVERWRITE = "Content.CFSIS.ForceUpdateOverwrite";
    public static final String CONTENT_CACHE_TIME_CONSIDER_ABANDONED_NO_ACTIVITY = "Content.CacheNoActivityTime";
    public static final String CONTENT_CACHE_WAIT_FOR_MORE_PROGRESS = "Content.CacheWaitForMoreProgress";
    public static final String CONTENT_CACHE_TRANSFER_SIZE = "Content.CacheTransferSize";
    
    public static final String CBR_NONCE_CACHE_MAX_CAPACITY = "CBR.NonceCacheMaxCapacity";
    public static final String CBR_NONCE_CACHE_INITIAL_CAPACITY = "CBR.NonceCacheInitialCapacity";
    public static final String CBR_NONCE_CACHE_TIME_TO_LIVE_SECONDS = "CBR.NonceCacheTimeToLiveSeconds";
    public static final String CBR_TIMESTAMP_MAX_PRE_SKEW_SECONDS = "CBR.TimestampMaxPreSkewSeconds";
    public static final String CBR_TIMESTAMP_MAX_POST_SKEW_SECONDS = "CBR.TimestampMaxPostSkewSeconds";
    public static final String CBR_CONTENT_FETCH_SERVER_URL_OVERRIDE = "CBR.IdxContentFetchServerURL";
    
    public static final String USER_DIR = "user.dir";
    public static final String USER_HOME = "user.home";
    public static final String JAVA_HOME = "java.home";

    public static final String CONFIG_AUTO_REFRESH_ENABLED = "Config.AutoRefreshEnabled";
    public static final String CONFIG_AUTO_REFRESH_INTERVAL = "Config.AutoRefreshIntervalSeconds";

    public static final String FCLM_STACKING_HELPER_STANZA = "FCLMStackingHelperStanza";
    
    // The cache is a HashMap, If a given configuration value is found it
    // will be stored as it's string value, if the value was missing 'null'
    // will be stored.  Retrieving the null value would result in the
    // passed in default value being returned, but the cache will know the
    // value wasn't found.
    private static HashMap<String,String> cache = new HashMap<String,String>();
    
    private static final ClientConfig client = new ClientConfig();
    private static final Properties props = new Properties();
    
    private static boolean autoRefresh = false;
    private static final int DEFaULT_AUTO_REFRESH_SEC = 300;
    private static long autoRefreshInterval = DEFaULT_AUTO_REFRESH_SEC * 1000;
    private static long lastAutoRefreshCheck = System.currentTimeMillis();
    private static long lastAutoRefresh = 0;

    /**
     * Declared after the state above: BaseLogger's class initialization reads configuration
     * values, and may do so from here, before this field is set.
     */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(
            ConfigValueLookup.class, SubSystem.API);
    
    /**
     * Engine.properties, FileNet.properties, FileNetBuild.properties and CEMPBoot.properties are
     * merged in this order with putAll, so a key set in a later file replaces the same key from an
     * earlier one. CEMPBoot.properties therefore wins over FileNet.properties, which wins over
     * Engine.properties.
     */
    static
    {
        logger.info(
            "Configuration property file search order:\n    " + USER_DIR + " = "
                + System.getProperty(USER_DIR) + "\n    " + USER_HOME + " = "
                + System.getProperty(USER_HOME) + "\n    " + JAVA_HOME + " = "
                + System.getProperty(JAVA_HOME));

        // load the engine config file
        mergeProperties("Engine.properties");

        // load the standard config file
        mergeProperties("FileNet.properties");
        
        // load build properties, also searched relative to this class
        mergeProperties("FileNetBuild.properties", ConfigValueLookup.class);
        
        // load boot strap properties for CEMP framework
        mergeProperties("CEMPBoot.properties");
        
        // Auto refresh is read through getValue while autoRefresh is still false, so no refresh
        // can start during class initialization.
        autoRefresh = getValueAsBoolean(CONFIG_AUTO_REFRESH_ENABLED, false);
        if(autoRefresh){
        	int autoRefreshIntervalSeconds = getValueAsInt(CONFIG_AUTO_REFRESH_INTERVAL, DEFaULT_AUTO_REFRESH_SEC);
        	// The interval is kept in milliseconds. The default of 300 seconds gives 300000.
        	autoRefreshInterval = autoRefreshIntervalSeconds * 1000;
        }
    }
    
    public static int getValueAsInt(String name, int defaultValue )
    {
        String v = getValue(name, null);
        
        if (v == null)
        {
            return defaultValue;
        }
        
        int ret = defaultValue;
        try
        {
            // An overflowing or non-numeric value such as "3000000000" or "abc" falls back to
            // defaultValue.
            ret = (new Integer(v)).intValue();
        } 
        catch (NumberFormatException nfe)
        {
        }
        
        return ret;
    }
    
    public static long getValueAsLong(String name, long defaultValue )
    {
        String value = getValue(name, null);
        if (value == null)
        {
            return defaultValue;
        }
        long ret;
        try
        {
            // Unparsable or out-of-range text returns defaultValue.
            ret = Long.parseLong(value);
        } 
        catch (NumberFormatException nfe)
        {
            ret = defaultValue;
        }
        return ret;
    }


    public static boolean getValueAsBoolean(String name, boolean defaultValue )
    {
        String value = getValue(name, null);
        
        // if the value wasn't found, just return the default value
        if (value == null)
        {
            return defaultValue;
        }
        
        // trim any whitespace
        value = value.trim();
        
        // Matching is case-insensitive, so "TRUE" and "False" are accepted. Any other text, such
        // as "yes" or "1", yields defaultValue.
        if (value.equalsIgnoreCase("true"))
        {
            return true;
        }
        
        if (value.equalsIgnoreCase("false"))
        {
            return false;
        }
        
        // return the default value
        return defaultValue;
    }
    
    /**
     * Returns a copy of the cache.
     * 
     * @return a clone of the cache of name-value configuration value pairs
     */
    public static synchronized HashMap<String,String> getCachedValues()
    {
        // The clone is shallow. Entries holding null mark names that were looked up and not found.
        return (HashMap<String,String>)cache.clone();
    }
    
    /**
     * Use this method to access configuration values.  If the default value
     * isn't needed pass in <tt>null</tt>.  Looked up values are cached.
     * See lookupValue() for more lookup and processing details.
     * 
     * @param name the name of the configuration item
     * @param defaultValue the value returned if the configuration value was not found
     * @return the configuration value
     */
    public static synchronized String getValue(String name, String defaultValue)
    {
    	// The refresh check runs inside the synchronized getValue, so the reload and the cache
    	// eviction finish before this lookup reads the cache.
    	if(autoRefresh){
    		long curTime = System.currentTimeMillis();
    		// Refresh happens at most once per interval, counted from the last check rather than
    		// the last reload. A check that finds the file unchanged still resets the timer.
    		if((curTime - lastAutoRefreshCheck) > autoRefreshInterval){
    			lastAutoRefreshCheck = curTime;
    			refreshConfig();
    		}
    	}
    	
        // containsKey is used instead of a null test because a cached null means the name was
        // looked up and not found. That lookup is not repeated, and the caller's default is
        // returned.
        if (cache.containsKey(name))
        {
            String v = cache.get(name);
            return (v != null) ? v : defaultValue;
        }
        
        String v = lookupValue(name);
        // A miss is cached as null. A property added later to the system properties or to props is
        // not seen until the entry is removed by clearCache or a refresh.
        cache.put(name,v);
        
        if (logger != null && logger.isSummaryTraceEnabled()) {
            logger.traceSummary("Configuration for:" + name +
                " value:" + (v != null ? v : defaultValue) +    " applied");
        }

        return (v != null) ? v : defaultValue;
    }


    /**
     * allow a property to be set only if it isn't already set
     * @param key - the key for the property
     * @param value - the value of the property
     */
    public static synchronized void setValue( String key, String value )
    {
        // A null key or a null value is silently ignored.
        if( key != null & value != null )
        {
            // An existing value in props is never replaced, but the cache always takes the new
            // value. getValue then returns the new value, while lookupValue still returns the file
            // or system value.
            if( props.getProperty( key ) == null )
                props.setProperty( key, value );
            
            // Because the cache is consulted first, this value also hides a system property of the
            // same name from getValue.
            cache.put( key, value );
        }
    }
    
    /**
     * Purge the contents of the cache.
     */
    public static synchronized void clearCache()
    {
        cache.clear();
    }
    
    /**
     * Lookup the specific configuration value. It will look in the system
     * properties first, then in the loaded properties files.
     * 
     * @param name the name of the configuration item
     * @return the verbatim value as retrieved or null if not found
     */
    public static String lookupValue(String name)
    {
        return lookupValue(props, name);
    }
    
    private static synchronized void refreshConfig()
    {
    	// A null result means the file was not found, was not modified since the last reload, or
    	// failed to load. In each of those cases, settings, cache and props stay as they are.
    	Properties refreshedProps = ConfigValueLookup.refreshProperties("FileNet.properties");
    	if(null != refreshedProps){
    		String configProp = refreshedProps.getProperty(CONFIG_AUTO_REFRESH_ENABLED);
    		// Boolean.valueOf returns false for a missing or non-"true" value. A reloaded file
    		// without Config.AutoRefreshEnabled=true switches auto refresh off, and getValue then
    		// never checks again.
    		autoRefresh = Boolean.valueOf(configProp);
    		// When auto refresh is switched off, the new file contents are not merged and no cache
    		// entries are evicted.
    		if(false == autoRefresh){
    			return;
    		}else{
    			configProp = refreshedProps.getProperty(CONFIG_AUTO_REFRESH_INTERVAL);
    			if(null != configProp){
    				try{
    					int newIntervalSec = Integer.parseInt(configProp);
    					// An interval of 60 seconds gives 60000 ms. A missing or unparsable
    					// interval falls back to 300000.
    					autoRefreshInterval = newIntervalSec * 1000;
    				}catch(NumberFormatException e){
    					logger.traceDetail("Invalid value for: " + CONFIG_AUTO_REFRESH_INTERVAL + ".  Reverting to default seconds: " + DEFaULT_AUTO_REFRESH_SEC);
    					autoRefreshInterval = DEFaULT_AUTO_REFRESH_SEC * 1000;
    				}
    			}else{
    				autoRefreshInterval = DEFaULT_AUTO_REFRESH_SEC * 1000;
    			}
    		}
    		
	        // Only keys present in the reloaded file are evicted, so their next getValue looks
	        // them up again. Keys that were removed from the file keep their old cached and merged
	        // values.
	        Enumeration keys = refreshedProps.keys();
	        while(keys.hasMoreElements()){
	        	String propName = (String)keys.nextElement();
	        	cache.remove(propName);
	        	logger.traceDetail("ConfigValueLookup: refreshing property: " + propName);
	        }
	        
        	// putAll only adds and replaces keys, so keys loaded from the other files are kept.
        	props.putAll( refreshedProps );
    	}
        
    }

    /**
     * System properties always take precedence over file properties. Passing null for properties
     * searches the system properties alone, which initParameters relies on.
     */
    private static String lookupValue(Map properties, String name)
    {
        // first look for system properties
        String sysProp = System.getProperty(name);
        if (sysProp != null)
        {
            return sysProp;
        }

        // default to file system properties
        Object v = (properties == null) ? null : properties.get(name);

        if (v != null)
        {
            // toString is used because a Map can hold non-String values.
            return v.toString();
        }

        // return null, if the property isn't available
        return null;
    }

    /**
     * Initializes the client configuration parameters from the loaded
     * properties and applies the given parameters on top of them.  May only
     * be called once.
     *
     * @param parameters
     *            the initial configuration parameter settings, or null
     * @throws EngineRuntimeException if already initialized
     */
    public static void init( ConfigurationParameters parameters )
    {
        // The client monitor guards both the parameters and the initialized flag. initParameters
        // depends on being called while this monitor is held.
        synchronized( client )
        {
            // A second call always throws, even when the first call passed null parameters.
            if( client.initialized )
                throw new EngineRuntimeException( ExceptionCode.API_INITIALIZED );
         
            // If getParameter already built the parameters, they are reused here, and the given
            // parameters are applied on top of them.
            initParameters();
            
            if( parameters != null )
                client.parameters.setParameters( parameters );

            client.initialized = true;
        }
    }
    
    /**
     * Gets the parameter from the global configuration, which is built from
     * the System properties and the loaded properties files if needed. If the
     * value of an element is {@code null} or missing, the corresponding
     * parameter will not be loaded.
     * <p>
     * <b>Note: </b>Any of the parameters currently stored in the client
     * configuration can be overridden by using the API {@link #init(ConfigurationParameters)}.
     * 
     * @param parameter
     *            The parameter which would like to be looked up from the global
     *            configuration.
     * @return The value of the given parameter.
     * @throws EngineRuntimeException
     *             E_NULL_ARGUMENT is set when the parameter is {@code null}.
     */
    public static Object getParameter( ConfigurationParameter parameter )
    {
        if( parameter == null )
            throw new EngineRuntimeException( ExceptionCode.E_NULL_ARGUMENT, "parameter" );

        synchronized( client )
        {
            // Parameters are built on first use, even before init. Later refreshes of props never
            // rebuild them.
            initParameters();
        
            return client.parameters.getParameter( parameter );
        }
    }
    

    /**
     * This method is intended to initialize the client configuration if needed.
     * It parses the property information from the properties files. Each
     * parameter's property key is the same string as the parameter's string
     * value. This method is <b>not</b> synchronized on the client object.
     * Callers should synchronize themselves where appropriate.
     */
    private static void initParameters()
    {
        // Once built, the parameters are never reloaded from props or the system properties.
        if( client.parameters != null )
            return;
        
        // Put all the properties from the files into the ConfigurationParameters
        // object.
        final ConfigurationParameters parameters = new ConfigurationParameters();

        // props is a Properties object, so locking its monitor keeps it from changing while
        // loadMap copies it.
        synchronized( props )
        {
            // the loadMap method handles string to element conversions
            parameters.loadMap( props );
        }
        
        // Look up each parameter's string value among the system properties,
        // also trying the key in all lower case.
        final Map map = new HashMap();
        // System properties are loaded in a second loadMap after the file values, so they override
        // the file values for the same parameter.
        for(int i = 0; i < EnumValues.CONFIGURATION_PARAMETERS.length; i++) {
            final ConfigurationParameter parameter = 
                EnumValues.CONFIGURATION_PARAMETERS[i];
            final String key = parameter.getStringValue();
            String value = ConfigValueLookup.lookupValue(null, key);

            if (value == null) {
                // The lower-case key is tried only when the exact key has no system property. For
                // example, "Foo.Bar" falls back to "foo.bar".
                value = ConfigValueLookup.lookupValue(null, key.toLowerCase());
            }

            if (value != null) {
                map.put(parameter, value);
            }
        }

        // now put these into the ConfigurationParameters
        parameters.loadMap(map);
        client.parameters = parameters;
    }

    
    /**
     * Get the boolean value of a client-side configuration parameter, returning
     * the given default value if no value for the parameter was found.
     * 
     * @param parameter
     *            the parameter to get
     * @param defaultValue
     *            the value to return if no value for parameter was found
     * @return the parameter value, or defaultValue if not found
     */
    public static boolean getBoolean( ConfigurationParameter parameter, boolean defaultValue )
    {
        Object value = getParameter( parameter );
        // A missing value, or a value of another type such as a String, yields defaultValue.
        return ( value instanceof Boolean ) ? ((Boolean)value).booleanValue() : defaultValue;
    }
    
    /**
     * Get the boolean value of a configuration parameter, returning the
     * given default value if no value for the parameter was found.
     *
     * @param parameters the connection parameter settings
     * @param parameter the parameter to get
     * @param defaultValue the value to return if no value for parameter was found
     * @return the parameter value, or defaultValue if not found
     */
    public static boolean getBoolean( ConfigurationParameters parameters,
            ConfigurationParameter parameter, boolean defaultValue )
    {
        // parameters must not be null. Unlike getBooleanDefault, this method never falls back to
        // the client configuration.
        Object value = parameters.getParameter( parameter );
        return ( value instanceof Boolean ) ? ((Boolean) value).booleanValue()
                : defaultValue;
    }
    
    /**
     * Get the boolean value of a configuration parameter from the given
     * parameters, falling back to the client-side configuration and then to
     * the given default value if no value for the parameter was found.
     * 
     * @param parameters
     *            the connection parameter settings
     * @param parameter
     *            the parameter to get
     * @param defaultValue
     *            the value to return if no value for parameter was found
     * @return the parameter value, or defaultValue if not found
     */
    public static boolean getBooleanDefault(ConfigurationParameters parameters, ConfigurationParameter parameter, boolean defaultValue )
    {
        Object value = parameters.getParameter(parameter);
        // A value that is missing or not a Boolean in the given parameters is replaced by the
        // client configuration value. defaultValue is used only if neither holds a Boolean.
        if (!( value instanceof Boolean) ) {
            value = getParameter( parameter );
        }
        return ( value instanceof Boolean ) ? ((Boolean)value).booleanValue() : defaultValue;
    }
    
    public static int getInt( ConfigurationParameter parameter, int defaultValue )
    {
        Object value = getParameter( parameter );
        // Only an Integer counts. A Long stored for the parameter yields defaultValue.
        return ( value instanceof Integer ) ? ((Integer)value).intValue() : defaultValue;
    }

    public static int getInt( ConfigurationParameters parameters,
            ConfigurationParameter parameter, int defaultValue )
    {
        Object value = parameters.getParameter( parameter );
        return ( value instanceof Integer ) ? ((Integer) value).intValue()
                : defaultValue;
    }
    
    public static int getIntDefault( ConfigurationParameters parameters,
            ConfigurationParameter parameter, int defaultValue )
    {
        Object value = parameters.getParameter( parameter );
        // The client configuration is consulted only when the given parameters do not hold an
        // Integer.
        if( !( value instanceof Integer) )
            value = getParameter( parameter );
        return ( value instanceof Integer ) ? ((Integer)value).intValue() : defaultValue;
    }

    public static long getLong( ConfigurationParameter parameter, long defaultValue )
    {
        Object value = getParameter( parameter );
        // Only a Long counts. An Integer stored for the parameter yields defaultValue.
        return ( value instanceof Long ) ? ((Long)value).longValue() : defaultValue;
    }

    public static long getLong( ConfigurationParameters parameters,
            ConfigurationParameter parameter, long defaultValue )
    {
        Object value = parameters.getParameter( parameter );
        return ( value instanceof Long ) ? ((Long) value).longValue()
                : defaultValue;
    }
    
    public static long getLongDefault( ConfigurationParameters parameters,
            ConfigurationParameter parameter, long defaultValue )
    {
        Object value = parameters.getParameter( parameter );
        // The client configuration is consulted only when the given parameters do not hold a Long.
        if( !( value instanceof Long ) )
            value = getParameter( parameter );
        return ( value instanceof Long ) ? ((Long)value).longValue() : defaultValue;
    }

    
    private static void mergeProperties(String basename)
    {
        // A file that cannot be found or read adds nothing, because loadProperties returns an
        // empty Properties.
        props.putAll(loadProperties(basename,null));
    }
    
    /**
     * loadingClass lets a resource be found relative to the caller when it is not visible to this
     * class's classloader.
     */
    public static void mergeProperties(String basename, Class loadingClass)
    {
        props.putAll(loadProperties(basename,loadingClass));
    }
    
    private static Properties loadProperties(String basename, Class loadingClass)
    {
        Properties properties = new Properties();
    

        try {
            // Only the first readable file is used, in the order user.dir, user.home, java.home.
            // Files of the same name in later directories are never merged in.
            File curdir = new File(System.getProperty(USER_DIR), basename);
            File homedir = new File(System.getProperty(USER_HOME), basename);
            File javadir = new File(System.getProperty(JAVA_HOME), basename);

            if (curdir.canRead()) {
                logger.info("Loading configuration file: " + curdir);
                properties.load(new FileInputStream(curdir));
            } else if (homedir.canRead()) {
                logger.info("Loading configuration file: " + homedir);
                properties.load(new FileInputStream(homedir));
            } else if (javadir.canRead()) {
                logger.info("Loading configuration file: " + javadir);
                properties.load(new FileInputStream(javadir));
            } else {
                // fall back to a classpath resource, first through this class's
                // classloader, then through the loading class
                InputStream is = ConfigValueLookup.class.getClassLoader().getResourceAsStream(basename);
                if (is==null && loadingClass != null) {
                    is =loadingClass.getResourceAsStream(basename);
                }
                if (is != null) {
                    logger.info("Loading configuration resource: " + basename);
                    properties.load(is);
                }
            }
        } catch (Throwable t) {
            final String c = loadingClass == null ?
                    "" : (" (" + loadingClass.getName() + ")");
            logger.error("Error reading properties file: " + basename + c, t);
        }
        return properties;
    }
    
    private static Properties refreshProperties(String basename)
    {
        Properties properties = null;
        try {
            File propertyFile = null;
            
        	// This search order matches loadProperties, so the refresh reads the same file that
        	// the initial load would pick from disk. A classpath resource is never refreshed.
        	File curdir = new File(System.getProperty(USER_DIR), basename);
            File homedir = new File(System.getProperty(USER_HOME), basename);
            File javadir = new File(System.getProperty(JAVA_HOME), basename);

            if (curdir.canRead()) {
            	propertyFile = curdir;
            } else if (homedir.canRead()) {
            	propertyFile = homedir;
            } else if (javadir.canRead()) {
            	propertyFile = javadir;
            }
            
            if(null != propertyFile){
            	 long lastModifiedTime = propertyFile.lastModified();
            	 // lastAutoRefresh starts at 0, so the first refresh check reloads an existing
            	 // file even if it has not changed since startup. If a different file is picked
            	 // later that is older than the last reload, it is not reloaded.
            	 if(lastModifiedTime > lastAutoRefresh){
            		 lastAutoRefresh = lastModifiedTime;
            		 logger.info("Re-Loading configuration file: " + propertyFile.getAbsolutePath());
                     properties = new Properties();
                     properties.load(new FileInputStream(propertyFile));
            	 }
            }
            
        } catch (Throwable t) {
            logger.error("Error reading properties file: " + basename, t);
            // On failure, null is returned, and refreshConfig treats this the same as an unchanged
            // file.
            properties = null;
        }
        return properties;
    }
    
    /**
     * Both fields are read and written only while the instance's own monitor is held.
     */
    private static final class ClientConfig
    {
        /** The runtime configuration parameters object. */
        ConfigurationParameters parameters = null;
        
        /** Whether the API has been initialized. */
        boolean initialized = false;
    }
    
    // ////////////////////////////////////////////////////////////////////////
    // BEGIN: ClassNotFoundException Safe Replacement Routines

    static Class class$(final String className) 
    {
        Class clazz;
        try
        {
            // The checked ClassNotFoundException is turned into a NoClassDefFoundError, with the
            // original kept as its cause.
            clazz = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            Throwable error = new NoClassDefFoundError();
            error.initCause(e);
            // The method never returns normally, so the throw keyword only satisfies the
            // compiler's flow analysis.
            throw sneakyThrow(error);
        }

        return clazz;
    }

    /**
     * This is simply a hack to be able to fool javac into letting us throw any kind of Exception
     * or Error without declaring it in a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of erasure, the cast to T is not checked at run time. Any Throwable is thrown
        // unchanged, without being declared.
        throw (T) thrown;
    }

    // END: ClassNotFoundException Safe Replacement Routines
    // ////////////////////////////////////////////////////////////////////////
}
