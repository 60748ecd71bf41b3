package com.fentanix.apiimpl.exception;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The suppression covers the raw Map used for the key registry below.
 */
@SuppressWarnings("rawtypes")
public class ExceptionContext implements Serializable 
{
	/**
	 * Runs only during static initialization of the constants below, and each instance registers
	 * itself under its key. If two constants share a key, the later put replaces the earlier entry
	 * in the map, but both objects still exist. Deserialization does not call this constructor, so
	 * a deserialized copy is a separate object that is not in the map.
	 */
	private ExceptionContext(String Key, String EnglishString) 
	{
        mKey = Key;
        mEnglishString = EnglishString;
		mapNameToExceptionContextInstance.put(Key, this);
	}

	public String getKey() 
	{
        return mKey;
	}

	public String getDefaultEnglishString() 
	{
        return mEnglishString;
	}

    /**
     * Formats with the locale captured once at class load, so later changes to the JVM default
     * locale do not affect this overload.
     */
    public String toString(Object[] args)
    {
        return toStringHelper(RES_BASE_NAME, stDefaultLocale, args);
    }

    public String toString(Locale le, Object[] args)
    {
        return toStringHelper(RES_BASE_NAME, le, args);
    }

	/**
	 * The lock is per constant, so formatting through different constants can run at the same
	 * time. The result is never null. It is the localized text, the formatted English text, or the
	 * raw English pattern if formatting fails.
	 */
	private synchronized String toStringHelper(String BaseName, Locale le,
			Object[] args) 
	{
        String srcString;
        try
        {
            // Both lookups throw MissingResourceException. getBundle throws it when no bundle is
            // found for the locale or its fallbacks. getString throws it when the key is absent.
            // The key must therefore match the property name in the bundle exactly.
            ResourceBundle rb = ResourceBundle.getBundle(BaseName, le);
            srcString = rb.getString(mKey);
		} 
        catch (MissingResourceException ex)
		{
			srcString = mEnglishString;
            // The English text is formatted with US conventions, so numbers and dates follow the
            // language of the text rather than the caller's locale.
            le = Locale.US;
		}

        String ret;
        try
 		{
            // Argument numbers may appear in any order, and doubled apostrophes become one. A null
            // args array, or one shorter than the highest placeholder, does not throw. The
            // unfilled placeholders are printed literally, for example "{1}". Integer arguments
            // get locale grouping, so 1500 prints as "1,500" under Locale.US.
            MessageFormat form = new MessageFormat(srcString, le);
			ret = form.format(args);
		}
        catch (Exception ex) 
		{
			// This is the unformatted English pattern. Placeholders such as {0} and doubled
			// apostrophes appear as written.
			ret = mEnglishString;

			// Ensure that we log the error properly for debugging.
            try
            {
                stLogger.error("Failed formating resource string: " +
                               srcString, ex);
			}
            catch (Exception exx)
			{
				// Not much else we can do about it now.
			}
		}

        return ret;
	}

	protected String mKey;

	protected String mEnglishString;

	/**
	 * This is the bundle base name used for every lookup. Localized files are found through the
	 * class loader under this path plus the locale suffix.
	 */
	private static final String RES_BASE_NAME = "res/ExceptionContext";

	private static final BaseLogger stLogger =
            BaseLogger.getBaseLogger(ExceptionContext.class, SubSystem.API);

	/**
	 * Static fields are initialized in textual order. This map, the logger and the locale must
	 * stay declared above the constants, or the constructor would run before the map exists and
	 * class initialization would fail.
	 */
	private static Map mapNameToExceptionContextInstance = new HashMap();

    /**
     * This is read once when the class loads, not on each call.
     */
    public static final Locale stDefaultLocale = Locale.getDefault();

	
	// NOTE: Adding here record of default EnglishString.
	
	public static final ExceptionContext API_CONNECTION_PARAMETER_NOT_SUPPORTED_FOR_URI =
            new ExceptionContext("API_CONNECTION_PARAMETER_NOT_SUPPORTED_FOR_URI",
                                 "Parameter not supported for {0}.");
	public static final ExceptionContext API_DISALLOW_INITIAL_VER_TO_CANCEL_CHECKOUT = 
		new ExceptionContext("API_DISALLOW_INITIAL_VER_TO_CANCEL_CHECKOUT",
                             "Cannot perform CancelCheckout on the initial version."); 
	public static final ExceptionContext API_INVALID_CONFIGURATION_PARAMETER_VALUE_TYPE = 
		new ExceptionContext("API_INVALID_CONFIGURATION_PARAMETER_VALUE_TYPE",
                             "Invalid type of value. Expected type is one of: {0}. Actual type was {1}."); 
	public static final ExceptionContext API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE =
            new ExceptionContext("API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE",
			                     "Unable to parse string value for {0}: {1}.");
	public static final ExceptionContext API_SAVE_BEFORE_REFRESH =
		new ExceptionContext("API_SAVE_BEFORE_REFRESH",
                             "A new object must be saved before it can be refreshed.");
	public static final ExceptionContext API_NO_CONTENT_ELEMENTS =
		new ExceptionContext("API_NO_CONTENT_ELEMENTS",
                             "Document has no content elements.");
	public static final ExceptionContext CBR_NOT_ENABLED =
		new ExceptionContext("CBR_NOT_ENABLED",
                             "CBR has not been enabled for this object store.");
	public static final ExceptionContext CBR_NO_VERITY_DOMAIN_CONFIGURATION =
		new ExceptionContext("CBR_NO_VERITY_DOMAIN_CONFIGURATION",
                             "A Verity Domain Configuration object must first be configured.");
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_VERITY_PARTITIONING_PROP_INVALID_DATA_TYPE",
                             "Verity partitioning property value must reference to a property template with date as data type.");
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY =
		new ExceptionContext("CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY",
                             "Verity partitioning property value must reference to a property template with settability set to SETTABLE_ONLY_ON_CREATE.");	
	/**
	 * In MessageFormat, the doubled apostrophe prints as a single one. A single apostrophe would
	 * start a quoted section and suppress the placeholders that follow it.
	 */
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF =
		new ExceptionContext("CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF",
                             "Property {0} cannot be used as partitioning property because class {1} does not define the property''s settability to SETTABLE_ONLY_ON_CREATE.");
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROPTEMPLATE_SYMBOLIC_NAME =
			new ExceptionContext("CBR_VERITY_PARTITIONING_PROPTEMPLATE_SYMBOLIC_NAME",
	                             "Property Template is assigned as CBR partitioning property in object store, so changing symbolic name value is not allowed.");
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROPTEMPLATE_SEATTABILITY =
			new ExceptionContext("CBR_VERITY_PARTITIONING_PROPTEMPLATE_SEATTABILITY",
	                             "Property Template is assigned as CBR partitioning property in object store, so settability value must be SETTABLE_ONLY_ON_CREATE.");
	public static final ExceptionContext CBR_VERITY_PARTITIONING_CLASSDEFINITION_SEATTABILITY =
			new ExceptionContext("CBR_VERITY_PARTITIONING_CLASSDEFINITION_SEATTABILITY",
	                             "CRB is enabled and Property Definition {0} is assigned as partitioning property in object store, so settability value must be SETTABLE_ONLY_ON_CREATE.");
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_DATA_TYPE",
                             "Text Search partitioning property value must reference a property template with either a Date or String data type.");
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_DATE_PROPS =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_DATE_PROPS",
                             "Only a single Text Search partitioning property value of a Date data type is allowed in this object store.");	
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_STRING_PROPS =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_STRING_PROPS",
                             "Only a single Text Search partitioning property value of a String data type is allowed in this object store.");	
	/**
	 * The doubled apostrophe here works the same way as in the partitioning message above.
	 */
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF",
                             "Property {0} cannot be used as partitioning property because class {1} does not define the property''s settability to SETTABLE_ONLY_ON_CREATE.");
	/**
	 * Port arguments passed as numbers are grouped, so 8080 prints as "8,080" under Locale.US.
	 * Passing the port as a String avoids this.
	 */
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORINDEXING =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORINDEXING",
                             "Text search index was not found on the host {0} on port {1} during indexing.");
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORQUERY =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORQUERY",
                             "Text search index was not found on the host {0} on port {1} while executing query.");
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORDELETING =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORDELETING",
                             "\"Unable to delete Text search index because text search index was not found on the host {0} on port {1}.");
	public static final ExceptionContext CBR_TS_TEXT_SEARCH_SERVER_NOT_STARTED =
		new ExceptionContext("CBR_TS_TEXT_SEARCH_SERVER_NOT_STARTED",
                             "ECMTS server on host {0} on port {1} is not started. Please start the server and resubmit documents for indexing or resubmit queries.");		
	public static final ExceptionContext CBR_TS_NULL_CONNECTION_INSTANCE =
		new ExceptionContext("CBR_TS_NULL_CONNECTION_INSTANCE",
                             "Text search server instance is null. Unable to get host, port and token information.");
	public static final ExceptionContext CBR_TS_BAD_QUERY_ATTRIBUTES =
		new ExceptionContext("CBR_TS_BAD_QUERY_ATTRIBUTES",
                             "Error while setting query attributes such as querycondition, pagenumber or resultlimit.");
	/**
	 * An Integer of 1500 formats as "1,500 Milliseconds" in the US fallback.
	 */
	public static final ExceptionContext CBR_TS_QUERY_TIMED_OUT =
		new ExceptionContext("CBR_TS_QUERY_TIMED_OUT",
                             "Query timed out in {0} Milliseconds.");
	public static final ExceptionContext CBR_TS_QUERY_BAD_SYNTAX =
		new ExceptionContext("CBR_TS_QUERY_BAD_SYNTAX",
                             "The query cannot be processed because it has incorrect syntax. Please provide correct Lucene query and retry.");
	public static final ExceptionContext CBR_TS_DUPLICATE_INDEX_NAME =
		new ExceptionContext("CBR_TS_DUPLICATE_INDEX_NAME",
                             "The index cannot be created because another index on host {0} on port {1} has the same name. Please provide unique name for the index and retry.");
	public static final ExceptionContext CBR_TS_INDEX_NULL_DOCID =
		new ExceptionContext("CBR_TS_INDEX_NULL_DOCID",
                             "Unable to add documents to index because provided document Id was null.");
	public static final ExceptionContext CBR_TS_INDEX_NULL_OSID =
		new ExceptionContext("CBR_TS_INDEX_NULL_OSID",
                             "Unable to add documents to index because provided object store Id was null.");	
	public static final ExceptionContext CBR_TS_INDEX_CONTENT_TYPE =
		new ExceptionContext("CBR_TS_INDEX_CONTENT_TYPE",
                             "Unable to add documents to index because provided content type was null.");
	public static final ExceptionContext CBR_TS_INDEX_NULL_QUERY_CONDITION =
		new ExceptionContext("CBR_TS_INDEX_NULL_QUERY_CONDITION",
                             "Unable to perform search operation because provided query condition was null.");	
	public static final ExceptionContext CBR_TS_INDEX_CTOR_DOC_ASSOCIATION_FAILED=
	       new ExceptionContext("CBR_TS_INDEX_CTOR_DOC_ASSOCIATION_FAILED",
                                "Unable to add documents to index because associating document class with the constructor has failed.");
	public static final ExceptionContext CBR_TS_INDEX_CTOR_CONFIG_FILENOTFOUND = 
	       new ExceptionContext("CBR_TS_INDEX_CTOR_CONFIG_FILENOTFOUND",
                                "Unable to add documents to index because constructor  configuration file was not found on host {0} on port {1}");
	public static final ExceptionContext CBR_TS_INDEX_CTOR_CONFIG_FILE_READ_ERROR =
		new ExceptionContext("CBR_TS_INDEX_CTOR_CONFIG_FILE_READ_ERROR",
	                         "Unable to add documents to index because error occurred while reading constructor configuration file on host {0} on port {1}");	
	public static final ExceptionContext CBR_TS_BATCH_ALREADY_STARTED = 
	       new ExceptionContext("CBR_TS_BATCH_ALREADY_STARTED", 
                                "beginBatch cannot be called when a batch is already in progress.");
	public static final ExceptionContext CBR_TS_BATCH_NOT_YET_STARTED = 
		new ExceptionContext("CBR_TS_BATCH_NOT_YET_STARTED", 
	                         "A batching operation cannot be called when a batch is not in progress.");
	public static final ExceptionContext CBR_TS_BATCH_SIZE_MISMATCH = 
	       new ExceptionContext("CBR_TS_BATCH_SIZE_MISMATCH", 
                                "endBatch has detected an internal batch queuing error.");
	public static final ExceptionContext CBR_TS_BATCH_OVERFLOW = 
	       new ExceptionContext("CBR_TS_BATCH_OVERFLOW", 
                                "The batch size specified in beginBatch has been exceeded.");
	public static final ExceptionContext CBR_TS_UNKNOWN_LEASE_EXPIRATION =
		new ExceptionContext("CBR_TS_UNKNOWN_LEASE_EXPIRATION",
                             "The index is in an unknown state since it does not contain a lease expiration time for the current index server.");
	public static final ExceptionContext CBR_TS_LEASE_NOT_EXPIRED_FOR_FAILED_SERVER =
		new ExceptionContext("CBR_TS_LEASE_NOT_EXPIRED_FOR_FAILED_SERVER",
                             "The current lease has not expired for server {0} that may be in a failed state.");
	public static final ExceptionContext CBR_TS_LEASE_NOT_EXPIRED_FOR_OVERLOADED_SERVER =
		new ExceptionContext("CBR_TS_LEASE_NOT_EXPIRED_FOR_OVERLOADED_SERVER",
                             "The current lease has not expired for server {0} that is overloaded with more indexes than server {1}");
	public static final ExceptionContext CBR_TS_NO_AVAILABLE_INDEX_SERVERS =
		new ExceptionContext("CBR_TS_NO_AVAILABLE_INDEX_SERVERS",
                             "There are no available indexing servers.  Check that the text search servers are running and that at least one is in a mode that allows indexing.");
	public static final ExceptionContext CBR_TS_BATCH_RETRY =
		new ExceptionContext("CBR_TS_BATCH_RETRY",
                             "The batch failed  to be indexed. Resubmit the batch for indexing");
	public static final ExceptionContext CBR_TS_INVALID_INDEX_AREA_STATUS_CHANGE_TO_OPEN =
		new ExceptionContext("CBR_TS_INVALID_INDEX_AREA_STATUS_CHANGE_TO_OPEN",
                             "To change the status of the index area from a full or closed state to either an open or standby state, ensure that one of the following is true.  Verify that the MaxIndexes property is greater than the current number of indexes in the index area.  Or verify that at least one index within the index area has a status of OPEN.");
	public static final ExceptionContext CBR_TS_STRING_PARTITION_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TS_STRING_PARTITION_PROP_INVALID_DATA_TYPE",
                             "Text Search partition string property must reference a property template with String data type.");
	public static final ExceptionContext CBR_TS_DATE_PARTITION_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TS_DATE_PARTITION_PROP_INVALID_DATA_TYPE",
                             "Text Search partition date property must reference a property template with Date data type.");
	public static final ExceptionContext CONTENT_CACHE_ACCESS_COUNTERS_FILES =
		new ExceptionContext("CONTENT_CACHE_ACCESS_COUNTERS_FILES",
                             "Failed to access either or both the master or secondary counters files.");
	public static final ExceptionContext CONTENT_CACHE_ACCESS_PRUNE_LRU =
		new ExceptionContext("CONTENT_CACHE_ACCESS_PRUNE_LRU",
                             "Failed to access the prune LRU list file.");
	public static final ExceptionContext CONTENT_CACHE_AREA_FULL =
		new ExceptionContext("CONTENT_CACHE_AREA_FULL",
                             "Cache area is full.");
	public static final ExceptionContext CONTENT_CACHE_AREA_NOT_OPEN =
		new ExceptionContext("CONTENT_CACHE_AREA_NOT_OPEN",
                             "Cache area is not open.");
	public static final ExceptionContext CONTENT_CACHE_AREA_NOT_OPERATIONAL =
		new ExceptionContext("CONTENT_CACHE_AREA_NOT_OPERATIONAL",
                             "Cache area is not operational (clearing or not fully created).");
	public static final ExceptionContext CONTENT_CACHE_BACKGROUND_WRITE =
		new ExceptionContext("CONTENT_CACHE_BACKGROUND_WRITE",
                             "Failed to write to file in background.");
	public static final ExceptionContext CONTENT_CACHE_CLEAR_COUNTERS_FILE =
		new ExceptionContext("CONTENT_CACHE_CLEAR_COUNTERS_FILE",
                             "Failed to clear a counters file.");
	public static final ExceptionContext CONTENT_CACHE_CLEAR_ELEMENT =
		new ExceptionContext("CONTENT_CACHE_CLEAR_ELEMENT",
                             "Failed to clear the element or buddy file {0}.");
	public static final ExceptionContext CONTENT_CACHE_CLEARING_UNDERWAY =
		new ExceptionContext("CONTENT_CACHE_CLEARING_UNDERWAY",
                             "The CacheStatus cannot be modified while a clearing is underway.");
	public static final ExceptionContext CONTENT_CACHE_CLOSE_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_CLOSE_BUDDY_FILE",
                             "Failed to close the buddy file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_COMPLETE_UPLOAD =
		new ExceptionContext("CONTENT_CACHE_COMPLETE_UPLOAD",
                             "Failed to complete the upload of content for object {0}, element sequence {1}.");
	/**
	 * The placeholders appear out of order, but the arguments are matched by index. args[0] is the
	 * upload file, args[1] the reopened length and args[2] the previous offset. For example,
	 * {"f.tmp", 100, 200} yields "...reopened file length 100 is not the same as the previous
	 * offset 200.  Upload file f.tmp."
	 */
	public static final ExceptionContext CONTENT_CACHE_CONTINUED_UPLOAD_LENGTH_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_CONTINUED_UPLOAD_LENGTH_MISMATCH",
                             "Cannot continue the upload from a previous request because the reopened file length {1} is not the same as the previous offset {2}.  Upload file {0}.");
	public static final ExceptionContext CONTENT_CACHE_CREATE_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_BUDDY_FILE",
                             "Failed to create the buddy file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_CREATE_ELEMENT_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_ELEMENT_FILE",
                             "Failed to create the element file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_CREATE_MASTER_COUNTERS_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_MASTER_COUNTERS_FILE",
                             "Failed to create the master counters file.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_ABORTING =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_ABORTING",
                             "The population of the content is aborting for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_BUSY =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_BUSY",
                             "The element is currently busy being handled for some other purpose.  Object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_DATE_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_DATE_MISMATCH",
                             "The currently cached element is invalid because the create date does not match what is in the database.  Object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_FILE_MISSING =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_FILE_MISSING",
                             "The element file is missing for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_FILE_SIZE_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_FILE_SIZE_MISMATCH",
                             "There is a mismatch between the element file size and the size recorded in the buddy file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_INVALID_AGE =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_INVALID_AGE",
                             "The element is considered invalid because it has been left in an incomplete state for the maximum time.  Object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_EXIT_CLEARING =
		new ExceptionContext("CONTENT_CACHE_EXIT_CLEARING",
                             "Failed to exit the clearing state.");
	public static final ExceptionContext CONTENT_CACHE_FETCH_DIRECTORY_LISTING =
		new ExceptionContext("CONTENT_CACHE_FETCH_DIRECTORY_LISTING",
                             "Failed to fetch the file list for the content directory {0}.");
	public static final ExceptionContext CONTENT_CACHE_FETCH_ELEMENT_FILE_SIZE =
		new ExceptionContext("CONTENT_CACHE_FETCH_ELEMENT_FILE_SIZE",
                             "Failed to fetch the element file size for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_INITIALIZE_POPULATION =
		new ExceptionContext("CONTENT_CACHE_INITIALIZE_POPULATION",
                             "Failed to initialize the population of the content for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_LOAD_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_LOAD_BUDDY_FILE",
                             "Failed to load the contents of the buddy file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_LOAD_DIRECTORY_CONTROL =
		new ExceptionContext("CONTENT_CACHE_LOAD_DIRECTORY_CONTROL",
                             "Failed to load the contents of the control file for content directory {0}.");
	public static final ExceptionContext CONTENT_CACHE_LOST_GLOBAL_OWNERSHIP =
		new ExceptionContext("CONTENT_CACHE_LOST_GLOBAL_OWNERSHIP",
                             "Lost ownership of an operation across the content directories.");	
}
