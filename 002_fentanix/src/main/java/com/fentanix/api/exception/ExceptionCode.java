/*
 * Defines a fixed catalogue of error codes and turns them into display text. Each code is a shared
 * instance holding a key, an English message pattern, a numeric id, a fatal flag and a logging
 * level. Every constant's constructor runs during class initialization and registers the instance
 * in a static map by key, so getExceptionCode and readResolve can return that same instance later.
 * Message text is looked up in a resource bundle by key and locale, falls back to the English
 * pattern, and is then filled in with MessageFormat. Serialization writes none of this class's own
 * fields; readResolve swaps a deserialized copy for the registered instance with the same key.
 */
package com.fentanix.api.exception;

import com.fentanix.apiimpl.authentication.util.LString;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Each key has one instance. getExceptionCode and readResolve return the object built here rather
 * than a copy, so a registered code can be compared with the constants by identity, even after it
 * has passed through serialization.
 */
public class ExceptionCode extends LString implements Serializable
{
    /**
     * Holds the Class object that class$ finds. It starts null and is filled the first time the
     * logger initializer below needs it; afterwards the conditional there reuses it instead of
     * looking the name up again.
     */
    static Class class$com$filenet$api$exception$ExceptionCode;

    /**
     * Base name handed to ResourceBundle.getBundle in both toString overloads. For a requested
     * locale the bundle search tries the locale-specific candidates first and then less specific
     * ones, down to the base bundle itself.
     */
    private static final String RES_BASE_NAME = "res/ExceptionCode";

    /**
     * Loads a class by its name. It turns the checked ClassNotFoundException into
     * NoClassDefFoundError, which is an Error, so the static field initializer that calls it needs
     * no try block. A failure here would abort initialization of this class.
     */
    static Class class$(String className)
    {
        try
        {
            // Class.forName also initializes the class it names. Here the name is this class's
            // own, which the current thread is already initializing. The JVM treats that as a
            // recursive request and returns at once, without running the static initializers a
            // second time.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message of the ClassNotFoundException is carried over; it is not attached
            // as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Static fields are initialized in textual order, so this logger exists before any constant
     * below is built. Within this class it is used only by toStringHelper, to report a pattern
     * that failed to format. It is tagged with SubSystem.API.
     */
    private static final BaseLogger stLogger = BaseLogger.getBaseLogger((class$com$filenet$api$exception$ExceptionCode == null) ? (class$com$filenet$api$exception$ExceptionCode = class$("com.fentanix.api.exception.ExceptionCode")) : class$com$filenet$api$exception$ExceptionCode, SubSystem.API);

    /**
     * This map must stay declared above the first constant. Static initializers run top to bottom,
     * and each constructor calls put on it; declared below the constants, it would still be null
     * when the first constructor ran, and class initialization would fail with a
     * NullPointerException. The map is written only during class initialization and read
     * afterwards, and finishing class initialization makes those writes visible to every thread
     * that later uses the class. A second constant with the same key would replace the first in
     * the map.
     */
    private static Map mapNameToExceptionCodeInstance = new HashMap();

    /**
     * The initializer gives false to every code built with three arguments; the five-argument
     * constructor then overwrites it. Java deserialization runs no field initializers for this
     * Serializable class, so a deserialized copy would hold false. readResolve replaces that copy,
     * so callers still see the registered value.
     */
    private transient boolean isFatal = false;

    /**
     * The three-argument constructor leaves this at ErrorLoggingLevel.Required. Only codes built
     * with five arguments can carry another level; DB_CANT_EXTRACT_CONNECTION_PARAMETERS and
     * DB_CONNECTION_REESTABLISHED pass ErrorLoggingLevel.Optional.
     */
    private transient ErrorLoggingLevel mErrorLoggingLevel = ErrorLoggingLevel.Required;

    /**
     * This is read once, when the class initializes. A later Locale.setDefault does not change it,
     * so the one-argument toString keeps using the locale that was the default at that moment.
     */
    public static final Locale stDefaultLocale = Locale.getDefault();

    /**
     * Each constructor sets this numeric id. getId returns it as is, and getErrorId pads it to
     * four digits. The map is keyed by name, not by id, and nothing in this class checks that two
     * codes have different ids.
     */
    private int id;

    /**
     * The constants are built during class initialization in declaration order, and each registers
     * itself under its first argument. This one has id 1, so getErrorId returns FNRCE0001.
     */
    public static final ExceptionCode API_AFTER_LAST_PAGE_ELEMENT = new ExceptionCode("API_AFTER_LAST_PAGE_ELEMENT", "Attempted to get the current page or element count after moving past the last page.", 1);

    /**
     * The second argument also serves as the fallback text. toStringHelper returns it when the
     * bundle or the key is missing, and returns it unformatted when MessageFormat fails.
     */
    public static final ExceptionCode API_BEFORE_FIRST_PAGE_ELEMENT = new ExceptionCode("API_BEFORE_FIRST_PAGE_ELEMENT", "Attempted to get the current page or element count before moving to the first page.", 2);

    /**
     * This pattern has no placeholder, so it formats to itself whatever argument array is passed.
     * Only the locale, through the bundle lookup, can change the text toString returns.
     */
    public static final ExceptionCode API_BEFORE_NEXT_PAGE_ELEMENT = new ExceptionCode("API_BEFORE_NEXT_PAGE_ELEMENT", "Attempted to get the current page or element count before moving to the next page after a reset operation.", 3);

    public static final ExceptionCode API_EMPTY_BATCH = new ExceptionCode("API_EMPTY_BATCH", "There are no objects in this batch to process.", 4);

    /**
     * For toString(new Object[] {"Title"}), the English pattern gives "The property Title must be
     * in an unevaluated state". No period is added, because the pattern has none.
     */
    public static final ExceptionCode API_EXPECTED_UNEVALUATED_STATE = new ExceptionCode("API_EXPECTED_UNEVALUATED_STATE", "The property {0} must be in an unevaluated state", 5);

    public static final ExceptionCode API_FETCH_MERGE_PROPERTY_ERROR = new ExceptionCode("API_FETCH_MERGE_PROPERTY_ERROR", "Can not fetch and merge the new property values because the object has been changed on the server since it was last retrieved. Try using refresh first.", 6);

    public static final ExceptionCode API_FROM_INIT_OR_QUERY_STRING_NOT_SET = new ExceptionCode("API_FROM_INIT_OR_QUERY_STRING_NOT_SET", "Either the setFromClauseInitialValue or setQueryString method must be called prior to calling this method to retrieve the SQL statement.", 7);

    public static final ExceptionCode API_FROM_INIT_VALUE_NOT_SET = new ExceptionCode("API_FROM_INIT_VALUE_NOT_SET", "The setFromClauseInitialValue method must be called before an additional join using this method can be added.", 8);

    /**
     * The id is 9, so getErrorId returns FNRCE0009. The leading zeros come only from the %04d
     * pattern, not from the stored int.
     */
    public static final ExceptionCode API_INDEX_OUT_OF_BOUNDS = new ExceptionCode("API_INDEX_OUT_OF_BOUNDS", "The specified index is outside the bounds of the collection.", 9);

    public static final ExceptionCode API_INITIALIZED = new ExceptionCode("API_INITIALIZED", "The API may only be initialized once and is already initialized.", 10);

    /**
     * MessageFormat formats numbers by locale. Passing the Integer 1500 with Locale.US gives
     * "Invalid configuration parameter: 1,500.", because a Number in a bare {0} uses that locale's
     * number format with grouping. Passing the String "1500" gives the digits unchanged.
     */
    public static final ExceptionCode API_INVALID_CONFIGURATION_PARAMETER = new ExceptionCode("API_INVALID_CONFIGURATION_PARAMETER", "Invalid configuration parameter: {0}.", 11);

    /**
     * Same shape as the code with id 11: one placeholder and a period. {"timeout"} gives "Invalid
     * connection parameter: timeout.".
     */
    public static final ExceptionCode API_INVALID_CONNECTION_PARAMETER = new ExceptionCode("API_INVALID_CONNECTION_PARAMETER", "Invalid connection parameter: {0}.", 12);

    /**
     * The English text registered here has no placeholder, so arguments passed with this code do
     * not appear in the fallback message.
     */
    public static final ExceptionCode API_INVALID_METADATA_CACHE_PARAMETER = new ExceptionCode("API_INVALID_METADATA_CACHE_PARAMETER", "This exception code is not used as of CE 4.5.1", 13);

    /**
     * Placeholders are filled by index. {"Integer", "String"} gives "Invalid property type Integer
     * expected String.". With only one element, MessageFormat writes the missing index back as
     * written: "Invalid property type Integer expected {1}.".
     */
    public static final ExceptionCode API_INVALID_PROPERTY_TYPE = new ExceptionCode("API_INVALID_PROPERTY_TYPE", "Invalid property type {0} expected {1}.", 14);

    /**
     * With a null argument array, MessageFormat treats every placeholder as missing. The English
     * result is then "An invalid URI was found for connection {0}." with the braces left in.
     */
    public static final ExceptionCode API_INVALID_URI = new ExceptionCode("API_INVALID_URI", "An invalid URI was found for connection {0}.", 15);

    public static final ExceptionCode API_J2EE_UTIL_INIT_FAILED = new ExceptionCode("API_J2EE_UTIL_INIT_FAILED", "Failed to initialize the J2EE util class. The class {0} either cannot be found or is not a subclass of J2EEUtil.", 16);

    /**
     * {"delete", "Annotation"} gives "Method delete not supported for dependent objects
     * Annotation", with no trailing period.
     */
    public static final ExceptionCode API_METHOD_NO_DEPENDENT_SUPPORT = new ExceptionCode("API_METHOD_NO_DEPENDENT_SUPPORT", "Method {0} not supported for dependent objects {1}", 17);

    public static final ExceptionCode API_MULTIPLY_FILED_IN_FOLDER = new ExceptionCode("API_MULTIPLY_FILED_IN_FOLDER", "The specified containee is filed multiple times in this folder - unable to determine which instance to unfile.", 18);

    /**
     * The commas around {0} are literal. The Integer 2 gives "The referenced ContentElement, 2, is
     * not a ContentTransfer".
     */
    public static final ExceptionCode API_NOT_A_CONTENT_TRANSFER = new ExceptionCode("API_NOT_A_CONTENT_TRANSFER", "The referenced ContentElement, {0}, is not a ContentTransfer", 19);

    public static final ExceptionCode API_NOT_A_RESERVATION = new ExceptionCode("API_NOT_A_RESERVATION", "This operation requires a reservation object.", 20);

    public static final ExceptionCode API_NOT_FILED_IN_FOLDER = new ExceptionCode("API_NOT_FILED_IN_FOLDER", "The specified containee is not filed in this folder.", 21);

    public static final ExceptionCode API_NO_CONTENT_ELEMENTS = new ExceptionCode("API_NO_CONTENT_ELEMENTS", "This exception code is not used as of CE 4.5.1", 22);

    /**
     * An argument that is neither a Number, a Date nor a String is turned into text with its own
     * toString, and that text replaces {0}.
     */
    public static final ExceptionCode API_PROPERTY_FETCH_FAILED = new ExceptionCode("API_PROPERTY_FETCH_FAILED", "Failed to fetch property {0} from server.", 23);

    public static final ExceptionCode API_PROPERTY_NOT_IN_CACHE = new ExceptionCode("API_PROPERTY_NOT_IN_CACHE", "Property {0} not found in properties collection.", 24);

    public static final ExceptionCode API_PROPERTY_TEMPLATE_NOT_FOUND = new ExceptionCode("API_PROPERTY_TEMPLATE_NOT_FOUND", "PropertyTemplate: {0}, not found in property template collection.", 25);

    public static final ExceptionCode API_READ_ONLY_COLLECTION = new ExceptionCode("API_READ_ONLY_COLLECTION", "This exception code is not used as of CE 4.5.1", 26);

    public static final ExceptionCode API_SAVE_BEFORE_REFRESH = new ExceptionCode("API_SAVE_BEFORE_REFRESH", "This exception code is not used as of CE 4.5.1", 27);

    public static final ExceptionCode API_SESSION_CLASS_NOT_FOUND = new ExceptionCode("API_SESSION_CLASS_NOT_FOUND", "This exception code is not used as of CE 4.5.1", 28);

    public static final ExceptionCode API_SESSION_NOT_IMPL_CORRECTLY = new ExceptionCode("API_SESSION_NOT_IMPL_CORRECTLY", "Session class {0} is not implemented correctly.", 29);

    public static final ExceptionCode API_SESSION_NOT_SET = new ExceptionCode("API_SESSION_NOT_SET", "This exception code is not used as of CE 4.5.1", 30);

    /**
     * A URL passed as a String is copied as is. A numeric server argument would get locale
     * grouping instead.
     */
    public static final ExceptionCode API_UNABLE_TO_USE_CONNECTION = new ExceptionCode("API_UNABLE_TO_USE_CONNECTION", "Unable to use the specified connection to communicate with the server {0}.", 31);

    public static final ExceptionCode API_UNEXPECTED_JNDI_ERROR = new ExceptionCode("API_UNEXPECTED_JNDI_ERROR", "An unexpected error occured accessing JNDI.", 32);

    /**
     * This is the only constant of the API run built with the five-argument constructor, passing true and
     * ErrorLoggingLevel.Required explicitly. The others of that run use the three-argument form.
     */
    public static final ExceptionCode API_UNSUPPORTED_API_CLASS = new ExceptionCode("API_UNSUPPORTED_API_CLASS", "Unsupported API class {0}", 33, true, ErrorLoggingLevel.Required);

    /**
     * Built with three arguments, so isFatal() returns false and getErrorLoggingLevel() returns
     * Required. API_UNSUPPORTED_API_CLASS just above returns true.
     */
    public static final ExceptionCode API_UNSUPPORTED_PROPERTY_TYPE = new ExceptionCode("API_UNSUPPORTED_PROPERTY_TYPE", "Unsupported property type {0}.", 34);

    /**
     * Ids in this run go from 1 up to 35 in declaration order. The next constant is numbered 807,
     * and the map and getErrorId treat any int id the same way.
     */
    public static final ExceptionCode PASSWORD_IS_EMPTY_ERROR = new ExceptionCode("PASSWORD_IS_EMPTY_ERROR", "The Password is null or empty.", 35);

    /**
     * This constant sits among the low ids but has id 807, so getErrorId returns FNRCE0807. The
     * first element of the argument array fills {0}, whatever its type.
     */
    public static final ExceptionCode API_CONFLICTING_CLIENT_CONTEXT = new ExceptionCode("API_CONFLICTING_CLIENT_CONTEXT",
            "The call to {0} is not permitted because a conflicting client context has already been established.", 807);

    /**
     * In a MessageFormat pattern, two single quotes stand for one apostrophe, so "Can''t" prints
     * as "Can't". A lone quote would instead open a quoted section in which {0} and {1} would be
     * printed literally rather than replaced.
     */
    public static final ExceptionCode CBR_CANT_ATTACH_COLLECTION = new ExceptionCode("CBR_CANT_ATTACH_COLLECTION", "Can''t attach Verity collection to server {0}.  Error: {1}", 36);
    /**
     * The pattern uses eight placeholders, {0} through {7}. An array with fewer elements leaves
     * the missing ones in the text as "{n}". Parentheses and the "1)." numbering are literal,
     * because in MessageFormat only braces and single quotes are special.
     */
    public static final ExceptionCode CBR_CANT_CREATE_COLLECTION = new ExceptionCode(
            "CBR_CANT_CREATE_COLLECTION",
            "Can''t create Verity collection.  Name: {0}, Styleset: {1}, Collection path: {2}, Locale: {3}, Verity server: {4}, Index Area: {5}, New: {6}, Error: {7}.  Typical causes of this error are: 1). The operating system user (NOT the user specified by VerityDomainConfiguration.UserName) that the Verity server is running as does not have file system access to the collection path.  2). The verity.cfg file has not been updated to allow the verity server to write to the collection path.  3). Style files are missing or other configuration error (see chained exception).",
            37);
    /**
     * The hash sign before {0} is literal. The Integer 3 gives "sequence #3", while 1000 under
     * Locale.US gives "#1,000" because of grouping.
     */
    public static final ExceptionCode CBR_CANT_WRITE_CONTENT_FILE = new ExceptionCode("CBR_CANT_WRITE_CONTENT_FILE", "Can''t write content file for element sequence #{0} for object {1}, class {2}, output directory {3}, index area {4}", 38);
    public static final ExceptionCode CBR_INCOMPLETE_CONFIG = new ExceptionCode("CBR_INCOMPLETE_CONFIG", "Verity administration host name and port must be in Verity configuration data", 39);
    /**
     * Three placeholders. The same "#{0}" form as the previous code applies to the element
     * sequence number.
     */
    public static final ExceptionCode CBR_NO_FILENAME_FOR_CONTENT = new ExceptionCode("CBR_NO_FILENAME_FOR_CONTENT", "Unable to get content element filename for element sequence #{0} for object {1}, class {2}", 40);
    public static final ExceptionCode CBR_INDEX_NON_REPOSITORY_OBJECT = new ExceptionCode("CBR_INDEX_NON_REPOSITORY_OBJECT", "Single item to full text index with array element #{0} is not a repository object", 41);
    public static final ExceptionCode CBR_INDEX_BAD_OBJECT_STORE = new ExceptionCode("CBR_INDEX_BAD_OBJECT_STORE", "Single item to full text index with array element #{0} does not have the same object store as the IndexJob", 42);
    public static final ExceptionCode CBR_NOT_INDEXABLE = new ExceptionCode("CBR_NOT_INDEXABLE", "Item to full text index with array element #{0} is not indexable.", 43);
    public static final ExceptionCode CBR_NO_INDEX_AREA_AVAILABLE = new ExceptionCode("CBR_NO_INDEX_AREA_AVAILABLE", "No index area is available to handle full text index request on object store {0}", 44);
    /**
     * Two placeholders, filled from the first two array elements in index order.
     */
    public static final ExceptionCode CBR_NO_INDEX_SERVER_AVAILABLE = new ExceptionCode("CBR_NO_INDEX_SERVER_AVAILABLE", "No index server is available to handle full text indexing requests on IndexArea {0}, ObjectStore {1}", 45);
    public static final ExceptionCode CBR_UNSUPPORTED_KEY = new ExceptionCode("CBR_UNSUPPORTED_KEY", "Old full text index key encountered -- re-indexation is required with this release.", 46);
    public static final ExceptionCode CBR_CANT_GET_ADMIN_CONFIG = new ExceptionCode("CBR_CANT_GET_ADMIN_CONFIG", "Can''t get Verity Admin server configuration for: {0}, error: {1}", 47);
    public static final ExceptionCode CBR_CANT_GET_SEARCH_CONFIG = new ExceptionCode("CBR_CANT_GET_SEARCH_CONFIG", "Can''t get Verity search server configuration for {0} of IndexArea {1}, error: {2}", 48);
    public static final ExceptionCode CBR_CANT_GET_BROKER_CONFIG = new ExceptionCode("CBR_CANT_GET_BROKER_CONFIG", "Can''t get Verity broker configuration for {0}, error: {1}", 49);
    public static final ExceptionCode CBR_CANT_GET_INDEX_SERVER_CONFIG = new ExceptionCode("CBR_CANT_GET_INDEX_SERVER_CONFIG", "Can''t get Verity index server configuration for {0} of IndexArea {1}, error: {2}", 50);
    /**
     * With a host string and the Integer port 9950, "{0}:{1}" formats under Locale.US as
     * "host:9,950" because of grouping. Passing the port as a String gives "host:9950".
     */
    public static final ExceptionCode CBR_NOT_MASTER_ADMIN_SERVER = new ExceptionCode("CBR_NOT_MASTER_ADMIN_SERVER", "VerityAdminMasterServerHostname/Port {0}:{1} refers to a slave server, not a master server", 51);
    /**
     * The pattern continues on the next line but belongs to the same constant. It has five
     * placeholders; a sixth array element would be ignored.
     */
    public static final ExceptionCode CBR_CANT_AUTHENTICATE_ON_SEARCH = new ExceptionCode("CBR_CANT_AUTHENTICATE_ON_SEARCH",
            "Can''t authenticate on search.  Broker name: {0}, Broker address {1}, Domain {2}, User: {3}, Error: {4}", 52);
    public static final ExceptionCode CBR_CANT_LOGON_TO_INDEX_SERVER = new ExceptionCode("CBR_CANT_LOGON_TO_INDEX_SERVER",
            "Can''t logon to index server.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Error: {4}", 53);
    /**
     * A null element prints as the word "null", so a missing user gives "User: null" instead of an
     * exception.
     */
    public static final ExceptionCode CBR_CANT_LOGON_TO_VERITY = new ExceptionCode("CBR_CANT_LOGON_TO_VERITY",
            "Can''t logon to Verity.  Admin host: {0}, Admin port: {1}, Domain: {2}, User: {3}, Error: {4}", 54);
    public static final ExceptionCode CBR_CANT_DELETE_VERITY_WORKSPACE = new ExceptionCode("CBR_CANT_DELETE_VERITY_WORKSPACE",
            "Can''t delete Verity workspace.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Workspace name: {4}, Error: {5}", 55);
    public static final ExceptionCode CBR_CANT_CREATE_VERITY_WORKSPACE = new ExceptionCode("CBR_CANT_CREATE_VERITY_WORKSPACE",
            "Can''t create Verity workspace.  Index Server name: {0}, Host name: {1}, Port: {2}, Domain: {3}, Workspace name: {4}, Error: {5}", 56);
    /**
     * One placeholder. The comma after it is plain text, not a format-type separator, because it
     * lies outside the braces.
     */
    public static final ExceptionCode CBR_NO_TICKET_SERVER_FOR_ADMIN_SERVER = new ExceptionCode("CBR_NO_TICKET_SERVER_FOR_ADMIN_SERVER", "No ticket server is defined for administration server {0}, requested security group cannot be applied to collection.", 57);
    public static final ExceptionCode CBR_CANT_SET_GROUP_ON_COLLECTION = new ExceptionCode("CBR_CANT_SET_GROUP_ON_COLLECTION",
            "Can''t set group name on verity collection.  Group: {0}, Ticket server alias: {1}, Ticket server address: {2}, Collection alias: {3}, Error: {4}", 58);
    public static final ExceptionCode CBR_FULLTEXTROWLIMIT_EXCEEDED = new ExceptionCode("CBR_FULLTEXTROWLIMIT_EXCEEDED",
            "The FullTextRowLimit has been exceeded.  Not all results matching query were returned.  Either increase FullTextRowLimit, or refine your full text query to return fewer rows.", 59);
    public static final ExceptionCode CBR_NOT_INDEXED = new ExceptionCode("CBR_NOT_INDEXED", "Documents submitted to be indexed were not processed (request will be retried).", 60);
    /**
     * Ids jump here to 920, and later to 950 and 951, inside this group. Registration follows
     * declaration order, not id order.
     */
    public static final ExceptionCode CBR_LOAD_TRANSLATORS_EXCEPTION = new ExceptionCode("CBR_LOAD_TRANSLATORS_EXCEPTION", "An exception occurred while attempting to load translation providers.", 920);
    /**
     * ''{0}'' wraps the value in apostrophes: "xyz" gives a dialect shown as 'xyz'.
     */
    public static final ExceptionCode CBR_DIALECT_NOT_SUPPORTED = new ExceptionCode("CBR_DIALECT_NOT_SUPPORTED", "The full text query dialect ''{0}'' is not supported in the current configuration.", 921);
    /**
     * {0} and {1} are separated by a literal period and space, so an empty second argument leaves
     * a trailing space.
     */
    public static final ExceptionCode CBR_QUERY_PARSE_ERROR = new ExceptionCode("CBR_QUERY_PARSE_ERROR", "An error was detected while parsing the {0} full-text query. {1}", 922);
    public static final ExceptionCode CBR_INSO_INSTALL_ERROR = new ExceptionCode("CBR_INSO_INSTALL_ERROR", "An error was detected while install INSO binaries", 950);
    public static final ExceptionCode CBR_INSO_INSTALL_BINARY_NOT_FOUND = new ExceptionCode("CBR_INSO_INSTALL_BINARY_NOT_FOUND", "INSO binaries files not found", 951);

    /**
     * The group of codes starting here continues the ids at 61, after 60 on CBR_NOT_INDEXED.
     */
    public static final ExceptionCode CLASSIFY_ACTION_NOT_FOUND = new ExceptionCode("CLASSIFY_ACTION_NOT_FOUND", "DocumentClassificationAction object not found for mime type {0}.", 61);
    public static final ExceptionCode CLASSIFY_COMPONENT_NOT_REGISTERED = new ExceptionCode("CLASSIFY_COMPONENT_NOT_REGISTERED", "Neither class name nor script text is set for mime type {0}.", 62);
    public static final ExceptionCode CLASSIFY_DOCUMENT_NOT_FOUND = new ExceptionCode("CLASSIFY_DOCUMENT_NOT_FOUND", "Cannot find document object for queue item {0}.", 63);
    public static final ExceptionCode CLASSIFY_HANDLER_THREW = new ExceptionCode("CLASSIFY_HANDLER_THREW", "Document classification handler threw an exception.", 64);
    public static final ExceptionCode CLASSIFIER_THREW = new ExceptionCode("CLASSIFIER_THREW", "Document classifier threw an exception.", 65);
    /**
     * A Long id of 123456 formats under Locale.US as "document with id 123,456". A String id is
     * copied without grouping.
     */
    public static final ExceptionCode CLASSIFY_NO_CONTENT_TO_CLASSIFY = new ExceptionCode("CLASSIFY_NO_CONTENT_TO_CLASSIFY", "No content to classify for document with id {0}.", 66);
    public static final ExceptionCode CLASSIFY_STATUS_UPDATE_FAILURE = new ExceptionCode("CLASSIFY_STATUS_UPDATE_FAILURE", "Failed updating classification status of document with id {0}.", 67);
    public static final ExceptionCode CLASSIFY_UNKNOWN_MIME_TYPE = new ExceptionCode("CLASSIFY_UNKNOWN_MIME_TYPE", "Unknown MIME type for document with id {0}.", 68);

    /**
     * Codes from here on follow the same three-argument pattern, so all are non-fatal with the
     * Required logging level.
     */
    public static final ExceptionCode CONTENT_CACHE_AREA_ACCESS_FAILED = new ExceptionCode("CONTENT_CACHE_AREA_ACCESS_FAILED", "Access to the content cache area directory failed.", 69);
    public static final ExceptionCode CONTENT_CACHE_FILE_STREAM_ALREADY_CLOSED = new ExceptionCode("CONTENT_CACHE_FILE_STREAM_ALREADY_CLOSED", "The cache file input stream is already closed.", 70);
    /**
     * The constructor call spans two lines; 72 is its third argument, the id.
     */
    public static final ExceptionCode CONTENT_CACHE_INTERNAL_ERROR = new ExceptionCode("CONTENT_CACHE_INTERNAL_ERROR", "A content cache error occurred internal to the server.", 71);
    public static final ExceptionCode CONTENT_CACHE_SOURCE_STORAGE_AREA_FAILED = new ExceptionCode("CONTENT_CACHE_SOURCE_STORAGE_AREA_FAILED", "The content cache operation failed because there was a problem accessing the source storage area.",
            72);
    public static final ExceptionCode CONTENT_CA_INTERNAL_ERROR = new ExceptionCode(
            "CONTENT_CA_INTERNAL_ERROR",
            "A content area error occurred internal to the server.  Refer to log messages or the cause of this exception for details.", 73);
    public static final ExceptionCode CONTENT_CA_CLOSE_FAILED = new ExceptionCode("CONTENT_CA_CLOSE_FAILED", "The close failed.", 74);
    /**
     * One placeholder at the end of the sentence, followed by a literal period.
     */
    public static final ExceptionCode CONTENT_CA_CONSOLIDATING_CHUNKS_FAILED = new ExceptionCode("CONTENT_CA_CONSOLIDATING_CHUNKS_FAILED", "Consolidating a content element failed for {0}.", 75);
    public static final ExceptionCode CONTENT_CA_CONTINUE_UPLOAD_FAILED = new ExceptionCode("CONTENT_CA_CONTINUE_UPLOAD_FAILED", "Continuation upload for large content failed: {0}.", 76);
    /**
     * Two placeholders: the first element names the cookie and the second names the parameter.
     */
    public static final ExceptionCode CONTENT_CA_COOKIE_MISSING_PARAM = new ExceptionCode("CONTENT_CA_COOKIE_MISSING_PARAM", "The cookie {0} is missing a required parameter, {1}.", 77);
    public static final ExceptionCode CONTENT_CA_DELETE_FAILED = new ExceptionCode("CONTENT_CA_DELETE_FAILED", "Unable to delete file: {0}.", 78);
    /**
     * The brackets are literal. A java.util.Date in a bare {0} is formatted with the locale's
     * short date and time style, so the same retention time reads differently per locale.
     */
    public static final ExceptionCode CONTENT_CA_DELETE_FAILED_RETENTION_CHECK = new ExceptionCode("CONTENT_CA_DELETE_FAILED_RETENTION_CHECK",
            "Unable to delete content due to non-expired retention.  Current time [{0}]; Retention time [{1}].", 79);
    public static final ExceptionCode CONTENT_CA_DELETE_SCRUB_FAILED = new ExceptionCode("CONTENT_CA_DELETE_SCRUB_FAILED", "Unable to scrub file for secure delete: {0}.", 80);
    public static final ExceptionCode CONTENT_CA_FAILED_TEMP_CREATION = new ExceptionCode("CONTENT_CA_FAILED_TEMP_CREATION", "Failed creating the temporary content file.", 81);
    /**
     * The parentheses around {0} are literal; an Integer id inside them still gets locale
     * grouping.
     */
    public static final ExceptionCode CONTENT_CA_FEDERATED_REQUIRES_FIXED_SA = new ExceptionCode("CONTENT_CA_FEDERATED_REQUIRES_FIXED_SA", "Federated content requires a FixedStorageArea; current StorageArea Id: ({0})", 82);
    public static final ExceptionCode CONTENT_CA_FINISH_UPLOAD_FAILED = new ExceptionCode("CONTENT_CA_FINISH_UPLOAD_FAILED", "Finish upload failed.", 83);
    public static final ExceptionCode CONTENT_CA_INVALID_COOKIE = new ExceptionCode("CONTENT_CA_INVALID_COOKIE", "Invalid cookie {0}.", 84);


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
    

	/**
	 * One placeholder. The tab indentation and the "final static" modifier order do not change
	 * what is declared.
	 */
	public final static ExceptionCode SECURITY_SORT_TYPE_DESCENDING_NOT_SUPPORTED = new ExceptionCode("SECURITY_SORT_TYPE_DESCENDING_NOT_SUPPORTED", "Sort type specified {0} is not supported in eDirectory.", 590);
	public final static ExceptionCode SECURITY_TOO_MANY_MATCHES = new ExceptionCode("SECURITY_TOO_MANY_MATCHES", "More than one principal was found {0}.", 591);
	public final static ExceptionCode SECURITY_UNEXPECTED_ACE_TYPE = new ExceptionCode("SECURITY_UNEXPECTED_ACE_TYPE", "Unexpected ACE type {0}.", 592);
	public final static ExceptionCode SECURITY_UNEXPECTED_VERSION = new ExceptionCode("SECURITY_UNEXPECTED_VERSION", "Unexpected Security Descriptor, ACL or ACE version {0}.", 593);
	public final static ExceptionCode SECURITY_WSI_NO_LOGIN_MODULES_SUCCEEDED = new ExceptionCode("SECURITY_WSI_NO_LOGIN_MODULES_SUCCEEDED", "Web services login failed: no login modules succeeded.", 594);
	public final static ExceptionCode SECURITY_WSI_KERBEROS_CREDENTIAL_INVALID = new ExceptionCode("SECURITY_WSI_KERBEROS_CREDENTIAL_INVALID", "Web services Kerberos credential invalid: {0}.", 595);
	public final static ExceptionCode SECURITY_WSI_KERBEROS_LOGIN_FAILED = new ExceptionCode("SECURITY_WSI_KERBEROS_LOGIN_FAILED", "Web services Kerberos login failed: {0}.", 596);
	/**
	 * The {0} at the start of the sentence is replaced like any other. The rest of the long
	 * English text is copied as written.
	 */
	public final static ExceptionCode SECURITY_DOMAIN_ENCRYPTION_UNDEFINED = new ExceptionCode("SECURITY_DOMAIN_ENCRYPTION_UNDEFINED", "The {0} property is undefined for this domain.  This property is automatically defined when the domain object is created, so if you have an old GCD, you may want to recreate the GCD.", 597);
	/**
	 * Two placeholders. An Integer line number of 1200 prints as "1,200" under Locale.US.
	 */
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_EXCEPTION = new ExceptionCode("SECURITY_DEFAULT_CONFIG_EXCEPTION", "An unexpected exception occurred while parsing the default JAAS configuration file. Line: {0}, Exception: {1}.", 598);
	/**
	 * Each pair of single quotes yields one apostrophe, so the four quotes on each side of {0}
	 * print as two apostrophes. With {"abc", "12"}, the English text reads "Cannot expand ''abc''
	 * in the default JAAS configuration file. Line: 12.".
	 */
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_EXPAND_ERROR = new ExceptionCode("SECURITY_DEFAULT_CONFIG_EXPAND_ERROR", "Cannot expand ''''{0}'''' in the default JAAS configuration file. Line: {1}.", 599);
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_PARSE_ERROR = new ExceptionCode("SECURITY_DEFAULT_CONFIG_PARSE_ERROR", "Error parsing the default JAAS configuration file. Line: {0}, Expected token: {1}.", 600);
	/**
	 * Built with five arguments, so isFatal() returns true and the level is Required, as for the
	 * next three codes.
	 */
	public final static ExceptionCode SECURITY_INVALID_INHERITANCE = new ExceptionCode("SECURITY_INVALID_INHERITANCE", "This object {0} was designated as one that has inherited security and has no inheritable security object values.", 601, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode SECURITY_LDAP_PROVIDER_FAILED = new ExceptionCode("SECURITY_LDAP_PROVIDER_FAILED", "LDAP Provider Access failed for principal ''{0}''. Root cause: {1}", 602, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_CALL_CONTEXT_ALREADY_SETUP = new ExceptionCode("TRANSPORT_CALL_CONTEXT_ALREADY_SETUP", "The current thread already has a call context associated with it.", 603, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_CALL_CONTEXT_NOT_SETUP = new ExceptionCode("TRANSPORT_CALL_CONTEXT_NOT_SETUP", "The current thread has no call context associated to it.", 604, true, ErrorLoggingLevel.Required);
	/**
	 * Back to the three-argument form: isFatal() returns false.
	 */
	public final static ExceptionCode TRANSPORT_CORRELATION_ID_MISSING = new ExceptionCode("TRANSPORT_CORRELATION_ID_MISSING", "The server returned a response and the correlation id is missing.", 605);
	public final static ExceptionCode TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE = new ExceptionCode("TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE", "The server was expected to return a response for an execute change execution and it is missing.", 606);
	public final static ExceptionCode TRANSPORT_EXPECTED_CLASS_DESCRIPTION = new ExceptionCode("TRANSPORT_EXPECTED_CLASS_DESCRIPTION", "The server was expected to return a class description set result for a metadata search request; there is no response.", 607);
	public final static ExceptionCode TRANSPORT_EXPECTED_ENGINEOBJECTCOLLECTION_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_ENGINEOBJECTCOLLECTION_RESPONSE", "The server was expected to return an engine object collection and it did not.", 608);
	public final static ExceptionCode TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE", "The server was expected to return an engine object.", 609);
	public final static ExceptionCode TRANSPORT_EXPECTED_PROPERTY_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_PROPERTY_RESPONSE", "The server was expected to return the value of the specified property {0}.", 610);
	public final static ExceptionCode TRANSPORT_EXPECTED_REPOSITORYROWCOLLECTION_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_REPOSITORYROWCOLLECTION_RESPONSE", "The server was expected to return a repository row collection and it did not.", 611);
	public final static ExceptionCode TRANSPORT_FAILED_SERVER_CALL_CONTEXT_CREATE = new ExceptionCode("TRANSPORT_FAILED_SERVER_CALL_CONTEXT_CREATE", "Failed to create the server call context.", 612);
	/**
	 * One placeholder. An Integer correlation id of 42 prints as "42", while 4200 under Locale.US
	 * prints as "4,200".
	 */
	public final static ExceptionCode TRANSPORT_INVALID_CORRELATION_ID = new ExceptionCode("TRANSPORT_INVALID_CORRELATION_ID", "The server returned a correlation id of {0} and there is no corresponding request.", 613);
	public final static ExceptionCode TRANSPORT_INVALID_SEARCH_REQUEST = new ExceptionCode("TRANSPORT_INVALID_SEARCH_REQUEST", "Invalid search request {0}.", 614);
	public final static ExceptionCode TRANSPORT_MISSING_SERVER_RESPONSE = new ExceptionCode("TRANSPORT_MISSING_SERVER_RESPONSE", "The server failed to return a response for each request.", 615);
	/**
	 * Class objects passed as arguments print through Class.toString, so String.class shows as
	 * "class java.lang.String".
	 */
	public final static ExceptionCode TRANSPORT_MUST_BE_SUBCLASS = new ExceptionCode("TRANSPORT_MUST_BE_SUBCLASS", "The class {0} must be a subclass of {1}.", 616);
	public final static ExceptionCode TRANSPORT_NO_INITIAL_CONTEXT = new ExceptionCode("TRANSPORT_NO_INITIAL_CONTEXT", "Unable to create a J2EE JNDI initial context.", 617);
	public final static ExceptionCode TRANSPORT_SCC_CANNOT_GET_USER_TRANSACTION = new ExceptionCode("TRANSPORT_SCC_CANNOT_GET_USER_TRANSACTION", "This exception code is not used as of CE 4.5.1", 618);
	public final static ExceptionCode TRANSPORT_SCC_DISALLOWED_MULTIPLE_TX_SUSPENSION = new ExceptionCode("TRANSPORT_SCC_DISALLOWED_MULTIPLE_TX_SUSPENSION", "Disallowed multiple transaction suspension.", 619);
	public final static ExceptionCode TRANSPORT_SCC_FAILED_REGISTER_SYNC = new ExceptionCode("TRANSPORT_SCC_FAILED_REGISTER_SYNC", "Failed registering the synchronization listener.", 620);
	public final static ExceptionCode TRANSPORT_SCC_NO_TRANSACTION = new ExceptionCode("TRANSPORT_SCC_NO_TRANSACTION", "No transaction exists in the current context.", 621);
	/**
	 * Built with five arguments: fatal, with the Required logging level.
	 */
	public final static ExceptionCode TRANSPORT_UNABLE_TO_LOCATE_EJB = new ExceptionCode("TRANSPORT_UNABLE_TO_LOCATE_EJB", "Unable to locate the servers EJB interface given the end point {0}.", 622, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_UNABLE_TO_LOCATE_EJB_SESSION = new ExceptionCode("TRANSPORT_UNABLE_TO_LOCATE_EJB_SESSION", "This exception code is not used as of CE 4.5.1", 623);
	/**
	 * The Integer 10000 prints as "10,000" under Locale.US. Pass a String to keep plain digits.
	 */
	public final static ExceptionCode TRANSPORT_WAITING_QUEUE_FULL = new ExceptionCode("TRANSPORT_WAITING_QUEUE_FULL", "Waiting queue exceeds upper limit {0}.", 624);
	public final static ExceptionCode TRANSPORT_WSI_COLLECTION_RESPONSE_EXPECTED = new ExceptionCode("TRANSPORT_WSI_COLLECTION_RESPONSE_EXPECTED", "This exception code is not used as of CE 4.5.1", 625);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_EXPECTED = new ExceptionCode("TRANSPORT_WSI_CONTENT_EXPECTED", "This exception code is not used as of CE 4.5.1", 626);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_GET_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_GET_FAILED", "An error occurred getting content data for property {0}.", 627);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_RETRIEVAL_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_RETRIEVAL_FAILED", "This exception code is not used as of CE 4.5.1", 628);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_SEND_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_SEND_FAILED", "This exception code is not used as of CE 4.5.1", 629);
	public final static ExceptionCode TRANSPORT_WSI_CREATE_ACTION_TYPE_FAILURE = new ExceptionCode("TRANSPORT_WSI_CREATE_ACTION_TYPE_FAILURE", "An error occurred creating action type {0}.", 630);
	/**
	 * The parenthesized path is literal text around {1}; both placeholders need values.
	 */
	public final static ExceptionCode TRANSPORT_WSI_DESERIALIZATION_ERROR = new ExceptionCode("TRANSPORT_WSI_DESERIALIZATION_ERROR", "Error deserializing a web services instance of {0} (path when error was detected: {1}).", 631);
	public final static ExceptionCode TRANSPORT_WSI_END_TOKEN_EXPECTED = new ExceptionCode("TRANSPORT_WSI_END_TOKEN_EXPECTED", "Web services closing element expected.", 632);
	public final static ExceptionCode TRANSPORT_WSI_HEADER_REGISTRATION_FAILURE = new ExceptionCode("TRANSPORT_WSI_HEADER_REGISTRATION_FAILURE", "This exception code is not used as of CE 4.5.1", 633);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION = new ExceptionCode("TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION", "Invalid dependent object action type {0}.", 634);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_HEADER_VALUE = new ExceptionCode("TRANSPORT_WSI_INVALID_HEADER_VALUE", "The SOAP header {0} must have a value.", 635);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_INDEPENDENT = new ExceptionCode("TRANSPORT_WSI_INVALID_INDEPENDENT", "This exception code is not used as of CE 4.5.1", 636);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_LIST_UPDATE_MODS = new ExceptionCode("TRANSPORT_WSI_INVALID_LIST_UPDATE_MODS", "A list of dependent objects was not properly sent as ListUpdate modifications.", 637);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_MESSAGE_CONTEXT = new ExceptionCode("TRANSPORT_WSI_INVALID_MESSAGE_CONTEXT", "This exception code is not used as of CE 4.5.1", 638);
	/**
	 * {0} receives the type and {1} the property, in array order.
	 */
	public final static ExceptionCode TRANSPORT_WSI_INVALID_OBJECT_VALUE_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_OBJECT_VALUE_TYPE", "An invalid object value of type {0} was received from the server for property {1}.", 639);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_RESPONSE_NO_EO = new ExceptionCode("TRANSPORT_WSI_INVALID_RESPONSE_NO_EO", "Invalid server response; expected engine object.", 640);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_SEARCH_REQUEST_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_SEARCH_REQUEST_TYPE", "Invalid search request type {0}.", 641);
	public final static ExceptionCode TRANSPORT_WSI_LOOKUP_FAILURE = new ExceptionCode("TRANSPORT_WSI_LOOKUP_FAILURE", "This exception code is not used as of CE 4.5.1", 642);
	public final static ExceptionCode TRANSPORT_WSI_MISSING_ACTION_TYPE = new ExceptionCode("TRANSPORT_WSI_MISSING_ACTION_TYPE", "The PendingAction {0} does not have a corresponding ActionType", 643);
	public final static ExceptionCode TRANSPORT_WSI_NETWORK_ERROR = new ExceptionCode("TRANSPORT_WSI_NETWORK_ERROR", "A network error occurred when processing a Web service request or response.", 644);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_ERROR = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_ERROR", "Error serializing a web services instance of {0}.", 645);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND", "Web services serialization handler for {0} not found.", 646);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_REGISTRY_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_REGISTRY_NOT_FOUND", "Web services serialization registry for {0} not found.", 647);
	public final static ExceptionCode TRANSPORT_WSI_START_TOKEN_EXPECTED = new ExceptionCode("TRANSPORT_WSI_START_TOKEN_EXPECTED", "Web services opening element expected.", 648);
	public final static ExceptionCode TRANSPORT_WSI_UNEXPECTED_RESPONSE = new ExceptionCode("TRANSPORT_WSI_UNEXPECTED_RESPONSE", "An unexpected CEWS response of object type {0} was received from the server.", 649);
	public final static ExceptionCode TRANSPORT_WSI_UNKNOWN_LIFECYCLE_CHANGE_TYPE = new ExceptionCode("TRANSPORT_WSI_UNKNOWN_LIFECYCLE_CHANGE_TYPE", "Unknown life cycle action type {0}.", 650);
	public final static ExceptionCode TRANSPORT_WSI_UNKNOWN_RESERVATION_TYPE = new ExceptionCode("TRANSPORT_WSI_UNKNOWN_RESERVATION_TYPE", "Unknown reservation type {0}.", 651);
	/**
	 * Same English text as API_UNSUPPORTED_PROPERTY_TYPE, but with a separate key and id 652. The
	 * two are distinct instances, and getExceptionCode returns each one only by its own key.
	 */
	public final static ExceptionCode TRANSPORT_WSI_UNSUPPORTED_PROPERTY_TYPE = new ExceptionCode("TRANSPORT_WSI_UNSUPPORTED_PROPERTY_TYPE", "Unsupported property type {0}.", 652);
	public final static ExceptionCode TRANSPORT_WSI_VALUE_EXPECTED = new ExceptionCode("TRANSPORT_WSI_VALUE_EXPECTED", "Web services value for {0} expected.", 653);
	public final static ExceptionCode TRANSPORT_WSI_WSDL_FILE_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_WSDL_FILE_NOT_FOUND", "This exception code is not used as of CE 4.5.1", 654);
	/**
	 * Apostrophes surround {0} in the output because of the doubled quotes; {1} is unquoted.
	 */
	public final static ExceptionCode TRANSPORT_WSI_INVALID_ENUM_VALUE = new ExceptionCode("TRANSPORT_WSI_INVALID_ENUM_VALUE", "The value ''{0}'' specified for the web services XML attribute {1} is not one of the permitted values.", 655);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_CONTENT_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_CONTENT_TYPE", "Invalid Content type {0}", 656);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE", "Invalid ContentResponse type {0}", 657);
	/**
	 * Ids 801 to 806 and 808 are declared in this run, while 807 belongs to
	 * API_CONFLICTING_CLIENT_CONTEXT further up.
	 */
	public final static ExceptionCode TRANSPORT_WSI_CLASS_MISSING = new ExceptionCode("TRANSPORT_WSI_CLASS_MISSING", "This exception code is not used as of CE 4.5.1", 801);
	public final static ExceptionCode TRANSPORT_WSI_MULTIPART_PROBLEM = new ExceptionCode("TRANSPORT_WSI_MULTIPART_PROBLEM", "There was a problem in deserializing a multipart SOAP request or response.", 802);
	public final static ExceptionCode TRANSPORT_WSI_UNEXPECTED_REQUEST = new ExceptionCode("TRANSPORT_WSI_UNEXPECTED_REQUEST", "An unexpected CEWS request of object type {0} was received from a client.", 803);
	/**
	 * The parentheses around {0} are literal, so the header name appears inside them.
	 */
	public final static ExceptionCode TRANSPORT_WSI_SOAP_HEADER_NOT_UNDERSTOOD = new ExceptionCode("TRANSPORT_WSI_SOAP_HEADER_NOT_UNDERSTOOD", "A SOAP request included a header ({0}) with the mustUnderstand attribute, but that SOAP header is not understood by CEWS.", 804);
	/**
	 * The doubled quotes put apostrophes around the URI; the URI string itself is not changed.
	 */
	public final static ExceptionCode TRANSPORT_WSI_HTTPS_REQUIRED = new ExceptionCode("TRANSPORT_WSI_HTTPS_REQUIRED", "A connection cannot be made to the server using the specified URI ''{0}''. HTTPS is required.", 805);
	public final static ExceptionCode TRANSPORT_WSI_NO_RUNTIME = new ExceptionCode("TRANSPORT_WSI_NO_RUNTIME", "The operation cannot be completed because a supported web service runtime is not present. Either Microsoft Web Services Extensions (WSE) 3.0 or the Windows Communication Foundation is required.", 806);
	/**
	 * Two placeholders. The value in {1} is shown through its toString as received.
	 */
	public final static ExceptionCode TRANSPORT_WSI_MALFORMED_VALUE = new ExceptionCode("TRANSPORT_WSI_MALFORMED_VALUE", "Deserialization parsing of data type {0} failed for malformed value {1}.", 808);
	
    /**
     * Codes that callers use and that no part of this class held: ids from 1001 on.
     */
    public static final ExceptionCode API_CHECKPOINT_UNSUPPORTED = new ExceptionCode("API_CHECKPOINT_UNSUPPORTED", "Checkpoints are not supported by this page iterator.", 1001);
    /**
     * Ids continue by one in declaration order from 1001, up to 1171 on the last constant of this
     * run.
     */
    public static final ExceptionCode API_CRCL_CONFIG = new ExceptionCode("API_CRCL_CONFIG", "The code module class loader configuration is not valid.", 1002);
    public static final ExceptionCode API_CRCL_REFLECTION_FAIL = new ExceptionCode("API_CRCL_REFLECTION_FAIL", "The code module class loader could not call {0} through reflection.", 1003);
    public static final ExceptionCode API_CRCL_REFLECTION_NOSUCH = new ExceptionCode("API_CRCL_REFLECTION_NOSUCH", "The code module class loader could not find {0} through reflection.", 1004);
    public static final ExceptionCode API_EXTENDED_STREAM_SIZE_UNAVAILABLE = new ExceptionCode("API_EXTENDED_STREAM_SIZE_UNAVAILABLE", "The size of this content stream is not known.", 1005);
    public static final ExceptionCode CBR_INVALID_SEARCH_DIALECT = new ExceptionCode("CBR_INVALID_SEARCH_DIALECT", "The full text search dialect {0} is not valid.", 1006);
    public static final ExceptionCode CONTENT_CA_READ_FAILED = new ExceptionCode("CONTENT_CA_READ_FAILED", "Reading the content failed ({0}).", 1007);
    /**
     * Two Number arguments, 8192 and 4096, format under Locale.US as "Skipping 8,192 bytes of
     * content failed; 4,096 bytes were skipped.".
     */
    public static final ExceptionCode CONTENT_CA_SKIP_FAILED = new ExceptionCode("CONTENT_CA_SKIP_FAILED", "Skipping {0} bytes of content failed; {1} bytes were skipped.", 1008);
    public static final ExceptionCode CONTENT_COMPRESSION_BAD_HEADER = new ExceptionCode("CONTENT_COMPRESSION_BAD_HEADER", "The compressed content has a bad file header: expected {0}, found {1}.", 1009);
    /**
     * Three placeholders: the byte position, then the expected value, then the found value.
     */
    public static final ExceptionCode CONTENT_COMPRESSION_BLOCK_HEADER_ERROR = new ExceptionCode("CONTENT_COMPRESSION_BLOCK_HEADER_ERROR", "The compressed content has a bad block header at byte {0}: expected {1}, found {2}.", 1010);
    /**
     * The pattern uses {1} before {0}, and MessageFormat fills by index, not by position. {"100",
     * "80"} gives "A decompressed block holds 80 bytes where 100 were expected.".
     */
    public static final ExceptionCode CONTENT_COMPRESSION_DECOMPRESSED_SIZE_MISMATCH = new ExceptionCode("CONTENT_COMPRESSION_DECOMPRESSED_SIZE_MISMATCH", "A decompressed block holds {1} bytes where {0} were expected.", 1011);
    public static final ExceptionCode CONTENT_COMPRESSION_DECOMPRESSION_ERROR = new ExceptionCode("CONTENT_COMPRESSION_DECOMPRESSION_ERROR", "Decompressing the content failed.", 1012);
    public static final ExceptionCode CONTENT_COMPRESSION_SHORT_READ = new ExceptionCode("CONTENT_COMPRESSION_SHORT_READ", "The compressed content ended early: {0} bytes expected, {1} bytes read.", 1013);
    public static final ExceptionCode CONTENT_ENCRYPTION_ERROR = new ExceptionCode("CONTENT_ENCRYPTION_ERROR", "Encrypting or decrypting the content failed ({0}).", 1014);
    public static final ExceptionCode CONTENT_PIPE_CLOSED = new ExceptionCode("CONTENT_PIPE_CLOSED", "The content pipe is closed.", 1015);
    /**
     * A Long of 30000 prints as "30,000 milliseconds" under Locale.US.
     */
    public static final ExceptionCode CONTENT_PIPE_TIMEOUT = new ExceptionCode("CONTENT_PIPE_TIMEOUT", "The content pipe timed out after {0} milliseconds.", 1016);
    public static final ExceptionCode DB_INVALID_EXECUTION = new ExceptionCode("DB_INVALID_EXECUTION", "The database statement could not be executed.", 1017);
    public static final ExceptionCode DB_INVALID_STATEMENT = new ExceptionCode("DB_INVALID_STATEMENT", "The database statement is not valid.", 1018);
    public static final ExceptionCode DB_NOTHING_TO_INSERT = new ExceptionCode("DB_NOTHING_TO_INSERT", "There are no values to insert into the database.", 1019);
    public static final ExceptionCode DB_NOT_UNIQUE = new ExceptionCode("DB_NOT_UNIQUE", "The database already holds a row with this unique value.", 1020);
    public static final ExceptionCode DB_NO_COUNT_IN_RESULT = new ExceptionCode("DB_NO_COUNT_IN_RESULT", "The database result holds no row count.", 1021);
    public static final ExceptionCode DB_NO_INSERT_TABLE = new ExceptionCode("DB_NO_INSERT_TABLE", "No database table is given for the insert.", 1022);
    public static final ExceptionCode DB_NO_RESULT = new ExceptionCode("DB_NO_RESULT", "The database query returned no result.", 1023);
    public static final ExceptionCode DB_NO_TABLESPACE_VERSIONS = new ExceptionCode("DB_NO_TABLESPACE_VERSIONS", "The database holds no table space versions.", 1024);
    public static final ExceptionCode DB_OBJECT_DOES_NOT_EXIST = new ExceptionCode("DB_OBJECT_DOES_NOT_EXIST", "The database object does not exist.", 1025);
    public static final ExceptionCode DB_OUT_OF_MEMORY = new ExceptionCode("DB_OUT_OF_MEMORY", "The database ran out of memory.", 1026);
    public static final ExceptionCode DB_QUERY_COLUMN_LENGTH_EXCEEDED = new ExceptionCode("DB_QUERY_COLUMN_LENGTH_EXCEEDED", "A database query column exceeds the maximum length.", 1027);
    public static final ExceptionCode DB_ROWLENGTH_LIMIT_EXCEEDED = new ExceptionCode("DB_ROWLENGTH_LIMIT_EXCEEDED", "A database row exceeds the maximum length.", 1028);
    public static final ExceptionCode DB_SEQUENCE_EXHAUSTED = new ExceptionCode("DB_SEQUENCE_EXHAUSTED", "A database sequence has no values left.", 1029);
    public static final ExceptionCode DB_TABLE_DOES_NOT_EXIST = new ExceptionCode("DB_TABLE_DOES_NOT_EXIST", "The database table does not exist.", 1030);
    public static final ExceptionCode DB_UNABLE_TO_ALTER_COLUMN = new ExceptionCode("DB_UNABLE_TO_ALTER_COLUMN", "The database column cannot be altered.", 1031);
    public static final ExceptionCode DB_UNEXPECTED_SQL_RESULT = new ExceptionCode("DB_UNEXPECTED_SQL_RESULT", "The database returned an unexpected SQL result.", 1032);
    public static final ExceptionCode EVENT_CM_CIRCULARITY = new ExceptionCode("EVENT_CM_CIRCULARITY", "Class {0} in element {1} of the code module refers to itself as its superclass.", 1033);
    public static final ExceptionCode EVENT_CM_CLASS_FORMAT = new ExceptionCode("EVENT_CM_CLASS_FORMAT", "Class {0} in element {1} of the code module is not a valid class file.", 1034);
    public static final ExceptionCode EVENT_CM_ELTNO_NOT_FOUND = new ExceptionCode("EVENT_CM_ELTNO_NOT_FOUND", "Content element {0} was not found for {1}.", 1035);
    public static final ExceptionCode EVENT_CM_ELT_NOT_CT = new ExceptionCode("EVENT_CM_ELT_NOT_CT", "The content element of {0} is not a content transfer.", 1036);
    public static final ExceptionCode EVENT_CM_ELT_NUMBERING_MISMATCH = new ExceptionCode("EVENT_CM_ELT_NUMBERING_MISMATCH", "Content element {0} has element sequence number {1} for {2}.", 1037);
    /**
     * Two placeholders: the element sequence number, then the object.
     */
    public static final ExceptionCode EVENT_CM_ESN_NOT_FOUND = new ExceptionCode("EVENT_CM_ESN_NOT_FOUND", "No content element has element sequence number {0} for {1}.", 1038);
    public static final ExceptionCode EVENT_CM_UNEXPECTED_OBJECT = new ExceptionCode("EVENT_CM_UNEXPECTED_OBJECT", "The object of class {0} is not a code module, for {1}.", 1039);
    public static final ExceptionCode EVENT_EXTERNAL_FAILURE = new ExceptionCode("EVENT_EXTERNAL_FAILURE", "An external system failed to process the event; it will be retried.", 1040);
    public static final ExceptionCode E_ACCESS_DENIED = new ExceptionCode("E_ACCESS_DENIED", "Access to the object is denied.", 1041);
    public static final ExceptionCode E_BAD_CLASSID = new ExceptionCode("E_BAD_CLASSID", "The class identifier is not valid.", 1042);
    public static final ExceptionCode E_BAD_INDEX = new ExceptionCode("E_BAD_INDEX", "The index is not valid.", 1043);
    public static final ExceptionCode E_BAD_OBJECT = new ExceptionCode("E_BAD_OBJECT", "The object is not valid.", 1044);
    /**
     * {0} names the parameter and {1} its value. Both are needed, or "{1}" stays in the text.
     */
    public static final ExceptionCode E_BAD_PARAMETER = new ExceptionCode("E_BAD_PARAMETER", "The parameter {0} has a bad value: {1}.", 1045);
    public static final ExceptionCode E_BAD_PROPERTYID = new ExceptionCode("E_BAD_PROPERTYID", "The property identifier is not valid.", 1046);
    public static final ExceptionCode E_BAD_VALUE = new ExceptionCode("E_BAD_VALUE", "The value is not valid.", 1047);
    public static final ExceptionCode E_CLASS_LOADING_ERROR = new ExceptionCode("E_CLASS_LOADING_ERROR", "None of these classes could be loaded: {0}.", 1048);
    public static final ExceptionCode E_CLOSED_STREAM = new ExceptionCode("E_CLOSED_STREAM", "The stream is closed.", 1049);
    public static final ExceptionCode E_CONFLICTING_OPERATION = new ExceptionCode("E_CONFLICTING_OPERATION", "The operation conflicts with another pending operation.", 1050);
    public static final ExceptionCode E_CONSTRAINT_VIOLATED = new ExceptionCode("E_CONSTRAINT_VIOLATED", "A constraint on the value is violated.", 1051);
    public static final ExceptionCode E_DATABASE_ERROR = new ExceptionCode("E_DATABASE_ERROR", "A database error occurred.", 1052);
    public static final ExceptionCode E_DATABASE_FULL = new ExceptionCode("E_DATABASE_FULL", "The database is full.", 1053);
    public static final ExceptionCode E_DATATYPE_MISMATCH = new ExceptionCode("E_DATATYPE_MISMATCH", "The data type of the value does not match the data type of the property.", 1054);
    public static final ExceptionCode E_DEADLOCK_ERROR = new ExceptionCode("E_DEADLOCK_ERROR", "The operation ended in a database deadlock.", 1055);
    public static final ExceptionCode E_EXCEPTION_RETRY = new ExceptionCode("E_EXCEPTION_RETRY", "The operation failed and may be retried.", 1056);
    public static final ExceptionCode E_FAILED = new ExceptionCode("E_FAILED", "The operation failed.", 1057);
    public static final ExceptionCode E_FAILED_TO_GET_DATASOURCE = new ExceptionCode("E_FAILED_TO_GET_DATASOURCE", "The data source could not be obtained.", 1058);
    public static final ExceptionCode E_HEAP_FAILURE = new ExceptionCode("E_HEAP_FAILURE", "The server ran out of memory.", 1059);
    public static final ExceptionCode E_ILLEGAL_OPERATION = new ExceptionCode("E_ILLEGAL_OPERATION", "The operation is not allowed.", 1060);
    /**
     * The pattern ends at {0} with no period.
     */
    public static final ExceptionCode E_INVALID_ARGUMENT = new ExceptionCode("E_INVALID_ARGUMENT", "The argument is not valid: {0}", 1061);
    public static final ExceptionCode E_INVALID_ENUM_VALUE = new ExceptionCode("E_INVALID_ENUM_VALUE", "The value is not one of the permitted values.", 1062);
    public static final ExceptionCode E_INVALID_ID = new ExceptionCode("E_INVALID_ID", "The identifier is not valid.", 1063);
    public static final ExceptionCode E_INVALID_LOCALE_FORMAT = new ExceptionCode("E_INVALID_LOCALE_FORMAT", "The locale {0} is not in a valid format.", 1064);
    public static final ExceptionCode E_INVALID_OBJECT_TYPE = new ExceptionCode("E_INVALID_OBJECT_TYPE", "The object type {0} is not valid here.", 1065);
    public static final ExceptionCode E_INVALID_OBJ_FOR_SERIALIZATION = new ExceptionCode("E_INVALID_OBJ_FOR_SERIALIZATION", "The stream holds an object of unknown type {0}.", 1066);
    public static final ExceptionCode E_INVALID_REQUEST = new ExceptionCode("E_INVALID_REQUEST", "The request is not valid.", 1067);
    public static final ExceptionCode E_METHOD_NOT_IMPLEMENTED = new ExceptionCode("E_METHOD_NOT_IMPLEMENTED", "The method is not implemented.", 1068);
    public static final ExceptionCode E_NOT_AUTHENTICATED = new ExceptionCode("E_NOT_AUTHENTICATED", "The user is not authenticated.", 1069);
    public static final ExceptionCode E_NOT_CREATABLE = new ExceptionCode("E_NOT_CREATABLE", "The object cannot be created.", 1070);
    public static final ExceptionCode E_NOT_SUPPORTED = new ExceptionCode("E_NOT_SUPPORTED", "The operation is not supported.", 1071);
    public static final ExceptionCode E_NOT_UNIQUE = new ExceptionCode("E_NOT_UNIQUE", "The value is not unique.", 1072);
    /**
     * A null element prints as "null", so {null} gives "The argument null is null.".
     */
    public static final ExceptionCode E_NULL_ARGUMENT = new ExceptionCode("E_NULL_ARGUMENT", "The argument {0} is null.", 1073);
    public static final ExceptionCode E_NULL_OR_INVALID_PARAM_VALUE = new ExceptionCode("E_NULL_OR_INVALID_PARAM_VALUE", "The parameter {0} is null or has a value that is not valid.", 1074);
    public static final ExceptionCode E_OBJECT_CLONE_FAILED = new ExceptionCode("E_OBJECT_CLONE_FAILED", "The object could not be copied.", 1075);
    public static final ExceptionCode E_OBJECT_DELETED = new ExceptionCode("E_OBJECT_DELETED", "The object has been deleted.", 1076);
    public static final ExceptionCode E_OBJECT_MODIFIED = new ExceptionCode("E_OBJECT_MODIFIED", "The object was modified since it was retrieved.", 1077);
    public static final ExceptionCode E_OBJECT_NOT_FOUND = new ExceptionCode("E_OBJECT_NOT_FOUND", "The requested item was not found.", 1078);
    public static final ExceptionCode E_OBJECT_NOT_LOCKABLE = new ExceptionCode("E_OBJECT_NOT_LOCKABLE", "The object cannot be locked.", 1079);
    public static final ExceptionCode E_OBJECT_NOT_LOCKED = new ExceptionCode("E_OBJECT_NOT_LOCKED", "The object is not locked.", 1080);
    public static final ExceptionCode E_OBJECT_REFERENCED = new ExceptionCode("E_OBJECT_REFERENCED", "The object is referenced by other objects.", 1081);
    public static final ExceptionCode E_OBJECT_REFERENCES_OTHERS = new ExceptionCode("E_OBJECT_REFERENCES_OTHERS", "The object references other objects.", 1082);
    public static final ExceptionCode E_READ_ONLY = new ExceptionCode("E_READ_ONLY", "The value is read-only.", 1083);
    public static final ExceptionCode E_REQUIRED_VALUE_ABSENT = new ExceptionCode("E_REQUIRED_VALUE_ABSENT", "A required value is missing.", 1084);
    public static final ExceptionCode E_RESERVATION_EXISTS = new ExceptionCode("E_RESERVATION_EXISTS", "The object already has a reservation.", 1085);
    public static final ExceptionCode E_SERVER_ERROR = new ExceptionCode("E_SERVER_ERROR", "The server reported an error.", 1086);
    public static final ExceptionCode E_TRANSACTION_FAILURE = new ExceptionCode("E_TRANSACTION_FAILURE", "The transaction failed.", 1087);
    public static final ExceptionCode E_TRANSACTION_TIMEOUT = new ExceptionCode("E_TRANSACTION_TIMEOUT", "The transaction timed out.", 1088);
    public static final ExceptionCode E_UNEXPECTED = new ExceptionCode("E_UNEXPECTED", "An unexpected error occurred.", 1089);
    public static final ExceptionCode E_UNEXPECTED_EXCEPTION = new ExceptionCode("E_UNEXPECTED_EXCEPTION", "An unexpected exception occurred.", 1090);
    public static final ExceptionCode E_UNSUPPORTED_STREAM = new ExceptionCode("E_UNSUPPORTED_STREAM", "Stream version {0} is not supported by {1}.", 1091);
    public static final ExceptionCode E_URL_PROTOCOL_NOT_SUPPORTED = new ExceptionCode("E_URL_PROTOCOL_NOT_SUPPORTED", "The URL protocol is not supported.", 1092);
    public static final ExceptionCode E_VALUE_NOT_SET = new ExceptionCode("E_VALUE_NOT_SET", "The value is not set.", 1093);
    public static final ExceptionCode IS_ANNOT_ATTR_INVALID = new ExceptionCode("IS_ANNOT_ATTR_INVALID", "The annotation attribute {0} is not valid.", 1094);
    /**
     * With a one-element array, {1} at the end stays as the literal "{1}".
     */
    public static final ExceptionCode IS_ANNOT_INVALID = new ExceptionCode("IS_ANNOT_INVALID", "The annotation {0} is not valid. {1}", 1095);
    public static final ExceptionCode IS_ANNOT_NOT_SUPPORTED = new ExceptionCode("IS_ANNOT_NOT_SUPPORTED", "The annotation is not supported by the image server.", 1096);
    public static final ExceptionCode IS_ANNOT_NOT_SUPPORTED_INFO = new ExceptionCode("IS_ANNOT_NOT_SUPPORTED_INFO", "Annotations are not supported for object store {0}.", 1097);
    public static final ExceptionCode IS_ANNOT_PERM_ERR = new ExceptionCode("IS_ANNOT_PERM_ERR", "The permissions of the annotation cannot be mapped.", 1098);
    public static final ExceptionCode IS_ANNOT_TOO_LARGE = new ExceptionCode("IS_ANNOT_TOO_LARGE", "The annotation {0} is too large.", 1099);
    public static final ExceptionCode IS_CONNECT_ERROR = new ExceptionCode("IS_CONNECT_ERROR", "The connection to image server {0} failed.", 1100);
    public static final ExceptionCode IS_DATE_PARSE_ERR = new ExceptionCode("IS_DATE_PARSE_ERR", "The date {0} of document {1} cannot be parsed.", 1101);
    public static final ExceptionCode IS_INVALID_ANNOT_EXTID = new ExceptionCode("IS_INVALID_ANNOT_EXTID", "The external identifier {0} of annotation {1} is not valid.", 1102);
    public static final ExceptionCode IS_LOCK_INTERRUPT = new ExceptionCode("IS_LOCK_INTERRUPT", "Waiting for the lock in {0} was interrupted.", 1103);
    public static final ExceptionCode IS_MOVECONTENT_CANT_NULL_RG = new ExceptionCode("IS_MOVECONTENT_CANT_NULL_RG", "The replication group of document {0} cannot be removed while its content is moved.", 1104);
    public static final ExceptionCode IS_OUTBOUND_REPL_ERROR = new ExceptionCode("IS_OUTBOUND_REPL_ERROR", "Replication to the image server failed.", 1105);
    public static final ExceptionCode IS_PD_ACTION_NOT_SUP = new ExceptionCode("IS_PD_ACTION_NOT_SUP", "The export log action {0} is not supported.", 1106);
    public static final ExceptionCode IS_PD_ANNOT_DATE_ERR = new ExceptionCode("IS_PD_ANNOT_DATE_ERR", "The modify date of the annotation is not valid.", 1107);
    public static final ExceptionCode IS_PD_ANNOT_DOC_ERROR = new ExceptionCode("IS_PD_ANNOT_DOC_ERROR", "Action {0} failed for the document of annotation {1}.", 1108);
    public static final ExceptionCode IS_PD_ANNOT_DOC_REPL_ERROR = new ExceptionCode("IS_PD_ANNOT_DOC_REPL_ERROR", "Action {0} failed because the document of annotation {1} is not replicated.", 1109);
    public static final ExceptionCode IS_PD_ANNOT_ERROR = new ExceptionCode("IS_PD_ANNOT_ERROR", "Processing an image server annotation failed.", 1110);
    public static final ExceptionCode IS_PD_ANNOT_IRRECOVERABLE_ERR = new ExceptionCode("IS_PD_ANNOT_IRRECOVERABLE_ERR", "Processing an image server annotation failed and cannot be retried.", 1111);
    public static final ExceptionCode IS_PD_ANNOT_NOT_REPL_ERROR = new ExceptionCode("IS_PD_ANNOT_NOT_REPL_ERROR", "The annotation {0} is not replicated.", 1112);
    public static final ExceptionCode IS_PD_ANNOT_REPL_ERROR = new ExceptionCode("IS_PD_ANNOT_REPL_ERROR", "Replicating the annotation failed.", 1113);
    /**
     * {2} appears before {1}. {"A1", "G1", "G2"} gives "The annotation A1 belongs to replication
     * group G2, not G1.".
     */
    public static final ExceptionCode IS_PD_ANNOT_REPL_UPDATE_ERROR = new ExceptionCode("IS_PD_ANNOT_REPL_UPDATE_ERROR", "The annotation {0} belongs to replication group {2}, not {1}.", 1114);
    public static final ExceptionCode IS_PD_CANNOT_CLEAR_INX_SHM = new ExceptionCode("IS_PD_CANNOT_CLEAR_INX_SHM", "The index shared memory of the image server cannot be cleared.", 1115);
    public static final ExceptionCode IS_PD_CE_PROP_TYPE_NOT_SUP = new ExceptionCode("IS_PD_CE_PROP_TYPE_NOT_SUP", "The property type {0} is not supported.", 1116);
    /**
     * {1} is used before {0}: the property comes first in the text, the document second.
     */
    public static final ExceptionCode IS_PD_CE_PROP_UPDATED = new ExceptionCode("IS_PD_CE_PROP_UPDATED", "The property {1} of document {0} was updated.", 1117);
    public static final ExceptionCode IS_PD_CE_UNEXPECTED_PROP_TYPE = new ExceptionCode("IS_PD_CE_UNEXPECTED_PROP_TYPE", "The property {0} of document {1} has an unexpected type.", 1118);
    /**
     * The Integers 2500 and 2400 format under Locale.US as "2,500 entries, 2,400 completed".
     */
    public static final ExceptionCode IS_PD_COMMIT_ERROR = new ExceptionCode("IS_PD_COMMIT_ERROR", "Committing the export log failed: {0} entries, {1} completed.", 1119);
    public static final ExceptionCode IS_PD_CREATE_CONTENT_ELEMENT_ERROR = new ExceptionCode("IS_PD_CREATE_CONTENT_ELEMENT_ERROR", "Creating a content element failed.", 1120);
    public static final ExceptionCode IS_PD_CREATE_CONTENT_REF_ERROR = new ExceptionCode("IS_PD_CREATE_CONTENT_REF_ERROR", "Creating a content reference failed.", 1121);
    public static final ExceptionCode IS_PD_CREATE_CONTENT_XFER_ERROR = new ExceptionCode("IS_PD_CREATE_CONTENT_XFER_ERROR", "Creating a content transfer failed.", 1122);
    /**
     * {1} comes before {0} in the text, so the array holds the document first and the class
     * second.
     */
    public static final ExceptionCode IS_PD_DCL_NOT_MAPPED = new ExceptionCode("IS_PD_DCL_NOT_MAPPED", "The document class {1} of image server document {0} is not mapped.", 1123);
    /**
     * The indexes are used in the order 0, 3, 2, 4, 5, 1. The array needs six elements, or the
     * missing ones stay as "{n}".
     */
    public static final ExceptionCode IS_PD_DCL_NOT_MATCH = new ExceptionCode("IS_PD_DCL_NOT_MATCH", "The class {3} ({2}) of image server document {0} does not match the class {4} ({5}) of document {1}.", 1124);
    public static final ExceptionCode IS_PD_DCL_TO_ID_ERROR = new ExceptionCode("IS_PD_DCL_TO_ID_ERROR", "The image server document classes cannot be mapped to identifiers.", 1125);
    public static final ExceptionCode IS_PD_DN_NOT_FOUND = new ExceptionCode("IS_PD_DN_NOT_FOUND", "The distinguished name {0} was not found.", 1126);
    public static final ExceptionCode IS_PD_DOC_ERROR = new ExceptionCode("IS_PD_DOC_ERROR", "Processing an image server document failed.", 1127);
    public static final ExceptionCode IS_PD_FETCH_ANNOTATED_DOC_ERROR = new ExceptionCode("IS_PD_FETCH_ANNOTATED_DOC_ERROR", "Fetching the annotated document {0} failed.", 1128);
    public static final ExceptionCode IS_PD_FETCH_DOC_ERROR = new ExceptionCode("IS_PD_FETCH_DOC_ERROR", "Fetching document {0} failed.", 1129);
    public static final ExceptionCode IS_PD_GET_ANNOTATIONS_ERROR = new ExceptionCode("IS_PD_GET_ANNOTATIONS_ERROR", "Getting the annotations of document {0} failed.", 1130);
    public static final ExceptionCode IS_PD_GET_DICT_TS_ERROR = new ExceptionCode("IS_PD_GET_DICT_TS_ERROR", "Getting the time stamp of the image server dictionary failed.", 1131);
    public static final ExceptionCode IS_PD_GET_LOG_ERROR = new ExceptionCode("IS_PD_GET_LOG_ERROR", "Getting the export log of {0} failed.", 1132);
    public static final ExceptionCode IS_PD_MISC_ERROR = new ExceptionCode("IS_PD_MISC_ERROR", "An image server operation failed.", 1133);
    public static final ExceptionCode IS_PD_MISMATCH_RG = new ExceptionCode("IS_PD_MISMATCH_RG", "Document {0} belongs to replication group {1}, not {2}.", 1134);
    public static final ExceptionCode IS_PD_NO_DN = new ExceptionCode("IS_PD_NO_DN", "No distinguished name is given for security identifier {0}.", 1135);
    /**
     * The indexes are used in the order 2, 0, 4, 1, 3. Five elements are needed even though index
     * 2 is printed first.
     */
    public static final ExceptionCode IS_PD_PROPERTY_CONVERT_ERR = new ExceptionCode("IS_PD_PROPERTY_CONVERT_ERR", "Converting index {2} of document {0} to {4} failed ({1}): value {3}.", 1136);
    /**
     * Six placeholders, {0} through {5}, used out of order. Fill the array by index.
     */
    public static final ExceptionCode IS_PD_PROPERTY_UPDATE_ERR = new ExceptionCode("IS_PD_PROPERTY_UPDATE_ERR", "Updating property {2} of document {0} from index {3} with value {4} failed ({1}): {5}", 1137);
    public static final ExceptionCode IS_PD_PROP_TO_ID_ERROR = new ExceptionCode("IS_PD_PROP_TO_ID_ERROR", "The image server indexes cannot be mapped to identifiers.", 1138);
    public static final ExceptionCode IS_PD_UNEXPECTED_INDEX_TYPE = new ExceptionCode("IS_PD_UNEXPECTED_INDEX_TYPE", "The index type {0} of document {1} is not expected.", 1139);
    public static final ExceptionCode IS_PD_UPDATE_ANNOT_NOT_FOUND = new ExceptionCode("IS_PD_UPDATE_ANNOT_NOT_FOUND", "The annotation to update was not found.", 1140);
    public static final ExceptionCode IS_PD_UPDATE_DOC_ERROR = new ExceptionCode("IS_PD_UPDATE_DOC_ERROR", "Updating the document of image server document {0} failed.", 1141);
    public static final ExceptionCode IS_PULLWORKER_ERROR = new ExceptionCode("IS_PULLWORKER_ERROR", "The image server pull worker failed.", 1142);
    public static final ExceptionCode IS_REPL_CANT_FETCH_OBJ = new ExceptionCode("IS_REPL_CANT_FETCH_OBJ", "The object {0} cannot be fetched for replication.", 1143);
    public static final ExceptionCode IS_SSI_LOGOFF_ERROR = new ExceptionCode("IS_SSI_LOGOFF_ERROR", "Logging off from the image server failed in {0}.", 1144);
    public static final ExceptionCode IS_STRING_EXCEED_MAX = new ExceptionCode("IS_STRING_EXCEED_MAX", "The value of property {0} exceeds the maximum length.", 1145);
    public static final ExceptionCode JDBC_CONNECT_ERROR = new ExceptionCode("JDBC_CONNECT_ERROR", "The JDBC connection to {0} failed.", 1146);
    public static final ExceptionCode JDBC_DRIVER_STATIC_ERROR = new ExceptionCode("JDBC_DRIVER_STATIC_ERROR", "The JDBC driver could not be registered.", 1147);
    public static final ExceptionCode JDBC_OBJECTSTORE_IS_EMPTY_ERROR = new ExceptionCode("JDBC_OBJECTSTORE_IS_EMPTY_ERROR", "The object store of the JDBC URL is empty.", 1148);
    public static final ExceptionCode JDBC_PASSWORD_IS_EMPTY_ERROR = new ExceptionCode("JDBC_PASSWORD_IS_EMPTY_ERROR", "The password of the JDBC connection is empty.", 1149);
    public static final ExceptionCode JDBC_STATEMENT_CLOSED_ERROR = new ExceptionCode("JDBC_STATEMENT_CLOSED_ERROR", "The statement is closed.", 1150);
    public static final ExceptionCode JDBC_STATEMENT_FETCH_SIZE_ERROR = new ExceptionCode("JDBC_STATEMENT_FETCH_SIZE_ERROR", "The fetch size is not valid.", 1151);
    public static final ExceptionCode JDBC_STATEMENT_QUERY_NULL_OR_EMPTY_ERROR = new ExceptionCode("JDBC_STATEMENT_QUERY_NULL_OR_EMPTY_ERROR", "The query is null or empty.", 1152);
    public static final ExceptionCode JDBC_URI_IS_EMPTY_ERROR = new ExceptionCode("JDBC_URI_IS_EMPTY_ERROR", "The URI of the JDBC URL is empty.", 1153);
    public static final ExceptionCode JDBC_USER_IS_EMPTY_ERROR = new ExceptionCode("JDBC_USER_IS_EMPTY_ERROR", "The user of the JDBC connection is empty.", 1154);
    public static final ExceptionCode METADATA_INVALID_SEARCH_MD_RESULT = new ExceptionCode("METADATA_INVALID_SEARCH_MD_RESULT", "The metadata search returned a result that is not valid for {0}.", 1155);
    /**
     * The literal periods join pairs of values. The Integers 2 and 1 give "2.1", while 1000 would
     * show as "1,000" under Locale.US.
     */
    public static final ExceptionCode REPLICATION_LATER_VERSION_EXISTS = new ExceptionCode("REPLICATION_LATER_VERSION_EXISTS", "Version {0}.{1} cannot be replicated because version {2}.{3} already exists.", 1156);
    public static final ExceptionCode RETRIEVE_BAD_OBJECT_ADDRESS = new ExceptionCode("RETRIEVE_BAD_OBJECT_ADDRESS", "The object address is not valid.", 1157);
    public static final ExceptionCode RETRIEVE_BAD_PROPERTY_FILTER_TYPE = new ExceptionCode("RETRIEVE_BAD_PROPERTY_FILTER_TYPE", "The property filter type is not valid.", 1158);
    public static final ExceptionCode RETRIEVE_NOT_OBJECT = new ExceptionCode("RETRIEVE_NOT_OBJECT", "The value is not an object.", 1159);
    public static final ExceptionCode RETRIEVE_PROPERTY_NOT_DEFINED = new ExceptionCode("RETRIEVE_PROPERTY_NOT_DEFINED", "The property is not defined.", 1160);
    public static final ExceptionCode RETRIEVE_UNRECOGNIZED_QUERY_DATE = new ExceptionCode("RETRIEVE_UNRECOGNIZED_QUERY_DATE", "The date {0} in the query is not recognized.", 1161);
    public static final ExceptionCode SCRIPT_ERROR = new ExceptionCode("SCRIPT_ERROR", "The script failed.", 1162);
    public static final ExceptionCode SCRIPT_NO_SUCH_METHOD = new ExceptionCode("SCRIPT_NO_SUCH_METHOD", "The script has no method {0}.", 1163);
    public static final ExceptionCode SECURITY_ANONYMOUS_DISALLOWED = new ExceptionCode("SECURITY_ANONYMOUS_DISALLOWED", "Anonymous access is not allowed.", 1164);
    public static final ExceptionCode SECURITY_INVALID_CREDENTIALS = new ExceptionCode("SECURITY_INVALID_CREDENTIALS", "The credentials are not valid.", 1165);
    public static final ExceptionCode SECURITY_INVALID_SID_STRING = new ExceptionCode("SECURITY_INVALID_SID_STRING", "The security identifier {0} is not valid.", 1166);
    public static final ExceptionCode SECURITY_MISSING_REQUIRED_LDAP_ATTRIBUTE_VALUE = new ExceptionCode("SECURITY_MISSING_REQUIRED_LDAP_ATTRIBUTE_VALUE", "A required LDAP attribute has no value.", 1167);
    public static final ExceptionCode SECURITY_SID_ATTRIBUTE_VALUE_SIZELIMIT_EXCEEDED = new ExceptionCode("SECURITY_SID_ATTRIBUTE_VALUE_SIZELIMIT_EXCEEDED", "The security identifier attribute value {0} exceeds the size limit of {1}.", 1168);
    /**
     * "server''s" prints as "server's". A single quote here would start a quoted section instead.
     */
    public static final ExceptionCode TRANSPORT_EJB_UNABLE_TO_CONNECT = new ExceptionCode("TRANSPORT_EJB_UNABLE_TO_CONNECT", "Unable to connect to the server''s EJB.", 1169);
    /**
     * Three placeholders in parentheses: affinity, home and a third value.
     */
    public static final ExceptionCode TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB = new ExceptionCode("TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB", "Unable to create the content download EJB (affinity {0}, home {1}, {2}).", 1170);
    public static final ExceptionCode TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB = new ExceptionCode("TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB", "Unable to create the content upload EJB (affinity {0}, home {1}, {2}).", 1171);

	/**
	* Field required by <code>java.io.Serializable</code> interface.
	*/
	private static final long serialVersionUID	= -4846791583317622768L;

	// Set empty Serializable fields array; deserialized instances are resolved through readResolve
	private static final ObjectStreamField[] serialPersistentFields = {};


   /**
    * The constructor is private, so the constants in this class are the only instances it ever
    * builds. A deserialized copy is created without any constructor and is then replaced through
    * readResolve.
    */
   private ExceptionCode(String key, String englishString, int eid) {
		// super must run first; the assignments below then set mKey and mEnglishString, which are
		// inherited fields, after the superclass constructor has finished.
		super(englishString);
		// Key String is used to retrieve the localized message from the java.util.ResourceBundle.
		// mKey and mEnglishString fields belong to the LString class.
		this.mKey = key;
		this.mEnglishString = englishString; // non-localized; used when the localized message cannot be loaded or formatted.
		this.id = eid;
		// The instance is registered before a five-argument constructor sets isFatal and the
		// level. Because the map holds the same object, those later assignments are still seen
		// through getExceptionCode.
		mapNameToExceptionCodeInstance.put(key, this); // register this instance so it can be looked up by its key.
   }

   /**
	 * @param isFatal whether the exception is of fatal severity
	 */
   private ExceptionCode(String key, String englishString, int errId, boolean isFatal, ErrorLoggingLevel errLogLevel) {
		// this(...) runs the three-argument constructor, which also applies the field initializers
		// (isFatal false, level Required). The two lines after it then overwrite them, so DB_ERROR
		// ends as true/Required and DB_CONNECTION_REESTABLISHED as false/Optional.
		this( key,englishString,errId);
	   this.isFatal = isFatal;
	   this.mErrorLoggingLevel = errLogLevel;
   }
   
   /**
    * Returns whether an EngineRuntimeExceptions created using this ExceptionCode constructor is of fatal severity. 
    * 
    * @return The fatal severity level
    */
   public boolean isFatal() {
	   // Only the constructors assign this field, so the value for a given code is fixed once the
	   // class has initialized.
	   return this.isFatal;
   }

   /**
    * Returns the exception logging level.
    * 
    * @return The logging level
    */
   public ErrorLoggingLevel getErrorLoggingLevel() {
      // Can return null only if a five-argument call passed null; each constant shown passes
      // Required or Optional.
      return mErrorLoggingLevel;
   }

   /**
    * Returns the key for this ExceptionCode.
    * @return String The ExceptionCode key
    */
   public String getKey() {

      // This is the same string the map is keyed by, so getExceptionCode(code.getKey()) returns
      // code itself.
      return mKey;
   }

   /**
    * Gets the exception id. 
    * @return int exception id
    */
   public int getId() {
      // The id is not written during serialization, because serialPersistentFields is empty. After
      // a round trip, callers see the right value only because readResolve returns the registered
      // instance.
      return id;
   }

   /**
    * Returns the error id that logs show for this code: "FNRCE" and the id in four digits.
    * @return String error id
    */
   public String getErrorId() {
      // %04d pads with zeros to at least four digits and never truncates. Id 5 gives FNRCE0005,
      // 807 gives FNRCE0807, 1171 gives FNRCE1171 and 12345 would give FNRCE12345.
      return String.format("FNRCE%04d", id);
   }

   /**
    * Returns the default English string for this ExceptionCode.
    * @return String The default string
    */
   public String getDefaultEnglishString() {
      // Returns the raw pattern with its placeholders. For API_INVALID_URI it yields the text
      // ending in "connection {0}." rather than a filled-in message.
      return mEnglishString;
   }

   /**
    * Returns the resource string for this ExceptionCode in the default locale.
    * @param aObjectArray An Object array of replaceable arguments for the message
    * @return String The compound resource string
    */
   public String toString(Object[] aObjectArray) {
      // Uses stDefaultLocale, fixed at class initialization, both for the bundle lookup and for
      // formatting numbers and dates.
      return toStringHelper(RES_BASE_NAME, stDefaultLocale, aObjectArray);
   }
   
  
   /**
    * Returns the resource string for this ExceptionCode in the locale specified.
    * @param aLocale The local to be used
    * @param aObjectArray An Object array of replaceable arguments for the message
    * @return String The compound resource string
    */
   public String toString(Locale aLocale, Object[] aObjectArray) {
      // The given locale picks the bundle and also drives number and date formatting, unless the
      // bundle lookup fails; then toStringHelper switches to Locale.US.
      return toStringHelper(RES_BASE_NAME, aLocale, aObjectArray);
   }

   /**
    * Resolve ExceptionCode using reserved key String token and the static Map mapNameToExceptionCodeInstance
    * @param key  String
    * @return ExceptionCode
    */
   public static ExceptionCode getExceptionCode(String key) {

	      // Returns null for a key that was never registered, as HashMap.get does. The cast cannot
	      // fail, because only this class's constructor puts values into the map. Calling this
	      // static method from another class first completes class initialization, so the map is
	      // full by the time get runs.
	      return (ExceptionCode)mapNameToExceptionCodeInstance.get(key);
   }
   /**
    * Load message corresponding to this ExceptionCode from ResourceBundle associated with this ExceptionCode.
    * @param aBaseName The ResourceBundle's base name
    * @param aLocale The locale for the resource string
    * @param aObjectArray  An Object array
    * @return String  The compound resource string
    */
   private synchronized String toStringHelper(String aBaseName, Locale aLocale, Object[] aObjectArray) {
      // The method is synchronized on the code instance, so concurrent calls for the same code run
      // one after another, while different codes do not block each other.
      ResourceBundle rb;
      MessageFormat messageFormat;
      
      // The first try chooses the pattern and the second fills it in. Each stage falls back to the
      // English text on its own failure.
      String retVal = null;
      try {
         // The bundle is used only when base name, locale and key are all non-null. Otherwise the
         // English text is taken and the given locale is kept for formatting.
         if( (aBaseName != null) && (aLocale != null) && (mKey != null) ) {
		    // ResourceBundle.getBundle keeps its own cache of loaded bundles. If no candidate for
		    // the requested locale exists it also tries the default locale, and it throws
		    // MissingResourceException only when no bundle at all is found.
		    rb = ResourceBundle.getBundle( aBaseName, aLocale );
		    // getString searches the bundle and its parents. A missing key throws
		    // MissingResourceException. A value that is not a String throws ClassCastException,
		    // which this catch does not cover and which reaches the caller.
		    retVal = rb.getString(mKey);
         } else {
            // In this branch aLocale keeps its given value and is passed on to MessageFormat
            // unchanged.
            retVal = mEnglishString;
         }
      } catch (MissingResourceException ex) {
         // Both a missing bundle and a missing key land here. The locale is then reset to US, so
         // numbers in the English text follow US rules: an Integer 1500 becomes "1,500" even when
         // a German locale, which would give "1.500", was asked for.
         retVal = mEnglishString;

         /* always set to English */
         aLocale = Locale.US;
      }

      // The second stage runs on whichever pattern the first stage chose, translated or English.
      try {
         // MessageFormat parses the pattern here. An unbalanced brace such as "{0" throws
         // IllegalArgumentException, which the catch below handles.
         messageFormat = new MessageFormat(retVal, aLocale);
         // The array is the argument list, filled by index. A null array, or one that is too
         // short, leaves the unfilled placeholders written as "{n}", and extra elements are
         // ignored.
         retVal = messageFormat.format(aObjectArray);
      } catch (Exception ex) {
         // Any exception while logging is swallowed, so a logging failure cannot hide the fallback
         // text returned below.
         try
         {
            // The log entry holds the pattern that failed, and the caught exception is passed as
            // the cause.
            stLogger.error("Failed formating resource string: " + retVal , ex);
         }
         catch (Exception e)
         {
            // logging failures are ignored
         }
         // On a formatting failure the English pattern is returned unformatted, even when the
         // failing pattern came from a translated bundle, so its placeholders stay as "{0}" and so
         // on.
         retVal = mEnglishString;
      }

      // At this point retVal holds either the formatted message or the raw English pattern.
      return retVal;
   }
   
   /**
    * Helper method to resolve singletons
    * @return Object the replacement object
    * @throws ObjectStreamException exception during serialization
    */
   private Object readResolve() throws ObjectStreamException {
		// This class writes no fields of its own, so only the inherited key is available here, and
		// only if the superclass state carried it through the stream.
		String keyTokenSentFromClient = this.mKey;

		// The static lookup first makes sure the class is initialized. A key that is not
		// registered yields null, and readObject then hands the reader null instead of an object.
		ExceptionCode exceptionCodeTrueSingleton = ExceptionCode.getExceptionCode(keyTokenSentFromClient);

		// The registered instance takes the place of the deserialized copy. isFatal, the logging
		// level and the id therefore come from the constant rather than from the stream, and
		// comparisons by identity with the constants still hold.
		return (exceptionCodeTrueSingleton);
	}

}
