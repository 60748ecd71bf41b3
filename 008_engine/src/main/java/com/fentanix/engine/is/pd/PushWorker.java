package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.ssi.SSI_PushWorker;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.util.J2EEServerUtil;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;

public class PushWorker extends ImageServicesWorker
{
	private static Logger logger = Logger.getLogger(PushWorker.class,SubSystem.CFSDaemon);
	private static final String CLASS="PushWorker";

	// ========================= Constants ===============================

	// Trigger name for avoiding duplicate content
	private static final String AVOID_DUP_CONTENT_TRIGGER = "cfs_avoid_duplicate_content";

	// Max batch size for IS
	private static final long MAX_DOCBATCH_SIZE = 5120000;

	// Max IS string length
	private static final int MAX_IS_STRING_LEN = 239;

	// Exception name(s) for Push Worker
	private static final String PUSHWORKER_EXCEPTION="ISPushWorkerException";
	
	// Error numbers for Push Worker Exception
	private static final long ERRNUM_NOT_AVAIL = -1; 
	/**
	 * Placeholder code text used when the error code is not available, paired with
	 * ERRNUM_NOT_AVAIL.
	 */
	private static final String ERRCODE_NOT_AVAIL = "<ErrorCodeNotAvailable>";
	private static final long PUSHWORKER_INTERNAL_ERRNUM=1; 
	private static final long USER_DATA_ERRNUM=2;
	
	// Max Retry Count
	private static final int MAX_RETRY_COUNT = 3;

	// Batch operations
	private static final int OP_DOC_CREATE   = 1;
	/**
	 * Operation ids 1 to 8 must stay distinct, since each one names a different create, update,
	 * delete or dereplicate action for documents and annotations.
	 */
	private static final int OP_DOC_UPDATE   = 2;
	private static final int OP_DOC_DELETE   = 3;
	private static final int OP_DOC_DEREPL   = 4;
	private static final int OP_DOC_TFO      = 5;
	private static final int OP_ANNOT_CREATE = 6;
	private static final int OP_ANNOT_UPDATE = 7;
	private static final int OP_ANNOT_DELETE = 8;

	// Journal Row Function
	private static final int RETRY_JOURNAL      = 1;
	/**
	 * Journal row actions 1 to 4 must stay distinct; DELETE_JOURNAL_NO_LOG is the delete variant
	 * that leaves no log entry.
	 */
	private static final int POISON_JOURNAL     = 2;
	private static final int DELETE_JOURNAL     = 3;
	private static final int DELETE_JOURNAL_NO_LOG = 4;

	// Database errors
	public static final long INX_ERR_RECORD_BUSY = 1509949447;
	public static final long INX_ERR_CE_NO_STATUS = 1510342707;
	public static final long GDB_ERR_DBMS_NOT_AVAIL = 2030043177;
	public static final long GDB_ERR_BAD_SH = 2030043143;
	public static final long GDB_ERR_DBMS_CONNECT_TIMEOUT = 2030043213;
	public static final long GDB_ERR_DOA = 2030043191;
	public static final long GDB_ERR_DEADLOCK = 2030043190;

	// Reverse Synch errors - Push to IS
	public static final long CSM_NO_RESOURCES     = 1291845640;
	public static final long INX_err_ce_bad_num_dirs   = 1510342709;
	public static final long INX_err_ce_exceed_docs_p_batch = 1510342716;
	public static final long INX_err_inv_record     = 1509949456;
	public static final long INX_err_bad_value_type  = 1509949473;
	public static final long INX_err_ce_bad_dirs_len  = 1510342711;
	public static final long INX_err_ce_bad_input_docids = 1510342713;
	public static final long INX_err_doc_id_range   = 1509949465;
	public static final long INX_err_dir_out_of_sync  = 1510342710;
	public static final long INX_err_cannot_change_numpage = 1510342714;
	public static final long INX_err_cannot_change_ce_os_id = 1510342715;

	// Reverse Synch errors - Reclassify to Skip
	public static final long INX_err_no_record               = 1509949446;
	public static final long INX_err_dup_record              = 1509949445;
	public static final long INX_err_prec_scale_overflow     = 1509949544;
	public static final long INX_err_string_too_long         = 1510014981;
	public static final long INX_err_no_menu                 = 1509949448;
	public static final long INX_err_ceosid_not_match        = 1510342756;
	public static final long DOC_err_bad_num_doc_per_batch   = 1342242893;
	public static final long DOC_err_ce_exceed_docs_p_batch  = 1342242894;
	public static final long INX_err_invalid_ce_os_id        = 1510342757;
	/**
	 * Values above Integer.MAX_VALUE need the L suffix to compile as long literals.
	 */
	public static final long ESA_err_access_denied           = 3607101449L;
	public static final long SEC_err_not_member              = 1543634948;
	public static final long SDS_err_delete_object           = 3993174037L;
	public static final long INX_err_zero_doctaba_ce_os_id   = 1510342831;
	public static final long DOC_err_zero_docs_ce_os_id      = 1342242920;
	public static final long SDS_err_content_not_deletable_docs = 3992977435L;
	public static final long SDS_err_content_not_deletable_obj = 3992977436L;
	public static final long SDS_err_content_not_deletable_doctaba = 3992977437L;

	// Reverse Synch errors - Reclassify to Skip
	public static final long INX_err_ceosid_not_match_skip_dereplicate = 1510342758;
	public static final long DOC_err_mismatch_ce_os_id_for_dereplicate = 1342242896;
	public static final long DT_eNoSuchDoc          = 973079534;
	public static final long SEC_err_rm_config_group_not_found = 1543504164;

	// Reverse Synch errors - Reclassify to poison record
	public static final long DOC_err_document_not_found              = 1342177282;
	public static final long DOC_err_page_out_of_range               = 1342177298;
	public static final long DOC_err_annotation_too_large            = 1342177300;
	public static final long DOC_err_same_annot_guid_not_data        = 1342242899;
	public static final long DOC_err_same_annot_guid_not_security    = 1342242900;
	public static final long DOC_err_same_annot_guid_not_id          = 1342242901;
	public static final long DOC_err_ce_os_id_mismatch_ant_not_cre   = 1342242902;
	public static final long DOC_err_ce_os_id_mismatch_ant_not_upd   = 1342242903;
	public static final long DOC_err_ce_os_id_mismatch_ant_not_del   = 1342242904;
	public static final long DOC_err_annotation_not_found            = 1342177301;
	public static final long DOC_zannot_IS_date_newer                = 1342242918;

	// Annotation errors - Reclassify to poison record
	public static final long SEC_ERR_MAP_PRIN_NOT_FOUND = 1543504113;
	public static final long SEC_ERR_CE_DOM_NOT_FOUND   = 1543504115;
	public static final long ODT_eRecordNotFound        = 1073742826;

	// Annotation data keys
	public static final Short JDKEY_INPLACE = Short.valueOf((short)110);

	// P8 Property Types
	public static final int PROP_TYPE_DATE   = 3;
	public static final int PROP_TYPE_DOUBLE = 4;
	public static final int PROP_TYPE_LONG   = 6;
	public static final int PROP_TYPE_STRING = 8;

	// ======================== Variables ===============================
	private static final String       BATCHNAME_PREFIX = "P8_";
	private static final String       COLON_CHAR       = ":";
	private static final int          MAX_SERVERNAME_LEN = 9;
	private String m_serverName = J2EEServerUtil.getInstance().getServerInstanceName();
	
	/**
	 * Named flags so calls that trace properties read clearly at the call site.
	 */
	private static final boolean DO_NOT_TRACE_PROP = false;
	private static final boolean TRACE_PROP = true;
	/**
	 * Empty until set, which stands for no explicit character set.
	 */
	private String                    m_charSetEncoding = ""; // default to empty string
	private boolean                   m_bidiSupported = false; 
	private boolean                   m_exportAnnot = false;
	private java.text.NumberFormat    m_numFormat   = java.text.NumberFormat.getInstance();

	// Defensible disposal settings
	private boolean            m_defensibleDisposal   = false;
	private String             m_dnSysAdmin = "";
	private String             m_dnSysAdminG = "";
	private boolean            m_gotAdminDN = false;
	
	/**
	 * Cleared on every initialize, so object store indexes never leak across runs.
	 */
	private java.util.Map<String, java.lang.Integer>   m_OSidxMap = new java.util.HashMap<String, java.lang.Integer>();
	/**
	 * Static, so the cached ids are shared by every PushWorker instance in the JVM rather than
	 * held per worker; any access from more than one worker needs outside coordination.
	 */
	private static java.util.ArrayList<Long>        m_cachedISDocIdList = new java.util.ArrayList<Long>(); // cached IS Doc Ids

	// IS statistics for current Push Worker run
	private int m_totalDocCreated   = 0;
	private int m_totalDocUpdated   = 0;
	private int m_totalDocDeleted   = 0;
	private int m_totalDocDereplicated = 0;
	private int m_totalDocErrors    = 0;
	private int m_totalAnnotCreated = 0;
	private int m_totalAnnotUpdated = 0;
	private int m_totalAnnotDeleted = 0;
	private int m_totalAnnotErrors  = 0;

	// Document and Annotation statistics for current BMIS
	private int m_numDocCreated      = 0;
	private int m_numDocUpdated      = 0;
	private int m_numDocDeleted      = 0;
	private int m_numDocDereplicated = 0;
	private int m_numDocErrors       = 0;
	private int m_numDocErrorRetry   = 0;
	private int m_numAnnotCreated    = 0;
	private int m_numAnnotUpdated    = 0;
	private int m_numAnnotDeleted    = 0;
	private int m_numAnnotErrors     = 0;
	private int m_numAnnotErrorRetry = 0;
	private int m_numItemSkipped     = 0;

	// PCH Events
	private Event m_docStats          = null;
	private Event m_docCreateEvent    = null;
	private Event m_docUpdateEvent    = null;
	private Event m_docDeleteEvent    = null;
	private Event m_docDereplEvent    = null;
	private Event m_docErrorEvent     = null;
	private Event m_annotStats        = null;
	private Event m_annotCreateEvent  = null;
	private Event m_annotUpdateEvent  = null;
	private Event m_annotDeleteEvent  = null;
	private Event m_annotErrorEvent   = null;

    /**
     * Prepares this worker for one device and object store, and resets the per-run state a reused
     * instance carries over. Call before close() or getConnection(), since both read fields that
     * super.initialize sets.
     */
    public void initialize(ObjectStore ostore, int workerIndex, SSI_ConnectionParameters ssiParams, 
		IMFixedContentDevice device, ImageServicesRepository isRepository, ImageServicesConfig isConfig, 
        boolean bidiSupported, boolean exportAnnot)
    {
        final String METHOD="#"+workerIndex+"_initialize:";

        // Must run first: the base class sets the worker index, object store, device and id
        // strings that close() and the trace output below read.
        super.initialize(ostore,workerIndex,ssiParams,device,isRepository,isConfig);

        // Used in error reporting
        m_name="PushWorker #"+workerIndex+" for "+device.get_DisplayName();

		// Stored per initialize call, so a reused worker takes the flags of its latest run and
		// never those of an earlier one.
		this.m_bidiSupported = bidiSupported;
		this.m_exportAnnot = exportAnnot; 
		
        // Reset OS to idx hash map
        m_OSidxMap.clear();
    
		// Reset the formatter
		m_numFormat.setGroupingUsed(false);
		// Allows up to 20 fraction digits, so a value such as 0.125 is written in full rather than
		// rounded to the default three places.
		m_numFormat.setMaximumFractionDigits(20);

		// Only reads back the formatter limits when detail trace is on, so the locale-dependent
		// settings can be checked without cost in normal runs.
		if (logger.isDetailTraceEnabled())
		{
			int minFractionDigits = m_numFormat.getMinimumFractionDigits();
			int maxFractionDigits = m_numFormat.getMaximumFractionDigits();
			int minIntDigits = m_numFormat.getMinimumIntegerDigits();
			int maxIntDigits =m_numFormat.getMaximumIntegerDigits();

			logger.traceDetail(METHOD + "minFractionDigits=" + minFractionDigits
					 + ", maxFractionDigits=" + maxFractionDigits
					 + ", minIntDigits=" + minIntDigits
					 + ", maxIntDigits=" + maxIntDigits);

		}
    }

    /**
    close - Close connections to the SSI / IS
    */
    @Override
    public boolean close()
    {
        // The base close result is returned unchanged; the trace below only reports it and does
        // not affect what the caller sees.
        boolean retval=super.close();

        // Dereferences the object store and device set during initialize, so this trace needs
        // initialize to have run first.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("Close retval="+retval+" for Push Worker #"+m_workerIndex+" Object Store="+m_OS.get_SymbolicName()+" "+m_OSIdStr+" FCD="+m_isFcd.get_DisplayName()+" "+m_isFcdIdStr);

        return retval;
    }

    /**
     * Factory hook the base class uses to build its SSI worker; returning the push variant is what
     * lets getConnection() cast safely.
     */
    @Override
    protected SSI_Worker createSSI()
    {
        return new SSI_PushWorker();
    }

    /**
     * Returns the connected SSI as the push type. The cast holds only because createSSI() always
     * builds an SSI_PushWorker.
     */
    private SSI_PushWorker getConnection()
    {
        return (SSI_PushWorker)getConnectedSSI();
    }

}
