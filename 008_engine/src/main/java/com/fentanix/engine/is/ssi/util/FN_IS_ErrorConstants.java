package com.fentanix.engine.is.ssi.util;

/**
 * Holds the numeric codes for trace, debug and error messages, grouped into numeric bands by
 * purpose: 1001-1100 tracing, 1151 onward debug, 3001 onward stream and call messages, 5001-5010
 * settings, 10001-11999 exceptions, then 20351 and 40000 onward. Every field is a static final int
 * with a constant initializer, so the compiler copies the literal value into each class that reads
 * it. A changed value takes effect in those classes only after they are rebuilt. A code is known
 * by its number, so two names given the same value could not be told apart by anything that looks
 * a code up by number.
 */
public class FN_IS_ErrorConstants {
    // Method Tracing Constants ranging from 1001-1100
    public static final int ENTERED_METHOD=1001;
    public static final int EXIT_METHOD=1002;
    public static final int FETCH_SIZE_SET_ON_RS=1003;
    public static final int MAX_ROWS_LEFT=1004;
    public static final int CURRENT_FETCH_SIZE=1005;
    public static final int IMS_SESSION_HANDLE_NEXTSET=1006;
    /**
     * 1007 to 1050 are unassigned, so new tracing codes can go there and stay inside the 1001-1100
     * band.
     */
    public static final int TO_STRING=1051;

    // Messages on Debug Level ranging from 1151-1300
    public static final int DEFAULT_CM=1151;
    public static final int CONNECTION_CREATED=1152;

    // Messages on Debug Level ranging from 1301-1400 while reading Stream
    public static final int BEFORE_VALIDATING_PAGECACHE=1301;
    public static final int WINDOW_SIZE=1302;
    public static final int SESSION_HANDLE=1303;
    public static final int BEFORE_GETDOCUMENTPAGEARRAY=1304;
    public static final int AFTER_GETDOCUMENTPAGEARRAY=1305;
    public static final int MIME_TYPE=1306;
    public static final int CACHE_HANDLE=1307;
    public static final int OBJECT_HANDLE=1308;
    public static final int BEFORE_TIS=1309;
    public static final int CACHE_NAME=1310;
    public static final int INX_SESSION_HANDLE=1312;
    public static final int FOLDER_LEFT_OFF=1313;
    public static final int DOCID_LEFTOFF=1314;
    public static final int INTERACTION_NAME=1315;
    public static final int BEFORE_CALLING_GET_FOLDER_ATTS=1316;

    // Messages on Debug Level ranging from 2001-2100 for IMSWALInstance
    public static final int USER_CREDENTIALS=2001;
    public static final int NEW_WAL_INSTANCE=2002;
    public static final int NEW_L_SESSION=2003;
    public static final int NEW_MC=2004;
    public static final int NO_MATCH=2005;
    public static final int CREDENTIALS_IN_MATCH=2006;
    public static final int CREDENTIALS_MC=2007;
    public static final int MATCH_FOUND=2008;
    public static final int HASHCODE=2009;
    public static final int HASHCODE_ON_CONFIG=2010;
    public static final int DOMAIN_NAME=2011;
    public static final int ORG_NAME=2012;
    public static final int L_SESSION_REMOVE=2013;
    public static final int DECREMENT_COUNT=2201;
    public static final int INCREMENT_COUNT=2202;
    public static final int CREDENTIALS_IN_MC=2051;
    /**
     * Error Message used when FN_IS_HANDLES is terminated while streaming data.
     */
    public static final int  HANDLES_TERMINATE_STREAM=3001;

    /**
     * Debug Messages
     */
    public static final int BEFORE_CREATING_SCM=3101;
    public static final int LOGIN_PARAMETERS=3102;
    public static final int BEFORE_CREATING_CACHE=3103;
    public static final int CACHE_COMPLETED=3104;
    public static final int LOGGING_IN_TO_IS=3105;
    public static final int LOGGING_OFF_FROM_IS=3106;
    public static final int VALUES_RETURNED_AFTER_DOQUERY=3107;
    public static final int VALUES_RETURNED_AFTER_DOQUERYCONTINUE=3108;
    public static final int BEFORE_GETTING_NEW_INX=3109;
    public static final int BEFORE_GETTING_RESERVED_INX=3110;
    public static final int BEFORE_GETTING_INX_OBJECT=3111;
    public static final int BEFORE_GETTING_CSM_OBJECT=3112;
    public static final int BEFORE_GETTING_DOC_OBJECT=3113;
    public static final int BEFORE_CALLING_OPEN_OBJECT=3114;
    public static final int BEFORE_CALLING_READ_OBJECT=3115;
    public static final int BEFORE_CALLING_GETDOCPROPERTIES=3116;
    public static final int BEFORE_CALLING_MIGRATE_FROM_OPTICAL_DISK=3117;
    public static final int AFTER_CALLING_MIGRATE_FROM_OPTICAL_DISK=3118;
    public static final int BEFORE_CALLING_CANCEL_MIGRATE=3119;
    public static final int MIGRATION_STATUS=3120;
    public static final int BEFORE_CALLING_CLOSE_OBJECT=3121;
    public static final int BEFORE_GETTING_SEC_OBJECT=3122;
    public static final int BEFORE_CALLING_ALLOCATE_IDS=3123;
    public static final int VALIDATING_DOC_PROPERTIES=3124;
    public static final int NO_OF_PAGES_TO_ADD=3125;
    public static final int BEFORE_CALLING_CREATE_OBJECT=3126;
    public static final int BEFORE_CALLING_WRITE_OBJECT=3127;
    public static final int BEFORE_CALLING_COMMIT_DOC=3128;
    public static final int BEFORE_CALLING_CREATE_DIR=3129;
    public static final int BEFORE_CALLING_FILE_DOCS_IN_FOLDERS=3130;
    public static final int BEFORE_CALLING_GET_SINGLE_DIR=3131;
    public static final int BEFORE_CALLING_UPDATE_DIR=3132;
    public static final int BEFORE_CALLING_DELETE_DOCS=3133;
    public static final int FOLDER_NAME_FILE_DOCS_IN_FOLDER=3134;
    public static final int BEFORE_CALLING_GETFOLDERATTS=3135;
    public static final int BEFORE_CALLING_FILE_DOC_AFTER=3136;
    public static final int BEFORE_CALLING_UNFILE_DOCS=3137;
    public static final int BEFORE_CALLING_DELETE_DIRS=3138;
    public static final int BEFORE_CALLING_FIND_FOLDERS=3139;
    public static final int BEFORE_CALLING_TERMINATE_QUERY=3140;
    public static final int BEFORE_CALLING_WHERE_FILED=3141;
    public static final int BEFORE_CALLING_QUERY_PARSE=3142;
    public static final int BEFORE_CALLING_FIND_DIRS=3143;
    public static final int USER_NAME_LOGON=3144;
    public static final int SEC_HANDLE_LOGOFF=3145;
    public static final int FOLDER_NAME_SPECIFIED=3146;
    public static final int CACHE_NAME_SPECIFIED=3147;
    public static final int DO_QUERY_CONTINUE_PARAMETERS=3148;
    public static final int QUERY_FILTER_KEY_CONDITIONS=3149;
    public static final int ADD_DOC_PARAMETERS=3150;
    public static final int DELETE_DOC_PARAMETERS=3151;
    public static final int DO_CLOSE_CACHE_PARAMETERS=3152;
    public static final int DO_QUERY_PARAMETERS=3153;
    public static final int DO_QUERY_TERMINATE_PARAMETERS=3154;
    public static final int FILE_DOCS_IN_FOLDER_PARAMETERS=3155;
    public static final int FOLDER_CONTINUE_PAREMETERS=3156;
    public static final int GET_DOC_CLASS_INDICES_PARAMETERS=3157;
    public static final int GET_DOC_FOLDERS_PARAMETERS=3158;
    public static final int GET_DOC_PROPERTIES_PARAMETERS=3159;
    public static final int GET_DOCUMENT_NEXT_CHUNK_PARAMETERS=3160;
    public static final int GET_DOCUMENT_PAGE_ARRAY_PARAMETERS=3161;
    public static final int GET_FOLDERS_PARAMETERS=3162;
    public static final int GET_MENU_VALUE_PARAMETERS=3163;
    public static final int REMOVE_DOCS_FROM_FOLDERS_PARAMETERS=3164;
    public static final int UPDATE_DOC_PROPERTIES_PARAMETERS=3165;
    public static final int IS_VERSION=3166;
    public static final int GET_SECURITY_INFO_PARAMETERS=3167;
    public static final int GET_MENU_DESC_PARAMETERS=3168;
    public static final int GET_DOC_CLASS_DESC_PARAMETERS=3169;
    public static final int IS_ANNOTATED_PARAMETERS=3170;
    public static final int GET_ANNOTATIONS_PARAMETERS=3171;
    public static final int SAVE_ANNOTATIONS_PARAMETERS=3172;
    public static final int DELETE_QUEUE_ENTRIES=3173;
    public static final int PARAMS_PASSED_IN_OPEN_QUEUE=3174;
    public static final int BEFORE_CALLING_OPEN_QUEUE=3175;
    public static final int ENTRIES_TO_BE_DELETED=3176;
    public static final int BEFORE_CALLING_DELETE_ENTRY=3177;
    public static final int GET_QUEUE_ENTRIES=3178;
    public static final int WORKSPACE_NAME_AND_QUEUE_NAME=3179;
    public static final int WHERE_CLAUSE_IN_PARSE_QUEUE_QUERY=3180;
    public static final int BEFORE_CALLING_READ_QUEUE=3181;
    public static final int INSERT_QUEUE_ENTRIES=3182;
    public static final int BEFORE_CALLING_INSERT_ENTRIES=3183;
    public static final int PARAMS_PASSED_IN_CLOSE_QUEUE=3184;
    public static final int BEFORE_CALLING_CLOSE_QUEUE=3185;
    public static final int UPDATE_QUEUE_ENTRIES=3186;
    public static final int BEFORE_CALLING_READ_ENTRY=3187;	
    public static final int BEFORE_CALLING_UPDATE_ENTRY=3188;
    /**
     * Error Message used when csm_no_such_object is returned from migrate
     */
    public static final int CSM_NO_SUCH_OBJECT_ERROR=3189;
    /**
     * Error Message used when csm_object_busy is returned from migrate
     */
    public static final int CSM_OBJECT_BUSY_ERROR=3190;
    /**
     * Message used when about to migrate pages
     */
    public static final int BEFORE_CALLING_MIGRATE_PAGES=3191;
    /**
     * Message used when opening object in loop
     */
    public static final int OPEN_OBJECT_IN_LOOP=3192;
    /**
     * Message used when sleeping for a fixed time
     */
    public static final int SLEEP_FOR_FIXED_TIME=3193;
    /**
     * CreateWorkspace messages
     */
    public static final int CREATE_WORKSPACE=3194;
    public static final int BEFORE_CALLING_CREATE_WORKSPACE=3195;
    /**
     * CreateQueue messages
     */
    public static final int CREATE_QUEUE=3196;
    public static final int BEFORE_CALLING_CREATE_QUEUE=3197;
    public static final int FIND_DOCUMENTS_IN_OSAR_PARAMETERS=3198;
    public static final int BEFORE_CALLING_FIND_DOCUMENTS_DOC=3199;
    
    /**
     * Constants ranging from 5001 to 5010
     */
    public static final int SYNC_SEND_RECEIVE_SUPPORTED=5001;
    /**
     * The band is given as 5001-5010. With 5001 to 5009 taken, 5010 is the only number left in it.
     */
    public static final int TIME_OUT_GREATER_THAN_ZERO=5002;
    public static final int FETCH_SIZE_GREATER_THAN_ZERO=5003;
    public static final int ONLY_FETCH_FORWARD=5004;
    public static final int MAX_FIELD_SIZE=5005;
    public static final int TYPE_FORWARD_ONLY=5006;
    public static final int CONCUR_READ_ONLY=5007;
    public static final int PASSWORD_GRACE_PERIOD_BEGUN_MSG=5008;
    public static final int PASSWORD_EXPIRES_TIME_MSG=5009;
    
    // Exception Constants ranging from 10001-11999
    public static final int INVALID_COLUMN_TYPE=10001;
    public static final int INVALID_COLUMN_NAME=10002;
    public static final int RESULTSET_CLOSED=10003;
    public static final int INVALID_FETCH_DIRECTION=10004;
    public static final int NO_FIELDS_IN_QUERY=10005;
    public static final int OUT_OF_RANGE=10006;
    public static final int INVALID_FETCH_SIZE=10007;
    /**
     * Client App tries to get to get values when the pointer is pointing before start i.e
     * by calling default mapping method.
     */
    public static final int BEFORE_START=10008;
    /**
     * This happens when the user calls next method after resultset object is exhausted.
     */
    public static final int AFTER_END=10009;
    /**
     * Error Message if Data in one of the MapRecords could not be extracted
     */
    public static final int METADATA_ERROR=10010;
    public static final int	CLONE_NOT_SUPPORTED=10011;
    /**
     * This should be thrown when on of the methods of resultset is called which is not supported by
     * ISRA driver. deleteRow() is one of examples.
     */
    public static final int	NOT_SUPPORTED=10012;
    /**
     * 10014 to 10050 are unassigned before the result set errors resume at 10051.
     */
    public static final int UPDATES_NOT_SUPPORTED=10013;
    /**
     * If exception is thrown when next method is called on the ResultSet object then the 
     * exception message should be equal to QUERY_NEXTSET_ERROR
     */
    public static final int QUERY_NEXTSET_ERROR=10051;
    /**
     * If an error occurs while terminating the query, then generate the exception with 
     * message= QUERY_TERMINATION_ERROR stored as key. This key will be used to get the
     * exception message from property file.
     */
    public static final int QUERY_TERMINATION_ERROR=10052;
    /**
     * If an attempt is made to close the connection, when connection has already Closed.
     */
    public static final int INVALID_CONNECTION=10151;
    /**
     * This error is thrown when either of the arguments passed to an api is NULL 
     */
    public static final int INVALID_ARGUMENTS=10201;
    /**
     * This error occurs while creating a Connection in getConnection
     */
    public static final int CONNECTION_CREATION_ERROR=10202;
    /**
     * This error occurs while initializing a spec class
     */
    public static final int ERROR_GETTING_MC=10351;
    /**
     * If interaction has not been opened then the error will be thrown
     */
    public static final int INTERACTION_NOT_ACTIVE=10352;
    /**
     * If all the interactions are not closed before conn.close()
     */
    public static final int FAILED_TO_CLOSE_INTERACTION=10353;
    /**
     * If input record is not of type IndexedRecord
     */
    public static final int INVALID_INPUT_RECORD=10354;
    /**
     * When InteractionSpec is not instance of NativeInteractionSpec
     */
    public static final int INVALID_INTERACTIONSPEC=10355;
    /**
     * When the interactionspec name is other than findDocuments
     */
    public static final int INVALID_INTERACTION_NAME=10356;
    /**
     * exception message if interactionname != findDocuments
     */
    public static final int FINDDOCUMENTS_NOT_SUPPORTED=10357;
    /**
     * Throw this exception if the input record name is not equal
     * to NativeInteractionSpec.FN_IMS_FIND_DOCUMENTS
     */
    public static final int MAPPEDRECORD_NAME_INCORRECT=10358;
    public static final int INTERACTION_FAILED=10359;
    /**
     * If id is null
     */
    public static final int DOC_ID_NULL=10360;
    /**
     * This is thrown from InteractionImpl where pagecachename set in pagecache
     * does not match with the pagecache name specified in interactionspec
     */
    public static final int INVALID_PAGECACHE_NAME=10361;
    /**
     * If polling interval greater than timeout value in NativeInteractionSpec
     */
    public static final int TIMEOUT_LESS_THAN_POLLING_INTERVAL=10362;
    /**
     * If docContent extraction from the filenet.gcd.Document.V_PageCache FAILED
     */
    public static final int ERROR_IN_GETDOCCONTENT=10363;
    /**
     * Error thrown when docClassName specified is invalid
     */
    public static final int DOCCLASSNAME_INVALID=10364;
    /**
     * Error thrown when menu name specified is invalid
     */
    public static final int INVALID_MENU_NAME=10365;
    /**
     * Error thrown when docclassname is not specified in the interactionspec
     */
    public static final int DOCCLASSNAME_NULL=10366;
    /**
     * Invalid Query property set in NativeInteractionSpec
     */
    public static final int INVALID_QUERY=10367;
    /**
     * Error when maxrows < -1
     */
    public static final int MAXROWS_LESS_THAN_ZERO=10368;
    /**
     * Message when no. of records found is zero after findDOcuments call
     */
    public static final int NO_RECORDS_FOUND=10369;
    /**
     * Error while parsing the query string.
     */
    public static final int ERROR_FINDDOCUMENTS=10370;
    /**
     * Error IndexName or menuLabel property not set in NativeInteractionSpec
     */
    public static final int INDEXNAME_OR_MENULABEL_NULL=10371;
    /**
     * If MenuLabel property set in the NativeInteractionSpec is invalid
     */
    public static final int INVALID_MENULABEL=10372;
    /**
     * If input record is not of type NativeCResultSet
     */
    public static final int INVALID_OUTPUT_RECORD=10373;
    /**
     * exception message during getNextWindow call
     */
    public static final int ERROR_GETTING_NEXT_WINDOW=10374;
    /**
     * Exception during DO_QUERY_TERMINATION 
     */
    public static final int ERROR_TERMINATING_QUERY=10375;
    /**
     * exception message during getNextSet call
     */
    public static final int ERROR_GETTING_NEXTSET=10376;
    /**
     * When tis terminate fails.
     */
    public static final int ERROR_TERMINATING_STREAM=10377;
    /**
     * Error Message if RecordName != FN_IMS_FIND_DOCUMENTS
     */
    public static final int INDEXEDRECORD_NAME_INCORRECT=10378;
    /**
     * only if debuglevel is set to ERROR_LEVEL
     */
    public static final int RECORDS_RETRIEVED_FINDDOCUMENTS=10379;
    /**
     * Message if maxRows property not set in NativeInteractionSpec
     */
    public static final int MAXROWS_NULL=10380;
    /**
     * Error Message if pagenumber is not set in NativeInteractionSpec when the funciton
     * is FN_IMS_EXTRACT_PAGE or FN_IMS_EXTRACT_DOCUMENT
     */
    public static final int PAGE_NUMBER_NULL=10381;
    /**
     * Error Message if pagenumber specified is < 1
     */
    public static final int PAGE_NUMBER_LESS_THAN_ONE=10382;
    /**
     * Error Message if preFetchCount is < 0
     */
    public static final int PREFETCH_COUNT_LESS_THAN_ZERO=10383;
    /**
     * Error Message if pollinginterval is less than 50
     */
    public static final int POLLING_INTERVAL_NOT_IN_RANGE=10384;
    /**
     * Error Message if doc id is less than 1.
     */
    public static final int DOC_ID_LESS_THAN_ONE=10385;
    /**
     * Error Message if function property is not set for NativeInteractionSpec
     */
    public static final int FUNCTION_NAME_NULL=10386;
    /**
     * Error when finalizing an interaction.
     */
    public static final int ERROR_FINALIZE_INTERACTION=10387;
    /**
     * Error Message in getFolderIndices for maxLimit
     */
    public static final int MAX_ROWS_INTEGER=10388;
    /**
     * Error Message if docID is not an instance of LongCardinal class
     */
    public static final int DOC_ID_LONG=10389;
    /**
     * Error Message if page number value is not instance of IntegerCardinal class
     */
    public static final int PAGE_NUMBER_INTEGER=10390;
    /**
     * Error message if polling interval value is not instance of IntegerCardinal class.
     */
    public static final int POLLING_INTERVAL_INTEGER=10391;
    /**
     * Error message if preFetchCount value is not an instance of IntegerCardinal class
     */
    public static final int PREFETCH_COUNT_INTEGER=10392;
    /**
     * error message when sqlexception is thrown from getFolderFolders method
     */
    public static final int ERROR_GETFOLDERFOLDERS=10393;
    /**
     * invalid indexname specified in NativeInteractionSpec
     */
    public static final int INVALID_INDEX_NAME=10394;
    /**
     * If menuLabel property is set to inavlid value
     */
    public static final int INVALID_MENU_LABEL=10395;
    /**
     * Error Message when failure of loading filenet.zal.ZALDriver class
     */
    public static final int LICENSE_ERROR=10396;
    /**
     * If the startPosn < 0
     */
    public static final int ERROR_GETTING_NEXT_FOLDERS=10397;
    /**
     * Error message when sql exception occurs while retrieving the doc class
     * index descriptions
     */
    public static final int ERROR_DOCCLASS_INDICES=10398;
    /**
     * Error message when sql exception occurs while retrieving the menu value
     */
    public static final int ERROR_MENU_VALUES=10399;
    /**
     * If F_Docnum property is null in updateDocProperties method
     */
    public static final int F_DOCNUM_PROPERY_NULL=10400;
    /**
     * invalid doc class name is set in updateDocProperties and addDocument
     */
    public static final int INVALID_DOC_CLASS_NAME=10401;
    /**
     * If the docObject does not implement the interface Document
     */
    public static final int INVALID_DOC_OBJ_TYPE=10402;
    /**
     * If cluster key is set and user tries to add a document to a specific folder or cabinet.
     */
    public static final int CLUSTER_KEY_NOT_SUPPORTED=10403;
    /**
     * If the security readobject does not implement the interface ACL
     */
    public static final int INVALID_SEC_READ_OBJ_TYPE=10404;
    /**
     * If the security writeobject does not implement the interface ACL
     */
    public static final int INVALID_SEC_WRITE_OBJ_TYPE=10405;
    /**
     * If the security appendobject does not implement the interface ACL
     */
    public static final int INVALID_SEC_APPENDEX_OBJ_TYPE=10406;
    /**
     * invalid family name
     */
    public static final int INVALID_FAMILY_NAME=10407;
    /**
     * If not of type ACL
     */
    public static final int INVALID_DUP_OBJ_TYPE=10408;
    /**
     * invalid cache name
     */
    public static final int INVALID_CACHE_NAME=10409;
    /**
     * Invalid Document Properties
     */
    public static final int INVALID_DOC_PROPERTIES=10410;
    /**
     * Invalid Document Streams
     */
    public static final int INVALID_DOC_STREAMS=10411;
    /**
     * Invalid Folder Set
     */
    public static final int INVALID_FOLDER_SET=10412;
    /**
     * Invalid docid object type.
     */
    public static final int INVALID_DOC_ID_OBJ_TYPE=10413;
    /**
     * Invalid folder name
     */
    public static final int INVALID_FOLDER_NAME=10414;
    /**
     * Invalid Document Set
     */
    public static final int INVALID_DOC_SET=10415;
    /**
     * Error from addDocument method
     */
    public static final int ERROR_ADD_DOCUMENT=10416;
    /**
     * Error from deleteDocument method
     */
    public static final int ERROR_DELETE_DOCS=10417;
    /**
     * Error from fileDocumentsInFolder method
     */
    public static final int ERROR_FILE_DOCS_FOLDER=10418;
    /**
     * Error from getDocumentFolders method
     */
    public static final int ERROR_GET_DOC_FOLDERS=10419;
    /**
     * Error from updateFolderProperties method
     */
    public static final int ERROR_GET_FOLDER_FOLDERS=10420;
    /**
     * Error from Remove Documents method
     */
    public static final int ERROR_REMOVE_DOC_FOLDERS=10421;
    /**
     * If maxLimit specified is not Integer.
     */
    public static final int MAX_LIMIT_INTEGER=10422;
    /**
     * Invalid Descripter Streams
     */
    public static final int INVALID_INPUT_STREAM_OBJ=10423;
    /**
     * Invalid Folder Id
     */
    public static final int	INVALID_FOLDER_ID=10424;
    /**
     * Error when get or update folder attributes failed
     */
    public static final int	ERROR_GETFOLDERATTRIBUTES=10425;
    /**
     * Error when folderid and foldername are not specified
     */
    public static final int 	INVALID_FOLDERID_AND_NAME=10426;
    
    /*
     * Error Constants for Print Features
     */
    /**
     * Error when DocumentDetails Object is not instance of NativeDocumentDetails
     */
    public static final int INVALID_DOC_DETAILS_OBJ=10514;
    /**
     * Error when PrintOptions Object is not instance of NativePrintOptions
     */
    public static final int INVALID_PRINT_OPTIONS_OBJ=10515;
    /**
     * Error when Printer Type is specified Invalid.
     */
    public static final int INVALID_PRINTER_TYPE=10516;
    /**
     * Error In getting Doc Content from Filenet Server
     */
    public static final int ERROR_PRINT_DOCS=10517;
    /**
     * Error Message when any failure occurs in performing audit operations.
     */
    public static final int ERROR_PERFORMANCE_LOGGING=10428;
    /**
     * Error Message when Input value of the checksum is not instance of ByteArrayInputStream.
     */ 
    public static final int INVALID_CHKSUM_OBJ_TYPE=10429;
    /**
     * Error Message when two passwords do not match.
     */
    public static final int PASSWORDS_NOT_MATCHING=10430;
    /**
     * Error Message when user supplies an invalid value for Username in 
     * ChangePassword
     */
    public static final int INVALID_USER_NAME=10431;
    /**
     * Error Message when error occurs in the changePassword method.
     */
    public static final int	ERROR_GET_PASSWORD_STATUS=10432;
    // Error Message when incorrect old password is entered like length of old password.
    public static final int INVALID_PASSWORD_ENTERED=10433;
    /**
     * Error Message when both old and new passwords are same.
     */
    public static final int PASSWORDS_ARE_SAME=10434;
    /**
     * Error Message when Priority value is invalid
     */
    public static final int INVALID_PRIORITY=10435;
    /**
     * Error Message when NoOfCopies value is invalid
     */
    public static final int INVALID_NO_OF_COPIES=10436;
    /**
     * Error Message when Scaling property has invalid value except of the 
     * following values in the range mentioned
     * 0 - Do not scale
     * 1 - Print at maximum possible size on page
     * 2 - Scale to output tray size
     * 3 - Scale to fit the page */
	public static final int INVALID_SCALING_VALUE=10437;
	/**
	 * Error Message when Orientation Property has invalid value .It takes the followig values
	 * 0-Port Orientation
	 * 1-Land Orientation
	 */
	public static final int INVALID_ORIENTATION_VALUE=10438;
	/**
	 * Error Message when FaxMode property has invalid value .It takes the following values
	 * 0- Do not Send Automatically
	 * 1- Send Fax on receipt of configuration string
	 * 2- Send Cover Document
	 * 3- Send Cover SSN document*/
	public static final int INVALID_FAXMODE_VALUE=10439;
	/**
	 * Error Message: Phone Number property has invalid value.It has to be the valid fax no. of the
	 * recepient and not being the same as sender's.
	 */
	public static final int INVALID_PHONE_NUMBER=10440;

	/**
	 * Error Message For firstpage property specified in the NativePrintOptions
	 */
	public static final int INVALID_FIRSTPAGE_DATATYPE=10441;

	/**
	 * Error Message For lastpage property specified in the NativePrintOptions
	 */
	public static final int INVALID_LASTPAGE_DATATYPE=10442;

	/**
	 * Error Message For Paper Size property specified in the NativePrintOptions
	 */
	public static final int INVALID_PAPER_DATATYPE=10443;

	/**
	 * Error Message For Priority property specified in the NativePrintOptions
	 */
	public static final int INVALID_PRIORITY_DATATYPE=10444;

	/**
	 * Error Message For Printer property specified in the NativePrintOptions
	 */
	public static final int INVALID_PRINTER_NAME_DATATYPE=10445;

	/**
	 * Error Message For Collate property specified in the NativePrintOptions
	 */
	public static final int INVALID_COLLATE_DATATYPE=10446;

	/**
	 * Error Message For Copies property specified in the NativePrintOptions
	 */
	public static final int INVALID_COPIES_DATATYPE=10447;

	/**
	 * Error Message For PrintTime property specified in the NativePrintOptions
	 */
	public static final int INVALID_PRINT_TIME_DATATYPE=10448;

	/**
	 * Error Message For Staple property specified in the NativePrintOptions
	 */
	public static final int INVALID_STAPLE_DATATYPE=10449;

	/**
	 * Error Message For TwoSided property specified in the NativePrintOptions
	 */
	public static final int INVALID_TWOSIDED_DATATYPE=10450;


	/*Error Messages for Printer/Fax Options
	 */
	/**
	 *	Error Message For Form property specified in the NativePrintOptions
	 */
	public static final int INVALID_FORM_DATATYPE=10464;

	/**
	 * Error Message For Note property specified in the NativePrintOptions
	 */
	public static final int INVALID_NOTE_DATATYPE=10465;
	
	/**
	 * Error Message For Annotation property specified in the NativePrintOptions
	 */
	public static final int INVALID_ANNOTATION_DATATYPE=10466;

	/**
	 * Error Message For RequestHeader property specified in the NativePrintOptions
	 */
	public static final int INVALID_REQUEST_HEADER_DATATYPE=10467;

	/**
	 * Error Message For DocHeader property specified in the NativePrintOptions
	 */
	public static final int INVALID_DOC_HEADER_DATATYPE=10468;

	/**
	 * Error Message For Scaling property specified in the NativePrintOptions
	 */
	public static final int INVALID_SCALING_DATATYPE=10469;

	/**
	 * Error Message For Orientation property specified in the NativePrintOptions
	 */
	public static final int INVALID_ORIENTATION_DATATYPE=10470;

	/**
	 * Error Message For PhoneNumber property specified in the NativePrintOptions
	 */
	public static final int INVALID_PHONE_NUMBER_DATATYPE=10471;

	/**
	 * Error Message For HeadlineMessage property specified in the NativePrintOptions
	 */
	public static final int INVALID_HEADLINE_MESSAGE_DATATYPE=10472;

	/**
	 * Error Message For FaxMode property specified in the NativePrintOptions
	 */
	public static final int INVALID_FAX_MODE_DATATYPE=10473;

	/**
	 * Error Message For PageFootNote property specified in the NativePrintOptions
	 */
	public static final int INVALID_PAGE_FOOTNOTE_DATATYPE=10474;

	/**
	 * Error Message For TimeFootNote property specified in the NativePrintOptions
	 */
	public static final int INVALID_TIME_FOOTNOTE_DATATYPE=10475;

	/**
	 * Error Message For PrinterName property specified in the NativePrintOptions
	 */
	public static final int INVALID_PRINTER_NAME=10476;
	
	/**
	 * Error Message For PaperSize property specified in the NativePrintOptions
	 */
	public static final int INVALID_PAPERSIZE=10477;

	/**
	 * Error Message For Overlay property specified in the NativePrintOptions
	 */
	public static final int INVALID_OVERLAY_DATATYPE=10480;//0,1

	/**
	 * Error Message For EjectTrays property specified in the NativePrintOptions
	 */
	public static final int INVALID_EJECTTRAYS_DATATYPE=10481;//0,1,2,3,4

	/**
	 * Error Message For PhoneExtension property specified in the NativePrintOptions
	 */
	public static final int INVALID_PHONE_EXTN_DATATYPE=10482;

	/**
	 * Error Message For Memo property specified in the NativePrintOptions
	 */
	public static final int INVALID_MEMO_DATATYPE=10483;

	/**
	 * Error Message For CoverDoc property specified in the NativePrintOptions
	 */
	public static final int INVALID_COVER_DOC_DATATYPE=10484;

	/**
	 * Error Message For CoverSSN property specified in the NativePrintOptions
	 */
	public static final int INVALID_COVER_SSN_DATATYPE=10485;

	/**
	 * Error Message For Overlay property specified in the NativePrintOptions
	 */
	public static final int INVALID_OVERLAY=10486;
	/**
	 *Error Message For EjectTray property specified in the NativePrintOptions
	 */
	public static final int INVALID_EJECTTRAY=10487;
	/**
	 * Error Message for Note Length property specified in the NativePrintOptions.
	 * Maximum length of Note should be less than equal to 120.
	 */
	public static final int INVALID_NOTE_LENGTH=10488;

	/**
	 * Error Message for Form Length property specified in the NativePrintOptions.
	 * Maximum length of Form should be less than equal to 50.
	 */
	public static final int INVALID_FORM_LENGTH=10489;

	/**
	 * Error Message for PhoneNumer Length property specified in the NativePrintOptions.
	 * Maximum length of PhoneNumber should be less than equal to 50.
	 */
	public static final int INVALID_PHONE_NUMBER_LENGTH=10490;

	/**
	 * Error Message for HeadLineNumer Length property specified in the NativePrintOptions.
	 * Maximum length of HeadLine should be less than equal to 50.
	 */
	public static final int INVALID_HEADLINE_MESSAGE_LENGTH=10491;

	/**
	 * Error Message for Memo Length property specified in the NativePrintOptions.
	 * Maximum length of Memo should be less than equal to 120.
	 */
	public static final int INVALID_MEMO_LENGTH=10492;

	/**
	 * Error Message for Phone Extension Length property specified in the NativePrintOptions.
	 * Maximum length of PhoneExtension should be less than equal to 3.
	 */
	public static final int INVALID_PHONE_EXTN_LENGTH=10493;

	/**
	 * Error Message For Collate property specified in the NativePrintOptions
	 * The only valid value is false for fax jobs.
	 */
	public static final int INVALID_COLLATE_FAX_OPTION=10494;
	/**
	 * Error Message For Copies property specified in the NativePrintOptions
	 * The only valid value is 1 for fax jobs.
	 */
	public static final int INVALID_COPIES_FAX_OPTION=10495;
	/**
	 * Error Message For TwoSided property specified in the NativePrintOptions
	 * The default values are 0 or 1.
	 */
	public static final int INVALID_TWOSIDED_FAX_OPTION=10496;

	/**
	 * Error Message For Staple property specified in the NativePrintOptions
	 * The only valid value is 0 for fax jobs.
	 */
	public static final int INVALID_STAPLE_FAX_OPTION=10497;

	/**
	 * Error Message For DocHeader property specified in the NativePrintOptions
	 * The only valid value is 1 for fax jobs.
	 */
	public static final int INVALID_DOCHEADER_FAX_OPTION=10498;
	/**
	 * Error Message For Scaling property specified in the NativePrintOptions
	 * The only valid value is 2 for fax jobs.
	 */
	public static final int INVALID_SCALING_FAX_OPTION=10499;
	/**
	 * Error Message For Orientation property specified in the NativePrintOptions
	 * The only valid value is 1 for fax jobs.
	 */
	public static final int INVALID_ORIENTAION_FAX_OPTION=10500;
	
	/**
	 * Error Message For Form property specified in the NativePrintOptions
	 * The only valid value is "" for fax jobs.
	 */
	public static final int INVALID_FORM_FAX_OPTION=10520;
	/**
	 * Error Message For Note property specified in the NativePrintOptions
	 * The only valid value is "" for fax jobs.
	 */
	public static final int INVALID_NOTE_FAX_OPTION=10521;
	/**
	 * Error Message For Overlay property specified in the NativePrintOptions
	 * The only valid value is "" for fax jobs.
	 */
	public static final int INVALID_OVERLAY_FAX_OPTION=10522;

	/**
	 * Error Message For EjectTray property specified in the NativePrintOptions
	 * The only valid value is "" for fax jobs.
	 */
	public static final int INVALID_EJECTTRAYS_FAX_OPTION=10504;
	/**
	 * Invalid PhoneNumber option for fax jobs
	 */
	public static final int INVALID_PHONENUMBER_PRINTER_OPTION=10505;
	
	/**
	 * Invalid HeadlineMessage option for fax jobs
	 */
	public static final int INVALID_HEADLINE_MESSAGE_PRINTER_OPTION=10506;

	/**
	 * Invalid FaxMode option for fax jobs
	 */
	public static final int INVALID_FAX_MODE_PRINTER_OPTION=10507;

	/**
	 * Invalid PageFootNote option for fax jobs
	 */
	public static final int	INVALID_PAGE_FOOTNOTE_PRINTER_OPTION=10508;

	/**
	 * Invalid TimeFootNote option for fax jobs
	 */
	public static final int INVALID_TIME_FOOTNOTE_PRINTER_OPTION=10509;

	/**
	 * Invalid Memo option for fax jobs
	 */
	public static final int INVALID_MEMO_PRINTER_OPTION=10510;

	/**
	 * Invalid PhoneExtension option for fax jobs
	 */
	public static final int INVALID_PHONE_EXTN_PRINTER_OPTION=10511;

	/**
	 * Invalid CoverDoc option for fax jobs
	 */
	public static final int INVALID_COVER_DOC_PRINTER_OPTION=10512;

	/**
	 * Invalid CoverSSN option for fax jobs
	 */
	public static final int INVALID_COVER_SSN_PRINTER_OPTION=10513;

	/**
	 * Invalid Staple option for Printer type
	 */
	public static final int INVALID_PRINTER_STAPLE=10518;

	/**
	 * Invalid TwoSided option for Printer type
	 */
	public static final int INVALID_PRINTER_TWOSIDED=10519;

	/**
	 * Error Message For PrintTime property specified in the NativePrintOptions
	 */
	public static final int INVALID_DATE_TIME=10523;

	/**
	 * Error Message For HeadLineMessage property specified in NativeDocumentDetails
	 */
	public static final int INVALID_HEADLINE_MESSAGE=10524;
	
	/**
	 * Error Message For Invalid Fax Name Specified
	 */
	public static final int	INVALID_FAX_NAME=10525;
	
	/**
	 * Error Message If No Printer Is Available
	 */
	public static final int NO_AVAILABLE_PRINTER=10526;
	
	/**
	 * Error Message If No Fax Is Available
	 */
	public static final int NO_AVAILABLE_FAX=10527;

	/**
	 * Continues the print run after 10527. The find-documents query codes start at 10529, right
	 * after this one.
	 */
	public static final int DOC_NOT_SUPPORTED_FOR_PRINT=10528;


	/**
	 * Declaration order does not follow numeric order. 10451 to 10463 are declared here, after
	 * 10528, and fill the gap between 10450 and 10464 above. Search the whole file for a value
	 * before giving it to a new name.
	 */
	public static final int INVALID_LOCK_DESIRED_OBJ_TYPE=10451;

	public static final int	INVALID_DOC_PROPERTIES_OBJ=10452;

	public static final int INVALID_DOC_PROPERTY_OBJ=10453;

	public static final int INVALID_CAPABILITY_OBJ=10454;

	public static final int INVALID_DOC_ID=10455;
	/**
	 * IDL to Axis Mapping Error
	 */
	public static final int COMMUNICATION_ERROR=10456;
	/**
	 * IDL Exceptions Mapping to Eis System Exceptions
	 */
	public static final int EIS_SYSTEM_ERROR=10457;
	/**
	 * getDocumentProperties error Message
	 */
	public static final int ERROR_GET_DOCPROPERTIES=10458;
	
	/**
	 * updateDocumentProperties error Message
	 */
	public static final int ERROR_UPDATE_DOCPROPERTIES=10459;
	/**
	 * cancelDocumentPropertiesUpdate error Message
	 */
	public static final int	ERROR_CANCEL_PROPERTIES_UPDATE=10460;
	/**
	 * getDocProperties api Error Message
	 */
	public static final int NO_CAPABILITY_OBJ=10461;
	/**
	 * getDocProperties API Error Message for LongCardinal
	 */
	public static final int INVALID_VALUE_FOR_LONGCARDINAL=10462;
	/**
	 * getDocProperties API Error Message for Cardinal
	 */
	public static final int INVALID_VALUE_FOR_CARDINAL=10463;
	/**
	 * this is raised when a relational operator 
	 * is not set in a find docuemnts interaction spec query
	 */
	public static final int INVALID_REL_OP_VALUE=10529;
	/**
	 * this is raised when Max_Matches is not set in a find docuemnts interaction spec query
	 */
	public static final int INVALID_MAX_MATCHES_VALUE=10530;
	/**
	 * this is raised for findoocuments interactionspec, when overlay text is not proper
	 */
	public static final int INVALID_OVERLAY_TEXT=10531;
	/**
	 * this is raised for findoocuments interactionspec, when overlay units is not proper
	 */
	public static final int INVALID_OVERLAY_UNITS=10532;
	/**
	 * this is raised for findoocuments interactionspec, when overlay position is not proper
	 */
	public static final int INVALID_OVERLAY_POS=10533;
	/**
	 * this is raised when adding a notation fails
	 */
	public static final int ERROR_ADD_NOTATION=10534;
	/**
	 * Pairs with ERROR_ADD_NOTATION just above. 10535 is the highest number in the 105xx run, so
	 * the next code there would be 10536; 10551 onward is already taken.
	 */
	public static final int ADD_NOTATION=10535;

	/**
	 * Exceptions in Security Flow
	 */
	public static final int CONNECTIONFACTORY_CREATION_ERROR=10501;
	/**
	 * 10501 to 10503 are declared here, away from 10500 and 10504 in the fax option run above.
	 * That run and this group draw on one number sequence.
	 */
	public static final int WALINSTANCE_CREATION_ERROR=10502;
	public static final int LOGOFF_ERROR=10503;
	/**Exceptions in Password Flow
	 */
	public static final int INVALID_PASSWORD_CRED=10551;
	/**
	 * 10553 to 10600 are unassigned before the next group starts at 10601.
	 */
	public static final int INVALID_INSTANCE=10552;


	/**Exceptions in EnterpriseEnvironui
	 */
	public static final int NULL_PARAMETERS=10601;
	public static final int ALLOCATE_CONNECTION_FAILED=10602;

	/**
	 * When RefAddr received by the web app server is null
	 */
	public static final int NULL_REFADDR=	10751;
	/**
	 * Stream Errors.
	 */
	public static final int STREAM_CLOSE_ERROR=10801;
	public static final int STREAM_CLOSED=10802;
	public static final int STREAM_ERROR_NEXT_CHUNK=10803;
	/*
	 * If getFolderIndices is called but user credential is not set in connectionspec
	 */
	public static final int NO_USER_CREDENTIALS=10851;
	/**
	 * If Queue Credentials specified in PE User do not match with actual user credentials
	 */
	public static final int CREDENTIALS_DONOT_MATCH=	10852;

	public static final int SQL_QUERY_INVALID=		10853;

	public static final int INVALID_KEY_FIELD=		10854;

	public static final int COLUMN_NAME_DOES_NOT_EXIST=10855;

	public static final int INVALID_FILTER_CONDITION=	10856;

	public static final int WILD_CARD_NOT_SUPPORTED=	10857;

	public static final int MISSING_SPACE_PARANTHESIS=	10858;

	public static final int INVALID_OPERATOR=		10859;

	public static final int MISSING_RIGHT_QUOTE=		10860;
	/**
	 * Invalid characters in folder name.
	 */
	public static final int FOLDER_NAME_ERROR=		10861;

	public static final int FOLDER_LEVELS_ERROR=		10862;

	public static final int FOLDER_COMP_NAME_ERROR=	10863;
	/**
	 * Starts a new hundred at 10901, after the folder name codes that end at 10863.
	 */
	public static final int ERROR_CONNECTING_IS=		10901;
	public static final int ERROR_LOGGING_OFF_IS=		10902;
	/**
	 * Error in mutual execlusion functionality
	 */
	public static final int SEM_ALREADY_LOCKED=10951;

	/**
	 * The SEM codes run from 10951 to 10956. 10957 and 10958 follow in the same hundred, although
	 * their names do not start with SEM.
	 */
	public static final int SEM_NOT_VALID = 10952;

	public static final int SEM_DESTROY_NOT_ALLOWED=10953;

	public static final int SEM_DESTRO_NOT_SUPPORTED=10954;
	
	public static final int SEM_INIT_NOT_ALLOWED=10955;
	
	public static final int SEM_INITIALIZATION_ERROR=10956;
	
	public static final int WAL_MSG_RETRIEVAL_ERROR=10957;
	
	public static final int EXECUTION_TIMEOUT_ERROR=10958;
	
	/**
	 * From here the codes run without a gap from 11001 to 11074 at the end of the group. All of
	 * them stay inside the 10001-11999 exception band, and the next free number in this run is
	 * 11075.
	 */
	public static final int ERROR_CREATING_SCM_AND_CACHE = 11001 ;
	/**
	 * Error message used to get sec object in loop if csm object is busy for values more than 100.
	 */
	public static final int ERROR_GETTING_SEC_OBJ=11002;
	/**
	 * Error when release sec object not called
	 */
	public static final int ERROR_RELEASING_SEC_OBJ=11003;
	public static final int ERROR_ADD_DOC = 11004;
	/*
	 * Error when getErrorMsg fails
	 */
	public static final int ERROR_RETRIEVING_ERROR_MSG=11005;
	/*
	 * Error when all Indices are not specified in queryParser
	 */
	public static final int INDEX_VALUE_NOT_SPECIFIED = 11006;
	/*
	 * Error When any one of the Mandatory Indices not specified
	 */
	public static final int MANDATORY_INDEX_NOT_SPECIFIED = 11007;

	/*
	 * Error When the wrong index is specified
	 */
	public static final int INVALID_INDEX_SPECIFIED = 11008;
	
	
	/*
	 * Error when get_document_property fails when doc_not_found is returned 
	 */
	public static final int ERROR_FIND_DOC = 11009;
	/**
	 * Error when doQueryTerminate Fails
	 */
	public static final int ERROR_DO_QUERY_TERMINATE = 11010;
	/**
	 * Error when doQueryContinue Fails
	 */
	public static final int ERROR_CONTINUE_QUERY = 11011;
	/*
	 * Error when getDocumentContent Fails
	 */
	public static final int ERROR_GETTING_DOCUMENT_CONTENT = 11012;
	
	/*
	 * When bad_document and
			doc_intervention_required are returned from Migrate
	 */
	public static final int MIGRATION_FAILED = 11013;
	/**
	 * When polling finished but not completed
	 */
	public static final int ERROR_WHILE_POLLING=11014;
	/**
	 * when docgetnext chunk failed this exception should be thrown instead of returning null.
	 */
	public static final int ERROR_GETTING_NEXT_CHUNK = 11015;
	/**Closing Cache Failed
	 */
	public static final int ERROR_CLOSING_CACHE=	11016;
	/**
	 * Error when getdoc property returns something not equal to doc_operation_succeeded 
	 */
	public static final int ERROR_GETTING_DOC_PROPERTIES = 11017;
	/**
	 * Error when allocateidsechandle  or releaseresources fails
	 */
	public static final int ERROR_RELEASING_RESOURCES = 11018;
	/**
	 * When updatedocproperty returns a value other than succeeded
	 */
	public static final int ERROR_UPDATING_DOC_PROPERTIES = 11019;
	/**
	 * when deletedocument returns other than succeeded
	 */
	public static final int ERROR_DELETING_DOCUMENTS = 11020;
	
	public static final int ERROR_GETTING_FOLDER_PROPS = 11021;
	
	public static final int ERROR_FILING_DOCS=11022;
	public static final int ERROR_UNFILING_DOCS=11023;
	public static final int ERROR_GETTING_DOC_FOLDERS = 11024;
	
	public static final int INVALID_INDEX_TYPE = 11025;
	public static final int INCOMPATIBLE_OBJECT = 11026;
	
	public static final int INVALID_ACCESS_RIGHTS = 11027;
	
	public static final int ERROR_READING_INPUTSTREAM = 11028;
	
	public static final int INDEX_TYPE_NOT_SPECIFIED = 11029;
	
	public static final int PAGE_LENGTH_ZERO = 11030;
	public static final int DOMAIN_NAME_NOT_SPECIFIED = 11031;
	public static final int ORGANIZATION_NAME_NOT_SPECIFIED = 11032;
	public static final int ERROR_INSERTING_QUEUE_ENTRIES = 11033;
	/*Exception thrown when getSecurity info fails
	 * 
	 */
	public static final int	ERROR_GET_SECURITY_INFO=11034;
	/*
	 * Exceptions thrown when IS_ANNOTATED(); getAnnotation(); and saveAnnotation(); fail respectively.
	 */
	public static final int ERROR_GET_DOC_CLASS_DESC = 11035;
	public static final int ERROR_GET_MENU_DESC = 11036;
	public static final int ERROR_IS_ANNOTATED=	11037;
	public static final int ERROR_GET_ANNOTATIONS=	11038;
	public static final int ERROR_SAVE_ANNOTATIONS=	11039;

	/*
	 * Exception raised in case a queue name in query string does not exist
	 */
	public static final int ERROR_PARSING_QUEUE_NAME = 11040;
	public static final int ERROR_VALIDATING_USER_FIELD_IN_QUEUE_ENTRY = 11041;
	public static final int INVALID_ORDER_BY_CLAUSE = 11042;
	public static final int COLUMN_SPECIFIED_TWICE = 11043;
	public static final int USER_NAME_MATCH_CONDITION_INVALID = 11044;
	public static final int GROUP_NAME_MATCH_CONDITION_INVALID = 11045;
	public static final int F_PRIORITY_INVALID = 11046;
	public static final int F_PRIORITY_MATCH_CONDITION_INVALID = 11047;
	public static final int ERROR_PARSE_QUEUE_QUERY = 11048;
	
	public static final int INVALID_CREATE_PERMISSION = 11049;
	public static final int INVALID_CHANGE_PERMISSION = 11050;
	public static final int INVALID_REMOVE_PERMISSION = 11051;
	
	public static final int INVALID_QUEUE_QUERY = 11052;
	public static final int INVALID_QUEUE_NAME = 11053;
	public static final int ANNOTATION_DATA_EXCEEDS_MAXLENGTH = 11054;
	public static final int INVALID_QUOTED_STRING = 11055;
	public static final int INVALID_TIME_FIELD = 11056;
	public static final int INVALID_DATE_FIELD = 11057;
	public static final int EQUALS_OPERATOR_SPECIFIED_FOR_USERFIELD = 11058;
	public static final int F_BUSY_MATCH_CONDITION_INVALID = 11059;
	public static final int F_TIMEOUT_MATCH_CONDITION_INVALID = 11060;
	public static final int INVALID_NUMBER_FIELD = 11061;
	public static final int INVALID_DOCUMENT_FIELD = 11062;
	public static final int INVALID_FOLDER_FIELD = 11063;
	public static final int INVALID_INT_FIELD = 11064;
	public static final int INVALID_DECIMAL_FIELD = 11065;
	public static final int INVALID_BOOLEAN_FIELD = 11066;
	public static final int INVALID_USER_FIELD = 11067;
	public static final int INCOMPATIBLE_QUEUE_FIELD = 11068;
	public static final int INVALID_DELETE_SPEC = 11069;
	public static final int SAVE_ANNOTATION_FAILS = 11070;
	public static final int CHECKSUM_MISMATCH = 11071;
	public static final int ERROR_GET_PRINTER_ATTRIBUTES =		11072;
	public static final int ERROR_CHANGING_PASSWORD = 			11073;
	public static final int ERROR_FIND_DOCUMENTS_DOC =			11074;
	/**
	 * 20351-Constants 20399 starts here
	 */
	public static final int ERROR_GET_WORKSPACES	= 	20351;
	public static final int ERROR_GET_QUEUES		= 	20352;
	public static final int ERROR_GET_QUEUE_ENTRIES = 	20353;
	public static final int ERROR_GET_QUEUE_FIELDS = 	20354;
	public static final int ERROR_DELETE_QUEUE_ENTRIES =20355;
	public static final int ERROR_INSERT_QUEUE_ENTRIES =20356;
	public static final int ERROR_UPDATE_QUEUE_ENTRIES =20357;
	public static final int OBJECT_NAME_STRING		   = 20358;

	public static final int OBJECT_ID_INTEGER =			20359;
	public static final int DOC_CLASS_NAME_STRING =		20360;
	public static final int DOC_CLASS_ID_INTEGER =		20361;
	public static final int WORKSPACE_NAME_NULL =		20362;
	public static final int WORKSPACE_NAME_STRING =		20363;
	public static final int QUEUE_NAME_NULL =			20364;
	public static final int QUEUE_NAME_STRING =			20365;
	public static final int INDEX_NAME_NULL =			20366;
	public static final int QUERY_NULL =				20367;
	public static final int QUERY_STRING =				20368;
	public static final int MAX_ROWS_NULL =				20369;

	public static final int SET_BUSY_NULL =				20370;
	public static final int SET_BUSY_BOOLEAN =	 		20371;
	
	public static final int DELETE_SPEC_NULL =			20372;
	public static final int DELETE_SPEC_INTEGER =		20373;
	public static final int GETQUEUEENTRIES_NOT_SUPPORTED=	20374;
	public static final int QUEUE_ENTRIES_NULL =		20375;
	public static final int QUEUE_ENTRIES_INDEXED_RECORD =	20376;

	public static final int QUEUE_ENTRY_ID_NULL =		 20377;
	public static final int QUEUE_ENTRY_ID_STRING =		 20378;
	public static final int QUEUE_FIELD_NULL =			 20379;
	public static final int QUEUE_FIELD_INDEXED_RECORD = 20380;
	public static final int XML_STREAM_NULL =			 20381;
	public static final int XML_STREAM_INPUTSTREAM =	 20382;

	public static final int GETANNOTATION_DOC_ID_NULL =		 20383;
	public static final int GETANNOTATION_PAGE_NUMBER_NULL = 20384;
	public static final int GETANNOTATION_DOC_ID_LESS_THAN_ONE = 20385;
	public static final int GETANNOTATION_DOC_ID_LONG =			 20386;

	public static final int GETANNOTATION_PAGE_NUMBER_INVALID = 20387;
	public static final int GETANNOTATION_PAGE_NUMBER_INTEGER = 20388;
	public static final int ISANNOTATED_DOC_ID_NULL =			20389;
	public static final int ISANNOTATED_DOC_ID_LONG =			20390;
	public static final int ISANNOTATED_DOC_ID_LESS_THAN_ONE =	20391;
	public static final int	NO_OF_TIMES_TO_POLL_INTEGER = 		20392;
	
	public static final int DOC_NOT_IN_OSAR_ERROR =				20393;
	public static final int DOC_INTERVENTION_REQ_ERROR =		20394;
	public static final int ERROR_PARSING_XML_ELEMENT =
    														20395;
	public static final int ERROR_PARSING_XML_ATTRIBUTE =     	20396;
	public static final int ERROR_PARSING_XML_F_TEXT_ATTRIBUTE
                                                                = 20397;
	public static final int MISSING_REQUIRED_XML_ATTRIBUTE =  	20398;
	/**
	 * Error when the document details are null.
	 */
	public static final int DOC_DETAILS_NULL =  				20399;
	public static final int PRINT_OPTIONS_NULL = 				20400;
	
	/******
	 * Constants required for errorList in IS Web Service
	 */
	
	/**
	 * conn.getVersion() displayed in errorList of C# client
	 */
	public static final int ISRA_VERSION=40000;
	/**
	 * patchNumber Of connection.getVersion().getPatch() displayed in errorList of C# client
	 */
	public static final int ISRA_PATCH_VERSION=40001;
	/**
	 * new ERROR CODE for F_CUSTOM_BYTES
	 */
	public static final int ERROR_PARSING_XML_F_CUSTOM_BYTES_ATTRIBUTE 
														=40002;
	/**
	 * The 40000 band holds message codes and error codes alongside the version codes above. This
	 * one and 40004 are the folder attribute pair.
	 */
	public static final int GET_FOLDER_ATTRIBUTES_PARAMETERS = 40003;
    public static final int ERROR_GETTING_FOLDER_ATTS = 40004;
	
	public static final int ERROR_CREATE_WORKSPACE = 40005;
	public static final int SECURITY_PERMISSIONS_NULL = 40006;
	public static final int SECURITY_PERMISSIONS_STRING = 40007;
	
	public static final int WORKSPACE_TEXT_DESC_STRING = 40008;
	public static final int ERROR_CREATE_QUEUE = 40009;
	public static final int QUEUE_TEXT_DESC_STRING = 40010;
	public static final int DEFINITION_PERMISSIONS_STRING = 40011;
	public static final int CONTENT_PERMISSIONS_STRING = 40012;
	public static final int USER_FIELD_DESC_NULL = 40013;
	public static final int USER_FIELD_DESC_INDEXEDRECORD = 40014;
	public static final int QUEUE_FIELD_NAME_NULL = 40015;
	public static final int QUEUE_FIELD_NAME_STRING = 40016;
	public static final int QUEUE_FIELD_TYPE_NULL = 40017;
	
	public static final int QUEUE_FIELD_TYPE_SHORT = 40018;
	public static final int QUEUE_FIELD_LENGTH_NULL = 40019;
	public static final int QUEUE_FIELD_LENGTH_SHORT = 40020;
	public static final int QUEUE_FIELD_UNIQUE_SHORT = 40021;
	public static final int QUEUE_FIELD_ISREQUIRED_BOOLEAN = 40022;
	public static final int QUEUE_FIELD_ISRENDEVOUS_BOOLEAN = 40023;
	public static final int QUEUE_FIELD_CANBEDISPLAYED_BOOLEAN = 40024;
	public static final int QUEUE_FIELD_NAME_EMPTY = 40025;
	public static final int QUEUE_FIELD_TYPE_EMPTY = 40026;
	public static final int QUEUE_FIELD_LENGTH_EMPTY = 40027;
	public static final int WORKSPACE_NAME_EMPTY = 40028;
	public static final int QUEUE_NAME_EMPTY = 40029;
	public static final int QUEUE_FIELD_LIST_EMPTY = 40030;
	
	public static final int	ERROR_INVALID_PAGE_NUMBER = 40031;
	public static final int WORKSPACE_NAME_LENGTH_INVALID =40032;
	public static final int QUEUE_NAME_LENGTH_INVALID =40033;
	public static final int ERROR_LDAPSTRING_NOT_SET =40034;
	public static final int ERROR_LDAP_SERVERNAME_NOT_SET =40035;
	public static final int ERROR_LDAP_PORTNUMBER_NOT_SET =40036;
	public static final int DUPLICATE_QUEUE_FIELD_NAME =40037;
	public static final int INVALID_QUEUE_FIELD_TYPE = 40038;
	public static final int WORKSPACE_DESC_EXCEEDS_MAX_LENGTH = 40039;
	public static final int QUEUE_DESC_EXCEEDS_MAX_LENGTH=40040;
	public static final int QUEUE_FIELD_NAME_EXCEEDS_MAX_LENGTH=40041;
	public static final int INSUFFICIENT_RIGHTS_TO_ADD_DOC=40042;	
	
	public static final int INVALID_FOLDER_IS_LEAF_VALUE=40043;
	public static final int INVALID_FOLDER_IS_NON_LEAF_VALUE=40044;
	public static final int INVALID_FOLDER_IS_CLOSED_VALUE=40045;
	public static final int INVALID_FOLDER_ACCESS_RIGHTS=40046;
	public static final int INVALID_FOLDER_CREATE_DATE=40047;
	public static final int INVALID_FOLDER_ARCHIVE_DATE=40048;
	public static final int INVALID_FOLDER_DELETE_DATE=40049;
	public static final int INVALID_FOLDER_AUTO_DEL_PERIOD=40050;
	public static final int INVALID_FOLDER_RETENT_BASE=40051;
	public static final int INVALID_FOLDER_RETENT_OFFSET=40052;
	public static final int INVALID_FOLDER_RETENT_DISPOSITION=40053;
	public static final int INVALID_DELETE_FOLDER_SET=40054;
	public static final int INVALID_DELETE_FOLDER_SIZE=40055;
	public static final int ERROR_DELETE_FOLDERS=40056;
	public static final int FOLDER_NAME_NULL=40057;
	public static final int FOLDER_NAME_STRING=40058;
	public static final int FOLDER_NAME_EMPTY=40059;
	public static final int UNFILE_DOCS_NULL=40060;
	public static final int UNFILE_DOCS_NOT_BOOLEAN=40061;
	public static final int SUB_FOLDERS_NULL=40062;
	public static final int SUB_FOLDERS_NOT_BOOLEAN=40063;
	public static final int ERROR_CREATING_FOLDER=40064;
	public static final int FOLDER_PROPERTIES_NULL=40065;
	public static final int ERROR_CREATE_FOLDER=40066;
	public static final int DELETE_FOLDERS_INPUT_NULL=40067;
	public static final int INVALID_DELETE_FOLDER_RECORD_ENTRY=40068;
	public static final int ERROR_GETTING_FOLDER_LOCK=40069;
	public static final int ERROR_UPDATING_FOLDER=40070;
	
	/**
	 * Each page bound has its own codes for null, wrong type, below one and out of range. 40077 is
	 * kept for a last page below the first.
	 */
	public static final int FIRST_PAGE_NUMBER_INTEGER=40071;
	public static final int FIRST_PAGE_NUMBER_NULL=40072;
	public static final int FIRST_PAGE_NUMBER_LESS_THAN_ONE=40073;	
	public static final int LAST_PAGE_NUMBER_INTEGER=40074;
	public static final int LAST_PAGE_NUMBER_NULL=40075;
	public static final int LAST_PAGE_NUMBER_LESS_THAN_ONE=40076;
	public static final int LAST_PAGE_NUMBER_LESS_THAN_FIRST_PAGE_NUMBER=40077;
	public static final int FIRST_PAGE_NUMBER_OUT_OF_RANGE=40078;
	public static final int LAST_PAGE_NUMBER_OUT_OF_RANGE=40079;
	public static final int END_OF_DOC=40080;
	public static final int AUTO_DEL_PERIOD_LESS_THAN_ZERO=40081;
	public static final int FOLDER_RETENT_OFFSET_LESS_THAN_ZERO=40082;
	/**
	 * getDocumentContent2 api
	 */
	public static final int GET_DOC_CONTENT2 = 40085;
	public static final int	INVALID_CACHE_USER=40086;
	/**
	 * Jumps from 40086 to 40102. 40083, 40084 and 40087 to 40101 are not assigned anywhere in this
	 * class.
	 */
	public static final int INVALID_CLIENT_CODEPAGE=40102;
    public static final int INVALID_CHAR_FOUND = 40103;

    /**
     * The private constructor stops instances from being created, and no class outside this one
     * can call it to subclass. Callers reach the codes only through the static fields.
     */
    private FN_IS_ErrorConstants() {}
}
