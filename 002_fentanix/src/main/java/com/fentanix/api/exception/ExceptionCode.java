package com.fentanix.api.exception;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.LString;
import com.fentanix.apiimpl.util.SubSystem;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Each constant pairs a name, a default message template with {n} placeholders and a numeric id.
 */
public class ExceptionCode extends LString implements Serializable
{
    /**
     * Holds the ExceptionCode Class object and stays null until the logger initializer below fills
     * it.
     */
    static Class class$com$filenet$api$exception$ExceptionCode;

    private static final String RES_BASE_NAME = "res/ExceptionCode";

    /**
     * The conditional looks the class up by name only while
     * class$com$filenet$api$exception$ExceptionCode is still null, then stores the result, so
     * later reads reuse the cached Class object.
     */
    private static final BaseLogger stLogger = BaseLogger.getBaseLogger((class$com$filenet$api$exception$ExceptionCode == null) ? (class$com$filenet$api$exception$ExceptionCode = class$("com.fentanix.api.exception.ExceptionCode")) : class$com$filenet$api$exception$ExceptionCode, SubSystem.API);

    /**
     * Static fields initialize in textual order. This map, the logger and the default locale are
     * declared above the constants so they already exist when any constant is constructed. Moving
     * one of them below the constants would leave it null while those constructors run.
     */
    private static Map mapNameToExceptionCodeInstance = new HashMap();

    /**
     * This flag and the logging level below are transient, so neither is part of an instance's
     * serialized form, unlike id.
     */
    private transient boolean isFatal = false;

    private transient ErrorLoggingLevel mErrorLoggingLevel = ErrorLoggingLevel.Required;

    /**
     * Captured once when the class loads, so a later change to the JVM default locale does not
     * change this value.
     */
    public static final Locale stDefaultLocale = Locale.getDefault();

    /**
     * The ids shown here are distinct but neither contiguous nor in declaration order: 807 sits
     * among 1-35, and 920-922 and 950-951 sit among 36-84. Do not treat an id as a position or
     * infer a group from its range. Give a new constant an id that no other constant uses.
     */
    private int id;

    /**
     * Every constant passes its own field name as the first argument, followed by the message
     * template and the id. Keep the name string identical to the field name when adding a
     * constant.
     */
    public static final ExceptionCode API_AFTER_LAST_PAGE_ELEMENT = new ExceptionCode("API_AFTER_LAST_PAGE_ELEMENT", "Attempted to get the current page or element count after moving past the last page.", 1);

    public static final ExceptionCode API_BEFORE_FIRST_PAGE_ELEMENT = new ExceptionCode("API_BEFORE_FIRST_PAGE_ELEMENT", "Attempted to get the current page or element count before moving to the first page.", 2);

    public static final ExceptionCode API_BEFORE_NEXT_PAGE_ELEMENT = new ExceptionCode("API_BEFORE_NEXT_PAGE_ELEMENT", "Attempted to get the current page or element count before moving to the next page after a reset operation.", 3);

    public static final ExceptionCode API_EMPTY_BATCH = new ExceptionCode("API_EMPTY_BATCH", "There are no objects in this batch to process.", 4);

    public static final ExceptionCode API_EXPECTED_UNEVALUATED_STATE = new ExceptionCode("API_EXPECTED_UNEVALUATED_STATE", "The property {0} must be in an unevaluated state", 5);

    public static final ExceptionCode API_FETCH_MERGE_PROPERTY_ERROR = new ExceptionCode("API_FETCH_MERGE_PROPERTY_ERROR", "Can not fetch and merge the new property values because the object has been changed on the server since it was last retrieved. Try using refresh first.", 6);

    public static final ExceptionCode API_FROM_INIT_OR_QUERY_STRING_NOT_SET = new ExceptionCode("API_FROM_INIT_OR_QUERY_STRING_NOT_SET", "Either the setFromClauseInitialValue or setQueryString method must be called prior to calling this method to retrieve the SQL statement.", 7);

    public static final ExceptionCode API_FROM_INIT_VALUE_NOT_SET = new ExceptionCode("API_FROM_INIT_VALUE_NOT_SET", "The setFromClauseInitialValue method must be called before an additional join using this method can be added.", 8);

    public static final ExceptionCode API_INDEX_OUT_OF_BOUNDS = new ExceptionCode("API_INDEX_OUT_OF_BOUNDS", "The specified index is outside the bounds of the collection.", 9);

    public static final ExceptionCode API_INITIALIZED = new ExceptionCode("API_INITIALIZED", "The API may only be initialized once and is already initialized.", 10);

    public static final ExceptionCode API_INVALID_CONFIGURATION_PARAMETER = new ExceptionCode("API_INVALID_CONFIGURATION_PARAMETER", "Invalid configuration parameter: {0}.", 11);

    public static final ExceptionCode API_INVALID_CONNECTION_PARAMETER = new ExceptionCode("API_INVALID_CONNECTION_PARAMETER", "Invalid connection parameter: {0}.", 12);

    /**
     * Codes 13, 22, 26, 27, 28 and 30 carry a message saying they are no longer used. Keep these
     * constants and their ids rather than deleting them or reusing those numbers, so an id never
     * stands for two different errors.
     */
    public static final ExceptionCode API_INVALID_METADATA_CACHE_PARAMETER = new ExceptionCode("API_INVALID_METADATA_CACHE_PARAMETER", "This exception code is not used as of CE 4.5.1", 13);

    public static final ExceptionCode API_INVALID_PROPERTY_TYPE = new ExceptionCode("API_INVALID_PROPERTY_TYPE", "Invalid property type {0} expected {1}.", 14);

    public static final ExceptionCode API_INVALID_URI = new ExceptionCode("API_INVALID_URI", "An invalid URI was found for connection {0}.", 15);

    public static final ExceptionCode API_J2EE_UTIL_INIT_FAILED = new ExceptionCode("API_J2EE_UTIL_INIT_FAILED", "Failed to initialize the J2EE util class. The class {0} either cannot be found or is not a subclass of J2EEUtil.", 16);

    public static final ExceptionCode API_METHOD_NO_DEPENDENT_SUPPORT = new ExceptionCode("API_METHOD_NO_DEPENDENT_SUPPORT", "Method {0} not supported for dependent objects {1}", 17);

    public static final ExceptionCode API_MULTIPLY_FILED_IN_FOLDER = new ExceptionCode("API_MULTIPLY_FILED_IN_FOLDER", "The specified containee is filed multiple times in this folder - unable to determine which instance to unfile.", 18);

    public static final ExceptionCode API_NOT_A_CONTENT_TRANSFER = new ExceptionCode("API_NOT_A_CONTENT_TRANSFER", "The referenced ContentElement, {0}, is not a ContentTransfer", 19);

    public static final ExceptionCode API_NOT_A_RESERVATION = new ExceptionCode("API_NOT_A_RESERVATION", "This operation requires a reservation object.", 20);

    public static final ExceptionCode API_NOT_FILED_IN_FOLDER = new ExceptionCode("API_NOT_FILED_IN_FOLDER", "The specified containee is not filed in this folder.", 21);

    public static final ExceptionCode API_NO_CONTENT_ELEMENTS = new ExceptionCode("API_NO_CONTENT_ELEMENTS", "This exception code is not used as of CE 4.5.1", 22);

    public static final ExceptionCode API_PROPERTY_FETCH_FAILED = new ExceptionCode("API_PROPERTY_FETCH_FAILED", "Failed to fetch property {0} from server.", 23);

    public static final ExceptionCode API_PROPERTY_NOT_IN_CACHE = new ExceptionCode("API_PROPERTY_NOT_IN_CACHE", "Property {0} not found in properties collection.", 24);

    public static final ExceptionCode API_PROPERTY_TEMPLATE_NOT_FOUND = new ExceptionCode("API_PROPERTY_TEMPLATE_NOT_FOUND", "PropertyTemplate: {0}, not found in property template collection.", 25);

    public static final ExceptionCode API_READ_ONLY_COLLECTION = new ExceptionCode("API_READ_ONLY_COLLECTION", "This exception code is not used as of CE 4.5.1", 26);

    public static final ExceptionCode API_SAVE_BEFORE_REFRESH = new ExceptionCode("API_SAVE_BEFORE_REFRESH", "This exception code is not used as of CE 4.5.1", 27);

    public static final ExceptionCode API_SESSION_CLASS_NOT_FOUND = new ExceptionCode("API_SESSION_CLASS_NOT_FOUND", "This exception code is not used as of CE 4.5.1", 28);

    public static final ExceptionCode API_SESSION_NOT_IMPL_CORRECTLY = new ExceptionCode("API_SESSION_NOT_IMPL_CORRECTLY", "Session class {0} is not implemented correctly.", 29);

    public static final ExceptionCode API_SESSION_NOT_SET = new ExceptionCode("API_SESSION_NOT_SET", "This exception code is not used as of CE 4.5.1", 30);

    public static final ExceptionCode API_UNABLE_TO_USE_CONNECTION = new ExceptionCode("API_UNABLE_TO_USE_CONNECTION", "Unable to use the specified connection to communicate with the server {0}.", 31);

    public static final ExceptionCode API_UNEXPECTED_JNDI_ERROR = new ExceptionCode("API_UNEXPECTED_JNDI_ERROR", "An unexpected error occured accessing JNDI.", 32);

    /**
     * This is the only constant here built with the five-argument constructor, passing true and
     * ErrorLoggingLevel.Required explicitly. All the others use the three-argument form.
     */
    public static final ExceptionCode API_UNSUPPORTED_API_CLASS = new ExceptionCode("API_UNSUPPORTED_API_CLASS", "Unsupported API class {0}", 33, true, ErrorLoggingLevel.Required);

    public static final ExceptionCode API_UNSUPPORTED_PROPERTY_TYPE = new ExceptionCode("API_UNSUPPORTED_PROPERTY_TYPE", "Unsupported property type {0}.", 34);

    /**
     * This code has no API_ prefix but takes id 35, the next number in the API run.
     */
    public static final ExceptionCode PASSWORD_IS_EMPTY_ERROR = new ExceptionCode("PASSWORD_IS_EMPTY_ERROR", "The Password is null or empty.", 35);

    /**
     * Id 807 lies outside the 1-35 run of the surrounding API codes, which shows that ids do not
     * follow the grouping by name prefix.
     */
    public static final ExceptionCode API_CONFLICTING_CLIENT_CONTEXT = new ExceptionCode("API_CONFLICTING_CLIENT_CONTEXT",
            "The call to {0} is not permitted because a conflicting client context has already been established.", 807);

    /**
     * Apostrophes in these templates are written as '' because the messages carry {n} placeholders
     * in MessageFormat syntax. There a lone quote opens a quoted span and suppresses every
     * placeholder after it, so keep the doubling when adding or editing messages.
     */
    public static final ExceptionCode CBR_CANT_ATTACH_COLLECTION = new ExceptionCode("CBR_CANT_ATTACH_COLLECTION", "Can''t attach Verity collection to server {0}.  Error: {1}", 36);
    /**
     * The template has eight placeholders, {0} through {7}. Callers must supply eight arguments in
     * this order: name, styleset, collection path, locale, Verity server, index area, the new
     * flag, then the error. A missing argument leaves its placeholder unfilled in the text.
     */
    public static final ExceptionCode CBR_CANT_CREATE_COLLECTION = new ExceptionCode(
            "CBR_CANT_CREATE_COLLECTION",
            "Can''t create Verity collection.  Name: {0}, Styleset: {1}, Collection path: {2}, Locale: {3}, Verity server: {4}, Index Area: {5}, New: {6}, Error: {7}.  Typical causes of this error are: 1). The operating system user (NOT the user specified by VerityDomainConfiguration.UserName) that the Verity server is running as does not have file system access to the collection path.  2). The verity.cfg file has not been updated to allow the verity server to write to the collection path.  3). Style files are missing or other configuration error (see chained exception).",
            37);
    public static final ExceptionCode CBR_CANT_WRITE_CONTENT_FILE = new ExceptionCode("CBR_CANT_WRITE_CONTENT_FILE", "Can''t write content file for element sequence #{0} for object {1}, class {2}, output directory {3}, index area {4}", 38);
    public static final ExceptionCode CBR_INCOMPLETE_CONFIG = new ExceptionCode("CBR_INCOMPLETE_CONFIG", "Verity administration host name and port must be in Verity configuration data", 39);
    public static final ExceptionCode CBR_NO_FILENAME_FOR_CONTENT = new ExceptionCode("CBR_NO_FILENAME_FOR_CONTENT", "Unable to get content element filename for element sequence #{0} for object {1}, class {2}", 40);
    public static final ExceptionCode CBR_INDEX_NON_REPOSITORY_OBJECT = new ExceptionCode("CBR_INDEX_NON_REPOSITORY_OBJECT", "Single item to full text index with array element #{0} is not a repository object", 41);
    public static final ExceptionCode CBR_INDEX_BAD_OBJECT_STORE = new ExceptionCode("CBR_INDEX_BAD_OBJECT_STORE", "Single item to full text index with array element #{0} does not have the same object store as the IndexJob", 42);
    public static final ExceptionCode CBR_NOT_INDEXABLE = new ExceptionCode("CBR_NOT_INDEXABLE", "Item to full text index with array element #{0} is not indexable.", 43);
    public static final ExceptionCode CBR_NO_INDEX_AREA_AVAILABLE = new ExceptionCode("CBR_NO_INDEX_AREA_AVAILABLE", "No index area is available to handle full text index request on object store {0}", 44);
    public static final ExceptionCode CBR_NO_INDEX_SERVER_AVAILABLE = new ExceptionCode("CBR_NO_INDEX_SERVER_AVAILABLE", "No index server is available to handle full text indexing requests on IndexArea {0}, ObjectStore {1}", 45);
    public static final ExceptionCode CBR_UNSUPPORTED_KEY = new ExceptionCode("CBR_UNSUPPORTED_KEY", "Old full text index key encountered -- re-indexation is required with this release.", 46);
    public static final ExceptionCode CBR_CANT_GET_ADMIN_CONFIG = new ExceptionCode("CBR_CANT_GET_ADMIN_CONFIG", "Can''t get Verity Admin server configuration for: {0}, error: {1}", 47);
    public static final ExceptionCode CBR_CANT_GET_SEARCH_CONFIG = new ExceptionCode("CBR_CANT_GET_SEARCH_CONFIG", "Can''t get Verity search server configuration for {0} of IndexArea {1}, error: {2}", 48);
    public static final ExceptionCode CBR_CANT_GET_BROKER_CONFIG = new ExceptionCode("CBR_CANT_GET_BROKER_CONFIG", "Can''t get Verity broker configuration for {0}, error: {1}", 49);
    public static final ExceptionCode CBR_CANT_GET_INDEX_SERVER_CONFIG = new ExceptionCode("CBR_CANT_GET_INDEX_SERVER_CONFIG", "Can''t get Verity index server configuration for {0} of IndexArea {1}, error: {2}", 50);
    /**
     * {0}:{1} joins the host name and the port with a colon and no space between them.
     */
    public static final ExceptionCode CBR_NOT_MASTER_ADMIN_SERVER = new ExceptionCode("CBR_NOT_MASTER_ADMIN_SERVER", "VerityAdminMasterServerHostname/Port {0}:{1} refers to a slave server, not a master server", 51);
    public static final ExceptionCode CBR_CANT_AUTHENTICATE_ON_SEARCH = new ExceptionCode("CBR_CANT_AUTHENTICATE_ON_SEARCH",
            "Can''t authenticate on search.  Broker name: {0}, Broker address {1}, Domain {2}, User: {3}, Error: {4}", 52);
    public static final ExceptionCode CBR_CANT_LOGON_TO_INDEX_SERVER = new ExceptionCode("CBR_CANT_LOGON_TO_INDEX_SERVER",
            "Can''t logon to index server.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Error: {4}", 53);
    public static final ExceptionCode CBR_CANT_LOGON_TO_VERITY = new ExceptionCode("CBR_CANT_LOGON_TO_VERITY",
            "Can''t logon to Verity.  Admin host: {0}, Admin port: {1}, Domain: {2}, User: {3}, Error: {4}", 54);
    public static final ExceptionCode CBR_CANT_DELETE_VERITY_WORKSPACE = new ExceptionCode("CBR_CANT_DELETE_VERITY_WORKSPACE",
            "Can''t delete Verity workspace.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Workspace name: {4}, Error: {5}", 55);
    public static final ExceptionCode CBR_CANT_CREATE_VERITY_WORKSPACE = new ExceptionCode("CBR_CANT_CREATE_VERITY_WORKSPACE",
            "Can''t create Verity workspace.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Workspace name: {4}, Error: {5}", 56);
    public static final ExceptionCode CBR_NO_TICKET_SERVER_FOR_ADMIN_SERVER = new ExceptionCode("CBR_NO_TICKET_SERVER_FOR_ADMIN_SERVER", "No ticket server is defined for administration server {0}, requested security group cannot be applied to collection.", 57);
    public static final ExceptionCode CBR_CANT_SET_GROUP_ON_COLLECTION = new ExceptionCode("CBR_CANT_SET_GROUP_ON_COLLECTION",
            "Can''t set group name on verity collection.  Group: {0}, Ticket server alias: {1}, Ticket server address: {2}, Collection alias: {3}, Error: {4}", 58);
    public static final ExceptionCode CBR_FULLTEXTROWLIMIT_EXCEEDED = new ExceptionCode("CBR_FULLTEXTROWLIMIT_EXCEEDED",
            "The FullTextRowLimit has been exceeded.  Not all results matching query were returned.  Either increase FullTextRowLimit, or refine your full text query to return fewer rows.", 59);
    public static final ExceptionCode CBR_NOT_INDEXED = new ExceptionCode("CBR_NOT_INDEXED", "Documents submitted to be indexed were not processed (request will be retried).", 60);
    /**
     * The CBR codes jump from 60 to 920-922 and later to 950-951 while staying in the CBR group by
     * name.
     */
    public static final ExceptionCode CBR_LOAD_TRANSLATORS_EXCEPTION = new ExceptionCode("CBR_LOAD_TRANSLATORS_EXCEPTION", "An exception occurred while attempting to load translation providers.", 920);
    /**
     * Each doubled quote renders as one apostrophe, so with the argument X the text reads: The
     * full text query dialect 'X' is not supported in the current configuration. A single quote
     * here would open a quoted span in MessageFormat syntax and print {0} literally instead of the
     * argument.
     */
    public static final ExceptionCode CBR_DIALECT_NOT_SUPPORTED = new ExceptionCode("CBR_DIALECT_NOT_SUPPORTED", "The full text query dialect ''{0}'' is not supported in the current configuration.", 921);
    public static final ExceptionCode CBR_QUERY_PARSE_ERROR = new ExceptionCode("CBR_QUERY_PARSE_ERROR", "An error was detected while parsing the {0} full-text query. {1}", 922);
    public static final ExceptionCode CBR_INSO_INSTALL_ERROR = new ExceptionCode("CBR_INSO_INSTALL_ERROR", "An error was detected while install INSO binaries", 950);
    public static final ExceptionCode CBR_INSO_INSTALL_BINARY_NOT_FOUND = new ExceptionCode("CBR_INSO_INSTALL_BINARY_NOT_FOUND", "INSO binaries files not found", 951);

    public static final ExceptionCode CLASSIFY_ACTION_NOT_FOUND = new ExceptionCode("CLASSIFY_ACTION_NOT_FOUND", "DocumentClassificationAction object not found for mime type {0}.", 61);
    public static final ExceptionCode CLASSIFY_COMPONENT_NOT_REGISTERED = new ExceptionCode("CLASSIFY_COMPONENT_NOT_REGISTERED", "Neither class name nor script text is set for mime type {0}.", 62);
    public static final ExceptionCode CLASSIFY_DOCUMENT_NOT_FOUND = new ExceptionCode("CLASSIFY_DOCUMENT_NOT_FOUND", "Cannot find document object for queue item {0}.", 63);
    public static final ExceptionCode CLASSIFY_HANDLER_THREW = new ExceptionCode("CLASSIFY_HANDLER_THREW", "Document classification handler threw an exception.", 64);
    public static final ExceptionCode CLASSIFIER_THREW = new ExceptionCode("CLASSIFIER_THREW", "Document classifier threw an exception.", 65);
    public static final ExceptionCode CLASSIFY_NO_CONTENT_TO_CLASSIFY = new ExceptionCode("CLASSIFY_NO_CONTENT_TO_CLASSIFY", "No content to classify for document with id {0}.", 66);
    public static final ExceptionCode CLASSIFY_STATUS_UPDATE_FAILURE = new ExceptionCode("CLASSIFY_STATUS_UPDATE_FAILURE", "Failed updating classification status of document with id {0}.", 67);
    public static final ExceptionCode CLASSIFY_UNKNOWN_MIME_TYPE = new ExceptionCode("CLASSIFY_UNKNOWN_MIME_TYPE", "Unknown MIME type for document with id {0}.", 68);

    public static final ExceptionCode CONTENT_CACHE_AREA_ACCESS_FAILED = new ExceptionCode("CONTENT_CACHE_AREA_ACCESS_FAILED", "Access to the content cache area directory failed.", 69);
    public static final ExceptionCode CONTENT_CACHE_FILE_STREAM_ALREADY_CLOSED = new ExceptionCode("CONTENT_CACHE_FILE_STREAM_ALREADY_CLOSED", "The cache file input stream is already closed.", 70);
    public static final ExceptionCode CONTENT_CACHE_INTERNAL_ERROR = new ExceptionCode("CONTENT_CACHE_INTERNAL_ERROR", "A content cache error occurred internal to the server.", 71);
    public static final ExceptionCode CONTENT_CACHE_SOURCE_STORAGE_AREA_FAILED = new ExceptionCode("CONTENT_CACHE_SOURCE_STORAGE_AREA_FAILED", "The content cache operation failed because there was a problem accessing the source storage area.",
            72);
    public static final ExceptionCode CONTENT_CA_INTERNAL_ERROR = new ExceptionCode(
            "CONTENT_CA_INTERNAL_ERROR",
            "A content area error occurred internal to the server.  Refer to log messages or the cause of this exception for details.", 73);
    public static final ExceptionCode CONTENT_CA_CLOSE_FAILED = new ExceptionCode("CONTENT_CA_CLOSE_FAILED", "The close failed.", 74);
    public static final ExceptionCode CONTENT_CA_CONSOLIDATING_CHUNKS_FAILED = new ExceptionCode("CONTENT_CA_CONSOLIDATING_CHUNKS_FAILED", "Consolidating a content element failed for {0}.", 75);
    public static final ExceptionCode CONTENT_CA_CONTINUE_UPLOAD_FAILED = new ExceptionCode("CONTENT_CA_CONTINUE_UPLOAD_FAILED", "Continuation upload for large content failed: {0}.", 76);
    public static final ExceptionCode CONTENT_CA_COOKIE_MISSING_PARAM = new ExceptionCode("CONTENT_CA_COOKIE_MISSING_PARAM", "The cookie {0} is missing a required parameter, {1}.", 77);
    public static final ExceptionCode CONTENT_CA_DELETE_FAILED = new ExceptionCode("CONTENT_CA_DELETE_FAILED", "Unable to delete file: {0}.", 78);
    /**
     * Both times are inserted as given, inside brackets: [{0}] is the current time and [{1}] is
     * the retention time.
     */
    public static final ExceptionCode CONTENT_CA_DELETE_FAILED_RETENTION_CHECK = new ExceptionCode("CONTENT_CA_DELETE_FAILED_RETENTION_CHECK",
            "Unable to delete content due to non-expired retention.  Current time [{0}]; Retention time [{1}].", 79);
    public static final ExceptionCode CONTENT_CA_DELETE_SCRUB_FAILED = new ExceptionCode("CONTENT_CA_DELETE_SCRUB_FAILED", "Unable to scrub file for secure delete: {0}.", 80);
    public static final ExceptionCode CONTENT_CA_FAILED_TEMP_CREATION = new ExceptionCode("CONTENT_CA_FAILED_TEMP_CREATION", "Failed creating the temporary content file.", 81);
    public static final ExceptionCode CONTENT_CA_FEDERATED_REQUIRES_FIXED_SA = new ExceptionCode("CONTENT_CA_FEDERATED_REQUIRES_FIXED_SA", "Federated content requires a FixedStorageArea; current StorageArea Id: ({0})", 82);
    public static final ExceptionCode CONTENT_CA_FINISH_UPLOAD_FAILED = new ExceptionCode("CONTENT_CA_FINISH_UPLOAD_FAILED", "Finish upload failed.", 83);
    public static final ExceptionCode CONTENT_CA_INVALID_COOKIE = new ExceptionCode("CONTENT_CA_INVALID_COOKIE", "Invalid cookie {0}.", 84);

}
