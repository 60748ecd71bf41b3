/*
 * Holds the fixed codes this RPC layer reports with: String codes made of IS_SSI_ plus four
 * digits, grouped into numeric blocks by area, and numeric long codes. The String codes are keys
 * that FN_IS_RPC_LocaleException resolves to localized text from the FN_IS_RPC_Messages bundle, as
 * FN_IS_RPC_Logging does with IO_ERROR. Four of the long codes are also gathered into one array
 * for membership checks.
 */
package com.fentanix.engine.is.rpc.util;

/**
 * Has only static final fields and no methods. All String values are compile-time constants, so
 * Java copies them into each class that reads them. A changed value reaches such a class only
 * after that class is recompiled.
 */
public class FN_IS_RPC_ErrorConstants
{

    /**
     * The bundle key is the string value, e.g. IS_SSI_1001, not the field name ENTERED_METHOD.
     * Every code passed to findMessage needs a bundle entry with that value, or
     * ResourceBundle.getString throws MissingResourceException.
     */
    public static final String ENTERED_METHOD = "IS_SSI_1001";

    public static final String EXIT_METHOD = "IS_SSI_1002";

    /**
     * The 1100 codes run 1101 to 1103. Each value must stay unique, because two fields sharing a
     * value would resolve to the same bundle text.
     */
    public static final String CONNECTING_SOCKET_IP_PORT = "IS_SSI_1101";

    public static final String CONNECTED_SOCKET_IP_PORT = "IS_SSI_1102";

    public static final String CLOSING_SOCKET_IP_PORT = "IS_SSI_1103";

    /**
     * Renaming a field leaves the bundle untouched, since only the value is looked up. Changing a
     * value also needs the bundle entry renamed to match.
     */
    public static final String IP_FROM_HOST_FILE = "IS_SSI_1301";

    public static final String IP_FROM_BROADCAST = "IS_SSI_1302";

    /*
     * IS ERROR CODES
     */

    public static final String DOC_BATCH_NOT_ACTIVE = "IS_SSI_1601";

    /**
     * The 1600 block runs from 1601 to 1608 without reusing a number.
     */
    public static final String DOC_BATCH_ALREADY_ACTIVE = "IS_SSI_1602";

    public static final String DOC_BATCH_NO_MORE_SPACE = "IS_SSI_1603";

    public static final String DOC_BATCH_TOO_MANY_PAGES = "IS_SSI_1604";

    public static final String DOC_BATCH_BUFFER_WRITE_ERROR = "IS_SSI_1605";

    public static final String DOC_BATCH_BUFFER_CLOSE_ERROR = "IS_SSI_1606";

    public static final String DOC_BATCH_INDEXES_TOO_LARGE = "IS_SSI_1607";

    public static final String DOC_BATCH_UNKNOWN_USER_INDEX_TYPE = "IS_SSI_1608";

    /*
     * SYSTEM ERROR CODES
     */

    public static final String UNSUPPORTED_ENCODING = "IS_SSI_5001";

    /**
     * FN_IS_RPC_Logging.writeLogToFile passes this key to findMessage with a null object. The
     * printed text is therefore the bundle entry for IS_SSI_5002, prefixed with the method name.
     */
    public static final String IO_ERROR = "IS_SSI_5002";

    public static final String MISSING_RESOURCE_EXCEPTION = "IS_SSI_5003";

    public static final String INVALID_VALUE_FOR_CARDINAL = "IS_SSI_5004";

    public static final String INVALID_VALUE_FOR_LONGCARDINAL = "IS_SSI_5005";

    public static final String ERROR_WRITING_TO_OUTPUT_STREAM = "IS_SSI_5006";

    public static final String ERROR_READING_FROM_INPUT_STREAM = "IS_SSI_5007";

    /**
     * This key (5008) and CANNOT_WRITE_NULL_BYTES (5904) sit in different blocks and are separate
     * keys, so each needs its own bundle entry.
     */
    public static final String CANNOT_WRITE_NULL_STRING = "IS_SSI_5008";

    public static final String ARRAY_INDEX_OUT_OF_BOUNDS = "IS_SSI_5009";

    public static final String OBJECT_NOT_INITIALIZED = "IS_SSI_5010";

    public static final String INVALID_OBJ_TYPE_IN_SEQUENCE = "IS_SSI_5011";

    public static final String INVALID_CLASS_NAME_IN_SEQUENCE = "IS_SSI_5012";

    public static final String INVALID_INDEX_IN_SEQUENCE = "IS_SSI_5013";

    /*
     * CONNECTION MANAGER ERROR CODES
     */

    public static final String ERROR_IN_OPENING_SOCKET = "IS_SSI_5051";

    public static final String ERROR_IN_CLOSING_SOCKET = "IS_SSI_5052";

    public static final String ERROR_IN_CREATING_OP_STREAM = "IS_SSI_5053";

    public static final String ERROR_IN_CREATING_IP_STREAM = "IS_SSI_5054";

    /*
     * COMMUNICATION MANAGER ERROR CODES
     */

    public static final String ERROR_IN_SEND_RPC = "IS_SSI_5101";

    /**
     * The block under this header starts at 5101 and counts up one at a time to 5124.
     */
    public static final String ERROR_IN_RECEIVE_RPC = "IS_SSI_5102";

    public static final String ERROR_IN_READING_NON_BDT_DATA = "IS_SSI_5103";

    public static final String ERROR_IN_READING_BDT_DATA = "IS_SSI_5104";

    public static final String UNKNOWN_COR_MESSAGE_TYPE = "IS_SSI_5105";

    public static final String ERROR_IN_COR_ABORT_MSG = "IS_SSI_5106";

    public static final String ERROR_IN_COR_REJECT_MSG = "IS_SSI_5107";

    public static final String COR_CALL_MSG_ERROR = "IS_SSI_5108";

    public static final String TRUNCATED_COR_MSG = "IS_SSI_5109";

    public static final String NO_SUCH_PROGNUM = "IS_SSI_5110";

    public static final String NO_SUCH_VERNUM = "IS_SSI_5111";

    public static final String NO_SUCH_PROCNUM = "IS_SSI_5112";

    public static final String INVALID_ARG = "IS_SSI_5113";

    public static final String NO_RESOURCE = "IS_SSI_5114";

    public static final String UNSPEC_ERROR = "IS_SSI_5115";

    public static final String NO_CUL_LICENSE = "IS_SSI_5116";

    public static final String EC_CLIENT = "IS_SSI_5117";

    public static final String UNKNOWN_REJECT_MSG = "IS_SSI_5118";

    public static final String COR_VERSION_MISMATCH = "IS_SSI_5119";

    public static final String INVALID_SERVICE_OBJECT = "IS_SSI_5120";

    public static final String INVALID_FNTYPE = "IS_SSI_5121";

    public static final String ABORT_REASON_LENGTH = "IS_SSI_5122";

    public static final String ERROR_RELOGON = "IS_SSI_5123";

    public static final String ERROR_DESERIALIZING = "IS_SSI_5124";

    /*
     * NCH ERROR CODES
     */

    public static final String NCH_VERSION_MISMATCH = "IS_SSI_5151";

    /**
     * This block starts at 5151, the same way the system, connection and query blocks start at
     * 5001, 5051 and 5301.
     */
    public static final String LOOKUP_RPC_REJECTED = "IS_SSI_5152";

    public static final String LOOKUP_RPC_ABORTED = "IS_SSI_5153";

    public static final String LOOKUP_SERVER_FAILED = "IS_SSI_5154";

    public static final String NOT_SUPPORTED_IS_VERSION = "IS_SSI_5155";

    public static final String INVALID_MENU_NAME = "IS_SSI_5156";

    public static final String INVALID_DOC_CLASS_NAME = "IS_SSI_5157";

    public static final String INVALID_DOCCLASS_ID = "IS_SSI_5158";

    public static final String INVALID_INDEX_ID = "IS_SSI_5159";

    public static final String INVALID_INDEX_NAME = "IS_SSI_5160";

    public static final String NCH_INITIALIZATION_FAILED = "IS_SSI_5161";

    public static final String LIST_OBJECTS_FAILED = "IS_SSI_5162";

    public static final String RETRIEVE_ITEM_FAILED = "IS_SSI_5163";

    public static final String INVALID_NCH_ADDRESS_LIST = "IS_SSI_5164";

    public static final String INVALID_COMBINED_3_PART_NAME = "IS_SSI_5165";

    /*
     * Query, parse and index error codes
     */

    public static final String ILLEGAL_KEY_CONDITION = "IS_SSI_5301";

    public static final String MISSING_CLOSING_QUOTE = "IS_SSI_5302";

    public static final String PARSE_ERROR_AT = "IS_SSI_5303";

    public static final String PARSE_ERROR_OPERAND_EXPECTED = "IS_SSI_5304";

    public static final String PARSE_ERROR_ILLEGAL_WHERE_CONDITION = "IS_SSI_5305";

    public static final String INCOMPATIBLE_TYPE = "IS_SSI_5306";

    /**
     * FPNUMBER_OVERFLOW (5307) and FPNUMBER_NUMBER_FORMAT_ERROR (5342) are distinct keys in the
     * same block, so text for one does not cover the other.
     */
    public static final String FPNUMBER_OVERFLOW = "IS_SSI_5307";

    public static final String INCOMPATIBLE_INDEX_TYPE = "IS_SSI_5308";

    public static final String MENU_CHOICE_MISMATCH = "IS_SSI_5309";

    public static final String OUT_OF_RANGE = "IS_SSI_5310";

    public static final String INVALID_DATE = "IS_SSI_5311";

    public static final String STRING_WITH_QUOTE = "IS_SSI_5312";

    public static final String PARSE_ERROR_ARITHMATIC_OPERATORS = "IS_SSI_5313";

    public static final String INVALID_TIME = "IS_SSI_5314";

    public static final String MAX_INDICES_ERROR = "IS_SSI_5315";

    public static final String INX_LOGON_ERROR = "IS_SSI_5316";

    public static final String INX_LOGOFF_ERROR = "IS_SSI_5317";

    public static final String INX_FIND_DIRS_ERROR = "IS_SSI_5318";

    public static final String INX_TERMINATE_QUERY_ERROR = "IS_SSI_5319";

    public static final String INX_INTERRUPT_QUERY_ERROR = "IS_SSI_5320";

    public static final String INX_CREATE_DIR_ERROR = "IS_SSI_5321";

    public static final String INX_DELETE_DIRS_ERROR = "IS_SSI_5322";

    public static final String INX_CLOSE_DIR_ERROR = "IS_SSI_5323";

    public static final String INX_FIND_FOLDERS_ERROR = "IS_SSI_5324";

    public static final String INX_FILE_DOC_AFTER_ERROR = "IS_SSI_5325";

    public static final String INX_GET_ALL_DCL_DESCS_ERROR = "IS_SSI_5326";

    public static final String INX_GET_DCL_DESC_ERROR = "IS_SSI_5327";

    public static final String INX_GET_FOLDER_ATTS_ERROR = "IS_SSI_5328";

    public static final String INX_GET_ALL_INDEX_DESCS_ERROR = "IS_SSI_5329";

    public static final String INX_GET_INDEX_DESC_ERROR = "IS_SSI_5330";

    public static final String INX_GET_ALL_KEY_DESCS_ERROR = "IS_SSI_5331";

    public static final String INX_GET_ALL_MENU_DESC_ERROR = "IS_SSI_5332";

    public static final String INX_GET_MENU_DESC_ERROR = "IS_SSI_5333";

    public static final String INX_GET_SINGLE_DIR_ERROR = "IS_SSI_5334";

    public static final String INX_UPDATE_DIR_ERROR = "IS_SSI_5335";

    public static final String INX_WHERE_FILED_ERROR = "IS_SSI_5336";

    public static final String INX_GET_DICT_TS_ERROR = "IS_SSI_5337";

    public static final String INX_UNFILE_DOCS_ERROR = "IS_SSI_5338";

    public static final String INX_KEY_CONDITION_EXPECTED = "IS_SSI_5339";

    public static final String INX_KEY_CONDITION_SECOND_PART_ERROR = "IS_SSI_5340";

    public static final String INX_MENU_ITEM_VALUE_PARSE_ERROR = "IS_SSI_5341";

    public static final String FPNUMBER_NUMBER_FORMAT_ERROR = "IS_SSI_5342";

    public static final String DATE_PARSE_ERROR = "IS_SSI_5343";

    public static final String FOLDER_LEVELS_ERROR = "IS_SSI_5344";

    public static final String FOLDER_COMP_NAME_ERROR = "IS_SSI_5345";

    public static final String FOLDER_NAME_ERROR = "IS_SSI_5346";

    public static final String INVALID_FOLDER_ATTS = "IS_SSI_5347";

    /*
     * DOCUMENT MANAGER ERROR CODES
     */

    public static final String DOC_MIGRATE_FROM_OPTICAL_DISK = "IS_SSI_5702";

    /**
     * Codes under this header begin at 5702.
     */
    public static final String DOC_GETANNOTATION_ANNOTATIONLIST_NULL = "IS_SSI_5703";

    public static final String DOC_LOGON_ERROR = "IS_SSI_5704";

    public static final String DOC_LOGOFF_ERROR = "IS_SSI_5705";

    /*
     * SECURITY MANAGER ERROR CODES
     */

    public static final String SEC_LOGON_ERROR = "IS_SSI_5801";

    public static final String SEC_LOGOFF_ERROR = "IS_SSI_5802";

    public static final String SEC_GET_MESSAGE_ERROR = "IS_SSI_5803";

    public static final String SEC_GET_MESSAGE_WITHOUT_LOGON_ERROR = "IS_SSI_5804";

    public static final String SEC_GET_SYSTEM_DEFAULTS_ERROR = "IS_SSI_5805";

    public static final String SEC_GET_SECURITY_INFO_ERROR = "IS_SSI_5806";

    public static final String SEC_FIND_END_POINT_ERROR = "IS_SSI_5807";

    public static final String SEC_FIND_OBJECT_ERROR = "IS_SSI_5808";

    public static final String SEC_CHANGE_PASSWORD_ERROR = "IS_SSI_5809";

    public static final String SEC_GET_PASSWORD_STATUS_ERROR = "IS_SSI_5810";

    public static final String SEC_NO_DN = "IS_SSI_5811";

    public static final String SEC_GET_DN_BY_ID_ERROR = "IS_SSI_5812";

    /**
     * SEC_GET_CFSIS_NO_ANNOTATION_SECURITY_MAPPING_ERROR uses 5815, after SEC_GET_DN_BY_ID_ERROR
     * at 5812.
     */
    public static final String SEC_GET_CFSIS_NO_ANNOTATION_SECURITY_MAPPING_ERROR = "IS_SSI_5815";

    /*
     * CONTENT STORE MANAGER ERROR CODES
     */

    public static final String INVALID_CACHE_NAME = "IS_SSI_5901";

    public static final String CSM_LOGON_ERROR = "IS_SSI_5902";

    public static final String CSM_LOGOFF_ERROR = "IS_SSI_5903";

    public static final String CANNOT_WRITE_NULL_BYTES = "IS_SSI_5904";

    /*
     * OBJECT MANAGER ERROR CODES
     */

    public static final String METHOD_NOT_SUPPORTED = "IS_SSI_7001";

    public static final String INVALID_WORKSPACE_NAME = "IS_SSI_7002";

    public static final String INVALID_SECURITY = "IS_SSI_7003";

    public static final String INVALID_WORKSPACE_DESCRIPTION = "IS_SSI_7004";

    /*
     * SECURITY HANDLE ERROR CODES
     */

    public static final String INVALID_SECURITY_HANDLE = "IS_SSI_7101";

    /*
     * SSI Manager Error Codes
     */
    public static final String SSI_LOGON_ERROR = "IS_SSI_8101";

    /**
     * The 8100 block runs from 8101 to 8111. The 8300 and 8400 blocks below follow the same
     * one-step numbering.
     */
    public static final String INVALID_GUID_STRING = "IS_SSI_8102";
    
    public static final String SSI_LOGOFF_ERROR = "IS_SSI_8103";
    
    public static final String SAVE_NEW_DOCUMENT_ERROR = "IS_SSI_8104";
    
    public static final String SSI_GET_ANNOTATIONS_ERROR = "IS_SSI_8105";
    
    public static final String SSI_CREATE_ANNOTATION_ERROR = "IS_SSI_8106";
    
    public static final String SSI_UPDATE_ANNOTATION_ERROR = "IS_SSI_8107";   
    
    public static final String SSI_DELETE_ANNOTATION_ERROR = "IS_SSI_8108";   
    
    public static final String SSI_GET_AND_LOCK_ANNOTATION_ERROR = "IS_SSI_8109";

    public static final String SSI_PARAMETER_ERROR = "IS_SSI_8110";
    
    public static final String INVALID_LOCAL_CACHE_NAME = "IS_SSI_8111";

    /*
     * SSI Physical storage Management Error Codes
     */
    public static final String SSI_PD_GET_LOG_ENTRIES_ERROR = "IS_SSI_8301";

    /*
     * SSI Document Management Error Codes
     */
    public static final String SSI_GET_DCL_DESC_ERROR = "IS_SSI_8401";

    public static final String SSI_GET_INDEX_DESC_ERROR = "IS_SSI_8402";

    public static final String SSI_GET_ALL_INDEX_DESC_ERROR = "IS_SSI_8403";

    public static final String SSI_GET_DCL_DEFAULT_ERROR = "IS_SSI_8404";

    public static final String SSI_CE_CONFIG_OS_DCL_MAP_ERROR = "IS_SSI_8405";

    public static final String SSI_GET_ALL_DCL_DESC_ERROR = "IS_SSI_8406";

    /*
     * SSI Index Server Error Codes
     */
    public static final long DOC_err_document_not_found = 1342177282L;

    /**
     * Both this code and DOC_err_document_not_found are outside IMS_NOT_AVAILABLE. A check against
     * that array therefore does not count either of them.
     */
    public static final long INX_err_no_record = 1509949446L;

    /*
     * SSI CSM Error Codes
     */
    public static final long CSM_no_resources = 1291845640L;

    /*
     * SSI Connection Manager Error Codes
     */
    public static final long COR_not_running = 252706833L;
    
    /*
     * SSI NCH Error Codes
     */
    public static final long NCH_cannot_find_NCH_server = 2617245722L;
    /**
     * NCH_cannot_find_NCH_server, 2617245722, is larger than Integer.MAX_VALUE, 2147483647, so
     * these codes need the long type. The value 207 here fits an int, but it keeps the L suffix so
     * every code matches the long[] below. That array holds exactly four codes: CSM_no_resources,
     * COR_not_running and the two NCH codes.
     */
    public static final long NCH_no_char_set = 207L;
    
    /*
     * Codes that indicate the Index server or SSI Server is not available or
     * does not exist.
     */
    public static final long[] IMS_NOT_AVAILABLE = { CSM_no_resources, COR_not_running, NCH_cannot_find_NCH_server, NCH_no_char_set };

}
