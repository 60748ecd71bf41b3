package com.fentanix.apiimpl.smm;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.pch.Accumulator;
import com.fentanix.pch.Container;
import com.fentanix.pch.Duration;
import com.fentanix.pch.Event;
import com.fentanix.pch.Listener;
import com.fentanix.pch.Meter;
import com.fentanix.pch.PCHeventClass;
import com.fentanix.pch.defaultCallable;

public class PCH
{

    // ////////////////////////////////////////////////////////////////////////
    // Counter names

    // Server-relative counters
    private static final String ServerBased = "Server Based Counters";

    // Tenant-relative counters
    private static final String TenantBased = "Tenant Based Counters";

    // RPC method names
    // Method Counter Names
    public static final String ExecuteChanges = "ExecuteChanges";
    public static final String ExecuteSearch = "ExecuteSearch";
    public static final String GetObjects = "GetObjects";
    public static final String GetSearchMetadata = "GetSearchMetadata";

    public static final String Requests = "Requests";
    public static final String RequestsFailed = "Requests Failed";
    public static final String RequestsInProgress = "Requests In Progress";
    public static final String Duration = "Duration";

    // C2P
    public static final String Loads = "Loads";
    public static final String Inserts = "Inserts";
    public static final String Updates = "Updates";
    public static final String Deletes = "Deletes";
    public static final String Moves = "Moves";

    // ////////////////////////////////////////////////////////////////////////
    // System resource names
    // System categories
    public static final String RequestForwarding = "Request Forwarding";
    public static final String OutgoingRequestsForwarded = "Outgoing Requests Forwarded";
    public static final String IncomingForwardedRequests = "Incoming Forwarded Requests";
    public static final String OutgoingRequestForwardingFailures = "Outgoing Request Forwarding Failures";

    // Generic Queue Counter prefixes
    public static final String QueueItemProcessing = "Queue Item Processing";
    public static final String PublishRequestProcessing = "Publish Request Processing";

    // Generic Queue Process counter suffixes
    public static final String ProcessingAttempts = "Attempts";
    public static final String ProcessingAttemptsFailed = "Attempts Failed";

    // Generic cache event prefixes
    public static final String FolderCache = "Folder Cache";
    public static final String SecurityDescriptorCache = "Security Descriptor Cache";
    public static final String SecurityProxyCache = "Security Proxy Cache";
    public static final String MarkingSetCache = "Marking Set Cache";

    // Generic Cache event suffixes,
    public static final String CacheAttemptCount = "Cache Attempt Count";
    public static final String CacheHitCount = "Cache Hit Count";
    public static final String CacheMissCount = "Cache Miss Count";
    public static final String CacheFlushCount = "Cache Flush Count";
    public static final String CacheEntries = "Cache Entries";
    public static final String CacheReapLastSize = "Cache Reap Last Size";
    public static final String CacheReapLastTime = "Cache Reap Last Time";
    public static final String CacheReapTotalTime = "Cache Reap Total Time";
    public static final String CacheReapTotalCount = "Cache Reap Total Count";

    // Event category names
    public static final String Document = "Document";
    public static final String ContentElement = "ContentElement";
    public static final String ClassDescription = "ClassDescription";
    public static final String PropertyDescription = "PropertyDescription";
    public static final String ObjectRetrieval = "Independent Object Retrieval";
    public static final String RCR = "RCR";
    public static final String Others = "Others";

    // Publishor names
    public static final String QueueItems = "Queue Items";
    public static final String PublishRequests = "Publish Requests";

    // Publishor event suffixes
    public static final String ItemsInserted = "Items Inserted";
    public static final String ItemsProcessed = "Items Processed";
    public static final String ItemsSucceeded = "Items Process-Succeeded";
    public static final String ItemsFailed = "Items Process-Failed";
    public static final String ItemsPoison = "Items Poison";

    // Event Subscriber events
    public static final String SynchronousEventsFired = "Synchronous Events Fired";
    public static final String AsynchronousEventsFired = "Asynchronous Events Fired";
    public static final String DocumentClassificationsRequested = "Document Classifications Requested";

    // ////////////////////////////////////////////////////////////////////////
    // Search method names
    // Tags
    public static final String AdHocQuery = "Ad Hoc Query";

    // Queries Instrumented
    public static final String Queries = "Queries";
    public static final String QuereriesInProgress = "Queries In Progress";
    public static final String QueryContinuations = "Query Continuations";
    public static final String QueryResultRows = "Query Result Rows";

    // ////////////////////////////////////////////////////////////////////////
    // Indexer names and terms
    // Generic Indexer Counter Names
    public static final String CBRDispatcher = "CBR Dispatcher";
    public static final String DispatchBatch = "Dispatch Batch";

    public static final String CBRExecutor = "CBR Executor";
    /**
     * This constant holds the same text as BatchSize, so both names refer to the same counter.
     */
    public static final String ExecuteBatch = "Batch Size";

    public static final String CBRExecutorForVerity = "CBR Executor for Verity";
    public static final String InsertBatch = "Insert Batch";
    public static final String DeleteBatch = "Delete Batch";
    public static final String VerityIndexBatch = "Verity Index Batch";
    public static final String VerityDeleteBatch = "Verity Delete Batch";
    public static final String IndexOptimization = "Index Optimization";
    public static final String VeritySkipped = "Skipped by Verity";
    public static final String VerityRetry = "Varity Failed Must be Retried";
    public static final String VerityNoRetry = "Varity Failed No Retry";

    public static final String IndexJob = "Index Job";
    public static final String JobExecution = "Job Execution";
    public static final String CreateUpdateRequests = "Create/Update requests submitted";
    public static final String DeleteRequests = "Delete requests submitted";
    public static final String IndexRequestor = "Index Requestor";

    // Indexing event names
    public static final String DocCreatedUpdate = "Create/update Requests Submitted";
    public static final String DocDelete = "Delete Requests Submitted";

    public static final String Items = "Items";
    public static final String BatchDuration = "Batch Duration";
    public static final String BatchSize = "Batch Size";
    public static final String BatchItems = "Batch Items";
    public static final String BatchItemDuration = "Batch Item Duration";

    // ////////////////////////////////////////////////////////////////////////
    // Changes

    public static final String Changes = "Changes";
    public static final String ChangesSucceeded = "Changes Succeeded";
    public static final String ChangesFailed = "Changes Failed";
    public static final String ChangesInProgress = "Changes In Progress";

    public static final String RepositoryObjects = "Repository Objects";
    public static final String ObjectsCreated = "Objects Created";
    public static final String ObjectsDeleted = "Objects Deleted";
    public static final String ObjectsUpdated = "Objects Updated";
    public static final String ObjectsLoaded = "Objects Loaded";

    // Enumerations
    public static final String Enumerations = "Enumerations";
    public static final String EnumerationContinuations = "Enumeration Continuations";

    // ////////////////////////////////////////////////////////////////////////
    // Database

    // Categories
    public static final String Database = "Database";
    public static final String DBCallsForUnIdentifiedOS = "DB Calls For Unindentified ObjectStore";
    public static final String Batches = "Batches";
    public static final String OtherStatements = "Other Statements";

    // ////////////////////////////////////////////////////////////////////////
    // Security Provider

    public static final String SecurityProvider = "SecurityProvider";

    // Categories
    public static final String DirectoryServer = "DirectoryServer";

    // Events
    public static final String FindGroups = "FindGroups";
    public static final String FindUsers = "FindUsers";
    public static final String GetAllRealms = "GetAllRealms";
    public static final String GetRealm = "GetRealm";
    public static final String GetRealmByPrincipalId = "GetRealmByPrincipalId";
    public static final String GetGroup = "GetGroup";
    public static final String GetUser = "GetUser";
    public static final String GetPrincipalById = "GetPrincipalById";
    public static final String GetPrincipalName = "GetPrincipalName";
    public static final String GetPrincipalProperty = "GetPrincipalProperty";
    public static final String GetSecurityId = "GetSecurityId";
    public static final String GetSecurityIdList = "GetSecurityIdList";
    public static final String GetRealmDistinguishedName = "GetRealmDistinguishedName";
    public static final String GetUserByName = "GetUserByName";
    public static final String GetGroupByName = "GetGroupByName";
    public static final String GetUserBySid = "GetUserBySid";
    public static final String GetGroupBySid = "GetGroupBySid";
    public static final String SearchUsers = "SearchUsers";
    public static final String SearchGroups = "SearchGroups";

    public static final String SecurityProviderCache = "SecurityProviderCache";
    public static final String PrincipalToSidListCache = "Principal To SidList Cache";
    public static final String PrincipalNameToSidCache = "Principal Name To Sid Cache";
    public static final String SidToSecurityPrincipalCache = "Sid To SecurityPrincipal Cache";

    // LDAP
    public static final String LdapConnection = "LDAP Connection";
    public static final String LdapSearch = "LDAP Search";
    public static final String LdapGetAttributes = "LDAP GetAttributes";

    // ////////////////////////////////////////////////////////////////////////
    // Content engine subsystem resource names
    // Counters
    public static final String ContentElementCount = "Number of Content Elements";
    public static final String ContentTotalSize = "Size of Content Elements (KBytes)";
    public static final String ContentElementsAdded = "Content Elements Added";
    public static final String ContentElementsDeleted = "Content Elements Deleted";
    public static final String StorageAreaFreeSpace = "Free Space";
    public static final String DuplicateContentAdded = "Duplicate Content Elements Added";
    public static final String DuplicateContentDeleted = "Duplicate Content Elements Delete";

    // Events
    public static final String ContentElementsUploaded = "Content Elements Uploaded";
    public static final String ContentUploadedSize = "Content Uploaded Size";
    public static final String ContentUploadRequestsAbandoned = "Content Upload Request Abandoned";
    public static final String ContentElementsRetrieved = "Content Elements Retrieved";
    public static final String ContentRetrievedSize = "Content Retrieved Size";
    public static final String ContentRetrievalRequestsAbandoned = "Content Retrieval Request Abandoned";
    public static final String ContentRetrievalTimePerSize = "Content Retrieval Time (msec) Per Size (bytes)";
    public static final String ContentRetrievalReconnects = "Content Retrieval Reconnects Due to Expired TTL Stream";

    // Categories
    public static final String ContentInboundDirectoryCleanup = "Inbound Directory Cleanup";
    public static final String ContentCleanupThreadRunning = "Cleanup Thread Running";

    // Events recorded as accumulated values
    public static final String ContentCleanupProcessFolder = "Process Folder: ";
    public static final String ContentCleanupFilesExamined = "Files Examined";
    public static final String ContentCleanupFilesAccepted = "Files Accepted";
    public static final String ContentCleanupFilesDeleted = "Files Deleted";
    public static final String ContentCleanupDeleteConfirmation = "Delete Confirmation";
    public static final String ContentCleanupComputeSignature = "Compute File Signature";

    // Fixed CS counters
    public static final String FinalizeNewElement = "Finalize New Element";
    public static final String FinalizeMovedElement = "Finalize Moved Element";
    public static final String DeleteElement = "Delete Element";
    public static final String DeleteAllElements = "Delete All Elements";
    public static final String MigrateElement = "Migrate Element";
    public static final String MigrateDocument = "Migrate Document";
    public static final String DeleteFixedElement = "Delete Fixed Content Element";
    public static final String DeleteFixedDocument = "Delete Fixed Content Document";
    public static final String FederatedLockDown = "Federated Lockdown";

    // ////////////////////////////////////////////////////////////////////////
    // Content Cache Roll Forward subsystem resource names
    // Counters
    public static final String RollForwardRequested = "Roll Forward Requested";
    public static final String RollForwardProcessed = "Roll Forward Processed";
    public static final String InboundFilenameCache = "Inbound Filename Cache";
    public static final String RollForwardDispatcher = "Roll Forward Dispatcher";

    public static final String BatchUpdateAndSelection = "Batch Update and Selection";
    public static final String BatchUpdateAndSelectionRow = "Batch Update and Selection Row";
    public static final String BatchUpdateFailure = "Batch Update Failures";
    public static final String BatchSelectionFailure = "Batch Selection Failures";
    public static final String ExpiredBatchUpdate = "Expired Batch Updates";
    public static final String ExpiredBatchUpdateRow = "Expired Batch Update Rows";
    public static final String ExpiredBatchUpdateFailure = "Expired Batch Update Failures";
    // pending batch counts
    public static final String PendingBatchCount = "Pending Batches";
    public static final String ResolutionPendingBatchCount = "Resolution Pending Batches";

    public static final String ActiveWorkerThread = "Active Worker Threads";
    public static final String BatchesAddedToQueue = "Batches Added To Queue";
    public static final String RequestsAddedToQueue = "Requests Added To Queue";
    public static final String BatchesResolved = "Batches Resolved";
    public static final String RequestsResolved = "Requests Resolved";
    public static final String RequestsRequeuedForRetry = "Requests Re-queued for Retry";
    public static final String RequestsForDeletedAreaPurged = "Requests For Deleted Area Purged";
    public static final String WorkerThreadStartup = "Worker Thread Startup";
    public static final String WorkerThreadCompletion = "Worker Thread Completion";

    // Expired Content Queue
    public static final String ExpiredQueueCurrentItems = "Expired Queue Current Items";
    public static final String ExpiredQueueItemsAdded = "Expired Queue Items Added";
    public static final String ExpiredQueueItemsProcessed = "Expired Queue Items Processed";
    public static final String ExpiredQueueItemsPruned = "Expired Queue Items Pruned";
    public static final String ExpiredQueueDispatcher = "Expired Queue Dispatcher";

    public static final String TTLStreams = "TTL Streams";
    public static final String TTLStreamsActive = "TTL Streams Active";
    public static final String TTLStreamsAdded = "TTL Streams Added";
    public static final String TTLStreamsRemoved = "TTL Streams Removed";
    public static final String TTLStreamsExpired = "TTL Streams Expired";

    // ////////////////////////////////////////////////////////////////////////
    // Storage area specific subsystem resource names

    // FixedSA
    public static final String FixedDeviceHealth = "Device Health";
    public static final String FCPInUseSize = "FCPs in use";
    public static final String FCPFreePoolSize = "FCPs in free pool";

    // Centera
    public static final String Centera = "Centera FCD";
    public static final String CachedPoolCount = "Cached Pool";
    public static final String PoolsAddedToCache = "Pools Added to Cache";
    public static final String CClipsCreated = "C-Clips Created";
    public static final String CClipCreationFailures = "C-Clip Creation Failures";
    public static final String CClipsDeleted = "C-Clips Deleted";
    public static final String CClipsAuditedDeleted = "C-Clips Deleted With Audit";
    public static final String CClipsPurged = "C-Clips Deleted With Purge";
    public static final String CClipDeletionFailures = "C-Clips Deletion Failures";
    public static final String CClipsOpened = "C-Clips Opened";
    public static final String CClipOpenFailures = "C-Clips Open Failures";
    public static final String CClipsClosed = "C-Clips Closed";
    public static final String TagsOpened = "Tags Opened";
    public static final String TagOpenFailures = "Tag Open Failures";
    public static final String TagsCreated = "Tags Created";
    public static final String TagCreationFailures = "Tag Creation Failures";
    public static final String TotalBytesWrittenToTags = "Total Bytes Written to Tags";
    public static final String TotalBytesReadFromTags = "Total Bytes Read From Tags";

    // FSB (File System Based)
    public static final String FSB = "FSB FCD";

    // Snaplock
    public static final String Snaplock = "Snaplock FCD";
    public static final String Logon = "Logon";
    public static final String LogonFailures = "Logon Failures";
    public static final String FilesCreated = "Files Created";
    public static final String FileCreationFailures = "File Creation Failures";
    public static final String FilesOpened = "Files Opened";
    public static final String FileOpenFailures = "File Open Failures";
    public static final String FilesClosed = "Files Closed";
    public static final String FilesDeleted = "Files Deleted";
    public static final String FilesPurged = "Files Deleted With Purge";
    public static final String FilesDetroyed = "Files Deleted With Destroy";
    public static final String FileDeletionFailures = "Files Deletion Failures";
    public static final String TotalBytesReadFromFiles = "Total Bytes Read From Files";
    public static final String TotalBytesWrittenToFiles = "Total Bytes Written to Files";
    public static final String GetRetentionTime = "Get Retention Time";
    public static final String GetRetentionTimeFailures = "Get Retention Time Failures";
    public static final String SetRetentionTime = "Set Retention Time";
    public static final String SetRetentionTimeFailures = "Set Retention Time Failures";

    // Image Services
    public static final String ISFCD = "Image Services FCD";
    public static final String Logoff = "Logoff";
    public static final String LogoffFailures = "Logoff Failures";
    public static final String DocumentsCreated = "Documents Created";
    public static final String DocumentCreationFailures = "Document Creation Failures";
    public static final String PagesCreated = "Pages Created";
    public static final String DocumentsDeleted = "Documents Deleted";
    public static final String DocumentDeletionFailures = "Document Deletion Failures";
    public static final String FederatedDocumentsDeleted = "Federated Documents Deleted";
    public static final String FederatedDocumentDeletionFailures = "Federated Document Deletion Failures";
    public static final String AnnotationsDeleted = "Annotations Deleted";
    public static final String AnnotationDeletionFailures = "Annotation Deletion Failures";
    public static final String FederatedDocumentsLocked = "Federated Documents Locked";
    public static final String PagesOpened = "Pages Opened";
    public static final String PageOpenFailures = "Pages Open Failures";
    public static final String PagesClosed = "Pages Closed";
    public static final String PagesSeeked = "Pages Seeked";
    public static final String TotalBytesWrittenToIS = "Total Bytes Written to IS";
    public static final String TotalBytesReadFromIS = "Total Bytes Read From IS";
    public static final String PageOpenDuration = "Page Open Duration";
    public static final String PageSeekDuration = "Page Seek Duration";
    public static final String PageReadDuration = "Page Read Duration";
    public static final String PageWriteDuration = "Page Write Duration";

    // OnDemand
    public static final String CMODFCD = "CMOD FCD";
    public static final String CurrentCMODSessions = "Active CMOD Logon Sessions";

    // ODWEK calls
    public static final String ODWEKLogonCalls = "ODWEK ODServer.logon Calls";
    public static final String ODWEKLogoffCalls = "ODWEK ODServer.logoff Calls";
    public static final String ODWEKTerminateCalls = "ODWEK ODServer.terminate Calls";
    public static final String ODWEKFolderCloseCalls = "ODWEK ODFolder.close Calls";
    public static final String ODWEKBuildFolderCalls = "ODWEK ODServer.buildFolder Calls";
    public static final String ODWEKRecreateHitCalls = "ODWEK ODFolder.recreateHit Calls";
    public static final String ODWEKRetrieveCalls = "ODWEK ODHit.retrieve Calls";
    public static final String ODWEKRetrieveSegmentCalls = "ODWEK ODHit.retrieveSegment Calls";
    public static final String ODWEKRetrieveToFileCalls = "ODWEK ODHit.retrieve/File Calls";
    public static final String ODWEKRetrieveSegmentToFileCalls = "ODWEK ODHit.retrieveSegment/File Calls";
    public static final String ODWEGetApplicationGroupCalls = "ODWEK ODServer.getApplicationGroupCalls";
    public static final String ODWEGetApplicationGroupNamesCalls = "ODWEK ODServer.getApplicationGroupNamesCalls";
    public static final String ODWEKCFSODAddHitsCalls = "ODWEK ODFolder.CFSODAddHits Calls";
    public static final String ODWEKCFSODReleaseHitsCalls = "ODWEK ODFolder.CFSODReleaseHits Calls";

    // TSM
    public static final String TSMFCD = "Tivoli Storage Manager FCD";
    public static final String TSMObjectsCreated = "TSM Objects Created";
    public static final String TSMObjectsOpened = "TSM Objects Opened";
    public static final String TSMObjectsDeleted = "TSM Objects Deleted";
    public static final String TSMObjectsRead = "TSM Objects Read";
    public static final String TSMObjectBytesRead = "TSM Bytes Read";
    public static final String TSMObjectBytesWritten = "TSM Bytes Written";
    public static final String TSMOfflineObjects = "TSM Offline Objects";
    public static final String TSMWaitingReaders = "TSM Waiting Reader Threads";
    public static final String TSMManagementClassCache = "TSM Management Class Cache";
    /**
     * This suffix begins with a space, so it can be appended directly to another name.
     */
    public static final String TSMSDKActiveThreads = " Active Threads";
    public static final String TSMRPCThreads = "TSM RPC Threads";
    public static final String TSMConnections = "Active TSM Connections";

    // IS-PD
    public static final String IS_PD = "CFS-IS Import Agent";
    public static final String IS_PD_TotalDocs = "Documents Processed";
    public static final String IS_PD_TotalAnnots = "Annotations Processed";
    public static final String IS_PD_Exports = "Exports";

    // IICE
    public static final String IICEFCD = "IICE FCD";
    public static final String TotalBytesReadFromIICE = "Total Bytes Read From IICE";
    public static final String FederatedDocumentLockdowns = "Federated Documents Locked Down";
    public static final String FederatedDocumentLockdownFailures = "Federated Document Lockdown Failures";
    public static final String FederatedDocumentLockdownDuration = "Federated Document Lockdown Duration";

    // CFS FreezeContent
    public static final String CFSFreezeContent = "CFS Freeze Content";
    public static final String CFSFreezeContentFailures = "CFS Freeze Content Failures";
    public static final String CFSFreezeContentDuration = "CFS Freeze Content Duration";
    public static final String CFSIMPORTAGENT = "CFS Import Agent";
    // PRService Counters
    public static final String GCDNotificationsReceived = "GCD Update Notifications Received";
    public static final String SessionTableQueries = "Session Table Queries";
    public static final String SessionRowsSelected = "Session Rows Selected";
    public static final String SessionRowsUpdated = "Session Rows Updated";
    public static final String SessionRowsDeleted = "Session Rows Deleted";
    public static final String QueueTableQueries = "Queue Table Queries";
    public static final String QueueRowsSelected = "Queue Rows Selected";
    public static final String QueueRowsDeleted = "Queue Rows Deleted";
    public static final String QueueRowsNotProcessed = "Queue Rows Not Processed";
    public static final String VersionSeriesTableQueries = "Version Series Table Queries";
    public static final String VersionSeriesRowsSelected = "Version Series Rows Selected";
    public static final String VersionSeriesRowsInserted = "Version Series Rows Inserted";
    public static final String VersionSeriesRowsUpdated = "Version Series Rows Updated";
    public static final String VersionSeriesRowsDeleted = "Version Series Rows Deleted";
    public static final String VersionSeriesRowsNotUpdated = "Version Series Rows Not Updated";
    public static final String FederatedDocumentsCreated = "Federated Documents Created";

    // Import Agent Counters
    public static final String FederatedDocumentsLoaded = "Federated Documents Loaded";
    public static final String FederatedDocumentsNotLoaded = "Federated Documents Not Loaded";
    public static final String FederatedDocumentsUpdated = "Federated Documents Updated";
    public static final String FederatedDocumentsCheckedOut = "Federated Documents Checked-out";
    public static final String FederatedDocumentsCheckedIn = "Federated Documents Checked-in";
    public static final String ImportRequestsRejected = "Invalid Import Requests";
    public static final String DocumentObjectsRetvdFromCache = "Document objects retrieved from cache";
    public static final String ExpiredImportRequests = "Expired Requests Returned to Queue";

    // ////////////////////////////////////////////////////////////////////////
    // Kernel subsystem resource names
    // System categories

    public static final String ContentCacheArea = "ContentCacheArea";

    // Event category names
    public static final String AreaSummaryCategory = "Area Summary";
    public static final String RetrievalsCategory = "Retrievals";
    public static final String UploadsCategory = "Uploads";
    public static final String PruningsCategory = "Prunings";
    public static final String DeletionsCategory = "Deletions";
    public static final String InMemoryStateCacheCategory = "In-memory State Cache";

    // Generic C2P cache Counter Names
    public static final String TotalContentSizeBytes = "Size of Content Elements";
    public static final String ContentElementsRemoved = "Content Elements Removed";

    // Generic C2P cache event suffixes
    public static final String RetrievalHits = "Retrieval Hits";
    public static final String RetrievalMisses = "Retrieval Misses";
    public static final String RetrievalAttempts = "Retrieval Attempts";
    public static final String RetrievalPopulationsCompleted = "Retrieval Populations Completed";
    public static final String RetrievalsPartiallyServiced = "Retrievals Partially Serviced";
    public static final String UploadsAttempted = "Uploads Attempted";
    public static final String UploadsCompleted = "Uploads Completed";
    public static final String UploadsCommitted = "Uploads Committed";
    public static final String UploadsRolledBack = "Uploads Rolled Back";
    public static final String PruningsStarted = "Prunings Started";
    public static final String PruningsCompleted = "Prunings Completed";
    public static final String CompletedElementsRemoved = "Completed Elements Removed";
    public static final String AllElementsRemoved = "All Elements Removed";

    // ////////////////////////////////////////////////////////////////////////
    // System categories
    public static final String ThreadPool = "Background Thread Pool";
    public static final String NumOfThreadsTotal = "Number of Threads Total";
    public static final String NumOfThreadsSleeping = "Number of Threads Sleeping";
    public static final String NumOfWorksQueued = "Number of Works Queued";

    // ////////////////////////////////////////////////////////////////////////
    // Data members
    public static boolean isRunning;
    private static Listener listener;

    /**
     * The listener is built once, when the class is loaded. Every static lookup below depends on
     * it. If construction throws, the class fails to initialise and isRunning is never set.
     */
    static
    {

        // Construct the listener
        String appName = lookupAppName();
        String appVersion = lookupAppVersion();
        listener = new Listener(appName, appVersion, new defaultCallable());
        // isRunning is set only after the listener has been constructed. It is public and not
        // final, so other code can change it.
        isRunning = true;
    }

    public static void startPchListener()
    {
        // This method does not create or start anything itself; the static initialiser already
        // did. Calling it only forces class loading and prints a message when isRunning is true.
        if (isRunning)
        {
            System.out.println("Started PCH listener.");
        }
    }

    /**
     * Looks up the Event associated with the appropriate RPC method and method
     * counter. Be sure to use one of the above constants to name the counter.
     *
     * @param methodName
     *            The name of the RPC method whose container is to be located.
     * @param counterName
     *            The name of the Event whose associated counter is to be
     *            returned.
     * @return The Event found in the method container.
     */
    public static Event lookupEventByRPCMethod(String methodName, String counterName)
    {
        // Traverse container structure
        Container methodContainer = listener.lookupContainer(methodName);
        // RPC events are looked up with the RPC event class, while the server and object-store
        // lookups use USER. A counter must be registered under the matching class to be found.
        return methodContainer.lookupEvent(PCHeventClass.RPC, counterName);
    }

    /**
     * Looks up the Meter associated with the appropriate RPC method and method
     * counter. Be sure to use one of the above constants to name the counter.
     *
     * @param methodName
     *            The name of the RPC method whose container is to be located.
     * @param counterName
     *            The name of the Meter whose associated counter is to be
     *            returned.
     * @return The Meter found in the method container.
     */
    public static Meter lookupMeterByRPCMethod(String methodName, String counterName)
    {
        // Traverse container structure
        Container methodContainer = listener.lookupContainer(methodName);
        // Meters are looked up by name only, with no event class.
        return methodContainer.lookupMeter(counterName);
    }

    /**
     * Looks up the Duration associated with a super event, RPC method, and
     * method counter. Be sure to use one of the above constants to name these
     * counters.
     *
     * @param methodName
     *            The name of the RPC method whose container is to be located.
     * @param parentEventName
     *            The name of the main (super) event.
     * @param counterName
     *            The name of the accumulator the Duration is built on.
     * @return A Duration over the named accumulator.
     */
    public static Duration lookupDurationByRPCMethod(String methodName, String parentEventName, String counterName)
    {
        // Traverse container structure
        Container methodContainer = listener.lookupContainer(methodName);
        Event parentEvent = methodContainer.lookupEvent(PCHeventClass.RPC, parentEventName);
        Accumulator accmt = parentEvent.lookupAccumulator(counterName);
        // Each call creates a new Duration from the listener over the named accumulator. The
        // caller is responsible for starting and stopping it.
        return listener.durationFactory(accmt);
    }

    /**
     * Portal based: Looks up the Event associated with a specific counting
     * group of counters and counters. Be sure to use one of the above
     * constants to name the counter.
     *
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter within the passed in group.
     * @return the Event corresponding to the passed in group.
     */
    public static Event lookupEventByServer(String groupName, String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);
        // The lookup path is the server container, then the group, then the event in the USER
        // class.
        return groupContainer.lookupEvent(PCHeventClass.USER, counterName);
    }

    /**
     * Portal based: Looks up the Meter associated with a specific counting
     * group and counter. Be sure to use one of the above constants to name the
     * counter.
     *
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter within the passed in group.
     * @return the Meter corresponding to the passed in group.
     */
    public static Meter lookupMeterByServer(String groupName, String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);
        return groupContainer.lookupMeter(counterName);
    }

    /**
     * Portal based: Looks up the Duration associated with a server group,
     * event, and counter. Be sure to use one of the above constants to name
     * these counters.
     *
     * @param groupName
     *            - The name of the group we are looking for.
     * @param parentEventName
     *            - The name of the parent event.
     * @param counterName
     *            - The name of the counter.
     * @return a Duration over the named accumulator of the parent event.
     */
    public static Duration lookupDurationByServer(String groupName, String parentEventName, String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);
        Event parentEvent = groupContainer.lookupEvent(PCHeventClass.USER, parentEventName);
        Accumulator accmt = parentEvent.lookupAccumulator(counterName);
        return listener.durationFactory(accmt);
    }

    /**
     * Portal based: Records one occurrence of the Event associated with the
     * attributed group and counter. Be sure to use one of the above constants
     * to name the counter.
     *
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter.
     */
    public static void updateEventByServer(String groupName, String counterName)
    {
        // Acquire the pertinent event
        Event event = PCH.lookupEventByServer(groupName, counterName);

        // Record an occurrence of the event
        event.recordEvent();
    }

    /**
     * Tenant based: Looks up the Event of a counter in the container of a tenant.
     */
    public static Event lookupEventByTenant(String tenantName, String counterName)
    {
        return listener.lookupContainer(TenantBased).lookupContainer(tenantName).lookupEvent(PCHeventClass.USER, counterName);
    }

    /**
     * Tenant based: Looks up the Meter of a counter in the container of a tenant.
     */
    public static Meter lookupMeterByTenant(String tenantName, String counterName)
    {
        return listener.lookupContainer(TenantBased).lookupContainer(tenantName).lookupMeter(counterName);
    }

    /**
     * Object Store based: Looks up the Event associated with a specific object
     * store and counter. Be sure to use one of the above constants to name the
     * counter.
     *
     * @param objectStoreName
     *            - The name of the object store we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter.
     */
    public static Event lookupEventByObjectStore(String objectStoreName, String groupName, String counterName)
    {
        // Traverse container structure
        Container objectStoreContainer = listener.lookupContainer(objectStoreName);
        Container groupContainer = objectStoreContainer.lookupContainer(groupName);
        return groupContainer.lookupEvent(PCHeventClass.USER, counterName);
    }

    /**
     * Object Store based: Looks up the Meter associated with a specific object
     * store and counter. Be sure to use one of the above constants to name the
     * counter.
     *
     * @param objectStoreName
     *            - The name of the object store we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter.
     */
    public static Meter lookupMeterByObjectStore(String objectStoreName, String groupName, String counterName)
    {
        // Traverse container structure
        Container objectStoreContainer = listener.lookupContainer(objectStoreName);
        Container groupContainer = objectStoreContainer.lookupContainer(groupName);
        return groupContainer.lookupMeter(counterName);
    }

    /**
     * Object Store based: Looks up the Duration associated with an object
     * store, event, and counter. Be sure to use one of the above constants to
     * name these counters.
     *
     * @param objectStoreName
     *            - The name of the object store we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param parentEventName
     *            - The name of the parent event.
     * @param counterName
     *            - The name of the counter.
     */
    public static Duration lookupDurationByObjectStore(String objectStoreName, String groupName,
            String parentEventName, String counterName)
    {
        // This reuses the event lookup, so the same container path and the USER class apply to the
        // parent event.
        Event parentEvent = lookupEventByObjectStore(objectStoreName, groupName, parentEventName);
        Accumulator accmt = parentEvent.lookupAccumulator(counterName);
        return listener.durationFactory(accmt);
    }

    /**
     * Object Store based: Records one occurrence of the Event associated with
     * the attributed object store, group and counter. Be sure to use one of
     * the above constants to name the counter.
     *
     * @param objectStoreName
     *            - The name of the object store we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter.
     */
    public static void updateEventByObjectStore(String objectStoreName, String groupName, String counterName)
    {
        // Acquire the pertinent event
        Event event = PCH.lookupEventByObjectStore(objectStoreName, groupName, counterName);

        // Record an occurrence of the event
        event.recordEvent();
    }

    /**
     * Portal based: Looks up the Event associated with a specific counting
     * category, group and counter. Be sure to use one of the above constants
     * to name the event.
     *
     * @param category
     *            - The name of the category we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter within the attributed category and
     *            counter group.
     * @return The event corresponding to the provided counter parameters.
     */
    public static Event lookupEventByServerCategory(String category, String groupName, String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        // This path goes one level deeper than lookupEventByServer: server, then category, then
        // group.
        Container categoryContainer = serverContainer.lookupContainer(category);
        Container groupContainer = categoryContainer.lookupContainer(groupName);
        return groupContainer.lookupEvent(PCHeventClass.USER, counterName);
    }

    /**
     * Portal based: Looks up the Meter associated with a specific counting
     * category and counter. Be sure to use one of the above constants to name
     * the counter.
     *
     * @param category
     *            - The name of the category we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter within the attributed category and
     *            counter group.
     * @return The meter corresponding to the provided counter parameters.
     */
    public static Meter lookupMeterByServerCategory(String category, String groupName, String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container categoryContainer = serverContainer.lookupContainer(category);
        Container groupContainer = categoryContainer.lookupContainer(groupName);
        return groupContainer.lookupMeter(counterName);
    }

    /**
     * Portal based: Looks up the Duration associated with a server event,
     * category, and counter. Be sure to use one of the above constants to name
     * these counters.
     *
     * @param category
     *            - The name of the category we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param parentEventName
     *            - The name of the parent event.
     * @param counterName
     *            - The name of the counter.
     */
    public static Duration lookupDurationByServerCategory(String category, String groupName, String parentEventName,
            String counterName)
    {
        // Traverse container structure
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container categoryContainer = serverContainer.lookupContainer(category);
        Container groupContainer = categoryContainer.lookupContainer(groupName);
        Event parentEvent = groupContainer.lookupEvent(PCHeventClass.USER, parentEventName);
        Accumulator accmt = parentEvent.lookupAccumulator(counterName);
        return listener.durationFactory(accmt);
    }

    /**
     * Portal based: Records one occurrence of the Event associated with the
     * attributed category, group and counter. Be sure to use one of the above
     * constants to name the counter.
     *
     * @param category
     *            - The name of the category we are looking for.
     * @param groupName
     *            - The name of the group we are looking for.
     * @param counterName
     *            - The name of the counter.
     */
    public static void updateEventByServerCategory(String category, String groupName, String counterName)
    {
        // Acquire the pertinent event
        Event event = PCH.lookupEventByServerCategory(category, groupName, counterName);

        // Record an occurrence of the event
        event.recordEvent();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Support for combined item/batch cases

    static public class CombinedBatchCounter
    {
        /**
         * The fields are public and are set only by the constructor. stopCombinedBatchDuration
         * reads them directly, so replacing one between start and stop changes what gets recorded.
         */
        public Accumulator itemAccumulator;
        public Event itemEvent;
        public Duration batchDuration;
        public Accumulator batchAccumulator;

        public CombinedBatchCounter(Accumulator ia, Event ie, Duration bd, Accumulator ba)
        {
            this.itemAccumulator = ia;
            this.itemEvent = ie;
            this.batchDuration = bd;
            this.batchAccumulator = ba;
        }
    }

    /**
     * Starts a combined item/batch duration and returns the batch counter
     * object tracking it.
     */
    static public CombinedBatchCounter startCombinedBatchDurationByServer(String groupName, String batchEventName)
    {
        // Traverse container structure and construct duration
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);

        // The batch event must carry a child accumulator named BatchDuration and a child event
        // named Items, and Items must carry BatchItemDuration. The combined counter relies on
        // these fixed names, unlike the generic BatchCounter, which takes its names as arguments.
        Accumulator batchDuration = batchEvent.lookupAccumulator(PCH.BatchDuration);
        Event itemsEvent = batchEvent.lookupEvent(PCH.Items);
        Accumulator itemDuration = itemsEvent.lookupAccumulator(PCH.BatchItemDuration);

        // Now start the batch clock
        Duration dur = listener.durationFactory(batchDuration);
        // The clock starts before the counter object is built and returned. The caller must hand
        // this same object to stopCombinedBatchDuration, because the Duration lives only inside
        // it.
        dur.start();
        return new CombinedBatchCounter(itemDuration, itemsEvent, dur, batchDuration);
    }

    /**
     * Starts a combined item/batch duration and returns the batch counter
     * object tracking it.
     */
    static public CombinedBatchCounter startCombinedBatchDurationByObjectStore(String objectStoreName,
            String groupName, String batchEventName)
    {
        // Traverse container structure
        Container objectStoreContainer = listener.lookupContainer(objectStoreName);
        Container groupContainer = objectStoreContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);

        // This uses the same fixed child names as the server-based variant, so both paths write
        // the same counters under their own parent container.
        Accumulator batchDuration = batchEvent.lookupAccumulator(PCH.BatchDuration);
        Event itemsEvent = batchEvent.lookupEvent(PCH.Items);
        Accumulator itemDuration = itemsEvent.lookupAccumulator(PCH.BatchItemDuration);

        // Now start the batch clock
        Duration dur = listener.durationFactory(batchDuration);
        dur.start();
        return new CombinedBatchCounter(itemDuration, itemsEvent, dur, batchDuration);
    }

    /**
     * Stops a combined item/batch duration. Returns the amount of time that has
     * passed, or 0 if the counter is null or the batch size is not positive.
     * Note: the same object passed to the start method must be passed back to
     * the stop method. The batchSize is the number of items that were in fact
     * processed as part of the batch.
     */
    static public long stopCombinedBatchDuration(CombinedBatchCounter counter, int batchSize)
    {
        long duration = 0;
        // Both guards must hold before anything is recorded. With a null counter or a zero or
        // negative batch size, the item count is not recorded and the batch clock is never
        // stopped. The duration started by the start method is then left running, and 0 is
        // returned.
        if (counter != null && batchSize > 0)
        {
            // Now tally the item duration
            counter.itemEvent.recordEvent(batchSize);

            // Record batch duration
            duration = counter.batchDuration.stop(true);

            // Now update the item durations
            counter.itemAccumulator.recordValue(duration, false);
        }
        return duration;
    }

    /**
     * Records batch data for the case where neither the basic duration counter
     * class nor the combined item/batch duration counter are viable. The value
     * associated with the batch duration is assumed to have already been
     * determined.
     */
    static public void logBatchDataByServer(String groupName, String batchEventName, long value, int batchSize)
    {
        // Update batch duration expressed in value.
        Container serverContainer = PCH.listener.lookupContainer(PCH.ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);
        Accumulator batchDuration = batchEvent.lookupAccumulator(PCH.BatchDuration);
        // The batch accumulator records with true and the item accumulator below with false. This
        // matches the pair used by stopCombinedBatchDuration, so batches logged here and batches
        // timed there land in the same counters in the same way.
        batchDuration.recordValue(value, true);

        // Update item event and accumulate value
        Event itemsEvent = batchEvent.lookupEvent(PCH.Items);
        Accumulator itemDuration = itemsEvent.lookupAccumulator(PCH.BatchItemDuration);
        // batchSize is not checked here, so a zero or negative size is recorded as given. The stop
        // methods guard against this; this method does not.
        itemsEvent.recordEvent(batchSize);
        itemDuration.recordValue(value, false);
    }

    /**
     * Records batch data for the case where neither the basic duration counter
     * class nor the combined item/batch duration counter are viable. The value
     * associated with the batch duration is assumed to have already been
     * determined.
     */
    static public void logBatchDataByObjectStore(String objectStoreName, String groupName, String batchEventName,
            long value, int batchSize)
    {
        // Update batch duration expressed in value.
        Container objectStoreContainer = PCH.listener.lookupContainer(objectStoreName);
        Container groupContainer = objectStoreContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);
        Accumulator batchDuration = batchEvent.lookupAccumulator(PCH.BatchDuration);
        // The caller supplies the value already measured. No Duration is created, so there is no
        // clock to stop afterwards.
        batchDuration.recordValue(value, true);

        // Update item event and accumulate value
        Event itemsEvent = batchEvent.lookupEvent(PCH.Items);
        Accumulator itemDuration = itemsEvent.lookupAccumulator(PCH.BatchItemDuration);
        // batchSize is not checked here, so a zero or negative size is recorded as given.
        itemsEvent.recordEvent(batchSize);
        itemDuration.recordValue(value, false);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Support for generic item/batch counter case

    static public class BatchCounter
    {
        /**
         * batchEvent is stored on the counter but is not read by stopBatchDuration. Only
         * itemsEvent and batchDuration are used there.
         */
        public Event batchEvent;
        public Event itemsEvent;
        public Duration batchDuration;

        public BatchCounter(Event be, Event ie, Duration bd)
        {
            this.batchEvent = be;
            this.itemsEvent = ie;
            this.batchDuration = bd;
        }
    }

    /**
     * Portal. Starts a generic batch duration.
     */
    static public BatchCounter startBatchDurationByServer(String groupName, String batchEventName,
            String batchItemsName, String batchDurationName)
    {
        // Traverse container structure and construct duration
        Container serverContainer = listener.lookupContainer(ServerBased);
        Container groupContainer = serverContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);
        Event itemsEvent = batchEvent.lookupEvent(batchItemsName);
        // The duration accumulator is looked up under the caller-supplied name, not the fixed
        // BatchDuration constant used by the combined counter.
        Duration dur = listener.durationFactory(batchEvent.lookupAccumulator(batchDurationName));
        // Now start the batch clock
        dur.start();
        return new BatchCounter(batchEvent, itemsEvent, dur);
    }

    /**
     * Object store. Starts a generic batch duration.
     */
    static public BatchCounter startBatchDurationByObjectStore(String objectStoreName, String groupName,
            String batchEventName, String batchItemsName, String batchDurationName)
    {
        // Traverse container structure and construct duration
        Container objectStoreContainer = listener.lookupContainer(objectStoreName);
        Container groupContainer = objectStoreContainer.lookupContainer(groupName);

        Event batchEvent = groupContainer.lookupEvent(PCHeventClass.USER, batchEventName);
        Event itemsEvent = batchEvent.lookupEvent(batchItemsName);
        Duration dur = listener.durationFactory(batchEvent.lookupAccumulator(batchDurationName));
        // Now start the batch clock
        dur.start();
        return new BatchCounter(batchEvent, itemsEvent, dur);
    }

    /**
     * Stops a generic batch duration. Returns the amount of time that has
     * passed or 0 if the counter is null. Note: the same object passed to the
     * start method must be passed back to the stop method. The batchSize is
     * the number of items that were in fact processed as part of the batch.
     */
    static public long stopBatchDuration(BatchCounter batchCounter, int batchSize)
    {
        // Unlike stopCombinedBatchDuration, batchSize is not checked here, so a zero or negative
        // size is passed straight to recordEvent.
        if (batchCounter != null)
        {
            // Now tally the item count
            batchCounter.itemsEvent.recordEvent(batchSize);

            // stop batch clock and return the result.
            return batchCounter.batchDuration.stop(true);
        }

        return (long) 0;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Support for License usage

    /**
     * Returns whether or not license usage has been asserted for this
     * invocation, as per the input ClientCallContext state.
     *
     * @param ccc
     *            ClientCallContext - assumed to be non-null.
     */
    static public boolean isLicenseUsageUpdated(ClientCallContext ccc)
    {
        // The "iluu" flag lives in the call context, so it is per invocation. A missing entry
        // reads as false, which means a fresh context always reports usage as not yet asserted.
        // The cast throws ClassCastException if something other than a Boolean was stored under
        // this key.
        Boolean isSetObj = (Boolean) ccc.getParam("iluu");
        return isSetObj == null ? false : isSetObj.booleanValue();
    }

    /**
     * Updates the license by asserting usage for this invocation as per the
     * input user name and sets the indicated state in the input
     * ClientCallContext.
     *
     * @param ccc
     *            ClientCallContext
     * @param userName
     *            String
     */
    static public void updateLicenseUsage(ClientCallContext ccc, String userName)
    {
        // The listener records usage for this user every time this method runs, so callers check
        // isLicenseUsageUpdated first to assert usage once per invocation.
        listener.usage(userName);
        // The flag is set only after listener.usage returns. If usage throws, the context stays
        // unmarked and a later call may assert usage again. The key must match the one read in
        // isLicenseUsageUpdated exactly.
        ccc.putParam("iluu", Boolean.TRUE);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Support for critical error messages

    /**
     * Records information as a new critical message.
     *
     * @param msg
     *            String
     */
    static public void recordCriticalMessage(String msg)
    {
        // 3 is the critical severity level
        listener.recordCustomMessage(msg, 3);
    }

    // ////////////////////////////////////////////////////////////////////////
    // Helper methods

    /*
     * Returns the name of the installed product.
     */
    private static String lookupAppName()
    {
        // The fallback is null, so the listener may be constructed with a null application name.
        String appName = ConfigValueLookup.getValue("ProductName", null);

        return appName;
    }

    /*
     * Returns the full version of the underlying application, built from the
     * product version and, if present, the build version.
     */
    private static String lookupAppVersion()
    {
        // The lookup falls back to null when the value is absent, so the version passed to the
        // listener can be null.
        String appVersion = ConfigValueLookup.getValue("ProductVersion", null);
        String buildVersion = ConfigValueLookup.getValue("BuildVersion", null);

        // The build version is appended after a single space only when it is present. For example,
        // a product version "5.0" and build "123" give "5.0 123". If the product version is
        // missing but the build version is present, string concatenation turns the null into the
        // text "null".
        if (buildVersion != null)
            appVersion = appVersion + " " + buildVersion;

        return appVersion;
    }

    /**
     * This entry point only prints the resolved name and version. Loading the class to run it also
     * runs the static initialiser, so the listener gets constructed as well.
     */
    public static void main(String[] args)
    {
        String appName = lookupAppName();
        String appVersion = lookupAppVersion();
        System.out.println("AppName=" + appName + ";AppVersion=" + appVersion + ";");
    }

}
