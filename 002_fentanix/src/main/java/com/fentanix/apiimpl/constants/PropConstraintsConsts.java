/*
 * Defines named integer codes, sizes and min/default/max limits for metadata properties, and
 * resolves any of them from a string at run time. A static initializer reflects over the class's
 * public fields once and stores them by name in a private map. convertConstant reads that map,
 * falls back to parsing the string as a decimal int, and throws an EngineRuntimeException when
 * neither works. Because lookup is by field name, the name of every public constant is part of
 * what convertConstant accepts, so renaming one changes which strings resolve.
 */
package com.fentanix.apiimpl.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that encapsulates the meta data property constraints constants.
 */

public class PropConstraintsConsts {

	/* General database constants for sizing/maxima */
	public static final int DBCOLUMNSIZE_CONTENT_EXTENSION = 3;
	/**
	 * Plain size figures for columns and names; nothing in this class checks any value against
	 * them, they are only returned as numbers.
	 */
	public static final int DBCOLUMNSIZE_ELEMENT_IDENTITY = 48;
	public static final int DB_COLUMN_NAME_SIZ = 30;
	public static final int DB_DEBUG_NAME_SIZ = 32;
	public static final int DB_NTEXT_SIZE = 1073741823;
	public static final int DB_TABLE_NAME_SIZ = 30;

	/* Used to set Table Type */
	public static final int DB_TABLETYPE_INDEPENDENT = 0;
	/**
	 * Table kinds use the consecutive codes 0 to 4, so convertConstant("DB_TABLETYPE_SLICED")
	 * yields 4.
	 */
	public static final int DB_TABLETYPE_DEPENDENT = 1;
	public static final int DB_TABLETYPE_SCALAR_LIST = 2;
	public static final int DB_TABLETYPE_SYSTEM_SPECIAL = 3;
	public static final int DB_TABLETYPE_SLICED = 4;

	/* Character set types */
	public static final int DMA_CS_ASCII = 3;
	/**
	 * Character set codes are distinct but neither contiguous nor ordered like the source, for
	 * example UNICODE11UTF7 is 103 while UNICODE11 is 1010, so compare them by equality rather
	 * than by range.
	 */
	public static final int DMA_CS_LATIN1 = 4;
	public static final int DMA_CS_LATIN2 = 5;
	public static final int DMA_CS_LATIN3 = 6;
	public static final int DMA_CS_LATIN4 = 7;
	public static final int DMA_CS_LATINCYRILLIC = 8;
	public static final int DMA_CS_LATINARABIC = 9;
	public static final int DMA_CS_LATINGREEK = 10;
	public static final int DMA_CS_LATINHEBREW = 11;
	public static final int DMA_CS_LATIN5 = 12;
	public static final int DMA_CS_SHIFTJIS = 17;
	public static final int DMA_CS_EUCPKDFMTJAPANESE = 18;
	public static final int DMA_CS_EUCKR = 38;
	public static final int DMA_CS_KSC56011987 = 36;
	public static final int DMA_CS_UNICODE11 = 1010;
	public static final int DMA_CS_UNICODE11UTF7 = 103;
	public static final int DMA_CS_UNICODE = 1000;
	public static final int DMA_CS_USC4 = 1001;

	/* Object creation flags */
	public static final int DMA_CREATE_REPLACE_EXISTING = 0x01;
	/**
	 * These are separate bits meant to be combined: 0x01 | 0x02 gives 0x03, which carries both
	 * flags, and each is tested with a bitwise AND.
	 */
	public static final int DMA_CREATE_PRESERVE_DATETIME = 0x02;

	/* DmaSeekPosition constants */
	public static final int DMA_REL_CURRENT = 0;
	/**
	 * Seek origins use the codes 0 to 2.
	 */
	public static final int DMA_REL_BEGINNING = 1;
	public static final int DMA_REL_END = 2;

	/**
	 * Values are not unique across groups: 2 is also DMA_REL_END, DMA_DATATYPE_BOOLEAN and
	 * DMA_LOCK_WRITE, so an int alone cannot be mapped back to a single name.
	 */
	public static final int DMA_UNKNOWN = 2;

	/* System datatypes */

	public static final int DMA_DATATYPE_BINARY = 1;
	/**
	 * Datatype codes run 1 to 11 except INTEGER64, which is 21, so a range check over 1..11 would
	 * leave it out.
	 */
	public static final int DMA_DATATYPE_BOOLEAN = 2;
	public static final int DMA_DATATYPE_DATETIME = 3;
	public static final int DMA_DATATYPE_FLOAT64 = 4;
	public static final int DMA_DATATYPE_ID = 5;
	public static final int DMA_DATATYPE_INTEGER32 = 6;
	public static final int DMA_DATATYPE_OBJECT = 7;
	public static final int DMA_DATATYPE_STRING = 8;
	public static final int DMA_DATATYPE_INTEGER64 = 21;
	public static final int DMA_DATATYPE_ANY_BASE_DATATYPE = 9;
	public static final int DMA_DATATYPE_CLASS = 10;
	public static final int DMA_DATATYPE_RESULT_ROW = 11;

	/* DMA Database modify protection constants */
	public static final int DMA_MODIFY_UNPROTECTED = 0;
	public static final int DMA_MODIFY_PROTECTED = 1;

	/* Database object lock constants */
	public static final int DMA_LOCK_READ = 1;
	/**
	 * Lock codes start at 1; no lock constant here uses 0.
	 */
	public static final int DMA_LOCK_WRITE = 2;
	public static final int DMA_LOCK_EXIST = 3;

	/* Positions used in metatype updates  */
	public static final int DMA_POS_FIRST = 1;
	/**
	 * Position codes run 1 to 5; 0 is not one of them.
	 */
	public static final int DMA_POS_BEFORE = 2;
	public static final int DMA_POS_AFTER = 3;
	public static final int DMA_POS_ANYWHERE = 4;
	public static final int DMA_POS_LAST = 5;

	/* Cardinality Values used in Metatypes*/
	public static final int DMA_CARDINALITY_SINGLE = 0;
	/**
	 * Cardinality codes are 0 to 2.
	 */
	public static final int DMA_CARDINALITY_ENUM = 1;
	public static final int DMA_CARDINALITY_LIST = 2;

	/* Constants for search data combination */
	public static final int DMA_COMBINATION_INTERSECTION = 0;
	public static final int DMA_COMBINATION_UNION = 1;

	/* Join participation constants for search data */
	public static final int DMA_JOIN_PARTICIPATION_NONE = 0;
	/**
	 * Join participation codes are 0 to 2.
	 */
	public static final int DMA_JOIN_PARTICIPATION_OPERAND = 1;
	public static final int DMA_JOIN_PARTICIPATION_OPERATOR = 2;

	/* Constants for getConstraints Range Values */
	public static final int DMA_NO_MINIMUM = Integer.MIN_VALUE;
	/**
	 * Range sentinels: a minimum equal to Integer.MIN_VALUE or a maximum of -1 stands for an
	 * absent bound, so -1 itself cannot serve as a real maximum under this encoding.
	 */
	public static final int DMA_NO_MAXIMUM = -1;

	/* Constant for maximum SID length */
	public static final int FN_MAX_TEXTUAL_SID = 200;

	/* Constants used in System Properties */
	public static final int MAX_COMPUTERNAME_LENGTH = 15;
	public static final int MAX_DEBUG_DISPLAY_NAME_SIZE = 32;

	/* Constants used in min/max and default values */

	public static final int METADATA_DEFAULT_FOLDER_CACHE_SIZE = 10240;
	/**
	 * The folder cache has a default of 10240 and a floor of 1024 but no maximum constant.
	 */
	public static final int METADATA_MIN_FOLDER_CACHE_SIZE = 1024;
	public static final int METADATA_DEFAULT_MAXLEN_DESCRIPTION = 255;
	public static final int METADATA_DEFAULT_MAXLEN_STRING = 64;
	public static final int METADATA_DEFAULT_OPT_HINT = 16;
	public static final int METADATA_DEFAULT_PRIORITY = 50;
	public static final int METADATA_DEFAULT_DISPATCH_MAX_WAIT = 180; // in seconds
	/**
	 * The default wait of 180 lies inside the 5..600 range; keep each default between its MIN and
	 * MAX partners when editing these groups.
	 */
	public static final int METADATA_MIN_DISPATCH_MAX_WAIT = 5;
	public static final int METADATA_MAX_DISPATCH_MAX_WAIT = 600; // 10 minutes
	public static final int METADATA_DEFAULT_JOURNALENTRY_RETRY = 7;
	public static final int METADATA_MIN_JOURNALENTRY_RETRY = 0;
	/**
	 * Journal entry and queue item retries share the same shape: 0..16 with a default of 7.
	 */
	public static final int METADATA_MAX_JOURNALENTRY_RETRY = 16;
	public static final int METADATA_DEFAULT_QUEUEITEM_RETRY = 7;
	public static final int METADATA_MIN_QUEUEITEM_RETRY = 0;
	public static final int METADATA_MAX_QUEUEITEM_RETRY = 16;
	public static final int METADATA_DEFAULT_PUBLISH_RETRY = 1;
	public static final int METADATA_DEFAULT_PUBLISHING_STATUS = 1;
	public static final int METADATA_DEFAULT_QUEUEITEM_MAX_DISPATCHERS = 5;
	public static final int METADATA_MIN_QUEUEITEM_MAX_DISPATCHERS = 1;
	/**
	 * Dispatcher counts range from 1 to 1000000, with a default of 5.
	 */
	public static final int METADATA_MAX_QUEUEITEM_MAX_DISPATCHERS = 1000000;
	public static final int METADATA_DEFAULT_QUEUEITEM_DATABASE_TIMEOUT = 120;
	/**
	 * The queue item database timeout ranges from 10 to 600, with a default of 120.
	 */
	public static final int METADATA_MIN_QUEUEITEM_DATABASE_TIMEOUT = 10;
	public static final int METADATA_MAX_QUEUEITEM_DATABASE_TIMEOUT = 600;
	/**
	 * The CM transaction timeout has only bounds, 30..3600, and no default constant here.
	 */
	public static final int METADATA_MIN_CM_TRANSACTION_TIMEOUT = 30;
	public static final int METADATA_MAX_CM_TRANSACTION_TIMEOUT = 3600;
	public static final int METADATA_DEFAULT_QUEUEITEM_MAX_BATCHSIZE = 100;
	/**
	 * Batch sizes range from 10 to 1000000, with a default of 100.
	 */
	public static final int METADATA_MIN_QUEUEITEM_MAX_BATCHSIZE = 10;
	public static final int METADATA_MAX_QUEUEITEM_MAX_BATCHSIZE = 1000000;
	public static final int METADATA_DEFAULT_PUBLISHREQUEST_DATABASE_TIMEOUT = 600;
	
	public static final int METADATA_DEFAULT_SECURITY_CACHE_SIZE = 4096;// 4
																		// MBytes
	public static final int METADATA_MIN_SECURITY_CACHE_SIZE = 256;// 256k Bytes

	/**
	 * Maximum lengths for string-valued properties. Several path and URL limits share 2083
	 * (CONTENT_LOCATION, RETRIEVAL_PATH, PATH, URL).
	 */
	public static final int METADATA_MAXLEN_CHOICE_STRING_VALUE = 1024;
	public static final int METADATA_MAXLEN_MIME_TYPE = 96;
	public static final int METADATA_MAXLEN_COMPONENT_TYPE = 64;
	public static final int METADATA_MAXLEN_COMPONENT_TYPES = 100;
	public static final int METADATA_MAXLEN_DOCUMENT_STORAGE_LOCATION = 1;
	public static final int METADATA_MAXLEN_POLICY_STORAGE_LOCATION = 1200;
	public static final int METADATA_MAXLEN_RETRIEVAL_NAME = 255;
	public static final int METADATA_MIN_BATCH_SIZE = 0;
	/**
	 * This batch size range, 0..64, is separate from the queue item batch size limits above.
	 */
	public static final int METADATA_MAX_BATCH_SIZE = 64;
	public static final int METADATA_MAXLEN_CONTENT_INFO = 96;
	public static final int METADATA_MAXLEN_CONTENT_LOCATION = 2083;
	public static final int METADATA_MAXLEN_CREATOR_NAME = 80;
	public static final int METADATA_MAXLEN_DOC_STATE_NAME = 64;
	public static final int METADATA_MAXLEN_LOCALE_NAME = 16;
	public static final int METADATA_MAXLEN_LOCK_OWNER = 64;
	public static final int METADATA_MAX_OPT_HINT = 2048;
	public static final int METADATA_MAXLEN_PATH_COMPONENT = 255;
	public static final int METADATA_MAXLEN_PROGID = 255;
	public static final int METADATA_MAXLEN_REPOSITORY_TYPE = 16;
	public static final int METADATA_MAXLEN_RETRIEVAL_NAMES = 200;
	public static final int METADATA_MAXLEN_RETRIEVAL_PATH = 2083;
	public static final int METADATA_MAXLEN_SCRIPT_TEXT = 102400;
	public static final int METADATA_MAXLEN_STORAGE_LOCATION = 64;
	public static final int METADATA_MAXLEN_SYMBOLIC_NAME = 64;
	public static final int METADATA_MAXLEN_WF_EXPRESSION = 255;
	public static final int METADATA_MAXLEN_WF_LINK_NAME = 80;
	public static final int METADATA_MAXLEN_WF_VERSION = 255;
	public static final int METADATA_MAXLEN_XMLDOCTYPE = 256;
	/**
	 * Priority runs 1..100, and METADATA_DEFAULT_PRIORITY of 50 sits in the middle.
	 */
	public static final int METADATA_MIN_PRIORITY = 1;
	public static final int METADATA_MAX_PRIORITY = 100;
	/**
	 * Cache TTL is bounded to 1..3600.
	 */
	public static final int METADATA_MIN_CACHE_TTL = 1;
	public static final int METADATA_MAX_CACHE_TTL = 3600;
	public static final int METADATA_MAXLEN_FCA_RESOURCE_STRING = 512;
	public static final int METADATA_MAXLEN_IS_CSMCACHE = 55;
	public static final int METADATA_MAX_RETRIEVAL_BUF_SIZE = 10240;
	public static final int METADATA_MAX_DB_CONTENT_UPLOAD_BUF_SIZE = 1024;
	public static final int METADATA_MIN_CODEMODULE_CACHE_TTL = 300; // specified in seconds
	/**
	 * 259200 is 3 × 86400, which fits easily in an int.
	 */
	public static final int METADATA_MAX_CODEMODULE_CACHE_TTL = 259200; // 3 days specified in seconds
	public static final int METADATA_MIN_CODEMODULE_MAX_INMEMORY_CACHE_SIZE = 2; // 2 MB
	public static final int METADATA_MAX_CODEMODULE_MAX_INMEMORY_CACHE_SIZE = 30; // 30 MB
	public static final int METADATA_MIN_CODEMODULE_MAX_FILE_CACHE_SIZE = 1024; // 1 MB
	public static final int METADATA_MAX_CODEMODULE_MAX_FILE_CACHE_SIZE = 10240; // 10 MB

	public static final int METADATA_MIN_EMBEDDED_DATA_THRESHOLD = 0; // 0 bytes
	public static final int METADATA_MAX_EMBEDDED_DATA_THRESHOLD = 102400; // 100 MB

	public static final int METADATA_MIN_FPPOOL_BUF_SIZE = 1024; // 1024 bytes
	/**
	 * 10485760 is 10 × 1048576.
	 */
	public static final int METADATA_MAX_FPPOOL_BUF_SIZE = 10485760; // 10 MB
	public static final int METADATA_MIN_FPPOOL_TIMEOUT = 120000; // 120 seconds
	public static final int METADATA_MAX_FPPOOL_TIMEOUT = 600000; // 600 seconds
	public static final int METADATA_MIN_FPPOOL_PREFETCH = 0; // 0 bytes
	public static final int METADATA_MAX_FPPOOL_PREFETCH = 1048576; // 1048576 bytes
	public static final int METADATA_MIN_FPPOOL_CONNECTIONS = 0; // 0 connection
	/**
	 * Pool connections may be 0..999, and retry count and retry sleep have only upper limits.
	 */
	public static final int METADATA_MAX_FPPOOL_CONNECTIONS = 999; // 999 connections
	public static final int METADATA_MAX_FPPOOL_RETRY_COUNT = 99; // 99 retries (pool and store level)
	public static final int METADATA_MAX_FPPOOL_RETRY_SLEEP =  100000; // 100 seconds (pool and store level)
	public static final int METADATA_MAX_FPPOOL_CLUSTER_NOTAVAIL = 36000; // 36000 seconds

	public static final int METADATA_DEFAULT_CENTERA_MAX_CONNECTIONS = 30; // 30 connections

	/**
	 * Length caps for credentials and names; both password limits here are 512.
	 */
	public static final int METADATA_MAXLEN_IS_USERNAME = 40;
	public static final int METADATA_MAXLEN_IS_PASSWORD = 512;
	public static final int METADATA_MAXLEN_IS_DOMAIN = 20;
	public static final int METADATA_MAXLEN_IS_ORG_NAME = 20;
	public static final int METADATA_MAXLEN_IS_CLASSNAME = 18;

	public static final int METADATA_MAXLEN_SL_USERNAME = 256;
	public static final int METADATA_MAXLEN_SL_PASSWORD = 512;
	public static final int METADATA_MAXLEN_SL_CONNECTION_ADDR = 256;
	public static final int METADATA_MAXLEN_PATH = 2083;

	public static final int METADATA_MAXLEN_CFS_REPOSITORY_NAME = 64;

	public static final int METADATA_MAXLEN_IICE_PASSWORD = 512;
	public static final int METADATA_MAXLEN_IICE_USER_NAME = 256;

	public static final int METADATA_MAXLEN_JNDI_DATASOURCE_NAME = 64;
	public static final int METADATA_MAXLEN_LOCK_DOWN_PRINCIPAL = 64;

	public static final int METADATA_MAXLEN_TSM_NODE_NAME = 64;
	public static final int METADATA_MAXLEN_TSM_PASSWORD = 512;
	/**
	 * TSM and HCP pool defaults: both idle timeouts are 300, and max-in-use is 30 for TSM versus
	 * 200 for HCP.
	 */
	public static final int METADATA_DEFAULT_TSM_FCP_POOL_IDLE_TIMEOUT = 300; // 5 minutes
	public static final int METADATA_DEFAULT_TSM_FCP_POOL_MAX_IN_USE = 30; // 30
	public static final int METADATA_DEFAULT_TSM_MOUNT_WAIT_DURATION = 0; // 0 minutes
	public static final int METADATA_DEFAULT_TSM_CONCURRENT_TAPE_READERS = 1;

	public static final int METADATA_MAXLEN_HCP_USERNAME = 64;
	public static final int METADATA_MAXLEN_HCP_PASSWORD = 64;
	
	public static final int METADATA_DEFAULT_HCP_FCP_POOL_IDLE_TIMEOUT = 300; // 300 seconds (5 minutes)
	public static final int METADATA_DEFAULT_HCP_FCP_POOL_MAX_IN_USE = 200; // 200
	public static final int METADATA_DEFAULT_HCP_MAX_CONN = 200; // 200

	public static final int METADATA_DEFAULT_DIRECTORY_TIMEOUT = 500; // milliseconds
	/**
	 * This is the only negative default in the file; its meaning is left to the code that reads
	 * it.
	 */
	public static final int METADATA_DEFAULT_RETENTION_PERIOD = -102; // unknown
	public static final int METADATA_DEFAULT_CACHE_DIRECTORY_STRUCTURE = 94465; // folder cache
	public static final int METADATA_DEFAULT_STORE_DIRECTORY_STRUCTURE = 94546; // folder per month
	public static final int METADATA_DEFAULT_DB_CACHE_OPTION = 2;
	public static final int METADATA_DEFAULT_CACHE_OPTION = 1; // none
	public static final int METADATA_DEFAULT_AUDIT_LEVEL = 0; // default

	public static final int METADATA_DEFAULT_RENDITION_CONNECTION_STATE = 0;
	public static final int METADATA_DEFAULT_REPLICATION_IDLE_WAIT = 30;
	public static final int METADATA_DEFAULT_REPLICATION_BUSY_WAIT = 0;
	public static final int METADATA_DEFAULT_REPLICATION_BATCH_SIZE = 100;
	public static final int METADATA_DEFAULT_REPLICATION_WORKERS = 4;

	/**
	 * Replication lease duration ranges over 30..3600, with a default of 300.
	 */
	public static final int METADATA_DEFAULT_REPLICATION_LEASE_DURATION = 300; // 5 minutes
	public static final int METADATA_MIN_REPLICATION_LEASE_DURATION = 30;
	public static final int METADATA_MAX_REPLICATION_LEASE_DURATION = 3600; // 1 hour

	public static final int METADATA_MAXLEN_EXTERNAL_IDENTITY = 256;
	public static final int METADATA_MAXLEN_EXTERNAL_CLASS_ID = 128;
	public static final int METADATA_MAXLEN_EXTERNAL_PROPERTY_ID = 128;

	/**
	 * The audit disposition wait interval has a default of 30 and a floor of 10 but no maximum
	 * constant.
	 */
	public static final int METADATA_DEFAULT_AUDIT_DISPOSITON_WAIT_INTERVAL = 30;
	public static final int METADATA_MIN_AUDIT_DISPOSITON_WAIT_INTERVAL = 10;

	/**
	 * Audit lease, batch and chunk sizes follow the min/default/max pattern: 30..3600 default 300,
	 * 10..1000 default 100, 1..1000 default 100.
	 */
	public static final int METADATA_DEFAULT_AUDIT_LEASE_DURATION = 300; // 5 minutes
	public static final int METADATA_MIN_AUDIT_LEASE_DURATION = 30;
	public static final int METADATA_MAX_AUDIT_LEASE_DURATION = 3600; // 1 hour

	public static final int METADATA_DEFAULT_AUDIT_DISPOSITON_BATCH_SIZE = 100;
	public static final int METADATA_MIN_AUDIT_DISPOSITON_BATCH_SIZE = 10;
	public static final int METADATA_MAX_AUDIT_DISPOSITON_BATCH_SIZE = 1000;

	public static final int METADATA_DEFAULT_AUDIT_DISPOSITON_CHUNK_SIZE = 100;
	public static final int METADATA_MIN_AUDIT_DISPOSITON_CHUNK_SIZE = 1;
	public static final int METADATA_MAX_AUDIT_DISPOSITON_CHUNK_SIZE = 1000;

	public static final int METADATA_MAXLEN_DB_SCHEMA = 128;
	public static final int METADATA_MAXLEN_DB_LOCATION = 128;
	public static final int METADATA_MAXLEN_URL = 2083;
	public static final int METADATA_MAXLEN_VENDOR_NAME = 256;
	public static final int METADATA_MAXLEN_SHA256_HASH = 32;

	public static final int METADATA_DEFAULT_CBR_MAX_OBJS_PER_COLLECTION = 2000000;
	public static final int METADATA_DEFAULT_CBR_MAX_BATCH_SIZE = 1000;
	public static final int METADATA_DEFAULT_CBR_OPTIMIZATION_INTERVAL = 32;
	public static final int METADATA_DEFAULT_CBR_LEASE_DURATION = 14400; // 4 hours
	/**
	 * -1 here equals the DMA_NO_MAXIMUM sentinel value, and so does
	 * METADATA_DEFAULT_CBR_MAX_INDEXES.
	 */
	public static final int METADATA_DEFAULT_CBR_MAX_OBJS_PER_INDEX = -1;
	/**
	 * 262144000 is 250 × 1024 × 1024; it still fits below Integer.MAX_VALUE (2147483647), but a
	 * default about eight times larger would need a long.
	 */
	public static final int METADATA_DEFAULT_CBR_MAX_SIZE_PER_INDEX_KB = 262144000; // 250 GB
	public static final int METADATA_DEFAULT_CBR_MAX_INDEXES = -1;
	public static final int METADATA_DEFAULT_CBR_INDEX_MAX_THREAD_COUNT = 4;
	public static final int METADATA_DEFAULT_CBR_SEARCH_MAX_THREAD_COUNT = 4;

	public static final int METADATA_DEFAULT_TEXT_SEARCH_DISPATCH_MAX_WAIT = 180;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_MAX_BATCH_SIZE = 1000;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_LEASE_DURATION = 14400;
	/**
	 * At most 2 filters per batch out of 8 allowed in total.
	 */
	public static final int METADATA_DEFAULT_MAX_TEXT_FILTERS_PER_BATCH = 2;
	public static final int METADATA_DEFAULT_TOTAL_TEXT_FILTERS_ALLOWED = 8;
	public static final int METADATA_DEFAULT_TEXT_FILTER_TIMEOUT = 5400;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_SERVER_MODE = 0;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_SERVER_STATUS = 0;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_INDEX_AREA_STATUS = 0;
	public static final int METADATA_DEFAULT_TEXT_SEARCH_INDEX_STATUS =  0;
	public static final int METADATA_MAXLEN_TEXT_SEARCH_INDEX_NAME = 100;

	public static final int METADATA_DEFAULT_RETENTION_MODE = 0; // disabled
	public static final int METADATA_MAXLEN_AUDIT_DEFINITION_NAME = 64;

	public static final int METADATA_DEFAULT_COMPLETION_WAIT_INTERVAL = 86400;
	public static final int METADATA_DEFAULT_MAX_DISPATCHER_THREADS = 200;
	public static final int METADATA_DEFAULT_MAX_WORKER_THREADS = 500;
	public static final int METADATA_DEFAULT_THREAD_TIMEOUT = 30;
	/**
	 * Pool threads and thread timeout both have a minimum of 10, while the defaults are 200
	 * dispatcher threads, 500 worker threads and 30 for the timeout.
	 */
	public static final int METADATA_MIN_POOL_THREADS = 10;
	public static final int METADATA_MIN_THREAD_TIMEOUT = 10;

	public static final int DBCOLUMNSIZE_NONCE_DATA = 32;

	public static final int METADATA_DEFAULT_INDEXING_FAILURE_RECORDING = 1; // report indexing failure
 
	/**
	 * Name-to-Field index used by convertConstant; it is filled only in the static block below and
	 * never changed afterwards, and being private it is not among its own entries.
	 */
	private static Map fieldCache = new HashMap();
	/**
	 * This block must follow the fieldCache declaration: using the map by simple name before its
	 * declaration would be an illegal forward reference.
	 */
	static
	{
		// getFields returns the public fields, which here are the int constants. A public field of
		// a type that Field.getInt cannot widen to int would make convertConstant throw
		// IllegalArgumentException, which it does not catch.
		Field[] fields = PropConstraintsConsts.class.getFields();
		for ( int idx = 0; idx < fields.length; idx++ )
			fieldCache.put( fields[idx].getName(), fields[idx] );
	}

	/* Resolves a constant name of this class, or else a numeric string, to its int value. */
	public static int convertConstant( String name )
	{
		// Null and "" both resolve to 0, the same result as a constant whose value is 0, such as
		// DB_TABLETYPE_INDEPENDENT, rather than raising an error.
		if ( null == name || 0 == name.length() )
			return 0;
		// Lookup is exact and case-sensitive: "DMA_LOCK_WRITE" gives 2, while "dma_lock_write"
		// misses and goes on to numeric parsing.
		Field field = (Field)fieldCache.get( name );
		if ( null != field )
		{
			// A null receiver is valid because every cached field is static. If the read is
			// refused, control continues to numeric parsing.
			try { return field.getInt( null ); }
			catch ( IllegalAccessException err ) { /*ignore*/ }
		}
		// A numeric fallback: "42" gives 42 and "-1" gives -1, while "3000000000" overflows and "
		// 42" has a space, so both throw NumberFormatException and reach the throw below.
		try { return Integer.parseInt( name ); }
		catch ( NumberFormatException err ) { /*ignore*/ }
		// Reached for any non-empty string that is neither a constant name nor a parseable int;
		// the offending name travels in the context arguments.
		throw new EngineRuntimeException( ExceptionCode.E_OBJECT_NOT_FOUND, 
			(Object[])null, ExceptionContext.METADATA_CONSTANT_NOT_FOUND,
			new Object[] { name } );
	}
}
