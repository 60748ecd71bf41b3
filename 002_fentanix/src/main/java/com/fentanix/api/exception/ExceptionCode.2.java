package com.fentanix.api.exception;
import com.fentanix.apiimpl.util.LString;
import java.io.Serializable;

// Constant exception codes, each with its key, message text and numeric id,
// and some of them also with a fatal flag and a logging level.
public class ExceptionCode extends LString implements Serializable
{
    /**
     * Key: CONTENT_FCP_MISMATCHED_REFERRALURL_PARAM , Message id: 174
     */
    public static final ExceptionCode  CONTENT_FCP_MISMATCHED_REFERRALURL_PARAM = 
        new ExceptionCode( "CONTENT_FCP_MISMATCHED_REFERRALURL_PARAM", 
                          "The referral URLs did not have the same ''{0}''.", 
                          174  );
    
     
    /**
     * Key: CONTENT_FCP_MISMATCHED_REF_VERSION , Message id: 175
     */
    public static final ExceptionCode  CONTENT_FCP_MISMATCHED_REF_VERSION = 
        new ExceptionCode( "CONTENT_FCP_MISMATCHED_REF_VERSION", 
                          "Referral version or provider did not match.  Expected (hex): [{0}]; Actual (hex): [{1}].", 
                          175  );
    
     
    /**
     * Key: CONTENT_FCP_NEGATIVE_RETENTION_PERIOD , Message id: 176
     */
    public static final ExceptionCode  CONTENT_FCP_NEGATIVE_RETENTION_PERIOD = 
        new ExceptionCode( "CONTENT_FCP_NEGATIVE_RETENTION_PERIOD", 
                          "Requested retention period offset is negative {0}.", 
                          176  );
    
     
    /**
     * Key: CONTENT_FCP_NO_CONTENT_ELEMENTS_EXIST , Message id: 177
     */
    public static final ExceptionCode  CONTENT_FCP_NO_CONTENT_ELEMENTS_EXIST = 
        new ExceptionCode( "CONTENT_FCP_NO_CONTENT_ELEMENTS_EXIST", 
                          "Content element open failed, no content elements match the sequence {0}.", 
                          177  );
    
     
    /**
     * Key: CONTENT_FCP_OPERATION_FAILED , Message id: 178
     */
    public static final ExceptionCode  CONTENT_FCP_OPERATION_FAILED = 
        new ExceptionCode( "CONTENT_FCP_OPERATION_FAILED", 
                          "Fixed Content Provider operation failed.  Provider: [{0}]  Operation: [{1}]", 
                          178  );
    
     
    /**
     * Key: CONTENT_FCP_OPERATION_FAILED_ON_OPEN , Message id: 179
     */
    public static final ExceptionCode  CONTENT_FCP_OPERATION_FAILED_ON_OPEN = 
        new ExceptionCode( "CONTENT_FCP_OPERATION_FAILED_ON_OPEN", 
                          "Fixed Content Provider open operation failed.  Provider: [{0}]  SeqNum: [{1}]  Referral: [{2}]", 
                          179  );
    
     
    /**
     * Key: CONTENT_FCP_OPERATION_FAILED_WITH_CONTENT , Message id: 180
     */
    public static final ExceptionCode  CONTENT_FCP_OPERATION_FAILED_WITH_CONTENT = 
        new ExceptionCode( "CONTENT_FCP_OPERATION_FAILED_WITH_CONTENT", 
                          "Fixed Content Provider operation failed.  Provider: [{0}]  Operation: [{1}]  ContentId: [{2}]  SeqNumbers: [{3}]", 
                          180  );
    
     
    /**
     * Key: CONTENT_FCP_OPERATION_FAILED_WITH_REFERRAL , Message id: 181
     */
    public static final ExceptionCode  CONTENT_FCP_OPERATION_FAILED_WITH_REFERRAL = 
        new ExceptionCode( "CONTENT_FCP_OPERATION_FAILED_WITH_REFERRAL", 
                          "Fixed Content Provider operation failed.  Provider: [{0}]  Operation: [{1}]  Referral: [{2}]", 
                          181  );
    
     
    /**
     * Key: CONTENT_FCP_OPERATION_NOT_SUPPORTED , Message id: 182
     */
    public static final ExceptionCode  CONTENT_FCP_OPERATION_NOT_SUPPORTED = 
        new ExceptionCode( "CONTENT_FCP_OPERATION_NOT_SUPPORTED", 
                          "Operation not supported for this Fixed Content Provider.  Provider: [{0}]  Operation: [{1}]", 
                          182  );
    
     
    /**
     * Key: CONTENT_FCP_RETENTION_PARAM_NOT_ALLOWED , Message id: 183
     */
    public static final ExceptionCode  CONTENT_FCP_RETENTION_PARAM_NOT_ALLOWED = 
        new ExceptionCode( "CONTENT_FCP_RETENTION_PARAM_NOT_ALLOWED", 
                          "The retentionPeriod parameter is set to NOT-ALLOWED: [{0}]", 
                          183  );
    
     
    /**
     * Key: CONTENT_FCP_SET_RETENTION_PERIOD_FAILED , Message id: 184
     */
    public static final ExceptionCode  CONTENT_FCP_SET_RETENTION_PERIOD_FAILED = 
        new ExceptionCode( "CONTENT_FCP_SET_RETENTION_PERIOD_FAILED", 
                          "Failed to set the retention period to [{0}] for the content element.", 
                          184  );
    
     
    /**
     * Key: CONTENT_FCP_UNEXPECTED_STATE , Message id: 185
     */
    public static final ExceptionCode  CONTENT_FCP_UNEXPECTED_STATE = 
        new ExceptionCode( "CONTENT_FCP_UNEXPECTED_STATE", 
                          "Unexpected state", 
                          185  );
    
     
    /**
     * Key: CONTENT_FXCA_CANNOT_GET_PROVIDER , Message id: 186
     */
    public static final ExceptionCode  CONTENT_FXCA_CANNOT_GET_PROVIDER = 
        new ExceptionCode( "CONTENT_FXCA_CANNOT_GET_PROVIDER", 
                          "Failed loading the provider class {0}.", 
                          186  );
    
     
    /**
     * Key: CONTENT_FXCA_INVALID_CONFIGURATION , Message id: 187
     */
    public static final ExceptionCode  CONTENT_FXCA_INVALID_CONFIGURATION = 
        new ExceptionCode( "CONTENT_FXCA_INVALID_CONFIGURATION", 
                          "Invalid content area configuration", 
                          187  );
    
     
    /**
     * Key: CONTENT_FXCA_OPERATION_FAILED_CONTENT_IS_MIGRATING , Message id: 188
     */
    public static final ExceptionCode  CONTENT_FXCA_OPERATION_FAILED_CONTENT_IS_MIGRATING = 
        new ExceptionCode( "CONTENT_FXCA_OPERATION_FAILED_CONTENT_IS_MIGRATING", 
                          "Operation [{0}] cannot be performed while content is being migrated to Fixed Content Device.", 
                          188  );
    
     
    /**
     * Key: CONTENT_GC_CANNOT_FIND_INDEX_NUMBER , Message id: 189
     */
    public static final ExceptionCode  CONTENT_GC_CANNOT_FIND_INDEX_NUMBER = 
        new ExceptionCode( "CONTENT_GC_CANNOT_FIND_INDEX_NUMBER", 
                          "Cannot find index number {0}.", 
                          189  );
    
     
    /**
     * Key: CONTENT_GC_CANNOT_FIND_SEQUENCE_NUMBER , Message id: 190
     */
    public static final ExceptionCode  CONTENT_GC_CANNOT_FIND_SEQUENCE_NUMBER = 
        new ExceptionCode( "CONTENT_GC_CANNOT_FIND_SEQUENCE_NUMBER", 
                          "Cannot find sequence number {0}.", 
                          190  );
    
     
    /**
     * Key: CONTENT_GC_INDEX_NOT_CONTENT_TRANSFER , Message id: 191
     */
    public static final ExceptionCode  CONTENT_GC_INDEX_NOT_CONTENT_TRANSFER = 
        new ExceptionCode( "CONTENT_GC_INDEX_NOT_CONTENT_TRANSFER", 
                          "Index {0} is not a ContentTransfer.", 
                          191  );
    
     
    /**
     * Key: CONTENT_MC_FAILED_MOVING_CONTENT , Message id: 192
     */
    public static final ExceptionCode  CONTENT_MC_FAILED_MOVING_CONTENT = 
        new ExceptionCode( "CONTENT_MC_FAILED_MOVING_CONTENT", 
                          "MoveContent failed", 
                          192  );
    
     
    /**
     * Key: CONTENT_MC_UNSUPPORTED_VERSIONABLE_CLASS , Message id: 193
     */
    public static final ExceptionCode  CONTENT_MC_UNSUPPORTED_VERSIONABLE_CLASS = 
        new ExceptionCode( "CONTENT_MC_UNSUPPORTED_VERSIONABLE_CLASS", 
                          "Unsupported Versionable class {0} for MoveContent", 
                          193  );
    
     
    /**
     * Key: CONTENT_PC_CLOSE_STREAM_FAILED , Message id: 194
     */
    public static final ExceptionCode  CONTENT_PC_CLOSE_STREAM_FAILED = 
        new ExceptionCode( "CONTENT_PC_CLOSE_STREAM_FAILED", 
                          "PutContent failed because InputStream.close failed.", 
                          194  );
    
     
    /**
     * Key: CONTENT_PC_FAILED_NO_STORAGE_DEFINED , Message id: 195
     */
    public static final ExceptionCode  CONTENT_PC_FAILED_NO_STORAGE_DEFINED = 
        new ExceptionCode( "CONTENT_PC_FAILED_NO_STORAGE_DEFINED", 
                          "PutContent failed.  No StorageArea or StoragePolicy has been defined for this content.", 
                          195  );
    
     
    /**
     * Key: CONTENT_PC_LAST_CHUNK_NOT_SET , Message id: 196
     */
    public static final ExceptionCode  CONTENT_PC_LAST_CHUNK_NOT_SET = 
        new ExceptionCode( "CONTENT_PC_LAST_CHUNK_NOT_SET", 
                          "Internal error: The lastChunk property has not been set.", 
                          196  );
    
     
    /**
     * Key: CONTENT_PC_STREAM_FAILED , Message id: 197
     */
    public static final ExceptionCode  CONTENT_PC_STREAM_FAILED = 
        new ExceptionCode( "CONTENT_PC_STREAM_FAILED", 
                          "PutContent failed because of an InputStream exception.", 
                          197  );
    
     
    /**
     * Key: CONTENT_PC_UNEXPECTED_CONTENT_TYPE , Message id: 198
     */
    public static final ExceptionCode  CONTENT_PC_UNEXPECTED_CONTENT_TYPE = 
        new ExceptionCode( "CONTENT_PC_UNEXPECTED_CONTENT_TYPE", 
                          "Unexpected PutContentRequest conte type; classname={0}; content={1}", 
                          198  );
    
     
    /**
     * Key: CONTENT_PC_UNKNOWN_STATE , Message id: 199
     */
    public static final ExceptionCode  CONTENT_PC_UNKNOWN_STATE = 
        new ExceptionCode( "CONTENT_PC_UNKNOWN_STATE", 
                          "Unknown PutContent state: {0}, with cookie {1}.", 
                          199  );
    
     
    /**
     * Key: CONTENT_PC_WRITE_FAILED , Message id: 200
     */
    public static final ExceptionCode  CONTENT_PC_WRITE_FAILED = 
        new ExceptionCode( "CONTENT_PC_WRITE_FAILED", 
                          "PutContent write failed", 
                          200  );
    
     
    /**
     * Key: CONTENT_SA_DELETES_NOT_ALLOWED , Message id: 201
     */
    public static final ExceptionCode  CONTENT_SA_DELETES_NOT_ALLOWED = 
        new ExceptionCode( "CONTENT_SA_DELETES_NOT_ALLOWED", 
                          "Storage Area does not allow delete of content.", 
                          201  );
    
     
    /**
     * Key: CONTENT_SA_EXCEEDED_CLOSURE_DATE , Message id: 202
     */
    public static final ExceptionCode  CONTENT_SA_EXCEEDED_CLOSURE_DATE = 
        new ExceptionCode( "CONTENT_SA_EXCEEDED_CLOSURE_DATE", 
                          "Storage Area [{0}] exceeded closure date [{1}].", 
                          202  );
    
     
    /**
     * Key: CONTENT_SA_EXCEEDED_MAX_COUNT , Message id: 203
     */
    public static final ExceptionCode  CONTENT_SA_EXCEEDED_MAX_COUNT = 
        new ExceptionCode( "CONTENT_SA_EXCEEDED_MAX_COUNT", 
                          "Storage Area [{0}] exceeded maximum number of content elements limit of [{1}].", 
                          203  );
    
     
    /**
     * Key: CONTENT_SA_EXCEEDED_MAX_SIZE , Message id: 204
     */
    public static final ExceptionCode  CONTENT_SA_EXCEEDED_MAX_SIZE = 
        new ExceptionCode( "CONTENT_SA_EXCEEDED_MAX_SIZE", 
                          "Storage Area [{0}] exceeded maximum size limit of [{1}(KB)].", 
                          204  );
    
     
    /**
     * Key: CONTENT_SA_INVALID_DIRECTORY_STRUCTURE , Message id: 205
     */
    public static final ExceptionCode  CONTENT_SA_INVALID_DIRECTORY_STRUCTURE = 
        new ExceptionCode( "CONTENT_SA_INVALID_DIRECTORY_STRUCTURE", 
                          "Invalid directory structure packed value: [{0}].", 
                          205  );
    
     
    /**
     * Key: CONTENT_SA_INVALID_RETENTION_PERIOD , Message id: 206
     */
    public static final ExceptionCode  CONTENT_SA_INVALID_RETENTION_PERIOD = 
        new ExceptionCode( "CONTENT_SA_INVALID_RETENTION_PERIOD", 
                          "Invalid Retention Period value: [{0}].", 
                          206  );
    
     
    /**
     * Key: CONTENT_SA_INVALID_STATUS_CHANGE , Message id: 207
     */
    public static final ExceptionCode  CONTENT_SA_INVALID_STATUS_CHANGE = 
        new ExceptionCode( "CONTENT_SA_INVALID_STATUS_CHANGE", 
                          "Invalid Status value; you cannot change from {0} to {1}.", 
                          207  );
    
     
    /**
     * Key: CONTENT_SA_NO_STORAGE_AREA_FOR_RESERVATION , Message id: 208
     */
    public static final ExceptionCode  CONTENT_SA_NO_STORAGE_AREA_FOR_RESERVATION = 
        new ExceptionCode( "CONTENT_SA_NO_STORAGE_AREA_FOR_RESERVATION", 
                          "No open Storage Areas are available for the reservation.", 
                          208  );
    
     
    /**
     * Key: CONTENT_SA_STORAGE_AREA_NOT_OPEN , Message id: 209
     */
    public static final ExceptionCode  CONTENT_SA_STORAGE_AREA_NOT_OPEN = 
        new ExceptionCode( "CONTENT_SA_STORAGE_AREA_NOT_OPEN", 
                          "StorageArea [{0}] not open, Status value is [{1}].", 
                          209  );
    
     
    /**
     * Key: CONTENT_SA_UNKNOWN_CLASS , Message id: 210
     */
    public static final ExceptionCode  CONTENT_SA_UNKNOWN_CLASS = 
        new ExceptionCode( "CONTENT_SA_UNKNOWN_CLASS", 
                          "Unknown StorageArea class {0}.", 
                          210  );
    
     
    /**
     * Key: CONTENT_SA_UNKNOWN_STORAGE_AREA , Message id: 211
     */
    public static final ExceptionCode  CONTENT_SA_UNKNOWN_STORAGE_AREA = 
        new ExceptionCode( "CONTENT_SA_UNKNOWN_STORAGE_AREA", 
                          "Unknown StorageArea {0}.", 
                          211  );
    
     
    /**
     * Key: CONTENT_STREAM_INIT_FAILED , Message id: 212
     */
    public static final ExceptionCode  CONTENT_STREAM_INIT_FAILED = 
        new ExceptionCode( "CONTENT_STREAM_INIT_FAILED", 
                          "Stream initialization failed for {0}.", 
                          212  );
    
     
    /**
     * Key: CONTENT_SQ_SERIALIZED_OBJECT_IS_NULL , Message id: 213
     */
    public static final ExceptionCode  CONTENT_SQ_SERIALIZED_OBJECT_IS_NULL = 
        new ExceptionCode( "CONTENT_SQ_SERIALIZED_OBJECT_IS_NULL", 
                          "No content elements have been serialized with this storage queue item.", 
                          213  );
    
     
    /**
     * Key: CONTENT_SQ_UNKNOWN_COMMAND , Message id: 214
     */
    public static final ExceptionCode  CONTENT_SQ_UNKNOWN_COMMAND = 
        new ExceptionCode( "CONTENT_SQ_UNKNOWN_COMMAND", 
                          "Unknown command: {0}", 
                          214  );
    
     
    /**
     * Key: CONTENT_TTL_STREAM_EXPIRED , Message id: 215
     */
    public static final ExceptionCode  CONTENT_TTL_STREAM_EXPIRED = 
        new ExceptionCode( "CONTENT_TTL_STREAM_EXPIRED", 
                          "The stream has expired.", 
                          215  );

    /**
     * Key: CONTENT_CA_FINALIZE_FAILED_SIZE , Message id: 216
     */
    public static final ExceptionCode CONTENT_CA_FINALIZE_FAILED_SIZE =
        new ExceptionCode("CONTENT_CA_FINALIZE_FAILED_SIZE",
                          "Failed to finalize content element due to size mismatch:  expected [{0}]; actual [{1}].",
                          216);
    
    /**
     * Key: CONTENT_FCP_INVALID_REFERRAL_VERSION , Message id: 217
     */
    public static final ExceptionCode CONTENT_FCP_INVALID_REFERRAL_VERSION =
        new ExceptionCode("CONTENT_FCP_INVALID_REFERRAL_VERSION",
                          "Invalid Referral Version: [{0}]",
                          217);

     
    /**
     * Key: CONTENT_CFS_METADATA_PARSE_ERROR , Message id: 218
     */
    public static final ExceptionCode  CONTENT_CFS_METADATA_PARSE_ERROR = 
        new ExceptionCode( "CONTENT_CFS_METADATA_PARSE_ERROR", 
                          "An error occured while parsing the XML that contains the metadata for a federated document", 
                          218  );
    
     
    /**
     * Key: CONTENT_CFS_INTERNAL_ERROR , Message id: 219
     */
    public static final ExceptionCode  CONTENT_CFS_INTERNAL_ERROR = 
        new ExceptionCode( "CONTENT_CFS_INTERNAL_ERROR", 
                          "A content federation error occurred internal to the server.  Refer to log messages or the cause of this exception for details.", 
                          219  );
    
     
    /**
     * Key: CONTENT_CFS_DB_ERROR , Message id: 220
     */
    public static final ExceptionCode  CONTENT_CFS_DB_ERROR = 
        new ExceptionCode( "CONTENT_CFS_DB_ERROR", 
                          "An error occurred accessing the federation database.", 
                          220  );
    
     
    /**
     * Key: CONTENT_FCP_CLOSE_FAILED , Message id: 221
     */
    public static final ExceptionCode  CONTENT_FCP_CLOSE_FAILED = 
        new ExceptionCode( "CONTENT_FCP_CLOSE_FAILED", 
                          "Close failed.", 
                          221  );
    
     
    /**
     * Key: CONTENT_FCP_CE_TESTOPERATIONSUCCESS_FAILED , Message id: 222
     */
    public static final ExceptionCode  CONTENT_FCP_CE_TESTOPERATIONSUCCESS_FAILED = 
        new ExceptionCode( "CONTENT_FCP_CE_TESTOPERATIONSUCCESS_FAILED", 
                          "Test operation success failed.", 
                          222  );
    
     
    /**
     * Key: CONTENT_FCP_CE_USESVERSIONS_FAILED , Message id: 223
     */
    public static final ExceptionCode  CONTENT_FCP_CE_USESVERSIONS_FAILED = 
        new ExceptionCode( "CONTENT_FCP_CE_USESVERSIONS_FAILED", 
                          "Uses versions failed.", 
                          223  );
    
     
    /**
     * Key: CONTENT_FCP_CE_EXISTS_FAILED , Message id: 224
     */
    public static final ExceptionCode  CONTENT_FCP_CE_EXISTS_FAILED = 
        new ExceptionCode( "CONTENT_FCP_CE_EXISTS_FAILED", 
                          "exists failed.", 
                          224  );
    
     
    /**
     * Key: CONTENT_SA_NO_OPEN_STORAGE_AREA_FOR_CFS , Message id: 661
     */
    public static final ExceptionCode CONTENT_SA_NO_OPEN_STORAGE_AREA_FOR_CFS = new ExceptionCode(
            "CONTENT_SA_NO_OPEN_STORAGE_AREA_FOR_CFS",
            "No open storage areas are available for the CFS Importer with object store id=[{0}] and fixed content device id=[{1}]",
            661);

    /**
     * Key: CONTENT_FCP_POOL_MAX_REACHED , Message id: 663
     */
    public static final ExceptionCode CONTENT_FCP_POOL_MAX_REACHED = new ExceptionCode("CONTENT_FCP_POOL_MAX_REACHED",
            "The maximum number [{0}] of concurrent requests to the fixed content device [{1}] has been reached. "
                    + "Please try your request again later.",
            663);

    /**
     * Key: CONTENT_FCP_DOC_FREEZE_FAILED , Message id: 666
     */
    public static final ExceptionCode CONTENT_FCP_DOC_FREEZE_FAILED = new ExceptionCode(
            "CONTENT_FCP_DOC_FREEZE_FAILED",
            "Failed to freeze content for the document.",
            666);

    /**
     * Key: CONTENT_FCP_INVALID_REFERRALURL_COUNT , Message id: 668
     */
    public static final ExceptionCode CONTENT_FCP_INVALID_REFERRALURL_COUNT = new ExceptionCode(
            "CONTENT_FCP_INVALID_REFERRALURL_COUNT",
            "The number of referral URLs [{0}] did not match the expected number for this provider [{1}].",
            668);

    /**
     * Key: CONTENT_FCP_INVALID_CONTENT_ELEMENT_SEQUENCE , Message id: 669
     */
    public static final ExceptionCode CONTENT_FCP_INVALID_CONTENT_ELEMENT_SEQUENCE = new ExceptionCode(
            "CONTENT_FCP_INVALID_CONTENT_ELEMENT_SEQUENCE",
            "The content element sequence number [{0}] is invalid for this provider, expecting [{1}].",
            669);

    /**
     * Key: CONTENT_FCP_DEVICE_QUERY_FAILED , Message id: 670
     */
    public static final ExceptionCode CONTENT_FCP_DEVICE_QUERY_FAILED = new ExceptionCode(
            "CONTENT_FCP_DEVICE_QUERY_FAILED",
            "Fixed content device query failed.",
            670);

    /**
     * Key: CONTENT_FCP_TEMP_FILE_OPERATION_FAILED , Message id: 671
     */
    public static final ExceptionCode CONTENT_FCP_TEMP_FILE_OPERATION_FAILED = new ExceptionCode(
            "CONTENT_FCP_TEMP_FILE_OPERATION_FAILED",
            "Temporary file operation failed.",
            671);

    /**
     * Key: CONTENT_OPERATION_NON_RETRIABLE_FAILURE , Message id: 673
     */
    public static final ExceptionCode CONTENT_OPERATION_NON_RETRIABLE_FAILURE = new ExceptionCode(
            "CONTENT_OPERATION_NON_RETRIABLE_FAILURE",
            "The content operation [{0}] failed with non-retriable exception.",
            673);

    /**
     * Key: CONTENT_FCP_DOC_FREEZE_NOT_SUPPORTED , Message id: 674
     */
    public static final ExceptionCode CONTENT_FCP_DOC_FREEZE_NOT_SUPPORTED = new ExceptionCode(
            "CONTENT_FCP_DOC_FREEZE_NOT_SUPPORTED",
            "Freeze content is not supported for the document.",
            674);

    /**
     * Key: CONTENT_FCP_TSM_API_FAILURE , Message id: 675
     */
    public static final ExceptionCode CONTENT_FCP_TSM_API_FAILURE = new ExceptionCode(
            "CONTENT_FCP_TSM_API_FAILURE",
            "Failure reported by TSM API, device Id {0}, method: {1}, return code: {2} {3}",
            675);

    /**
     * Key: CONTENT_FCP_TSM_WRONG_MGMT_CLASS , Message id: 676
     */
    public static final ExceptionCode CONTENT_FCP_TSM_WRONG_MGMT_CLASS = new ExceptionCode(
            "CONTENT_FCP_TSM_WRONG_MGMT_CLASS",
            "Unexpected management class result from tsmBindMC, storage area id {0}, found: {1}, expected: {2}",
            676);

    /**
     * Key: CONTENT_FCP_TSM_NO_OBJECT , Message id: 677
     */
    public static final ExceptionCode CONTENT_FCP_TSM_NO_OBJECT = new ExceptionCode(
            "CONTENT_FCP_TSM_NO_OBJECT",
            "The TSM object does not exist, device id {0} object name: {1}",
            677);

    /**
     * Key: CONTENT_FCP_TSM_RETENTION_EVENT , Message id: 678
     */
    public static final ExceptionCode CONTENT_FCP_TSM_RETENTION_EVENT = new ExceptionCode(
            "CONTENT_FCP_TSM_RETENTION_EVENT",
            "Failed to execute retention event {0}, error code: {1} device id {2} tsm object: {3}",
            678);

    /**
     * Key: CONTENT_FCP_TSM_OBJECT_CREATE_FAILED , Message id: 679
     */
    public static final ExceptionCode CONTENT_FCP_TSM_OBJECT_CREATE_FAILED = new ExceptionCode(
            "CONTENT_FCP_TSM_OBJECT_CREATE_FAILED",
            "TSM Object creation failed, content id {0}, migration id {1}, mgmt class name: {2}, object name: {3}",
            679);

    /**
     * Key: CONTENT_FCP_TSM_INVALID_RETENTION_INITIATED_STATE , Message id: 680
     */
    public static final ExceptionCode CONTENT_FCP_TSM_INVALID_RETENTION_INITIATED_STATE = new ExceptionCode(
            "CONTENT_FCP_TSM_INVALID_RETENTION_INITIATED_STATE",
            "The Retention Initiated state is invalid, expected pending or started, state: {0} device id {1} tsm object: {2}",
            680);

    /**
     * Key: CONTENT_FCP_TSM_INVALID_REFERRAL_BLOB , Message id: 681
     */
    public static final ExceptionCode CONTENT_FCP_TSM_INVALID_REFERRAL_BLOB = new ExceptionCode(
            "CONTENT_FCP_TSM_INVALID_REFERRAL_BLOB",
            "Failed to decode the TSM binary referral blob, the referral is corrupt or invalid, device id {0} referral length: {1}",
            681);

    /**
     * Key: CONTENT_FCP_TSM_API_INITIALIZATION, Message id: 682
     */
    public static final ExceptionCode CONTENT_FCP_TSM_API_INITIALIZATION = new ExceptionCode(
            "CONTENT_FCP_TSM_API_INITIALIZATION",
            "Unable to initialize TsmJavaApi using API name [{0}] or [{1}].  Please verify that your application server has been "
                    + "configured to point to the proper TSM API native library.",
            682);

    /**
     * Key: CONTENT_FCP_TSM_CREATE_OPT_FILE, Message id: 683
     */
    public static final ExceptionCode CONTENT_FCP_TSM_CREATE_OPT_FILE = new ExceptionCode(
            "CONTENT_FCP_TSM_CREATE_OPT_FILE",
            "Failed to create TSM options file [{0}].",
            683);

    /**
     * Key: CONTENT_FCP_TSM_LOAD_OPT_FILE, Message id: 684
     */
    public static final ExceptionCode CONTENT_FCP_TSM_LOAD_OPT_FILE = new ExceptionCode(
            "CONTENT_FCP_TSM_LOAD_OPT_FILE",
            "Failed to load the TSM options file [{0}].",
            684);

    /**
     * Key: CONTENT_FCP_TSM_MISSING_OPT_FILE, Message id: 685
     */
    public static final ExceptionCode CONTENT_FCP_TSM_MISSING_OPT_FILE = new ExceptionCode(
            "CONTENT_FCP_TSM_MISSING_OPT_FILE",
            "The TSM options file does not exist [{0}].",
            685);

    /**
     * Key: CONTENT_FCP_TSM_WRITE_OPT_FILE, Message id: 686
     */
    public static final ExceptionCode CONTENT_FCP_TSM_WRITE_OPT_FILE = new ExceptionCode(
            "CONTENT_FCP_TSM_WRITE_OPT_FILE",
            "Failed to write the TSM options file [{0}].",
            686);

    /**
     * Key: CONTENT_RETRYABLE_READ_FAILURE, Message id: 687
     */
    public static final ExceptionCode CONTENT_RETRYABLE_READ_FAILURE = new ExceptionCode(
            "CONTENT_RETRYABLE_READ_FAILURE",
            "The attempt to read document id [{0}], element [{1}] failed.",
            687);

    /**
     * Key: CONTENT_FCP_TSM_TOO_MANY_CONTENT_ELEMENTS, Message id 688
     */
    public static final ExceptionCode CONTENT_FCP_TSM_TOO_MANY_CONTENT_ELEMENTS = new ExceptionCode(
            "CONTENT_FCP_TSM_TOO_MANY_CONTENT_ELEMENTS",
            "TSM Object creation failed, content id {0}, content element count {1}, max objects per transaction: {2}",
            688);

    /**
     * Key: CONTENT_FCP_DOC_UNLOCK_FAILED , Message id: 689
     */
    public static final ExceptionCode CONTENT_FCP_DOC_UNLOCK_FAILED = new ExceptionCode(
            "CONTENT_FCP_DOC_UNLOCK_FAILED",
            "Failed to unlock document.",
            689);

    /**
     * Key: CONTENT_FCP_TSM_RETRYABLE_API_FAILURE , Message id: 690
     */
    public static final ExceptionCode CONTENT_FCP_TSM_RETRYABLE_API_FAILURE = new ExceptionCode(
            "CONTENT_FCP_TSM_RETRYABLE_API_FAILURE",
            "Failure reported by TSM API, device Id {0}, method: {1}, return code: {2} {3}",
            690);

    /**
     * Key: CONTENT_FCP_TSM_OFFLINE_CONTENT , Message id: 691
     */
    public static final ExceptionCode CONTENT_FCP_TSM_OFFLINE_CONTENT = new ExceptionCode(
            "CONTENT_FCP_TSM_OFFLINE_CONTENT",
            "The TSM content object is offline and the maximum number of concurrent tape readers [{0}] has been exceeded for the "
                    + "TSM Fixed Content Device [{1}].",
            691);

    /**
     * Key: CONTENT_CACHE_INTERNAL_TIMEOUT , Message id: 692
     */
    public static final ExceptionCode CONTENT_CACHE_INTERNAL_TIMEOUT = new ExceptionCode(
            "CONTENT_CACHE_INTERNAL_TIMEOUT",
            "The content cache timed out populating a cache file.  This is an internal error that is handled in the server.",
            692);

    /**
     * Key: DB_BAD_BATCH_RESULT , Message id: 225
     */
    public static final ExceptionCode  DB_BAD_BATCH_RESULT = 
        new ExceptionCode( "DB_BAD_BATCH_RESULT", 
                          "The batch statement did not return the appropriate number of results.", 
                          225  );
    
     
    /**
     * Key: DB_BAD_DATABASE_VENDOR , Message id: 226
     */
    public static final ExceptionCode  DB_BAD_DATABASE_VENDOR = 
        new ExceptionCode( "DB_BAD_DATABASE_VENDOR", 
                          "The database vendor cannot be determined from the JNDI DataSource or is of an unsupported type.  Check the data source and verify the database connection.", 
                          226  );
    
     
    /**
     * Key: DB_BAD_DATATYPE , Message id: 227
     */
    public static final ExceptionCode  DB_BAD_DATATYPE = 
        new ExceptionCode( "DB_BAD_DATATYPE", 
                          "Bad data type: {0}", 
                          227  );
    
     
    /**
     * Key: DB_BAD_INPUT_BINDING_INDEX , Message id: 228
     */
    public static final ExceptionCode  DB_BAD_INPUT_BINDING_INDEX = 
        new ExceptionCode( "DB_BAD_INPUT_BINDING_INDEX", 
                          "Invalid index into input bindings.", 
                          228  );
    
     
    /**
     * Key: DB_BAD_OUTPUT_BINDING_TYPE , Message id: 229
     */
    public static final ExceptionCode  DB_BAD_OUTPUT_BINDING_TYPE = 
        new ExceptionCode( "DB_BAD_OUTPUT_BINDING_TYPE", 
                          "Invalid output binding datatype.", 
                          229  );
    
     
    /**
     * Key: DB_CANT_EXTRACT_CONNECTION_PARAMETERS , Message id: 924
     */
    public static final ExceptionCode  DB_CANT_EXTRACT_CONNECTION_PARAMETERS = 
        new ExceptionCode( "DB_CANT_EXTRACT_CONNECTION_PARAMETERS", 
                          "The database parameters cannot be extracted from the connection.", 
                          924, false, ErrorLoggingLevel.Optional  );
    
     
    /**
     * Key: DB_COLUMN_DOES_NOT_EXIST , Message id: 672
     */
    public static final ExceptionCode DB_COLUMN_DOES_NOT_EXIST = new ExceptionCode(
            "DB_COLUMN_DOES_NOT_EXIST",
            "The referenced database column does not exist on specified table.",
            672);

    /**
     * Key: DB_CONNECTION_REESTABLISHED , Message id: 664
     */
    public static final ExceptionCode DB_CONNECTION_REESTABLISHED = new ExceptionCode("DB_CONNECTION_REESTABLISHED",
            "The connection to the database failed but has been reestablished.",
            664,
            false,
            ErrorLoggingLevel.Optional);

    /**
     * Key: DB_ERROR , Message id: 230
     */
    public static final ExceptionCode  DB_ERROR = 
        new ExceptionCode( "DB_ERROR", 
                          "An error occurred accessing the database.  ErrorCode: {0}, Message: ''{1}''", 
                          230, true, ErrorLoggingLevel.Required  );
    
     
    /**
     * Key: DB_ERROR_R , Message id: 231
     */
    public static final ExceptionCode  DB_ERROR_R = 
        new ExceptionCode( "DB_ERROR_R", 
                          "An error occurred accessing the database.  ErrorCode: {0}, Message: ''{1}''", 
                          231, true, ErrorLoggingLevel.Required  );
    
     
    /**
     * Key: DB_FINISH_EXECUTE , Message id: 232
     */
    public static final ExceptionCode  DB_FINISH_EXECUTE = 
        new ExceptionCode( "DB_FINISH_EXECUTE", 
                          "Must finish prior execution before starting new execution.", 
                          232  );
    
}
