package com.fentanix.api.core;

/** This is a representation of a single repository object store in an
 *  IBM FileNet P8 repository. */
public interface ObjectStore
extends com.fentanix.api.core.InstantiatingScope, com.fentanix.api.replication.Repository
{

    /** The optional descriptive text associated with the object store. */
    public java.lang.String get_DescriptiveText();

    /** The optional descriptive text associated with the object store. */
    public void set_DescriptiveText(java.lang.String descriptiveText);

    /** Returns the default locale name used by this object store. */
    public java.lang.String get_LocaleName();

    /** Returns the list of available locale names for this object store. */
    public com.fentanix.api.collection.StringList get_LocaleNames();

    /** Returns the unique identifier of the object store. */
    public com.fentanix.api.util.Id get_ObjectStoreId();

    /** Returns the list of all top-level folders found in the root folder of
     *  the object store. */
    public com.fentanix.api.collection.FolderSet get_TopFolders();

    /** Returns the name of the object store. */
    public java.lang.String get_Name();

    /** Returns the list of access permissions defined for the object store as
     *  a whole. */
    public com.fentanix.api.collection.AccessPermissionList get_Permissions();

    /** Sets the list of access permissions defined for the object store as
     *  a whole. */
    public void set_Permissions(com.fentanix.api.collection.AccessPermissionList permissions);

    /** Returns the list of top-level object store class definitions describing
     *  objects configured for the object store. */
    public com.fentanix.api.collection.ClassDefinitionSet get_RootClassDefinitions();

    /** Returns the list of property templates associated with the object
     *  store. */
    public com.fentanix.api.collection.PropertyTemplateSet get_PropertyTemplates();

    /** Returns the list of choice lists associated with the object store. */
    public com.fentanix.api.collection.ChoiceListSet get_ChoiceLists();

    /** Returns the set of storage policies. */
    public com.fentanix.api.collection.StoragePolicySet get_StoragePolicies();

    /** Returns the name of the JNDI datasource used to connect to the object
     *  store. */
    public java.lang.String get_JNDIDataSource();

    /** Sets the name of the JNDI datasource used to connect to the object
     *  store. */
    public void set_JNDIDataSource(java.lang.String jndiDataSource);

    /** Returns the name of the JNDI XA datasource used to connect to the
     *  object store. */
    public java.lang.String get_JNDIXADataSource();

    /** Sets the name of the JNDI XA datasource used to connect to the
     *  object store. */
    public void set_JNDIXADataSource(java.lang.String jndiXADataSource);

    /** Returns the type of database used by the object store. */
    public com.fentanix.api.constants.DatabaseType get_DatabaseType();

    /** Returns the default query time-out value used in searches. */
    public java.lang.Integer get_DefaultQueryTimeLimit();

    /** Sets the default query time-out value used in searches. */
    public void set_DefaultQueryTimeLimit(java.lang.Integer defaultQueryTimeLimit);

    /** Returns the maximum query time-out value used in searches. */
    public java.lang.Integer get_MaxQueryTimeLimit();

    /** Sets the maximum query time-out value used in searches. */
    public void set_MaxQueryTimeLimit(java.lang.Integer maxQueryTimeLimit);

    /** Returns the root folder of the object store. */
    public com.fentanix.api.core.Folder get_RootFolder();

    /** Returns the list of event actions defined for the object store. */
    public com.fentanix.api.collection.EventActionSet get_EventActions();

    /** Returns the list of subscriptions defined for the object store. */
    public com.fentanix.api.collection.SubscriptionSet get_Subscriptions();

    /** Returns the list of Document Lifecycle Policies of this object store. */
    public com.fentanix.api.collection.DocumentLifecyclePolicySet get_DocumentLifecyclePolicies();

    /** Returns the list of Document Lifecycle Actions of this object store. */
    public com.fentanix.api.collection.DocumentLifecycleActionSet get_DocumentLifecycleActions();

    /** Returns the list of Document Classification Actions of this object store. */
    public com.fentanix.api.collection.DocumentClassificationActionSet get_DocumentClassificationActions();

    /** Returns the list of XML property mapping scripts defined for this
     *  object store. */
    public com.fentanix.api.collection.XMLPropertyMappingScriptSet get_XMLPropertyMappingScripts();

    /** Returns the list of workflow definitions associated with the object
     *  store. */
    public com.fentanix.api.collection.WorkflowDefinitionSet get_WorkflowDefinitions();

    /** Returns the list of table definitions associated with this object
     *  store. */
    public com.fentanix.api.collection.TableDefinitionSet get_TableDefinitions();

    /** Returns the list of security policies defined for the object store. */
    public com.fentanix.api.collection.SecurityPolicySet get_SecurityPolicies();

    /** Returns the symbolic name of the object store. The symbolic name
     *  provides an alternate unique identifier for an object store which is
     *  independent of the object store display name. */
    public java.lang.String get_SymbolicName();

    /** Sets the symbolic name of the object store. The symbolic name provides
     *  an alternate unique identifier for an object store which is independent
     *  of the object store display name. */
    public void set_SymbolicName(java.lang.String symbolicName);

    /** Returns the default checkout type. */
    public com.fentanix.api.constants.ReservationType get_DefaultReservationType();

    /** Sets the default checkout type. */
    public void set_DefaultReservationType(com.fentanix.api.constants.ReservationType defaultReservationType);

    /** Returns the Content Access Recording Level in the object store. */
    public com.fentanix.api.constants.ContentAccessRecordingLevel get_ContentAccessRecordingLevel();

    /** Sets the Content Access Recording Level in the object store. */
    public void set_ContentAccessRecordingLevel(com.fentanix.api.constants.ContentAccessRecordingLevel contentAccessRecordingLevel);

    /** Returns the audit level for the object store. */
    public com.fentanix.api.constants.AuditLevel get_AuditLevel();

    /** Sets the audit level for the object store. */
    public void set_AuditLevel(com.fentanix.api.constants.AuditLevel auditLevel);

    /** Returns the value of the force case-insensitive search attribute of
     *  the object store. */
    public java.lang.Boolean get_ForceCaseInsensitiveSearch();

    /** Sets the value of the force case-insensitive search attribute of
     *  the object store. */
    public void set_ForceCaseInsensitiveSearch(java.lang.Boolean forceCaseInsensitiveSearch);

    /** Returns the list of content storage areas associated with the object
     *  store. */
    public com.fentanix.api.collection.StorageAreaSet get_StorageAreas();

    /** Returns the domain definition associated with the object store. */
    public com.fentanix.api.core.Domain get_Domain();

    /** Returns the list of index partition database areas configured for the
     *  object store. */
    public com.fentanix.api.collection.IndexAreaSet get_IndexAreas();

    /** Returns the maximum number of full-text search rows. */
    public java.lang.Integer get_FullTextRowMax();

    /** Sets the maximum number of full-text search rows. */
    public void set_FullTextRowMax(java.lang.Integer fullTextRowMax);

    /** Returns the default number of full-text search rows. */
    public java.lang.Integer get_FullTextRowDefault();

    /** Sets the default number of full-text search rows. */
    public void set_FullTextRowDefault(java.lang.Integer fullTextRowDefault);

    /** Returns the content-based retrieval (CBR) locale. */
    public java.lang.String get_CBRLocale();

    /** Sets the content-based retrieval (CBR) locale. */
    public void set_CBRLocale(java.lang.String cbrLocale);

    /** Gets the list of Add On Installation records for the object store. */
    public com.fentanix.api.collection.AddOnInstallationRecordList get_AddOnInstallationRecords();

    /** Returns the maximum number of entries in the internal permissions
     *  cache. */
    public java.lang.Integer get_SecurityDescCacheMaxEntries();

    /** Sets the maximum number of entries in the internal permissions cache. */
    public void set_SecurityDescCacheMaxEntries(java.lang.Integer securityDescCacheMaxEntries);

    /** Returns the maximum number of cache entries for object-level security
     *  information. */
    public java.lang.Integer get_ObjectSecurityCacheMaxEntries();

    /** Sets the maximum number of cache entries for object-level security
     *  information. */
    public void set_ObjectSecurityCacheMaxEntries(java.lang.Integer objectSecurityCacheMaxEntries);

    /** Returns the time-to-live value for the object-level
     *  security information cache. */
    public java.lang.Integer get_ObjectSecurityCacheEntryTTL();

    /** Sets the time-to-live value for the object-level
     *  security information cache. */
    public void set_ObjectSecurityCacheEntryTTL(java.lang.Integer objectSecurityCacheEntryTTL);

    /** Returns the maximum number of cached folder paths. */
    public java.lang.Integer get_FolderCacheMaxEntries();

    /** Sets the maximum number of cached folder paths. */
    public void set_FolderCacheMaxEntries(java.lang.Integer folderCacheMaxEntries);

    /** Returns how frequently the folder cache is checked for entries to
     *  remove. */
    public java.lang.Integer get_FolderCacheReapFrequency();

    /** Sets how frequently the folder cache is checked for entries to
     *  remove. */
    public void set_FolderCacheReapFrequency(java.lang.Integer folderCacheReapFrequency);

    /** Returns how long the folder cache will retain the
     *  paths for a deleted folder. */
    public java.lang.Integer get_FolderCacheMaxAgeDelta();

    /** Sets how long the folder cache will retain the paths
     *  for a deleted folder. */
    public void set_FolderCacheMaxAgeDelta(java.lang.Integer folderCacheMaxAgeDelta);

    /** Returns the name of the database index table storage location. */
    public java.lang.String get_DatabaseIndexStorageLocation();

    /** Sets the name of the database index table storage location. */
    public void set_DatabaseIndexStorageLocation(java.lang.String databaseIndexStorageLocation);

    /** Returns the name of the database table storage location. */
    public java.lang.String get_DatabaseTableStorageLocation();

    /** Sets the name of the database table storage location. */
    public void set_DatabaseTableStorageLocation(java.lang.String databaseTableStorageLocation);

    /** Returns the name of the LOB storage location for the database table. */
    public java.lang.String get_DatabaseLOBStorageLocation();

    /** Sets the name of the LOB storage location for the database table. */
    public void set_DatabaseLOBStorageLocation(java.lang.String databaseLOBStorageLocation);

    /** Gets the schema version. */
    public java.lang.String get_SchemaVersion();

    /** Returns the content-based retrieval (CBR) search type. */
    public com.fentanix.api.constants.CBRSearchType get_CBRSearchType();

    /** Sets the content-based retrieval (CBR) search type. */
    public void set_CBRSearchType(com.fentanix.api.constants.CBRSearchType cbrSearchType);

    /** Returns the content-based retrieval (CBR) index partitioning
     *  property name. */
    public java.lang.String get_VerityPartitionProperty();

    /** Sets the content-based retrieval (CBR) index partitioning
     *  property name. */
    public void set_VerityPartitionProperty(java.lang.String verityPartitionProperty);

    /** Returns the CBR partition interval. */
    public java.lang.Integer get_VerityPartitionInterval();

    /** Sets the CBR partition interval. */
    public void set_VerityPartitionInterval(java.lang.Integer verityPartitionInterval);

    /** Returns the value that specifies whether CBR pre-filtering is enabled. */
    public java.lang.Boolean get_CBRPreFilterEnabled();

    /** Sets the value that specifies whether CBR pre-filtering is enabled. */
    public void set_CBRPreFilterEnabled(java.lang.Boolean cbrPreFilterEnabled);

    /** Returns the IBM FileNet Content Search Engine collection configuration
     *  parameters. */
    public com.fentanix.api.admin.VerityDomainConfiguration get_VerityDomainConfiguration();

    /** Sets the IBM FileNet Content Search Engine collection configuration
     *  parameters. */
    public void set_VerityDomainConfiguration(com.fentanix.api.admin.VerityDomainConfiguration verityDomainConfiguration);

    /** Returns the full-text search enabled value. */
    public java.lang.Boolean get_TextSearchEnabled();

    /** Sets the full-text search enabled value. */
    public void set_TextSearchEnabled(java.lang.Boolean textSearchEnabled);

    /** Returns the list of text search partition properties. */
    public com.fentanix.api.collection.CmTextSearchPartitionPropertyList get_PartitioningProperties();

    /** Gets the list of audit disposition policies that exist in the object
     *  store. */
    public com.fentanix.api.collection.CmAuditDispositionPolicySet get_AuditDispositionPolicies();

    /** Gets the list of audit processing bookmark objects that exist in the
     *  object store. */
    public com.fentanix.api.collection.CmAuditProcessingBookmarkSet get_AuditProcessingBookmarks();

    /** Indicates if audit and metadata change tables can overflow to secondary
     *  tables. */
    public java.lang.Boolean get_TableOverflowEnabled();

    /** Sets if audit and metadata change tables can overflow to secondary
     *  tables. */
    public void set_TableOverflowEnabled(java.lang.Boolean tableOverflowEnabled);

    /** Returns the text search language for indexing. */
    public java.lang.String get_TextSearchIndexingLanguage();

    /** Sets the text search language for indexing. */
    public void set_TextSearchIndexingLanguage(java.lang.String textSearchIndexingLanguage);

    /** Gets the name of the database schema. */
    public java.lang.String get_DatabaseSchemaName();

    /** Sets the name of the database schema. */
    public void set_DatabaseSchemaName(java.lang.String databaseSchemaName);

    /** Indicates if the object store gives new objects sequential ids. */
    public java.lang.Boolean get_UseSequentialIds();

    /** Returns the database connection that the object store uses. */
    public com.fentanix.api.admin.CmDatabaseConnection get_DatabaseConnection();

    /** Returns the list of change preprocessor actions configured for
     *  this object store. */
    public com.fentanix.api.collection.CmChangePreprocessorActionSet get_ChangePreprocessorActions();

    /** Returns the Indexing Failure Recording Level for the object store. */
    public com.fentanix.api.constants.IndexingFailureRecordingLevel get_IndexingFailureRecordingLevel();

    /** Sets the Indexing Failure Recording Level for the object store. */
    public void set_IndexingFailureRecordingLevel(com.fentanix.api.constants.IndexingFailureRecordingLevel indexingFailureRecordingLevel);

    /** Install optional FileNet P8 Add On in the object store. */
    public void installAddOn(com.fentanix.api.admin.AddOn addOn);

    /** Reserve exclusive access to and fetch a copy of the object with
     *  lock info into local memory. */
    public com.fentanix.api.core.IndependentObject fetchAndLockObject(String arg_className, String arg_id, long arg_lockTimeout, String arg_lockOwner, com.fentanix.api.property.PropertyFilter arg_includedProperties);

    /** Reserve exclusive access to and fetch a copy of the object with
     *  lock info into local memory. */
    public com.fentanix.api.core.IndependentObject fetchAndLockObject(String arg_className, com.fentanix.api.util.Id arg_id, long arg_lockTimeout, String arg_lockOwner, com.fentanix.api.property.PropertyFilter arg_includedProperties);

    /** Returns the list of top-level object store class description
     *  objects configured for the object store. */
    public com.fentanix.api.collection.ClassDescriptionSet get_ClassDescriptions();

    /**
     * Reports whether the add-on with the given identifier is installed in this object store. The
     * answer comes from the implementation, not from anything kept in this interface.
     */
    boolean isAddOnInstalled(com.fentanix.api.util.Id addOnId);

    /**
     * Returns the identifiers of the add-ons that the given add-on depends on. Callers can check
     * each one with isAddOnInstalled before calling installAddOn.
     */
    com.fentanix.api.collection.IdList determinePrerequisiteAddOnIds(com.fentanix.api.util.Id addOnId);
}
