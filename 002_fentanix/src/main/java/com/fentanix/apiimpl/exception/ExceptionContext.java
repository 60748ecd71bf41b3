/*
 * Holds a fixed catalogue of message templates and turns them into text for a chosen locale; each
 * template pairs a lookup key with a default English java.text.MessageFormat pattern. Each
 * constant is built in a static field initializer through the private constructor, which also
 * records it in a static key-to-instance map. getExceptionContext reads that map, and readResolve
 * uses it so that a deserialized copy becomes the registered constant again. Both toString
 * overloads go through toStringHelper. It looks the key up in the res/ExceptionContext resource
 * bundle and uses the English pattern with Locale.US when the bundle or the key is missing; a
 * formatting failure is logged and returns the unformatted English pattern instead of throwing.
 * Static fields are initialized in source order, so the registry map must stay declared above the
 * first constant.
 */
package com.fentanix.apiimpl.exception;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * The raw-types warning is suppressed because the registry is declared as a raw Map and HashMap,
 * and getExceptionContext casts its result back to ExceptionContext.
 */
@SuppressWarnings("rawtypes")
public class ExceptionContext implements Serializable 
{
	/**
	 * The constructor is private, so instances come only from this class's static field
	 * initializers and from deserialization, which readResolve maps back to a registered constant.
	 * Key and pattern are assigned before registration, so an entry in the map always points at an
	 * instance whose fields are already set.
	 */
	private ExceptionContext(String Key, String EnglishString) 
	{
        mKey = Key;
        // The English pattern serves two fallbacks in toStringHelper: it is the pattern used when
        // the bundle lacks the key, and it is the returned text when formatting fails.
        mEnglishString = EnglishString;
		// HashMap.put replaces an earlier entry with the same key, so if two constants shared a
		// key, both getExceptionContext and readResolve would return the one declared later. This
		// runs during class initialization; a constant placed above the map's declaration would
		// find the map still null, and class loading would fail with ExceptionInInitializerError.
		mapNameToExceptionContextInstance.put(Key, this);
	}

	/**
	 * The same string is both the resource-bundle key and the registry key, so
	 * getExceptionContext(c.getKey()) returns c for every constant whose key is not reused by a
	 * later one.
	 */
	public String getKey() 
	{
        return mKey;
	}

	/**
	 * The pattern comes back with its MessageFormat syntax intact: placeholders such as {0} are
	 * not filled, and doubled apostrophes are not collapsed, so "couldn''t" keeps both quote
	 * marks.
	 */
	public String getDefaultEnglishString() 
	{
        return mEnglishString;
	}

    /**
     * This overload formats for the locale captured when the class was initialized, not the
     * current default. A later Locale.setDefault call therefore changes neither the bundle variant
     * read here nor how numbers and dates in args are printed.
     */
    public String toString(Object[] args)
    {
        // Delegates with the class-wide bundle base name, so both public overloads share the same
        // lookup, fallback and error handling.
        return toStringHelper(RES_BASE_NAME, stDefaultLocale, args);
    }

    /**
     * The locale selects both the bundle variant and how numeric and date arguments are printed.
     * It must not be null: getBundle throws NullPointerException for a null locale, and
     * toStringHelper does not catch that exception.
     */
    public String toString(Locale le, Object[] args)
    {
        return toStringHelper(RES_BASE_NAME, le, args);
    }

	/**
	 * The method is synchronized on this constant, so concurrent calls for the same constant run
	 * one at a time while different constants format in parallel. It works in two stages: choose a
	 * pattern and locale, then format. Each stage falls back to mEnglishString, so a missing
	 * bundle, a missing key, a malformed pattern or mismatched arguments all yield text rather
	 * than an exception.
	 */
	private synchronized String toStringHelper(String BaseName, Locale le,
			Object[] args) 
	{
        // After the first try/catch this holds either the bundle's text for mKey or
        // mEnglishString; the catch assigns it on the only handled path, so it is always set
        // before formatting.
        String srcString;
        try
        {
            // getBundle searches the requested locale's variants, for fr_CA first
            // res/ExceptionContext_fr_CA and then res/ExceptionContext_fr. It then falls back to
            // the default locale's variants and finally to the base bundle, and it throws
            // MissingResourceException if none of these exists.
            ResourceBundle rb = ResourceBundle.getBundle(BaseName, le);
            // getString also searches the parent bundles in that chain. If none of them holds mKey
            // it throws MissingResourceException, which is handled exactly like a missing bundle.
            srcString = rb.getString(mKey);
		} 
        catch (MissingResourceException ex)
		{
			// Only MissingResourceException leads here; any other exception raised during the
			// lookup leaves the method unhandled.
			srcString = mEnglishString;
            // Switching to Locale.US keeps argument formatting in step with the English text. With
            // Integer 1234567 as an argument the result reads 1,234,567, whereas a German caller
            // keeping its own locale would get 1.234.567 inside an English sentence.
            le = Locale.US;
		}

        String ret;
        try
 		{
            // The constructor parses srcString and throws IllegalArgumentException for a malformed
            // pattern, such as an unmatched brace or an unknown format type; the catch below turns
            // that into the English fallback. Single quotes are escapes: '' yields one apostrophe,
            // while a lone quote makes the following text literal, placeholders included.
            MessageFormat form = new MessageFormat(srcString, le);
			// Placeholders with no matching argument are printed as written: args {"Size", 1}
			// against "Property {0} must have a value between {1} and {2}" give "Property Size
			// must have a value between 1 and {2}". A null args array leaves every placeholder
			// unfilled, a null element prints as null, and extra elements are ignored. An argument
			// that clashes with a typed placeholder such as {0,number} throws
			// IllegalArgumentException.
			ret = form.format(args);
		}
        catch (Exception ex) 
		{
			// The fallback is the raw English pattern, not a formatted one, so the caller sees
			// placeholders and doubled apostrophes as written. A localized pattern that failed to
			// format is replaced by English text.
			ret = mEnglishString;

			// Ensure that we log the error properly for debugging.
            try
            {
                // The log records srcString, which may be the localized pattern that failed rather
                // than the English one. The enclosing try keeps a failure inside logging from
                // replacing the fallback already chosen for ret with an exception.
                stLogger.error("Failed formating resource string: " +
                               srcString, ex);
			}
            catch (Exception exx)
			{
				// Not much else we can do about it now.
			}
		}

        // ret is assigned on both paths above; MessageFormat.format never returns null, so the
        // result is non-null whenever mEnglishString is non-null.
        return ret;
	}

	/**
	 * The field is not final because readObject assigns it while deserializing. For the constants
	 * it is set once by the constructor and serves as both the bundle key and the registry key.
	 */
	protected String mKey;

	/**
	 * This is the second of the two values that writeObject writes and readObject reads back.
	 * readResolve then discards it in favour of the registered constant's pattern.
	 */
	protected String mEnglishString;

	/**
	 * This is the base name passed to ResourceBundle.getBundle; locale suffixes are appended to
	 * it, giving bundle names such as res/ExceptionContext_de.
	 */
	private static final String RES_BASE_NAME = "res/ExceptionContext";

	/**
	 * The logger is used only on the formatting-failure path of toStringHelper. It is created
	 * during class initialization, ahead of the constants, although no constructor call needs it.
	 */
	private static final BaseLogger stLogger =
            BaseLogger.getBaseLogger(ExceptionContext.class, SubSystem.API);

	/**
	 * Maps each key to its instance and is filled by the constructor while the static initializers
	 * run; its declaration must precede the first constant. Writes happen only during class
	 * initialization, and completing that initialization happens-before any other thread uses the
	 * class, so the unsynchronized reads in getExceptionContext see every entry.
	 */
	private static Map mapNameToExceptionContextInstance = new HashMap();

    /**
     * Read once during class initialization; only toString(Object[]) uses it, so this value fixes
     * the default formatting locale for the life of the class.
     */
    public static final Locale stDefaultLocale = Locale.getDefault();

	
	// NOTE: Adding here record of default EnglishString.
	
	public static final ExceptionContext API_CONNECTION_PARAMETER_NOT_SUPPORTED_FOR_URI =
            new ExceptionContext("API_CONNECTION_PARAMETER_NOT_SUPPORTED_FOR_URI",
                                 "Parameter not supported for {0}.");
	/**
	 * With no placeholders, formatting returns this text unchanged and ignores any arguments
	 * passed.
	 */
	public static final ExceptionContext API_DISALLOW_INITIAL_VER_TO_CANCEL_CHECKOUT = 
		new ExceptionContext("API_DISALLOW_INITIAL_VER_TO_CANCEL_CHECKOUT",
                             "Cannot perform CancelCheckout on the initial version."); 
	/**
	 * {0} takes the expected types and {1} the actual one. An array passed as a single element
	 * prints through its toString form, not as its elements, so a list of types reads sensibly
	 * only when it arrives already joined into one String.
	 */
	public static final ExceptionContext API_INVALID_CONFIGURATION_PARAMETER_VALUE_TYPE = 
		new ExceptionContext("API_INVALID_CONFIGURATION_PARAMETER_VALUE_TYPE",
                             "Invalid type of value. Expected type is one of: {0}. Actual type was {1}."); 
	/**
	 * {0} names the setting and {1} holds the string that failed to parse. A period follows {1},
	 * so a value that itself ends in a period shows two in a row.
	 */
	public static final ExceptionContext API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE =
            new ExceptionContext("API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE",
			                     "Unable to parse string value for {0}: {1}.");
	/**
	 * Takes no arguments; toString(null) and toString(new Object[0]) give the same text.
	 */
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
	 * {0} is the property and {1} the class. The doubled apostrophe in property''s renders as one,
	 * so args {"A", "B"} produce "...because class B does not define the property's
	 * settability...".
	 */
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF =
		new ExceptionContext("CBR_VERITY_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF",
                             "Property {0} cannot be used as partitioning property because class {1} does not define the property''s settability to SETTABLE_ONLY_ON_CREATE.");
	/**
	 * No placeholders; the pattern has no single quotes, so the text comes back character for
	 * character.
	 */
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROPTEMPLATE_SYMBOLIC_NAME =
			new ExceptionContext("CBR_VERITY_PARTITIONING_PROPTEMPLATE_SYMBOLIC_NAME",
	                             "Property Template is assigned as CBR partitioning property in object store, so changing symbolic name value is not allowed.");
	/**
	 * The key keeps its spelling as written, and the bundle lookup uses exactly that key, so any
	 * translation must be stored under the same spelling.
	 */
	public static final ExceptionContext CBR_VERITY_PARTITIONING_PROPTEMPLATE_SEATTABILITY =
			new ExceptionContext("CBR_VERITY_PARTITIONING_PROPTEMPLATE_SEATTABILITY",
	                             "Property Template is assigned as CBR partitioning property in object store, so settability value must be SETTABLE_ONLY_ON_CREATE.");
	/**
	 * {0} takes the property definition; only one argument slot exists, so any second element in
	 * args is ignored.
	 */
	public static final ExceptionContext CBR_VERITY_PARTITIONING_CLASSDEFINITION_SEATTABILITY =
			new ExceptionContext("CBR_VERITY_PARTITIONING_CLASSDEFINITION_SEATTABILITY",
	                             "CRB is enabled and Property Definition {0} is assigned as partitioning property in object store, so settability value must be SETTABLE_ONLY_ON_CREATE.");
	/**
	 * No placeholders; formatting leaves the sentence as stored.
	 */
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_DATA_TYPE",
                             "Text Search partitioning property value must reference a property template with either a Date or String data type.");
	/**
	 * Two keys carry near-identical text for Date and for String properties; each registers
	 * separately, so translations for them can differ.
	 */
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_DATE_PROPS =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_DATE_PROPS",
                             "Only a single Text Search partitioning property value of a Date data type is allowed in this object store.");	
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_STRING_PROPS =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_MULTIPLE_STRING_PROPS",
                             "Only a single Text Search partitioning property value of a String data type is allowed in this object store.");	
	/**
	 * The English pattern is the same as the one under the similarly named key above, but the key
	 * differs, so both register without one replacing the other in the map.
	 */
	public static final ExceptionContext CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF =
		new ExceptionContext("CBR_TEXTSEARCH_PARTITIONING_PROP_INVALID_SETTABILITY_PROPDEF",
                             "Property {0} cannot be used as partitioning property because class {1} does not define the property''s settability to SETTABLE_ONLY_ON_CREATE.");
	/**
	 * {1} is a port. An Integer such as 8191 prints as 8,191 because an untyped placeholder uses
	 * the locale's grouping NumberFormat, while the String "8191" prints unchanged.
	 */
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORINDEXING =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORINDEXING",
                             "Text search index was not found on the host {0} on port {1} during indexing.");
	/**
	 * Same host-and-port argument shape as the indexing variant, so the same args array fits
	 * either constant.
	 */
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORQUERY =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORQUERY",
                             "Text search index was not found on the host {0} on port {1} while executing query.");
	public static final ExceptionContext CBR_TS_INDEX_NOT_FOUND_FORDELETING =
		new ExceptionContext("CBR_TS_INDEX_NOT_FOUND_FORDELETING",
                             "\"Unable to delete Text search index because text search index was not found on the host {0} on port {1}.");
	/**
	 * {0} host and {1} port; a Long port prints like an Integer, with a grouping separator once it
	 * reaches 1,000.
	 */
	public static final ExceptionContext CBR_TS_TEXT_SEARCH_SERVER_NOT_STARTED =
		new ExceptionContext("CBR_TS_TEXT_SEARCH_SERVER_NOT_STARTED",
                             "ECMTS server on host {0} on port {1} is not started. Please start the server and resubmit documents for indexing or resubmit queries.");		
	/**
	 * No placeholders, so the host, port and token values that are unavailable cannot be added to
	 * this message through args.
	 */
	public static final ExceptionContext CBR_TS_NULL_CONNECTION_INSTANCE =
		new ExceptionContext("CBR_TS_NULL_CONNECTION_INSTANCE",
                             "Text search server instance is null. Unable to get host, port and token information.");
	public static final ExceptionContext CBR_TS_BAD_QUERY_ATTRIBUTES =
		new ExceptionContext("CBR_TS_BAD_QUERY_ATTRIBUTES",
                             "Error while setting query attributes such as querycondition, pagenumber or resultlimit.");
	/**
	 * With Long 30000 as {0} under Locale.US the text reads "Query timed out in 30,000
	 * Milliseconds."
	 */
	public static final ExceptionContext CBR_TS_QUERY_TIMED_OUT =
		new ExceptionContext("CBR_TS_QUERY_TIMED_OUT",
                             "Query timed out in {0} Milliseconds.");
	public static final ExceptionContext CBR_TS_QUERY_BAD_SYNTAX =
		new ExceptionContext("CBR_TS_QUERY_BAD_SYNTAX",
                             "The query cannot be processed because it has incorrect syntax. Please provide correct Lucene query and retry.");
	/**
	 * Two arguments, host then port, as in the other index messages; an unfilled {1} shows
	 * literally as {1}.
	 */
	public static final ExceptionContext CBR_TS_DUPLICATE_INDEX_NAME =
		new ExceptionContext("CBR_TS_DUPLICATE_INDEX_NAME",
                             "The index cannot be created because another index on host {0} on port {1} has the same name. Please provide unique name for the index and retry.");
	/**
	 * No placeholders; the id that was null cannot be shown, and any argument passed is ignored.
	 */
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
	/**
	 * {0} host and {1} port; the pattern has no closing period, and MessageFormat adds none.
	 */
	public static final ExceptionContext CBR_TS_INDEX_CTOR_CONFIG_FILENOTFOUND = 
	       new ExceptionContext("CBR_TS_INDEX_CTOR_CONFIG_FILENOTFOUND",
                                "Unable to add documents to index because constructor  configuration file was not found on host {0} on port {1}");
	/**
	 * Same two-argument layout as the file-not-found variant, so one args array serves both.
	 */
	public static final ExceptionContext CBR_TS_INDEX_CTOR_CONFIG_FILE_READ_ERROR =
		new ExceptionContext("CBR_TS_INDEX_CTOR_CONFIG_FILE_READ_ERROR",
	                         "Unable to add documents to index because error occurred while reading constructor configuration file on host {0} on port {1}");	
	/**
	 * The method name in the text is plain literal text, not a placeholder.
	 */
	public static final ExceptionContext CBR_TS_BATCH_ALREADY_STARTED = 
	       new ExceptionContext("CBR_TS_BATCH_ALREADY_STARTED", 
                                "beginBatch cannot be called when a batch is already in progress.");
	public static final ExceptionContext CBR_TS_BATCH_NOT_YET_STARTED = 
		new ExceptionContext("CBR_TS_BATCH_NOT_YET_STARTED", 
	                         "A batching operation cannot be called when a batch is not in progress.");
	public static final ExceptionContext CBR_TS_BATCH_SIZE_MISMATCH = 
	       new ExceptionContext("CBR_TS_BATCH_SIZE_MISMATCH", 
                                "endBatch has detected an internal batch queuing error.");
	/**
	 * No argument carries the batch size, so the limit that was exceeded does not appear in the
	 * message.
	 */
	public static final ExceptionContext CBR_TS_BATCH_OVERFLOW = 
	       new ExceptionContext("CBR_TS_BATCH_OVERFLOW", 
                                "The batch size specified in beginBatch has been exceeded.");
	public static final ExceptionContext CBR_TS_UNKNOWN_LEASE_EXPIRATION =
		new ExceptionContext("CBR_TS_UNKNOWN_LEASE_EXPIRATION",
                             "The index is in an unknown state since it does not contain a lease expiration time for the current index server.");
	/**
	 * One argument for the server; a null element prints as the word null.
	 */
	public static final ExceptionContext CBR_TS_LEASE_NOT_EXPIRED_FOR_FAILED_SERVER =
		new ExceptionContext("CBR_TS_LEASE_NOT_EXPIRED_FOR_FAILED_SERVER",
                             "The current lease has not expired for server {0} that may be in a failed state.");
	/**
	 * {0} is the overloaded server and {1} the server it is compared with; the order of args
	 * decides which name lands where.
	 */
	public static final ExceptionContext CBR_TS_LEASE_NOT_EXPIRED_FOR_OVERLOADED_SERVER =
		new ExceptionContext("CBR_TS_LEASE_NOT_EXPIRED_FOR_OVERLOADED_SERVER",
                             "The current lease has not expired for server {0} that is overloaded with more indexes than server {1}");
	/**
	 * Literal text is copied exactly, including the two spaces after the first sentence.
	 */
	public static final ExceptionContext CBR_TS_NO_AVAILABLE_INDEX_SERVERS =
		new ExceptionContext("CBR_TS_NO_AVAILABLE_INDEX_SERVERS",
                             "There are no available indexing servers.  Check that the text search servers are running and that at least one is in a mode that allows indexing.");
	public static final ExceptionContext CBR_TS_BATCH_RETRY =
		new ExceptionContext("CBR_TS_BATCH_RETRY",
                             "The batch failed  to be indexed. Resubmit the batch for indexing");
	/**
	 * The long text has no placeholders, so the current and maximum index counts are not inserted.
	 */
	public static final ExceptionContext CBR_TS_INVALID_INDEX_AREA_STATUS_CHANGE_TO_OPEN =
		new ExceptionContext("CBR_TS_INVALID_INDEX_AREA_STATUS_CHANGE_TO_OPEN",
                             "To change the status of the index area from a full or closed state to either an open or standby state, ensure that one of the following is true.  Verify that the MaxIndexes property is greater than the current number of indexes in the index area.  Or verify that at least one index within the index area has a status of OPEN.");
	public static final ExceptionContext CBR_TS_STRING_PARTITION_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TS_STRING_PARTITION_PROP_INVALID_DATA_TYPE",
                             "Text Search partition string property must reference a property template with String data type.");
	public static final ExceptionContext CBR_TS_DATE_PARTITION_PROP_INVALID_DATA_TYPE =
		new ExceptionContext("CBR_TS_DATE_PARTITION_PROP_INVALID_DATA_TYPE",
                             "Text Search partition date property must reference a property template with Date data type.");
	/**
	 * No placeholders; the message does not say which of the two counters files failed.
	 */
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
	/**
	 * {0} is the file; only quotes and braces are special in MessageFormat, so slashes and
	 * backslashes in a path print as given.
	 */
	public static final ExceptionContext CONTENT_CACHE_CLEAR_ELEMENT =
		new ExceptionContext("CONTENT_CACHE_CLEAR_ELEMENT",
                             "Failed to clear the element or buddy file {0}.");
	public static final ExceptionContext CONTENT_CACHE_CLEARING_UNDERWAY =
		new ExceptionContext("CONTENT_CACHE_CLEARING_UNDERWAY",
                             "The CacheStatus cannot be modified while a clearing is underway.");
	/**
	 * {0} object and {1} element sequence; an Integer sequence of 1500 prints as 1,500 because the
	 * placeholder is untyped.
	 */
	public static final ExceptionContext CONTENT_CACHE_CLOSE_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_CLOSE_BUDDY_FILE",
                             "Failed to close the buddy file for object {0}, element sequence {1}.");
	/**
	 * Two arguments in the same order as the other per-element cache messages, object first and
	 * sequence second.
	 */
	public static final ExceptionContext CONTENT_CACHE_COMPLETE_UPLOAD =
		new ExceptionContext("CONTENT_CACHE_COMPLETE_UPLOAD",
                             "Failed to complete the upload of content for object {0}, element sequence {1}.");
	/**
	 * Placeholders are numbered by argument index, not by position in the text: {1} and {2} come
	 * first and {0} last, so args are {file, reopenedLength, previousOffset}. A Long length of
	 * 1048576 prints as 1,048,576.
	 */
	public static final ExceptionContext CONTENT_CACHE_CONTINUED_UPLOAD_LENGTH_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_CONTINUED_UPLOAD_LENGTH_MISMATCH",
                             "Cannot continue the upload from a previous request because the reopened file length {1} is not the same as the previous offset {2}.  Upload file {0}.");
	/**
	 * Object id then element sequence; a missing second argument leaves {1} in the text.
	 */
	public static final ExceptionContext CONTENT_CACHE_CREATE_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_BUDDY_FILE",
                             "Failed to create the buddy file for object {0}, element sequence {1}.");
	/**
	 * Same two-argument layout as the buddy-file creation message, so a caller can switch between
	 * them without reordering args.
	 */
	public static final ExceptionContext CONTENT_CACHE_CREATE_ELEMENT_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_ELEMENT_FILE",
                             "Failed to create the element file for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_CREATE_MASTER_COUNTERS_FILE =
		new ExceptionContext("CONTENT_CACHE_CREATE_MASTER_COUNTERS_FILE",
                             "Failed to create the master counters file.");
	/**
	 * Two arguments; extra elements beyond index 1 are ignored.
	 */
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_ABORTING =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_ABORTING",
                             "The population of the content is aborting for object {0}, element sequence {1}.");
	/**
	 * The double space before "Object" is literal text and survives formatting.
	 */
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_BUSY =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_BUSY",
                             "The element is currently busy being handled for some other purpose.  Object {0}, element sequence {1}.");
	/**
	 * Two arguments after a double space; no date values are part of the message.
	 */
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_DATE_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_DATE_MISMATCH",
                             "The currently cached element is invalid because the create date does not match what is in the database.  Object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_FILE_MISSING =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_FILE_MISSING",
                             "The element file is missing for object {0}, element sequence {1}.");
	/**
	 * The sizes being compared are not placeholders; only the object and sequence are inserted.
	 */
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_FILE_SIZE_MISMATCH =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_FILE_SIZE_MISMATCH",
                             "There is a mismatch between the element file size and the size recorded in the buddy file for object {0}, element sequence {1}.");
	/**
	 * The maximum time is not a placeholder, so the limit does not appear in the message.
	 */
	public static final ExceptionContext CONTENT_CACHE_ELEMENT_INVALID_AGE =
		new ExceptionContext("CONTENT_CACHE_ELEMENT_INVALID_AGE",
                             "The element is considered invalid because it has been left in an incomplete state for the maximum time.  Object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_EXIT_CLEARING =
		new ExceptionContext("CONTENT_CACHE_EXIT_CLEARING",
                             "Failed to exit the clearing state.");
	/**
	 * {0} is a directory path, printed as given.
	 */
	public static final ExceptionContext CONTENT_CACHE_FETCH_DIRECTORY_LISTING =
		new ExceptionContext("CONTENT_CACHE_FETCH_DIRECTORY_LISTING",
                             "Failed to fetch the file list for the content directory {0}.");
	/**
	 * {0} object and {1} sequence; an Integer 0 sequence prints as 0.
	 */
	public static final ExceptionContext CONTENT_CACHE_FETCH_ELEMENT_FILE_SIZE =
		new ExceptionContext("CONTENT_CACHE_FETCH_ELEMENT_FILE_SIZE",
                             "Failed to fetch the element file size for object {0}, element sequence {1}.");
	public static final ExceptionContext CONTENT_CACHE_INITIALIZE_POPULATION =
		new ExceptionContext("CONTENT_CACHE_INITIALIZE_POPULATION",
                             "Failed to initialize the population of the content for object {0}, element sequence {1}.");
	/**
	 * Two arguments, object then element sequence.
	 */
	public static final ExceptionContext CONTENT_CACHE_LOAD_BUDDY_FILE =
		new ExceptionContext("CONTENT_CACHE_LOAD_BUDDY_FILE",
                             "Failed to load the contents of the buddy file for object {0}, element sequence {1}.");
	/**
	 * One argument for the directory.
	 */
	public static final ExceptionContext CONTENT_CACHE_LOAD_DIRECTORY_CONTROL =
		new ExceptionContext("CONTENT_CACHE_LOAD_DIRECTORY_CONTROL",
                             "Failed to load the contents of the control file for content directory {0}.");
	/**
	 * No placeholders; the double space in the template string sits at its end.
	 */
	public static final ExceptionContext CONTENT_CACHE_LOST_GLOBAL_OWNERSHIP =
		new ExceptionContext("CONTENT_CACHE_LOST_GLOBAL_OWNERSHIP",
                             "Lost ownership of an operation across the content directories.");	

   /**
    * Invalid Filter Classname.
    * {0} - Classname - String.</br>
    */
   public static final ExceptionContext E_FEXP_INVALID_CLASS_NAME                 = 
      new ExceptionContext( "E_FEXP_INVALID_CLASS_NAME", "Invalid class name \"{0}\"." );
   
   /**
    * Invalid Filter Date Format.
    * {0} - Format string - String.</br>
    */   
   public static final ExceptionContext E_FEXP_INVALID_DATE_FORMAT               = 
      new ExceptionContext( "E_FEXP_INVALID_DATE_FORMAT", "Invalid date format \"{0}\"." );
   
   /**
    * Invalid Filter Like Element.
    */      
   public static final ExceptionContext E_FEXP_INVALID_LIKE_ELEMENT               = 
      new ExceptionContext( "E_FEXP_INVALID_LIKE_ELEMENT", "The LIKE element must have exactly 2 parameters" );
     
   /**
    * Invalid Filter Left Condition.
    */                                                      
   public static final ExceptionContext E_FEXP_LEFT_IN_ELEMENT_BAD                = 
      new ExceptionContext( "E_FEXP_LEFT_IN_ELEMENT_BAD", "The left IN element must be an EngineObject property." );

   /**
    * Invalid Filter Left Condition.
    */      
   public static final ExceptionContext E_FEXP_LEFT_LIKE_ELEMENT_BAD              = 
      new ExceptionContext( "E_FEXP_LEFT_LIKE_ELEMENT_BAD", "The left LIKE element must be a string value." );

   /**
    * Invalid Filter Right Condition.
    */      
   public static final ExceptionContext E_FEXP_RIGHT_IN_ELEMENT_BAD               = 
      new ExceptionContext( "E_FEXP_RIGHT_IN_ELEMENT_BAD", "The right IN element must be a list or enum property." );

   /**
    * Invalid Filter Right Condition.
    */      
   public static final ExceptionContext E_FEXP_RIGHT_LIKE_ELEMENT_BAD             = 
      new ExceptionContext( "E_FEXP_RIGHT_LIKE_ELEMENT_BAD", "The right LIKE element must be a literal string" );
   
   /**
    * Invalid Filter Left Condition.  May not use anything other than "Source".
    * {0} - Alias - String.</br>
    */      
   public static final ExceptionContext E_FEXP_UNEXPECTED_ALIAS                   = 
      new ExceptionContext( "E_FEXP_UNEXPECTED_ALIAS", "Unexpected alias \"{0}\", only \"Source\" is supported." );

   /**
    * Invalid Filter Operator.
    * {0} - Operator Token - String
    */          
   public static final ExceptionContext E_FEXP_UNSUPPORTED_OPERATOR               = 
      new ExceptionContext( "E_FEXP_UNSUPPORTED_OPERATOR", "Unsupported operator {0}." );

   /**
    * Java Reflection Exception - Could not find the field
    * {0} - Field Name - String
    */
   public static final ExceptionContext E_REF_NO_SUCH_FIELD                       = 
      new ExceptionContext( "E_REF_NO_SUCH_FIELD", "Cannot find a Java field, {0}." );
   
   /**
    * Java Reflection Exception - Could not access the field
    * {0} - Field Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_ACCESS_FIELD                 = 
      new ExceptionContext( "E_REF_CANNOT_ACCESS_FIELD", "Cannot access a Java field, {0}." );

   /**
    * Java Reflection Exception - Could not instantiate the class
    * {0} - Class Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_INSTANTIATE                 = 
      new ExceptionContext( "E_REF_CANNOT_INSTANTIATE", "Cannot instantiate a Java class, {0}." );

   /**
    * Java Reflection Exception - Could not find the method
    * {0} - Method Name - String
    */ 
   public static final ExceptionContext E_REF_NO_SUCH_METHOD                      = 
      new ExceptionContext( "E_REF_NO_SUCH_METHOD", "Cannot find a Java method, {0}." );

   /**
    * Java Reflection Exception - Could not access the method
    * {0} - Method Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_ACCESS_METHOD                =
      new ExceptionContext( "E_REF_CANNOT_ACCESS_METHOD", "Cannot access a Java method, {0}." );

   /**
    * {0} - class name.
    */
   public static final ExceptionContext E_REF_CLASS_NOT_FOUND                     =
      new ExceptionContext( "E_REF_CLASS_NOT_FOUND", "A Java class, {0}, couldn''t be found." );


   /**
    * {0} - class name.
    */
   public static final ExceptionContext E_REF_ILLEGAL_ACCESS                      =
      new ExceptionContext( "E_REF_ILLEGAL_ACCESS", "Cannot access a Java class, {0}." );


   /**
    * {0} takes the class name. A Class object prints through toString as "class Foo", while the
    * String "Foo" prints bare.
    */
   public static final ExceptionContext E_REF_LINKAGE_ERROR                       =
      new ExceptionContext( "E_REF_LINKAGE_ERROR", "Cannot load a Java class, {0}." );


    /**
     * {0} is the method; a java.lang.reflect.Method argument prints its full signature through
     * toString.
     */
    public static final ExceptionContext E_REF_METHOD_THREW_EXCEPTION              =
      new ExceptionContext( "E_REF_METHOD_THREW_EXCEPTION", "Invocation of Java method, {0}, threw an exception." );


    /**
     * One argument for the node; passing null prints "The import of node null returned a null
     * value."
     */
    public static final ExceptionContext E_IMPORT_RETURNED_NULL                    =
      new ExceptionContext( "E_IMPORT_RETURNED_NULL", "The import of node {0} returned a null value." );

    /**
     * {0} is the list index and {1} the property; an index of 1000 prints as 1,000 under
     * Locale.US.
     */
    public static final ExceptionContext E_INVALID_LIST_INDEX                      =
      new ExceptionContext( "E_INVALID_LIST_INDEX", "Invalid dependent object list index {0} property {1}." );

    /**
     * Required Property Absent.
     *
     *  {0} - Property Name
     */
       public static final ExceptionContext E_REQUIRED_PROPERTY_ABSENT                =
      new ExceptionContext( "E_REQUIRED_PROPERTY_ABSENT", "Required property {0} is missing." );

    /**
     * Property value out of range.
     *
     *  {0} - Property Name
     *  {1} - Lower bound
     *  {2} - Upper bound
     */
     public static final ExceptionContext E_NOT_IN_RANGE                            = 
        new ExceptionContext("E_NOT_IN_RANGE",
                             "Property {0} must have a value between {1} and {2}");

   /**
    * Name not unique.
    *
    * {0} - name
    */
   public static final ExceptionContext E_NAME_NOT_UNIQUE                         = 
      new ExceptionContext( "E_NAME_NOT_UNIQUE", "Name not unique: {0}." );

   /**
    * Used to identify a object identity object.
    *
    * {0} - Identity object as a string.
    * {1} - Class name.
    */
   public static final ExceptionContext E_OBJECT_IDENTIFICATION                         =
   new ExceptionContext( "E_OBJECT_IDENTIFICATION", "Object identity: {0}.  Class name: {1}." );

    /**
     * Invalid User Exception
     *
     * {0} - User Name
     */
    public static final ExceptionContext E_INVALID_USER                            = 
      new ExceptionContext( "E_INVALID_USER", "Invalid user {0}." );

    /**
     * Invalid Password Exception
     *
     * {0} - User Name
     */
    public static final ExceptionContext E_INVALID_PASSWORD                        =  
       new ExceptionContext( "E_INVALID_PASSWORD", "Invalid password for user {0}." );

   /**
    * {0} - directory structure
    * {1} - bad value
    */
   public static final ExceptionContext E_INVALID_DIRECTORY_STRUCTURE             = 
      new ExceptionContext( "E_INVALID_DIRECTORY_STRUCTURE", "Invalid directory structure: [{0}].  Bad value for: [{1}]." );

   /**
    * {0} - directory
    */
   public static final ExceptionContext E_INVALID_DIRECTORY_LEVELS                = 
      new ExceptionContext( "E_INVALID_DIRECTORY_LEVELS", "Too many directory levels: [{0}]." );

   /**
    * {0} - source from which the provider was to be determined.
    */
   public static final ExceptionContext E_WEBLOGIC_UNABLE_TO_DETERMINE_PROVIDER   = 
      new ExceptionContext( "E_WEBLOGIC_UNABLE_TO_DETERMINE_PROVIDER", "Unable to determine provider from {0}." );

   /**
    * {0} - Prior status of the transaction.
    */
   public static final ExceptionContext E_TRANSACTION_COMMIT_FAILED               = 
      new ExceptionContext( "E_TRANSACTION_COMMIT_FAILED", "An attempt to commit the distributed transaction failed (prior status={0})." );
  
   /**
    * {0} - Prior status of the transaction.
    */
   public static final ExceptionContext E_TRANSACTION_ROLLBACK_FAILED             = 
      new ExceptionContext( "E_TRANSACTION_ROLLBACK_FAILED", "An attempt to rollback the distributed transaction failed (prior status={0})." );
 
   /**
    * The transaction messages in this group take no arguments; anything passed is ignored.
    */
   public static final ExceptionContext E_TRANSACTION_REQUIRED                    = 
      new ExceptionContext( "E_TRANSACTION_REQUIRED", "Specified operation requires an active transaction." );

   /**
    * The semicolon is literal text and needs no escaping in MessageFormat.
    */
   public static final ExceptionContext E_UNFINISHED_DISTRIBUTED_TRANSACTION      = 
      new ExceptionContext( "E_UNFINISHED_DISTRIBUTED_TRANSACTION", "Internal error; an unfinished distributed transaction was rolled back." );

   public static final ExceptionContext E_UNFINISHED_LOCAL_TRANSACTION            = 
      new ExceptionContext( "E_UNFINISHED_LOCAL_TRANSACTION", "Internal error; an unfinished local transaction was rolled back." );

   /**
    * No placeholders; the limit of one is literal text, not an argument.
    */
   public static final ExceptionContext E_ONE_LOCAL_TRANSACTION_ALLOWED           = 
      new ExceptionContext( "E_ONE_LOCAL_TRANSACTION_ALLOWED", "Only one local transaction is allowed." );

   /**
    * This exception message is used to indicate an internal error. It is used by developers to indicate an expectation
    * that the transaction is active.
    */
   public static final ExceptionContext E_EXPECTED_ACTIVE_TRANSACTION             = 
      new ExceptionContext( "E_EXPECTED_ACTIVE_TRANSACTION", "The current transaction is not active." );

   /**
    * {0} - Transaction state as reported by the transaction manager.
    */
   public static final ExceptionContext E_EXPECTED_ACTIVE_TRANSACTION_STATE       = 
      new ExceptionContext( "E_EXPECTED_ACTIVE_TRANSACTION_STATE", "The current transaction state is {0} and it was expected to be active" );

   /**
    * The called method is only valid for local transactions.
    */
   public static final ExceptionContext E_ONLY_VALID_WITH_LOCAL_TRANSACTION       = 
      new ExceptionContext( "E_ONLY_VALID_WITH_LOCAL_TRANSACTION", "The current method is only valid for local transactions" );

   /**
    * A domain object was requested from an object store.
    */
   public static final ExceptionContext E_WRONG_TYPE_OBJECT                       = 
      new ExceptionContext( "E_WRONG_TYPE_OBJECT", "Can''t retrieve a domain object from an object store" );

   /**
    * Attempt to modify the security of a proxied object.
    */
   public static final ExceptionContext E_UPDATE_SECURITY_OF_PROXIED_OBJECT       = 
      new ExceptionContext( "E_UPDATE_SECURITY_OF_PROXIED_OBJECT", "Attempt to modify security of proxied object." );

   /**
    * {0} - Parameter name.
    */
   public static final ExceptionContext E_MISSING_REQUIRED_PARAMETER              = 
      new ExceptionContext( "E_MISSING_REQUIRED_PARAMETER", "A required parameter, {0}, is either missing or empty/null." );

   /**
    * MODIFY OBJECTS permission on the object store not granted.
    */
   public static final ExceptionContext E_MODIFY_OBJECTS_DENIED                   = 
      new ExceptionContext( "E_MODIFY_OBJECTS_DENIED", "Not granted MODIFY OBJECTS permission on the object store." );

   /**
    * Marking access denied.
    */
   public static final ExceptionContext E_MARKING_ACCESS_DENIED                   = 
      new ExceptionContext( "E_MARKING_ACCESS_DENIED", "Marking access denied." );


   /**
    * Identifies a property.
    * {0} - Property name.</br>
    */
   public static final ExceptionContext E_PROPERTY_NAME                           = 
      new ExceptionContext( "E_PROPERTY_NAME", "Property {0}." );

    /**
     * Storage policy not found
     * {0} - Storage policy id
     */
    public static final ExceptionContext E_STORAGE_POLICY_NOT_FOUND               = 
       new ExceptionContext( "E_STORAGE_POLICY_NOT_FOUND", "StoragePolicy {0} not found." );

    /**
     * Table definition not found
     * {0} - Table definition id
     */
    public static final ExceptionContext E_TABLE_DEFINITION_NOT_FOUND             = 
       new ExceptionContext( "E_TABLE_DEFINITION_NOT_FOUND", "TableDefinition {0} not found." );

   /**
    * An object identified by an obectStoreId could not be found.
    * {0} - objectStoreId.</br>
    */   
   public static final ExceptionContext E_OBJECT_STORE_NOT_FOUND                  = 
      new ExceptionContext( "E_OBJECT_STORE_NOT_FOUND", "Object store {0} not found." );

   /**
    * A non-repository object identified by an objectId could not be found.
    * {0} - objectId.</br>
    */   
   public static final ExceptionContext E_NONREPOSITORY_OBJECT_NOT_FOUND          = 
      new ExceptionContext( "E_NONREPOSITORY_OBJECT_NOT_FOUND", "Non-repository object {0} not found." );

   /**
    * A object identified by a classId and an objectId could not be found.
    * {0} - classId.</br>
    * {1} - objectId.</br>
    */   
   public static final ExceptionContext E_GENERIC_INSTANCE_NOT_FOUND              = 
      new ExceptionContext( "E_GENERIC_INSTANCE_NOT_FOUND", "Object {0}, {1} (ClassId, ObjectId) not found." );

   /**
    * A Principal could not be found.
    * {0} - name.</br>
    */   
   public static final ExceptionContext E_PRINCIPAL_NOT_FOUND                     = 
      new ExceptionContext( "E_PRINCIPAL_NOT_FOUND", "Principal {0} not found." );
 
   /**
    * A Principal referenced by a property could not be found.
    * {0} - property name.</br>
    * {1} - principal.</br>
    */   
   public static final ExceptionContext E_PRINCIPAL_NOT_FOUND_FOR_PROPERTY        = 
      new ExceptionContext( "E_PRINCIPAL_NOT_FOUND_FOR_PROPERTY", "propertyName={0}, referenced principal={1}" );

   /**
    * The name of the server instance cannot be determined; the property CEMPServerInstanceName
    * has to be set.
    */
   public static final ExceptionContext E_SERVER_INSTANCE_NOT_DETERMINED         = 
      new ExceptionContext( "E_SERVER_INSTANCE_NOT_DETERMINED", "The server instance name cannot be determined.  Set the property CEMPServerInstanceName and restart the application server." );


   /**
    * A property definition could not be retrieved.
    * {0} - property definition index.</br>
    */
   public static final ExceptionContext E_PROPERTY_DEFINITION_NOT_FOUND           = 
      new ExceptionContext( "E_PROPERTY_DEFINITION_NOT_FOUND", "Can''t retrieve property definition for index {0}." );

   /**
    * SQL Statement for debugging purposes.
    * {0} - SQL Statement.
    */
   public static final ExceptionContext E_SQL_STMT_USED                           = 
      new ExceptionContext( "E_SQL_STMT_USED", "SQL: {0}." );

   /**
    * An object referenced by an object valued property does not exist.
    * {0} - propertyName.
    * {1} - referenced objectId.
    * {2} - referenced className.
    * {3} - referenced classId.
    */
   public static final ExceptionContext E_OVP_INSTANCE_NOT_FOUND         = 
      new ExceptionContext( "E_OVP_INSTANCE_NOT_FOUND", "propertyName={0}, referenced objectId={1}, referenced className={2}, referenced classId={3}" );

   /**
    * A property definition list on a superclass is empty.
    */   
   public static final ExceptionContext E_SUPERCLASS_PROPERTIES_EMPTY = 
      new ExceptionContext( "E_SUPERCLASS_PROPERTIES_EMPTY", "Property definition list is empty on superclass." );

   /**
    * A maximum value is less than a corresponding prune threshold value.
    */  
   public static final ExceptionContext E_MAX_LESS_THAN_PRUNE_THRESHOLD =
      new ExceptionContext( "E_MAX_LESS_THAN_PRUNE_THRESHOLD", "A maximum cache level is less than the corresponding pruning threshold." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_READ_EXCEPTION                     = 
      new ExceptionContext( "E_UTIL_READ_EXCEPTION", "Exception while reading data." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_WRITE_EXCEPTION                    = 
      new ExceptionContext( "E_UTIL_WRITE_EXCEPTION", "Exception while writing data." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_NOT_ENOUGH_DATA_AVAILABLE          = 
      new ExceptionContext( "E_UTIL_NOT_ENOUGH_DATA_AVAILABLE", "Unable to read {0} bytes." );
   
   
   /**
    * Storage Queue Item not found exception.
    * {0} - storage queue item.</br>
    */   
   public static final ExceptionContext EVENT_STORAGE_QUEUE_NOT_FOUND             = 
      new ExceptionContext( "EVENT_STORAGE_QUEUE_NOT_FOUND", "StorageQueue item {0}, not found." );
 
   /**
    * Event deserialized object checked: not instance of ContentElementList
    */
   public static final ExceptionContext EVENT_QUEUED_OBJ_NOT_OF_REQUIRED_CLASS   = 
      new ExceptionContext( "EVENT_QUEUED_OBJ_NOT_OF_REQUIRED_CLASS", "The object serialized on the storage queue is not an instance of ContentElementList" );
     
   /** 
    * Object type not unique.
    * {0} is for object type, for example, Document.
    */
   public static final ExceptionContext GCD_OBJECT_TYPE_NOT_UNIQUE                =
      new ExceptionContext( "GCD_OBJECT_TYPE_NOT_UNIQUE", "Object type not unique: {0}." );
        
   /** {0} attribute has the wrong type. */
   public static final ExceptionContext GCD_BAD_ATTRIBUTE_TYPE                    = 
      new ExceptionContext( "GCD_BAD_ATTRIBUTE_TYPE", "The attribute is of the wrong type: {0}." );

   /** The container for class {0} cannot be found. */
   public static final ExceptionContext GCD_CONTAINER_MISSING                     = 
      new ExceptionContext( "GCD_CONTAINER_MISSING", "The container for class {0} cannot be found." );

   /**
    * GCDCache initialize not called.
    */
   public static final ExceptionContext GCD_INITIALIZE_NOT_CALLED                = 
      new ExceptionContext( "GCD_INITIALIZE_NOT_CALLED", "GCDCache.initialize has not been called." );

   /**
    * The persister epoch and the XML epoch do not match.
    * {0} - epoch from persister.</br>
    * {1} - epoch from XML.</br>
    */
   public static final ExceptionContext GCD_MISMATCHED_EPOCH_IDS                  = 
      new ExceptionContext( "GCD_MISMATCHED_EPOCH_IDS", "Persister epoch, {0}, is not the same as the XML epoch, {1}." );
   
   /**
    * A bootstrap parameter cannot be accessed from the resource.
    * {0} - detail message
    */
   public static final ExceptionContext GCD_MISSING_BOOTSTRAP_PARAMETER           = 
      new ExceptionContext( "GCD_MISSING_BOOTSTRAP_PARAMETER", "Cannot access bootstrap parameter from resource. {0}" );

   /**
    * Refers to a missing parent.
    * {0} - object type.</br>
    * {1} - parent object type.</br>
    */
   public static final ExceptionContext GCD_MISSING_PARENT                        = 
      new ExceptionContext( "GCD_MISSING_PARENT", "The {0} object could not locate its parent {1} object." );

   /**
    * No placeholders, so the missing instance's name cannot be shown.
    */
   public static final ExceptionContext GCD_MISSING_SERVER_INSTANCE               =
      new ExceptionContext( "GCD_MISSING_SERVER_INSTANCE", "The ServerInstance object does not exist." );

   /** Missing object id */
   public static final ExceptionContext GCD_OBJECT_ID_MISSING                     = 
      new ExceptionContext( "GCD_OBJECT_ID_MISSING", "Missing object id." );

   /** Missing object type */
   public static final ExceptionContext GCD_OBJECT_TYPE_MISSING                   = 
      new ExceptionContext( "GCD_OBJECT_TYPE_MISSING", "Missing object type." );
   
   /** Unknown GCD value type. */
   public static final ExceptionContext GCD_VALUE_TYPE                            = 
      new ExceptionContext( "GCD_VALUE_TYPE", "Unknown GCD value type {0}." );

   /**
   * MarkingSet not found
   * {0} - MarkingSet id
   */
  public static final ExceptionContext GCD_MARKINGSET_NOT_FOUND                     = 
	 new ExceptionContext( "GCD_MARKINGSET_NOT_FOUND", "MarkingSet {0} not found." );
  
  /**
   * Non-repository object not found.  It had been deleted.
   * {0} - objectId.</br>
   */   
  public static final ExceptionContext GCD_DELETED_NONREPOSITORY_OBJECT_NOT_FOUND        =
      new ExceptionContext("GCD_DELETED_NONREPOSITORY_OBJECT_NOT_FOUND", "non-repository object {0} not found, it''s been deleted.");

  /**
   * Fixed Content Device not found
   * {0} - Fixed Content Device id
   */
  public static final ExceptionContext GCD_FIXED_CONTENT_DEVICE_NOT_FOUND         = 
	 new ExceptionContext( "GCD_FIXED_CONTENT_DEVICE_NOT_FOUND", "TableDefinition {0} not found." );


  /**
   * Export disk cache SQL error.
   * {0} - detail message
   */
  public static final ExceptionContext IMEX_DB_ERROR_SQL_STATEMENT               = 
	 new ExceptionContext( "IMEX_DB_ERROR_SQL_STATEMENT", "{0}" );

  /**
   * Derby export disk cache failed to start
   */
  public static final ExceptionContext IMEX_DB_DERBY_STARTUP_ERROR               = 
	 new ExceptionContext( "IMEX_DB_DERBY_STARTUP_ERROR", "Derby temporary export disk cache failed to startup." );

 
  /**
   * Derby driver not found
   */
  public static final ExceptionContext IMEX_DB_DERBY_DRIVER_NOT_FOUND            = 
	 new ExceptionContext( "IMEX_DB_DERBY_DRIVER_NOT_FOUND", "Could not find the Apache Derby driver for the temporary export disk cache." );

  /**
   * Class map XML parse error
   */
  public static final ExceptionContext IS_CLASSMAP_SAX_PARSE_ERROR               = 
	 new ExceptionContext( "IS_CLASSMAP_SAX_PARSE_ERROR", "Message: {0} at line {1}, col {2}" );

  /**
   * XML Parser state machine
   */
  public static final ExceptionContext IS_CLASSMAP_PARSER_UNEXPECTED_STATE       = 
	 new ExceptionContext( "IS_CLASSMAP_PARSER_UNEXPECTED_STATE", "Unexpected state. Current state: {0} Expected state {1} at line {2}, col {3}" );

  /**
   * XML Parser unexpected element
   */
  public static final ExceptionContext IS_CLASSMAP_UNEXPECTED_ELEMENT            = 
	 new ExceptionContext( "IS_CLASSMAP_UNEXPECTED_ELEMENT", "Parse error. Unexpected element {0} at line {1}, col {2}" );

  /**
   * Classmapping Exception - invalid version number
   */
  public static final ExceptionContext IS_CLASSMAP_INVALID_VERSION               = 
	 new ExceptionContext( "IS_CLASSMAP_INVALID_VERSION", "Invalid Version. Expected version: {0}, Found version: {1}" );
   
  /**
   * Annotation Export Log action not supported.
   */

  public static final ExceptionContext IS_PD_ANNOT_ACTION_NOT_SUP                  = 
	 new ExceptionContext( "IS_PD_ANNOT_ACTION_NOT_SUP", "Annotation Export Log action {0} is not supported." );
  
  /**
   * Not all annotation entries were completed.
   */
  public static final ExceptionContext IS_PD_ANNOT_COMMIT_ERROR                   = 
	 new ExceptionContext( "IS_PD_ANNOT_COMMIT_ERROR", "Got {0} annotation entries, only completed {1} entries." );

  /**
   * Error while processing a CFS-IS annotation.
   */
  public static final ExceptionContext IS_PD_ANNOT_INFO                            = 
	 new ExceptionContext( "IS_PD_ANNOT_INFO", "Error occurred while processing CFS-IS annotation for document {0} page {1} annotation id {2} {3}." );
  
  /**
   * Annotation has been modified.
   */
  public static final ExceptionContext IS_PD_ANNOT_MODIFIED                        = 
	 new ExceptionContext( "IS_PD_ANNOT_MODIFIED", "Document {0} page {1} annotation id {2} {3} has been modified by [{4}]." );

  /**
   * Annotation creation skipped because the annotation already exists.
   */
  public static final ExceptionContext IS_PD_ANNOT_NOT_CREATED                     = 
	 new ExceptionContext( "IS_PD_ANNOT_NOT_CREATED", "Annotation creation is skipped. Annotation {0} for CFS-IS document {1} page {2} annotation id {3} {4} already exists." );

  /**
   * Annotation deletion skipped because the annotation does not exist.
   */
  public static final ExceptionContext IS_PD_ANNOT_NOT_DELETED                     = 
	 new ExceptionContext( "IS_PD_ANNOT_NOT_DELETED", "Annotation deletion is skipped. Annotation for CFS-IS document {0} page {1} annotation id {2} {3} does not exist." );

  /**
   * Annotation content could not be read completely.
   */
  public static final ExceptionContext IS_PD_ANNOT_XML_LEN                         = 
	 new ExceptionContext( "IS_PD_ANNOT_XML_LEN", "Failed to read CFS-IS annotation content for document {0} page {1} annotation id {2} {3}. Available content length is {4}, only read {5}." );

  /**
   * Document could not be added to the completed entries.
   */
  public static final ExceptionContext IS_PD_CANNOT_ADD_COMPENT                    = 
	 new ExceptionContext( "IS_PD_CANNOT_ADD_COMPENT", "Failed to add CFS-IS document {0} to the list of completed entries." );

  /**
   * IS (DOC) could not be notified to clear the shared memory.
   */
  public static final ExceptionContext IS_PD_CANNOT_CLEAR_DOC_SHM                  = 
	 new ExceptionContext( "IS_PD_CANNOT_CLEAR_DOC_SHM", "Failed to notify IS (DOC) to clear the shared memory." );
 
  /**
   * Completed entry for a document could not be found.
   */
  public static final ExceptionContext IS_PD_CANNOT_FIND_COMPENT                   = 
	 new ExceptionContext( "IS_PD_CANNOT_FIND_COMPENT", "Failed to find the completed entry for document {0}." );
  
  /**
   * Completed entry for a document could not be retrieved.
   */
  public static final ExceptionContext IS_PD_CANNOT_GET_COMPENT                    = 
	 new ExceptionContext( "IS_PD_CANNOT_GET_COMPENT", "Failed to get the completed entry for document {0}." );


   /**
    * The digit in the text is literal; only digits inside braces are argument references.
    */
   public static final ExceptionContext E_FEXP_INVALID_ISMODIFIED_ELEMENT          = 
	      new ExceptionContext( "E_FEXP_INVALID_ISMODIFIED_ELEMENT", "The ISMODIFIED element must have exactly 1 parameter." );
   
   /**
    * No placeholders; the text is returned as stored.
    */
   public static final ExceptionContext E_FEXP_ISMODIFIED_ELEMENT_BAD              =
      new ExceptionContext( "E_FEXP_ISMODIFIED_ELEMENT_BAD", "The ISMODIFIED element must be of property type." );
   
   
    
   /*
    * Auto-Upgrader related exceptions.
    */
   
   public static final ExceptionContext E_UPGRADE_TARGET_NOT_FOUND          =
      new ExceptionContext( "E_UPGRADE_TARGET_NOT_FOUND", "Upgrade target id {0} not found in GCD - ObjectStore or Domain expected!" );
   
   /**
    * {0} takes the target id; the exclamation mark is literal.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_TARGET            =
      new ExceptionContext( "E_INVALID_UPGRADE_TARGET", "Upgrade target id {0} is not an ObjectStore or a Domain!" );
   
   /**
    * {0} is the phase; an Integer phase of 1200 prints as 1,200 because the placeholder is
    * untyped.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_START_PHASE       =
      new ExceptionContext( "E_INVALID_UPGRADE_START_PHASE", "Starting phase {0} has no associated upgrader class!" );
   
   /**
    * Same single-argument shape as the starting-phase message.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_END_PHASE         =
      new ExceptionContext( "E_INVALID_UPGRADE_END_PHASE", "Ending phase {0} has no associated upgrader class or is not a final phase!" );
   
   /**
    * {0} is the revision; an Integer like 2000 prints as 2,000, and a String prints without
    * grouping.
    */
   public static final ExceptionContext E_UPGRADE_INREVISION_NOT_SUPPORTED  =
      new ExceptionContext( "E_UPGRADE_INREVISION_NOT_SUPPORTED", "inRevision {0} not supported by auto-upgrader." );
   
   /*
    * End of Auto-Upgrader related exceptions.
    */


    /**
     * Document in this state cannot be promoted.
     */
    public static final ExceptionContext PERSIST_STATE_PREVENT_PROMOTION = new ExceptionContext(
            "PERSIST_STATE_PREVENT_PROMOTION",
            "Document in this state cannot be promoted."
    );

    /**
     * Storage area {0} has instances.
     */
    public static final ExceptionContext PERSIST_STORAGE_AREA_HAS_INSTANCES = new ExceptionContext(
            "PERSIST_STORAGE_AREA_HAS_INSTANCES",
            "Storage area {0} has instances."
    );

    /**
     * Not granted STORE OBJECTS permission on the object store.
     */
    public static final ExceptionContext PERSIST_STORE_OBJECTS_DENIED = new ExceptionContext(
            "PERSIST_STORE_OBJECTS_DENIED",
            "Not granted STORE OBJECTS permission on the object store."
    );

    /**
     * String {0} contains {1} bytes, which exceeds max limit of {2} bytes.
     */
    public static final ExceptionContext PERSIST_STRING_BYTES_OVER_MAX = new ExceptionContext(
            "PERSIST_STRING_BYTES_OVER_MAX",
            "String {0} contains {1} bytes, which exceeds max limit of {2} bytes."
    );

    /**
     * The string''s max length value is too large.
     */
    public static final ExceptionContext PERSIST_STRING_MAXLEN_TOO_LARGE = new ExceptionContext(
            "PERSIST_STRING_MAXLEN_TOO_LARGE",
            "The string''s max length value is too large."
    );

    /**
     * String {0} has repeated {1} times, which exceeds max limit of {2} times.
     */
    public static final ExceptionContext PERSIST_STRING_REPEATS_OVER_MAX = new ExceptionContext(
            "PERSIST_STRING_REPEATS_OVER_MAX",
            "String {0} has repeated {1} times, which exceeds max limit of {2} times."
    );

    /**
     * Subclassing of class definition {0} is not permitted.
     */
    public static final ExceptionContext PERSIST_SUBCLASSING_NOT_ALLOWED = new ExceptionContext(
            "PERSIST_SUBCLASSING_NOT_ALLOWED",
            "Subclassing of class definition {0} is not permitted."
    );

    /**
     * The attempt to replicate this object cannot occur because subsequent versions of this object are already replicated.
     */
    public static final ExceptionContext PERSIST_SUBSEQUENT_VERSIONS_ALREADY_REPLICATED = new ExceptionContext(
            "PERSIST_SUBSEQUENT_VERSIONS_ALREADY_REPLICATED",
            "The attempt to replicate this object cannot occur because subsequent versions of this object are already replicated."
    );

    /**
     * The symbolic name ({0}) must be unique within the class family (e.g., Document, Folder, CustomObject, etc.) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation.
     */
    public static final ExceptionContext PERSIST_SYMBOLIC_NAME_NOT_UNIQUE = new ExceptionContext(
            "PERSIST_SYMBOLIC_NAME_NOT_UNIQUE",
            "The symbolic name ({0}) must be unique within the class family (e.g., Document, Folder, CustomObject, etc.) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation."
    );

    /**
     * The symbolic name ({0}) must be unique within a given class hierarchy (i.e., amongst subclasses) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation.
     */
    public static final ExceptionContext PERSIST_SYMBOLIC_NAME_NOT_UNIQUE_IN_HIERARCHY = new ExceptionContext(
            "PERSIST_SYMBOLIC_NAME_NOT_UNIQUE_IN_HIERARCHY",
            "The symbolic name ({0}) must be unique within a given class hierarchy (i.e., amongst subclasses) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation."
    );

    /**
     * The table id cannot be determined for persistent property {0}.
     */
    public static final ExceptionContext PERSIST_TABLE_ID_NOT_SET = new ExceptionContext(
            "PERSIST_TABLE_ID_NOT_SET",
            "The table id cannot be determined for persistent property {0}."
    );

    /**
     * Unable to delete object {0} in enum property {1}.
     */
    public static final ExceptionContext PERSIST_UNABLE_TO_DELETE_OBJECT_IN_ENUM = new ExceptionContext(
            "PERSIST_UNABLE_TO_DELETE_OBJECT_IN_ENUM",
            "Unable to delete object {0} in enum property {1}."
    );

    /**
     * Unable to delete referenced object {0} from property {1}.
     */
    public static final ExceptionContext PERSIST_UNABLE_TO_DELETE_REF_OBJECT = new ExceptionContext(
            "PERSIST_UNABLE_TO_DELETE_REF_OBJECT",
            "Unable to delete referenced object {0} from property {1}."
    );

    /**
     * Unexpected security propagation.
     */
    public static final ExceptionContext PERSIST_UNEXPECTED_SECURITY_PROPAGATION = new ExceptionContext(
            "PERSIST_UNEXPECTED_SECURITY_PROPAGATION",
            "Unexpected security propagation."
    );

    /**
     * Unexpected version series change op.
     */
    public static final ExceptionContext PERSIST_UNEXPECTED_VER_SER_CHANGE_OP = new ExceptionContext(
            "PERSIST_UNEXPECTED_VER_SER_CHANGE_OP",
            "Unexpected version series change op."
    );

    /**
     * Updates to property ''{0}'' must occur during CheckIn action.
     */
    public static final ExceptionContext PERSIST_UPDATE_NOT_CHECKIN_ACTION = new ExceptionContext(
            "PERSIST_UPDATE_NOT_CHECKIN_ACTION",
            "Updates to property ''{0}'' must occur during CheckIn action."
    );

    /**
     * Not allowed on object with proxy.
     */
    public static final ExceptionContext PERSIST_UPDATE_OBJECT_WITH_PROXY = new ExceptionContext(
            "PERSIST_UPDATE_OBJECT_WITH_PROXY",
            "Not allowed on object with proxy."
    );

    /**
     * Attempt to modify settable only on create property, {0}.
     */
    public static final ExceptionContext PERSIST_UPDATE_SETTABLE_ONLY_ON_CREATE_PROP = new ExceptionContext(
            "PERSIST_UPDATE_SETTABLE_ONLY_ON_CREATE_PROP",
            "Attempt to modify settable only on create property, {0}."
    );

    /**
     * Attempt to modify settable only before checkin property, {0}.
     */
    public static final ExceptionContext PERSIST_UPDATE_SETTABLE_ONLY_BEFORE_CHECKIN_PROP = new ExceptionContext(
            "PERSIST_UPDATE_SETTABLE_ONLY_BEFORE_CHECKIN_PROP",
            "Attempt to modify settable only before checkin property, {0}."
    );

    /**
     * Property modifications are not permitted on class definition {0}.
     */
    public static final ExceptionContext PERSIST_USERPROPS_NOT_ALLOWED = new ExceptionContext(
            "PERSIST_USERPROPS_NOT_ALLOWED",
            "Property modifications are not permitted on class definition {0}."
    );

    /**
     * Update sequence number mismatch; requested USN = {0}, database USN = {1}
     */
    public static final ExceptionContext PERSIST_USN_MISMATCH = new ExceptionContext(
            "PERSIST_USN_MISMATCH",
            "Update sequence number mismatch; requested USN = {0}, database USN = {1}"
    );

    /**
     * The value ({1}) specified for property {0} is not within the range of permitted values.
     */
    public static final ExceptionContext PERSIST_VALUE_NOT_IN_CVL = new ExceptionContext(
            "PERSIST_VALUE_NOT_IN_CVL",
            "The value ({1}) specified for property {0} is not within the range of permitted values."
    );

    /**
     * Unable to create a document with the specified version series id {0} because the VS id already exists.
     */
    public static final ExceptionContext PERSIST_VERSION_SERIES_ID_EXISTS = new ExceptionContext(
            "PERSIST_VERSION_SERIES_ID_EXISTS",
            "Unable to create a document with the specified version series id {0} because the VS id already exists."
    );

    /**
     * Storage Policy {0} has instances.
     */
    public static final ExceptionContext PERSIST_STORAGE_POLICY_HAS_INSTANCES = new ExceptionContext(
            "PERSIST_STORAGE_POLICY_HAS_INSTANCES",
            "Storage Policy {0} has instances."
    );

    /**
     * The reservation type of {0} is not valid in this context.
     */
    public static final ExceptionContext PERSIST_INVALID_RESERVATION_TYPE = new ExceptionContext(
            "PERSIST_INVALID_RESERVATION_TYPE",
            "The reservation type of {0} is not valid in this context."
    );

    /**
     * Invalid lifecycle change state flag for current task state: {0}.
     */
    public static final ExceptionContext PERSIST_TASK_BAD_LIFECYCLE_CHANGE_STATE_FLAG = new ExceptionContext(
            "PERSIST_TASK_BAD_LIFECYCLE_CHANGE_STATE_FLAG",
            "Invalid lifecycle change state flag for current task state: {0}."
    );

   /**
    * Demoting a task in Complete state is not allowed if it has successors which have already moved beyond Ready state
    */
   public static final ExceptionContext PERSIST_TASK_INVALID_DEMOTE_ON_COMPLETE = new ExceptionContext(
           "PERSIST_TASK_INVALID_DEMOTE_ON_COMPLETE", "Demoting a task in Complete state is " +
                   "not allowed if it has successors which have already moved beyond Ready state");

   /**
    * SuccessorTask should be different from PredecessorTask in a TaskRelationship: {0}
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_INVALID_SUCCESSOR = new ExceptionContext(
      "PERSIST_TASK_RELATIONSHIP_INVALID_SUCCESSOR", "SuccessorTask should be different from PredecessorTask in a TaskRelationship: {0}");
   
   /**
    * The Coordinator of SuccessorTask {0} should be the same as that of PredecessorTask {1} in a TaskRelationship and should not be null
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_INVALID_COORDINATOR = new ExceptionContext(
         "PERSIST_TASK_RELATIONSHIP_INVALID_COORDINATOR", "The Coordinator of SuccessorTask {0} should be the same as that of PredecessorTask {1} in a TaskRelationship and should not be null");
   
   /**
    * Circular reference detected when creating CmTaskRelationship with predecessor {0} and successor {1}
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_CIRCULAR_REFERENCE = new ExceptionContext(
         "PERSIST_TASK_RELATIONSHIP_CIRCULAR_REFERENCE", "Circular reference detected when creating CmTaskRelationship with predecessor {0} and successor {1}");
   
	/**
	 * Incompatible data types when calculate arithmetic value. v1:{0} and v2:{1}
	 */
	public static final ExceptionContext PERSIST_FILTERPROCESSOR_DATATYPE_MISMATCH = new ExceptionContext(
			"PERSIST_FILTERPROCESSOR_DATATYPE_MISMATCH",
			"Incompatible data types when calculate arithmetic value. v1:{0} and v2:{1}");

	/**
	 * Attempt to modify settable only on {0} change state property: {1}.
	 */
	public static final ExceptionContext PERSIST_TASK_UPDATE_SETTABLE_ONLY_ON_CHANGE_STATE_PROP = new ExceptionContext(
			"PERSIST_TASK_UPDATE_SETTABLE_ONLY_ON_CHANGE_STATE_PROP",
			"Attempt to modify settable only on {0} change state property: {1}.");

    /**
     * Failed to read content {0}.
     */
    public static final ExceptionContext PUBLISH_CONTENT_READ_ERROR =
        new ExceptionContext("PUBLISH_CONTENT_READ_ERROR",
                             "Failed to read content {0}.");

    /**
     * Text value in element {0} is invalid or not supported -- value is: {1}.
     */
    public static final ExceptionContext PUBLISH_XML_ELEM_TEXT_INVALID =
        new ExceptionContext("PUBLISH_XML_ELEM_TEXT_INVALID",
                             "Text value in element {0} is invalid or not supported -- value is: {1}.");

    /**
     * Failed to find child element {0} in element {1}.
     */
    public static final ExceptionContext PUBLISH_XML_MISSING_CHILD_ELEM =
        new ExceptionContext("PUBLISH_XML_MISSING_CHILD_ELEM",
                             "Failed to find child element {0} in element {1}.");

    /**
     * Failed to find element {0}.
     */
    public static final ExceptionContext PUBLISH_XML_MISSING_ELEM =
        new ExceptionContext("PUBLISH_XML_MISSING_ELEM",
                             "Failed to find element {0}.");

    /**
     * Failed to find value for {0} to apply on publication.
     */
    public static final ExceptionContext PUBLISH_MISSING_APPLY_VALUE =
        new ExceptionContext("PUBLISH_MISSING_APPLY_VALUE",
                             "Failed to find value for {0} to apply on publication.");

    /**
     * Found invalid datatype {0} for property {1}.
     */
    public static final ExceptionContext PUBLISH_BAD_PROPERTY_DATATYPE =
        new ExceptionContext("PUBLISH_BAD_PROPERTY_DATATYPE",
                             "Found invalid datatype {0} for property {1}.");

    /**
     * Folder {0} not found.
     */
    public static final ExceptionContext RETRIEVE_FOLDER_NOT_FOUND =
        new ExceptionContext("RETRIEVE_FOLDER_NOT_FOUND",
                             "Folder {0} not found.");

    /**
     * Folder {0} or a parent of this folder not found.
     */
    public static final ExceptionContext RETRIEVE_FOLDER_OR_PARENT_NOT_FOUND =
        new ExceptionContext("RETRIEVE_FOLDER_OR_PARENT_NOT_FOUND",
                             "Folder {0} or a parent of this folder not found.");

    /**
     * Invalid containment name.
     */
    public static final ExceptionContext RETRIEVE_INVALID_CONTAINMENT_NAME =
        new ExceptionContext("RETRIEVE_INVALID_CONTAINMENT_NAME",
                             "Invalid containment name.");

    /**
     * Error occurred while retrieving object {0} from property {1} with the deletion action set to prevent.
     */
    public static final ExceptionContext RETRIEVE_PREVENT_OBJECT =
        new ExceptionContext("RETRIEVE_PREVENT_OBJECT",
                             "Error occurred while retrieving object {0} from property {1} with the deletion action set to prevent.");

    /**
     * IdentityToken property cannot be retrieved because the RegionKey property is not initialized for IsolatedRegion {0}.  RegionKey is indirectly initialized by setting the Password property.
     */
    public static final ExceptionContext RETRIEVE_IDENTITY_TOKEN =
        new ExceptionContext("RETRIEVE_IDENTITY_TOKEN",
                             "IdentityToken property cannot be retrieved because the RegionKey property is not initialized for IsolatedRegion {0}.  RegionKey is indirectly initialized by setting the Password property.");

    /**
     * No placeholders; the function names in the text are literal.
     */
    public static final ExceptionContext RETRIEVE_INVALID_DATETIME_ARITHMETIC = new ExceptionContext(
        "RETRIEVE_INVALID_DATETIME_ARITHMETIC",
        "The datetime property or expression is not allowed in its present location.  Only the TimeSpan function may be added to another datetime expression."
    );

    /**
     * No placeholders, and the text holds no single quotes, so it is returned unchanged.
     */
    public static final ExceptionContext RETRIEVE_INVALID_TIMESPAN_EXPRESSION = new ExceptionContext(
        "RETRIEVE_INVALID_TIMESPAN_EXPRESSION",
        "The TimeSpan function is not valid in its present location.  TimeSpan cannot be the first or only function in an expression or parenthesized alone with other TimeSpan functions."
    );

    /**
     * ''{0}'' puts the argument between single apostrophes: args {"x", "y"} start "The parameter
     * 'x' in 'y' is invalid.", and the unit names print as 'seconds', 'minutes' and so on.
     */
    public static final ExceptionContext RETRIEVE_INVALID_TIMESPAN_PARAMETER = new ExceptionContext(
        "RETRIEVE_INVALID_TIMESPAN_PARAMETER",
        "The parameter ''{0}'' in ''{1}'' is invalid.  The allowed values for the units are ''seconds'', ''minutes'', ''hours'' or ''days''.  The value parameter must fit in a long datatype but additional range limits may apply, depending on the database vendor and version."
    );

	/**
	 * Three arguments, each printed between single apostrophes: {0} external id, {1} repository,
	 * {2} object store.
	 */
	public static final ExceptionContext RETRIEVE_REPLICA_NOT_FOUND =
		new ExceptionContext(
				"RETRIEVE_REPLICA_NOT_FOUND",
				"The replica externally identified by ''{0}'' in ExternalRepository ''{1}'' could not be found in ObjectStore ''{2}''.");

    /**
     * The security group's argument-free messages return their text regardless of args.
     */
    public static final ExceptionContext SECURITY_CANNOT_GET_PROVIDERS = new ExceptionContext("SECURITY_CANNOT_GET_PROVIDERS", "Unable to get Security Providers.");
    /**
     * {0} takes the descriptor id; only its toString form appears.
     */
    public static final ExceptionContext SECURITY_DESC_NOT_FOUND = new ExceptionContext("SECURITY_DESC_NOT_FOUND", "Security descriptor {0} not found.");
    /**
     * No trailing period, and MessageFormat adds none.
     */
    public static final ExceptionContext SECURITY_INVALID_MARKINGSET = new ExceptionContext("SECURITY_INVALID_MARKINGSET", "Invalid MarkingSet {0}");
    public static final ExceptionContext SECURITY_INVALID_MARKING_VALUE = new ExceptionContext("SECURITY_INVALID_MARKING_VALUE", "The specified marking value is invalid");
    public static final ExceptionContext SECURITY_NO_PROVIDERS_CONFIGURED = new ExceptionContext("SECURITY_NO_PROVIDERS_CONFIGURED", "No Security Providers were discovered.");
    public static final ExceptionContext SECURITY_POLICY_DOC_REFERENCES = new ExceptionContext("SECURITY_POLICY_DOC_REFERENCES", "This security policy is in use by one or more documents.");
    public static final ExceptionContext SECURITY_POLICY_FOLDER_REFERENCES = new ExceptionContext("SECURITY_POLICY_FOLDER_REFERENCES", "This security policy is in use by one or more folders.");
    public static final ExceptionContext SECURITY_POLICY_GENERIC_REFERENCES = new ExceptionContext("SECURITY_POLICY_GENERIC_REFERENCES", "This security policy is in use by one or more custom objects.");
    /**
     * One argument for the policy id.
     */
    public static final ExceptionContext SECURITY_POLICY_NOT_FOUND = new ExceptionContext("SECURITY_POLICY_NOT_FOUND", "SecurityPolicy {0} not found.");
    /**
     * {0} carries the failure detail after a dash; a null detail prints as null.
     */
    public static final ExceptionContext SECURITY_PROVIDER_AUTHENTICATION_FAILURE = new ExceptionContext("SECURITY_PROVIDER_AUTHENTICATION_FAILURE", "Authentication failure - {0}");
    /**
     * {0} is a timeout in seconds; a Double 2.5 prints as 2.5 under Locale.US but as 2,5 under a
     * German bundle lookup.
     */
    public static final ExceptionContext SECURITY_PROVIDER_RETRIEVAL_TIMEOUT = new ExceptionContext("SECURITY_PROVIDER_RETRIEVAL_TIMEOUT", "Provider retrieval timed out in {0} seconds. The most likely reason is the ApplicationServerUrl property in your CEMPBoot.properties file points to a wrong server.");
    /**
     * {0} host name; a host containing no digits or quotes prints as given.
     */
    public static final ExceptionContext SECURITY_PROVIDER_UNKNOWN_HOST = new ExceptionContext("SECURITY_PROVIDER_UNKNOWN_HOST", "Unknown application server host: {0}");
    /**
     * {0} is the realm; the parentheses are plain literal text.
     */
    public static final ExceptionContext SECURITY_REALM_NOT_FOUND = new ExceptionContext("SECURITY_REALM_NOT_FOUND", "Realm {0} not found. Please make sure this realm is configured in FEM (as a DirectoryConfiguration object).");
    public static final ExceptionContext SECURITY_TEMPLATE_DISABLED = new ExceptionContext("SECURITY_TEMPLATE_DISABLED", "Security template disabled.");
    public static final ExceptionContext SECURITY_REPORTED_AS_ANONYMOUS = new ExceptionContext("SECURITY_REPORTED_AS_ANONYMOUS", "The application server reported that the user was anonymous.");
    public static final ExceptionContext SECURITY_NO_SECURITY_CONTEXT = new ExceptionContext("SECURITY_NO_SECURITY_CONTEXT", "No security context was found.");
    /**
     * No placeholders, so the missing credentials are not named in the message.
     */
    public static final ExceptionContext SECURITY_MISSING_CREDENTIALS = new ExceptionContext("SECURITY_MISSING_CREDENTIALS", "Expected credentials were not found in the security context.");
    public static final ExceptionContext SECURITY_CANNOT_RETRIEVE_CREDENTIALS = new ExceptionContext("SECURITY_CANNOT_RETRIEVE_CREDENTIALS", "Failed to retrieve the security context and credentials.");

    /**
     * The configured SID attribute value, is either missing or empty/null.
     */
    public static final ExceptionContext SECURITY_MISSING_REQUIRED_SID_VALUE = new ExceptionContext(
            "SECURITY_MISSING_REQUIRED_SID_VALUE", "The configured SID attribute value, is either missing or empty/null.");

    /**
     * {0} is the item whose binding could not be determined; one argument.
     */
    public static final ExceptionContext TRANSPORT_WSI_BINDING_FAILED = new ExceptionContext(
            "TRANSPORT_WSI_BINDING_FAILED",
            "Unable to determine the binding for {0}."
    );

    /**
     * {0} is the path at which the error was detected.
     */
    public static final ExceptionContext TRANSPORT_WSI_DESERIALIZATION_PATH = new ExceptionContext(
            "TRANSPORT_WSI_DESERIALIZATION_PATH",
            "Path when error was detected {0}."
    );

    /**
     * {0} holds the response contents. Braces and apostrophes inside an argument are not
     * interpreted, because only the pattern is parsed.
     */
    public static final ExceptionContext TRANSPORT_WSI_RESPONSE_NOT_HTTP = new ExceptionContext(
            "TRANSPORT_WSI_RESPONSE_NOT_HTTP",
            "A Web services request received a non-HTTP response.  Response contents: {0}"
    );

    /**
     * {0} content type and {1} response contents, in that order; the parentheses around {0} are
     * literal.
     */
    public static final ExceptionContext TRANSPORT_WSI_RESPONSE_NOT_SOAP = new ExceptionContext(
            "TRANSPORT_WSI_RESPONSE_NOT_SOAP",
            "A Web services request received an HTTP response that did not have a SOAP Content-Type: ({0}).  Response contents: {1}"
    );

    /**
     * Two sentences of literal text precede {0}; the double spaces are kept.
     */
    public static final ExceptionContext TRANSPORT_WSI_UNFAMILIAR_SOAP_FAULT = new ExceptionContext(
            "TRANSPORT_WSI_UNFAMILIAR_SOAP_FAULT",
            "A SOAP fault was received, but its contents were unfamiliar.  This usually indicates an environmental problem.  {0}"
    );

    /**
     * No placeholders; the text does not say which of the two cases occurred.
     */
    public static final ExceptionContext TRANSPORT_WSI_NO_MIME_BOUNDARY = new ExceptionContext(
            "TRANSPORT_WSI_NO_MIME_BOUNDARY",
            "The MIME boundary was missing or was an empty string."
    );

    /**
     * Two spaces sit between the colon and {0}, and both are kept.
     */
    public static final ExceptionContext TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE = new ExceptionContext(
            "TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE",
            "HTTP Content-Type header could not be parsed:  {0}"
    );

    public static final ExceptionContext TRANSPORT_WSI_NO_CONTENT_ID = new ExceptionContext(
            "TRANSPORT_WSI_NO_CONTENT_ID",
            "A message body part had a missing or empty Content-ID value."
    );

    /**
     * {0} is the encoding value, after a double space.
     */
    public static final ExceptionContext TRANSPORT_WSI_UNSUPPORTED_ENCODING = new ExceptionContext(
            "TRANSPORT_WSI_UNSUPPORTED_ENCODING",
            "A message body part has an unsupported Content-Transfer-Encoding value:  {0}"
    );
    /**
     * {0} is the missing Content-ID.
     */
    public static final ExceptionContext TRANSPORT_WSI_MISSING_BODY_PART = new ExceptionContext(
            "TRANSPORT_WSI_MISSING_BODY_PART",
            "The multipart body was missing a body part with this Content-ID:  {0}"
    );

    /**
     * No placeholders.
     */
    public static final ExceptionContext TRANSPORT_WSI_UNEXPECTED_EOF = new ExceptionContext(
            "TRANSPORT_WSI_UNEXPECTED_EOF",
            "Premature end of file on the CEWS input stream."
    );
    /**
     * The dotted class and property names are literal; MessageFormat treats periods as ordinary
     * characters, and {0} receives the implementation.
     */
    public static final ExceptionContext TRANSPORT_WSI_STAX_MUST_COALESCE = new ExceptionContext(
            "TRANSPORT_WSI_STAX_MUST_COALESCE",
            "The StAX parser class javax.xml.stream.XMLInputFactory must support javax.xml.stream.isCoalescing being set to true.  Implementation {0} does not.  This is a configuration problem."
    );
    /**
     * Same structure as the input-side message, with {0} taking the output implementation.
     */
    public static final ExceptionContext TRANSPORT_WSI_STAX_MUST_REPAIR_NAMESPACES = new ExceptionContext(
            "TRANSPORT_WSI_STAX_MUST_REPAIR_NAMESPACES",
            "The StAX parser class javax.xml.stream.XMLOutputFactory must support javax.xml.stream.isRepairingNamespaces being set to true.  Implementation {0} does not.  This is a configuration problem."
    );
    /**
     * No placeholders; the jar names in the text are literal.
     */
    public static final ExceptionContext TRANSPORT_WSI_NO_STAX_PARSER = new ExceptionContext(
            "TRANSPORT_WSI_NO_STAX_PARSER",
            "Cannot find a StAX XML parser XLXP in this environment.  Check application configuration and FileNet P8 documentation.  You may need to put stax-api.jar, xlxpScanner.jar, and xlxpScannerUtils.jar on your classpath."
    );

    /**
     * {0} takes the underlying message, after a double space.
     */
    public static final ExceptionContext TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS = new ExceptionContext(
            "TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS",
            "See full stack trace for details.  Message: {0}"
    );

    /**
     * {0} is the jar; the code-loader messages that name a jar each take it as their only
     * argument.
     */
    public static final ExceptionContext API_CRCL_JAR_IS_DIECTORY = new ExceptionContext("API_CRCL_JAR_IS_DIECTORY", "The code module class loader jar {0} is a directory.");
    public static final ExceptionContext API_CRCL_MISSING_JAR = new ExceptionContext("API_CRCL_MISSING_JAR", "The code module class loader jar {0} does not exist.");
    /**
     * No placeholders; the settings involved are not named.
     */
    public static final ExceptionContext API_CRCL_PAIRWISE_CONFIG = new ExceptionContext("API_CRCL_PAIRWISE_CONFIG", "The code module class loader settings must be given together.");
    public static final ExceptionContext API_CRCL_UNREADABLE_JAR = new ExceptionContext("API_CRCL_UNREADABLE_JAR", "The code module class loader jar {0} cannot be read.");
    /**
     * {0} is the cookie part; a part containing an equals sign prints unchanged.
     */
    public static final ExceptionContext CONTENT_CA_COOKIE_EMPTY_NAME_VALUE = new ExceptionContext("CONTENT_CA_COOKIE_EMPTY_NAME_VALUE", "The cookie part {0} has an empty name or value.");
    public static final ExceptionContext CONTENT_CA_COOKIE_MISSING_EQUALS = new ExceptionContext("CONTENT_CA_COOKIE_MISSING_EQUALS", "The cookie part {0} has no equals sign.");
    public static final ExceptionContext CONTENT_DECRYPTION_ERROR = new ExceptionContext("CONTENT_DECRYPTION_ERROR", "Decrypting the content failed.");
    /**
     * {0} is the data type; an Integer type code prints with grouping above 999.
     */
    public static final ExceptionContext E_BAD_DATA_TYPE = new ExceptionContext("E_BAD_DATA_TYPE", "Bad data type: {0}.");
    /**
     * {0} is the single supported value.
     */
    public static final ExceptionContext E_BAD_VALUE_RESTRICTION = new ExceptionContext("E_BAD_VALUE_RESTRICTION", "The only value supported is {0}.");
    /**
     * Five arguments: method, principal, global transaction, user transaction and error; a null
     * principal prints as null, and fewer than five arguments leave the last placeholders
     * unfilled.
     */
    public static final ExceptionContext E_ERROR_LOG_FORMAT = new ExceptionContext("E_ERROR_LOG_FORMAT", "Method: {0}, principal: {1}, global transaction: {2}, user transaction: {3}, error: {4}");
    public static final ExceptionContext E_MISSING_SUPERCLASS_DEFINITION = new ExceptionContext("E_MISSING_SUPERCLASS_DEFINITION", "The superclass definition of {0} is missing.");
    /**
     * The two placeholders sit side by side: args {"class", "Foo"} give "The Foo was not found."
     * with "class" as the first word, so args {"class", "Foo"} read "The class Foo was not found."
     */
    public static final ExceptionContext E_UAO_MISSING_METADATA = new ExceptionContext("E_UAO_MISSING_METADATA", "The {0} {1} was not found.");
    public static final ExceptionContext IS_ANNOTATED_DOC_NOT_REPLICATED = new ExceptionContext("IS_ANNOTATED_DOC_NOT_REPLICATED", "Document {0} of annotation {1} is not replicated.");
    /**
     * "{2}.{3}" prints two numbers joined by a literal period. Integers 12 and 3 give 12.3, but
     * 1234 and 5 give 1,234.5 because each value is grouped separately.
     */
    public static final ExceptionContext IS_ANNOTLOG_INFO = new ExceptionContext("IS_ANNOTLOG_INFO", "Annotation log entry: action {0}, annotation {1}, sequence number {2}.{3}.");
    public static final ExceptionContext IS_ANNOT_CANT_MAP_PERMISSION = new ExceptionContext("IS_ANNOT_CANT_MAP_PERMISSION", "The permissions of annotation {0} cannot be mapped.");
    /**
     * Four arguments; an Integer error code 10001 in {3} prints as 10,001.
     */
    public static final ExceptionContext IS_ANNOT_CREATE_ERROR = new ExceptionContext("IS_ANNOT_CREATE_ERROR", "Creating annotation {0} (external {1}) on image server {2} failed with error {3}.");
    /**
     * The same four argument slots as the plain create message, so one args array fits all three
     * variants.
     */
    public static final ExceptionContext IS_ANNOT_CREATE_ERROR_DELETE = new ExceptionContext("IS_ANNOT_CREATE_ERROR_DELETE", "Creating annotation {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    /**
     * Identical argument layout; only the trailing clause differs.
     */
    public static final ExceptionContext IS_ANNOT_CREATE_ERROR_RETRY = new ExceptionContext("IS_ANNOT_CREATE_ERROR_RETRY", "Creating annotation {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    /**
     * Four arguments in the same order as the create messages.
     */
    public static final ExceptionContext IS_ANNOT_DELETE_ERROR = new ExceptionContext("IS_ANNOT_DELETE_ERROR", "Deleting annotation {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_ANNOT_DELETE_ERROR_DELETE = new ExceptionContext("IS_ANNOT_DELETE_ERROR_DELETE", "Deleting annotation {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_ANNOT_DELETE_ERROR_RETRY = new ExceptionContext("IS_ANNOT_DELETE_ERROR_RETRY", "Deleting annotation {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    /**
     * {0} is the text that could not be encoded, after the colon.
     */
    public static final ExceptionContext IS_ANNOT_ENCODING_ERR = new ExceptionContext("IS_ANNOT_ENCODING_ERR", "The annotation text cannot be encoded: {0}");
    /**
     * {0} is the annotation and {1} the maximum size; an Integer 65536 prints as 65,536.
     */
    public static final ExceptionContext IS_ANNOT_EXCEED_MAX_SIZE = new ExceptionContext("IS_ANNOT_EXCEED_MAX_SIZE", "Annotation {0} exceeds the maximum size of {1}.");
    public static final ExceptionContext IS_ANNOT_NOT_SUPPORTED = new ExceptionContext("IS_ANNOT_NOT_SUPPORTED", "Annotation {0} is of a kind the image server does not support.");
    /**
     * Four arguments: annotation, external id, server and error.
     */
    public static final ExceptionContext IS_ANNOT_UPDATE_ERROR = new ExceptionContext("IS_ANNOT_UPDATE_ERROR", "Updating annotation {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_ANNOT_UPDATE_ERROR_DELETE = new ExceptionContext("IS_ANNOT_UPDATE_ERROR_DELETE", "Updating annotation {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_ANNOT_UPDATE_ERROR_RETRY = new ExceptionContext("IS_ANNOT_UPDATE_ERROR_RETRY", "Updating annotation {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    public static final ExceptionContext IS_CANNOT_COMMIT_EXTOBJID_IN_ANNOT = new ExceptionContext("IS_CANNOT_COMMIT_EXTOBJID_IN_ANNOT", "The external identifier {0} of annotation {1} cannot be saved.");
    /**
     * {0} is the property and {1} the document.
     */
    public static final ExceptionContext IS_CANNOT_CONVERT_CE_PROP = new ExceptionContext("IS_CANNOT_CONVERT_CE_PROP", "Property {0} of document {1} cannot be converted.");
    public static final ExceptionContext IS_CANNOT_GET_DOC_HDR_SIZE = new ExceptionContext("IS_CANNOT_GET_DOC_HDR_SIZE", "The header size of document {0} cannot be determined.");
    public static final ExceptionContext IS_CANNOT_GET_OS_IDX = new ExceptionContext("IS_CANNOT_GET_OS_IDX", "The index of object store {0} on image server {1} cannot be found.");
    public static final ExceptionContext IS_CANT_GET_TRIGGER = new ExceptionContext("IS_CANT_GET_TRIGGER", "The trigger {0} cannot be read.");
    public static final ExceptionContext IS_CANT_UPDATE_BLOB = new ExceptionContext("IS_CANT_UPDATE_BLOB", "The replication data of object {0} (image server document {1}) cannot be updated.");
    public static final ExceptionContext IS_CANT_VALIDATE_INDEXES = new ExceptionContext("IS_CANT_VALIDATE_INDEXES", "The indexes of document {0} cannot be validated.");
    /**
     * {1} comes before {0} in the text, and argument index decides placement: args are {document,
     * property, value}. A Date passed as {2} prints in the locale's short date-and-time style,
     * while a String prints as given.
     */
    public static final ExceptionContext IS_CEPROP_DATE_FORMAT_ERROR = new ExceptionContext("IS_CEPROP_DATE_FORMAT_ERROR", "Property {1} of document {0} has a date value {2} in a format that is not valid.");
    /**
     * Three arguments: class, object store and target.
     */
    public static final ExceptionContext IS_CE_DCL_NOT_MAPPED = new ExceptionContext("IS_CE_DCL_NOT_MAPPED", "Class {0} of object store {1} is not mapped to a document class of {2}.");
    public static final ExceptionContext IS_CHECK_EXPORT_LOG_ERROR = new ExceptionContext("IS_CHECK_EXPORT_LOG_ERROR", "Checking the export log of {0} failed.");
    /**
     * Four arguments for the document create messages, mirroring the annotation ones.
     */
    public static final ExceptionContext IS_CREATE_ERROR = new ExceptionContext("IS_CREATE_ERROR", "Creating document {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_CREATE_ERROR_DELETE = new ExceptionContext("IS_CREATE_ERROR_DELETE", "Creating document {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_CREATE_ERROR_RETRY = new ExceptionContext("IS_CREATE_ERROR_RETRY", "Creating document {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    public static final ExceptionContext IS_DELETE_ERROR = new ExceptionContext("IS_DELETE_ERROR", "Deleting document {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_DELETE_ERROR_DELETE = new ExceptionContext("IS_DELETE_ERROR_DELETE", "Deleting document {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_DELETE_ERROR_RETRY = new ExceptionContext("IS_DELETE_ERROR_RETRY", "Deleting document {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    /**
     * Three arguments: the document, then the server document and its server.
     */
    public static final ExceptionContext IS_DEREPL_CANT_RESET_REPL_DATA = new ExceptionContext("IS_DEREPL_CANT_RESET_REPL_DATA", "The replication data of document {0} (image server document {1} on {2}) cannot be reset.");
    public static final ExceptionContext IS_DEREPL_ERROR = new ExceptionContext("IS_DEREPL_ERROR", "Ending replication of document {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_DEREPL_ERROR_DELETE = new ExceptionContext("IS_DEREPL_ERROR_DELETE", "Ending replication of document {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_DEREPL_ERROR_RETRY = new ExceptionContext("IS_DEREPL_ERROR_RETRY", "Ending replication of document {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    public static final ExceptionContext IS_DOC_HAS_NO_CONTENT = new ExceptionContext("IS_DOC_HAS_NO_CONTENT", "Document {0} has no content.");
    /**
     * Placement follows index again: args are {property, value, document}, although the text names
     * the value first.
     */
    public static final ExceptionContext IS_ERROR_CONVERTING_TO_LOCALDATE = new ExceptionContext("IS_ERROR_CONVERTING_TO_LOCALDATE", "The value {1} of property {0} of document {2} cannot be converted to a local date.");
    /**
     * Same sequence-number layout as the annotation log message, so large parts print with
     * grouping.
     */
    public static final ExceptionContext IS_EXPORTLOG_INFO = new ExceptionContext("IS_EXPORTLOG_INFO", "Export log entry: action {0}, document {1}, sequence number {2}.{3}.");
    /**
     * {1} index, {0} document and {2} value; args order is {document, index, value}.
     */
    public static final ExceptionContext IS_INDEX_DATE_FORMAT_ERROR = new ExceptionContext("IS_INDEX_DATE_FORMAT_ERROR", "Index {1} of image server document {0} has a date value {2} in a format that is not valid.");
    public static final ExceptionContext IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ = new ExceptionContext("IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ", "The initial object {0} differs from the final object {1}.");
    public static final ExceptionContext IS_INVALID_INDEXES = new ExceptionContext("IS_INVALID_INDEXES", "The indexes of document {0} are not valid.");
    /**
     * Args are {index, value, document}; {1} appears first in the text.
     */
    public static final ExceptionContext IS_INVALID_INDEX_VALUE = new ExceptionContext("IS_INVALID_INDEX_VALUE", "The value {1} of index {0} of document {2} is not valid.");
    public static final ExceptionContext IS_INVALID_REPO = new ExceptionContext("IS_INVALID_REPO", "The repository {0} is not the image server {1}.");
    public static final ExceptionContext IS_INV_EXTOBJID_IN_ANNOTATED_DOC = new ExceptionContext("IS_INV_EXTOBJID_IN_ANNOTATED_DOC", "The external identifier of document {0} of annotation {1} is not valid.");
    /**
     * One argument for the object; the wrong count itself is not inserted.
     */
    public static final ExceptionContext IS_INV_NUM_EXTOBJID = new ExceptionContext("IS_INV_NUM_EXTOBJID", "Object {0} has a wrong number of external identifiers.");
    public static final ExceptionContext IS_INX_DIR_ERROR = new ExceptionContext("IS_INX_DIR_ERROR", "The image server directory entry of object {0} (image server document {1}) cannot be updated.");
    /**
     * Three arguments: external id, object and server document.
     */
    public static final ExceptionContext IS_MISMATCH_EXT_OBJID = new ExceptionContext("IS_MISMATCH_EXT_OBJID", "The external identifier {0} of object {1} does not match image server document {2}.");
    public static final ExceptionContext IS_MISSING_CE_PROP = new ExceptionContext("IS_MISSING_CE_PROP", "Property {0} of document {1} is missing.");
    /**
     * {1} is a list of indexes; a java.util.List prints through toString with square brackets.
     */
    public static final ExceptionContext IS_MISSING_REQ_INDEXES = new ExceptionContext("IS_MISSING_REQ_INDEXES", "Document {0} has no values for the required indexes {1}.");
    public static final ExceptionContext IS_NOT_ANNOTATION = new ExceptionContext("IS_NOT_ANNOTATION", "The object {0} is not an annotation.");
    public static final ExceptionContext IS_NOT_DOCUMENT = new ExceptionContext("IS_NOT_DOCUMENT", "The object {0} is not a document.");
    /**
     * Six arguments, {0} through {5}, with {3} placed first; Date values in {4} and {5} print in
     * the locale's short date-and-time style.
     */
    public static final ExceptionContext IS_PD_ANNOT_MODIFY_DATE_ERROR = new ExceptionContext("IS_PD_ANNOT_MODIFY_DATE_ERROR", "Annotation {3} of image server document {0} (page {1}, SSN {2}) was modified on {4} here and on {5} on the image server.");
    public static final ExceptionContext IS_PD_CANNOT_READ_ANNOT_XML = new ExceptionContext("IS_PD_CANNOT_READ_ANNOT_XML", "The XML of annotation {3} of image server document {0} (page {1}, SSN {2}) cannot be read.");
    /**
     * {0}.{1} prints two numbers joined by a literal period; each is formatted separately, with
     * grouping.
     */
    public static final ExceptionContext IS_PD_CANT_ADD_COMPENT = new ExceptionContext("IS_PD_CANT_ADD_COMPENT", "The completion entry with sequence number {0}.{1} cannot be added.");
    public static final ExceptionContext IS_PD_CE_PROP_OVERRIDDEN = new ExceptionContext("IS_PD_CE_PROP_OVERRIDDEN", "The property value is overridden by the image server.");
    /**
     * Five arguments; the parentheses and commas are literal.
     */
    public static final ExceptionContext IS_PD_DELETE_ANNOT_ERROR = new ExceptionContext("IS_PD_DELETE_ANNOT_ERROR", "Deleting annotation {0} of image server document {1} (page {2}, SSN {3}, annotation {4}) failed.");
    public static final ExceptionContext IS_PD_DOC_INFO = new ExceptionContext("IS_PD_DOC_INFO", "Image server document {0}.");
    public static final ExceptionContext IS_PD_FETCH_ANNOT_ERROR = new ExceptionContext("IS_PD_FETCH_ANNOT_ERROR", "Fetching annotation {0} of image server document {1} (page {2}, SSN {3}, annotation {4}) failed.");
    public static final ExceptionContext IS_PD_GET_ANNOT_LOG_ERROR = new ExceptionContext("IS_PD_GET_ANNOT_LOG_ERROR", "Getting the annotation log of {0} failed.");
    /**
     * {0} is the host id and {1} the maximum; an Integer 99999 prints as 99,999.
     */
    public static final ExceptionContext IS_PD_HOSTID_EXCEED_MAX = new ExceptionContext("IS_PD_HOSTID_EXCEED_MAX", "The host identifier {0} exceeds the maximum of {1}.");
    public static final ExceptionContext IS_PD_IS_SEC_ID = new ExceptionContext("IS_PD_IS_SEC_ID", "Image server security identifier {0}.");
    public static final ExceptionContext IS_PD_MAPPED_INDEX = new ExceptionContext("IS_PD_MAPPED_INDEX", "Image server document {0}, index {1}.");
    public static final ExceptionContext IS_PD_NO_DN = new ExceptionContext("IS_PD_NO_DN", "Security name {0} (identifier {1}) of image server {2} has no distinguished name.");
    public static final ExceptionContext IS_PD_SAVE_ANNOT_ERROR = new ExceptionContext("IS_PD_SAVE_ANNOT_ERROR", "Saving annotation {0} of image server document {1} (page {2}, SSN {3}, annotation {4}) failed.");
    /**
     * Five arguments; {4} follows a colon and carries the detail.
     */
    public static final ExceptionContext IS_PD_UNEXPECTED_ANNOT_FAILURE = new ExceptionContext("IS_PD_UNEXPECTED_ANNOT_FAILURE", "Unexpected failure {0} in action {1} for annotation {2} of document {3}: {4}");
    /**
     * Four arguments, one fewer than the annotation variant.
     */
    public static final ExceptionContext IS_PD_UNEXPECTED_DOC_FAILURE = new ExceptionContext("IS_PD_UNEXPECTED_DOC_FAILURE", "Unexpected failure {0} in action {1} for image server document {2}: {3}");
    public static final ExceptionContext IS_PD_UNSUPPORTED_ENCODING = new ExceptionContext("IS_PD_UNSUPPORTED_ENCODING", "The annotation encoding is not supported.");
    public static final ExceptionContext IS_PD_UPDATE_DOC_NOT_FOUND = new ExceptionContext("IS_PD_UPDATE_DOC_NOT_FOUND", "Document {0} to update was not found.");
    /**
     * Seven arguments, {0} to {6}; an Integer count of 12000 prints as 12,000, and any count left
     * out shows as its placeholder.
     */
    public static final ExceptionContext IS_PD_WRONG_LOG_COUNT = new ExceptionContext("IS_PD_WRONG_LOG_COUNT", "The log holds {0} entries, but {1} inserts, {2} exports, {3} updates, {4} deletes, {5} skipped and {6} failures were counted.");
    public static final ExceptionContext IS_PENDING_MIGRATION = new ExceptionContext("IS_PENDING_MIGRATION", "The content of object {0} is waiting to be migrated.");
    /**
     * {0} is the worker and {1} what it serves.
     */
    public static final ExceptionContext IS_PULLWORKER_ALREADY_INIT = new ExceptionContext("IS_PULLWORKER_ALREADY_INIT", "Pull worker {0} for {1} is already initialized.");
    public static final ExceptionContext IS_PULLWORKER_NOT_INIT = new ExceptionContext("IS_PULLWORKER_NOT_INIT", "The pull worker for replication group {0} is not initialized.");
    public static final ExceptionContext IS_TFO_ERROR = new ExceptionContext("IS_TFO_ERROR", "Transferring document {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_TFO_ERROR_DELETE = new ExceptionContext("IS_TFO_ERROR_DELETE", "Transferring document {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_TFO_ERROR_RETRY = new ExceptionContext("IS_TFO_ERROR_RETRY", "Transferring document {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    public static final ExceptionContext IS_TFO_EXCEPTION = new ExceptionContext("IS_TFO_EXCEPTION", "Transferring image server document {0} failed.");
    public static final ExceptionContext IS_UNEXPECTED_ANNOT_ATTR = new ExceptionContext("IS_UNEXPECTED_ANNOT_ATTR", "The annotation has an unexpected attribute: {0}");
    public static final ExceptionContext IS_UNEXPECTED_ANNOT_CONTENT = new ExceptionContext("IS_UNEXPECTED_ANNOT_CONTENT", "Annotation {0} has unexpected content.");
    public static final ExceptionContext IS_UNEXPECTED_ANNOT_ENCODING = new ExceptionContext("IS_UNEXPECTED_ANNOT_ENCODING", "The annotation has an unexpected encoding: {0}");
    public static final ExceptionContext IS_UNEXPECTED_ANNOT_TEXT_LEN = new ExceptionContext("IS_UNEXPECTED_ANNOT_TEXT_LEN", "The annotation text has an unexpected length: {0}");
    public static final ExceptionContext IS_UNEXPECTED_CHANGEREQUEST = new ExceptionContext("IS_UNEXPECTED_CHANGEREQUEST", "Unexpected change request {0}.");
    public static final ExceptionContext IS_UNEXPECTED_JOURNAL_OPERATION = new ExceptionContext("IS_UNEXPECTED_JOURNAL_OPERATION", "Unexpected journal operation {0}.");
    /**
     * Three arguments: worker, expected store and actual store.
     */
    public static final ExceptionContext IS_UNEXPECTED_OBJSTORE = new ExceptionContext("IS_UNEXPECTED_OBJSTORE", "Worker {0} is for object store {1}, not {2}.");
    /**
     * {0} expected and {1} found, in that order.
     */
    public static final ExceptionContext IS_UNEXPECTED_OS = new ExceptionContext("IS_UNEXPECTED_OS", "Expected object store {0}, found {1}.");
    public static final ExceptionContext IS_UPDATE_ERROR = new ExceptionContext("IS_UPDATE_ERROR", "Updating document {0} (external {1}) on image server {2} failed with error {3}.");
    public static final ExceptionContext IS_UPDATE_ERROR_DELETE = new ExceptionContext("IS_UPDATE_ERROR_DELETE", "Updating document {0} (external {1}) on image server {2} failed with error {3}; the request is deleted.");
    public static final ExceptionContext IS_UPDATE_ERROR_RETRY = new ExceptionContext("IS_UPDATE_ERROR_RETRY", "Updating document {0} (external {1}) on image server {2} failed with error {3}; the request will be retried.");
    /**
     * The entries with the JDBC_DRIVER_ prefix have no placeholders and no quotes, so toString
     * returns their text, or its translation, unchanged.
     */
    public static final ExceptionContext JDBC_DRIVER_JAASCONFIGNAME = new ExceptionContext("JDBC_DRIVER_JAASCONFIGNAME", "The name of the JAAS configuration used to log in.");
    public static final ExceptionContext JDBC_DRIVER_LOCALE = new ExceptionContext("JDBC_DRIVER_LOCALE", "The locale of the connection.");
    public static final ExceptionContext JDBC_DRIVER_MERGEMODE = new ExceptionContext("JDBC_DRIVER_MERGEMODE", "How the results of several object stores are merged.");
    public static final ExceptionContext JDBC_DRIVER_OBJECTSTORE = new ExceptionContext("JDBC_DRIVER_OBJECTSTORE", "The names of the object stores to search.");
    public static final ExceptionContext JDBC_DRIVER_PASSWORD = new ExceptionContext("JDBC_DRIVER_PASSWORD", "The password of the user.");
    public static final ExceptionContext JDBC_DRIVER_URI = new ExceptionContext("JDBC_DRIVER_URI", "The URI of the server.");
    public static final ExceptionContext JDBC_DRIVER_USER = new ExceptionContext("JDBC_DRIVER_USER", "The name of the user.");
    /**
     * {0} is the constant name; a key unknown to the registry can still be passed here as plain
     * text.
     */
    public static final ExceptionContext METADATA_CONSTANT_NOT_FOUND = new ExceptionContext("METADATA_CONSTANT_NOT_FOUND", "The constant {0} was not found.");
    public static final ExceptionContext PERSIST_ADDON_CREATION_REQUIRES_ID = new ExceptionContext("PERSIST_ADDON_CREATION_REQUIRES_ID", "An add-on is created only with an identifier.");
    /**
     * One argument, the property name.
     */
    public static final ExceptionContext PERSIST_PROPERTY_IS_READ_ONLY = new ExceptionContext("PERSIST_PROPERTY_IS_READ_ONLY", "The property {0} is read-only.");
    public static final ExceptionContext PERSIST_REPL_BAD_OBJREF = new ExceptionContext("PERSIST_REPL_BAD_OBJREF", "The object reference of {0} cannot be replicated.");
    /**
     * {0} is the component and {1} the operation.
     */
    public static final ExceptionContext TRANSPORT_EJB_NULL_CONTENT_EJB = new ExceptionContext("TRANSPORT_EJB_NULL_CONTENT_EJB", "The {0} EJB is null for operation {1}.");
    public static final ExceptionContext TRANSPORT_EJB_UNEXPECTED_CONTENT_EJB = new ExceptionContext("TRANSPORT_EJB_UNEXPECTED_CONTENT_EJB", "The {0} EJB is of an unexpected type for operation {1}.");
    /**
     * No placeholders; the parser's own error is not inserted.
     */
    public static final ExceptionContext TRANSPORT_WSI_PARSING_JSON = new ExceptionContext("TRANSPORT_WSI_PARSING_JSON", "The JSON text cannot be parsed.");

    /**
     * Returns the constant registered under the key, or null when none is: HashMap.get returns
     * null for an absent key, including null itself. Matching is exact and case-sensitive, so
     * "E_INVALID_USER" matches and "e_invalid_user" does not.
     */
    public static ExceptionContext getExceptionContext(String key)
    {
        // The cast is needed because the registry map is raw.
        return (ExceptionContext)mapNameToExceptionContextInstance.get(key);
    }

    /**
     * A fixed UID keeps the stream class description stable; changing it makes streams written
     * with the old value fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    // no fields are serialized by default; writeObject writes them explicitly
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
     * Writes the key and then the English pattern as two objects, and readObject must read them in
     * the same order. No defaultWriteObject call is made; with serialPersistentFields empty,
     * default serialization would write no fields anyway.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeObject(mKey);
        s.writeObject(mEnglishString);
    }


    /**
     * Reads both fields back in the order writeObject wrote them. The object filled here is
     * temporary, because readResolve replaces it with the registered constant.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        // A non-String value at this position of the stream makes the cast throw
        // ClassCastException.
        mKey = (String)s.readObject();
        mEnglishString = (String)s.readObject();
    }


    // resolves a deserialized instance to the one registered under its key
    private Object readResolve() throws ObjectStreamException
    {
        // Returns the constant registered under the deserialized key, so after a round trip the
        // result is the same object as the constant and == comparisons still hold; the
        // deserialized English string is dropped. If the reading side has no constant with that
        // key, the lookup yields null and the deserialized reference is null.
        return getExceptionContext(mKey);
    }
}
