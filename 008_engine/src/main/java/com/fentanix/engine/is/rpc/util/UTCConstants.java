/*
 * Holds fixed test inputs as public static final fields: server, user, cache, workspace and queue
 * names, numeric ids for documents, folders, annotations and images, access-mask values and
 * expected counts. There are no methods or state, so fields couple to each other only where they
 * share a value. The primitive and String fields are compile-time constants that javac copies into
 * each class that reads them, so a changed value takes effect there only after recompiling.
 */
package com.fentanix.engine.is.rpc.util;

public class UTCConstants {

	//Add required Data to run the Unit Tests
	public final static String VALID_DOMAIN = "fn_build";
	public final static String VALID_ORGANIZATION = "FileNET";
	public final static String VALID_GROUP = "Test1G";
	public final static String VALID_USER = "SysAdmin";
	public final static String VALID_PASSWORD = "<password>";
	public final static String VALID_CACHE = "page_cache1";
	public final static String VALID_MACHINE_NAME = "is-server.example";

	public	final static String VALID_WORKSPACE_NAME = "SampleWS";
	public	final static String INVALID_WORKSPACE_NAME = "InWs";

	public	final static String VALID_QUEUE_NAME = "SampleQueue";
	public final static String INVALID_QUEUE_NAME = "InQ";
	public final static String VALID_QUEUE_ENTRY_1 = "AAAAZLAAHAAAAWZAA";
	public final static String VALID_QUEUE_ENTRY_2 = "AAAAZLAAHAAAAWZAB";
	public final static String INVALID_QUEUE_ENTRY_1 = "InvalidEntryID";

	/**
	 * Read is 1 and write is 2, and 7 is 1 + 2 + 4, so it holds both of those bits plus bit 4;
	 * (mask & CACHE_WRITE_ACCESS) != 0 is true for 2 and 7 and false for 1.
	 */
	public final static int CACHE_WRITE_ACCESS = 2;
	public final static int CACHE_READ_ACCESS = 1;
	public final static int CACHE_READWRITEDELETE_ACCESS = 7;

	public final static long SSN  = 5402;
	public final static long CSM_DOCID  = 380000;

	public final static String VALID_TERM_NAME1 = "RA_TERM_1";
	public final static String VALID_TERM_NAME2 = "RA_TERM_2";
	public final static String VALID_TERM_NAME3 = "RA_TERM_3";
	/**
	 * CSM_DOCID1 to CSM_DOCID4 run 380006 to 380009, while CSM_DOCID5 is 380005, so the suffixes
	 * do not follow numeric order.
	 */
	public final static long CSM_DOCID1 = 380006;
	public final static long CSM_DOCID2 = 380007;
	public final static long CSM_DOCID3 = 380008;
	public final static long CSM_DOCID4 = 380009;
	public final static long CSM_DOCID5 = 380005;

	// Object Access Rights.
	public final static int OBJECT_READ_ACCESS = 1;
	/**
	 * The three object rights are distinct powers of two (1, 2, 8), so any OR of them is unique,
	 * for example 1 | 8 = 9.
	 */
	public final static int OBJECT_WRITE_ACCESS = 2;
	public final static int OBJECT_READNOUPDATE_ACCESS = 8;

	// Object Store Cache Test.
	public final static int Cache_TotalDocClasses = 12;
	public final static int Cache_TotalMenu = 2;
	public final static int Cache_TotalIndices = 58;
	public final static int Cache_TotalKeys = 8;

	public final static String SEC_USER = "test1";
	public final static String SEC_PASSWORD = "";

	public final static long VALID_IMAGE1 = 100101;
	public final static long VALID_IMAGE2 = 100102;

	public  final static String VALID_FAMILY_NAME = "OPTICAL";

	/**
	 * 100100 is also held by DOCVALID_DOC_ID3, DOCVALID_DOC_ID4, VALID_DOC_ID1 and
	 * ANNO_NEGATIVE_DOCID, so tests using any of them act on the same id.
	 */
	public  final static long DOCVALID_DOC_ID1 = 100100;
	public final static long VALID_IMAGE3 = 100103; //DocVersion
	public final static long VALID_IMAGE4 = 100104; //DocVersion
	public final static long VALID_FAMILY_ID = 100004;
	public  final static long DOCVALID_DOC_ID2 = 100133;
	public  final static long DOCVALID_DOC_ID3 = 100100;
	public  final static long DOCVALID_DOC_ID4 = 100100;

	/**
	 * DOC_ARRAY1 to DOC_ARRAY6 cover 100126 to 100132 without 100128: 1 and 2 are 100126 and
	 * 100127, and 3 to 6 are 100129 to 100132.
	 */
	public final static long DOC_ARRAY6 = 100132;
	public final static long DOC_ARRAY3 = 100129;
	public final static long DOC_ARRAY4 = 100130;
	public final static long DOC_ARRAY5 = 100131;

	public final static long DOC_ARRAY1 = 100126;
	public final static long DOC_ARRAY2 = 100127;

	public final static String ODCIS_IP_ADDRESS = " 172.16.1.128";
	/**
	 * 32769 fits an int but exceeds Short.MAX_VALUE (32767), so a cast to short wraps it to 32769
	 * - 65536 = -32767.
	 */
	public final static int VALID_SERVICE_PORT = 32769;

	/**
	 * The first part equals VALID_CACHE and the last equals VALID_ORGANIZATION, but this is a
	 * separate literal, so editing either of those leaves it unchanged.
	 */
	public final static String VALID_CACHE_NAME = "page_cache1:fnbuild:FileNET";
	public final static String VALID_FILE = "c:/query.txt";

	public	final static String VALID_DOCCLASS_NAME = "TestClass1";

	public	final static String VALID_INDEX_NAME1 = "TestIndex1";
	public	final static String VALID_INDEX_NAME2 = "TestIndex2";

	public final static long VALID_DOC_ID = 100037;

	public	final static String VALID_FOLDER_NAME = "/sample";

	public	final static String VALID_FOLDER_NAME_GETFOLDERS = "/Test/*";

	public	final static String VALID_FOLDER_NAME_GETFOLDERS1 = 	"/Test/";
	public	final static String VALID_FOLDERS1 = "/Test1";
	public	final static String VALID_FOLDERS2 = "/Test2";

	public	final static String VALID_FOLDER_NAME1 = 	"Test20";

	public final static long VALID_DOC_ID1 = 100100;

	// Doc Ids for RA Transaction types.
	public final static Long[] DOC_IDS = {new Long(100545),
		new Long(100546),
		new Long(100547)};

	/**
	 * Elements built with new Long are distinct objects, so compare them with equals or by
	 * unboxing, not ==. The array reference is final but its elements can still be reassigned.
	 * This array holds 100530 to 100535 and the next holds 100536 to 100542, with no overlap.
	 */
	public final static Long[] DOC_IDS_TO_DELETE = {new Long(100530),
		new Long(100531),
		new Long(100532),
		new Long(100533),
		new Long(100534),
		new Long(100535)
	};

	public final static Long[] DOC_IDS_TO_DELETE1 = {new Long(100536),
		new Long(100537),
		new Long(100538),
		new Long(100539),
		new Long(100540),
		new Long(100541),
		new Long(100542)
	};
	// Annotation Related
	public final static long ANNO_INVALID_DOCID1 = 99999;
	public final static long ANNO_NEGATIVE_DOCID = 100100;
	public final static long ANNO_DOCID1 = 184066;
	public final static long ANNO_DOCID2 = 184369;
	public final static long ANNO_DOCID3 = 184370;

	public final static long LOCKANNO_DOCID1 = 184372;
	public final static long LOCKANNO_DOCID2 = 184374;
	/**
	 * CREATEANNO_DOCID1 shares 184368 with ANNO_NOREADPERMISSION_DOCID1, and CREATEANNO_DOCID3
	 * shares 184372 with LOCKANNO_DOCID1.
	 */
	public final static long CREATEANNO_DOCID1 = 184368;
	public final static long CREATEANNO_DOCID2 = 184371;
	public final static long CREATEANNO_DOCID3= 184372;
	public final static long CREATEANNO_DOCID4= 184373;

	public final static long UPDATEANNO_DOCID1 = 184375;
	/**
	 * UPDATEANNO_DOCID2 and DELANNO_DOCID1 are both 184377, so update and delete tests touch the
	 * same id.
	 */
	public final static long UPDATEANNO_DOCID2 = 184377;

	public final static long DELANNO_DOCID1 = 184377;
	public final static long DELANNO_DOCID2 = 184378;
	public final static long DELANNO_DOCID3= 184379;

	public final static long ANNO_NOANNO_DOCID1 = 184366;
	public final static long ANNO_NOREADPERMISSION_DOCID1 = 184368;

	public final static int ANNO_PAGENUMBER = 1;
	public final static int ANNO_INVALID_PAGENUMBER = 99;

	public final static int ANNO_VALID_ANNOTATIONID1 = 233233;
	public final static int ANNO_VALID_ANNOTATIONID2 = 1;

	public final static long ANNO_VALID_DOC_ID_WITH_SINGLE_ANNO = 184675;

	public final static long GET_SINGLE_DIR_DOCID = 330522;
	public final static long CREATE_DIR_DOCID1 	= 333444;

	public final static long CREATE_DIR_DOCID2 	= 444555;

	/**
	 * DELETE_DIRS_DOCID1 to DELETE_DIRS_DOCID6 are consecutive, 330522 to 330527, and the first
	 * equals GET_SINGLE_DIR_DOCID.
	 */
	public final static long DELETE_DIRS_DOCID1 = 330522;
	public final static long DELETE_DIRS_DOCID2 = 330523;
	public final static long DELETE_DIRS_DOCID3 = 330524;
	public final static long DELETE_DIRS_DOCID4 = 330525;
	public final static long DELETE_DIRS_DOCID5 = 330526;

	public final static long DELETE_DIRS_INVALID_DOCID1 = 434343;
	public final static long DELETE_DIRS_DOCID6 = 330527;

	public final static long GET_DOC_CONTENT_DOC_ID = 100434;

	public final static long CLOSE_DOCID1 = 100045;

	public final static long CLOSE_DOCID2 = 100053;

	public final static long GET_SINGLE_DOCID1 = 100047;

	public final static long GET_SINGLE_DOCID2 = 100048;

	public final static long GET_SINGLE_DOCID3 = 100049;

	/**
	 * FILE_DOC_AFTER_DOCID1 to 4 are consecutive, 100063 to 100066; every FOLDER_ID field is 50001
	 * and every PLACE_AFTER_DOC_ID field is 100020.
	 */
	public final static long FILE_DOC_AFTER_DOCID1 = 100063;
	public final static long FILE_DOC_AFTER_FOLDER_ID1 = 50001;

	public final static long FILE_DOC_AFTER_PLACE_AFTER_DOC_ID1 = 100020;

	public final static long FILE_DOC_AFTER_DOCID2 = 100064;

	public final static long FILE_DOC_AFTER_DOCID3 = 100065;

	public final static long FILE_DOC_AFTER_DOCID4 = 100066;

	public final static long FILE_DOC_AFTER_FOLDER_ID2 = 50001;

	public final static long FILE_DOC_AFTER_PLACE_AFTER_DOC_ID2 = 100020;

	public final static long FILE_DOC_AFTER_INVALID_DOCID = 232398;

	public final static long FILE_DOC_AFTER_FOLDER_ID3 = 50001;

	public final static long FILE_DOC_AFTER_PLACE_AFTER_DOC_ID3 = 100020;

	public final static long TEST_GET_SINGLE_AND_UPDATE_DIR_DOC_ID = 100385;

	public final static long UPDATE_DOC_ID = 9898989;
	public final static long UPDATE_DOC_ID_1 = 9898980;
	public final static long UPDATE_DOC_ID_2 = 9898981;

	/**
	 * Java accepts this name as an alias for ISO-8859-1, which maps each char from 0 to 255 to one
	 * byte.
	 */
	public final static String DEFAULT_ENCODING = "ISO8859_1";

	//CSM ids
	public final static long    CSM_CREATE_DOC_ID1 = 500001;
	/**
	 * CSM_CREATE_DOC_ID1 to CSM_CREATE_DOC_ID8 are the eight consecutive ids 500001 to 500008.
	 */
	public final static long    CSM_CREATE_DOC_ID2 = 500002;
	public final static long    CSM_CREATE_DOC_ID3 = 500003;
	public final static long    CSM_CREATE_DOC_ID4 = 500004;
	public final static long    CSM_CREATE_DOC_ID5 = 500005;
	public final static long    CSM_CREATE_DOC_ID6 = 500006;
	public final static long    CSM_CREATE_DOC_ID7 = 500007;
	public final static long    CSM_CREATE_DOC_ID8 = 500008;

}
