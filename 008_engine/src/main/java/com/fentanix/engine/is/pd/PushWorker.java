package com.fentanix.engine.is.pd;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.TakeFederatedOwnership;
import com.fentanix.api.action.Update;
import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.constants.VersionStatus;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.Group;
import com.fentanix.api.security.SecurityPrincipal;
import com.fentanix.api.security.User;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ImageServicesRepositoryImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.content.BaseContentArea;
import com.fentanix.engine.content.StorageAreaCache;
import com.fentanix.engine.content.fcprovider.ReferralUtil;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_PushWorker;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.OutboundReplicationSubtask;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationSerializer;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.J2EEServerUtil;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.BufferOverflowException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
  
    
    /**
     * Sorts one batch of outbound work items by operation, pushes each group to the Image Services
     * repository in a fixed order, and returns one result per work item at the same index as its
     * input. A null result marks an item handled here. An exception result marks an item that
     * failed. An item still holding the "ISPushWorkerException" marker was never reached. The
     * method is synchronized because the batch counters, the OSidx map and the charset and
     * defensible disposal fields are instance state shared by every call on this worker.
     */
    public synchronized Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems, boolean annotSec) {
        String METHOD = "#" + m_workerIndex + "_pushWork:";
        if (logger.isDetailTraceEnabled()) logger.traceEnter();
        
        int numWorkItems = workItems.length;
        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(METHOD + "numWorkItems=" + numWorkItems + " for OS " + srcObjStore.get_Id() + " IS Repository " + this.m_repository.get_Id());
        }
        
        //Init return array
        Object[] results = new Object[numWorkItems];
        for (int i = 0; i < numWorkItems; i++) {
            // Every slot starts as this marker string. The catch blocks after each push step only
            // overwrite slots that still hold it, so an item already settled by an earlier step
            // keeps its own result.
            results[i] = "ISPushWorkerException";
        }
        
        /* ----------------------------------------------------------------------------------------
         *  Look up OSidx, index of the ObjectStore in the CE session
         * ----------------------------------------------------------------------------------------*/ 
        
        if (!this.m_OSIdStr.equalsIgnoreCase(srcObjStore.get_Id().toString())) {
            throw new EngineRuntimeException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_OS, new Object[] {this.m_OSIdStr, srcObjStore.get_Id().toString()});
        }
        //Get OSidx from map, if not found then get it from CE
        String fcdOSKey = getOSIdxKey(this.m_isFcd, srcObjStore);
        Integer OSidx = this.m_OSidxMap.get(fcdOSKey);
        // The index is fetched from the connection only on a miss and cached by the FCD/object
        // store key, so later batches for the same pair skip the round trip.
        if (OSidx == null) {
            try {
                int idx = getConnection().get_CE_object_store_inx(srcObjStore.get_Id().toString());
                OSidx = Integer.valueOf(idx);
                this.m_OSidxMap.put(fcdOSKey, OSidx);
            }
            catch (SSI_Exception OSidxEx) {
                // An unavailable IMS becomes a RepositoryErrorException with 3 as its first
                // argument, and any other failure uses 1. Either way the whole call ends before
                // any item is sorted.
                if (OSidxEx.isImsUnavailable()) {
                    throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, OSidxEx, ExceptionCode.IS_CONNECT_ERROR, new Object[]{this.m_ssiCP.isNCHName});
                }
                else { //Any other exception
                    throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_OUTBOUND, OSidxEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_CANNOT_GET_OS_IDX, new Object[] {srcObjStore.get_Id().toString(), this.m_ssiCP.isNCHName});
                }
            }
        }
        if (logger.isDetailTraceEnabled()) logger.traceDetail(METHOD + "srcObjStore=" + srcObjStore.get_Id()  + ", OSidx=" + OSidx.toString());
        
        //CE charset
        this.m_charSetEncoding = getConnection().get_charset();
        if (logger.isDetailTraceEnabled()) logger.traceDetail(METHOD + "m_charSetEncoding=" + this.m_charSetEncoding);

        /* ----------------------------------------------------------------------------------------
         *  Sorting workItems according to its ops
         * ----------------------------------------------------------------------------------------*/
        
        ArrayList<PDOutboundInfo> docCreatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docUpdatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docDeletesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docDereplList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotCreatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotUpdatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotDeletesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> tfoList = new ArrayList<PDOutboundInfo>(numWorkItems);
        
        //initialize batch level result counters
        this.m_numDocCreated = 0;
        this.m_numDocUpdated = 0;
        this.m_numDocDeleted = 0;
        this.m_numDocDereplicated = 0;
        this.m_numDocErrors = 0;
        this.m_numDocErrorRetry = 0;
        this.m_numAnnotCreated = 0;
        this.m_numAnnotUpdated = 0;
        this.m_numAnnotDeleted = 0;
        this.m_numAnnotErrors = 0;
        this.m_numAnnotErrorRetry = 0;
        this.m_numItemSkipped = 0;

        //Categorize replication work into each ArrayList
        for (int batchOrdinal=0;batchOrdinal<numWorkItems; batchOrdinal++) {
            IndependentlyPersistableObject finalObj = null;
            // Each item is sorted inside its own try. A failure on one item, such as a
            // ClassCastException from an unexpected journal data type, only poisons that item's
            // slot and lets the loop go on to the next one.
            try {
                ReplicationWorkItem workItem = workItems[batchOrdinal];
                int operation = workItem.operation;
                //Do more validation on workItem
                ExternalRepository repo = ((ExternalParticipant) workItem.groupCtx.getParticipant()).get_ExternalRepository();
                // The participant's repository must be an Image Services repository, and it must
                // be this worker's repository, checked by comparing the id strings. Otherwise the
                // item is poisoned and counted as a document error even if it is an annotation.
                if (!(repo instanceof ImageServicesRepositoryImpl)) {                
                    ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INVALID_REPO, 
                            new Object[] {
                                  repo.get_DisplayName(), 
                                  this.m_isFcdIdStr});
                    results[batchOrdinal] = pEx;
                    this.m_numDocErrors++;
                    continue;
                }
                ImageServicesRepository imRepo = (ImageServicesRepository)repo;
                if (imRepo.get_Id().toString().compareTo(this.m_repository.get_Id().toString()) != 0) {
                    ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INVALID_REPO, 
                            new Object[] {
                                  repo.get_DisplayName(), 
                                   this.m_isFcdIdStr});
                    results[batchOrdinal] = pEx;
                    this.m_numDocErrors++;
                    continue;
                }
                
                //Based on journal operation to split workItems into different ArrayList
                switch(operation) {
                    
                    // For a new object, a Document with content goes to the doc create list and
                    // anything else is cast to Annotation. A document with no content is failed on
                    // its own here and never reaches the push step.
                    case 0: //JOURNAL_INITIATE
                        ReplicationSerializer.InitiateData journalData = (ReplicationSerializer.InitiateData)workItem.journalData;
                        finalObj = journalData.getFinalObject();
                        
                        //Get change request
                        ChangeRequest initChgReq = journalData.getChangeRequest();
                        
                        // The id text is built only when summary trace is on, so the Annotation
                        // cast in the else branch happens only when tracing.
                        if (logger.isSummaryTraceEnabled()) {
                            String objIdStr = "";
                            if (finalObj instanceof Document) objIdStr = "Doc " + ((Document)finalObj).get_Id().toString();
                            else objIdStr = "Annot " + ((Annotation)finalObj).get_Id().toString();
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                    ", JOURNAL_INITIATE, finalObj=" + objIdStr + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);
                        }
                        if (logger.isDetailTraceEnabled()) {
                            PendingAction[] initActions = initChgReq.getPendingActions();
                            logger.traceDetail("InitiateData object: " + initActions.length + " PendingActions");
                            for (int i=0; i<initActions.length; i++) {
                                    PendingAction initAction = initActions[i];
                                    logger.traceDetail("InitiateData object: PendingAction[" + i +"]=" + initAction.getClass().getSimpleName());
                            }
                            if (finalObj instanceof Document) {
                                    VersionStatus initVerStatus = ((Document)finalObj).get_VersionStatus();
                                    logger.traceDetail("InitiateData object: versionStatus=" + initVerStatus);
                            }
                        }
                        // The content check runs before the item is queued. A failed check records
                        // its own exception and the break skips the queuing.
                        if (finalObj instanceof Document) {
                            try {
                                Document doc =(Document)finalObj;
                                validateDocHasContent(doc);
                            }
                            catch (EngineRuntimeException contentEx) {
                                results[batchOrdinal] = contentEx;
                                this.m_numDocErrors++;
                                break;
                            }
                            PDOutboundInfo pdo = new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry);
                            //Get in-place flag from journal data
                            Boolean inPlace = (Boolean) journalData.getValue(JDKEY_INPLACE);
                            // The in-place flag is applied only when the journal data carries it.
                            // Otherwise the PDOutboundInfo keeps its default.
                            if (inPlace != null) pdo.set_inPlaceCandidate(inPlace.booleanValue());
                            docCreatesList.add(pdo);
                        }
                        else { //Annotation
                            annotCreatesList.add(
                                    new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry));
                        }
                        break;
                    // For an update, each pending action is routed to a list by its type, and
                    // several actions on one item can put that item into more than one list.
                    // Inside the loop below, a break leaves only the for loop, not the switch. So
                    // once an item is poisoned, its later actions are not examined, and the outer
                    // break ends the case.
                    case 1: //JOURNAL_UPDATE
                        ReplicationSerializer.UpdateData journalUpdData = (ReplicationSerializer.UpdateData)workItem.journalData;
                        IndependentlyPersistableObject initialObj = journalUpdData.getInitialObject();
                        finalObj = journalUpdData.getFinalObject();
                        
                        //Get change request
                        ChangeRequest updChgReq = journalUpdData.getChangeRequest();
                                                
                        String finalObjStr = "";
                        if (finalObj instanceof Document) finalObjStr = "Doc " + ((Document)finalObj).get_Id().toString();
                        else finalObjStr = "Annot " + ((Annotation)finalObj).get_Id().toString();
                        if (logger.isSummaryTraceEnabled()) {
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                    ", JOURNAL_UPDATE, finalObj=" + finalObjStr + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);
                        }
                        PendingAction[] updActions = null;
                        PendingAction updAction;
                        try {
                            updActions = updChgReq.getPendingActions();
                            // A change request with no pending actions gives nothing to push, so
                            // the item is poisoned instead of being left with the unprocessed
                            // marker.
                            if ((updActions == null) || (updActions.length == 0)) {
                                ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                        new Object[] {finalObjStr});
                                results[batchOrdinal] = pEx;
                                this.m_numDocErrors++;
                                break;
                            }
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("UpdateData object: " + updActions.length + " PendingActions");
                                if (finalObj instanceof Document) {
                                    VersionStatus updVerStatus = ((Document)finalObj).get_VersionStatus();
                                    logger.traceDetail("UpdateData object: versionStatus=" + updVerStatus);
                                }
                            }
                            for (int i=0; i<updActions.length; i++) {
                                updAction = updActions[i];              
                                if (logger.isDetailTraceEnabled()) {
                                    logger.traceDetail("UpdateData object: PendingAction[" + i +"]=" + updAction.getClass().getSimpleName());
                                }
                                if (finalObj instanceof Document) {
                                    Document finalDoc = (Document)finalObj;
                                    // The initial and final objects must be the same kind and have
                                    // the same id. Either mismatch poisons the item.
                                    if (!(initialObj instanceof Document)) {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_NOT_DOCUMENT, 
                                                new Object[] {
                                                    initialObj.toString()});
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                    Document initialDoc = (Document)initialObj;

                                    if ((initialDoc.get_Id()).toString().compareTo(finalDoc.get_Id().toString()) != 0) { 
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ, 
                                                new Object[] {
                                                    initialDoc.get_Id().toString(),
                                                    finalDoc.get_Id().toString()
                                                    });
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                    if (updAction instanceof Update) {
                                        docUpdatesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Delete) {
                                        docDeletesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Checkin) {
                                        try {
                                            validateDocHasContent(finalDoc);
                                        }
                                        catch (EngineRuntimeException contentEx) {
                                            results[batchOrdinal] = contentEx;
                                            this.m_numDocErrors++;
                                            break;
                                        }
                                        PDOutboundInfo pdo = new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry);
                                        Boolean inPlace = (Boolean) journalUpdData.getValue(JDKEY_INPLACE);
                                        if (inPlace != null) pdo.set_inPlaceCandidate(inPlace.booleanValue());
                                        docCreatesList.add(pdo);
                                    }
                                    else if (updAction instanceof TakeFederatedOwnership) {
                                        tfoList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof MoveContent) {
                                        PropertyFilter pf = getPropFilter();
                                        pf.addIncludeProperty(1, null, null, "Annotations", null);
                                        Document fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalDoc.get_Id(), pf);
                                        try {
                                            removeReplication(fetchedDoc, null);
                                            results[batchOrdinal] = null;
                                            this.m_numDocUpdated++;
                                        }
                                        catch (EngineRuntimeException mcEx) {
                                            // If removing the replication fails, the cause is
                                            // wrapped as a poison exception with the MoveContent
                                            // code, and the item is not retried as a push.
                                            ReplicaPoisonException pEx = new ReplicaPoisonException(mcEx, ExceptionCode.IS_MOVECONTENT_CANT_NULL_RG, new Object[] {finalDoc.get_Id().toString()});
                                            results[batchOrdinal] = pEx;
                                            this.m_numDocErrors++;
                                            break;
                                        }
                                    }
                                    else {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                                new Object[] {finalObjStr});
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                }
                                else { //Annotation                                    
                                    // An annotation update only allows Update and Delete. Any
                                    // other action type poisons the item and is counted as an
                                    // annotation error.
                                    Annotation finalAnnot = (Annotation)finalObj;
                                    if (!(initialObj instanceof Annotation)){
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_NOT_ANNOTATION, 
                                                new Object[] {
                                                    initialObj.toString()});
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }
                                    Annotation initialAnnot = (Annotation)initialObj;
                                    if ((initialAnnot.get_Id()).toString().compareTo(finalAnnot.get_Id().toString()) != 0){
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ, 
                                                new Object[] {
                                                    initialAnnot.get_Id().toString(),
                                                    finalAnnot.get_Id().toString()
                                                    });
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }
                                    if (updAction instanceof Update){
                                        annotUpdatesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Delete){
                                        annotDeletesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                                new Object[] {finalObjStr});
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }                                    
                                }
                            }//End For update pending actions
                        }
                        catch (EngineRuntimeException paEx) {
                            ReplicaPoisonException pEx = new ReplicaPoisonException(paEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                            new Object[] {finalObjStr});
                            results[batchOrdinal] = pEx;
                            this.m_numDocErrors++;                              
                        }
                        break;
                    // A dereplicate is treated as a Document, so a non-Document final object
                    // throws a ClassCastException and falls to the per-item catch. The replication
                    // group of the work item is kept with the entry.
                    case 2: //JOURNAL_DEREPLICATE
                        ReplicationSerializer.DereplicateData journalDereplData = (ReplicationSerializer.DereplicateData)workItem.journalData;
                        finalObj = journalDereplData.getFinalObject();
                        Document finalDoc = (Document)finalObj;
                        
                        if (logger.isSummaryTraceEnabled()) {
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                ", JOURNAL_DEREPLICATE, finalObj=" + finalDoc.get_Id() + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);                   
                        }
                        //Get beforeRG from workItem
                        ReplicationGroup beforeRG = workItem.groupCtx.getReplicationGroup();
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail(METHOD + "Before RG from dereplicate workItem=" + beforeRG.get_Id());
                        }
                        docDereplList.add(
                                new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry, beforeRG));
                        break;
                    // Only 0 (initiate), 1 (update) and 2 (dereplicate) are known journal
                    // operations. Any other value poisons the item.
                    default:
                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_JOURNAL_OPERATION, 
                                    new Object[] {Integer.toString(operation)});
                        results[batchOrdinal] = pEx;
                        this.m_numDocErrors++;
                }//End Switch
            }		
            catch(Exception sortEx) {
                ReplicaPoisonException pEx = new ReplicaPoisonException(sortEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                results[batchOrdinal] = pEx;
                this.m_numDocErrors++;
            }
        }//End For replication work items

        /* ----------------------------------------------------------------------------------------
         *  Push each non-empty list to IS
         * ----------------------------------------------------------------------------------------*/
        
        boolean repoErrorEncountered = false;
        
        boolean unlockISConfig = false;
        // The IS configuration is held in use only for document creates and updates. The flag
        // makes sure endUse runs exactly once, and only if beginUse succeeded.
        try {
            this.m_isConfig.beginUse();
            unlockISConfig = true;

            if (docCreatesList.size() > 0) {
                //Based on first doc's participant, get PD property
                this.m_defensibleDisposal = false;
                ExternalParticipant extPart = (ExternalParticipant)workItems[docCreatesList.get(0).get_batchOrdinal()].groupCtx.getParticipant();
                if (extPart.getProperties().isPropertyPresent("EnableDefensibleDisposal")) {
                    Boolean propValue = extPart.getProperties().getBooleanValue("EnableDefensibleDisposal");
                    if (propValue != null) {
                        this.m_defensibleDisposal = propValue.booleanValue();
                    }
                }
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(METHOD + " ext participant=" + extPart.get_Id() + ", Defensible Disposal=" + this.m_defensibleDisposal);
                }

                try {
                    pushDocCreates(srcObjStore, docCreatesList, results, OSidx);
                }
                catch (RepositoryErrorException createEx) {
                    //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                    if (noneProcessed()) {
                        throw createEx;
                    }
                    updateNonProcessedResult(results, createEx);
                    repoErrorEncountered = true;
                }
                catch (EngineRuntimeException createEx) {
                    int numInDocCrList = docCreatesList.size();
                    for (int docCrListIdx = 0; docCrListIdx < numInDocCrList; docCrListIdx++) {
                        PDOutboundInfo outbInfo = docCreatesList.get(docCrListIdx);
                        int bOrdinal = outbInfo.get_batchOrdinal();
                        if (results[bOrdinal] instanceof String &&  //This task not processed, mark its result as error
                            ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                            EngineRuntimeException rEx = new EngineRuntimeException(createEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                            results[bOrdinal] = rEx;                            		
                            this.m_numDocErrors++;
                            //Count retry errors if this is not the first attempt
                            if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                        }
                    }
                }
            }//End for doc creates

            // Updates run after creates in the same batch, so an update can follow a create or
            // checkin queued in the same batch.
            if ((docUpdatesList.size() > 0) && (repoErrorEncountered == false)) {
                try {
                    pushDocUpdates(srcObjStore, docUpdatesList, results, OSidx);
                }
                catch (RepositoryErrorException updateEx) {
                    //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                    if (noneProcessed()) {
                        throw updateEx;
                    }
                    updateNonProcessedResult(results, updateEx);
                    repoErrorEncountered = true;
                }
                catch (EngineRuntimeException updateEx) {
                    int numInDocUpdList = docUpdatesList.size();
                    for (int docUpdListIdx = 0; docUpdListIdx < numInDocUpdList; docUpdListIdx++) {
                        PDOutboundInfo outbInfo = docUpdatesList.get(docUpdListIdx);
                        int bOrdinal = outbInfo.get_batchOrdinal();
                        if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                            ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                            EngineRuntimeException rEx = new EngineRuntimeException(updateEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                            results[bOrdinal] = rEx;
                            this.m_numDocErrors++;
                            //Count retry errors if this is not the first attempt
                            if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                        }
                    }
                }
            }//End for doc updates
        }
        finally {
            // Releasing the configuration here means deletes, dereplications, TFO and all
            // annotation work run without it being held.
            if (unlockISConfig) {
                this.m_isConfig.endUse();
                unlockISConfig = false;
            }
        }
        
        // Deletes come after creates and updates. The later steps keep this order: dereplicate,
        // take federated ownership, then annotation create, update and delete.
        if ((docDeletesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushDocDeletes(srcObjStore, docDeletesList, results, OSidx);
            }
            catch (RepositoryErrorException deleteEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw deleteEx;
                }
                updateNonProcessedResult(results, deleteEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException deleteEx) {
                int numInDocDelList = docDeletesList.size();
                for (int docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++) {
                    PDOutboundInfo outbInfo = docDeletesList.get(docDelListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(deleteEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for doc deletes
        
        if ((docDereplList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushDocDerepls(srcObjStore, docDereplList, results, OSidx);
            }
            catch (RepositoryErrorException dereplEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw dereplEx;
                }
                updateNonProcessedResult(results, dereplEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException dereplEx) {
                int numInDocDereplList = docDereplList.size();
                for (int docDereplListIdx = 0; docDereplListIdx < numInDocDereplList; docDereplListIdx++) {
                    PDOutboundInfo outbInfo = docDereplList.get(docDereplListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(dereplEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for doc dereplicates
        
        if ((tfoList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushTFO(srcObjStore, tfoList, results, OSidx);
            }
            catch (RepositoryErrorException tfoEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw tfoEx;
                }
                updateNonProcessedResult(results, tfoEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException tfoEx) {
                int numInTfoList = tfoList.size();
                for (int tfoListIdx = 0; tfoListIdx < numInTfoList; tfoListIdx++) {
                    PDOutboundInfo outbInfo = tfoList.get(tfoListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(tfoEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for TFO
        
        // Annotation creates run after every document step, and annotSec is passed through only to
        // the annotation create and update steps.
        if ((annotCreatesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotCreates(srcObjStore, annotCreatesList, results, OSidx, annotSec);
            }
            catch (RepositoryErrorException createEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw createEx;
                }
                updateNonProcessedResult(results, createEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException createEx) {
                int numInAnnotCrList = annotCreatesList.size();
                for (int annotCrListIdx = 0; annotCrListIdx < numInAnnotCrList; annotCrListIdx++) {
                    PDOutboundInfo outbInfo = annotCreatesList.get(annotCrListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(createEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation creates

        if ((annotUpdatesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotUpdates(srcObjStore, annotUpdatesList, results, OSidx, annotSec);
            }
            catch (RepositoryErrorException updateEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw updateEx;
                }
                updateNonProcessedResult(results, updateEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException updateEx) {
                int numInAnnotUpdList = annotUpdatesList.size();
                for (int annotUpdListIdx = 0; annotUpdListIdx < numInAnnotUpdList; annotUpdListIdx++) {
                    PDOutboundInfo outbInfo = annotUpdatesList.get(annotUpdListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(updateEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation updates

        if ((annotDeletesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotDeletes(srcObjStore, annotDeletesList, results, OSidx);
            }
            catch (RepositoryErrorException deleteEx) {
                //If nothing had been processed in this batch yet, throw the error, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw deleteEx;
                }
                updateNonProcessedResult(results, deleteEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException deleteEx) {
                int numInAnnotDelList = annotDeletesList.size();
                for (int annotDelListIdx = 0; annotDelListIdx < numInAnnotDelList; annotDelListIdx++) {
                    PDOutboundInfo outbInfo = annotDeletesList.get(annotDelListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(deleteEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation deletes

        /* ----------------------------------------------------------------------------------------
         *  Update counters
         * ----------------------------------------------------------------------------------------*/

        //Add local counters to total counters of this worker
        this.m_totalDocCreated += this.m_numDocCreated;
        this.m_totalDocUpdated += this.m_numDocUpdated;
        this.m_totalDocDeleted += this.m_numDocDeleted;
        this.m_totalDocDereplicated += this.m_numDocDereplicated;
        this.m_totalDocErrors += this.m_numDocErrors;
        this.m_totalAnnotCreated += this.m_numAnnotCreated;
        this.m_totalAnnotUpdated += this.m_numAnnotUpdated;
        this.m_totalAnnotDeleted += this.m_numAnnotDeleted;
        this.m_totalAnnotErrors += this.m_numAnnotErrors;

        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(METHOD + "This call: " +		  
                            "m_numDocCreated=" + this.m_numDocCreated + 		  
                            ", m_numDocUpdated=" + this.m_numDocUpdated + 		  
                            ", m_numDocDeleted=" + this.m_numDocDeleted + 		  
                            ", m_numDocDereplicated=" + this.m_numDocDereplicated + 		  
                            ", m_numDocErrors=" + this.m_numDocErrors + 		  
                            ", m_numAnnotCreated=" + this.m_numAnnotCreated + 		  
                            ", m_numAnnotUpdated=" + this.m_numAnnotUpdated + 		  
                            ", m_numAnnotDeleted=" + this.m_numAnnotDeleted + 		  
                            ", m_numAnnotErrors=" + this.m_numAnnotErrors + 		  
                            ", m_numItemSkipped=" + this.m_numItemSkipped                           	  
                            );
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(METHOD + "Cumulative Total: " +		  
                            "m_totalDocCreated=" + this.m_totalDocCreated + 		  
                            ", m_totalDocUpdated=" + this.m_totalDocUpdated + 		  
                            ", m_totalDocDeleted=" + this.m_totalDocDeleted + 		  
                            ", m_totalDocDereplicated=" + this.m_totalDocDereplicated + 		  
                            ", m_totalDocErrors=" + this.m_totalDocErrors + 		  
                            ", m_totalAnnotCreated=" + this.m_totalAnnotCreated + 		  
                            ", m_totalAnnotUpdated=" + this.m_totalAnnotUpdated + 		  
                            ", m_totalAnnotDeleted=" + this.m_totalAnnotDeleted + 		  
                            ", m_totalAnnotErrors=" + this.m_totalAnnotErrors                         	  
                            );
        }

        //Update performance counter globally.
        //Errors on retried items are deducted from the error counts
        updatePCHCounter(this.m_numDocCreated, 
                            this.m_numDocUpdated, 
                            this.m_numDocDeleted, 
                            this.m_numDocDereplicated, 
                            this.m_numDocErrors - this.m_numDocErrorRetry, 
                            this.m_numAnnotCreated, 
                            this.m_numAnnotUpdated, 
                            this.m_numAnnotDeleted, 
                            this.m_numAnnotErrors - this.m_numAnnotErrorRetry);

        //Trace the type of each result
        if (logger.isDetailTraceEnabled()) {  
            // A slot that still holds the marker string is traced as "others", so items that were
            // never processed show up in detail trace.
            for (int i=0; i<numWorkItems; i++) {
                if (results[i] == null) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is null");
                }
                else if (results[i] instanceof ReplicaPoisonException ) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is ReplicaPoisonException");
                }
                else if (results[i] instanceof RepositoryErrorException) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is RepositoryErrorException");
                }
                else if (results[i] instanceof EngineRuntimeException) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is EngineRuntimeException");
                }
                else if (results[i] instanceof Throwable) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is Throwable");
                }
                else if (results[i] instanceof IndependentlyPersistableObject) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is IndependentlyPersistableObject");
                }
                else if (results[i] instanceof ExternalIdentity) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is ExternalIdentity");
                }
                else {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is others '" + results[i].toString() + "'");
                }
            }
        }
        
        if (logger.isDetailTraceEnabled()) logger.traceExit();
        return results;
    }

	
	/**
	 * Push document creates from CE to IS
	 * @param srcObjStore - CE OS to replicate document to IS OS
	 * @param docCreatesList - list of docs to replicate, contains doc metadata (props, etc)
	 * @param results - result per batch ordinal; set to null, an exception or left as is for each doc
	 * @param OSidx - index of the CE object store, set as the ce_os_id property
	 * @throws RepositoryErrorException - if IS is not available
	 */
	private void pushDocCreates( ObjectStore srcObjStore, ArrayList<PDOutboundInfo> docCreatesList,
			Object[] results, Integer OSidx )
	{
		// Prefix for trace lines, so output from different worker threads can be told apart by
		// worker index.
		final String METHOD = "#" + m_workerIndex + "_pushDocCreates:";

		int numInDocCrList = docCreatesList.size();
		int docCrListIdx;
		
		if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; docCreatesList size=" + numInDocCrList);
		
		// get setting of trigger 'cfs_avoid_duplicate_content'
		FN_IS_Boolean triggerSetting = new FN_IS_Boolean();
		SSI_Exception saveTriggerEx = null;
		
		try
		{
			// Fills triggerSetting. If this call throws, the setting is never read, and
			// saveTriggerEx stands in for it in the referral loop below.
			getConnection().CE_get_trigger_setting("cfs_avoid_duplicate_content", triggerSetting);
		}
		catch (SSI_Exception triggerEx)
		{
			// must throw RepositoryError if IS is not available
			if (triggerEx.isImsUnavailable())
			{
				// IS being unreachable aborts the whole batch with a RepositoryErrorException. Any
				// other trigger failure is only held and charged to the docs that refer to IS
				// content.
				throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, triggerEx, ExceptionCode.IS_CONNECT_ERROR, 
							new Object [] {m_ssiCP.isNCHName}); 
			}
			else
			{
				// save this exception, it is reported for the docs that refer to IS content
				saveTriggerEx = triggerEx;
			}
		}
		
		// number of docs that reuse existing IS content
		int numAvoidDupContent = 0;
	
		// Check in-place docs for referrals when the trigger is set or could not be read
		docCrListIdx = 0;
		// The referral scan runs only when the trigger is on or could not be read. With the
		// trigger off and readable, no doc is marked avoidDupContent and numAvoidDupContent stays
		// 0.
		while ((saveTriggerEx != null || triggerSetting.getBoolean()) && docCrListIdx < numInDocCrList)
        {
			PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
			Document finalObj = (Document) outboundInfo.get_finalObj();
			
			// if this doc is in-place, check if it is referred (or pending migration referred) to other content
			if (outboundInfo.get_inPlaceCandidate())
			{
				try {
					// if blob returned is null, this doc is not a referral doc. In this case, this doc can be treated
					// as regular doc.
					byte[] blob = ReferralUtil.getReferralIfFor(
							srcObjStore.get_Id(), finalObj.get_Id(), m_isFcd.get_Id());
					// A null blob means the doc is not a referral, and it goes on to the normal
					// create path.
					if (blob == null) {
						docCrListIdx++;
						continue;
					}
					
					// check if this is a pending migration referral
					boolean pending =
							BaseContentArea.isPendingMigrationReferral(blob);
					// A pending-migration referral cannot be pushed yet. The doc gets an error
					// result and counts as skipped, not as a doc error.
					if (pending) {
						EngineRuntimeException eEx = new EngineRuntimeException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null,
								ExceptionContext.IS_PENDING_MIGRATION,
								new Object [] {finalObj.get_Id().toString()});
						
						// record the error for this doc
						results[outboundInfo.get_batchOrdinal()] = eEx;
						
						// increment item skipped
						m_numItemSkipped++;
						docCrListIdx++;
						continue;
					}

					// only referrals in mode 1 point to IS content
					FN_IS_DocIdAndMode docIdAndMode = ImageServicesWorker.getDocIdAndMode(blob);
					int mode = docIdAndMode.getMode();
					// Only mode 1 is treated as pointing at IS content. Referrals in other modes
					// stay on the normal create path.
					if (mode != 1) {
						// nothing to do for other modes
						docCrListIdx++;
						continue;
					}
					
					// check the trigger again
					if (saveTriggerEx != null) {
						// If CE_get_trigger_setting failed previously, then create an exception to report the failure
						EngineRuntimeException ex = new EngineRuntimeException(saveTriggerEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_GET_TRIGGER,
								new Object[] { "cfs_avoid_duplicate_content" });

						// set results[batchOrdinal] to this exception
						results[outboundInfo.get_batchOrdinal()] = ex;
						m_numItemSkipped++;
					} else {
						//set docId (its type is long)
						long docIdFromBlob = docIdAndMode.getDocId();
						// The IS doc id taken from the referral becomes this doc's IS id. Such
						// docs get no new id and are not added to the create batches.
						outboundInfo.set_ISdocId(docIdFromBlob);
						
						// this doc reuses the content of the IS doc
						outboundInfo.set_avoidDupContent(true);
						numAvoidDupContent++;
						
						if (logger.isSummaryTraceEnabled())
							logger.traceSummary(METHOD + "Will not duplicate content for doc " + finalObj.get_Id()
									+ ". IS docId from referral blob is " + docIdFromBlob);
					}
				}
				catch (EngineRuntimeException blobEx ) {
					// A doc deleted from the CE since it was journaled gets a null result and is
					// counted as skipped, not as an error. The same rule applies at every
					// E_OBJECT_NOT_FOUND branch below.
					if (blobEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
					{
						if (logger.isModerateTraceEnabled())
							logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
										+ finalObj.get_Id().toString() + ". Skip the journal.");

						results[outboundInfo.get_batchOrdinal()] = null;
						m_numItemSkipped++;
					}
					else
					{
						results[outboundInfo.get_batchOrdinal()] = blobEx;
						m_numDocErrors++;
					}					
				}
			}
			
			// get next doc
			docCrListIdx++;
        }
		
		// Count the docs that need a new IS docid: docs without a result yet that are not
		// duplicate content and are either on their first try or a retry without an external ID

		// get a count of new ISdocId to allocate
		int numNewISdoc = 0;

		docCrListIdx = 0;
		while (docCrListIdx < numInDocCrList)
		{
			PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
			// Settled docs are skipped, so a doc failed in the referral scan is never given an IS
			// id.
			if (!(results[outboundInfo.get_batchOrdinal()] instanceof String) ||
				(((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") != 0)) 
			{
				// doc already has a result, skip it
				docCrListIdx++;
				continue;
			}
			
			// Duplicate-content docs already hold the IS id from their referral blob and are
			// handled in their own section further down.
			if (outboundInfo.get_avoidDupContent())
			{
				// reference to another doc's content in the IS. skip for processing in following sections.
				docCrListIdx++;
				continue;
			}
			
			// A doc on its first try, and not a lease retry, always needs a new IS id. Only
			// retries are checked for an external identity left by an earlier pass.
			if ( (outboundInfo.get_retryCount() == 0) && (!outboundInfo.get_leaseRetry()) )
			{
				// first go round - need new ISdocid
				numNewISdoc++;
				
				// get next doc
				docCrListIdx++;
				continue;
			}

			// this is a retry - check if an external ID is already assigned to this item.
			ExternalIdentityList extIdList = null;
			Document finalObj = (Document) outboundInfo.get_finalObj();
			
			// fetch the doc
			Document fetchedDoc = null;
			try
			{
				PropertyFilter pf = getPropFilter();
				// The doc is fetched fresh because the external identities on finalObj may not
				// reflect what an earlier try committed.
				fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
			}
			catch (EngineRuntimeException fetchEx)
			{
				if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
				{
					if (logger.isModerateTraceEnabled())
						logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
									+ finalObj.get_Id().toString() + ". Skip the journal.");

					results[outboundInfo.get_batchOrdinal()] = null;
					m_numItemSkipped++;
				}
				else
				{
					EngineRuntimeException rEx = new EngineRuntimeException(fetchEx,
							ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] {finalObj.get_Id().toString()});
					results[outboundInfo.get_batchOrdinal()] = rEx;
					m_numDocErrors++;
				}
				
				// get next doc
				docCrListIdx++;
				continue;
			}

			extIdList = fetchedDoc.get_ExternalReplicaIdentities();
			// A retry with no external identity never got one committed, so it is counted for a
			// new IS id just like a first try.
			if (extIdList == null || extIdList.size() == 0)
			{
				// this doc has no external id - need new ISdocid
				numNewISdoc++;
				
				// get next doc
				docCrListIdx++;
				continue;
			}
			
			// check the number of extidobjids
			if (extIdList.size() == 1) {
				// get the extidobjid of this doc
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				
				// set to outbound info
				outboundInfo.set_ISdocId(Long.valueOf(extObjId));

				if (logger.isModerateTraceEnabled())
					logger.traceModerate(METHOD + "Doc " + finalObj.get_Id() +
									" already has external id '" + extObjId + "'");
			} else {
				// This is an invalid number of extidobjids,
				// set results[batchOrdinal] to exception
				ReplicaPoisonException pEx = new ReplicaPoisonException(
						ExceptionCode.IS_OUTBOUND_REPL_ERROR,
						null, 
						ExceptionContext.IS_INV_NUM_EXTOBJID,
						new Object [] {finalObj.get_Id().toString()});
				
				results[outboundInfo.get_batchOrdinal()] = pEx;
				m_numDocErrors++;
			}
			
			// get next doc
			docCrListIdx++;
		}
		
		// get new document ids from the cache and from IS
		long[] docIds = null;
		// numNewISdoc must equal the number of pending docs the assignment loop below selects. The
		// cached and allocated ids are handed out in that loop's order.
		if (numNewISdoc > 0) {
			// Get as many doc Ids from PushWorker cache as possible: allocate more ids from IS only when there isn't
			// enough in the cache. The cache is shared, so it is only used in synchronized blocks.
			int numIdFromCache = 0; 
			ArrayList<Long> availIdList = new ArrayList<Long>();
			availIdList.clear();
			
			synchronized (m_cachedISDocIdList)
			{
				int cacheListSize = m_cachedISDocIdList.size();
				if (cacheListSize != 0)
				{
					// Get doc Ids from the IS Doc Ids cache
					if (numNewISdoc >= cacheListSize)
						numIdFromCache = cacheListSize;                         															
					else
						numIdFromCache = numNewISdoc;
	
					int idx = 0;
					while (idx < numIdFromCache)
					{
                        // Always removes the head of the list, so the loop takes the first
                        // numIdFromCache entries in order.
                        Long docid = m_cachedISDocIdList.get(0);
						availIdList.add(Long.valueOf(docid));
                        m_cachedISDocIdList.remove(0);
                        idx++;
                        
                    	if (logger.isSummaryTraceEnabled())
                        	logger.traceSummary(METHOD + "Getting IS Doc Id " + docid + " from PushWorker cache.");
					}
				}
			}

			// allocate extra doc Ids from IS if more IS doc Ids are needed
			if (numNewISdoc > numIdFromCache)
			{
				int extraNumId = numNewISdoc - numIdFromCache;
				try
				{
					// Asks IS only for the shortfall, extraNumId = numNewISdoc - numIdFromCache.
					docIds = getConnection().alloc_doc_ids(extraNumId);
				}
				catch (SSI_Exception se) 
				{
                    // Must put back latest Doc Ids since IS is not available. Otherwise those Doc Ids are lost.
        			if (numIdFromCache > 0)
        			{
            			// Ids already taken from the cache go back before throwing. Otherwise they
            			// would be dropped, because the next batch only looks in the cache.
            			synchronized (m_cachedISDocIdList)
            			{
         					for (int idx = 0; idx < numIdFromCache; idx++)
                            {
                            	m_cachedISDocIdList.add(availIdList.get(idx));
                            	
                            	if (logger.isSummaryTraceEnabled())
                                	logger.traceSummary(METHOD + "alloc_doc_ids exception." +
        							" Putting IS Doc Id " + availIdList.get(idx) + " back to PushWorker cache.");
                            }
            			}
        			}
					throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, se, ExceptionCode.IS_CONNECT_ERROR, 
											new Object [] {m_ssiCP.isNCHName}); 
				}	
				
				// With cache ids in hand, the final array is cached ids first, then the new ones.
				// For example, 2 cached (c1, c2) plus 3 allocated (a1, a2, a3) gives docIds = [c1,
				// c2, a1, a2, a3]. With no cache ids, docIds stays as the array IS returned.
				if (numIdFromCache > 0)	// if Doc Ids are available in the cache
				{
					// put all the Ids into an array
					for (int idx = 0; idx < extraNumId; idx++)
						availIdList.add(Long.valueOf(docIds[idx]));
					docIds = new long[numNewISdoc];

					for (int idx = 0; idx < numNewISdoc; idx++)
						docIds[idx] = availIdList.get(idx).longValue();					
				}
			}
			else	// don't allocate new IS Doc ID from IS but take ones from the cache instead
			{
				// The cache covered the whole need, so no IS call is made.
				docIds = new long[numNewISdoc];
				for (int idx = 0; idx < numNewISdoc; idx++)
					docIds[idx] = availIdList.get(idx).longValue();
			}

			// assign the allocated docids to the new objs in docCreatesList
			
			// undo list allows for undo processing if needed - initialize to -1 (nothing to undo)
			int [] undoList = new int[numNewISdoc];		// undo list - contains index into list of doc creates
			// Each undoList entry maps an id slot to the docCreatesList index of the doc given
			// that id. A value of -1 means no doc was given the slot, and the results and cache
			// handling below skip it.
			for (int undo = 0; undo < numNewISdoc; undo++)
				undoList[undo] = -1;
			
			int idIndex = 0;	// trailing index into IS docids
			Id[] srcObjIds = null;
			ExternalIdentity[] extIds = null;
			boolean[] exists = null;
			try
			{
				// docids for setting external identity
				srcObjIds = new Id [numNewISdoc];
				extIds = new ExternalIdentity [numNewISdoc];

				for (docCrListIdx = 0; docCrListIdx < numInDocCrList; docCrListIdx++)
				{
					PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
					// Selects the pending docs still lacking a usable IS id: those whose ISdocId
					// is below 100000. Docs that got an id from an external identity above are
					// expected to sit at or above that value and keep their id.
					if ( (results[outbObj.get_batchOrdinal()] instanceof String) &&
							(((String) results[outbObj.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0) &&
							outbObj.get_ISdocId() < 100000 )
					{
						// idIndex walks docIds in the same order in which the counting loop above
						// counted these docs.
						long ISdocId = docIds[idIndex];
						
						// save the ISdocid in the item processing tracking array
						outbObj.set_ISdocId(ISdocId);
						
						//	add CE doc Id to external identity data
						Document srcObj = (Document) outbObj.get_finalObj();
						srcObjIds[idIndex] = srcObj.get_Id();
						// The external identity records the IS doc id for this CE doc. Committing
						// it ties the two before any content is pushed.
						extIds[idIndex] = ReplicationUtil.createExternalIdentityInstance(m_repository, createExtId(ISdocId), null);
						undoList[idIndex] = docCrListIdx;
						idIndex++;

						if (logger.isSummaryTraceEnabled())
					    	logger.traceSummary(METHOD + "Setting external id " + ISdocId + " for ceDoc " + srcObj.get_Id());
					}
				}
				
				// check that sizes work
				if (numNewISdoc != idIndex || idIndex == 0)
				{
					if (logger.isSummaryTraceEnabled())
					{
						logger.traceSummary(METHOD
								+ "Internal Error: docCreatesList size=" + numInDocCrList
								+ ", numNewISdoc=" + numNewISdoc
								+ ", idIndex=" + idIndex);
					}
				}
				
				// set the external identities
				exists = ReplicationUtil.commitExternalIdentities( srcObjStore.get_Id(),
															GuidConstants.Class_Document, srcObjIds, extIds);
				// The cache lock is held for the whole loop, because ids of vanished docs are
				// returned to the shared cache here.
				synchronized (m_cachedISDocIdList)
				{
					idIndex = 0;
					while (idIndex < exists.length) 
					{
						int crLstIdx = 0;
						PDOutboundInfo outbObj;
						// this object did not exist - w/drawn from replication
						if (!exists[idIndex])
						{
							// The undo list maps the id slot back to the doc so its result can be
							// set.
							crLstIdx = undoList[idIndex];
							if (crLstIdx == -1)
							{
								// no doc was assigned to this entry
								idIndex++;
								continue;
							}

							// skip this doc and save its IS doc Id to IS Doc Id cache
							outbObj = docCreatesList.get(crLstIdx);
							int bOrdinal = outbObj.get_batchOrdinal();
							long ISdocId = outbObj.get_ISdocId();
							
							// A deleted doc is skipped with a null result, and its unused IS id
							// goes back to the cache for a later doc.
							results[bOrdinal] = null;
							m_numItemSkipped++;
							m_cachedISDocIdList.add(ISdocId);
						    
							if (logger.isSummaryTraceEnabled())
							{
		                    	logger.traceSummary(METHOD + "Parent object " + srcObjIds[idIndex] +
                                						" does not exist, must be deleted." +
                                						" Putting IS Doc Id " + ISdocId +
                                						" to PushWorker cache for reuse.");
							}
						}
						idIndex++;
					}
				}
			}
			catch (Exception extIdEx)
			{
				// record the failure for each doc in the undo list
				for (idIndex = 0; idIndex < undoList.length; idIndex++) 
				{
					int crLstIdx = undoList[idIndex];
					if (crLstIdx == -1)
						continue;
					
					PDOutboundInfo outbObj = docCreatesList.get(crLstIdx);
					int bOrdinal = outbObj.get_batchOrdinal();
					results[bOrdinal] = extIdEx;
					m_numDocErrors++;
					// Only failures on a retry also count toward m_numDocErrorRetry.
					if (outbObj.get_retryCount() != 0)
						m_numDocErrorRetry++;				
				}
			}
		}

		// Process duplicate docs by checking to see if their external identities exist
		// If they don't exist, then add to list being updated in ReplicationUtil.commitExternalIdentities().
		if (numAvoidDupContent > 0) {
            // This list saves indexes of all the docs whose external Ids needs to be updated
        	ArrayList<Integer> updateExtIdList = new ArrayList<Integer>(numInDocCrList);
        	updateExtIdList.clear();
        	
        	docCrListIdx = 0;
            while (docCrListIdx < numInDocCrList)
            {
            	PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
            	
        		// if this doc is not considered as a dup, skip it.
        		if (!outbObj.get_avoidDupContent()) {
        			docCrListIdx++;
        			continue;
        		}
        		
            	// On a first try the external identity is always written. On a retry an existing
            	// identity is checked against the blob's id instead.
            	if ( (outbObj.get_retryCount() == 0) && (!outbObj.get_leaseRetry()) )
    			{
    				// first go round - external identity needs to be set
            		// add this Id to the list
    				updateExtIdList.add(Integer.valueOf(docCrListIdx));;
    			}
            	else
            	{
    				// this is a retry
            		// verify the extIDobjId is one we expect

    				// fetch the doc and get its external identities
    				ExternalIdentityList extIdList = null;
    				Document finalObj = (Document) outbObj.get_finalObj();
    				
    				// fetch the doc
    				Document fetchedDoc = null;
    				try
    				{
    					PropertyFilter pf = getPropFilter();
    					fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
    				}
    				catch (EngineRuntimeException fetchEx)
    				{
    					if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
    					{
    						if (logger.isModerateTraceEnabled())
    							logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
    										+ finalObj.get_Id().toString() + ". Skip the journal.");

    						results[outbObj.get_batchOrdinal()] = null;
    						m_numItemSkipped++;
    					}
    					else
    					{
    						EngineRuntimeException rEx = new EngineRuntimeException(fetchEx,
    								ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] {finalObj.get_Id().toString()});
    						results[outbObj.get_batchOrdinal()] = rEx;
    						m_numDocErrors++;
    						if (outbObj.get_retryCount() !=0) {
    							m_numDocErrorRetry++;
    						}
    					}
    					
    					docCrListIdx++;
    					continue;
    				}

    				extIdList = fetchedDoc.get_ExternalReplicaIdentities();
    				// A retry whose earlier pass never committed an identity is queued to have one
    				// written now.
    				if (extIdList == null || extIdList.size() == 0)
    				{
        				// add this Id to the list since an external identity needs to be set later
        				updateExtIdList.add(Integer.valueOf(docCrListIdx));;
    				}
    				else
    				{
    					// check the number of extidobjids
    					if (extIdList.size() == 1) {
    						// get the extidobjid of this doc
    						ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
    						String extObjIdStr = extIdent.get_ExternalObjectIdentity();
    						long extObjId = Long.valueOf(extObjIdStr);
    						
    						// check if this extIdObjId is the same as docid from IS
    						if (outbObj.get_ISdocId() != extObjId) {
    							// This is an error. has an external ID but doesn't match that from the IS
    							ReplicaPoisonException pEx = new ReplicaPoisonException(
    									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    									null, 
    									ExceptionContext.IS_MISMATCH_EXT_OBJID,
    									new Object [] {extObjIdStr, finalObj.get_Id().toString(), Long.toString(outbObj.get_ISdocId())});
    							
    							// save this exception
    							results[outbObj.get_batchOrdinal()] = pEx;
    							m_numDocErrors++;
    							// add to retry count
    							if (outbObj.get_retryCount() !=0) {
    								m_numDocErrorRetry++;
    							}
    						}
    					} else {
    						// This is an invalid number of extidobjids,
    						// set results[batchOrdinal] to exception
    						ReplicaPoisonException pEx = new ReplicaPoisonException(
    								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    								null, 
    								ExceptionContext.IS_INV_NUM_EXTOBJID,
    								new Object [] {finalObj.get_Id().toString()});
    						
    						// save this exception
    						results[outbObj.get_batchOrdinal()] = pEx;
    						m_numDocErrors++;
    						// add to retry count
    						if (outbObj.get_retryCount() !=0) {
    							m_numDocErrorRetry++;
    						}
    					}
        			}            		
            	}
            	
            	// get next doc
            	docCrListIdx++;
            }

            // update the external identities for all the docs in updateExtIdList
            int numInUpdateList = updateExtIdList.size();
    		if (numInUpdateList > 0)
    		{
    			int updateListIdx = 0;
    			int idIndex = 0;	// trailing index into IS docids
    			boolean[] exists = null;

    			try
    			{
    				// docids for setting external identity
    				Id[] srcObjIds = new Id [numInUpdateList];
    				ExternalIdentity[] extIds = new ExternalIdentity [numInUpdateList];

    				// The arrays are filled in updateExtIdList order, so index i of exists maps
    				// back through updateExtIdList.get(i).
    				for (; updateListIdx < numInUpdateList; updateListIdx++)
					{
    					docCrListIdx = updateExtIdList.get(updateListIdx);
    					PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
    					
    					//	add CE doc Id to external identity data
    					Document srcObj = (Document) outbObj.get_finalObj();
    					srcObjIds[idIndex] = srcObj.get_Id();
						extIds[idIndex] = ReplicationUtil.createExternalIdentityInstance(m_repository, createExtId(outbObj.get_ISdocId()), null);
						idIndex++;
					}
    				
    				// set the external identities
    				exists = ReplicationUtil.commitExternalIdentities( srcObjStore.get_Id(),
																GuidConstants.Class_Document, srcObjIds, extIds);
    				updateListIdx = 0;
    				while (updateListIdx < exists.length) 
    				{
    					// this object did not exist - w/drawn from replication
    					if (!exists[updateListIdx])
    					{
    						docCrListIdx = updateExtIdList.get(updateListIdx);
    						PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
    						int bOrdinal = outbObj.get_batchOrdinal();
    						
    						results[bOrdinal] = null;
    						m_numItemSkipped++;
    						
    						if (logger.isDetailTraceEnabled())
    							logger.traceDetail(METHOD + "Parent object " + srcObjIds[updateListIdx] +
                                						" does not exist, must be deleted.");
    					}
    					updateListIdx++;
    				}
    			}
    			catch (EngineRuntimeException extIdEx)
    			{
    				for (updateListIdx = 0; updateListIdx < numInUpdateList; updateListIdx++)
					{
						docCrListIdx = updateExtIdList.get(updateListIdx);
						PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
						int bOrdinal = outbObj.get_batchOrdinal();
						results[bOrdinal] = extIdEx;
						m_numDocErrors++;
						if (outbObj.get_retryCount() != 0)
							m_numDocErrorRetry++;
					}
					
    			}
    		}
		}
		
		// validate the docs and group them by family id for the create batches
		
		// List of doc creates info sorted by family id for batch commits
		Map<Integer, List<PDOutboundInfo>> listByFamMap = new HashMap<Integer, List<PDOutboundInfo>>();
		// Docs that pass validation are grouped by IS family id. Create batches are then built one
		// family at a time.
		listByFamMap.clear();
		
		// process items that made it through external identity processing
		docCrListIdx = 0;
		while (docCrListIdx < numInDocCrList)
		{
			PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
			Object result = results[outbObj.get_batchOrdinal()];
			Document finalObj = (Document) outbObj.get_finalObj();

			// Only docs still pending are validated. Each one that fails gets a result and takes
			// no further part.
			if ((result instanceof String)
					&& (((String) result).compareTo("ISPushWorkerException") == 0))
			{
				try
				{
					// For each doc, add doc info and then add doc to family list

					//	set CE doc Id. 
					Id ceDocId = finalObj.get_Id();
					outbObj.set_ceDocId(ceDocId);
					
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
					
					// get document class Id and name
					String ceDclName = finalObj.get_ClassDescription().get_SymbolicName();
					Id ceDclId = finalObj.get_ClassDescription().get_Id();
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "ceDclId " + ceDclId + " ceDclName " + ceDclName);

					//	get IS dcl name and family from config data
					DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
					if (curDclInfo == null) {
						// no valid dcl mapping
						ReplicaPoisonException pEx = new ReplicaPoisonException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, 
								ExceptionContext.IS_CE_DCL_NOT_MAPPED,
								new Object [] {ceDclId.toString(), srcObjStore.get_Id().toString(), m_isFcdIdStr});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}
					
					// set IS dcl name
					String ISdclName = curDclInfo.get_imDclName();
					outbObj.set_ISdclName(ISdclName);
					int ISdclId = curDclInfo.get_imDclId();
					outbObj.set_ISdclId(ISdclId);
					int ISFamId = curDclInfo.get_imFamilyId();
					outbObj.set_ISfamId(ISFamId);
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "IS Dcl=" + ISdclName + ", IS Fam Id=" + ISFamId);
					
					// set the flag to indicate if it has any inbound only properties
					outbObj.set_hasInboundOnlyProps( m_config.hasInboundOnlyProps(ISdclName, ceDclName) );

					// for content size - get content elements and total up the size
					// also add to list of populated content elements for the CE to IS content transfer
					int numPages = 0;
					long thisDocSize = 0;
					ArrayList<Long> pageSizes = new ArrayList<Long>();
					pageSizes.clear();
					ArrayList<Integer> elementIndexes = new ArrayList<Integer>();
					elementIndexes.clear();
					int elementIndex;
					
					// get the content elements for this doc 
					ContentElementList contentElements = finalObj.get_ContentElements();
					Iterator<ContentElement> conElmIter = contentElements.iterator();
					elementIndex = 0;
					while (conElmIter.hasNext())
					{
						ContentElement conElmObj = conElmIter.next();
						// Only ContentTransfer elements with content size above 0 count as pages.
						// elementIndex still advances for every element, so elementIndexes keeps
						// positions in the full content list.
						if (conElmObj instanceof ContentTransfer)
						{
							ContentTransfer contentXfer = (ContentTransfer) conElmObj;

							// ignore contentElement list elements containing non-populated content elements
							String retrievalName = contentXfer.get_RetrievalName();
							long contentSize = contentXfer.get_ContentSize().longValue();
							if (contentSize > 0)
							{
								// add to page size list
								pageSizes.add(Long.valueOf(contentSize));
								
								// add the rounded page size to total doc size
								long roundedPageSize = roundup(contentSize, 4);
								// Each page adds its size after roundup(contentSize, 4) to the
								// running doc size.
								thisDocSize += roundedPageSize;
								if (logger.isDetailTraceEnabled())
									logger.traceDetail(METHOD + "Content Transfer[" + numPages + "]: "
														+ "Retrieval Name=" + retrievalName
														+ ", contentSize=" + contentSize
														+ ", roundedPageSize=" + roundedPageSize
														);								
								
								numPages++;
								elementIndexes.add(Integer.valueOf(elementIndex));
							}
						}
						elementIndex++;
					}
					
					// save the info in outbObj
					outbObj.set_totalPages(numPages);
					outbObj.set_pageSizes(pageSizes);
					outbObj.set_elementIndexes(elementIndexes);
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "thisDocSize=" + thisDocSize
											+ ", numPages=" + numPages);

					// get props for this item, including ce_os_id and mime type
					FN_IS_Vector ISprops = new FN_IS_Vector();
					List<String> propsList = m_config.getMappedPropsList(ceDclName);
					int numProps = propsList.size();
					int propIndex = 0;
					boolean propError = false;

					// add ce_os_id to prop list
					try
					{
						// OSidx is stored as the f_ce_os_id index on every pushed doc. A
						// conversion failure here poisons the doc before any mapped property is
						// read.
						FN_IS_DOC_IndexValue ceOsIdVal = cvtToDOCIndexValue(OSidx,
								new PropInfo("f_ce_os_id", PROP_TYPE_LONG, "f_ce_os_id", "F_CE_OS_ID", String.valueOf(69), 15),
								ceDocId.toString(), false);
						ISprops.add(ceOsIdVal);
					}
					catch (Exception propEx)
					{
						ReplicaPoisonException pEx = new ReplicaPoisonException(
											propEx,
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
											new Object [] {"f_ce_os_id", ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// loop over props, create FN_IS_DOC_IndexValue objects, and save in list
					for (; propIndex < numProps; propIndex++)
					{
						// get prop name and get corresponding prop info (class PropInfo)
						String cePropName = propsList.get(propIndex);
						PropInfo propinfo = m_config.getPropInfo(ceDclId.toString(), cePropName);
						
						try
						{
							if (propinfo != null)
							{
								// get value
								// first check if it is set in the final object as an unset local value causes the get to return false and then return null
								if (!finalObj.getProperties().isPropertyPresent(propinfo.get_ceSymName()))
								{
									if (logger.isDetailTraceEnabled())
										logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName()
															+ " is not set in finalObj. Skipped.");
									continue;
								}
								Object cePropValue = finalObj.getProperties().getObjectValue(propinfo.get_ceSymName());
								// A null value is skipped and adds no index value.
								if (cePropValue == null)
								{
									if (logger.isDetailTraceEnabled())
										logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName()
															+ " value is null. Skipped.");
									continue;
								}
								
								// convert object and if successful add to prop list
								FN_IS_DOC_IndexValue docIndexVal = cvtToDOCIndexValue(cePropValue, propinfo,
											ceDocId.toString(), true);
								ISprops.add(docIndexVal);
							}
							else
							{
								// A mapped property name with no PropInfo for this class poisons
								// the whole doc, and the loop stops at the first such property.
								ReplicaPoisonException pEx = new ReplicaPoisonException(
												ExceptionCode.IS_OUTBOUND_REPL_ERROR,
												null, 
												ExceptionContext.IS_MISSING_CE_PROP,
												new Object [] {cePropName, ceDocId.toString()});
								
								results[outbObj.get_batchOrdinal()] = pEx;
								m_numDocErrors++;
								propError = true;
								break;
							}
						}
						catch (Exception propEx)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(propEx,
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
											new Object [] {propinfo.get_ceSymName(), ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							propError = true;
							break;
						}
					}
					// Either property failure above already recorded a result, so the doc is only
					// advanced past here.
					if (propError)
					{
						docCrListIdx++;
						continue;
					}

					// now handle mime type - use mimetype to set docType
					String mimeType = finalObj.get_MimeType();
					// The default is 53 (other). It changes to 0 for image/ mime types and 49 for
					// text/. The prefix match ignores case, and the length checks keep substring
					// from throwing on short strings.
					outbObj.set_docType(53);	// 0=image, 49=text, 53= other

					// only when a mime type is set
					if (mimeType != null)
					{
						// add docformat to prop list - create directly as there is no prop info
						try
						{
							FN_IS_DOC_IndexValue docformatVal = cvtToDOCIndexValue(mimeType,
									new PropInfo("MimeType", PROP_TYPE_STRING, "MimeType", "F_DOCFORMAT", String.valueOf(50), 13),
									ceDocId.toString(), false);
							ISprops.add(docformatVal);
						}
						catch (Exception propEx)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(propEx,
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null, 
									ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
									new Object [] {"MimeType", ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}

						// set doctype if appropriate, else leave at 53
						if (mimeType.length() >= 6 && (mimeType.substring(0, 6).compareToIgnoreCase("image/") == 0))
							outbObj.set_docType(0);
						if (mimeType.length() >= 5 && (mimeType.substring(0, 5).compareToIgnoreCase("text/") == 0))
							outbObj.set_docType(49);
					}
	
					// validate props
					try {
						// validateISIndexes reports a status for each entry, so the array needs
						// one tuple per ISprops entry, in the same order.
						FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[ISprops.size()];
						for (int i=0; i<retStatus.length; i++) {
							retStatus[i] = new FN_IS_ErrorTuple();
						}
						boolean valid = m_isConfig.validateISIndexes(ISprops, retStatus);
						if (valid)
							; // nothing to do
						else {
							// Every bad index is logged on its own, then the doc fails with a
							// single IS_INVALID_INDEXES result.
							for (int i=0; i<retStatus.length; i++) {
								FN_IS_ErrorTuple err = retStatus[i];
								
								if (!err.isSuccess()) {
									FN_IS_DOC_IndexValue ISprop = (FN_IS_DOC_IndexValue)ISprops.elementAt(i);
									EngineRuntimeException valueEx = new EngineRuntimeException(
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_INVALID_INDEX_VALUE,
											new Object [] {ISprop.getIndexName(), ISprop.getIndexValue(), ceDocId.toString()});
									logger.error("CFS-IS exception ", valueEx);
								}
							}
							
							ReplicaPoisonException indexEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null, 
										ExceptionContext.IS_INVALID_INDEXES,
										new Object [] {ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = indexEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
					} catch (FN_IS_RPCException indexesEx) {
						EngineRuntimeException pEx = new EngineRuntimeException(indexesEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_VALIDATE_INDEXES,
								new Object [] {ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// check required indexes
					try
					{
						// The names of missing required indexes are joined with commas for the
						// error. For example, A and B give "A,B".
						FN_IS_Vector missingReqProps = m_isConfig.validateRequiredIndexes(ISdclName, ISprops);
						if (missingReqProps.size() > 0) {
							String propNames = "";
							for (int i=0; i<missingReqProps.size(); i++) {
								if (i != 0)
									propNames = propNames.concat(",");
								propNames = propNames.concat((String)missingReqProps.elementAt(i));
							}
							
							ReplicaPoisonException indexEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null, 
										ExceptionContext.IS_MISSING_REQ_INDEXES,
										new Object [] {ceDocId.toString(), propNames});
							
							results[outbObj.get_batchOrdinal()] = indexEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
					} catch (FN_IS_RPCException reqIndexEx) {
						EngineRuntimeException pEx = new EngineRuntimeException(reqIndexEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_VALIDATE_INDEXES,
								new Object [] {ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// save ISprops on finalISprops list for outbound object
					outbObj.set_finalISprops(ISprops);
	
					// Duplicate content docs are not added to the create batches.
					// For the others, compute the space for the data pushed to the IS doc db. 
					if (!outbObj.get_avoidDupContent()) {
						// update total document size with page overhead and doc header size
						long hdrSize = 0;
						try
						{
							String[] secNames = m_isConfig.getISDocClassSecurity(ISdclName);
							// The header size depends on the IS class, its security names, the
							// page count and the props. The doc size is therefore computed only
							// once all of these are final.
							hdrSize = getConnection().batch_get_doc_header_size( ISdclName,	// dcl name
																secNames,	// security template names
																numPages,	// total pages
																ISprops		// props list
																);		
							if (logger.isDetailTraceEnabled())
								logger.traceDetail(METHOD + "batch_get_doc_header_size=" + hdrSize);
						}
						catch (SSI_Exception se)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null, 
									ExceptionContext.IS_CANNOT_GET_DOC_HDR_SIZE,
									new Object [] {ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
						
						thisDocSize += hdrSize;
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(all pages and hdr)=" + thisDocSize);
						// The page and header total is rounded to 1024 before the fixed overhead
						// is added, so the overhead is not rounded.
						thisDocSize = roundup(thisDocSize, 1024);		// round to 1K
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(rounded to 1024)=" + thisDocSize);
						// (numPages + 1) entries of 36 bytes each. For example, 3 pages add 4 * 36
						// = 144 bytes.
						thisDocSize += (numPages + 1) * 36;			// add 36 bytes of batch overhead per page
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(batch page overhead)=" + thisDocSize);
	
						// save info so we don't have to recalculate again
						outbObj.set_docSize(thisDocSize);
	
						// order the docs by familyid
						orderByFamId(listByFamMap, outbObj, ISFamId);
					}

					// set rmDoc flag to true either if RecordInformation prop is set to non null value, 
					// or if defensibleDisposal config option is enabled. 
					Property rmProp = finalObj.getProperties().find("RecordInformation");
					// && binds tighter than ||, so defensibleDisposal alone is enough to mark the
					// doc as a records document.
					if ((rmProp != null && rmProp.getState() != PropertyState.NO_VALUE 
							|| m_defensibleDisposal)) {
						outbObj.set_rmDoc(true);
					}
				}
				catch (EngineRuntimeException rEx) 
				{
					results[outbObj.get_batchOrdinal()] = rEx;
					m_numDocErrors++;
					if (outbObj.get_retryCount() !=0)
						m_numDocErrorRetry++;				
				}
			}
			docCrListIdx++;
		}

		// process the creates per family id and generate commitCreate calls that don't exceed
		// the family limit. All families use a common limit of 5mb.
		
		// list of objs that are part of the IS batch call
		ArrayList<Integer> ISbatch = new ArrayList<Integer>(numInDocCrList);	// allocate here, then reuse
		ISbatch.clear();

		if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "listByFamMap size=" + listByFamMap.size());
		Set<Map.Entry<Integer, List<PDOutboundInfo>>> docSet = listByFamMap.entrySet();
		Iterator<Map.Entry<Integer, List<PDOutboundInfo>>> docSetIter = docSet.iterator();
		while (docSetIter.hasNext())
		{
			Map.Entry<Integer, List<PDOutboundInfo>> entry = docSetIter.next();
			int batchFamId = entry.getKey().intValue();
			List<PDOutboundInfo> famDocList = entry.getValue();
			int numInFamList = famDocList.size();
			int famListIndex = 0;
			long largestDocSize = 0;
			// Bytes in one create call, the same for every family.
			long batchSize = MAX_DOCBATCH_SIZE;	// 5 megs for all families

			// get batch size for this family. also, find largest document to make sure it fits
			long actualBatchSize = 0;
			for (; famListIndex < numInFamList; famListIndex++)
			{
				PDOutboundInfo outboundInfo = famDocList.get(famListIndex);
				long docSize = outboundInfo.get_docSize();
				if (docSize > largestDocSize)
					largestDocSize = docSize;
				actualBatchSize += docSize;
			}
			// Example: docs of 1,000,000 and 2,000,000 total 3,000,000, which is at most
			// 5,120,000, so the limit shrinks to 3,000,000. With a total of 8,000,000 and a
			// largest doc of 6,000,000, the limit grows to 6,000,000, so every single doc fits in
			// one call.
			if (actualBatchSize <= batchSize)
				batchSize = actualBatchSize;	// set to actual size - no point allowing extra space
			else if (largestDocSize > batchSize)
				batchSize = largestDocSize;	// make sure large docs fit

			long bytesRemaining = batchSize;

			// loop over family list and add up docs until either full or last doc
			// handle last doc - always ensure last doc goes in a call - even if alone
			famListIndex = 0;
			// Runs one step past the end (<=) so the last partial batch is always committed, even
			// if it holds a single doc.
			while (famListIndex <= numInFamList)
			{
				long docSize = 0;
				try
				{
					if (famListIndex == numInFamList)
					{
						// do the final commit and then go to next family
						commitCreates(srcObjStore, ISbatch, famDocList, batchFamId, batchSize, results);
						m_numDocCreated += ISbatch.size();
						ISbatch.clear();
						break;
					}

					// get next doc if not at end and see if it fits
					PDOutboundInfo outboundInfo = famDocList.get(famListIndex);
					docSize = outboundInfo.get_docSize();
					// The current batch is committed before adding a doc that would overflow it.
					// That doc then starts the next batch.
					if (docSize > bytesRemaining)
					{
						// commit the creates and then reset the id list and bytes remaining
						commitCreates(srcObjStore, ISbatch, famDocList, batchFamId, batchSize, results);
						m_numDocCreated += ISbatch.size();
						ISbatch.clear();
						bytesRemaining = batchSize;
					}
				}
				catch (Exception commitEx)
				{
					// IS being unavailable aborts the whole method. Other batch failures are
					// settled per doc below.
					if (commitEx instanceof SSI_Exception && ((SSI_Exception)commitEx).isImsUnavailable())
						throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, commitEx, ExceptionCode.IS_CONNECT_ERROR, 
								new Object [] {m_ssiCP.isNCHName}); 
					
					// batch failed -- if one entry, set it in results and move on
					
					int numEntries = ISbatch.size();
					// With one doc the batch error belongs to that doc. With several, each is
					// retried alone to find the failing one.
					if (numEntries == 1)
					{
						int idx = ISbatch.get(0).intValue();
						PDOutboundInfo outbInfo = famDocList.get(idx);
						
						// check for object not found -- if so, set entry to null and move on
						if ((commitEx instanceof EngineRuntimeException) &&
							((EngineRuntimeException)commitEx).getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
						{
							// the object was deleted, move on
							results[outbInfo.get_batchOrdinal()] = null;
							m_numItemSkipped++;

							// log the not found condition
							if (logger.isModerateTraceEnabled())
							{
								Document finalObj = (Document) outbInfo.get_finalObj();
								logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
											+ finalObj.get_Id().toString() + ". Skip the journal.");
							}
							
						}
						else
						{
							Document finalObj = (Document) outbInfo.get_finalObj();
							EngineRuntimeException resultEx = determineResultEx(commitEx, OP_DOC_CREATE,
									outbInfo.get_retryCount(), finalObj.get_Id().toString(),
									Long.toString(outbInfo.get_ISdocId()), finalObj.get_Id(), srcObjStore);
							results[outbInfo.get_batchOrdinal()] = resultEx;
							m_numDocErrors++;
							if (outbInfo.get_retryCount() != 0)
								m_numDocErrorRetry++;				
						}
					}
					else
					{
						// need to retry each one creating the list as needed
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "Retrying each doc in create batch");

						ArrayList<Integer> oneDocBatch = new ArrayList<Integer>(1);
						PDOutboundInfo outbInfo = null;

						for (int curEntry = 0; curEntry < numEntries; curEntry++)
						{
							try
							{
								// create a single entry batch and call commitCreates
								int idx = ISbatch.get(curEntry).intValue();
								outbInfo = famDocList.get(idx);
								
								// add to batch and call commitCreates
								oneDocBatch.clear();
								oneDocBatch.add(Integer.valueOf(idx));
								// A single-doc retry uses that doc's own size as the batch size.
								commitCreates(srcObjStore, oneDocBatch, famDocList, batchFamId, outbInfo.get_docSize(), results);
								m_numDocCreated++;
							}
							catch (Exception retryEx)
							{
								// check for object not found -- just move on
								if ((retryEx instanceof EngineRuntimeException) &&
										((EngineRuntimeException)retryEx).getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
									// the object was deleted, move on
									results[outbInfo.get_batchOrdinal()] = null;
									m_numItemSkipped++;

									// log the not found condition
									if (logger.isModerateTraceEnabled())
									{
										Document finalObj = (Document) outbInfo.get_finalObj();
										logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
													+ finalObj.get_Id().toString() + ". Skip the journal.");
									}									
								}
								else
								{
									// set results for this object
									Document finalObj = (Document) outbInfo.get_finalObj();
									EngineRuntimeException resultEx = determineResultEx(retryEx, OP_DOC_CREATE,
											outbInfo.get_retryCount(), finalObj.get_Id().toString(),
											Long.toString(outbInfo.get_ISdocId()), finalObj.get_Id(), srcObjStore);

									results[outbInfo.get_batchOrdinal()] = resultEx;
									m_numDocErrors++;
									if (outbInfo.get_retryCount() != 0)
										m_numDocErrorRetry++;
								}
							}
						}
					}

					// reset batch and calculated bytes remaining
					ISbatch.clear();
					bytesRemaining = batchSize;
				}

				// exit on last doc
				if (famListIndex == numInFamList)
					break;

				// add the doc to the batch
				ISbatch.add(Integer.valueOf(famListIndex));
				// ISbatch holds indexes into famDocList, not into docCreatesList.
				bytesRemaining -= docSize;

				// get next doc
				famListIndex++;
			}
		}

		// For all documents that are duplicates of a different doc's content in IS:
		// 1 - Set the ce_os_id property when annotations are exported
		// 2 - Add the catalog entries in IS
		if (numAvoidDupContent > 0) {
			// The ce_os_id is only set on duplicate-content docs when annotations are exported.
			// Catalog entries are added for them either way.
			if (m_exportAnnot) {
				ISbatch.clear();

				docCrListIdx = 0;
				// As with the family batches, looping to <= runs a final flush for the leftover
				// items.
				while (docCrListIdx <= numInDocCrList)
				{
					try
					{
						if (docCrListIdx == numInDocCrList)
						{
							// do the final commit
							setDocCeOsId(srcObjStore, ISbatch, docCreatesList, results, OSidx);
							break;
						}
	
						// Get next object				
						PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
	                	if ((results[outboundInfo.get_batchOrdinal()] instanceof String) &&
	                	    (((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0))
	                	{
	                    	if (outboundInfo.get_avoidDupContent()) {
	                    		// commit once the batch holds 50 items
	                    		if (ISbatch.size() >= 50) {
		        					setDocCeOsId(srcObjStore, ISbatch, docCreatesList, results, OSidx);
	                    		}
	                    		
	                    		// add this doc to batch for future processing
        						ISbatch.add(Integer.valueOf(docCrListIdx));
	                    	}
	                	}
	                    					
					}
					catch (Exception ex)
					{
						// Only RepositoryErrorException leaves this loop. Any other exception is
						// dropped, and the scan goes on with the next doc.
						if (ex instanceof RepositoryErrorException) {
							throw (RepositoryErrorException)ex;
						} 					
					}
	
					// iterate document list
					docCrListIdx++;
				}
			}

        	// Add the catalog entries to the IS
			ISbatch.clear();
            docCrListIdx = 0;
            while (docCrListIdx <= numInDocCrList)
            {
               	try
            	{               	
					if (docCrListIdx == numInDocCrList)
					{
						// do the final commit and then return
						commitCatalog(srcObjStore, ISbatch, docCreatesList, results, OSidx);
						// The catalog pass is the last step, so the method returns right after its
						// final flush.
						return;
					}

					// Get next object				
					PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
                	if ((results[outboundInfo.get_batchOrdinal()] instanceof String) &&
                	    (((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0))
                	{
	                    if (outboundInfo.get_avoidDupContent()) {
	                		// commit once the batch holds 50 items
	                		if (ISbatch.size() >= 50) {
	        					commitCatalog(srcObjStore, ISbatch, docCreatesList, results, OSidx);
	                		}
	                		
	                		// add this doc to batch for future processing
                			ISbatch.add(Integer.valueOf(docCrListIdx));
	                	}
                	}
                }
            	catch (Exception ex)
            	{
					// As above, only RepositoryErrorException propagates. Other errors are left to
					// results set inside commitCatalog.
					if (ex instanceof RepositoryErrorException) {
                    	throw (RepositoryErrorException)ex;
					} 					
            	}

				// iterate document list
				docCrListIdx++;
            }
		}
	}





    /**
     * Orders a list by family Id.
     * 
     * This method adds a PDOutboundInfo object to the list kept for its family Id.
     * @param listByFamMap a map of all the family Ids and objects sorted by their family Ids
     * @param outboundInfo an object to be added to the list by its family Id
     * @param famId the family Id of the outboundInfo object         
     */
    private void orderByFamId(
        final Map<Integer, List<PDOutboundInfo>> listByFamMap,
        final PDOutboundInfo outboundInfo,
        final int famId)
    {
        // Entries are appended in call order, so each family's list keeps the order in which its
        // entries were added. The list for a family is created on its first entry.
        List<PDOutboundInfo> outboundList = listByFamMap.get(famId);
        if (outboundList == null)
        {
            ArrayList<PDOutboundInfo> newList = new ArrayList<PDOutboundInfo>();
            newList.add(outboundInfo);
            listByFamMap.put(famId, newList);
        }
        else
        {
            outboundList.add(outboundInfo);
        }
    }


    /**
     * Rounds up the specified value.
     * 
     * This method will round up the specified value to a multiple of roundTo.
     * @param initialValue the value to be rounded up
     * @param roundTo the value determining the rounding target
     * @return the specified value rounded up.
     */
    private long roundup(long initialValue, int roundTo)
    {
        long quotient;
        long remainder;

        // With initialValue 10 and roundTo 4, the quotient 2 and remainder 2 give 12. A value
        // already on a multiple, such as 8, stays 8. Because only a positive remainder rounds up,
        // negative inputs round toward zero. A roundTo of 0 throws ArithmeticException.
        quotient = initialValue / roundTo;
        remainder = initialValue % roundTo;
        if (remainder > 0)
        {
            quotient++;
        }
        return quotient*roundTo;
    }


	/**
     * Writes the documents of one family into an image services batch and closes the batch.
     *  
     * If the method fails, it will abort the batch and rethrow the exception. This method 
     * contains the processing for creating and handling documents in the batch_create and batch_close 
     * sequence.
     * @param srcObjStore the object store being synced
     * @param ISbatch the indexes into famDocList of the documents in this batch.  
     * @param famDocList the outbound entries of the family.
     * @param batchFamId the family Id.
     * @param batchSize the batch size determining amount of content to be loaded per transaction. 
     * @param results the per-entry results, cleared for each committed entry.
     * @throws Exception 
     */
    private void commitCreates(
        final ObjectStore srcObjStore,
        final List<Integer> ISbatch,
        final List<PDOutboundInfo> famDocList,
        final int batchFamId,
        final long batchSize,
        final Object[] results) throws Exception

    {
	final String METHOD = "#" + m_workerIndex + "_commitCreates:";
	
        // An empty batch never reaches Image Services. No batch is created, and results are left
        // unchanged.
        if (ISbatch.size() <= 0)
        {
            return;
        }

        boolean batchCreated = false;
        String state = "";

        try
        {
            /********************************************
             * Find batch name (to pass to IS).
             ********************************************/
        	String osSymName = srcObjStore.get_SymbolicName();
        	// Batch names always start with "P8_".
        	String batchName = "P8_";
        	// if server name and object store symbolic name less than max length for batch name, use them both
        	if ( (m_serverName.length() + osSymName.length() + "P8_".length() + ":".length()) <= 22)
        	{
        		batchName = batchName.concat(m_serverName);
        		batchName = batchName.concat(":");
        		batchName = batchName.concat(osSymName);
        	} else {
        		// reduce server name to max 9 characters
        		if (m_serverName.length() <= MAX_SERVERNAME_LEN)
        		{
        			batchName = batchName.concat(m_serverName);
        		} else {
        			String tmpString = m_serverName.substring(0, MAX_SERVERNAME_LEN);
        			batchName = batchName.concat(tmpString);
        		}
        		batchName = batchName.concat(":");
        		// reduce object store symbolic name, if necessary, to make the batch name 22 characters
        		int remainingLen = 22 - batchName.length();
        		if (osSymName.length() <= remainingLen)
        		{
        			batchName = batchName.concat(osSymName);
        		} else {
        			String tmpString = osSymName.substring(0, remainingLen);
        			batchName = batchName.concat(tmpString);
        		}
        	}
            /**
             * Create the batch.
             */
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Calling batch_create. FamId=" + batchFamId + ", batchSize=" + batchSize + ", ISbatch.size=" + ISbatch.size() + ", batchName='" + batchName + "'");
            }

            state = "batch_create";
            getConnection().batch_create(batchFamId, batchSize, batchName);
            // From here on, any failure must abort the batch. The flag is set only after
            // batch_create returns, so a failed create is never aborted.
            batchCreated = true;
            long bytesRemaining = batchSize;
            
            int numInISbatch = ISbatch.size();
            int ISbatchIndex = 0;
            
            // set up lists of IS document IDs for RM docs and inbound v2 replicated docs
            // do not include documents that the VS did not keep the content for (the ones put on avoided dup content queue on IS)
            ArrayList<Long> RMdocList =  new ArrayList<Long>(numInISbatch);
            RMdocList.clear();

            ArrayList<Long> inboundDocList =  new ArrayList<Long>(numInISbatch);
            inboundDocList.clear();
            
            for (;ISbatchIndex < numInISbatch; ISbatchIndex++)
            {
                int idx = ISbatch.get(ISbatchIndex).intValue();
                PDOutboundInfo outboundInfo = famDocList.get(idx);

                final Document finalObj = (Document)outboundInfo.get_finalObj();

                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate(METHOD + "Processing create doc=" + finalObj.get_Id() +
                        ", IS doc=" + outboundInfo.get_ISdocId() + ", doc size=" + outboundInfo.get_docSize());
                }

                /**
                 * Write each page.
                 */
                state = "Processing content elements";
                int totalPages = outboundInfo.get_totalPages();
                ArrayList<Long> pageSizes = outboundInfo.get_pageSizes();
                ArrayList<Integer> elementIndexes = outboundInfo.get_elementIndexes();
                for (int element = 0; element < totalPages; element++)
                {
                    long size = pageSizes.get(element).longValue();
                    int elementIndx = elementIndexes.get(element).intValue();
                    // This check runs inside the page loop, after pageSizes and elementIndexes
                    // have already been read for this page. A shorter elementIndexes list can
                    // therefore fail with IndexOutOfBoundsException before this message is logged.
                    if (totalPages != elementIndexes.size())
                    {
                    	logger.error(METHOD+": The total number of pages is not equal the number of indexes!");
        				throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
                    }
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "page=" + (element + 1) + ", size=" + size);
                    }
                    InputStream content = finalObj.accessContentStream(elementIndx);

                    state = "batch_write_page() page "+(element+1);
                    // Pages are numbered from 1 for the batch, while element stays 0-based for
                    // pageSizes and elementIndexes. The content element read is elementIndx, not
                    // element.
                    bytesRemaining = getConnection().batch_write_page((element + 1), content, size);
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "after batch_write_page, " + "page " +
                                      (element + 1) + ", bytesRemaining=" + bytesRemaining);
                    }

        			// The stream is closed only after batch_write_page returns normally. If the
        			// write throws, this close is skipped and the exception goes straight to the
        			// abort handler.
        			try 
        			{ 
        				if (content != null) 
        					content.close(); 
        			} 
        			catch(IOException ioe) 
        			{
        				if (logger.isDetailTraceEnabled())
        					logger.traceDetail(METHOD + "IOException closing the content stream for document " + finalObj.get_Id().toString() + " element " + element);        				
        			}

                }
                /**
                 * Write the header.
                 */
                state = "batch_write_header_with_doc_type";
                
                // create FN_IS_String array with enterprise manager security class names
                // do not overwrite the enterprise manager security class name values
                String doc_class_name = outboundInfo.get_ISdclName();
                // The document class is looked up by its IS name. The three security names are
                // later taken from fixed positions 0, 1 and 2, for read, write and execute/append.
                FN_IS_INX_DocClassDesc doc_class_desc = m_isConfig.getISDocClassDesc(doc_class_name);
                FN_IS_SEC_AccessRestrictions doc_class_sec = doc_class_desc.getSecurity();
                String[] secNames = m_isConfig.getISDocClassSecurity(doc_class_name);
                
                FN_IS_String[] isSecNames = new FN_IS_String[3];
                // Each of the read, write and execute/append slots keeps the name already set on
                // the IS document class. The configured security name is used only when the class
                // has none for that slot.
                if (doc_class_sec.getReadSecObjectDesc() == null)
                	isSecNames[0] = new FN_IS_String(secNames[0]);
                else
                	isSecNames[0] = doc_class_sec.getReadSecObjectDesc().getObjectName();
                if (doc_class_sec.getWriteSecObjectDesc() == null)
                	isSecNames[1] = new FN_IS_String(secNames[1]);
                else
                	isSecNames[1] = doc_class_sec.getWriteSecObjectDesc().getObjectName();
                if (doc_class_sec.getExecuteAppendSecObjectDesc() == null)
                	isSecNames[2] = new FN_IS_String(secNames[2]);
                else
                	isSecNames[2] = doc_class_sec.getExecuteAppendSecObjectDesc().getObjectName();
                
                // The header is written after all pages of the document. The bytes-remaining value
                // it returns replaces the one from the last page.
                bytesRemaining = getConnection().batch_write_header_with_doc_type(
                		outboundInfo.get_ISdocId(), 
                		outboundInfo.get_ISdclName(), 
                		outboundInfo.get_docType(),
                		isSecNames, 
                		outboundInfo.get_finalISprops());
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail(METHOD + "after batch_write_header_with_doc_type, bytesRemaining=" +
                              bytesRemaining);
                }

                // Documents whose content was left on the avoided duplicate content queue are
                // never listed, even when they are RM documents or have inbound-only properties.
                if ( (outboundInfo.get_rmDoc()==true) && (outboundInfo.get_avoidDupContent()==false) )
                {
                	// temporarily save IS doc ID in list
                	RMdocList.add(Long.valueOf(outboundInfo.get_ISdocId()));
                }
                if ( (outboundInfo.get_hasInboundOnlyProps()==true) && (outboundInfo.get_avoidDupContent()==false) )
                {
                	// temporarily save IS doc ID in list
                	inboundDocList.add(Long.valueOf(outboundInfo.get_ISdocId()));            	
                }
            }

            /**
             * Close the batch.
             */
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Calling batch_close.");
            }

            state = "batch_close";
            // convert the ID lists to FN_IS_LongCardinal arrays; an empty list stays null
            FN_IS_LongCardinal[] RM_doc_ids = null;
            FN_IS_LongCardinal[] inbound_doc_ids = null;
            if (RMdocList.size()>0)
            {
            	int numInList = RMdocList.size();
            	RM_doc_ids = new FN_IS_LongCardinal[numInList];
            	for (int i=0; i<numInList; i++)
            		RM_doc_ids[i] = new FN_IS_LongCardinal(RMdocList.get(i).longValue());
            }
            if (inboundDocList.size()>0)
            {
            	int numInList = inboundDocList.size();
            	inbound_doc_ids = new FN_IS_LongCardinal[numInList];
            	for (int i=0; i<numInList; i++)
            		inbound_doc_ids[i] = new FN_IS_LongCardinal(inboundDocList.get(i).longValue());
            }
            getConnection().batch_close(RM_doc_ids, inbound_doc_ids);
            // Once the batch is closed it is no longer aborted. A failure while marking results
            // below would rethrow without calling batch_abort.
            batchCreated = false;

            /**
             * Mark each entry as completed.
             */
            for (int curEntry = 0; curEntry < numInISbatch; curEntry++)
            {
                int idx = ISbatch.get(curEntry).intValue();
                PDOutboundInfo outbInfo = famDocList.get(idx);
                // null in the results means success
                results[outbInfo.get_batchOrdinal()] = null;
            }
            return;
        }
        catch(Exception ex)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Exception in " + state);
            }

            /**
             * Abort the batch.
             */
            if (batchCreated)
            {
                try
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "Calling batch_abort ");
                    }
                    // Only SSI_Exception from batch_abort is swallowed. Any other exception thrown
                    // here replaces the original one. The original exception is rethrown below in
                    // every case, whether or not the abort worked.
                    getConnection().batch_abort();
                }
                catch(SSI_Exception abortEx)
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        // The abort failure is wrapped only so it can be formatted for the trace.
                        // It is not thrown, and nothing is recorded when detail tracing is off.
                        EngineRuntimeException rEx = new EngineRuntimeException(abortEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);

                        logger.traceDetail(METHOD + "batch_abort failed." + rEx);
                    }
                }
            }
            throw ex;
        }
    }
    
 
    
	/**
	 *    Converts the specified CE property value to an IS index value 
	 *    for the specified property.
	 * 
	 * @param cePropValue the enterprise content property value
	 * @param propinfo the properties that will hold the property value
	 * @param ceDocStr the enterprise content document string
	 * @param tracePropValue the trace property value (whether or not to log in trace)
	 * @return an FN_IS_DOC_IndexValue
	 */
	private FN_IS_DOC_IndexValue cvtToDOCIndexValue(
			final Object cePropValue,
			final PropInfo propinfo,
			final String ceDocStr,
			final boolean tracePropValue)
	{
		// get the IS field name
		String imProp = propinfo.get_imProp();
        
		// convert the property value to a index choice value
		final FN_IS_INX_IndexChoice indexChoice = cvtToIndexChoice(cePropValue, propinfo, ceDocStr, false, tracePropValue);

		// create the final document index value
		final FN_IS_DOC_IndexValue docIndexValue =
			new FN_IS_DOC_IndexValue(new FN_IS_String(imProp), indexChoice);


		return (docIndexValue);

	}
	
	
	/**
	 * Get the property filter that is used to process the creation of a document
	 * during the synchronization process.
	 *
	 * @return the property filter
	 */
	private PropertyFilter getPropFilter()
	{
		// The filter fetches content element data and permissions at depth 1, plus every singleton
		// and list property type at depth 2.
		PropertyFilter pf = new PropertyFilter();

		// always return the content elements 
		pf.addIncludeProperty(1,
				null,
				null,
				"ContentElements",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"ContentElementsPresent",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"ExternalReplicaIdentities",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"Permissions",
				null);
        
		// always return all of the singleton properties
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_BINARY,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_BOOLEAN,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_DATE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_DOUBLE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_GUID,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_LONG,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_STRING,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_OBJECT,
				null);

		// always return all of the list properties
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_BINARY,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_BOOLEAN,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_DATE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_DOUBLE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_GUID,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_LONG,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_STRING,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_OBJECT,
				null);

		return (pf);
	}

	
	// key built from the fixed content device Id and the object store Id
	private String getOSIdxKey(
			final IMFixedContentDevice isFcd,
			final ObjectStore srcObjStore)
    {
    	// For example, device Id A and store Id B give the key "A-B". The same pair always gives
    	// the same key.
    	String fcdOSKey = isFcd.get_Id().toString() + "-" + srcObjStore.get_Id().toString();
    	return fcdOSKey;
    }
	
	
	// Push normal outbound replication items to Image Services.
	private void pushDocUpdates(
					ObjectStore srcObjStore,
					ArrayList<PDOutboundInfo> docUpdatesList,
					Object[] results,
					Integer OSidx
	)
	{
		String METHOD = "#" + m_workerIndex + "_pushDocUpdates:";
		final int ISWRITE_BATCH = 50;
		int numInDocUpdList = docUpdatesList.size();
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; docUpdatesList size=" + numInDocUpdList);
		}

		// Build the IS index values for each document.
		// Store the property vectors and their lengths.
		for (int docUpdListIdx = 0; docUpdListIdx < numInDocUpdList; docUpdListIdx++)
		{	
			PDOutboundInfo outboundInfo = docUpdatesList.get(docUpdListIdx);
			Document initialObj = (Document) outboundInfo.get_initialObj();
			Document finalObj = (Document) outboundInfo.get_finalObj();
			try
			{
				Id ceDocId = finalObj.get_Id();
				// save the doc id
				outboundInfo.set_ceDocId(ceDocId);
				if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
				String ceDclName = finalObj.get_ClassDescription().get_SymbolicName();
				Id ceDclId = finalObj.get_ClassDescription().get_Id();
				if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDclId " + ceDclId +	" ceDclName " + ceDclName);
				
				// get the map of document class to family
				DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
				if (curDclInfo == null)
				{
					// There is no mapping for this type.
					ReplicaPoisonException pEx = new ReplicaPoisonException(
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null,
									ExceptionContext.IS_CE_DCL_NOT_MAPPED,
									new Object[] { ceDclId.toString(), srcObjStore.get_Id().toString(), m_isFcdIdStr });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}
				String ISdclName = curDclInfo.get_imDclName();
				outboundInfo.set_ISdclName(ISdclName);
				int ISFamId = curDclInfo.get_imFamilyId();
				outboundInfo.set_ISfamId(ISFamId);
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail(METHOD + "IS Dcl=" + ISdclName + ", IS Fam Id=" + ISFamId);
				}
				// Convert CE prop value into IS index value
				// Each property is stored as an FN_IS_INX_IndexValue element.
				FN_IS_Vector imInitialProps = new FN_IS_Vector();
				FN_IS_Vector imFinalProps = new FN_IS_Vector();
				FN_IS_INX_IndexValue indexVal = null;
				try
				{
					// Add the F_CE_OS_ID property.
					indexVal = cvtToINXIndexValue(
									OSidx,
									new PropInfo("f_ce_os_id", PROP_TYPE_LONG, "f_ce_os_id", "F_CE_OS_ID", String.valueOf(69), 15),
									ceDocId.toString(), false, false);
					// F_CE_OS_ID is part of both the initial and final state.
					imInitialProps.add(indexVal);
					imFinalProps.add(indexVal);
				}
				catch(Exception propEx)
				{
					ReplicaPoisonException pEx = new ReplicaPoisonException(
									propEx,
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null,
									ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
									new Object[] { "f_ce_os_id", ceDocId.toString() });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}
				
				// ChangeRequest has List of PropertyImpl which can be processed to find the changed properties.
				
				boolean propError = false;
				ChangeRequest chgRequest = outboundInfo.get_changeRequest();
				Iterator<PropertyImpl> propIter = chgRequest.getProperties().iterator();
				PropInfo propinfo = null;
				Object cePropInitialValue = null;
				Object cePropFinalValue = null;
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(METHOD + "Begin Changed properties for doc " + ceDocId.toString());
				}
				while (propIter.hasNext())
				{
					PropertyImpl prop = propIter.next();
					String propSymName = prop.getPropertyName();
					if (logger.isDetailTraceEnabled())
					{
						logger.traceDetail(METHOD + "ChangeRequest property=" + propSymName);
					}

					// Only properties mapped for this class are processed; their CE values
					// are read from the finalObj and initialObj.
					propinfo = m_config.getPropInfo(ceDclId.toString(), propSymName);
					// Changed properties with no mapping for this class are left out of both
					// vectors.
					if (propinfo == null)
					{
						// skip processing this property
						continue;
					}

					// Initial state properties will only contain the changed properties.
					try
					{
						// Both values are reset on each pass so a value from the previous property
						// cannot leak into this one if a read throws.
						cePropInitialValue = null;
						cePropFinalValue = null;
						cePropInitialValue = initialObj.getProperties().getObjectValue(propinfo.get_ceSymName());
						// A null CE value adds no entry, so the initial and final vectors can hold
						// different numbers of properties.
						if (cePropInitialValue != null)
						{
							// convert from CE type to IS type
							indexVal = cvtToINXIndexValue(cePropInitialValue, propinfo, ceDocId.toString(), true, true);
							imInitialProps.add(indexVal);
						}
						else
						{
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName() + " initial value is null.");
							}						
						}
						
						cePropFinalValue = finalObj.getProperties().getObjectValue(propinfo.get_ceSymName());
						if (cePropFinalValue != null)
						{
							// convert from CE type to IS type
							indexVal = cvtToINXIndexValue(cePropFinalValue, propinfo, ceDocId.toString(), false, true);
							imFinalProps.add(indexVal);
						}
						else
						{
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName() + " final value is null.");
							}						
						}
					}
					catch(Exception propEx)
					{
						ReplicaPoisonException pEx = new ReplicaPoisonException(
										propEx,
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null,
										ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
										new Object[] { propinfo.get_ceSymName(), ceDocId.toString() });
						results[outboundInfo.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						propError = true;
						// The first conversion failure poisons the whole document, and its
						// remaining properties are not examined.
						break;
					}
				}
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(METHOD + "End Changed properties for doc " + ceDocId.toString());
				}
				if (propError)
				{
					// report error on this doc and go to the next
					continue;
				}

				ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();

				// Without exactly one external identity on finalObj, the document is fetched again
				// with the worker's property filter, and the list is checked once more before it
				// is treated as poison.
				if ((extIdList == null) || (extIdList.size() != 1))
				{
					// The list does not contain exactly one entry:
					// fetch the current version of the document.
					Document fetchedDoc = null;
					try
					{
						PropertyFilter pf = getPropFilter();
						fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
					}
					catch (EngineRuntimeException fetchEx)
					{
						// When the document is not found, ignore this entry
						// and skip its journal.
						if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
						{
							results[outboundInfo.get_batchOrdinal()] = null;
							m_numItemSkipped++;
							if (logger.isModerateTraceEnabled())
							{
								logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc " + finalObj.get_Id().toString() + ". Skip the journal.");
							}
						}
						else
						{
							EngineRuntimeException rEx = new EngineRuntimeException(
										fetchEx,
										ExceptionCode.IS_REPL_CANT_FETCH_OBJ,
										new Object[] { finalObj.get_Id().toString() });
							results[outboundInfo.get_batchOrdinal()] = rEx;
							m_numDocErrors++;
							// Failures on items that have already been retried are also counted in
							// m_numDocErrorRetry.
							if (outboundInfo.get_retryCount() != 0)
							{
								m_numDocErrorRetry++;
							}
						}
						continue;
					}
					extIdList = fetchedDoc.get_ExternalReplicaIdentities();
					if ((extIdList == null) || (extIdList.size() != 1))
					{
						// Replication poison condition: exactly one external
						// identity (the F_DOCNUMBER) is expected for the document.
						ReplicaPoisonException pEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null,
										ExceptionContext.IS_INV_NUM_EXTOBJID,
										new Object[] { finalObj.get_Id().toString() });
						results[outboundInfo.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						continue;
					}
				}
				
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				// The single external identity must be a decimal string; Long.valueOf throws
				// NumberFormatException otherwise, and that exception is not caught by this
				// method.
				Long ISDocId = Long.valueOf(extObjId);
				outboundInfo.set_ISdocId(ISDocId);
				
				try
				{
					// Add the F_DOCNUMBER property.
					indexVal = cvtToINXIndexValue(
							Double.valueOf(ISDocId.toString()),
							new PropInfo("f_docnumber", PROP_TYPE_DOUBLE, "f_docnumber", "F_DOCNUMBER", String.valueOf(71), 1),
							ceDocId.toString(), false, false);
					// F_DOCNUMBER is part of both the initial and final state.
					imInitialProps.add(indexVal);
					imFinalProps.add(indexVal);
				}
				catch(Exception propEx)
				{
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							propEx,
							ExceptionCode.IS_OUTBOUND_REPL_ERROR,
							null,
							ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
							new Object[] { "f_docnumber", ceDocId.toString() });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}

				// Store the initial and final state FN_IS_Vector objects and their lengths.
				outboundInfo.set_initialISprops(imInitialProps);
				outboundInfo.set_initialISpropsLen(imInitialProps.getLength(m_charSetEncoding));
				outboundInfo.set_finalISprops(imFinalProps);
				outboundInfo.set_finalISpropsLen(imFinalProps.getLength(m_charSetEncoding));
			}
			catch (EngineRuntimeException rEx)
			{
				// Catch any engine errors that were not already caught.
				results[outboundInfo.get_batchOrdinal()] = rEx;
				m_numDocErrors++;
				if (outboundInfo.get_retryCount() != 0)
				{
					m_numDocErrorRetry++;
				}
			}
		}
		
		// Commit the documents without errors in batches of at most ISWRITE_BATCH items.
		// docUpdListIdx iterates through the docUpdatesList and processes every item exactly once.

		ArrayList<Integer> ISbatch = new ArrayList<Integer>(ISWRITE_BATCH);
		ISbatch.clear();
		Object updateEx = null;
		int docUpdListIdx = 0;
			
		// One extra iteration commits the last batch, if any.
		while (docUpdListIdx <= numInDocUpdList)
		{
			// commit batches, catching exceptions
			try
			{
				// Break processing into ISWRITE_BATCH sized batches.					
				// When the last allowed entry has been examined, commit it.
				if (docUpdListIdx == numInDocUpdList)
				{
					commitUpdates(srcObjStore, ISbatch, docUpdatesList, results);
					break;
				}
				PDOutboundInfo outboundInfo = docUpdatesList.get(docUpdListIdx);
				int batchOrdinal = outboundInfo.get_batchOrdinal();
				// Only items whose result still holds the "ISPushWorkerException" marker are committed.
				if ( (results[batchOrdinal] instanceof String) && ( ((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0) )
				{
					// A full batch is committed before the current item is added, so no commit
					// holds more than ISWRITE_BATCH items. For example, 120 eligible documents go
					// out as 50, 50 and then 20 on the final pass.
					if (ISbatch.size() >= ISWRITE_BATCH)
					{
						// commit the full batch
						commitUpdates(srcObjStore, ISbatch, docUpdatesList, results);
					}
					// indicate that this item is ready for commit
					ISbatch.add(Integer.valueOf(docUpdListIdx));
				}
			} catch (Exception e)
			{	
				// A RepositoryErrorException ends the whole push; any other exception from a
				// commit is kept only in updateEx, and the loop moves on to the next item.
				updateEx = e;
				if (updateEx instanceof RepositoryErrorException)
				{
					throw (RepositoryErrorException) updateEx;
				}
			}
			docUpdListIdx++;
		} // end set of ISWRITE_BATCH size batches within docUpdList
	}

	/**
	 * Converts a CE value to an IS index choice. The CE value is first normalised to a String or a
	 * Date by its CE type (3 date, 4 double, 6 integer, 8 string), then parsed into the IS type. A
	 * null value gives a choice that carries only the value type.
	 */
	private FN_IS_INX_IndexChoice cvtToIndexChoice(
					Object cePropValue,
					PropInfo propinfo,
					String ceDocStr,
					boolean newDateType,
					boolean tracePropValue)
		{
		String METHOD = "#" + m_workerIndex + "_cvtToIndexChoice:";
		int ceType = propinfo.get_ceType();
		int imType = Integer.valueOf(propinfo.get_imType());
		String ceStrVal = "";
		Date ceDateVal = null;
		String cePropTrace = " ";
		
		if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
		{
			cePropTrace = "ceProp=" + propinfo.get_ceSymName() +
							", ceType=" + ceType +
							", cePropValue='" + ((cePropValue != null)? cePropValue: "null") + "'. ";
		}

		// Check for ceProp and cePropType conformance.
		// Convert CE value to CE string
		Object indexData = null;
		if (cePropValue != null)
		{
			switch (ceType)
			{
				case PROP_TYPE_DATE: // date
					ceDateVal = (Date) cePropValue;
					break;

				case PROP_TYPE_DOUBLE: // double
					double dValue = ((Double) cePropValue).doubleValue();
					// Integers and doubles go through m_numFormat before they are parsed again. A
					// locale format that adds grouping separators would make the later
					// Integer.valueOf or Long.valueOf calls fail for values of 1000 or more.
					ceStrVal = m_numFormat.format(dValue);
					break;

				case PROP_TYPE_LONG: // integer
					int iValue = ((Integer) cePropValue).intValue();
					ceStrVal = m_numFormat.format(iValue);
					break;
										
				case PROP_TYPE_STRING: // string
					ceStrVal = (String) cePropValue;
					break;
			  
				default:
					throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[]{Integer.toString(ceType)} );
			}
			
			// Convert to the IS index type of this property
			switch (imType)
			{
				case 67:
				case 69:
					// Integer.valueOf throws NumberFormatException on a fractional or out-of-range
					// string; that exception is not wrapped here.
					int intValue = Integer.valueOf(ceStrVal).intValue();
					indexData = new FN_IS_Cardinal(intValue);
					break;

				case 71:
					long longValue = 0;
					if (ceType == PROP_TYPE_DOUBLE)
					{
						// Doubles are truncated toward zero when converted to a long, so 12.9
						// becomes 12.
						longValue = Double.valueOf(ceStrVal).longValue();
					} else
					{
						longValue = Long.valueOf(ceStrVal).longValue();
					}
					indexData = new FN_IS_LongCardinal(longValue);
					break;

				case 56:
					try
					{
						if (ceType == PROP_TYPE_STRING)
						{
							indexData = new FN_IS_Date(ceStrVal);
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + cePropTrace +
													"CE Date String=" + ceStrVal + 
													", FN_IS_Date(Date)=" + ((FN_IS_Date)indexData).getDate() + 
													", FN_IS_Date(String)=" + ((FN_IS_Date)indexData).getStringDate() + 
													", FN_IS_Date(Days)=" + ((FN_IS_Date)indexData).getDays());
							}

						}
						else if (ceType == PROP_TYPE_DATE)
						{
							indexData = new FN_IS_Date(ceDateVal);
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + cePropTrace +
													"CE UTC Date=" + ceDateVal + 
													", FN_IS_Date(Date)=" + ((FN_IS_Date)indexData).getDate() + 
													", FN_IS_Date(String)=" + ((FN_IS_Date)indexData).getStringDate() + 
													", FN_IS_Date(Days)=" + ((FN_IS_Date)indexData).getDays());
							}

						}
						else
							throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[]{Integer.toString(ceType)} );
					}
					catch(FN_IS_RPCException dateEx)
					{
						// The value that failed to parse is reported in its original form: the
						// string for CE strings, the Date otherwise.
						Object dateValue = null;
						if (ceType == PROP_TYPE_STRING)
						{
							dateValue = ceStrVal;
						} else
						{
							dateValue = ceDateVal;
						}
						throw new EngineRuntimeException(
										dateEx,
										ExceptionCode.IS_DATE_PARSE_ERR,
										new Object[] { dateValue.toString(), ceDocStr });
					}
					break;

				case 49:
					indexData = new FN_IS_FPNumber(new BigDecimal(ceStrVal));
					break;

				case 52:
					// 16 bit Character
					int menuValue = ceStrVal.charAt(0);
					indexData = new FN_IS_Cardinal(menuValue);
					break;

				case 50:
					// Strings longer than 239 characters are rejected rather than truncated; 239
					// itself is accepted.
					if (ceStrVal.length() > MAX_IS_STRING_LEN)
					{
						throw new EngineRuntimeException(ExceptionCode.IS_STRING_EXCEED_MAX, new Object[]{propinfo.get_ceSymName()});
					}
					indexData = new FN_IS_String(ceStrVal);
					break;

				default:
					throw new EngineRuntimeException(
						ExceptionCode.IS_PD_UNEXPECTED_INDEX_TYPE,
						new Object[]{Integer.toString(imType), ceDocStr} );
			}
		}
		
		String imProp = propinfo.get_imProp();
		if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
		{
			logger.traceModerate(METHOD + cePropTrace + 
							"imProp=" + imProp + ", imType=" + imType + ", indexData='" + ((indexData != null)? indexData: "null") + "'");
		}

		// Build IS_INX Index Choice from converted CE Property Value (IS_String, IS_FPNumber, IS_Cardinal, IS_Date, IS_LongCardinal, etc.)
		FN_IS_INX_IndexChoice indexChoice = new FN_IS_INX_IndexChoice();
		// Add a default value type in case the set below has no value.
		indexChoice.setValueType(new FN_IS_Cardinal(imType));
		if (indexData != null)
		{
			indexChoice.setValue(indexData);
		}
		
		// For dates, ensure that the associated index value type specifies
		// which value should be used of the following:  the date, date - 1 day, or date + 1 day.
		if ((imType == 56) && (indexData != null))
		{
			FN_IS_Date utcDate = (FN_IS_Date) indexData;
			FN_IS_Date localDate = null;
			try
			{
				localDate = FN_IS_Date.getDateInLocalTimezone(utcDate);
			} catch (FN_IS_RPCException rpcEx)
			{
				throw new EngineRuntimeException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null,
								ExceptionContext.IS_ERROR_CONVERTING_TO_LOCALDATE,
								new Object [] { propinfo.get_ceSymName(), cePropValue, ceDocStr });
			}
			if (newDateType)
			{
				int type = FN_IS_Date.getDateType(utcDate, localDate);
				indexChoice.setValueType(new FN_IS_Cardinal(type));
				if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
				{
					String typeStr = "";
					if (type == 57)
					{
						typeStr = "VALUE_TYPE_DATE_PLUS_1";
					}
					else if (type == 55)
					{
						typeStr = "VALUE_TYPE_DATE_MINUS_1";
					}
					else
					{
						typeStr = "VALUE_TYPE_DATE";
					}
					logger.traceModerate(
									METHOD + cePropTrace + "CE UTC Date=" + utcDate.getStringDate() +
													", converted CE local Date=" + localDate.getStringDate() +
													", type=" + typeStr);
				}
			}
			else
			{
				indexChoice.setValue(localDate);
			}
		}
		return indexChoice;
	}


	private FN_IS_INX_IndexValue cvtToINXIndexValue(Object cePropValue,
			PropInfo propinfo, String ceDocStr, boolean newDateType, boolean tracePropValue) {
		int indexid = propinfo.get_imIndexId();

		FN_IS_INX_IndexChoice indexChoice = cvtToIndexChoice(cePropValue, propinfo,
				ceDocStr, newDateType, tracePropValue);

		// The index id from PropInfo is paired with the converted value; cvtToIndexChoice decides
		// the value's type from newDateType and the property info.
		FN_IS_INX_IndexValue inxIndexValue = new FN_IS_INX_IndexValue(new FN_IS_Cardinal(indexid), indexChoice);

		return inxIndexValue;
	}


	/**
	 * Conduct image services updates to the document in the repository.  If the batched update call
	 * throws, every document in the batch is marked as an error and the exception is rethrown.
	 *
	 * @param ISbatch the is batch  [indexes into docUpdatesList to commit to IS]
	 * @param docUpdatesList the doc updates list [list to hold updates]
	 * @param results the results 
	 * @throws Exception the exception
	 */
	private void commitUpdates (ObjectStore srcObjStore, List<Integer> ISbatch, List<PDOutboundInfo> docUpdatesList, 
			Object[] results) throws Exception {
		if (ISbatch.size() <= 0 ) return;

		final String METHOD = "#" + m_workerIndex + "_commitUpdates:";
		int numInISbatch = ISbatch.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "ISbatch.size="+ISbatch.size());
		}

		int ISbatchIndex = 0;
		try {

			FN_IS_Vector oldDIRs = new FN_IS_Vector();
			FN_IS_Vector newDIRs = new FN_IS_Vector();
			FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];
			for (; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx); 
				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate (METHOD  + "Processing update doc="+ ((Document)outbInfo.get_finalObj()).get_Id() +
							", IS doc=" + outbInfo.get_ISdocId());
				}

				FN_IS_INX_DocIndexRec initialDIR = new FN_IS_INX_DocIndexRec();
				// The old and new index records are sent as a pair, so IS can apply the update
				// against the values it held before.
				initialDIR.setLength (new FN_IS_Cardinal(outbInfo.get_initialISpropsLen()));
				initialDIR.setIndexes(outbInfo.get_initialISprops());

				FN_IS_INX_DocIndexRec finalDIR = new FN_IS_INX_DocIndexRec();
				finalDIR.setLength (new FN_IS_Cardinal(outbInfo.get_finalISpropsLen()));
				finalDIR.setIndexes(outbInfo.get_finalISprops());

				oldDIRs.add(initialDIR);
				newDIRs.add(finalDIR);
				
				retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
			}
			// retStatus must hold one preset tuple per document, in the same order as oldDIRs and
			// newDIRs; results are matched back by that position.
			getConnection().update_DIRs (numInISbatch, oldDIRs, newDIRs, retStatus);
			// Process the return status for the batch
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx);
				FN_IS_ErrorTuple err =  retStatus[ISbatchIndex];
				if (err.isSuccess() == true) {
					// A null result slot means success for that batch ordinal.
					results[outbInfo.get_batchOrdinal()] = null;
					m_numDocUpdated++;
				}
				else {
					Document finalObj = (Document)outbInfo.get_finalObj();
					SSI_Exception updateEx = new SSI_Exception(err);
					// OP_DOC_UPDATE identifies the operation as an update to determineResultEx;
					// delete calls pass OP_DOC_DELETE.
					EngineRuntimeException resultEx = determineResultEx(updateEx,  //  update  op
							OP_DOC_UPDATE,  
							outbInfo.get_retryCount(), finalObj.get_Id().toString(),
							Long.toString (outbInfo.get_ISdocId()), 
							finalObj.get_Id(), 		
							srcObjStore );

					results[outbInfo.get_batchOrdinal()] = resultEx;
					m_numDocErrors++;  
					// Errors on items that have already been retried are counted again in
					// m_numDocErrorRetry, as well as in m_numDocErrors.
					if ( outbInfo.get_retryCount() != 0 ) 
						m_numDocErrorRetry++;
                }

			}  //end for loop
		}
        catch (Exception ex) {     //deal with exception coming from update call
			//release all docs in batch as errors
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx); 
				Document finalObj = (Document)outbInfo.get_finalObj();
				EngineRuntimeException resultEx = determineResultEx(ex,  //  update  op
						OP_DOC_UPDATE,  
						outbInfo.get_retryCount(), finalObj.get_Id().toString(),
						Long.toString (outbInfo.get_ISdocId()), 
						finalObj.get_Id(), 		
						srcObjStore );

				results[outbInfo.get_batchOrdinal()] = resultEx;
				m_numDocErrors++;
				if ( outbInfo.get_retryCount() != 0 ) 
					m_numDocErrorRetry++;
            }
			throw ex;
		}
		finally {
			// The batch list is always emptied, on success or failure, so the caller can reuse it
			// for the next batch.
			ISbatch.clear();
		}
	}

	/**
	 *  Helper method, returns true if none of the number count members are > 0
	 */
	private boolean noneProcessed() {
		// m_numDocErrorRetry is left out because it only counts a subset of m_numDocErrors.
		if ( m_numDocCreated == 0 &&
			m_numDocUpdated == 0 &&
			m_numDocDeleted == 0 &&
			m_numDocDereplicated == 0 &&
			m_numDocErrors == 0 &&
			m_numAnnotCreated == 0 &&
			m_numAnnotUpdated == 0 &&
			m_numAnnotDeleted == 0 &&
			m_numAnnotErrors == 0   &&
			m_numItemSkipped == 0 )
			return true;

		return false;
	}

	/**
	 * Marks every item that is still pending ("ISPushWorkerException") with the given failure,
	 * wrapped in a RepositoryErrorException when needed, and counts it as skipped.
	 */
	private void updateNonProcessedResult (Object[] results, Exception ex) {
		int numItems = results.length;
		int bOrdinal = 0;
		RepositoryErrorException returnEx = null;
		if (ex instanceof RepositoryErrorException)  {
			returnEx = (RepositoryErrorException)ex;
		}
		else {
			// Anything other than a RepositoryErrorException is wrapped as an IS connection error
			// that names the NCH service, so every skipped item carries the same exception object.
			returnEx = new RepositoryErrorException (RepositoryErrorException.SUSPEND_OUTBOUND, ex,
					ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_ssiCP.isNCHName});
		}
		for (; bOrdinal < numItems; bOrdinal++) {
			// Only slots still holding the pending marker are changed; results already set to null
			// or to an exception are left alone.
			if (results[bOrdinal] instanceof String) {
				if ( ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0 ) {
					results[bOrdinal] = returnEx;
					m_numItemSkipped++;
				}
			}
		}
	}
	
	/**
	 * Push doc deletes.
	 *
	 * @param srcObjStore the src obj store
	 * @param docDeletesList the doc deletes list
	 * @param results the results
	 * @param OSidx the oS. OS index at IS
	 */
	private void pushDocDeletes (ObjectStore srcObjStore, ArrayList<PDOutboundInfo> docDeletesList, 
		Object[] results, Integer OSidx) {
		final String METHOD = "#" + m_workerIndex + "_pushDocDeletes:";
		int numInDocDelList = docDeletesList.size();
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "OS=" + srcObjStore.get_Id()  + "; docDeletesList size=" + numInDocDelList);
		}

		int docsToDelete = 0;
		int docDelListIdx = 0;
		// For deleted docs find out what is the corresponding ext.obj id [IS-documentId]
		// to use for the delete
		for (; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
			PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
			Document initialObj = (Document)outboundInfo.get_initialObj();
			try {
				Id ceDocId = initialObj.get_Id();
				outboundInfo.set_ceDocId(ceDocId);  // remember for later
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail (METHOD  + "ceDocId=" + ceDocId);
				}
				ExternalIdentityList extIdList = initialObj.get_ExternalReplicaIdentities();
				// More than one external identity leaves the IS document to delete ambiguous, so
				// the item is poisoned rather than retried.
				if (extIdList.size() > 1) {
					// more than one external identity: cannot tell which IS document to delete
					ReplicaPoisonException pEx = new ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR,
							null, ExceptionContext.IS_INV_NUM_EXTOBJID, 
							new Object[] {
							initialObj.get_Id().toString()});
					results[outboundInfo.get_batchOrdinal()] = pEx;
                    m_numDocErrors++;
					continue;
				}
				// With no external identity there is nothing on IS to delete, so the item is
				// reported as a success (null) and counted as skipped.
				if (extIdList.size() == 0) {
					// no IS document to delete
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD + "No external Obj id in doc " + ceDocId);
					}
					results[outboundInfo.get_batchOrdinal()] = null;
                    m_numItemSkipped++;
					continue;
				}
				ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				// The external object identity must parse as a long; otherwise Long.valueOf throws
				// NumberFormatException, which the EngineRuntimeException handler below does not
				// catch.
				Long ISDocId = Long.valueOf(extObjId);
				outboundInfo.set_ISdocId(ISDocId);
				docsToDelete++;
			}
			catch (EngineRuntimeException rEx) {
				results[outboundInfo.get_batchOrdinal()] = rEx;
				m_numDocErrors++;
                if (outboundInfo.get_retryCount() != 0) 
					m_numDocErrorRetry++;
			}
		}

		// Both branches work only on items whose result slot still holds the marker string
		// "ISPushWorkerException"; earlier steps replace that marker with null or an exception to
		// take an item out of the batch.
		if (m_bidiSupported == false) {
			// do a batch delete
			FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode[docsToDelete];
			{
				int idIdx = 0;
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							docIdAndMode[idIdx] = new FN_IS_DocIdAndMode(outboundInfo.get_ISdocId(),
									2);
							idIdx++;
						}
					}
				}
			}
			try {
				getConnection().deleteDocuments(docIdAndMode, m_OSIdStr);

				// 	Now set the return values
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							results[batchOrdinal] = null;			// signifies a success
							m_numDocDeleted++;
						}
					}
				}
			}
			catch (SSI_Exception deleteEx) {
				if (deleteEx.isImsUnavailable()) {
					RepositoryErrorException rEx =  new RepositoryErrorException (RepositoryErrorException.SUSPEND_BOTH,
							deleteEx,  ExceptionCode.IS_CONNECT_ERROR,
							new Object[] {m_ssiCP.isNCHName} );
					throw rEx;
				}
				// retry the remaining batch one at a time
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outbInfo = docDeletesList.get(docDelListIdx);
					int bOrdinal = outbInfo.get_batchOrdinal();
					if (results[bOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[bOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							// retry this one
							FN_IS_DocIdAndMode[] oneDocId = new FN_IS_DocIdAndMode[1];
							oneDocId[0] = new FN_IS_DocIdAndMode(outbInfo.get_ISdocId(),
									2);

							try {
								getConnection().deleteDocuments(oneDocId, m_OSIdStr);
								results[bOrdinal] = null;			// signifies a success
								m_numDocDeleted++;
							}
							catch (SSI_Exception retryEx) { 
								Document finalObj = (Document)outbInfo.get_finalObj();
								EngineRuntimeException resultEx = determineResultEx(retryEx,
										OP_DOC_DELETE,   //  delete op
										outbInfo.get_retryCount(), finalObj.get_Id().toString(),
										Long.toString (outbInfo.get_ISdocId()), 
										finalObj.get_Id(), 		
										srcObjStore );

								results[bOrdinal] = resultEx;
								m_numDocErrors++;  
								if ( outbInfo.get_retryCount() != 0 ) 
									m_numDocErrorRetry++;
							}
						}
					}
				}
			}
		}
		else {	// CE_delete_docs
			// do it in batches of 50 at a time
			final int delBatchSize = 50;
			ArrayList<Integer> ISbatch = new ArrayList<Integer>(delBatchSize);
			ISbatch.clear();
			docDelListIdx = 0;
			// The loop runs one step past the last index on purpose, so the final partial batch is
			// committed when docDelListIdx equals numInDocDelList. With 120 pending deletes this
			// commits 50, 50 and then 20.
			while (docDelListIdx <= numInDocDelList) {
				try {
					if (docDelListIdx == numInDocDelList) {
						commitDeletes(srcObjStore, ISbatch, docDeletesList, results, OSidx);
						break;  // done with this batch
					}
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							// A full batch is committed before the current index is added, so no
							// call ever sends more than delBatchSize documents.
							if (ISbatch.size() >= delBatchSize) {
								commitDeletes(srcObjStore, ISbatch, docDeletesList, results, OSidx);
							}
							ISbatch.add(docDelListIdx);
						}
					}
				}
				catch (Exception deleteEx) {
					if (deleteEx instanceof RepositoryErrorException) {
						throw (RepositoryErrorException)deleteEx;
					}
				}
				docDelListIdx++;   // iterate through docDeletesList
			}

		}


	}

	/**
	 * Commit deletes to IS.
	 * 
	 * @param docDeletesList the doc deletes list
	 * @param results the results
	 * @param OSidx the oS. OS index at IS
	 */
	private void commitDeletes (ObjectStore srcObjStore, List<Integer> ISbatch, List<PDOutboundInfo> docDeletesList, 
			Object[] results, Integer OSidx) throws Exception {
		if (ISbatch.size() <= 0 ) return;

		final String METHOD = "#" + m_workerIndex + "_commitDeletes:";
		int numInISbatch = ISbatch.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "ISbatch.size="+ISbatch.size());
		}

		int ISbatchIndex = 0;
		try {
			FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];
			FN_IS_LongCardinal[] docIds = new FN_IS_LongCardinal[numInISbatch];
			for (; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				long ISdocId = outbInfo.get_ISdocId(); 
				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate (METHOD  + "Processing delete doc="+ ((Document)outbInfo.get_initialObj()).get_Id() +
							", IS doc=" + ISdocId);
				}

				docIds[ISbatchIndex] = new FN_IS_LongCardinal(ISdocId);
				retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
			}
			// OSidx is the object store index at IS, sent as a cardinal; docIds and retStatus are
			// parallel arrays of length numInISbatch.
			getConnection().CE_delete_docs (numInISbatch, new FN_IS_Cardinal(OSidx), docIds, retStatus);

			// Process the return status for the batch
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				FN_IS_ErrorTuple err =  retStatus[ISbatchIndex];
				if (err.isSuccess() == true) {
					results[outbInfo.get_batchOrdinal()] = null;
					m_numDocDeleted++;
				}
				else {
					Document initialObj = (Document)outbInfo.get_initialObj();
					SSI_Exception deleteEx = new SSI_Exception(err);
					EngineRuntimeException resultEx = determineResultEx(deleteEx,  //  delete  op
							OP_DOC_DELETE,  
							outbInfo.get_retryCount(), initialObj.get_Id().toString(),
							Long.toString (outbInfo.get_ISdocId()), 
							initialObj.get_Id(), 		
							srcObjStore );

					results[outbInfo.get_batchOrdinal()] = resultEx;
					m_numDocErrors++;  
					if ( outbInfo.get_retryCount() != 0 ) 
						m_numDocErrorRetry++;	
                }
			} 
		}
        catch (Exception ex) {     //deal with exception coming from delete call
			//release all docs in batch as errors
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				Document initialObj = (Document)outbInfo.get_initialObj();
				EngineRuntimeException resultEx = determineResultEx(ex,  //  delete  op
						OP_DOC_DELETE,  
						outbInfo.get_retryCount(), initialObj.get_Id().toString(),
						Long.toString (outbInfo.get_ISdocId()), 
						initialObj.get_Id(), 		
						srcObjStore );

				results[outbInfo.get_batchOrdinal()] = resultEx;
				m_numDocErrors++;
				if ( outbInfo.get_retryCount() != 0 ) 
					m_numDocErrorRetry++;
			}

			throw ex;

		}
		finally {
			ISbatch.clear();
		}
	}

	/*  Returns the error code of the FN_IS_RPCException wrapped by ssiEx,
	 *  or "<ErrorCodeNotAvailable>" when the cause is not an rpc exception.
	 *  
	 *  @ssiEx exception returned during a rpc call.
	 */
	private String getRPCExCode(SSI_Exception ssiEx) {
		// This placeholder is returned whenever the cause is not an FN_IS_RPCException, including
		// when there is no cause at all.
		String exCode = "<ErrorCodeNotAvailable>";
		Throwable origEx = ssiEx.getCause();
		if (origEx instanceof FN_IS_RPCException) {
			FN_IS_RPCException rpcEx = (FN_IS_RPCException) origEx;
			exCode = rpcEx.getErrorCode();
		}
		return exCode;
	}

	/* 
	 *  Returns true when the rpc error code of the exception is IS_SSI_5120 or IS_SSI_5113.
	 */
	private boolean isInternalErr (SSI_Exception ssiEx) {
		boolean internalErr = false;
		String rpcErr = getRPCExCode(ssiEx);
		// The comparison ignores case, and the placeholder code never matches, so an exception
		// without an rpc cause is never treated as internal.
		if (rpcErr.equalsIgnoreCase ("IS_SSI_5120") || 
			rpcErr.equalsIgnoreCase ("IS_SSI_5113") )
			internalErr = true;

		return internalErr;
	}


  /**
   * Perform all processing required for pushing document dereplicate
   * requests for a single source object store.
   * 
   * @param srcObjStore is the object store from whom the requests are being pushed
   * @param docDereplList is the list of doc dereplicate requests
   * @param results is the processing status from each dereplicate request
   * @param OSidx is the index of the source object store within
   *   the rules cache of the connector
   */
  private void pushDocDerepls
  (
    ObjectStore srcObjStore,
    ArrayList<PDOutboundInfo> docDereplList, 
    Object results[],
    Integer OSidx
  )
  {
    String METHOD = "#" + m_workerIndex + "_pushDocDerepls:";
    final int numInDocDereplList = docDereplList.size();
    
    if (logger.isDetailTraceEnabled())
      logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; " +
        "docDereplList size=" + numInDocDereplList);

    // Process document dereplicates
    ArrayList<Integer> removeIdList = new ArrayList<Integer>(numInDocDereplList);
    // The new list is already empty, so clear() does nothing here.
    removeIdList.clear();
    
    int docDereplListIdx = 0;
    while (docDereplListIdx < numInDocDereplList)
    {
      PDOutboundInfo outboundInfo = (PDOutboundInfo)
        docDereplList.get(docDereplListIdx);
      Document finalObj = (Document)outboundInfo.get_finalObj();
      Id ceDocId = finalObj.get_Id();

      outboundInfo.set_ceDocId(ceDocId);

      if (logger.isDetailTraceEnabled())
        logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
             
      // Fetch the document in this source object store
      Document fetchedDoc = null;
      try
      {
        PropertyFilter pf = getPropFilter();
        pf.addIncludeProperty(1, null, null,
          "Annotations", null);
        pf.addIncludeProperty(1, null, null,
          "ReplicationGroup", null);
        
        fetchedDoc = Factory.Document.fetchInstance
          (srcObjStore, finalObj.get_Id(), pf);
 
        outboundInfo.set_CEDocInstance(fetchedDoc);
        
        if (logger.isDetailTraceEnabled())
        {
          ReplicationGroup rg = fetchedDoc.get_ReplicationGroup();
          logger.traceDetail(METHOD + "RG in fetched doc=" +
            ((rg == null)? "null" : rg.get_Id()));
        }
      }
      catch (EngineRuntimeException fetchEx)
      {
        // E_OBJECT_NOT_FOUND is not an error here. fetchedDoc stays null, and processing continues
        // with the identities held by finalObj.
        if (fetchEx.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND)
        {
          EngineRuntimeException rEx = new EngineRuntimeException(
            fetchEx, ExceptionCode.IS_REPL_CANT_FETCH_OBJ,
            new Object[]{finalObj.get_Id().toString()});
          results[outboundInfo.get_batchOrdinal()] = rEx;
                        
          m_numDocErrors ++;
          // For each failed retry.
          if (outboundInfo.get_retryCount() != 0)
            m_numDocErrorRetry ++;
          
          docDereplListIdx++;
          continue;
        }
        else
        {
          if (logger.isModerateTraceEnabled())
          {
            logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND, skip removing " +
              "RG and external obj id from doc " + finalObj.get_Id());
          }
        }
      }
     
      ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();
     
      // If finalObj carries no external identity, the identities of the freshly fetched document
      // are tried as a fallback.
      if (extIdList == null || extIdList.size() == 0)
      {
        // Without an external identity and without a fetched document
        // there is nothing to dereplicate - simply report success.
        if (fetchedDoc == null)
        {
          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;
          
          docDereplListIdx++;
          continue;
        }
        
        extIdList = fetchedDoc.get_ExternalReplicaIdentities();
       
        if (extIdList == null || extIdList.size() == 0)
        {
          if (logger.isDetailTraceEnabled())
          {
            logger.traceDetail(METHOD + "Doc " + fetchedDoc.get_Id() +
              " has no external identity. Skip sending dereplicate" +
              " request to IS.");
          }

          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;

          docDereplListIdx++;
          continue;
        }
      }

      // A document in the source repository can have more than one
      // external identity; pick the one for this repository.
      int extIdIndex = 0;
      // With exactly one identity, index 0 is used without checking that it belongs to this
      // repository. Only with several identities is the one for m_repository searched for.
      if (extIdList.size() > 1)
      {
        // Search external id denoting this repository
        boolean found = false;
        Id thisRepoId = m_repository.get_Id();
        for (int i = 0; i < extIdList.size(); i++)
        {
          ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(i);
          ExternalRepository repo = extIdent.get_ExternalRepository();
          if (repo.get_Id().equals(thisRepoId))
          {
            extIdIndex = i;
            found = true;
            break;
          }
        }

        // If several identities exist but none matches this repository, the request is poisoned
        // right away and gets no retry.
        if (!found)
        {
          ReplicaPoisonException pEx = new ReplicaPoisonException(
            ExceptionCode.IS_OUTBOUND_REPL_ERROR,
            null,
            ExceptionContext.IS_INV_NUM_EXTOBJID,
            new Object[]{finalObj.get_Id().toString()});
          results[outboundInfo.get_batchOrdinal()] = pEx;

          m_numDocErrors ++;

          docDereplListIdx++;
          continue;
        }
      } 
      ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(extIdIndex);
      String extObjId = extIdent.get_ExternalObjectIdentity();
      // new Long throws NumberFormatException if the external object identity is not a decimal
      // number. That exception is not caught in this method.
      Long ISDocId = new Long(extObjId);
      outboundInfo.set_ISdocId(ISDocId);
      
      // Remember this request; its replication data is removed below.
      removeIdList.add(Integer.valueOf(docDereplListIdx));

      docDereplListIdx++;
    }
    
    // Actually remove the replication data
    int numToRemove = removeIdList.size();
    int idListIdx = 0;
    while (idListIdx < numToRemove)
    {
      // Get element
      int idx = removeIdList.get(idListIdx).intValue(); 
      PDOutboundInfo outbInfo = docDereplList.get(idx);
      int retryCount = outbInfo.get_retryCount();
      Document doc = null;
      
      try
      {
        doc = outbInfo.get_CEDocInstance();
        // A document that is not found still has its ISdocId set and stays in the list for the IS
        // dereplicate call. Only the CE-side removal is skipped.
        if (doc == null)
        {
          // The document could not be fetched from CE
          idListIdx++;
          continue;
        }
        
        // When IS reports mode 2 for this document, move its content
        // to the storage area before removing the replication data.
        FN_IS_DocIdAndMode docIdAndMode =
          ImageServicesWorker.getDocIdAndMode(
            srcObjStore.get_Id(), doc.get_Id(), m_isFcd.get_Id());
        if (docIdAndMode != null)
        {
          int mode = docIdAndMode.getMode();
          if (logger.isDetailTraceEnabled())
          {
            logger.traceDetail(METHOD + "Doc " + doc.get_Id() + ", " +
              "IS doc id=" + docIdAndMode.getDocId() + ", mode=" + mode); 
          }
          
          // For mode 2 the content is moved before removeReplication. If moveContent throws, the
          // replication data stays in place and the request follows the retry/poison path.
          if (mode == 2)
            doc.moveContent(getStorageArea(srcObjStore, doc.get_Id()));
        }

        ReplicationGroup beforeRG = outbInfo.get_beforeRG();
        removeReplication(doc, beforeRG);
      }
      catch (EngineRuntimeException erEx)
      {
        // Retry counts 0, 1 and 2 return the raw exception, which leaves the request pending for
        // automatic retry. From retry count 3 on, the request is poisoned.
        if (retryCount < MAX_RETRY_COUNT)
        {
          // pend the object for automatic retry
          results[outbInfo.get_batchOrdinal()] = erEx;
        }
        else
        {
          // exceed maximum auto retry time, object will be poisoned
          ReplicaPoisonException pEx = new ReplicaPoisonException(
            erEx,
            ExceptionCode.IS_OUTBOUND_REPL_ERROR,
            null,
            ExceptionContext.IS_DEREPL_CANT_RESET_REPL_DATA,
            new Object[] 
      	  { 
              doc.get_Id().toString(),
              Long.toString(outbInfo.get_ISdocId()),
              m_ssiCP.isNCHName
      	  });
          
          results[outbInfo.get_batchOrdinal()] = pEx;
        }
        
        m_numDocErrors ++;
        // For each failed retry.
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry ++;
      }
      
      idListIdx++;
    }
    
    // If the IS version does not support bidirectional replication then
    // we post a success for all replications
    if (!m_bidiSupported)
    {
      for (docDereplListIdx = 0;
          docDereplListIdx < numInDocDereplList; docDereplListIdx ++) 
      {
        PDOutboundInfo outboundInfo = (PDOutboundInfo)
          docDereplList.get(docDereplListIdx);
        int batchOrdinal = outboundInfo.get_batchOrdinal();
        results[batchOrdinal] = null;
      }
      
      return;
    }
    
    // Prepare an IS batch of dereplicate requests
    ArrayList<Integer> ISbatch = new ArrayList<Integer>(50);
    ISbatch.clear();
    
    docDereplListIdx = 0;
    // The bound is <= on purpose. The extra pass at index == numInDocDereplList commits the last
    // partial batch. With 120 pending entries, batches of 50, 50 and then 20 are sent.
    while (docDereplListIdx <= numInDocDereplList)
    {
      try
      {
        // We always commit one small batch before returning
        if (docDereplListIdx == numInDocDereplList)
        {
          commitDerepls(
            srcObjStore, ISbatch, docDereplList, results, OSidx);
          break;
        }
      
        PDOutboundInfo outboundInfo = (PDOutboundInfo)
          docDereplList.get(docDereplListIdx);
        int batchOrdinal = outboundInfo.get_batchOrdinal();
        
        // Only entries whose result still holds the marker string "ISPushWorkerException" go to
        // IS. Entries already given null or an exception by the loops above are left as they are.
        if (!(results[batchOrdinal] instanceof String) ||
            ((String)results[batchOrdinal]).compareTo(
              "ISPushWorkerException") != 0)
        {
          docDereplListIdx++;
          continue;
        }
        
        // A full batch is committed before the current entry is added, so a batch never holds more
        // than 50 entries. commitDerepls clears ISbatch in its finally block, so the add below
        // starts a fresh batch.
        if (ISbatch.size() >= 50)
        {
          commitDerepls(
            srcObjStore, ISbatch, docDereplList, results, OSidx);
        }
        
        // Add this derepl request to the IS batch
        ISbatch.add(Integer.valueOf(docDereplListIdx));
      }
      catch (Exception dereplEx)
      {
        // Results are already set by the called function;
        // only a RepositoryError is passed on.
        if (dereplEx instanceof RepositoryErrorException)
          throw (RepositoryErrorException)dereplEx;
      }
      
      docDereplListIdx++;
    }   
  }
  
  /**
   * Dereplicate the requests in the ISbatch and set the return
   * status in the results array.
   * @param srcObjStore is the object store from whom the requests are being pushed
   * @param ISbatch a batch of dereplication indices
   * @param docDereplList is the actual list of dereplication requests
   * @param results is the processing status from each dereplicate request
   * @param OSidx is the index of the source object store within
   *   the rules cache of the connector
   */
  private void commitDerepls
  (
    ObjectStore srcObjStore,
    List<Integer> ISbatch,
    List<PDOutboundInfo> docDereplList,
    Object[] results,
    Integer OSidx
  )
  throws Exception
  {
    // An empty batch is a no-op. This lets the final commit in pushDocDerepls run on every path,
    // even when nothing is pending.
    if (ISbatch.size() <= 0)
      return;
    
    String METHOD = "#" + m_workerIndex + "_commitDerepls:";
    final int numInISbatch = ISbatch.size(); 

    if (logger.isDetailTraceEnabled())
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());

    int ISbatchIndex = 0;
    try
    {     
      // Prepare input arguments for the service call
      FN_IS_ErrorTuple retStatus[] = new FN_IS_ErrorTuple[numInISbatch];
      FN_IS_LongCardinal docIds[] = new FN_IS_LongCardinal[numInISbatch];
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docDereplList.get(idx);
        long ISdocId = outbInfo.get_ISdocId();
        
        if (logger.isModerateTraceEnabled())
        {
          logger.traceModerate(METHOD + "Processing dereplicate" +
            " doc=" + ((Document)outbInfo.get_finalObj()).get_Id() + 
            ", IS doc=" + ISdocId);
        }
        
        docIds[ISbatchIndex] = new FN_IS_LongCardinal(ISdocId);
        retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      }
 
      // Dereplicate the documents in IS
      getConnection().dereplicate_docs(numInISbatch,
        new FN_IS_Cardinal(OSidx.intValue()), docIds, retStatus);
          
      // Successfully dereplicated / errored objects
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docDereplList.get(idx);
        FN_IS_ErrorTuple err = retStatus[ISbatchIndex];
        if (err.isSuccess())
        {         
          results[outbInfo.get_batchOrdinal()] = null;
          m_numDocDereplicated ++;         
        }
        else
        {
          // Prepare the error result to be posted
          Document finalObj = (Document)outbInfo.get_finalObj();
          SSI_Exception dereplEx = new SSI_Exception(err); 
          EngineRuntimeException resultEx = determineResultEx(dereplEx,
            OP_DOC_DEREPL, outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(), srcObjStore);
          results[outbInfo.get_batchOrdinal()] = resultEx;          
       
          m_numDocErrors ++;
          // For each failed retry.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry ++;
        }
      }
    }
    catch(Exception ex)
    {
      // Just mark all objects in the ISbatch as error
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++) 
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docDereplList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();
        EngineRuntimeException resultEx = determineResultEx(ex,
          OP_DOC_DEREPL, outbInfo.get_retryCount(),
          finalObj.get_Id().toString(),
          Long.toString(outbInfo.get_ISdocId()),
          finalObj.get_Id(), srcObjStore);
        results[outbInfo.get_batchOrdinal()] = resultEx;
        
        m_numDocErrors ++;
        // For each failed retry.
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry ++;
      }
      
      throw ex;  
    }
    finally
    {
      // The batch is cleared whether the call succeeded or failed, so the caller can keep reusing
      // the same list.
      ISbatch.clear();
    }
  }

    
    /*
     * Process the annotations in annotCreatesList.
     */
    private void pushAnnotCreates(ObjectStore srcObjStore, 
	                              ArrayList<PDOutboundInfo> annotCreatesList,
	                              Object[] results,
	                              Integer OSidx,
	                              boolean annotSec) {
    	
		final String METHOD = "#" + this.m_workerIndex + "_pushAnnotCreates:";
    	
		int numInAnnotCrList = annotCreatesList.size();
    	if (logger.isDetailTraceEnabled()) {
    		logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; annotCreatesList size=" + numInAnnotCrList);
    	}
    	
    	// Every path through the loop body advances annotCrListIdx exactly once before the next
    	// pass; a branch that continues without incrementing would loop forever on the same entry.
    	int annotCrListIdx = 0;
    	while (annotCrListIdx < numInAnnotCrList) {

    		PDOutboundInfo outboundInfo = annotCreatesList.get(annotCrListIdx);
    		Annotation finalObj = (Annotation)outboundInfo.get_finalObj();
    		String annotIdStr = finalObj.get_Id().toString() ;    		
    		InputStream annotXML = null;
    		AnnotUtil aUtil = null; // helper class for annotation
    		long ISdocId = 0L;
    		int ISpageNum = 0;
    		String DNs[] = null; 
    		long entryDate = 0L;
    		byte[] ISannotData = null;
    		
    		try {
    			
    			// get the content stream for the annotation
    			int numElements = 0;
    			ContentElementList cel = finalObj.get_ContentElements();
    			for (Iterator<ContentElement> conElmIter = cel.iterator(); conElmIter.hasNext(); ) {
    				ContentElement conElmObj = conElmIter.next();
    				if (logger.isDetailTraceEnabled()) {
    					logger.traceDetail(METHOD + "Content Element type=" + conElmObj.get_ContentType());
    				}
    				++numElements;
    			}
    			
    			// Currently only support 1 content element
    			if (numElements != 1) {
    				if (logger.isDetailTraceEnabled()) {
				    	logger.traceDetail(METHOD + "Annotation " + annotIdStr + " has " + numElements + " content elements.");
					}
					throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_NOT_SUPPORTED, null);
    			}
        		annotXML = finalObj.accessContentStream(0);

    			// get the image id and page number of the annotation
    			Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();

    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "Annotation=" + annotIdStr + ", AnnotatedObject=" + docId);
    			}

    			PropertyFilter pf = getPropFilter();
    			Document doc = Factory.Document.fetchInstance(m_OS, docId, pf);
    			ExternalIdentityList extIdList = doc.get_ExternalReplicaIdentities();
    			// An annotated document with no external identity was never replicated, so the
    			// annotation is skipped rather than counted as an error.
    			if ( extIdList == null || extIdList.size() == 0) {
    				EngineRuntimeException eEx = new EngineRuntimeException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    																		null,
    																		ExceptionContext.IS_ANNOTATED_DOC_NOT_REPLICATED,
    																		new Object[] {docId.toString(), annotIdStr });
    	    		// Each item's outcome goes to results at its batch ordinal, not its list
    	    		// index, so results must be sized for the whole batch. A null entry means
    	    		// success or a deliberate skip, an exception means failure.
    	    		results[outboundInfo.get_batchOrdinal()] = eEx;
    	    		++m_numItemSkipped;
	    			++annotCrListIdx;
	    			continue;	    			
    			}
				else if (extIdList.size() != 1) {
					// More than one external identity cannot be mapped to a single image server
					// document, so the item is poisoned instead of retried.
					ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null,
																			ExceptionContext.IS_INV_EXTOBJID_IN_ANNOTATED_DOC,
																			new Object[] {docId.toString(), annotIdStr });
					results[outboundInfo.get_batchOrdinal()] = pEx; // got external id but it is invalid
					++m_numAnnotErrors;
    	    		if (outboundInfo.get_retryCount() != 0) {
    	    			++m_numAnnotErrorRetry;
    	    		}
					++annotCrListIdx;
					continue;
				}

    			ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
    			String extObjId = extIdent.get_ExternalObjectIdentity();
        		// The external object id must be a plain decimal number; any other text throws
        		// NumberFormatException, which is caught below as unexpected content.
        		ISdocId = Long.valueOf(extObjId);
    			Integer annotConElem = finalObj.get_AnnotatedContentElement();
    			if (annotConElem == null) {
    				if (logger.isDetailTraceEnabled()) {
				    	logger.traceDetail(METHOD + "Annotation " + annotIdStr + " AnnotatedContentElement property is null.");
					}
					throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_NOT_SUPPORTED, null);
    			}
    			// AnnotatedContentElement is zero-based while image server pages start at 1, so
    			// element 0 maps to page 1.
    			ISpageNum = annotConElem.intValue() + 1; // add 1 for offset
    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "IS Doc id=" + ISdocId + ", Page number=" + ISpageNum);                    
    			}

    			// map the permissions to security DNs
    			if (!finalObj.getProperties().isPropertyPresent("Permissions")) {
					finalObj.refresh();
				}
    			AccessPermissionList perms = finalObj.get_Permissions();
				// The admin DNs are looked up once per worker and reused, and only when annotation
				// security is on.
				if (annotSec && !m_gotAdminDN) { // get an admin DN if annotation security is enabled
					getAdminDN();
				}
    			
    			try {
    				DNs = AnnotUtil.mapDN(perms, m_dnSysAdmin, m_dnSysAdminG, annotIdStr, annotSec);
    			}
    			
    			catch (EngineRuntimeException dnEx) {
    				DNs = getDclSec(finalObj, m_dnSysAdminG);
    			}

    			// convert the annotation to binary
    			aUtil = new AnnotUtil(annotXML, annotIdStr, m_charSetEncoding);
    			ISannotData = aUtil.convertXMLToBinary();

				Property dateCreated = finalObj.getProperties().get("DateCreated");
	    		// Dividing by 1000 turns milliseconds into whole seconds; for example
	    		// 1700000000123 ms becomes 1700000000 s.
	    		entryDate = dateCreated.getDateTimeValue().getTime() / 1000L;  // millisecs to secs

    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "DateCreated=" + dateCreated.getDateTimeValue() + ", entryDate (in secs)=" + entryDate);
    			}
    		}

			catch (EngineRuntimeException rEx) {

    			// Unsupported content, unmappable permissions and missing cached properties become
    			// poison exceptions, so they are not retried. Not-found yields a null (skipped)
    			// result. Any other engine error is stored as is and counted as a retry failure
    			// when retryCount is nonzero.
    			ExceptionCode exCode = rEx.getExceptionCode();
    			if (exCode == ExceptionCode.IS_ANNOT_NOT_SUPPORTED) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    						  												null,
    						  												ExceptionContext.IS_ANNOT_NOT_SUPPORTED,
    						  												new Object[] { annotIdStr });
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) { // skip the annotation
    				results[outboundInfo.get_batchOrdinal()] = null;
    				++m_numItemSkipped;
    				if (logger.isModerateTraceEnabled()) {
    					logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for annotation " + annotIdStr + " or the annotated doc. Skip the journal.");
    				}
    			}
    			else if (exCode == ExceptionCode.IS_ANNOT_PERM_ERR || (exCode == ExceptionCode.IS_PD_NO_DN ||
    						(exCode == ExceptionCode.IS_PD_DN_NOT_FOUND))) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(rEx,
																			ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null,
																			ExceptionContext.IS_ANNOT_CANT_MAP_PERMISSION,
																			new Object[] {annotIdStr });
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else if (exCode == ExceptionCode.API_PROPERTY_NOT_IN_CACHE) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(rEx,
																			ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null);
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else {
    				results[outboundInfo.get_batchOrdinal()] = rEx;
    				++m_numAnnotErrors;
    				if (outboundInfo.get_retryCount() != 0) {
    					++m_numAnnotErrorRetry;
    				}
    			}
	    		++annotCrListIdx;
    			continue;
    		}
    		catch (BufferOverflowException boe) {
    			ReplicaPoisonException pEx = new ReplicaPoisonException(boe,
    																	ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
																		null, 
																		ExceptionContext.IS_ANNOT_EXCEED_MAX_SIZE, 
																		new Object[] {annotIdStr, Integer.toString(800) });
    			results[outboundInfo.get_batchOrdinal()] = pEx;
        		++m_numAnnotErrors;
	    		++annotCrListIdx;
    			continue;
    		}
    		catch (Exception otherEx) {
    			ReplicaPoisonException pEx = new ReplicaPoisonException(otherEx,
																		ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
																		null, 
																		ExceptionContext.IS_UNEXPECTED_ANNOT_CONTENT, 
																		new Object[] {annotIdStr});
    			results[outboundInfo.get_batchOrdinal()] = pEx;
        		++m_numAnnotErrors;
	    		++annotCrListIdx;
    			continue;
    		}
    		finally {
    			// The content stream is closed on every path, including the continue paths above.
    			// A close failure is only traced, since the data has already been read.
    			try {
    				if (annotXML != null) {
    					annotXML.close();
    				}
    			} catch (IOException ioe) {
    				if (logger.isDetailTraceEnabled()) {
    					logger.traceDetail(METHOD + "IOException closing the "
							+ "content stream for annotation " + annotIdStr);
    				}
    			}			
    		}
    		
    		if (logger.isModerateTraceEnabled()) {
    			logger.traceModerate(METHOD + "Processing create annot=" + annotIdStr + ", IS doc=" + ISdocId + ", IS page=" + ISpageNum);
    		}

    		// write the katalog annotation
    		FN_IS_DOC_AnnotationID ISannotId = new FN_IS_DOC_AnnotationID();					    				
    		long pageNum;
    		String extObjIdStr = ""; // the external object ID to attach to the annotation

    		// This point is reached only when the try above ended normally, so DNs holds at least
    		// three entries and ISannotData is set.
    		try {
    			getConnection().create_CE_annotation(ISdocId,
    												 ISpageNum, 
    												 OSidx,
    												 annotIdStr,
    												 DNs[0],
    												 DNs[1],
			 										 DNs[2],
			 										 entryDate,
			 										 ISannotData,
			 										 ISannotId);
    			// The new annotation id comes back as a high/low pair; both halves, together with
    			// the document id and page, make up the external id string.
    			FN_IS_LongCardinal[] annotHiLow = ISannotId.getAnnotationID();
    			pageNum = ISpageNum;
    			extObjIdStr = createAnnotExtId(ISdocId, pageNum, annotHiLow[0].getLongCardinal(), annotHiLow[1].getLongCardinal());
    			
    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "Annot=" + annotIdStr + ", extObjId=" + extObjIdStr);
    			}
    		}

    		catch (SSI_Exception ssiEx) {
    			String sourceObjIdStr = Long.toString(ISdocId) + "." + Integer.toString(ISpageNum);
    			Id docIdSub = ((Document)finalObj.get_AnnotatedObject()).get_Id();
    			// The source id passed here has the form "docId.page", for example "12345.2".
    			EngineRuntimeException resultEx = determineResultEx(ssiEx, OP_ANNOT_CREATE, 
    																outboundInfo.get_retryCount(), 
    																annotIdStr, sourceObjIdStr, docIdSub, srcObjStore);
    			results[outboundInfo.get_batchOrdinal()] = resultEx;
    			++m_numAnnotErrors;
    			if (outboundInfo.get_retryCount() != 0) {
    				++m_numAnnotErrorRetry;
    			}
    			++annotCrListIdx;
    			continue;
    		}

    		// The external identity is committed only after the image server annotation exists, so
    		// a failed create never leaves a dangling id on the source.
    		try {
    			// commit the external id unless the parent is deleted
				Id[] srcObjId = new Id[1];
				ExternalIdentity[] extId = new ExternalIdentity[1];
    			srcObjId[0] = finalObj.get_Id();
    			extId[0] = ReplicationUtil.createExternalIdentityInstance(m_repository, extObjIdStr, null);
    			boolean[] exists = ReplicationUtil.commitExternalIdentities(srcObjStore.get_Id(), GuidConstants.Class_Annotation,
				  													   	    srcObjId, extId);
    			if (logger.isModerateTraceEnabled()) {
    				
    				logger.traceModerate(METHOD + "commitExternalIdentities for srcObjId[0]=" + srcObjId[0] + 
    									 ", extId[0]=" + extId[0].get_ExternalObjectIdentity() +
    									 ", exists[0]=" + exists[0]);
    			}

    			// If the source annotation was deleted meanwhile, the copy just created on the
    			// image server is removed again. A failure to delete is only logged, and the item
    			// still counts as skipped.
    			if (!exists[0]) { // The source annotation no longer exists.
    				if (logger.isModerateTraceEnabled()) { // delete the annotation from IS.
	    				logger.traceModerate(METHOD + "Parent object " + srcObjId[0] + 
	    									" does not exist, must be deleted. Will delete the replicated annotation on IS.");
    				}
    				try {
	    				getConnection().delete_CE_annotation(ISdocId, ISpageNum, ISannotId, OSidx);
	    			}
	    			catch (SSI_Exception ssiEx) {
	    				Id docIdSub = ((Document)finalObj.get_AnnotatedObject()).get_Id();
	        			EngineRuntimeException resultEx = determineResultEx(ssiEx, OP_ANNOT_DELETE, 
	        																outboundInfo.get_retryCount(), 
	        																annotIdStr, extObjIdStr, docIdSub, srcObjStore);
	        			if (logger.isInfoEnabled()) {
			    			logger.info("CFS-IS exception ", resultEx);
			    		}
	    			}
    				// The item counts as skipped, not failed, because there is nothing left to
    				// replicate.
    				results[outboundInfo.get_batchOrdinal()] = null;
    				++m_numItemSkipped;
    				++annotCrListIdx;
    				continue; // continue with next annotation
    			}
			}
    		catch (EngineRuntimeException extIdEx) {
	    		ReplicaPoisonException pEx = new ReplicaPoisonException(extIdEx,
																		ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																		null,
																		ExceptionContext.IS_CANNOT_COMMIT_EXTOBJID_IN_ANNOT,
																		new Object[] {extObjIdStr, annotIdStr });
	    		results[outboundInfo.get_batchOrdinal()] = pEx;
	    		++m_numAnnotErrors;
	    		if (outboundInfo.get_retryCount() != 0) {
	    			++m_numAnnotErrorRetry;
	    		}
	    		++annotCrListIdx;
	    		continue;
    		}

    		results[outboundInfo.get_batchOrdinal()] = null; // success
    		++m_numAnnotCreated;
    		++annotCrListIdx;
    	}
    }


	/**
	 * Pushes annotation updates to IS and stores the outcome of each update
	 * in the results array.
	 * 
	 * @param srcObjStore
	 *            Source object store
	 * @param annotUpdatesList
	 *            Array list of annotation updates
	 * @param results
	 *            Place results in proper location (batch ordinal of each
	 *            update)
	 * @param OSidx
	 *            Object store index
	 * @param annotSec
	 *            True if Security is enabled on Annotation 
	 */
	private void pushAnnotUpdates(ObjectStore srcObjStore,
			ArrayList<PDOutboundInfo> annotUpdatesList, Object[] results,
			Integer OSidx, boolean annotSec) {
		final String METHOD = "#" + m_workerIndex + "_pushAnnotUpdates:";
		long ISdocId;
		int ISpageNum;
		FN_IS_DOC_AnnotationID ISannotId;
		long modifyDate;
		int numInAnnotUpdList = annotUpdatesList.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail(METHOD + "OS="
					+ srcObjStore.get_Id() + "; annotUpdatesList size="
					+ numInAnnotUpdList);
		}

		// Collect the annotation data for the object
		int annotUpdListIdx = 0;
		while (annotUpdListIdx < numInAnnotUpdList) {
			// Get the information associated with this update
			PDOutboundInfo outboundInfo = annotUpdatesList
					.get(annotUpdListIdx);
			int batchOrdinal = outboundInfo.get_batchOrdinal();
			Annotation finalObj = (Annotation) outboundInfo.get_finalObj();
			Annotation initialObj = (Annotation) outboundInfo
					.get_initialObj();
			String annotIdStr = finalObj.get_Id().toString();
			String extObjId = null;
			InputStream annotXML = null;
			byte[] ISannotData = null;
			String []initialDNs = null;
			String []finalDNs = null;
			boolean contentUpdatedOnCE = false;
			boolean contentUpdatedOnIS = false;
			boolean permUpdatedOnCE = false;
			boolean permUpdatedOnIS = false;
			
			// Every early exit below uses continue, so the finally block still closes annotXML.
			// Any content stream opened later in the loop body would not be covered by it.
			try { // <try-finally> making sure that inputStream be closed
				// Get the external ID for the original object from the final
				// object

				ExternalIdentityList extIdList = finalObj
						.get_ExternalReplicaIdentities();
				// The cached list must hold exactly one identity; zero or several both count as
				// invalid. The list is fetched explicitly once before the item is failed as
				// poison.
				if (extIdList == null || extIdList.size() != 1) {

					// If external identies are missing from attributes, get
					// them explicitly
					PropertyFilter pf = getPropFilter();
					Property extIdProp = finalObj.fetchProperty(
							"ExternalReplicaIdentities", pf);
					extIdList = (ExternalIdentityList) extIdProp
							.getDependentObjectListValue();
					if (extIdList == null || extIdList.size() != 1) {
						// external id was not obtained; report as an error
						ReplicaPoisonException pEx = new ReplicaPoisonException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
								ExceptionContext.IS_INV_NUM_EXTOBJID,
								new Object[] { finalObj.get_Id().toString() });
						results[batchOrdinal] = pEx;
						m_numAnnotErrors++;
						// Increment the offset and continue processing by
						// skipping following steps
						annotUpdListIdx++;
						continue;
					}
				}
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				extObjId = extIdent.get_ExternalObjectIdentity();
				// The external id is split into four tokens: IS document id, page number, and the
				// high and low halves of the annotation id. A token that is not numeric throws
				// NumberFormatException, which the generic handler turns into a poison result.
				String[] tokens = parseAnnotExtId(extObjId, annotIdStr);
				ISdocId = (Long.valueOf(tokens[0])).longValue();
				ISpageNum = (Integer.valueOf(tokens[1])).intValue();
				FN_IS_LongCardinal[] annotHiLow = new FN_IS_LongCardinal[2];
				annotHiLow[0] = new FN_IS_LongCardinal((Long.valueOf(
						tokens[2])).longValue());
				annotHiLow[1] = new FN_IS_LongCardinal((Long.valueOf(
						tokens[3])).longValue());
				ISannotId = new FN_IS_DOC_AnnotationID(annotHiLow);

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate(METHOD + "Processing update annot="
							+ annotIdStr + ", IS (" + ISdocId + "," + ISpageNum
							+ "," + annotHiLow[0] + "," + annotHiLow[1] + ")");
				}

				// Modification date of the final object, in seconds
				Property dateLastModified = finalObj.getProperties().get(
						"DateLastModified");
				// IS takes the modification time in whole seconds, so milliseconds are truncated.
				// For example, 1700000000999 ms becomes 1700000000.
				modifyDate = dateLastModified.getDateTimeValue().getTime() / 1000;
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail(METHOD + "DateLastModified="
							+ dateLastModified.getDateTimeValue()
							+ ", modifyDate (in secs)=" + modifyDate);
				}

				Property contentProp = finalObj.getProperties().get(
						"ContentElements");

				Property permsProp = finalObj.getProperties().get(
						"Permissions");
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail(METHOD + "Content.isDirty="
							+ contentProp.isDirty() + ", Permission.isDirty="
							+ permsProp.isDirty());
				}

				// No update to process
				if (!contentProp.isDirty() && !permsProp.isDirty()) {
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD
								+ "No real update."
								+ "Will not call IS. Journal will be deleted.");
					}
					results[batchOrdinal] = null;
					m_numItemSkipped++;
					// Increment the offset and continue
					annotUpdListIdx++;
					continue;
				}

				if (contentProp.isDirty()) {
					// Only content element 0 is read. The annotation XML is converted to the IS
					// binary form before any IS call, so a conversion failure never leaves a
					// partial update.
					annotXML = finalObj.accessContentStream(0);
					AnnotUtil aUtil = new AnnotUtil(annotXML, annotIdStr,
							m_charSetEncoding);
					ISannotData = aUtil.convertXMLToBinary();
					contentUpdatedOnCE = true;
				}

				if (permsProp.isDirty()) {

					if (annotSec) {

						// Annotation security is enforced: make sure the
						// admin DNs are loaded
						if (!m_gotAdminDN) {
							// The admin DNs are loaded lazily once per worker and are then reused
							// for every later annotation.
							getAdminDN();
						}

					}

					AccessPermissionList initialAPL = initialObj
							.get_Permissions();
					try {
						initialDNs = AnnotUtil.mapDN(initialAPL, m_dnSysAdmin,
								m_dnSysAdminG, annotIdStr, annotSec);
					} catch (EngineRuntimeException dnEx)
                    {
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail(METHOD + "Cannot map Initial DN. "
                                + "Change initialDNs[] to Dummy. Exception: " + dnEx.toString());
                        }

                        // If the initial ACL cannot be mapped, placeholder DNs are used. They will
                        // differ from any real final DN, so a security update still gets sent.
                        initialDNs = new String[] { "Dummy", "Dummy", "Dummy" };
                    }
					AccessPermissionList finalAPL = finalObj
							.get_Permissions();
					try {
						finalDNs = AnnotUtil.mapDN(finalAPL, m_dnSysAdmin,
								m_dnSysAdminG, annotIdStr, annotSec);
					} catch (EngineRuntimeException dnEx) {
						// A mapping failure on the final ACL falls back to getDclSec instead of
						// failing the item. Any exception thrown from getDclSec is handled by the
						// outer catch blocks.
						finalDNs = getDclSec(finalObj, m_dnSysAdminG);
					}
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD
								+ "Initial DN. " + "READ=" + initialDNs[0]
								+ ", WRITE=" + initialDNs[1] + ", AX="
								+ initialDNs[2]);
						logger.traceDetail(METHOD
								+ "Final DN. " + "READ=" + finalDNs[0]
								+ ", WRITE=" + finalDNs[1] + ", AX="
								+ finalDNs[2]);
					}

					// The security call is made only when at least one of the READ, WRITE or AX
					// DNs differs between the initial and final ACL.
					if (initialDNs[0].equals(finalDNs[0])
							&& initialDNs[1].equals(finalDNs[1])
							&& initialDNs[2].equals(finalDNs[2])) {
						if (contentUpdatedOnCE) {
							// Permissions unchanged; only the content is pushed
							permUpdatedOnCE = false;
						} else {
							// Neither annotation or its permission is changed.
							// Don't touch the IS part
							if (logger.isDetailTraceEnabled()) {
								logger.traceDetail(METHOD
										+ "No real permission "
										+ "change. Will not call IS. Journal will be "
										+ "deleted.");
							}
							results[batchOrdinal] = null;
							m_numItemSkipped++;
							// Increment the offset and continue
							annotUpdListIdx++;
							continue;
						}
					}
					else
					{
					permUpdatedOnCE = true;
					}
				}

			} catch (EngineRuntimeException rEx) {
				ExceptionCode exCode = rEx.getExceptionCode();
				if (exCode == ExceptionCode.IS_ANNOT_NOT_SUPPORTED) {
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
							ExceptionContext.IS_ANNOT_NOT_SUPPORTED,
							new Object[]{annotIdStr});
					// annotIdStr Annotation ID
					results[batchOrdinal] = pEx;
					m_numAnnotErrors++;
				}
				else if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) {
					// The source object no longer exists; skip the journal
					results[batchOrdinal] = null;
					m_numItemSkipped++;
					if (logger.isModerateTraceEnabled()) {
						logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for annotation "
								+ annotIdStr + ". Skip the journal.");
					}
				}
				else if ((exCode == ExceptionCode.IS_ANNOT_PERM_ERR)
						|| (exCode == ExceptionCode.IS_PD_NO_DN)
						|| (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND)) {
					// The permission cannot be mapped. Won't retry in this
					// case.
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							rEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
							ExceptionContext.IS_ANNOT_CANT_MAP_PERMISSION,
							new Object[]{annotIdStr});
					results[batchOrdinal] = pEx;
					m_numAnnotErrors++;
				}
				else {
					// Report other exceptions as runtime errors to retry.
					results[batchOrdinal] = rEx;
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}

				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			} catch (BufferOverflowException boe) {
				// Report the exception if the annotation content is too large

				ReplicaPoisonException pEx = new ReplicaPoisonException(
						boe, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
						ExceptionContext.IS_ANNOT_EXCEED_MAX_SIZE, new Object[]{
								annotIdStr,
								Integer.toString(800)});
				results[batchOrdinal] = pEx;
				m_numAnnotErrors++;
				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			} catch (Exception otherEx) {
				// Report and continue
				ReplicaPoisonException pEx = new ReplicaPoisonException(otherEx,
						ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
						ExceptionContext.IS_UNEXPECTED_ANNOT_CONTENT,
						new Object[]{annotIdStr});
				results[batchOrdinal] = pEx;
				m_numAnnotErrors++;
				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			}
			finally	// Close the content stream if necessary
			{
				try {
					if (annotXML != null) {
						annotXML.close();
					}
				} catch (IOException ioe) {
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD + "IOException closing the "
								+ "content stream for annotation " + annotIdStr);
					}
				}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail(METHOD
						+ "Counters before the update. "
						+ "m_numAnnotUpdated=" + m_numAnnotUpdated
						+ ", m_numAnnotErrors=" + m_numAnnotErrors);
			}

			// Update the annotation data
			try {
				// Is there content update for the annotation.
				if (contentUpdatedOnCE) {
				// Update the annotation
				getConnection().update_CE_annotation(ISdocId, ISpageNum,
						ISannotId, OSidx, modifyDate, ISannotData);
				// Successful update
				results[batchOrdinal] = null;
				// When both content and permissions change, counting is deferred to the combined
				// check at the end. Each item adds to exactly one counter, updated or errors, at
				// most once.
				if (!permUpdatedOnCE) {
					m_numAnnotUpdated++;
				}
				else {
					contentUpdatedOnIS = true;
				}
				}
			} catch (SSI_Exception ssiEx) {

				Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();
				EngineRuntimeException annotEx = determineResultEx(ssiEx,
						OP_ANNOT_UPDATE, outboundInfo.get_retryCount(),
						annotIdStr, extObjId.toString(), docId, srcObjStore);
				results[batchOrdinal] = annotEx;
				if (!permUpdatedOnCE) {
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}
				else {
					contentUpdatedOnIS = false;
				}			}

			try {
				if (permUpdatedOnCE) {
				// update Annotation's security;

				getConnection().update_CE_annotation_security(ISdocId, ISpageNum,
						ISannotId, OSidx, modifyDate, 
						initialDNs[0], finalDNs[0],
						initialDNs[1], finalDNs[1],
						initialDNs[2], finalDNs[2]);

				// Clear the placeholder result
				if (results[batchOrdinal] instanceof String) {
					String ex = (String) results[batchOrdinal];
					if (ex.compareTo("ISPushWorkerException") == 0) {
						results[batchOrdinal] = null;
					}
				}
				if (!contentUpdatedOnCE) {
					m_numAnnotUpdated++;
				}
				else {
					permUpdatedOnIS = true;
				}
				}
			} catch (SSI_Exception ssiEx) {

				Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();
				EngineRuntimeException annotEx = determineResultEx(ssiEx,
						OP_ANNOT_UPDATE, outboundInfo.get_retryCount(),
						annotIdStr, extObjId.toString(), docId, srcObjStore);

				// A security failure overwrites only a null or placeholder result, so an earlier
				// content error is kept as the reported result.
				if ((results[batchOrdinal] instanceof String
						&& ((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0)
						|| results[batchOrdinal] == null) {
					results[batchOrdinal] = annotEx;
				}
				if (!contentUpdatedOnCE) {
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}
				else {
					permUpdatedOnIS = false;
				}			}

			// When both parts changed, the item succeeds only if both IS calls succeeded. A single
			// failure counts as one error, not two.
			if (contentUpdatedOnCE && permUpdatedOnCE)
			{
				// both have been updated on CE
				if (contentUpdatedOnIS && permUpdatedOnIS)
				{
					m_numAnnotUpdated++;
				}
				else
				{
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
					}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail(METHOD + "contentUpdatedOnCE="
						+ contentUpdatedOnCE + ", permUpdatedOnCE="
						+ permUpdatedOnCE + ", contentUpdatedOnIS="
						+ contentUpdatedOnIS + ", permUpdatedOnIS="
						+ permUpdatedOnIS + ", m_numAnnotUpdated="
						+ m_numAnnotUpdated + ", m_numAnnotErrors="
						+ m_numAnnotErrors);
			}
			// Increment the offset and continue processing
			annotUpdListIdx++;
		}
	}

  
  /**
   * Delete annotation objects from IS.
   * 
   * @param srcObjStore
   *        Connected object store where FPOS annotation actions happened, to log the event
   * @param annotDeletesList
   *        List of annotation delete actions to be performed in IS.
   * @param results
   *        Annotation delete results
   * @param OSidx
   *        Repository identifier
   */
  private void pushAnnotDeletes(ObjectStore srcObjStore, ArrayList<PDOutboundInfo> annotDeletesList, 
                                Object[] results, Integer OSidx)
  {
    final String METHOD="#"+ m_workerIndex +"_pushAnnotDeletes:";
    long ISdocId = 0;
    int ISpageNum = 0;
    FN_IS_DOC_AnnotationID ISannotId = null;
    
    int numInAnnotDelList = annotDeletesList.size();
    if (logger.isDetailTraceEnabled())
    {  
      logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() +
                  "; annotDeletesList size="+numInAnnotDelList);
    }
    
    // Process each of the outbound annotation delete action
    int annotDelListIdx = 0;
    // Every path through the loop advances the index once, so each item gets exactly one entry in
    // results.
    while (annotDelListIdx < numInAnnotDelList)
    {
      // Current outbound action to work on
      PDOutboundInfo outboundInfo = annotDeletesList.get(annotDelListIdx);
      int batchOrdinal = outboundInfo.get_batchOrdinal();
      // Annotation object
      Annotation initialObj = (Annotation)outboundInfo.get_initialObj();
      String annotIdStr = initialObj.get_Id().toString();
      // Get external object Id
      String extObjId = null;
      // The IS ids are reset for each item, so values from the previous annotation are never used
      // after a skip.
      ISdocId = 0;
      ISpageNum = 0;
      ISannotId = null;
      try
      {
        ExternalIdentityList extIdList = initialObj.get_ExternalReplicaIdentities();
        // With no external identity the annotation never reached IS. A null result lets the
        // journal entry be removed without calling IS.
        if ( (extIdList == null) || (extIdList.size() == 0) )
        {
          if (logger.isModerateTraceEnabled())
          {
            logger.traceModerate(METHOD + "No external object id for annotation "
               +annotIdStr+". Skip the journal.");
          }
          // This annotation is not replicated to IS before. Just delete the journal
          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;
          annotDelListIdx++;
          continue;
        }
        
        // There should only be one external object identity
        if (extIdList.size() != 1)
        {
          ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                           null, ExceptionContext.IS_INV_NUM_EXTOBJID, 
                           new Object[] {annotIdStr});
          results[outboundInfo.get_batchOrdinal()] = pEx;
          m_numAnnotErrors++;
          annotDelListIdx++;
          continue;
        }
        // Parse the external object Id for IS doc obj id and annotation Id
        ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
        extObjId = extIdent.get_ExternalObjectIdentity();
        // extObjId: [DocId:PageNo:Annot1Hi:Annot1Low]
        String tokens[] = parseAnnotExtId(extObjId, annotIdStr);

        // Construct the IS docId and IS annotId
        ISdocId = Long.valueOf(tokens[0]).longValue();
        ISpageNum = Integer.valueOf(tokens[1]).intValue();
        FN_IS_LongCardinal[] annotHiLow = new FN_IS_LongCardinal[2];
        annotHiLow[0] = new FN_IS_LongCardinal(Long.valueOf(tokens[2]).longValue());
        annotHiLow[1] = new FN_IS_LongCardinal(Long.valueOf(tokens[3]).longValue());
        ISannotId = new FN_IS_DOC_AnnotationID(annotHiLow);
        
        if (logger.isModerateTraceEnabled())
        {
          logger.traceModerate(METHOD + "Processing delete annot="+annotIdStr+", IS ("
                  +ISdocId+","+ISpageNum+","+annotHiLow[0]+","+annotHiLow[1]+")");
        }
      }
      catch (EngineRuntimeException rEx)
      {
        // Record the error for this annotation
        results[batchOrdinal] = rEx;
        m_numAnnotErrors++;
        // A failure on an item that is already being retried is also counted in
        // m_numAnnotErrorRetry, so the retry count is a subset of the error count.
        if (outboundInfo.get_retryCount() != 0)
        {
          m_numAnnotErrorRetry++;
        }
        annotDelListIdx++;
        continue;
      }
      
      // Perform annotation deletion in IS
      try
      {
        // The BIDI call passes the repository index, and the other call passes the object store id
        // string.
        if (!m_bidiSupported)
        {
          getConnection().deleteAnnotation(ISdocId, ISpageNum, ISannotId, m_OSIdStr);
        }
        else
        {
          getConnection().delete_CE_annotation(ISdocId, ISpageNum, ISannotId, OSidx);
        }
        results[outboundInfo.get_batchOrdinal()] = null;
        m_numAnnotDeleted++;
      }
      catch (SSI_Exception ssiEx)
      {
        // Record the error for this annotation
        Id docId = ((Document)initialObj.get_AnnotatedObject()).get_Id();
        // Operation 8 is the annotation delete. The document id is passed so that evaluateErr can
        // fetch the document or check whether it is poisoned.
        EngineRuntimeException resultEx = determineResultEx(ssiEx, 
                                        OP_ANNOT_DELETE,
                                        outboundInfo.get_retryCount(), annotIdStr,
                                        extObjId.toString(), docId, srcObjStore);
        // A null result is recorded the same way as a successful delete
        results[outboundInfo.get_batchOrdinal()] = resultEx;
        // The error is counted even when determineResultEx returns null and the item is dropped.
        m_numAnnotErrors++;
        if (outboundInfo.get_retryCount() != 0)
        {
          m_numAnnotErrorRetry++;
        }
      }
      annotDelListIdx++;
    } // end while
    
    return;
  }

  /**
   * Determine what action to take on document/annotation based on IS error or possible track
   * failover due to CFS daemon shutdown.
   * 
   * @param ex Exception that is thrown
   * @param operation Operation that failed: 1-5 document create, update, delete, dereplicate
   *        and track failover validation; 6-8 annotation create, update and delete
   * @param retryCount Retry count of document/annotation object 
   * @param sourceObjIdStr Document/annotation ID
   * @param extObjIdStr External object ID
   * @param docId Document ID in FileNet P8 object store 
   * @param srcObjStore Object store instance
   * @return Exception to record for the item, or null when the error is only logged
   */
  private EngineRuntimeException determineResultEx(Exception ex, int operation, int retryCount,
                                   String sourceObjIdStr, String extObjIdStr, 
                                   Id docId, ObjectStore srcObjStore)
  {
    final String METHOD="#"+m_workerIndex+"_determineResultEx:";
    // throw Connect error exception if IS is unavailable
    if (ex instanceof SSI_Exception)
    {
      // When IS is unavailable this throws instead of returning a result. The error then stops the
      // whole batch rather than being recorded against one item.
      if (((SSI_Exception)ex).isImsUnavailable())
      {
         throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ex,
                 ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_ssiCP.isNCHName});
      }
    }
    String errCode = "<ErrorCodeNotAvailable>";
    // -1 stays the value when no number can be found, and evaluateErr treats -1 as retryable.
    long errNum = ERRNUM_NOT_AVAIL;
    if (ex instanceof SSI_Exception)
    {
      SSI_Exception ssiEx = (SSI_Exception)ex;
      FN_IS_ErrorTuple err = ssiEx.getErrorTuple();
      if (err!=null)  
      {
        errNum =  err.getErrNum();
        errCode = err.getString();
      }
      else
      {
         // No error tuple: try the RPC exception code
         String rpcErr = getRPCExCode(ssiEx);
         if (rpcErr!=null)
         {
            errCode = rpcErr;
            // When there is no error tuple, RPC failures are mapped to the numbers 1 and 2.
            // evaluateErr poisons both of them.
            if ( isInternalErr(ssiEx) )
               errNum = PUSHWORKER_INTERNAL_ERRNUM;
            else if ( rpcErr.equalsIgnoreCase("IS_SSI_5311") )
               errNum = USER_DATA_ERRNUM;
         }
         else
         {
           String ssiErr = ssiEx.getErrorCode() ;
           errCode = (ssiErr!=null) ? ssiErr : "<ErrorCodeNotAvailable>";
         }
      }
    }
    // The errHandling codes are: 1 retry, 2 poison, 3 drop and log at info, 4 drop and log at
    // trace. Any value other than 2, 3 or 4 builds the retry exception.
    int errHandling = evaluateErr(errNum, retryCount, operation, docId, srcObjStore);
    EngineRuntimeException resultEx = null;
    // Operations 1 to 5 are document operations, and every other value is treated as an annotation
    // operation. For annotations, any operation other than 6 or 7 gets the delete contexts.
    if (operation == OP_DOC_CREATE ||
        operation == OP_DOC_UPDATE ||
        operation == OP_DOC_DELETE ||
        operation == OP_DOC_DEREPL ||
        operation == OP_DOC_TFO ) // document handling
    {
      if ( errHandling == POISON_JOURNAL )
      {
         resultEx = new ReplicaPoisonException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                           (operation==OP_DOC_CREATE) ? ExceptionContext.IS_CREATE_ERROR : 
                           ( (operation == OP_DOC_UPDATE) ? ExceptionContext.IS_UPDATE_ERROR : 
                            ( (operation == OP_DOC_DELETE) ? ExceptionContext.IS_DELETE_ERROR :
                             (operation == OP_DOC_DEREPL) ? ExceptionContext.IS_DEREPL_ERROR :
                              ExceptionContext.IS_TFO_ERROR ) ),
                              new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else if ( errHandling != DELETE_JOURNAL && errHandling != DELETE_JOURNAL_NO_LOG )
      {
        // Retryable error: return an exception so the item is retried
        resultEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                                            (operation==OP_DOC_CREATE) ? ExceptionContext.IS_CREATE_ERROR_RETRY : 
                                            ( (operation == OP_DOC_UPDATE) ? ExceptionContext.IS_UPDATE_ERROR_RETRY : 
                                             ( (operation == OP_DOC_DELETE) ? ExceptionContext.IS_DELETE_ERROR_RETRY :
                                              (operation == OP_DOC_DEREPL) ? ExceptionContext.IS_DEREPL_ERROR_RETRY :
                                               ExceptionContext.IS_TFO_ERROR_RETRY ) ),
                                            new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else
      {
         // No retry and no poison: no result exception, the error is only logged
         resultEx = null;
         // This exception is built only so it can be logged. It is never returned, so the caller
         // records null for the item.
         EngineRuntimeException rEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                                       null, (operation==OP_DOC_CREATE) ? ExceptionContext.IS_CREATE_ERROR_DELETE : 
                                       ( (operation == OP_DOC_UPDATE) ? ExceptionContext.IS_UPDATE_ERROR_DELETE : 
                                        ( (operation == OP_DOC_DELETE) ? ExceptionContext.IS_DELETE_ERROR_DELETE :
                                         (operation == OP_DOC_DEREPL) ? ExceptionContext.IS_DEREPL_ERROR_DELETE :
                                           ExceptionContext.IS_TFO_ERROR_DELETE ) ),
                                       new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
         if ( errHandling == DELETE_JOURNAL )
         {
           if (logger.isInfoEnabled())
              logger.info("CFS-IS exception ", rEx);
         }
         else
         {
           // errHandling == 4
           if (logger.isDetailTraceEnabled())
             logger.traceDetail(METHOD + rEx.toString());
         }
      }
    }
    else // annotation handling 
    { 
      if ( errHandling == POISON_JOURNAL )
      {
         resultEx = new ReplicaPoisonException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                           (operation==OP_ANNOT_CREATE) ? ExceptionContext.IS_ANNOT_CREATE_ERROR : 
                           ((operation == OP_ANNOT_UPDATE) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR : 
                           ExceptionContext.IS_ANNOT_DELETE_ERROR ),
                           new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else if ( errHandling != DELETE_JOURNAL && errHandling != DELETE_JOURNAL_NO_LOG )
      {
        // Retryable error: return an exception so the item is retried
        resultEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                                   (operation==OP_ANNOT_CREATE) ? ExceptionContext.IS_ANNOT_CREATE_ERROR_RETRY : 
                                   (operation == OP_ANNOT_UPDATE) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR_RETRY : 
                                      ExceptionContext.IS_ANNOT_DELETE_ERROR_RETRY,
                                   new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else
      {
         // No retry and no poison: no result exception, the error is only logged
         resultEx = null;
         EngineRuntimeException rEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                                             null, (operation==OP_ANNOT_CREATE) ? ExceptionContext.IS_ANNOT_CREATE_ERROR_DELETE : 
                                             (operation == OP_ANNOT_UPDATE) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR_DELETE : 
                                             ExceptionContext.IS_ANNOT_DELETE_ERROR_DELETE,
                                             new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
         if ( errHandling == DELETE_JOURNAL ) 
         {
           if (logger.isInfoEnabled())
              logger.info("CFS-IS exception ", rEx);
         }
         else
         {
           // errHandling == 4
           if (logger.isDetailTraceEnabled())
             logger.traceDetail(METHOD + rEx.toString());
         }
      }
    } 
    return resultEx;
  }
  
  /**
   * Evaluates the error received from IS and returns action
   * 
   * @param errNum IS error number
   * @param retryCount Retry count of object in outbound queue 
   * @param operation Annotation or document operation code
   * @param docId Document ID in FileNet P8 object store 
   * @param srcObjStore Object store instance
   * @return 1 to retry, 2 to poison, 3 for no retry and no poison (logged as info),
   *         4 for no retry (logged as trace)
   */
  private int evaluateErr( long errNum, int retryCount, int operation, Id docId, 
                           ObjectStore srcObjStore )
  {
    // 1 (retry) is the default, and only the branches below change it.
    int errHandling = RETRY_JOURNAL;
    // The order of these tests matters, because the first branch that matches decides the result.
    // A number listed here poisons the item for every operation, whatever its retry count.
    if ( errNum == PUSHWORKER_INTERNAL_ERRNUM || errNum == USER_DATA_ERRNUM || errNum == INX_err_ce_bad_num_dirs || errNum == INX_err_ce_exceed_docs_p_batch
         || errNum == INX_err_inv_record || errNum == INX_err_bad_value_type || errNum == INX_err_ce_bad_dirs_len
         || errNum == INX_err_ce_bad_input_docids || errNum == INX_err_doc_id_range || errNum == INX_err_cannot_change_numpage
         || errNum == INX_err_cannot_change_ce_os_id || errNum == INX_err_dup_record || errNum == INX_err_prec_scale_overflow
         || errNum == INX_err_string_too_long || errNum == INX_err_no_menu || errNum == DOC_err_bad_num_doc_per_batch
         || errNum == DOC_err_ce_exceed_docs_p_batch || errNum == INX_err_invalid_ce_os_id || errNum == ESA_err_access_denied
         || errNum == SEC_err_not_member || errNum == SDS_err_delete_object || errNum == INX_err_zero_doctaba_ce_os_id
         || errNum == DOC_err_zero_docs_ce_os_id || errNum == SDS_err_content_not_deletable_docs || errNum == SDS_err_content_not_deletable_obj
         || errNum == SDS_err_content_not_deletable_doctaba || errNum == SEC_err_rm_config_group_not_found )
    {
      errHandling = POISON_JOURNAL;
    }
    else if ( errNum == INX_ERR_RECORD_BUSY || errNum == INX_ERR_CE_NO_STATUS || errNum == GDB_ERR_DBMS_NOT_AVAIL
              || errNum == GDB_ERR_BAD_SH || errNum == GDB_ERR_DBMS_CONNECT_TIMEOUT || errNum == GDB_ERR_DOA
              || errNum == GDB_ERR_DEADLOCK || errNum == CSM_NO_RESOURCES
              || errNum == ERRNUM_NOT_AVAIL   // no error number available
            )
    {
      // Always just retry
      errHandling = RETRY_JOURNAL;
    }
    else if ( operation == OP_DOC_DEREPL && errNum == DT_eNoSuchDoc )
    {
      errHandling = DELETE_JOURNAL_NO_LOG;
    }
    else if ( operation == OP_ANNOT_CREATE && errNum == DOC_err_document_not_found )
    {
      // Determine if the doc should be poison or not
      boolean isDocPoison = ReplicationUtil.isObjectPoison(m_OS.get_Id(),
                                                           m_repository.get_Id(), docId);
      if (isDocPoison)
      {
        errHandling = POISON_JOURNAL;
      }
      else
      {
        errHandling = RETRY_JOURNAL;
      }
    }
    else if ( operation == OP_ANNOT_UPDATE && (errNum == DOC_err_document_not_found || errNum == DOC_err_annotation_not_found)
              || errNum == INX_err_no_record || errNum == DT_eNoSuchDoc )
    {
      errHandling = DELETE_JOURNAL;
    }
    else if ( operation == OP_DOC_DELETE && errNum == ODT_eRecordNotFound )
    {
      errHandling = DELETE_JOURNAL_NO_LOG;
    }
    else if ( errNum == DOC_err_ce_os_id_mismatch_ant_not_cre || errNum == DOC_err_ce_os_id_mismatch_ant_not_upd || errNum == DOC_err_ce_os_id_mismatch_ant_not_del
              || errNum == INX_err_ceosid_not_match || errNum == INX_err_ceosid_not_match_skip_dereplicate || errNum == DOC_err_mismatch_ce_os_id_for_dereplicate )
    {
      // For these errors the item is neither retried nor poisoned. Replication is also removed
      // from the source document, so the document stops producing outbound work.
      errHandling = DELETE_JOURNAL;
      // Get the docId and remove replication and ext obj id from the doc in FileNet P8
      PropertyFilter pf = getPropFilter();
      // Annotations are fetched with the document so that removeReplication has them to work on.
      pf.addIncludeProperty(1, null, null, "Annotations", null);
      Document fetchedDoc =
                         Factory.Document.fetchInstance(srcObjStore, docId, pf);
      // A failure to remove replication is only traced, so these errors still return 3.
      try
      {
        this.removeReplication(fetchedDoc, null);
      }
      catch (EngineRuntimeException rgEx)
      {
        // This is expected exception because the doc's ce_os_id doesn't match
        if (logger.isDetailTraceEnabled())
          logger.traceDetail("evaluateErr: Got ce_os_id mismatch from IS. Cannot remove RG or"+
                " external obj id from doc "+docId+". "+rgEx.toString());
      }
    }
    else if ( operation == OP_DOC_UPDATE && errNum == INX_err_dir_out_of_sync || errNum == DOC_zannot_IS_date_newer )
    {
      errHandling = DELETE_JOURNAL;
    }
    else if ( operation == OP_DOC_CREATE )
    {
      errHandling = POISON_JOURNAL;
    }
    else if ( retryCount > MAX_RETRY_COUNT )
    {
      errHandling = POISON_JOURNAL;
    }
    return errHandling;
  }
  
  /**
   * Update the PCH events / counters for this PushWorker.
   * 
   * @param numDocCreated
   *        number of docs created during this round of queue processing batch
   * 
   * @param numDocUpdated
   *        number of docs updated during this round of queue processing batch
   *        
   * @param numDocDeleted
   *        number of docs deleted during this round of queue processing batch
   *        
   * @param numDocDereplicated
   *        number of docs de-replicated during this round of queue processing batch
   *        
   * @param numDocErrors
   *        number of doc errors encountered during this round of queue processing batch
   *        
   * @param numAnnotCreated
   *        number of annotations created during this round of queue processing batch
   *        
   * @param numAnnotUpdated
   *        number of annotations updated during this round of queue processing batch
   *        
   * @param numAnnotDeleted
   *        number of annotations deleted during this round of queue processing batch
   *        
   * @param numAnnotErrors
   *        number of annotation errors encountered during this round of queue processing batch
   */
  private void updatePCHCounter(int numDocCreated, int numDocUpdated, int numDocDeleted, 
                                int numDocDereplicated, int numDocErrors,
                                int numAnnotCreated, int numAnnotUpdated, int numAnnotDeleted, 
                                int numAnnotErrors)
  {
    // Only record events when PCH is running and there is something to record
    if ((PCH.isRunning) && ((numDocCreated + numDocUpdated + numDocDeleted + numDocDereplicated
          + numDocErrors +numAnnotCreated + numAnnotUpdated + numAnnotDeleted + numAnnotErrors) > 0))
    {
      // The events are looked up once, on the first call that has something to record, and are
      // then cached for the life of the worker. All nine fields are set together, so a non-null
      // m_docStats means the others are set as well.
      if (m_docStats == null)
      {
        m_docStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(),
                    m_repository.get_DisplayName(), "CFS-IS Outbound - Documents");
        m_docCreateEvent = m_docStats.lookupEvent("Creates", true);
        m_docUpdateEvent = m_docStats.lookupEvent("Updates", true);
        m_docDeleteEvent = m_docStats.lookupEvent("Deletes", true);
        m_docDereplEvent = m_docStats.lookupEvent("Dereplicates", true);
        m_docErrorEvent = m_docStats.lookupEvent("Errors", true);

        m_annotStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(),
                      m_repository.get_DisplayName(), "CFS-IS Outbound - Annotations");
        m_annotCreateEvent = m_annotStats.lookupEvent("Creates", true);
        m_annotUpdateEvent = m_annotStats.lookupEvent("Updates", true);
        m_annotDeleteEvent = m_annotStats.lookupEvent("Deletes", true);
        m_annotErrorEvent = m_annotStats.lookupEvent("Errors", true);
      }
      // Only non-zero counts are recorded. The total tested above is positive whenever any count
      // is positive, as long as no count is negative.
      if (numDocCreated > 0)
      {
        m_docCreateEvent.recordEvent(numDocCreated);
      }
      if (numDocUpdated > 0)
      {
        m_docUpdateEvent.recordEvent(numDocUpdated);
      }
      if (numDocDeleted > 0)
      {
        m_docDeleteEvent.recordEvent(numDocDeleted);
      }
      if (numDocDereplicated > 0)
      {
        m_docDereplEvent.recordEvent(numDocDereplicated);
      }
      if (numDocErrors > 0)
      {
        m_docErrorEvent.recordEvent(numDocErrors);
      }
      if (numAnnotCreated > 0)
      {
        m_annotCreateEvent.recordEvent(numAnnotCreated);
      }
      if (numAnnotUpdated > 0)
      {
        m_annotUpdateEvent.recordEvent(numAnnotUpdated);
      }
      if (numAnnotDeleted > 0)
      {
        m_annotDeleteEvent.recordEvent(numAnnotDeleted);
      }
      if (numAnnotErrors > 0)
      {
        m_annotErrorEvent.recordEvent(numAnnotErrors);
      }
    }
  }  // updatePCHCounter()

    

	/**
     * This function prevents documents with no content located on IS, which can result in the 
     * replicated document having no content and failed replications.
     */
    private void validateDocHasContent( Document doc)
    {                
        // Check if flag setting to prevent zero length content is set
        boolean disallowZeroLenContent = 
            ConfigValueLookup.getValueAsBoolean(
                    "Content.IS.DisallowReplicateZeroLengthContent", 
                    false);        
        
        // Reads content properties only after the refresh; a failed fetch is reported as missing
        // content and poisons the replica rather than leaving it for retry.
        try
        {
            refreshDocIfNecessary( doc );  // May not need to re-fetch the doc.
        }
        catch ( EngineRuntimeException ere )
        {
            throw new ReplicaPoisonException( 
                    ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                    null, 
                    ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                    new Object[] { doc.get_Id().toString() } );
        }
        
        // Evaluate if content size field is set to non-zero value
        if( true == disallowZeroLenContent )
        {                
            Double objContentSize = doc.get_ContentSize();
            
            // With the flag set, a null or zero ContentSize on the document rejects it before any
            // element is examined.
            if( (objContentSize == null) || 
                (objContentSize.doubleValue() == 0.0) )
                throw new ReplicaPoisonException( 
                        ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                        null, 
                        ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                        new Object[] { doc.get_Id().toString() } );
        }
        
        ContentElementList contentElements = doc.get_ContentElements();
        if( contentElements == null)
          throw new ReplicaPoisonException( 
                  ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                  null, 
                  ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                  new Object[] { doc.get_Id().toString() } );     
        
        // Evaluate each content element for containing content
        boolean hasContent = false;
        ContentTransfer contentXfer;
        
        Iterator<ContentElement> conElmIter = contentElements.iterator();                      
        while ( conElmIter.hasNext())
        {
          ContentElement conElmObj = conElmIter.next();                        

          // Strict mode requires every element to be a ContentTransfer with a positive size; the
          // first failing element ends the loop. An empty element list leaves hasContent false and
          // is rejected.
          if( true == disallowZeroLenContent )
          {                    
              // Every content element must hold content if flag setting disallows no content
              hasContent = true;
              // Non-transfer elements, such as references, carry no local bytes and make the
              // document invalid in strict mode.
              if( conElmObj instanceof ContentTransfer)
              {
                  contentXfer = (ContentTransfer) conElmObj;
                  long contentSize = contentXfer.get_ContentSize().longValue();
                  if( contentSize <= 0)
                  {
                      hasContent = false;
                      break; // Document is invalid, can end validation
                  }
              }  
              else
              {
                  hasContent = false;
                  break; // Document is invalid, can end validation
              }
          }
          else            
          {
              // Evaluate that content element is an actual ContentTransfer
              if( conElmObj instanceof ContentTransfer )
              {              
                  contentXfer = (ContentTransfer) conElmObj;
                  long contentSize = contentXfer.get_ContentSize().longValue();
                  if( contentSize > 0)
                  {
                      hasContent = true;
                      break; // Document is valid, can end validation
                  }
              }
          }              
        } 
        
        if( false == hasContent )
            throw new ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_DOC_HAS_NO_CONTENT, 
              new Object[] { doc.get_Id().toString()});
                
        return;
    }// validateDocHasContent

    
    /**
     * Get the storage area of a document from its storage policy, falling back to the
     * default database storage area.
     */    
    private StorageArea getStorageArea( ObjectStore srcObjStore, Id docId)
    {                            
        // Start with default storage area.
        StorageAreaCache sac = StorageAreaCache.getStorageAreaCacheForObjectStore( m_OS.get_Id());
        // The default database area is returned when the document has no storage policy, or when
        // none of the policy's areas is OPEN.
        StorageArea storageArea = (StorageArea) sac.getDefaultDatabaseStorageArea();

        // Get the storage area object from "Storage Policies", since the storage policy may have multiple
        // storage areas, we pick one that is "Open".
        PropertyFilter pf = getPropFilter();
        // Both properties are added so the policy and its storage areas arrive in the single fetch
        // below.
        pf.addIncludeProperty(1, null, null, "StoragePolicy", null);
        pf.addIncludeProperty(1, null, null, "StorageAreas", null);
        
        Document doc = Factory.Document.fetchInstance(srcObjStore, docId, pf);
        
        StoragePolicy policy = doc.get_StoragePolicy();     
        if (policy != null)
        {
            StorageAreaSet saSet = policy.get_StorageAreas();

            Iterator<StorageArea> iter = saSet.iterator();
            while (iter.hasNext())
            {
                StorageArea sa = iter.next();
                // The first OPEN area in set iteration order wins, so the choice among several
                // open areas depends on that order.
                if (ResourceStatus.OPEN.equals(sa.get_ResourceStatus()))
                {
                    // Use the first one that is "Open"
                    storageArea = sa;
                    break;
                }
            }
        }
            
        return storageArea;
    }//getStorageArea
   
    /**
     * Push the TakeFederatedOwnership journals to IS
     */
    private void pushTFO (ObjectStore srcObjStore, ArrayList<PDOutboundInfo> tfoList,  Object [] results, Integer OSidx)
    {      
        String METHOD = "#" + m_workerIndex + "_pushTFO:";
        
        int numInTfoList = tfoList.size();

        PDOutboundInfo outboundInfo ;
        Document finalObj;
        Document fetchedDoc = null;      

        if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; tfoList size=" + numInTfoList);

        // Get ISdocId for each doc in tfoList           
        for( int tfoListIdx = 0; tfoListIdx < numInTfoList; tfoListIdx++)
        {
            outboundInfo = tfoList.get(tfoListIdx);
            finalObj = (Document) outboundInfo.get_finalObj();

            try
            {
                Id ceDocId = finalObj.get_Id(); 
                outboundInfo.set_ceDocId( ceDocId);
                if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDocId=" + ceDocId);

                // Verify that external object id slot holds a value
                ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();
                // Exactly one external identity is required, because the IS document id is taken
                // from the first entry; zero or several count as missing and trigger a re-fetch.
                if( (extIdList == null) || (extIdList.size() != 1) )
                {
                    // The external identity list might not get populated, so re-fetch the doc
                    fetchedDoc = null;
                    try
                    {
                        PropertyFilter pf = getPropFilter();
                        fetchedDoc = Factory.Document.fetchInstance( srcObjStore,
                                                                     finalObj.get_Id(),
                                                                     pf);
                    }
                    catch (EngineRuntimeException eEx)
                    {
                        // If source doc no longer exists, delete this journal and move on.
                        if(eEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
                        {       
                            // A null result marks the journal as done, so a deleted source
                            // document ends its journal without being counted as an error.
                            results [outboundInfo.get_batchOrdinal()] = null;
                            m_numItemSkipped += 1;
                            if (logger.isModerateTraceEnabled())
								logger.traceModerate( METHOD + "E_OBJECT_NOT_FOUND for doc " + finalObj.get_Id().toString() + 
                                        ". Skip the journal." );
                            continue;
                        }

                        EngineRuntimeException rEx = new EngineRuntimeException( eEx, 
                                ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] { finalObj.get_Id().toString() } );
                        results [outboundInfo.get_batchOrdinal()] = rEx;
                        m_numDocErrors += 1;
                        // Errors on journals with a nonzero retry count are also counted
                        // separately, to tell repeat failures from first failures.
                        if (outboundInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;
                        continue;
                    }

                    extIdList = fetchedDoc.get_ExternalReplicaIdentities();
                    // A re-fetched document that still lacks exactly one identity is poisoned,
                    // since repeated retries would find the same state.
                    if( (extIdList == null) || (extIdList.size() != 1) )
                    {
                        ReplicaPoisonException pEx = new 
                                ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, 
                                ExceptionContext.IS_INV_NUM_EXTOBJID, 
                                new Object[] { finalObj.get_Id().toString()});
                        results [outboundInfo.get_batchOrdinal()] = pEx;
                        m_numDocErrors += 1;
                        continue;
                    }
                }

                ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
                String extObjId = extIdent.get_ExternalObjectIdentity();
                // The external object identity must parse as a long; a NumberFormatException is
                // not an EngineRuntimeException, so it is not caught by the handler below.
                Long ISDocId = Long.valueOf(extObjId);
                outboundInfo.set_ISdocId( ISDocId.longValue());
            }
            catch (EngineRuntimeException rEx)
            {
            	results[outboundInfo.get_batchOrdinal()] = rEx;
                m_numDocErrors += 1;
            	if (outboundInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;
            }            
        }

        // TakeFederatedOwnership journals are lockdown in batch to IS
		ArrayList< Integer> ISbatch = new ArrayList<Integer>( 200);
        ISbatch.clear();
		// Runs one step past the end so the final partial batch is committed at index
		// numInTfoList, then the method returns; without the extra pass, the last batch of fewer
		// than 200 journals would never be locked down.
		for( int tfoListIdx = 0; tfoListIdx <= numInTfoList; tfoListIdx++)            
		{
			try 
			{	            
	            if ( tfoListIdx == numInTfoList)
	            {
                    // Commit current TFO journals batch
                    commitTFO (ISbatch, tfoList, results, OSidx, srcObjStore);
                    return;
	            }
				outboundInfo = tfoList.get(tfoListIdx);  

	            int batchOrdinal = outboundInfo.get_batchOrdinal();        
				
				// Only journals whose result slot still holds the marker string
				// "ISPushWorkerException" are batched; slots set to null or to an exception in the
				// first loop were already resolved and must not be sent again.
				if ((results[batchOrdinal] instanceof java.lang.String) &&
		            	     (((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0) ) {
                	// Batches are capped at 200 entries; commitTFO clears ISbatch in its finally
                	// block, so the add below always starts a fresh batch after a commit.
                	if( (ISbatch.size() >= 200))
                    {	
    		            // Commit current TFO journals batch
    		            commitTFO (ISbatch, tfoList, results, OSidx, srcObjStore);
                		
                	}
                    ISbatch.add (Integer.valueOf (tfoListIdx));
				}
			}
            catch (Exception tfoEx)
    		{
                // Only a repository connection error escapes, which stops processing for the whole
                // run; any other exception from a commit is swallowed so the remaining journals
                // are still batched.
                if (tfoEx instanceof RepositoryErrorException)
                {
                    // Throw IS connection error, so as to stop processing documents.
                    throw (RepositoryErrorException) tfoEx;
                }
            }
		}
    	return;	
    }

	private void commitTFO (List< Integer> ISbatch, List<PDOutboundInfo> tfoList, Object[] results, 
							Integer OSidx, ObjectStore srcObjStore) throws Exception  
	{   
        // An empty batch makes no IS call; this happens when the final pass of pushTFO finds
        // nothing left to commit.
        if (ISbatch.size() <= 0)
        	return;

        String METHOD = "#" + m_workerIndex + "_commitTFO:";

        int numInISbatch = ISbatch.size();
        
        if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
	    
        PDOutboundInfo outbInfo;
        Document finalObj;
        long ISdocId;

        int ISbatchIndex = 0;
        
        FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode [numInISbatch];            
        
        try 
        {	            
            // Commit tfoList journals for TakeFederatedOwnership previously prepared 
            for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
            {
                int idx = ISbatch.get (ISbatchIndex).intValue();
                // Get TakeFederatedOwnership info objects
                outbInfo = tfoList.get (idx);
                ISdocId = outbInfo.get_ISdocId();     
                
                if (logger.isModerateTraceEnabled())
					logger.traceModerate(METHOD + "Processing TakeFederatedOwnership doc=" + ((Document) outbInfo.get_finalObj()).get_Id() + ", IS doc=" + ISdocId);
                
                // Mode 2 is used for every TakeFederatedOwnership lockdown, both in the batch and
                // in the single-document retry.
                docIdAndMode[ISbatchIndex] = new FN_IS_DocIdAndMode(ISdocId, 2);   
            }
            
            getConnection().lockdown(docIdAndMode, OSidx);
            
            // After successful push, clear out results for each.
            for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
            {
                int idx = ISbatch.get (ISbatchIndex).intValue();

                // Get TakeFederatedOwnership info objects
                outbInfo = tfoList.get (idx);
                
                // Mark as successful update
                results [outbInfo.get_batchOrdinal()] = null;
                // Counts each document in a successful batch lockdown as one update.
                m_numDocUpdated += 1;                 

            } // for
        }
        catch (Exception ex)
        {
            // An unavailable IS makes per-document retries pointless, so the whole batch is
            // rethrown as a connection error and its result slots keep their marker for a later
            // retry.
            if (ex instanceof SSI_Exception && ((SSI_Exception)ex).isImsUnavailable()) 
            {
            	// Throw IS connection error to force batch retry of bulk document content push.
                throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ex, 
                        ExceptionCode.IS_CONNECT_ERROR, new Object [] { m_ssiCP.isNCHName });
            }
            else 
            {
                // Any other batch failure falls back to locking down each document on its own, so
                // one bad document cannot fail the rest; each failure is recorded only in its own
                // result slot.
                for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
                {
                    int idx = ISbatch.get (ISbatchIndex).intValue();
                    // Get TakeFederatedOwnership info objects
                    outbInfo = tfoList.get (idx);
                    finalObj = (Document) outbInfo.get_finalObj();

                    try
                    {
                        // Attempt to push TakeFederatedOwnership journal to IS again, one at a time.
                        ISdocId = outbInfo.get_ISdocId();
                        
                        FN_IS_DocIdAndMode[] oneDocId = new FN_IS_DocIdAndMode[] {new FN_IS_DocIdAndMode(ISdocId, 2)};
                        
                        getConnection().lockdown(oneDocId, OSidx);

                        // Mark as successful
                        results [outbInfo.get_batchOrdinal()] = null;
                        m_numDocUpdated += 1;
                    }
                    catch (SSI_Exception retryEx)
                    {
                        EngineRuntimeException resultEx = determineResultEx (retryEx, 
                        		OP_DOC_TFO,   
                                outbInfo.get_retryCount(), 
                                finalObj.get_Id().toString(), 
                                Long.toString(outbInfo.get_ISdocId()),
                                finalObj.get_Id(), 
                                srcObjStore);

                        results [outbInfo.get_batchOrdinal()] = resultEx;
                        m_numDocErrors += 1;    
                        if (outbInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;

                        // Just try to commit the other journals.
                    }
                } // for
                return;
            }
        }
		finally
		{
	        // Runs on success, failure and rethrow alike, so the caller always receives an empty
	        // batch and cannot resubmit entries that were just handled.
	        ISbatch.clear();
		}
		
	}

	/**
     * Remove the replication info from the doc and its annotations.
     *
     * @param doc Document to be updated and saved into the repository.
     * @param beforeRG If non null, this is the ReplicationGroup identity we should clear 
     *                 from the object properties.  If null, we will unconditionally clear
     *                 replication group and external identities.
     */
    private void removeReplication( Document doc, ReplicationGroup beforeRG )
    {
        ArrayList tempBatch = new ArrayList();
        boolean docUpdated = false;

        // See if the specified ReplicationGroup can be taken from doc.
        if(beforeRG == null)
        {
            // Unconditionally set replication group to null.
            doc.set_ReplicationGroup( null );
            docUpdated = true;
        }

        // See if the specific external repository identity can be removed.
        Id thisRepoId = m_repository.get_Id();
        ExternalIdentityList extIdList = (ExternalIdentityList) doc.get_ExternalReplicaIdentities();
        // Only the identity for this repository is removed; the loop breaks right after removing
        // it, so the shifted indexes are never read again.
        for( int i = 0; i < extIdList.size(); i++ )
        {
            ExternalIdentity extIdent = (ExternalIdentity) extIdList.get( i );
            ExternalRepository repo = extIdent.get_ExternalRepository();
            if( repo.get_Id().equals( thisRepoId ) )
            {
                // Found the specific external repository identity.  Remove it.
                extIdList.remove( i );
                doc.set_ExternalReplicaIdentities( extIdList );
                docUpdated = true;
                break;
            }
        }

        if(docUpdated == true)
            tempBatch.add( doc );

        // Now iterate through the doc's annotations, removing specified replication group and external identities.
        AnnotationSet annotSet = doc.get_Annotations();
        Iterator annotSetIter = annotSet.iterator();
        while( annotSetIter.hasNext() )
        {
            Annotation annot = (Annotation) annotSetIter.next();
            boolean annotUpdated = false;
           
            if(beforeRG == null)
            {
                // Unconditionally set replication group to null.
                annot.set_ReplicationGroup( null );
                annotUpdated = true;
            }
            else
            {
                // First see if specified ReplicationGroup can be taken from annotation.
                ReplicationGroup annotRG = annot.get_ReplicationGroup();
                if( (  annotRG != null) && (  beforeRG.get_Id().equals( annotRG.get_Id() ) ) )
                {
                    // This annotation has the specified Replication Group.  Remove it.
                    annot.set_ReplicationGroup( null );
                    annotUpdated = true;
                }
            }
            
            // Check and remove external identity.
            ExternalIdentityList annotExtIdList = annot.get_ExternalReplicaIdentities();
            for(int i = 0; i < annotExtIdList.size(); i++ )
            {
                ExternalIdentity extIdent = (ExternalIdentity) annotExtIdList.get(i);
                ExternalRepository repo = (ExternalRepository) extIdent.get_ExternalRepository();
                if( repo.get_Id().equals( thisRepoId ) )
                {
                    String extObjId = extIdent.get_ExternalObjectIdentity();
                    // Annotations whose identity starts with "dup." are deleted rather than
                    // detached; the deletion is still saved through the batch below.
                    if( extObjId.startsWith( "dup." ) )
                    {
                        // Annotation with a duplicate external identity: delete it.
                        annot.delete();
                    }  
                    else
                    {
                        annotExtIdList.remove(i);
                        annot.set_ExternalReplicaIdentities( annotExtIdList );
                    }
                    annotUpdated = true;
                    break;
                }
            }
            
            // Save updated annotation to batch
            if( annotUpdated == true)
                tempBatch.add( annot );
        }
                
        /**
         * We now have an array list with either 0 or more updated objects to save.
         * Build a new array for the batch and call the shared method to save the batch.  
         */
        int batchsize = tempBatch.size();
        IndependentlyPersistableObject[] replBatch = new IndependentlyPersistableObject[batchsize];
        for ( int i=0; i< batchsize; i++)
            replBatch[i] = (IndependentlyPersistableObject)tempBatch.get( i );
            
        // Nothing is saved when neither the document nor any annotation changed.
        if( replBatch.length > 0 )
        {                                      
            // The document and its annotations are saved together in one batch, without refreshing
            // them.
            ReplicationUtil.saveReplicationBatch( m_repository, replBatch, RefreshMode.NO_REFRESH, false );
        }

    }//removeReplication

    /**
     * Get the Distinguish Name for SysAdmin and SysAdminG
     */
    private void getAdminDN()          
    {
        String METHOD = "#" + m_workerIndex + "_getAdminDN:";
        
        // If already got succeeded, no need to do it again.
        if( m_gotAdminDN)
            return;

        Connection callContextConn = null;

        // Get the SysAdmin distinguished Name
        m_dnSysAdmin = getDN( 11, "SysAdmin", /*no sysadmin name*/"");

        // An empty or null DN skips validation and is kept as it is; only a DN that is present but
        // cannot be resolved raises an error.
        if( (m_dnSysAdmin != null) && (m_dnSysAdmin.length() > 0))
        {                    
           /*
            * Obtain user object corresponding to this DN value.
            * If this call fails assume that configuration has
            * become bad, clean up and throw exception.
            */
           try
           {
               // Obtain a connection to CE for verifying DN.
               callContextConn = CallState.getCallContext().getConnection();
               
               SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(
                       callContextConn, 
                       m_dnSysAdmin, 
                       null);

               if (logger.isDetailTraceEnabled())
               {
                   String prinObjDN = "";
                   // Any principal that is not a User is cast to Group for the trace message.
                   if (prinObj instanceof User)
                   {
                       prinObjDN = ((User)prinObj).get_DistinguishedName();        
                   }
                   else
                   {
                       prinObjDN = ((Group)prinObj).get_DistinguishedName();
                   }
                   logger.traceDetail(METHOD + "SysAdmin DN=" + prinObjDN + " verified.");
               }
           }
           catch( EngineRuntimeException validateDnEx ) 
           {
               String badDn = m_dnSysAdmin;

               // Reset function global variable
               m_dnSysAdmin = "";

               // Couldn't get the SysAdmin name, so the connect can't be successfully executed
               throw new EngineRuntimeException( validateDnEx, 
                       ExceptionCode.IS_PD_DN_NOT_FOUND, 
                       new Object[] { badDn }, 
                       ExceptionContext.IS_PD_IS_SEC_ID,
                       new Object [] { Integer.toString( 11) } );               
           }                                           
        }

        // Get the SysAdminG distinguished Name
        m_dnSysAdminG = getDN( 2, "SysAdminG", /*no sysadmin name*/"");        
        if( (m_dnSysAdminG != null) && (m_dnSysAdminG.length() > 0))
        {                    
           /*
            * Obtain group object corresponding to this DN value.
            * If this call fails assume that configuration has
            * become bad, clean up and throw exception.
            */
           try
           {
               // Obtain a connection to CE for verifying DN
               if( null == callContextConn)
                   callContextConn = CallState.getCallContext().getConnection();
               
               SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(
                       callContextConn, 
                       m_dnSysAdminG, 
                       null);    
               
               if (logger.isDetailTraceEnabled())
               {
                   String prinObjDN = "";
                   if (prinObj instanceof User)
                   {
                       prinObjDN = ((User)prinObj).get_DistinguishedName();        
                   }
                   else
                   {
                       prinObjDN = ((Group)prinObj).get_DistinguishedName();
                   }
                   logger.traceDetail(METHOD + "SysAdminG DN=" + prinObjDN + " verified.");
               }
           }
           catch( EngineRuntimeException validateDnEx ) 
           {
               String badDn = m_dnSysAdminG;

               // Reset function global variable
               m_dnSysAdminG = "";

               // Couldn't get the SysAdminG name, so the connect can't be successfully executed
               throw new EngineRuntimeException( validateDnEx, 
                       ExceptionCode.IS_PD_DN_NOT_FOUND, 
                       new Object[] { badDn }, 
                       ExceptionContext.IS_PD_IS_SEC_ID,
                       new Object [] { Integer.toString( 2) } );               
           }                                           
        }

        m_gotAdminDN = true;
        return;
    }


  /** Commit a catalog/modify ISbatch and update results.
   * The entries are removed from ISbatch.
   *
   * @param srcObjStore    the source object store
   * @param ISbatch        indexes into docCreatesList for documents in the commit batch
   * @param docCreatesList list of objects to be created and queue record updates for commit
   * @param results        results of previous operations, update with catalog/modify results
   * @param OSidx          the target image services object store index
   */
  private void
      commitCatalog(ObjectStore srcObjStore,
                    List<Integer> ISbatch,
                    List<PDOutboundInfo> docCreatesList,
                    Object[] results,
                    Integer OSidx) throws Exception
  {
    // An empty batch returns at once, so no connection call is made.
    if (ISbatch.size() <= 0)
      return;

    final String METHOD = "#" + m_workerIndex + "_commitCatalog:";
    // The size is saved here because the finally block clears ISbatch, and the result loops must
    // all use one fixed count.
    int numInISbatch = ISbatch.size(); // save for later

    if (logger.isDetailTraceEnabled()) {
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
    }

    int ISbatchIndex = 0;

    try {
      // Build up the batch of documents to be catalogued/modified.

      FN_IS_Vector dirs = new FN_IS_Vector();
      int numDirs = 0;

      // Setup the list to store the ids of all the RM documents.
      ArrayList<Long> RMdocList = new ArrayList<Long>(numInISbatch); 
      RMdocList.clear();

      // Setup the list to store all the inbound only documents.
      ArrayList<Long> inboundDocList = new ArrayList<Long>(numInISbatch);
      inboundDocList.clear();
      
      // Sized to the whole batch, but a slot is filled only for documents that reach the end of
      // the preparation loop.
      FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];

      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outboundInfo = docCreatesList.get(idx);

        // If the document did not fail property map formation, create
        // its image services DIRS record and add it to the CATALOG call.
        // If property map formation failed, it was noted earlier
        // and results[] array was already updated.
        if (results[outboundInfo.get_batchOrdinal()] instanceof String)
        {
          String entry = (String)results[outboundInfo.get_batchOrdinal()];
          if (entry.compareTo("ISPushWorkerException") != 0)
          {
            // The catalog creation already failed.  We don't want to try
            // to create the catalog.
              continue;
          }
        }
        else
        {
          // The catalog creation already failed.  We don't want to try
          // to create the catalog.
          continue;
        }

        /*
         * Step:  Create Directs Record
         *
         * Create the DIRS record for the document
         * and add it to the catalog batch.
         */

        FN_IS_Vector indexes  = new FN_IS_Vector();
        FN_IS_Vector ISprops = outboundInfo.get_finalISprops();
        try
        {
          for (int i = 0; i < ISprops.size(); i++)
          {
            FN_IS_DOC_IndexValue prop = (FN_IS_DOC_IndexValue) ISprops.elementAt(i);
            String indexName = prop.getIndexName().getString();
            // Every IS property name must resolve to an index descriptor in the configuration. A
            // name that does not resolve throws, and that document is poisoned by the catch below.
            FN_IS_INX_IndexDesc indexDesc = m_isConfig.getIndexDesc(indexName);
            FN_IS_INX_IndexValue inxIndexValue = new FN_IS_INX_IndexValue(indexDesc.getIndexId(), prop.getIndexValue());
            indexes.add(inxIndexValue);
          }

          // insert required system properties in index
          FN_IS_INX_IndexValue sysIndex = null;

          // property 1: f_docnumber - set per document
          sysIndex = cvtToINXIndexValue(Double.valueOf(Long.toString(outboundInfo.get_ISdocId())),
            new PropInfo("f_docnumber", PROP_TYPE_DOUBLE,
                "f_docnumber", "F_DOCNUMBER", String.valueOf(71), 1),
            ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 2: f_docclassnumber - set per document
          sysIndex = cvtToINXIndexValue(outboundInfo.get_ISdclId(),
            new PropInfo("f_docclassnumber", PROP_TYPE_LONG,
                "f_docclassnumber", "F_DOCCLASSNUMBER", String.valueOf(69), 2),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 3: f_doctype
          sysIndex = cvtToINXIndexValue(outboundInfo.get_docType(),
            new PropInfo("f_doctype", PROP_TYPE_LONG,
                "f_doctype", "F_DOCTYPE", String.valueOf(67), 11),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 4: f_pages
          sysIndex = cvtToINXIndexValue(outboundInfo.get_totalPages(),
            new PropInfo("f_pages", PROP_TYPE_LONG,
                "f_pages", "F_PAGES", String.valueOf(69), 10),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          FN_IS_INX_DocIndexRec doc_index_record = new FN_IS_INX_DocIndexRec();
          // The record length is measured with the worker's character-set encoding, which starts
          // as the empty string.
          doc_index_record.setLength(new FN_IS_Cardinal(indexes.getLength(m_charSetEncoding)));
          doc_index_record.setIndexes(indexes);

          dirs.add(doc_index_record);
          numDirs++;
        }
        catch (Exception rpcEx)
        {
          //Form the replication exception
          Document finalObj = (Document)outboundInfo.get_finalObj();

          ReplicaPoisonException pEx = new ReplicaPoisonException(
              rpcEx,
              ExceptionCode.IS_OUTBOUND_REPL_ERROR,
              null,
              ExceptionContext.IS_INX_DIR_ERROR,
              new Object[] {
                  finalObj.get_Id().toString(),
                  Long.toString(outboundInfo.get_ISdocId())});

          results[outboundInfo.get_batchOrdinal()] = pEx;
          m_numDocErrors++;

          // continue preparing the batch, don't disrupt the whole batch
          continue;
        }

        // RM and inbound-only ids are gathered only for documents whose record was added to dirs.
        // They are sent in separate lists alongside the records.
        if (outboundInfo.get_rmDoc())
        {
          RMdocList.add(outboundInfo.get_ISdocId());
        }

        if (outboundInfo.get_hasInboundOnlyProps())
        {
          inboundDocList.add(outboundInfo.get_ISdocId());
        }

        // this assumes that the return status always matches input order
        retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      } /* for each preparable object in this ISbatch */

      // Every entry was skipped or failed preparation, so there is nothing to send. The results
      // for those entries were set before this point.
      if (numDirs == 0)
      {
        // No catalog creates were queued.
        return;
      }

      // Package up the RM doc list depending on whether it is empty or not before sending it to the SSI.
      FN_IS_LongCardinal [] RM_doc_ids = null;
      int numRMdocs = RMdocList.size();
      if (numRMdocs > 0)
      {
        RM_doc_ids = new FN_IS_LongCardinal[numRMdocs];
        for (int i=0;i<numRMdocs;i++)
        {
          RM_doc_ids[i] = new FN_IS_LongCardinal(Long.valueOf(RMdocList.get(i)).longValue());
        }
      }

      // Also make a package for the inbound only docs
      FN_IS_LongCardinal [] inbound_doc_ids = null;
      int numInboundDocs = inboundDocList.size();
      if (numInboundDocs > 0)
      {
        inbound_doc_ids = new FN_IS_LongCardinal[numInboundDocs];
        for (int i = 0; i < numInboundDocs; i++)
        {
          inbound_doc_ids[i] = new FN_IS_LongCardinal(Long.valueOf(inboundDocList.get(i)).longValue());
        }
      }
      
      getConnection().import_dirs2(
        numDirs,
        dirs,
        numRMdocs,
        RM_doc_ids,
        numInboundDocs,
        inbound_doc_ids,
        retStatus);

      // Update the results array with catalog status for this ISbatch.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // update result[] with catalog outcome
        FN_IS_ErrorTuple err = retStatus[ISbatchIndex];
        // The catalog exists on the target. The document's mode in its source referral blob must
        // now be updated before the result is cleared to null, which marks it done.
        if (err.isSuccess())
        {
          try
          {
            // update the mode in the referral blob in the source object store
            updateModeInReferral(
                srcObjStore.get_Id(),
                finalObj.get_Id(),
                2);
            results[outbInfo.get_batchOrdinal()] = null;

            // update the counter of number of docs created in CFS-IS
            m_numDocCreated++;
          }

          catch (EngineRuntimeException blobEx)
          {
            // The source document was deleted after it was queued. The catalog just created on the
            // target would then have no source document, so a single-document delete of it is
            // attempted.
            if (blobEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
            {
              if (logger.isModerateTraceEnabled())
              {
                logger.traceModerate(METHOD + "Document " + finalObj.get_Id()
                    + " does not exist, cannot update the mode in the referral blob. " +
                    "Will delete the replicated catalog on IS.");
              }
             
              // Cannot update the referral blob since the document does not exist anymore.
              // Therefore, the replicated catalog must be deleted from CFS-IS.
              // Call CE_delete_docs with a list of only one document to be deleted.
              FN_IS_ErrorTuple[] delStatus = new FN_IS_ErrorTuple[1];
              FN_IS_LongCardinal[] delDocId = new FN_IS_LongCardinal[1];
              delDocId[0] = new FN_IS_LongCardinal(outbInfo.get_ISdocId());
              delStatus[0] = new FN_IS_ErrorTuple();
              try
              {
                getConnection().CE_delete_docs(
                  1,
                  new FN_IS_Cardinal(OSidx.intValue()),
                  delDocId,
                  delStatus);
                FN_IS_ErrorTuple delErr = delStatus[0];
                // A failed delete is only logged at info level and never reaches results.
                if (!delErr.isSuccess())
                {
                  SSI_Exception delEx = new SSI_Exception(delErr);
                  EngineRuntimeException resultEx = determineResultEx(
                      delEx,
                      OP_DOC_DELETE,
                      outbInfo.get_retryCount(),
                      finalObj.get_Id().toString(),
                      Long.toString(outbInfo.get_ISdocId()),
                      finalObj.get_Id(),
                      srcObjStore);
                  if (logger.isInfoEnabled())
                  {
                    logger.info("CFS-IS exception ", resultEx);
                  }
                }
              }
              catch (SSI_Exception deleteEx)
              {
                EngineRuntimeException resultEx = determineResultEx(
                  deleteEx,
                  OP_DOC_DELETE,
                  outbInfo.get_retryCount(),
                  finalObj.get_Id().toString(),
                  Long.toString(outbInfo.get_ISdocId()),
                  finalObj.get_Id(),
                  srcObjStore);
                if (logger.isInfoEnabled())
                {
                  logger.info("CFS-IS exception ", resultEx);
                }
              }

              // Even though we were unable to delete the CFS-IS replica, we still have to
              // consider this request to be processed as we cannot find the document in CFS-EN.
              results[outbInfo.get_batchOrdinal()] = null;
      
              // update the counter of number of items skipped
              m_numItemSkipped++;
            }
            else
            {
              // Create the exception to inform that update of the blob was unsuccessful
              ReplicaPoisonException pEx = new ReplicaPoisonException(
                  blobEx,
                  ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                  null,
                  ExceptionContext.IS_CANT_UPDATE_BLOB,
                  new Object[] {
                      finalObj.get_Id().toString(),
                      Long.toString(outbInfo.get_ISdocId())  });

              // update the overall results
              results[outbInfo.get_batchOrdinal()] = pEx;
      
              // update the counter of number of docs in error
              m_numDocErrors++;
            }
          }
        }
        else
        {   // catalog attempt failed for this object...
          SSI_Exception catalogEx = new SSI_Exception(err);
          
          // Form the replication exception
          EngineRuntimeException resultEx = determineResultEx(catalogEx,
            OP_DOC_CREATE,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

          // update the overall results
          results[outbInfo.get_batchOrdinal()] = resultEx;

          // update the counter of number of docs in error
          m_numDocErrors++;
          // Errors on entries that were already retried are also counted separately, so first
          // failures can be told apart from repeat failures.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry++;
        }
      } /* for each preparable object in this ISbatch */
    }
    catch (Exception ex)
    {
      // The batch did not get processed, perhaps because of connectivity
      // issues; all entries in this batch are recorded as FAILED.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // Form the replication exception
        EngineRuntimeException resultEx = determineResultEx(ex,
            OP_DOC_CREATE,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

        // update the overall results
        results[outbInfo.get_batchOrdinal()] = resultEx;

        // update the counter of number of docs in error
        m_numDocErrors++;
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry++;
      }

      // rethrow; outside code must consider all entries in ISbatch
      // to be left unprocessed / unattempted
      throw ex;
    }
    finally
    {
      // Runs on success, early return and rethrow alike, so the caller always gets ISbatch back
      // empty and can start a new batch with it.
      ISbatch.clear();
    }
  }

  /** Commit a set document CE_OS_ID request.
  * The entries are removed from ISbatch.
  * Similar to commitCatalog() but invoke CE_set_os_id instead of import_dirs2 on SSI.
  *
  * @param srcObjStore    the source object store
  * @param ISbatch        indexes into docCreatesList for documents in the commit batch
  * @param docCreatesList list of objects to be created and queue record updates for commit
  * @param results        results of previous operations, update with catalog/modify results
  * @param OSidx          the target image services object store index
  */
  private void
      setDocCeOsId(ObjectStore srcObjStore,
                   List<Integer> ISbatch,
                   List<PDOutboundInfo> docCreatesList,
                   Object[] results,
                   Integer OSidx) throws Exception
  {
    // An empty batch returns at once, so no connection call is made.
    if (ISbatch.size() <= 0)
      return;

    final String METHOD = "#" + m_workerIndex + "_setDocCeOsId:";
    // The size is saved here because the finally block clears ISbatch.
    int numInISbatch = ISbatch.size(); // save for later

    if (logger.isDetailTraceEnabled()) {
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
    }

    int ISbatchIndex = 0;

    // Unlike commitCatalog, every entry in the batch is sent, whatever its earlier result.
    try {
      FN_IS_LongCardinal docIds[] = new FN_IS_LongCardinal[numInISbatch];
      FN_IS_ErrorTuple docStatus[] = new FN_IS_ErrorTuple[numInISbatch];
      // Build up the set of documents being requested
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outboundInfo = docCreatesList.get(idx);

        // Ids and status slots share the batch index, so docStatus[i] reports on ISbatch.get(i).
        docIds[ISbatchIndex] = new FN_IS_LongCardinal(outboundInfo.get_ISdocId());
        docStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      } /* for each preparable object in this ISbatch */

      // ask the SSI to set the CE object store id of the documents
      getConnection().CE_set_os_id(new FN_IS_Cardinal(OSidx.intValue()), new FN_IS_Cardinal(numInISbatch), docIds, docStatus);

      // Receive the return status arrays and udpate the result
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);

        FN_IS_ErrorTuple err = docStatus[ISbatchIndex];
        // A successful entry leaves its result untouched. Only failures overwrite results and add
        // to the error counters.
        if (!err.isSuccess())
        {   // attempt failed for this object...
          Document finalObj = (Document)outbInfo.get_finalObj();

          SSI_Exception catalogEx = new SSI_Exception(err);

          // Form the replication exception
          EngineRuntimeException resultEx = determineResultEx(catalogEx,
            OP_DOC_CREATE,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

          // update the overall results
          results[outbInfo.get_batchOrdinal()] = resultEx;

          // update the counter of number of docs in error
          m_numDocErrors++;
          // Errors on entries that were already retried are also counted separately.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry++;
        }
      } /* for each preparable object in this ISbatch */
    }
    catch (Exception ex)
    {
      // The batch did not get processed, perhaps because of connectivity
      // issues; all entries in this batch are recorded as FAILED.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // Form the replication exception
        EngineRuntimeException resultEx = determineResultEx(ex,
            OP_DOC_CREATE,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

        // update the overall results
        results[outbInfo.get_batchOrdinal()] = resultEx;

        // update the counter of number of docs in error
        m_numDocErrors++;
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry++;
      }

      // rethrow; outside code must consider all entries in ISbatch
      // to be left unprocessed / unattempted
      throw ex;
    }
    finally
    {
      // ISbatch is always left empty for the caller, whether the method returns normally or
      // throws.
      ISbatch.clear();
    }
  }


	private String[] getDclSec(Annotation annot, String SysAdminG_DN)
	{

		String METHOD = "#" + m_workerIndex + "_getDclSec:";

		// Get the DCL of the annotated document, fetched through the m_OS of this Worker.
		Id docId = ((Document) annot.get_AnnotatedObject()).get_Id();

		// Level 1 includes ClassDescription itself, and level 2 brings in its singleton object and
		// GUID values, so get_Id on the class description needs no further fetch.
		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(1, null, null, "ClassDescription", null);
		pf.addIncludeType(2, null, null, FilteredPropertyType.SINGLETON_OBJECT, null);
		pf.addIncludeType(2, null, null, FilteredPropertyType.SINGLETON_GUID, null);

		Document doc = Factory.Document.fetchInstance(m_OS, docId, pf);
		Id ceDclId = doc.get_ClassDescription().get_Id();
		boolean unlockISConfig = false;

		try
		{
			FN_IS_String[] isSecNames;
			FN_IS_INX_DocClassDesc dclDesc;
			FN_IS_SEC_AccessRestrictions dclSec;
			String[] DNs;
			int readAccess;
			int writeAccess;
			int axAccess;

			// beginUse must be matched by exactly one endUse; the flag records that the lock was
			// taken so the finally block releases it only then, even when a poison exception is
			// thrown below.
			m_isConfig.beginUse();
			unlockISConfig = true;

			DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
			// A CE document class with no IS mapping cannot be pushed; retrying would fail the
			// same way, so it is reported as a poison replica and not as a repository error.
			if (curDclInfo == null)
			{

				throw new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_CE_DCL_NOT_MAPPED,
						new Object[] { ceDclId.toString(), m_OS.get_Id().toString(), m_isFcdIdStr });
			}

			String ISdclName = curDclInfo.get_imDclName();
			dclDesc = m_isConfig.getISDocClassDesc(ISdclName);
			dclSec = dclDesc.getSecurity();

			String[] secNames = m_isConfig.getISDocClassSecurity(ISdclName);
			// Slots 0, 1 and 2 hold read, write and execute/append in that order, and DNs uses the
			// same order; callers index the returned array by these positions.
			isSecNames = new FN_IS_String[3];
			// When the class has no security object of its own for a right, the name comes from
			// the class security list at the same index.
			if (dclSec.getReadSecObjectDesc() == null)
			{
				isSecNames[0] = new FN_IS_String(secNames[0]);
			}
			else
			{
				isSecNames[0] = dclSec.getReadSecObjectDesc().getObjectName();
			}
			if (dclSec.getWriteSecObjectDesc() == null)
			{
				isSecNames[1] = new FN_IS_String(secNames[1]);
			}
			else
			{
				isSecNames[1] = dclSec.getWriteSecObjectDesc().getObjectName();
			}
			if (dclSec.getExecuteAppendSecObjectDesc() == null)
			{
				isSecNames[2] = new FN_IS_String(secNames[2]);
			}
			else
			{
				isSecNames[2] = dclSec.getExecuteAppendSecObjectDesc().getObjectName();
			}

			if (logger.isDetailTraceEnabled())
			{

				logger.traceDetail(METHOD + "DCL isSecNames[0]=" + isSecNames[0].getString() + ", isSecNames[1]=" + isSecNames[1].getString() + ", isSecNames[2]="
						+ isSecNames[2].getString());
			}

			DNs = new String[3];
			DNs[0] = "";
			DNs[1] = "";
			DNs[2] = "";

			readAccess = (int) dclSec.getReadAccess().getLongCardinal();
			DNs[0] = getDN(readAccess, isSecNames[0].getString(), SysAdminG_DN);
			writeAccess = (int) dclSec.getWriteAccess().getLongCardinal();
			// Equal access ids map to the same DN, so the read DN is reused instead of asking the
			// IS server again; each skipped getDN call saves one round trip.
			if (writeAccess == readAccess)
			{
				DNs[1] = DNs[0];
			}
			else
			{
				DNs[1] = getDN(writeAccess, isSecNames[1].getString(), SysAdminG_DN);
			}
			axAccess = (int) dclSec.getExecuteAppendAccess().getLongCardinal();
			// Read is checked before write, so when all three ids match, the AX DN comes from
			// DNs[0] and no lookup is made.
			if (axAccess == readAccess)
			{
				DNs[2] = DNs[0];
			}
			else if (axAccess == writeAccess)
			{
				DNs[2] = DNs[1];
			}
			else
			{
				DNs[2] = getDN(axAccess, isSecNames[2].getString(), SysAdminG_DN);
			}

			if (logger.isDetailTraceEnabled())
			{

				logger.traceDetail(METHOD + "Annot=" + annot.get_Id().toString() + ", Dcl read id=" + readAccess + ", read DN=" + DNs[0]
						+ ", Dcl write id=" + writeAccess + ", write DN=" + DNs[1] + ", Dcl AX id=" + axAccess + ", AX DN=" + DNs[2]);
			}

			return DNs;
		}
		catch (EngineRuntimeException ex)
		{

			throw ex;
		}
		finally
		{
			if (unlockISConfig)
			{
				m_isConfig.endUse();
				unlockISConfig = false;
			}
		}
	}

	private String getDN(int id, String secName, String SysAdminG_DN)
	{
		String mappedDN = "";
		// Ids 0 and 1 are mapped locally and never sent to the IS server; every other id needs a
		// live connection.
		if (id == 0)
		{
			mappedDN = SysAdminG_DN;
		}
		else if (id == 1)
		{
			mappedDN = "#AUTHENTICATED-USERS";
		}
		else
		{
			try
			{
				mappedDN = getConnection().getDN(id);
			}
			catch (SSI_Exception getDnEx)
			{

				// On an ImageServices Get DN error, throw a RepositoryErrorException in the case the
				// IS server or network connection is down.
				if (getDnEx.isImsUnavailable())
				{

					throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, getDnEx, ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiCP.isNCHName });
				}

				throw new ReplicaPoisonException(getDnEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_PD_NO_DN, new Object[] { secName,
						Integer.toString(id), m_ssiCP.isNCHName });
			}
		}
		return mappedDN;
	}

	private void refreshDocIfNecessary(Document doc)
	{
		boolean doRefresh = false;

		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(0, null, null, "VersionSeries", null);
		pf.addIncludeProperty(0, null, null, "ClassDescription", null);
		pf.addIncludeProperty(1, null, null, "Id", null);
		pf.addIncludeProperty(0, null, null, "VersionStatus", null);
		pf.addIncludeProperty(0, null, null, "ContentElements", null);
		pf.addIncludeProperty(1, null, null, "ContentSize", null);
		pf.addIncludeProperty(0, null, null, "StorageArea", null);
		pf.addIncludeProperty(0, null, null, "MimeType", null);

		// Do we need to refresh?

		if (!doc.getProperties().isPropertyPresent("VersionSeries") || !doc.getProperties().isPropertyPresent("ClassDescription")
				|| !doc.getProperties().isPropertyPresent("Id") || !doc.getProperties().isPropertyPresent("VersionStatus")
				|| !doc.getProperties().isPropertyPresent("ContentElements") || !doc.getProperties().isPropertyPresent("ContentSize")
				|| !doc.getProperties().isPropertyPresent("StorageArea") || !doc.getProperties().isPropertyPresent("MimeType"))
		{
			doRefresh = true;
		}
		else
		{
			// check for CE.ContentSize
			ContentElementList contentElements = doc.get_ContentElements();
			// Only ContentTransfer elements carry ContentSize; other element kinds are skipped,
			// and an empty list leaves doRefresh false.
			Iterator<ContentElement> conElmIter = contentElements.iterator();
			while (conElmIter.hasNext())
			{

				ContentElement conElmObj = conElmIter.next();
				if (conElmObj instanceof ContentTransfer)
				{
					ContentTransfer contentXfer = (ContentTransfer) conElmObj;
					if (!contentXfer.getProperties().isPropertyPresent("ContentSize"))
					{
						doRefresh = true;
						break;
					}
				}
			}
		}

		if (doRefresh)
		{
			try
			{
				// The cast expects getProperties to return a PropertiesImpl; the dump only builds
				// its output when detail trace is on.
				dumpPropertyNames("Calling doc.fetchProperties when these are present: ", (PropertiesImpl) doc.getProperties());
				doc.fetchProperties(pf);
			}
			catch (EngineRuntimeException ere)
			{
				logger.error("An exception was raised in PushWorker.refreshDocIfNecessary() when trying to refresh the document"
						+ " because a necessary property was not present in the property cache: " + ere.getLocalizedMessage(), ere);
				// The error is logged here for context, then passed on unchanged so the caller
				// still sees the original failure.
				throw ere; // re-throw the exception anyway
			}
		}
	}

	private void dumpPropertyNames(String preamble, PropertiesImpl props)
	{

		if (!logger.isDetailTraceEnabled())
		{
			return;
		}

		// Names are joined with ", " and no leading separator, for example "Id, MimeType".
		StringBuffer propertyName = new StringBuffer();
		Iterator<PropertyImpl> propsIter = props.iterator();
		while (propsIter.hasNext())
		{

			PropertyImpl prop = propsIter.next();
			if (propertyName.length() > 0)
			{

				propertyName.append(", ");
			}
			propertyName.append(prop.getPropertyName());
		}
		logger.traceDetail(preamble + propertyName.toString());
	}
}

