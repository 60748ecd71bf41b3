package com.fentanix.apiimpl.wsi.serialization;

/*******************************************************************************
 * A class containing all SOAP names and constants used by the
 * wsi implementation code.
 *
 ******************************************************************************/
public final class Names
{
	/**
	 * The constructor is private so the class cannot be instantiated. Together with the final
	 * modifier, this makes the class a holder for static string constants only.
	 */
	private Names()
	{
	}

//--------------------------- Operation Names ----------------------------//

	/** The GetObjects operation name. */
	public static final String GET_OBJECTS_OPERATION = "GetObjects";

	/** The ExecuteChanges operation name. */
	public static final String EXECUTE_CHANGES_OPERATION = "ExecuteChanges";

	/** The ExecuteSearch operation name. */
	public static final String EXECUTE_SEARCH_OPERATION =
		"ExecuteSearch";

	/** The GetSearchMetadata operation name. */
	public static final String GET_SEARCH_METADATA_OPERATION =
		"GetSearchMetadata";

	/** The GetContent operation name. */
	public static final String GET_CONTENT_OPERATION =
		"GetContent";

	/** The Request operation name. */
	public static final String REQUEST_OPERATION = "Request";

	/** The Response operation name. */
	public static final String RESPONSE_OPERATION = "Response";

	/** The ServerCommunication operation name. */
	public static final String COMM_OPERATION = "ServerCommunication";


//--------------------------- Message Elements ----------------------------//

	/** The soap envelope element name. */
	public static final String SOAP_ENVELOPE = "Envelope";

	/** The soap header element name. */
	public static final String SOAP_HEADER = "Header";

	/** The localization header element name. */
	public static final String LOCALIZATION_HEADER = "Localization";

	/** The security header element name. */
	public static final String SECURITY_HEADER = "Security";

	/** The api context header element name. */
	public static final String API_CONTEXT_HEADER = "ApiContext";

	/** The soap body element name. */
	public static final String SOAP_BODY = "Body";

	/** The soap fault element name. */
	public static final String SOAP_FAULT = "Fault";

	/** The GetObjects request element name. */
	public static final String GET_OBJECTS_REQUEST_ELEMENT = "GetObjectsRequest";

	/** The GetObjects response element name. */
	public static final String GET_OBJECTS_RESPONSE_ELEMENT = "GetObjectsResponse";

	/** The ExecuteChanges request element name. */
	public static final String EXECUTE_CHANGES_REQUEST_ELEMENT = "ExecuteChangesRequest";

	/** The ExecuteChanges response element name. */
	public static final String EXECUTE_CHANGES_RESPONSE_ELEMENT = "ExecuteChangesResponse";

	/** The ExecuteSearch request element name. */
	public static final String EXECUTE_SEARCH_REQUEST_ELEMENT = "ExecuteSearchRequest";

	/** The ExecuteSearch response element name. */
	public static final String EXECUTE_SEARCH_RESPONSE_ELEMENT = "ExecuteSearchResponse";

	/** The GetSearchMetadata request element name. */
	public static final String GET_SEARCH_METADATA_REQUEST_ELEMENT = "GetSearchMetadataRequest";

	/** The GetSearchMetadata response element name. */
	public static final String GET_SEARCH_METADATA_RESPONSE_ELEMENT = "GetSearchMetadataResponse";

	/** The GetContent request element name. */
	public static final String GET_CONTENT_REQUEST_ELEMENT =
		"GetContentRequest";

	/** The GetContent response element name. */
	public static final String GET_CONTENT_RESPONSE_ELEMENT =
		"GetContentResponse";

	/** The ObjectRequest element name. */
	public static final String OBJECT_REQUEST_ELEMENT = "ObjectRequest";

	/** The ObjectResponse element name. */
	public static final String OBJECT_RESPONSE_ELEMENT = "ObjectResponse";

	/** The CommBatchRequest element name. */
	public static final String COMM_BATCH_REQUEST_ELEMENT = "CommBatchRequest";

	/** The CommBatchResponse element name. */
	public static final String COMM_BATCH_RESPONSE_ELEMENT = "CommBatchResponse";

	/** The ErrorName element name. */
	public static final String ERROR_NAME_ELEMENT = "ErrorName";

	/** The ErrorRecord element name. */
	public static final String ERROR_RECORD_ELEMENT = "ErrorRecord";

	/** The ErrorStack element name. */
	public static final String ERROR_STACK_ELEMENT = "ErrorStack";

	/** The Source element name. */
	public static final String SOURCE_ELEMENT = "Source";

	/** The Description element name. */
	public static final String DESCRIPTION_ELEMENT = "Description";

	/** The Diagnostic element name. */
	public static final String DIAGNOSTIC_ELEMENT = "Diagnostic";

	/** The SourceSpecification element name. */
	public static final String SOURCE_SPECIFICATION_ELEMENT = "SourceSpecification";

	/** The PropertyFilter element name. */
	public static final String PROPERTY_FILTER_ELEMENT = "PropertyFilter";

	/** The IncludeProperties element name. */
	public static final String INCLUDE_PROPERTIES_ELEMENT = "IncludeProperties";

	/** The IncludeTypes element name. */
	public static final String INCLUDE_TYPES_ELEMENT = "IncludeTypes";

	/** The ExcludeProperties element name. */
	public static final String EXCLUDE_PROPERTIES_ELEMENT = "ExcludeProperties";

	/** The Object element name. */
	public static final String OBJECT_ELEMENT = "Object";

	/** The ObjectSet element name. */
	public static final String OBJECT_SET_ELEMENT = "ObjectSet";

	/** The Property element name. */
	public static final String PROPERTY_ELEMENT = "Property";

	/** The ParentReference element name. */
	public static final String PARENT_REFERENCE_ELEMENT = "ParentReference";

	/** The CollectionTerminator element name. */
	public static final String COLLECTION_TERMINATOR_ELEMENT =
		"CollectionTerminator";

	/** The Value element name. */
	public static final String VALUE_ELEMENT = "Value";

	/** The Binary element name. */
	public static final String BINARY_ELEMENT = "Binary";

	/** The Attachment element name. */
	public static final String ATTACHMENT_ELEMENT = "Attachment";

	/** The SearchScope element name. */
	public static final String SEARCH_SCOPE_ELEMENT = "SearchScope";

	/** The ClassFilter element name. */
	public static final String CLASS_FILTER_ELEMENT = "ClassFilter";

	/** The ComponentScope element name. */
	public static final String COMPONENT_SCOPE_ELEMENT = "ComponentScope";

	/** The SelectionFilter element name. */
	public static final String SELECTION_FILTER_ELEMENT = "SelectionFilter";

	/** The SearchSQL element name. */
	public static final String SEARCH_SQL_ELEMENT = "SearchSQL";

	/** The ChangeRequest element name. */
	public static final String CHANGE_REQUEST_ELEMENT = "ChangeRequest";

	/** The TargetSpecification element name. */
	public static final String TARGET_SPECIFICATION_ELEMENT = "TargetSpecification";

	/** The Action element name. */
	public static final String ACTION_ELEMENT = "Action";

	/** The ActionProperties element name. */
	public static final String ACTION_PROPERTIES_ELEMENT = "ActionProperties";

	/** The RefreshFilter element name. */
	public static final String REFRESH_FILTER_ELEMENT = "RefreshFilter";

	/** The ReservationProperties element name. */
	public static final String RESERVATION_PROPERTIES_ELEMENT = "ReservationProperties";

	/** The ChangeResponse element name. */
	public static final String CHANGE_RESPONSE_ELEMENT = "ChangeResponse";

	/** The EventProperties element name. */
	public static final String EVENT_PROPERTIES_ELEMENT = "EventProperties";

	/** The ContentRequest element name. */
	public static final String CONTENT_REQUEST_ELEMENT = "ContentRequest";

	/** The ElementSpecification element name. */
	public static final String ELEMENT_SPECIFICATION_ELEMENT = "ElementSpecification";

	/** The ContentResponse element name. */
	public static final String CONTENT_RESPONSE_ELEMENT = "ContentResponse";

	/** The Content element name. */
	public static final String CONTENT_ELEMENT = "Content";

	/** The Include element name. */
	public static final String INCLUDE_ELEMENT = "Include";

	/** The SearchRealm element name. */
	public static final String SEARCH_REALM_ELEMENT = "SearchRealm";

	/** The SearchPattern element name. */
	public static final String SEARCH_PATTERN_ELEMENT = "SearchPattern";

	/** The Locale element name. */
	public static final String LOCALE_ELEMENT = "Locale";

	/** The Timezone element name. */
	public static final String TIMEZONE_ELEMENT = "Timezone";

	/** The UsernameToken element name. */
	public static final String USERNAME_TOKEN_ELEMENT = "UsernameToken";

	/** The Username element name. */
	public static final String USERNAME_ELEMENT = "Username";

	/** The Password element name. */
	public static final String PASSWORD_ELEMENT = "Password";

	/** The BinarySecurityToken element name. */
	public static final String BINARY_TOKEN_ELEMENT = "BinarySecurityToken";

	/** The StorageAreaId element name. */
	public static final String STORAGE_AREA_ID_ELEMENT = "StorageAreaId";

	/** The StorageDeviceId element name. */
	public static final String STORAGE_DEVICE_ID_ELEMENT = "StorageDeviceId";

	/** The ContentId element name. */
	public static final String CONTENT_ID_ELEMENT = "ContentId";

	/** The CommResponse element name. */
	public static final String COMM_RESPONSE_ELEMENT = "CommResponse";

	/** The StorageDeviceOpResponse element name. */
	public static final String STORAGE_DEVICE_OP_RESPONSE_ELEMENT = "StorageDeviceOpResponse";

	/** The FailureDetail element name. */
	public static final String FAILURE_DETAIL_ELEMENT = "FailureDetail";

	/** The StorageDeviceContentOpResponse element name. */
	public static final String STORAGE_DEVICE_CONTENT_OP_RESPONSE_ELEMENT =
		"StorageDeviceContentOpResponse";

	/** The ReturnValue element name. */
	public static final String RETURN_VALUE_ELEMENT = "ReturnValue";

	/** The ContentElementInfoData element name. */
	public static final String CONTENT_ELEMENT_INFO_DATA_ELEMENT = "ContentElementInfoData";


//--------------------------- Message Attributes ----------------------------//

	/** The diagnosticType attribute name. */
	public static final String DIAGNOSTIC_TYPE_ATTRIBUTE = "diagnosticType";

	/** The cacheAllowed attribute name. */
	public static final String CACHE_ALLOWED_ATTRIBUTE = "cacheAllowed";

	/** The id attribute name. */
	public static final String ID_ATTRIBUTE = "id";

	/** The maxElements attribute name. */
	public static final String MAX_ELEMENTS_ATTRIBUTE = "maxElements";

	/** The continueFrom attribute name. */
	public static final String CONTINUE_FROM_ATTRIBUTE = "continueFrom";

	/** The maxRecursion attribute name. */
	public static final String MAX_RECURSION_ATTRIBUTE = "maxRecursion";

	/** The maxSize attribute name. */
	public static final String MAX_SIZE_ATTRIBUTE = "maxSize";

	/** The levelDependents attribute name. */
	public static final String LEVEL_DEPENDENTS_ATTRIBUTE = "levelDependents";

	/** The path attribute name. */
	public static final String PATH_ATTRIBUTE = "path";

	/** The propertyId attribute name. */
	public static final String PROPERTY_ID_ATTRIBUTE = "propertyId";

	/** The itemIndex attribute name. */
	public static final String ITEM_INDEX_ATTRIBUTE = "itemIndex";

	/** The batchRef attribute name. */
	public static final String BATCH_REF_ATTRIBUTE = "batchRef";

	/** The classId attribute name. */
	public static final String CLASS_ID_ATTRIBUTE = "classId";

	/** The objectId attribute name. */
	public static final String OBJECT_ID_ATTRIBUTE = "objectId";

	/** The objectStore attribute name. */
	public static final String OBJECT_STORE_ATTRIBUTE = "objectStore";

	/** The updateSequenceNumber attribute name. */
	public static final String UPDATE_SEQUENCE_NUMBER_ATTRIBUTE = "updateSequenceNumber";

	/** The accessAllowed attribute name. */
	public static final String ACCESS_ALLOWED_ATTRIBUTE = "accessAllowed";

	/** The superClasses attribute name. */
	public static final String SUPER_CLASSES_ATTRIBUTE = "superClasses";

	/** The originalIndex attribute name. */
	public static final String ORIGINAL_INDEX_ATTRIBUTE = "originalIndex";

	/** The newIndex attribute name. */
	public static final String NEW_INDEX_ATTRIBUTE = "newIndex";

	/** The dependentAction attribute name. */
	public static final String DEPENDENT_ACTION_ATTRIBUTE = "dependentAction";

	/** The settable attribute name. */
	public static final String SETTABLE_ATTRIBUTE = "settable";

	/** The collectionType attribute name. */
	public static final String COLLECTION_TYPE_ATTRIBUTE = "collectionType";

	/** The metadataEpochId attribute name. */
	public static final String METADATA_EPOCH_ID_ATTRIBUTE = "metadataEpochId";

	/** The listMode attribute name. */
	public static final String LIST_MODE_ATTRIBUTE = "listMode";

	/** The size attribute name. */
	public static final String SIZE_ATTRIBUTE = "size";

	/** The location attribute name. */
	public static final String LOCATION_ATTRIBUTE = "location";

	/** The href attribute name. */
	public static final String HREF_ATTRIBUTE = "href";

	/** The encoding attribute name. */
	public static final String ENCODING_ATTRIBUTE = "encoding";

	/** The mergeMode attribute name. */
	public static final String MERGE_MODE_ATTRIBUTE = "mergeMode";

	/** The continuable attribute name. */
	public static final String CONTINUABLE_ATTRIBUTE = "continuable";

	/** The repositorySearchMode attribute name. */
	public static final String REPOSITORY_SEARCH_MODE_ATTRIBUTE = "repositorySearchMode";

	/** The refresh attribute name. */
	public static final String REFRESH_ATTRIBUTE = "refresh";

	/** The autoUniqueContainmentName attribute name. */
	public static final String AUTO_UNIQUE_ATTRIBUTE = "autoUniqueContainmentName";

	/** The defineSecurityParentage attribute name. */
	public static final String DEFINE_SECURITY_ATTRIBUTE = "defineSecurityParentage";

	/** The versionSeriesId attribute name. */
	public static final String VERSION_SERIES_ID_ATTRIBUTE = "versionSeriesId";

	/** The reservationType attribute name. */
	public static final String RESERVATION_TYPE_ATTRIBUTE = "reservationType";

	/** The reservationId attribute name. */
	public static final String RESERVATION_ID_ATTRIBUTE = "reservationId";

	/** The reservationClass attribute name. */
	public static final String RESERVATION_CLASS_ATTRIBUTE = "reservationClass";

	/** The autoClassify attribute name. */
	public static final String AUTO_CLASSIFY_ATTRIBUTE = "autoClassify";

	/** The checkinMinorVersion attribute name. */
	public static final String CHECKIN_MINOR_ATTRIBUTE = "checkinMinorVersion";

	/** The lifecycleAction attribute name. */
	public static final String LIFECYCLE_ACTION_ATTRIBUTE = "lifecycleAction";

	/** The newClass attribute name. */
	public static final String NEW_CLASS_ATTRIBUTE = "newClass";

	/** The targetPolicyId attribute name. */
	public static final String TARGET_POLICY_ID_ATTRIBUTE = "targetPolicyId";

	/** The moveAllVersions attribute name. */
	public static final String MOVE_ALL_VERSIONS_ATTRIBUTE = "moveAllVersions";

	/** The timeout attribute name. */
	public static final String TIMEOUT_ATTRIBUTE = "timeout";

	/** The owner attribute name. */
	public static final String OWNER_ATTRIBUTE = "owner";

	/** The applyStateId attribute name. */
	public static final String APPLY_STATE_ID_ATTRIBUTE = "applyStateId";

	/** The addOnId attribute name. */
	public static final String ADD_ON_ID_ATTRIBUTE = "addOnId";

	/** The validateOnly attribute name. */
	public static final String VALIDATE_ONLY_ATTRIBUTE = "validateOnly";

	/** The elementSequenceNumber attribute name. */
	public static final String ELEMENT_SEQUENCE_NUMBER_ATTRIBUTE = "elementSequenceNumber";

	/** The startOffset attribute name. */
	public static final String START_OFFSET_ATTRIBUTE = "startOffset";

	/** The maxBytes attribute name. */
	public static final String MAX_BYTES_ATTRIBUTE = "maxBytes";

	/** The totalSize attribute name. */
	public static final String TOTAL_SIZE_ATTRIBUTE = "totalSize";

	/** The bufferedSize attribute name. */
	public static final String BUFFERED_SIZE_ATTRIBUTE = "bufferedSize";

	/** The retrievalName attribute name. */
	public static final String RETRIEVAL_NAME_ATTRIBUTE = "retrievalName";

	/** The includeUsers attribute name. */
	public static final String INCLUDE_USERS_ATTRIBUTE = "includeUsers";

	/** The includeGroups attribute name. */
	public static final String INCLUDE_GROUPS_ATTRIBUTE = "includeGroups";

	/** The principalSearchType attribute name. */
	public static final String PRINCIPAL_SEARCH_TYPE_ATTRIBUTE = "principalSearchType";

	/** The principalSearchAttribute attribute name. */
	public static final String PRINCIPAL_SEARCH_ATTRIBUTE_ATTRIBUTE = "principalSearchAttribute";

	/** The principalSort attribute name. */
	public static final String PRINCIPAL_SORT_ATTRIBUTE = "principalSort";

	/** The serializationDuplicate attribute name. */
	public static final String SERIALIZATION_DUPLICATE_ATTRIBUTE = "serializationDuplicate";

	/** The ValueType attribute name. */
	public static final String VALUE_TYPE_ATTRIBUTE = "ValueType";

	/** The type attribute name for the ApiClient header. */
	public static final String API_CLIENT_TYPE_ATTRIBUTE = "type";

	/** The version attribute name for the ApiClient header. */
	public static final String API_CLIENT_VERSION_ATTRIBUTE = "version";

	/** The build attribute name for the ApiClient header. */
	public static final String API_CLIENT_BUILD_ATTRIBUTE = "build";

	/** The threadId attribute name for the ApiClient header. */
	public static final String API_CLIENT_THREAD_ID_ATTRIBUTE = "threadId";

	/** The operation attribute name. */
	public static final String OPERATION_ATTRIBUTE = "operation";

	/** The storageAreaId attribute name. */
	public static final String STORAGE_AREA_ID_ATTRIBUTE = "storageAreaId";

	/** The storageDeviceId attribute name. */
	public static final String STORAGE_DEVICE_ID_ATTRIBUTE = "storageDeviceId";

	/** The contentId attribute name. */
	public static final String CONTENT_ID_ATTRIBUTE = "contentId";

	/** The hashSequence attribute name. */
	public static final String HASH_SEQUENCE_ATTRIBUTE = "hashSequence";

	/** The externalIdentity attribute name. */
	public static final String EXTERNAL_IDENTITY_ATTRIBUTE = "externalIdentity";

	/** The deleteMethod attribute name. */
	public static final String DELETE_METHOD_ATTRIBUTE = "deleteMethod";

	/** The validateSignature attribute name. */
	public static final String VALIDATE_SIGNATURE_ATTRIBUTE = "validateSignature";

	/** The logWarningForMissingContent attribute name. */
	public static final String LOG_MISSING_CONTENT_WARNING_ATTRIBUTE = "logWarningForMissingContent";
	
	/** The autoRepairWithinReplica attribute name. */
	public static final String CONTENT_VALIDATION_AUTO_REPAIR_WITHIN_REPLICA_ATTRIBUTE = "autoRepairWithinReplica";

	/** The validateContent attribute name. */
	public static final String VALIDATE_CONTENT_ATTRIBUTE = "validateContent";

	/** The signature attribute name. */
	public static final String SIGNATURE_ATTRIBUTE = "signature";

	/** The contentPreExisted attribute name. */
	public static final String CONTENT_PREEXISTED_ATTRIBUTE = "contentPreExisted";

	/** The asyncReplication attribute name. */
	public static final String ASYNC_REPLICATION_ATTRIBUTE = "asyncReplication";

	/**
	 * The attribute name for the destination server end time. Like every constant here, the
	 * literal is matched character for character in the serialized message, so both sides of the
	 * exchange must use the same spelling.
	 */
	public static final String DEST_SERVER_END_TIME_ATTRIBUTE = "destServerEndTime";

	/**
	 * The attribute name for the destination server elapsed time. Renaming the Java constant is
	 * harmless, but changing the string changes what is written to and read from the wire.
	 */
	public static final String DEST_SERVER_ELAPSED_TIME_ATTRIBUTE = "destServerElapsedTime";

	/**
	 * The attribute name for the destination server id.
	 */
	public static final String DEST_SERVER_ID_ATTRIBUTE = "destServerId";

	/**
	 * The isSiS attribute name. XML names are case sensitive, so the mixed casing of this literal
	 * must be kept exactly as it is.
	 */
	public static final String IS_SIS_ATTRIBUTE = "isSiS";

	/**
	 * The isTrueSHA attribute name. The casing of the literal is significant for the same reason.
	 */
	public static final String IS_TRUE_SHA_ATTRIBUTE = "isTrueSHA";

	/**
	 * The keyIndex attribute name.
	 */
	public static final String KEY_INDEX_ATTRIBUTE = "keyIndex";

	/**
	 * The nonce attribute name.
	 */
	public static final String NONCE_ATTRIBUTE = "nonce";
	
	/**
	 * The compressedSize attribute name.
	 */
	public static final String COMPRESSED_SIZE_ATTRIBUTE = "compressedSize";

	/**
	 * The databaseType attribute name.
	 */
	public static final String DATABASE_TYPE_ATTRIBUTE = "databaseType";
	
	/**
	 * The attribute name for the upgraded flag. The wire string is "isUpgraded", not the longer
	 * form suggested by the constant name, so look up this attribute by the literal.
	 */
	public static final String IS_UPGRADED_OBJECT_ATTRIBUTE = "isUpgraded";
	
	/**
	 * The referralBlob attribute name.
	 */
	public static final String REFERRAL_BLOB_ATTRIBUTE = "referralBlob";

//--------------------------- Message Types ----------------------------//

	/** The ObjectRequestType type name. */
	public static final String OBJECT_REQUEST_TYPE = "ObjectRequestType";

	/** The ObjectResponseType type name. */
	public static final String OBJECT_RESPONSE_TYPE = "ObjectResponseType";

	/** The ObjectReference type name. */
	public static final String OBJECT_REFERENCE_TYPE = "ObjectReference";

	/** The ObjectSpecification type name. */
	public static final String OBJECT_SPECIFICATION_TYPE = "ObjectSpecification";

	/** The ErrorStackType type name. */
	public static final String ERROR_STACK_TYPE = "ErrorStackType";

	/** The FaultStackType type name. */
	public static final String FAULT_STACK_TYPE = "FaultStackType";

	/** The ErrorNameType type name. */
	public static final String ERROR_NAME_TYPE = "ErrorNameType";

	/** The ErrorRecordType type name. */
	public static final String ERROR_RECORD_TYPE = "ErrorRecordType";

	/** The DiagnosticType type name. */
	public static final String DIAGNOSTIC_TYPE = "DiagnosticType";

	/** The PropertyFilterType type name. */
	public static final String PROPERTY_FILTER_TYPE = "PropertyFilterType";

	/** The FilterElementType type name. */
	public static final String FILTER_ELEMENT_TYPE = "FilterElementType";

	/** The SingleObjectResponse type name. */
	public static final String SINGLE_OBJECT_RESPONSE_TYPE = "SingleObjectResponse";

	/** The ObjectSetResponse type name. */
	public static final String OBJECT_SET_RESPONSE_TYPE = "ObjectSetResponse";

	/** The ErrorStackResponse type name. */
	public static final String ERROR_STACK_RESPONSE_TYPE = "ErrorStackResponse";

	/** The ObjectValue type name. */
	public static final String OBJECT_VALUE_TYPE = "ObjectValue";

	/** The DependentObjectType type name. */
	public static final String DEPENDENT_OBJECT_TYPE = "DependentObjectType";

	/** The PropertyType type name. */
	public static final String PROPERTY_TYPE = "PropertyType";

	/** The UnevaluatedCollection type name. */
	public static final String UNEVALUATED_COLLECTION_TYPE = "UnevaluatedCollection";

	/** The EnumOfObject type name. */
	public static final String ENUM_OF_OBJECT_TYPE = "EnumOfObject";

	/** The ObjectSetType type name. */
	public static final String OBJECT_SET_TYPE = "ObjectSetType";

	/** The EndOfCollection type name. */
	public static final String END_OF_COLLECTION_TYPE = "EndOfCollection";

	/** The EndOfPage type name. */
	public static final String END_OF_PAGE_TYPE = "EndOfPage";

	/** The TraversalError type name. */
	public static final String TRAVERSAL_ERROR_TYPE = "TraversalError";

	/** The Unevaluated type name. */
	public static final String UNEVALUATED_TYPE = "Unevaluated";

	/** The ChangeResponseType type name. */
	public static final String CHANGE_RESPONSE_TYPE = "ChangeResponseType";

	/** The SingletonBoolean type name. */
	public static final String SINGLETON_BOOLEAN_TYPE = "SingletonBoolean";

	/** The SingletonBinary type name. */
	public static final String SINGLETON_BINARY_TYPE = "SingletonBinary";

	/** The SingletonDateTime type name. */
	public static final String SINGLETON_DATE_TIME_TYPE = "SingletonDateTime";

	/** The SingletonFloat64 type name. */
	public static final String SINGLETON_FLOAT64_TYPE = "SingletonFloat64";

	/** The SingletonId type name. */
	public static final String SINGLETON_ID_TYPE = "SingletonId";

	/** The SingletonInteger32 type name. */
	public static final String SINGLETON_INTEGER32_TYPE = "SingletonInteger32";

	/** The SingletonObject type name. */
	public static final String SINGLETON_OBJECT_TYPE = "SingletonObject";

	/** The SingletonString type name. */
	public static final String SINGLETON_STRING_TYPE = "SingletonString";

	/** The ListOfBoolean type name. */
	public static final String LIST_OF_BOOLEAN_TYPE = "ListOfBoolean";

	/** The ListOfBinary type name. */
	public static final String LIST_OF_BINARY_TYPE = "ListOfBinary";

	/** The ListOfDateTime type name. */
	public static final String LIST_OF_DATE_TIME_TYPE = "ListOfDateTime";

	/** The ListOfFloat64 type name. */
	public static final String LIST_OF_FLOAT64_TYPE = "ListOfFloat64";

	/** The ListOfId type name. */
	public static final String LIST_OF_ID_TYPE = "ListOfId";

	/** The ListOfInteger32 type name. */
	public static final String LIST_OF_INTEGER32_TYPE = "ListOfInteger32";

	/** The ListOfObject type name. */
	public static final String LIST_OF_OBJECT_TYPE = "ListOfObject";

	/** The ListOfString type name. */
	public static final String LIST_OF_STRING_TYPE = "ListOfString";

	/** The ContentData type name. */
	public static final String CONTENT_DATA_TYPE = "ContentData";

	/** The GuidType type name. */
	public static final String GUID_TYPE = "GuidType";

	/** The InlineContent type name. */
	public static final String INLINE_CONTENT_TYPE = "InlineContent";

	/** The RetrievalError type name. */
	public static final String RETRIEVAL_ERROR_TYPE = "RetrievalError";

	/** The ObjectStoreScope type name. */
	public static final String OBJECTSTORE_SCOPE_TYPE = "ObjectStoreScope";

	/** The MergedScope type name. */
	public static final String MERGED_SCOPE_TYPE = "MergedScope";

	/** The PrincipalSearch type name. */
	public static final String PRINCIPAL_SEARCH_TYPE = "PrincipalSearch";

	/** The RepositorySearch type name. */
	public static final String REPOSITORY_SEARCH_TYPE = "RepositorySearch";

	/** The SearchObject element name. */
	public static final String SEARCH_OBJECT_ELEMENT = "SearchObject";

	/** The StoredSearch type name. */
	public static final String STORED_SEARCH_TYPE = "StoredSearch";

	/** The FromClass element name. */
	public static final String FROM_CLASS_ELEMENT = "FromClass";

	/** The MaxRows element name. */
	public static final String MAX_ROWS_ELEMENT = "MaxRows";

	/** The TimeLimit element name. */
	public static final String TIME_LIMIT_ELEMENT = "TimeLimit";

	/** The CountLimit element name. */
	public static final String COUNT_LIMIT_ELEMENT = "CountLimit";

	/** The CbrMaxRows element name. */
	public static final String CBR_MAX_ROWS_ELEMENT = "CbrMaxRows";

	/** The CbrDynamicThreshold element name. */
	public static final String CBR_DYNAMIC_THRESHOLD_ELEMENT = "CbrDynamicThreshold";

	/** The CbrQueryOptimize element name. */
	public static final String CBR_QUERY_OPTIMIZE_ELEMENT = "CbrQueryOptimize";

	/** The VersionSelection element name. */
	public static final String VERSION_SELECTION_ELEMENT = "VersionSelection";

	/** The SelectList element name. */
	public static final String SELECT_LIST_ELEMENT = "SelectList";

	/** The Folders element name. */
	public static final String FOLDERS_ELEMENT = "Folders";

	/** The Folder element name. */
	public static final String FOLDER_ELEMENT = "Folder";

	/** The FolderObject element name. */
	public static final String FOLDER_OBJECT_ELEMENT = "FolderObject";

	/** The SelectProperties element name. */
	public static final String SELECT_PROPERTIES_ELEMENT = "SelectProperties";

	/** The SelectProperty element name. */
	public static final String SELECT_PROPERTY_ELEMENT = "SelectProperty";

	/** The Subclasses element name. */
	public static final String SUBCLASSES_ELEMENT = "Subclasses";

	/** The Subclass element name. */
	public static final String SUBCLASS_ELEMENT = "Subclass";

	/** The WhereProperties element name. */
	public static final String WHERE_PROPERTIES_ELEMENT = "WhereProperties";

	/** The WhereProperty element name. */
	public static final String WHERE_PROPERTY_ELEMENT = "WhereProperty";

	/** The SortLevel element name. */
	public static final String SORT_LEVEL_ELEMENT = "SortLevel";

	/** The SortOrder element name. */
	public static final String SORT_ORDER_ELEMENT = "SortOrder";

	/** The ContentSearch element name. */
	public static final String CONTENT_SEARCH_ELEMENT = "ContentSearch";

	/** The Rank element name. */
	public static final String RANK_ELEMENT = "Rank";

	/** The Summary element name. */
	public static final String SUMMARY_ELEMENT = "Summary";

	/** The ContentItems element name. */
	public static final String CONTENT_ITEMS_ELEMENT = "ContentItems";

	/** The ContentItem element name. */
	public static final String CONTENT_ITEM_ELEMENT = "ContentItem";

	/** The ItemData element name. */
	public static final String ITEM_DATA_ELEMENT = "ItemData";

	/** The Data element name. */
	public static final String DATA_ELEMENT = "Data";

	/** The IncludeSubclasses element name. */
	public static final String INCLUDE_SUBCLASSES_ELEMENT = "IncludeSubclasses";

	/** The ExcludeFromQuery element name. */
	public static final String EXCLUDE_FROM_QUERY_ELEMENT = "ExcludeFromQuery";

	/** The ItemId element name. */
	public static final String ITEMID_ELEMENT = "ItemId";

	/** The SymbolicName element name. */
	public static final String SYMNAME_ELEMENT = "SymbolicName";

	/** The GroupAction element name. */
	public static final String GROUPACTION_ELEMENT = "GroupAction";

	/** The SearchModifier element name. */
	public static final String SEARCH_MODIFIER_ELEMENT = "SearchModifier";

	/** The SearchModifierRange element name. */
	public static final String SEARCH_MODIFIER_RANGE_ELEMENT = "SearchModifierRange";

	/** The RequiredState element name. */
	public static final String REQUIRED_STATE_ELEMENT = "RequiredState";

	/** The Literal element name. */
	public static final String LITERAL_ELEMENT = "Literal";

	/** The SearchSubfolders element name. */
	public static final String SEARCH_SUBFOLDERS_ELEMENT = "SearchSubfolders";

	/** The ExecuteXML element name. */
	public static final String EXECUTE_XML_ELEMENT = "ExecuteXML";

	/** The TemplateParameters element name. */
	public static final String TEMPLATE_PARAMETERS_ELEMENT = "TemplateParameters";

	/** The Selection element name. */
	public static final String SELECTION_ELEMENT = "Selection";

	/** The Parameter element name. */
	public static final String PARAMETER_ELEMENT = "Parameter";

	/** the Name element name. */
	public static final String NAME_ELEMENT = "Name";

	/** The ChangeRequestType type name. */
	public static final String CHANGE_REQUEST_TYPE = "ChangeRequestType";

	/** The CreateAction type name. */
	public static final String CREATE_ACTION_TYPE = "CreateAction";

	/** The UpdateAction type name. */
	public static final String UPDATE_ACTION_TYPE = "UpdateAction";

	/** The DeleteAction type name. */
	public static final String DELETE_ACTION_TYPE = "DeleteAction";

	/** The CheckoutAction type name. */
	public static final String CHECKOUT_ACTION_TYPE = "CheckoutAction";

	/** The CheckinAction type name. */
	public static final String CHECKIN_ACTION_TYPE = "CheckinAction";

	/** The FreezeAction type name. */
	public static final String FREEZE_ACTION_TYPE = "FreezeAction";

	/** The ChangeStateAction type name. */
	public static final String CHANGE_STATE_ACTION_TYPE = "ChangeStateAction";

	/** The ChangeClassAction type name. */
	public static final String CHANGE_CLASS_ACTION_TYPE = "ChangeClassAction";

	/** The MoveContentAction type name. */
	public static final String MOVE_CONTENT_ACTION_TYPE = "MoveContentAction";

	/** The LockAction type name. */
	public static final String LOCK_ACTION_TYPE = "LockAction";

	/** The UnlockAction type name. */
	public static final String UNLOCK_ACTION_TYPE = "UnlockAction";

	/** The PromoteVersionAction type name. */
	public static final String PROMOTE_VERSION_ACTION_TYPE = "PromoteVersionAction";

	/** The DemoteVersionAction type name. */
	public static final String DEMOTE_VERSION_ACTION_TYPE = "DemoteVersionAction";

	/** The ApplySecurityTemplateAction type name. */
	public static final String APPLY_SECURITY_TEMPLATE_ACTION_TYPE = "ApplySecurityTemplateAction";

	/** The RaiseEventAction type name. */
	public static final String RAISE_EVENT_ACTION_TYPE = "RaiseEventAction";

	/** The InstallAddOnAction type name. */
	public static final String INSTALL_ADD_ON_ACTION_TYPE = "InstallAddOnAction";

	/** The TakeFederatedOwnershipAction type name. */
	public static final String TAKE_FEDERATED_OWNERSHIP_ACTION_TYPE = "TakeFederatedOwnershipAction";

	/** The ContentElementResponse type name. */
	public static final String CONTENT_ELEMENT_RESPONSE_TYPE = "ContentElementResponse";

	/** The ContentErrorResponse type name. */
	public static final String CONTENT_ERROR_RESPONSE_TYPE = "ContentErrorResponse";

	/** The CommRequestType type name. */
	public static final String COMM_REQUEST_TYPE = "CommRequestType";

	/** The CommResponseType type name. */
	public static final String COMM_RESPONSE_TYPE = "CommResponseType";

	/** The CommErrorResponseType type name. */
	public static final String COMM_ERROR_RESPONSE_TYPE = "CommErrorResponseType";

	/** The StorageDeviceRequestType type name. */
	public static final String STORAGE_DEVICE_REQUEST_TYPE = "StorageDeviceRequestType";

	/** The StorageDeviceResponseType type name. */
	public static final String STORAGE_DEVICE_RESPONSE_TYPE = "StorageDeviceResponseType";

	/** The StorageDeviceOpSuccessType type name. */
	public static final String STORAGE_DEVICE_OP_SUCCESS_TYPE = "StorageDeviceOpSuccessType";

	/** The ContentOpFailureType type name. */
	public static final String CONTENT_OP_FAILURE_TYPE = "ContentOpFailureType";

	/** The StorageDeviceOpType type name. */
	public static final String STORAGE_DEVICE_OP_TYPE = "StorageDeviceOpType";

	/** The StorageDeviceContentOpType type name. */
	public static final String STORAGE_DEVICE_CONTENT_OP_TYPE = "StorageDeviceContentOpType";

	/** The InputStreamType type name. */
	public static final String INPUT_STREAM_TYPE = "InputStreamType";

//---------------------- Schema Simple Types ----------------------------//

	/** The schema ID simple type. */
	public static final String XSD_ID_TYPE = "ID";

	/** The schema string simple type. */
	public static final String XSD_STRING_TYPE = "string";

	/** The schema boolean simple type. */
	public static final String XSD_BOOLEAN_TYPE = "boolean";

	/** The schema int simple type. */
	public static final String XSD_INT_TYPE = "int";

	/** The schema base64Binary simple type. */
	public static final String XSD_BASE64_BINARY_TYPE = "base64Binary";

	/** The schema dateTime simple type. */
	public static final String XSD_DATE_TIME_TYPE = "dateTime";

	/** The schema double simple type. */
	public static final String XSD_DOUBLE_TYPE = "double";

	/** The schema anyURI simple type. */
	public static final String XSD_ANY_URI_TYPE = "anyURI";

	/** The schema long simple type. */
	public static final String XSD_LONG_TYPE = "long";

//---------------------- Schema Attributes ----------------------------//

	/** The xsi:type attribute name. */
	public static final String XSI_TYPE_ATTRIBUTE = "type";

	/** The xsi:nil attribute name. */
	public static final String XSI_NIL_ATTRIBUTE = "nil";

//---------------------- Special attribute strings ----------------------------//

	public static final String ENUM_VALUE = "Enum";

	/**
	 * The List attribute value. The values from here to the end of the class are attribute
	 * contents rather than element or attribute names, and they are compared as exact, case
	 * sensitive strings.
	 */
	public static final String LIST_VALUE = "List";

	/**
	 * The QueryResultRow attribute value.
	 */
	public static final String QUERY_RESULT_ROW_VALUE = "QueryResultRow";

	/**
	 * The H9 value written as an encoding attribute value.
	 */
	public static final String H9_ENCODING_VALUE = "H9";

	/**
	 * The Intersection value used as a merge mode attribute value. It pairs with the Union value
	 * below.
	 */
	public static final String INTERSECTION_MERGE_VALUE = "Intersection";

	/**
	 * The Union value used as a merge mode attribute value. It pairs with the Intersection value
	 * above.
	 */
	public static final String UNION_MERGE_VALUE = "Union";

	/**
	 * The Rows value used as a repository search mode attribute value. It pairs with the Objects
	 * value below.
	 */
	public static final String REPOSITORY_SEARCH_ROWS_VALUE = "Rows";

	/**
	 * The Objects value used as a repository search mode attribute value.
	 */
	public static final String REPOSITORY_SEARCH_OBJECTS_VALUE = "Objects";

	/**
	 * The Exclusive value for the reservation type attribute. It pairs with the Collaborative
	 * value below.
	 */
	public static final String RESERVATION_TYPE_EXCLUSIVE_VALUE = "Exclusive";

	/**
	 * The Collaborative value for the reservation type attribute.
	 */
	public static final String RESERVATION_TYPE_COLLABORATIVE_VALUE = "Collaborative";

	/**
	 * The Reset value for the lifecycle action attribute. This value and the four that follow form
	 * the set of lifecycle action strings.
	 */
	public static final String LIFECYCLE_RESET_VALUE = "Reset";

	/**
	 * The Promote value for the lifecycle action attribute.
	 */
	public static final String LIFECYCLE_PROMOTE_VALUE = "Promote";

	/**
	 * The Demote value for the lifecycle action attribute.
	 */
	public static final String LIFECYCLE_DEMOTE_VALUE = "Demote";

	/**
	 * The SetException value for the lifecycle action attribute.
	 */
	public static final String LIFECYCLE_SET_EXCEPTION_VALUE = "SetException";

	/**
	 * The ClearException value for the lifecycle action attribute.
	 */
	public static final String LIFECYCLE_CLEAR_EXCEPTION_VALUE = "ClearException";

	/**
	 * The SERVER_ERROR string. Unlike the other values in this class it is all upper case with an
	 * underscore, so match it exactly as written.
	 */
	public static final String SERVER_ERROR = "SERVER_ERROR";
}
