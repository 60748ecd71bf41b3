package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.FixedStorageArea;
import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.AccessType;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentReference;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.RepositoryRow;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.SecurityPrincipal;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.metadatacache.ExternalPropertyMap;
import com.fentanix.engine.persist.MimeTypeToFileExtMap;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.EngineObjectFactory;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

/**
 * An Image Services pull worker. Each worker is connected to one Image
 * Services FCD and its Image Services Repository and pulls document and
 * annotation data from that repository into the Object Store it was
 * initialized for.
 */

public class PullWorker extends ImageServicesWorker {

	private static final Logger logger = Logger.getLogger(PullWorker.class,SubSystem.CFSDaemon);
	
	/*
         * Class name for trace filtering messages.
         */
        private static final String CLASS = "PullWorker";
	
	/*
	 * Default pipeline name for import requests.
	 */
	public static final String CFS_IS_IMPORT_SERVICE = "[CFS-IS Import Service]";

	/*
	 * Used for comparing the returned error code of an index update to
	 * indicate the update completed successfully.
	 */
	private static final long SUCCESS = 0L;

	/*
	 * Error values returned from updating index database.
	 */
	private static final long INX_ERR_CE_INVALID_UPDATE = 0x5A06001F;
	private static final long INX_ERR_IA_CONFIG_MAP = 0x5A060031;

	/*
	 * Error values for annotation exports, imports, and updates.
	 */
	private static final long DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND = 0x50000040;
	private static final long DOC_ERR_CFS_ANNOT_DN_NOT_FOUND = 0x50000042;
	private static final long DOC_ERR_CFS_ANNOT_ACTION_FAILED = 0x50000043;
	private static final long DOC_ERR_CFS_ANNOT_GENERIC_ERROR = 0x50000044;

	/*
	 * Property type values.
	 */
	private static final int PROP_TYPE_DATE = 3;
	private static final int PROP_TYPE_DOUBLE = 4;
	private static final int PROP_TYPE_LONG = 6;
	private static final int PROP_TYPE_STRING = 8;

	/*
	 * Return codes used by annotation methods.
	 */
	private static final int VALID_ANNOT_DOC = 1;
	private static final int RETRY_ANNOT_DOC_NOT_FOUND = 2;
	private static final int RETRY_ANNOT_DOC_REPL_MISMATCH = 3;
	private static final int ERROR_ANNOT_DOC_NOT_FOUND = 4;
	private static final int ERROR_ANNOT_DOC_REPL_MISMATCH = 5;

	/*
	 * PCH events and timing counters for performance tracking.
	 */
	private Event m_docStats;
	private Event m_docInsertEvent;
	private Event m_docExportEvent;
	private Event m_docUpdateEvent;
	private Event m_docDeleteEvent;
	private Event m_docErrorEvent;
	private long m_startTime = 0L;
	private long m_totalDocTime = 0L;
	private long m_totalAnnotTime = 0L;
	private long m_totalDocs = 0L;
	private long m_docBatchTime = 0L;
	private long m_docTimeInSSI = 0L;
	private long m_totalAnnots = 0L;
	private long m_annotBatchTime = 0L;
	private long m_annotTimeInSSI = 0L;

	private long DB_DEADLOCK_count = 0L;
	private long otherExCount = 0L;

	class PCHCounters {
		int numInsert = 0;
		int numExport = 0;
		int numUpdate = 0;
		int numDelete = 0;
		int numSkipped = 0;
	}

	/*
	 * Annotation values and classes.
	 */
	private static final String IS_IA_ANNOT_DELETE = "@IS_IA_ANNO_DELETE";

	private static final String ANNOTID_HI = "AnnotIdHi";
	private static final String ANNOTID_LO = "AnnotIdLow";
	private static final String SEC_ANYONE_NAME = "(ANYONE)";
	private static final String XML_MIME_TYPE = "text/xml";
	private static final String XML_FILE_EXT = ".xml";

	/*
	 * Formatter used to ensure that document ids sent to IS for querying the
	 * database have ten digits.
	 */
	private static final NumberFormat DOC_ID_FORMATTER = NumberFormat
			.getNumberInstance();
	static {
		DOC_ID_FORMATTER.setMinimumIntegerDigits(10);
		DOC_ID_FORMATTER.setMaximumIntegerDigits(10);
		DOC_ID_FORMATTER.setGroupingUsed(false);
	}

	private boolean m_instanceInitialized = false;
	private boolean m_annotSupported;
	private boolean m_bidiSupported;
	private boolean m_minIS412 = false;
	private boolean m_newGetLogEntriesAPI = false;
	private ReplicationGroup m_repGroup;
	private String m_fcdName;
	private ImageServicesRepository m_isRepo;
	private short m_docsPerBatch;
	private String m_imDomOrg;
	private Connection m_connection;
	private String m_workerId;
	private boolean m_defensibleDisposal = false;

	/*
	 * Completed log entries still to be acknowledged to IS, and the time
	 * they were received.
	 */
	private FN_IS_Vector m_completedDocEnts = null;
	private FN_IS_Vector m_completedAnnotEnts = null;
	private long m_entsReceived = 0L;
	private long m_annotEntsReceived = 0L;
	/**
	 * Age limit in milliseconds (290000, about 4.8 minutes) after which held completed entries are
	 * no longer acknowledged on close.
	 */
	private static final long MAX_PROCESSING_TIME = 290000L;

	private boolean m_canQueryAnnotId = true;
	private long m_queryDocId = 0L;
	private int m_queryDocPage = 0;
	private RepositoryRowSet m_queryResult = null;
	private String m_dnSysAdmin = "";
	private String m_dnSysAdminG = "";
	private boolean m_SysAdminNoDnLogged = false;
	private boolean m_SysAdminBadDnLogged = false;
	private boolean m_SysAdminGNoDnLogged = false;
	private boolean m_SysAdminGBadDnLogged = false;
	private Event m_annotStats;
	private Event m_AnnotCreateEvent;
	private Event m_annotExportEvent;
	private Event m_annotUpdateEvent;
	private Event m_annotDeleteEvent;
	private Event m_annotErrorEvent;
	private HashMap<String, Integer> m_docRetryMap = new HashMap<>();
	private static final int MAX_DOC_RETRY_ATTEMPTS = 10;
	private HashMap<String, Integer> m_annotRetryMap = new HashMap<>();
	private static final int MAX_ANNOT_RETRY_ATTEMPTS = 10;

	@Override
	protected Logger getLogger() {
		return logger;
	}

	/**
	 * Initialize a pull worker. For pull workers, there is a connection to one
	 * and only one Image Services FCD and one corresponding Image Services
	 * Repository. The worker should never be used for any other FCD or other
	 * Document Source (aka Image Services Repository).
	 * 
	 * @param os
	 *            the CFS Object Store this worker is pulling into
	 * @param index
	 *            an index id value assigned from the location of the worker in
	 *            the workers collection for its associated Document
	 *            Source/Object Store
	 * @param ssiCP
	 *            connection parameters (read only)
	 * @param isFcd
	 *            an Image Services FCD to configure the worker's connection to
	 *            the Image Services repository
	 * @param isRepo
	 *            an Image Services Repository that this worker will pull data
	 *            from into CFS
	 * @param batchSize
	 *            the pipeline worker batch size; values outside 1..32767 use
	 *            32767
	 * @param annotSupported
	 *            IS release supports annotations.
	 * @param bidiSupported
	 *            IS occurrence details are exported and updated along with IS
	 *            annotations.
	 * @param minIS412
	 *            Minimum IS release is 4.1.2; selects the new getLogEntries
	 *            API.
	 */
	public void initialize(ObjectStore os, int index,
			SSI_ConnectionParameters ssiCP, IMFixedContentDevice isFcd,
			ImageServicesRepository isRepo, ImageServicesConfig isConfig,
			int batchSize, boolean annotSupported, boolean bidiSupported,
			boolean minIS412) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}

		// A worker is bound to one FCD and Object Store for its life, so a second initialize is
		// rejected rather than silently rebinding it.
		if (m_instanceInitialized) {
			EngineRuntimeException ex = new EngineRuntimeException(
					ExceptionCode.IS_PULLWORKER_ERROR,
					null,
					ExceptionContext.IS_PULLWORKER_ALREADY_INIT,
					new Object[] {
							Integer.valueOf(index),
							isFcd.get_DisplayName() });

			throw ex;
		}

		super.initialize(os, index, ssiCP, isFcd, isRepo, isConfig);

		m_name = new StringBuilder(32).append("PullWorker #").append(index)
				.append(" for ").append(isFcd.get_DisplayName()).toString();

		// m_docsPerBatch is a short, so the batch size is clamped to 1..32767; zero, negative or
		// larger values all become 32767, e.g. 40000 gives 32767.
		if (batchSize > 0 && batchSize <= 32767) {
			m_docsPerBatch = (short) batchSize;
		} else {
			m_docsPerBatch = 32767;
		}

		m_annotSupported = annotSupported;
		m_bidiSupported = bidiSupported;
		m_minIS412 = minIS412;
		// Only IS releases of at least 4.1.2 accept the new getLogEntries API.
		if (!m_minIS412) {
			// Older IS releases use the old getLogEntries API
			m_newGetLogEntriesAPI = false;
		} else {
			// Use the newly defined IS/SSI API
			m_newGetLogEntriesAPI = true;
		}

		m_imDomOrg = ssiCP.isNCHName;
		m_isRepo = isRepo;
		m_fcdName = m_isFcd.get_DisplayName();
		m_queryDocId = 0L;
		m_queryDocPage = 0;
		m_queryResult = null;

		// If the annotation class cannot be resolved, annotations are turned off for this worker
		// and an info message is logged instead of failing initialization.
		if (m_annotSupported) {
			try {
				m_annotClass = getISAnnotClass(os);

				/*
				 * Check if the symbolic name property is already fetched from
				 * the datastore. Doing this avoids additional calls to the
				 * server to fetch it.
				 */
				if (!m_annotClass.getProperties().isPropertyPresent("SymbolicName")) {
					/*
					 * Include only symbolic name property. The fetch properties
					 * method will retrieve the name from the server datastore.
					 */
					PropertyFilter pf = new PropertyFilter();
					pf.addIncludeProperty(
						0,
						null,
						null,
						"SymbolicName",
						null);
					m_annotClass.fetchProperties( pf );
				}
				m_annotClassName = m_annotClass.get_SymbolicName();
			} catch (EngineRuntimeException ex) {
				EngineRuntimeException info = new EngineRuntimeException(
					ExceptionCode.IS_ANNOT_NOT_SUPPORTED_INFO,
					new Object[] {os.get_DisplayName() + " " + os.get_Id().toString()});
				
				logger.info(info);
				m_annotSupported = false;
			}
		}

		if (logger.isSummaryTraceEnabled()) {
			logger.traceSummary(new StringBuilder(32)
					.append("Initialized Pull Worker #").append(m_workerIndex)
					.append(" Object Store=")
					.append(m_OS.get_SymbolicName()).append(" ")
					.append(m_OSIdStr)
					.append(" Image Services Repostitory=")
					.append(m_isRepo.get_DisplayName()).append(" ")
					.append(m_isRepo.get_Id().toString()).append(" FCD=")
					.append(m_fcdName).append(" ").append(m_isFcdIdStr)
					.append(" IS annotations supported=" + m_annotSupported )
					.append(" bidiSupported=" + m_bidiSupported)
					.append(" minIS412=" + m_minIS412)
					.append(" newGetLogEntriesAPI=" + m_newGetLogEntriesAPI)
					.toString());
		}

		// The timer trace repeats the summary only when summary trace is off, so the message is
		// not logged twice.
		if (logger.isTimerTraceEnabled() && !logger.isSummaryTraceEnabled()) {
			logger.traceTimer(new StringBuilder(32)
					.append("Initialized Pull Worker #").append(m_workerIndex)
					.append(" Object Store=")
					.append(m_OS.get_SymbolicName()).append(" ")
					.append(m_OSIdStr)
					.append(" Image Services Repostitory=")
					.append(m_isRepo.get_DisplayName()).append(" ")
					.append(m_isRepo.get_Id().toString()).append(" FCD=")
					.append(m_fcdName).append(" ").append(m_isFcdIdStr)
					.append(" IS annotations supported=" + m_annotSupported )
					.append(" bidiSupported=" + m_bidiSupported)
					.append(" minIS412=" + m_minIS412)
					.append(" newGetLogEntriesAPI=" + m_newGetLogEntriesAPI)
					.toString());
		}

		// Set last, so a failure above leaves the worker uninitialized and pullWork keeps
		// rejecting it.
		m_instanceInitialized = true;


		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
	}

	@Override
	public boolean close() {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}

		boolean retval = false;

		// Acknowledge completed doc entries to IS unless they have timed out
                if (m_completedDocEnts != null && m_entsReceived+ MAX_PROCESSING_TIME < System.currentTimeMillis()) {
                        logger.info("Close " + m_workerId + " Doc batch of " + m_completedDocEnts.size() +
                                " Time out: " + " Received " + (new Date(m_entsReceived)).toString() + " Current " + (new Date(System.currentTimeMillis())).toString());
			m_completedDocEnts = null;
		}
		if (m_completedDocEnts != null) {
			try {
				short maxEnts = 0;
				// Passing zero as the maximum count acknowledges the completed entries without
				// requesting any new ones, which is all a closing worker should do.
				getConnection().getLogEntries(m_OSIdStr, m_newGetLogEntriesAPI, m_completedDocEnts, maxEnts);
			} catch (SSI_Exception se) {
				EngineRuntimeException ex;
				if (se.isImsUnavailable()) {
                			// An unavailable IMS is reported as a RepositoryErrorException with
                			// level 3 so it is distinguishable from other acknowledgement
                			// failures; either way the error is only logged and close continues.
                			ex = new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, se,
                                                        ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiCP.isNCHName });
                		} else {
				
					ex = new EngineRuntimeException(se,
						ExceptionCode.IS_PD_CANNOT_CLEAR_INX_SHM, null);
				}
				if (logger.isDetailTraceEnabled()) {
					FN_IS_ErrorTuple err = se.getErrorTuple();
					// The detailed message including the IS error tuple is logged only under
					// detail trace; the generic error below is always logged.
					logger.error( "PullWorker.close failed on getLogEntries" +
						(err != null ? " with error code: " + err.getString() : ""),
						ex );
				}
				logger.error("CFS-IS exception ", ex);

			}
		}

        	// Acknowledge completed annotation entries to IS unless they have timed out
                if (m_completedAnnotEnts != null && m_annotEntsReceived+MAX_PROCESSING_TIME < System.currentTimeMillis()) {
                        logger.info("Close " + m_workerId + " Annot batch of " + m_completedAnnotEnts.size() +
                                " Time out: " + " Received " + (new Date(m_annotEntsReceived)).toString() + " Current " + (new Date(System.currentTimeMillis())).toString());
		    m_completedAnnotEnts = null;
                }
		if (m_completedAnnotEnts != null) {
			try {
				short maxEnts = 0;
				// The bidi flag is passed so acknowledgement uses the same annotation entry format
				// that was requested.
				getConnection().getAnnotLogEntries(m_OSIdStr, m_bidiSupported, m_completedAnnotEnts,
						maxEnts);
			} catch (SSI_Exception se) {
				EngineRuntimeException ex;
				if (se.isImsUnavailable()) {
                			ex = new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, se,
                                                        ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiCP.isNCHName });
                		} else {
					ex = new EngineRuntimeException(
						se,
						ExceptionCode.IS_PD_ANNOT_ERROR,
						null,
						ExceptionContext.IS_PD_CANNOT_CLEAR_DOC_SHM,
						null);
				}
				if (logger.isDetailTraceEnabled()) {
					FN_IS_ErrorTuple err = se.getErrorTuple();
					logger.error( "PullWorker.close failed on getAnnotLogEntries" +
						(err != null ? " with error code: " + err.getString() : ""),
						ex );
				}
				logger.error("CFS-IS exception ", ex);
			}
		}

		// The base class is closed only after both acknowledgements are attempted, since they need
		// the SSI connection it holds; failures above never prevent this call.
		retval = super.close();

		if (logger.isSummaryTraceEnabled()) {
			logger.traceSummary(new StringBuilder(32)
				.append("Closed Pull Worker #")
				.append(m_workerIndex)
				.append(" Object Store=")
				.append(m_OS.get_SymbolicName())
				.append(" ")
				.append(m_OSIdStr)
				.append(" FCD=")
				.append(m_fcdName)
				.append(" ")
				.append(m_isFcdIdStr)
				.toString());
		}

		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}

		return retval;
	}

	@Override
	protected SSI_Worker createSSI() {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
			logger.traceExit();
		}
		return new SSI_PD();
	}

	/**
	 * The cast assumes the connected SSI was created by createSSI, which always returns an SSI_PD.
	 */
	private SSI_PD getConnection() {
		SSI_PD conn = (SSI_PD) getConnectedSSI();
		return conn;
	}

        /*
         * Main work routine. Processes a batch of documents and, when
         * supported, annotations for the given replication group. Returns
         * whether completed log entries are still pending acknowledgement.
         * Synchronized so that worker state stays thread safe.
         */
        public synchronized boolean pullWork(ObjectStore destObjStore, ReplicationGroupContext groupCtx) {
                // pullWork requires a prior successful initialize.
                if (!m_instanceInitialized) {
                        EngineRuntimeException re = new EngineRuntimeException(
                                ExceptionCode.IS_PULLWORKER_ERROR,
                                null,
                                ExceptionContext.IS_PULLWORKER_NOT_INIT,
                                new Object[] { groupCtx.getReplicationGroup().get_DisplayName() } );
                        throw re;
                }

                // The worker may only write into the Object Store it was initialized for; the ids
                // are compared as strings ignoring case.
                if (!m_OSIdStr.equalsIgnoreCase(destObjStore.get_Id().toString())) {
                        EngineRuntimeException re = new EngineRuntimeException(
                                        ExceptionCode.IS_PULLWORKER_ERROR,
                                        null,
                                        ExceptionContext.IS_UNEXPECTED_OBJSTORE,
                                        new Object[] { Integer.valueOf(m_workerIndex),
                                                m_OSIdStr,
                                                destObjStore.get_Id().toString() });

                        throw re;
                }

                if (logger.isTimerTraceEnabled()) {
                        // The overall start time is taken only before the first document or
                        // annotation is counted, so it marks the start of all timed work.
                        if (m_totalDocs == 0 && m_totalAnnots == 0) {
                                m_startTime = System.currentTimeMillis();
                        }
                }
                boolean docsProcessed = false;
                boolean annotsProcessed = false;
                m_repGroup = groupCtx.getReplicationGroup();
                // m_workerId is rebuilt for every call because the replication group can differ
                // between calls; close uses the most recent value in its log messages.
                m_workerId = "PullWorker " + m_repGroup.get_DisplayName() + "(" + m_workerIndex + ")";

                try {
                        long docBegTime = 0;
                        long docEndTime = 0;
                        if (logger.isTimerTraceEnabled()) {
                                docBegTime = System.currentTimeMillis();
                        }
			docsProcessed = executeDoc(groupCtx);
                        if (logger.isTimerTraceEnabled()) {
                                docEndTime = System.currentTimeMillis();
                                // Only batches that actually processed work add to the running
                                // totals, so idle polls do not inflate the averages.
                                if (docsProcessed) {
                                        m_totalDocTime += docEndTime - docBegTime;
                                }
                        }
			long annotBegTime = 0;
			long annotEndTime = 0;
			annotsProcessed = false;
			if (m_annotSupported) {
				if (logger.isTimerTraceEnabled()) {
					annotBegTime = System.currentTimeMillis();
				}
				// Annotation pulling can be disabled at run time by configuration even when IS
				// supports annotations; the value is read on every call.
				Boolean isAnnotDisabled = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.DisablePullAnnotations", false);
					
				if (false == isAnnotDisabled) {
					annotsProcessed = executeAnnot();
				}
				if (logger.isTimerTraceEnabled()) {
					annotEndTime = System.currentTimeMillis();
					if (annotsProcessed) {
						m_totalAnnotTime += annotEndTime - annotBegTime;
					}
				}
			}

                        if (logger.isTimerTraceEnabled() && (docsProcessed || annotsProcessed)) {
                                logger.traceTimer(m_workerId +
                                        " executeDoc time for this batch=" + (docEndTime - docBegTime) + " ms." +
                                        (m_annotSupported ? (" executeAnnot time for this batch=" + (annotEndTime - annotBegTime) + " ms.") : " "));
                        }

                } catch (RepositoryErrorException re) {
                        throw re;
                } catch (EngineRuntimeException ex) {
                        RepositoryErrorException re = new RepositoryErrorException(
                                RepositoryErrorException.SUSPEND_INBOUND,
                                ex,
                                ExceptionCode.E_FAILED,
                                null );

                        throw re;
                } catch (Throwable t) {
                        EngineRuntimeException re = new EngineRuntimeException(
                                t,
                                ExceptionCode.E_FAILED,
                                null);

                        throw re;
                }
                // True means acknowledgements are still pending, so the caller must eventually
                // call pullWork or close again to send them.
                return m_completedDocEnts != null || m_completedAnnotEnts != null;
         }


    /**
     * Reports the previous batch's results and pulls the next batch of catalog log entries, then
     * commits them. Returns true only when entries were received and committed. Returns false on
     * an empty batch or after switching to the old getLogEntries API. Throws when the fetch fails
     * or when the commit count differs from the fetched count.
     */
    private boolean executeDoc(com.fentanix.engine.replication.provider.ReplicationGroupContext groupCtx) {
        boolean retLogsProcessed = false;

        List<com.fentanix.engine.is.fntypes.SSI_PD_logEntry> logEntries = null;

        // Issue report status on last batch
        if (m_completedDocEnts != null) {
            // If we have not received data for a long time (290 seconds), we will just bail.
            if ((m_entsReceived + MAX_PROCESSING_TIME) < System.currentTimeMillis()) {
                logger.info(m_workerId + " Doc batch of " + m_completedDocEnts.size() + " Time out: " + " Received " + new java.util.Date(m_entsReceived).toString() +
                        " Current " + new java.util.Date(System.currentTimeMillis()).toString());
                try {
                    com.fentanix.engine.is.fntypes.SSI_PD_logEntry ent0 =
                            (com.fentanix.engine.is.fntypes.
                                    SSI_PD_logEntry) m_completedDocEnts.
                                    elementAt(0);
                    logger.traceSummary(m_workerId + " Drop completed recs for this batch. Log 0" + ", DocId " +
                            ent0.getDocId().toString() + ", seqNums " + ent0.getSeqNumMs().toString() +
                            " " + ent0.getSeqNumLs().toString() + ", result " + ent0.getErr().getString());
                }
                catch (Exception e) {
                    logger.error("CFS-IS PullWorker.executeDoc exception", e);
                }
                // Results older than 290000 ms are discarded instead of being reported with the
                // next fetch.
                m_completedDocEnts = null;
            }

            // The per-entry trace is best effort. Any exception while formatting it is ignored.
            if (logger.isSummaryTraceEnabled()) {

                try {
                    for (int i = 0; i < m_completedDocEnts.size(); i++) {
                        com.fentanix.engine.is.fntypes.SSI_PD_logEntry ent =
                                (com.fentanix.engine.is.fntypes.SSI_PD_logEntry) m_completedDocEnts.
                                elementAt(i);

                        String actionStr = "";
                        // Actions 2 and 4 are both logged as export. Any value outside 1 to 6 is
                        // logged as unknown.
                        switch (ent.getAction().getInteger()) {
                        case 1:
                            actionStr = "insert";
                            break;
                        case 2:
                        case 4:
                            actionStr = "export";
                            break;
                        case 3:
                            actionStr = "update";
                            break;
                        case 5:
                            actionStr = "delete";
                            break;
                        case 6:
                            actionStr = "update_inbound_only";
                            break;
                        default:
                            actionStr = "unknown";
                        }

                        logger.traceSummary(m_workerId + " returning Log #" + i + ", Action " + actionStr +
                                ", DocId " + ent.getDocId().toString() + ", seqNums " + ent.getSeqNumMs().toString() +
                                " " + ent.getSeqNumLs().toString() + ", result " + ent.getErr().getString());
                    }
                }
                catch (Exception ex) {}
            }
        }

        try {
            long begTime = 0;
            long endTime = 0;

            if (logger.isTimerTraceEnabled()) {
                begTime = System.currentTimeMillis();
            }
            // The completed entries from the previous call go out with this request, so results
            // are reported piggy-backed on the next fetch.
            logEntries = getConnection().getLogEntries(m_OSIdStr, m_newGetLogEntriesAPI, m_completedDocEnts,
                    m_docsPerBatch);

            // Cleared right after a successful fetch so each batch's results are sent exactly
            // once. If the fetch throws, they are kept and sent again on the next call.
            m_completedDocEnts = null;
            // Marks when the results now held were last refreshed. The 290 second timeout above is
            // measured from this point.
            m_entsReceived = System.currentTimeMillis();

            if (logger.isTimerTraceEnabled()) {
                endTime = System.currentTimeMillis();

                if ((logEntries != null) && (logEntries.size() > 0)) {
                    // SSI time is added only for fetches that returned entries, so idle polling
                    // does not inflate it.
                    m_docTimeInSSI += (endTime - begTime);
                }
            }
        }
        catch (com.fentanix.engine.is.fntypes.SSI_Exception se) {
            EngineRuntimeException ex = null;

            if (se.isImsUnavailable()) {
                // Unavailability and other fetch failures are raised with different first
                // arguments (3 and 2) and different exception codes.
                ex = new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, se,
                        ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_imDomOrg });
            } else if (se.getRejectReason() == 8194) {
                // Rejection reason 8194 turns off the new API flag and returns without throwing.
                // The next call retries the fetch through the old API while still holding the same
                // completed entries.
                m_newGetLogEntriesAPI = false;

                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(m_workerId +
                            " Switch to old getLogEntries API.");
                }
                return retLogsProcessed;
            } else {
                ex = new RepositoryErrorException(RepositoryErrorException.SUSPEND_INBOUND, se,
                        ExceptionCode.IS_PD_GET_LOG_ERROR,
                        new Object[] {m_imDomOrg });
            }
            if (logger.isDetailTraceEnabled()) {
                FN_IS_ErrorTuple err = se.getErrorTuple();

                logger.error(m_workerId + " PullWorker.executeDoc get log entries failed" +
                        (err != null ? " with error code: " + err.getString() : ""), ex);
            }

            throw ex;
        }
        if ((logEntries == null) || (logEntries.size() == 0)) {
            // The timing summary is printed once when the queue drains after work was done. All
            // counters are then reset so the next run starts from zero.
            if (logger.isTimerTraceEnabled() && (m_totalDocs != 0)) {
                long endTime = System.currentTimeMillis();
                // Adds 1 ms when no time has passed, so the elapsed value is never 0.
                if (endTime == m_startTime)
                    endTime = m_startTime + 1;
                double elapsed = endTime - m_startTime;
                // Example: 400 ms in batch saves out of 1000 ms total gives 40%.
                double batchPercent = (double) m_docBatchTime /
                        (double) m_totalDocTime * 100.D;
                long roundedBatchPercent = Math.round(batchPercent);
                double ssiPercent = (double) m_docTimeInSSI /
                        (double) m_totalDocTime * 100.D;
                long roundedSsiPercent = Math.round(ssiPercent);

                logger.traceTimer(m_workerId + " Processed " +
                        m_totalDocs + " catalog entries. " + "Total elapsed time=" +
                        elapsed + " msec. " + "Spent " + m_docBatchTime + " msec (" +
                        roundedBatchPercent + "%) in saveReplicationBatch and " +
                        m_docTimeInSSI + " msec (" + roundedSsiPercent + "%) in SSI. " + m_totalDocTime +
                        " msec in executeDoc. ");

                m_totalDocs = 0;
                m_docBatchTime = 0;
                m_docTimeInSSI = 0;
                m_totalDocTime = 0;
            }
        } else {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(m_workerId + " processing " + logEntries.size() + " catalog entries");
            }

            retLogsProcessed = true;

            boolean unlockISConfig = false;
            try {
                // Keep the IS configuration in use until the documents are committed.
                m_isConfig.beginUse();
                // The flag is set only after beginUse returns, so endUse runs only when beginUse
                // succeeded.
                unlockISConfig = true;

                // Check to see if defensible disposal is enabled in the external participant.
                m_defensibleDisposal = false;
                com.fentanix.api.property.Properties extPartProps = groupCtx.getParticipant().getProperties();
                if (extPartProps.isPropertyPresent("EnableDefensibleDisposal")) {
                    Boolean propValue = extPartProps.getBooleanValue("EnableDefensibleDisposal");
                    if (propValue != null) {
                        m_defensibleDisposal = propValue.booleanValue();
                    }
                }
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(m_workerId + " ext participant=" + groupCtx.getParticipant().get_Id() + ", Defensible Disposal=" + m_defensibleDisposal);
                }
                // The committed entries are kept in the field so the next call can report them.
                m_completedDocEnts = commitDocs(logEntries);
            } finally {
                if (unlockISConfig) {
                    m_isConfig.endUse();
                }
            }
            // Every fetched entry must come back from the commit. A count mismatch raises a commit
            // error naming both counts.
            if (m_completedDocEnts.size() != logEntries.size()) {
                // Mismatch between number of entries to commit and number of entries committed
                EngineRuntimeException ex = new EngineRuntimeException(
                        ExceptionCode.IS_PD_COMMIT_ERROR,
                        new Object[] { Integer.toString(logEntries.size()),
                        Integer.toString(m_completedDocEnts.size()) });
                throw ex;
            }
        }

        return retLogsProcessed;
    }




    /**
     * This method goes through all the logs in a PD item and processes log entries.
     * This routine adds processed log entries to a list (completedEnts) which will be returned to
     * the caller. It also sets the status for processed log entries.
     *
     * Action codes: 1 insert, 2 and 4 export, 3 update, 5 delete, 6 update inbound only.
     *
     * @param logEntries
     *            list of SSI PD file entries which need to be processed
     * @return the vector of SSI PD file log entries which were processed
     */
    private FN_IS_Vector commitDocs(List<SSI_PD_logEntry> logEntries) {
        // Processes one batch of PD log entries in order. An error on a document is recorded in
        // batchFailures. Every later entry for that document in the same call is then skipped with
        // that first error, so a failed insert is never followed by an update against a
        // half-applied state.
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }

        // For each valid entry in the batch, add away.
        FN_IS_Vector completedEnts = new FN_IS_Vector();

        // Every log entry is added to completedEnts exactly once on the normal paths, so reserving
        // logEntries.size() up front avoids regrowth during the loop.
        if (completedEnts.getVector().capacity() < logEntries.size()) {
            completedEnts.getVector().ensureCapacity(logEntries.size());
        }

        int numRecsToProcess = logEntries.size();
        // Initialize log entries counter for perf traces
        PCHCounters numDocs = new PCHCounters();
        int recsInBatch = 0;
        List<SSI_PD_logEntry> batchLogs = new ArrayList<SSI_PD_logEntry>();
        // Sized to the number of entries. Each entry adds at most one document to the batch and
        // the batch is only reset after a save, so recsInBatch can never exceed this length.
        IndependentlyPersistableObject[] docBatch = new IndependentlyPersistableObject[numRecsToProcess];
        // Only the keys are used. This set holds the IS doc ids already queued in the unsaved
        // batch, so a second request for the same document can force a save first.
        HashMap<Long, Object> curBatch = new HashMap<Long, Object>();
        // Keyed by IS doc id. It holds the first failure for each document, and it is also filled
        // by processInboundTFO before the main loop runs.
        HashMap<Long, EngineRuntimeException> batchFailures = new HashMap<Long, EngineRuntimeException>();

        /**
         * Defensible Disposal
         */
        if (this.m_defensibleDisposal) {

            // Indexes into logEntries, not the entries themselves. They are handed to
            // processInboundTFO in groups of at most 200.
            ArrayList<Integer> TFObatch = new ArrayList<Integer>(200);
            TFObatch.clear();

            // Iterate through the log entries to determine if an "Insert" or "Export"
            // action occurred on a document cataloged in doctaba
            for (int logIndex = 0; logIndex < numRecsToProcess; logIndex++) {
                SSI_PD_logEntry rec = logEntries.get(logIndex);
                short action = rec.getAction().getInteger();

                // If an "Insert" or "Export" action occurs on a document cataloged in doctaba
                // - add the log to a batch for Defensible Disposal processing
                if ((action == 1 || action == 2 || action == 4)
                        && rec.getCatalogInDoctaba().getBoolean()) {

                    TFObatch.add(logIndex);
                }

                // Process the batch once it holds 200 entries
                if (TFObatch.size() == 200) {

                    processInboundTFO(TFObatch, logEntries, batchFailures, numDocs);
                    TFObatch.clear();
                }
            }

            // Send the final partial group, which holds fewer than 200 entries.
            if (TFObatch.size() > 0) {
                processInboundTFO(TFObatch, logEntries, batchFailures, numDocs);
                TFObatch.clear();
            }
        }


        // Process each log entry
        for (int i = 0; i < numRecsToProcess; i++) {
            SSI_PD_logEntry curRec = logEntries.get(i);
            FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
            /* Error number 0 indicates SUCCESS */
            EngineRuntimeException curRecEx = null;

            // Every entry starts out as success. Any failure path below overwrites this before
            // setISError is called.
            curRecErr.setErrNum(0);

            short action = curRec.getAction().getInteger();
            long imDocId = curRec.getDocId().getLongCardinal();

            Date isModifyDate = new Date();
            // The high sequence number is treated as seconds and scaled to the milliseconds Date
            // expects. For example, a value of 1,700,000 becomes 1,700,000,000 ms.
            isModifyDate.setTime(curRec.getSeqNumMs().getLongCardinal() * 1000);

            // if we are building a batch and we just found a second request for the same document,
            // then we will save the batch
            // and clear it so the latest request on this document can be processed
            if (curBatch.containsKey(imDocId) && recsInBatch > 0) {
                this.saveDocBatch(docBatch, batchLogs, recsInBatch, numDocs, batchFailures);
                recsInBatch = 0;
                curBatch.clear();
            }

            // Used only for tracing and for the unexpected-failure message. The real dispatch is
            // the switch on action further down.
            String actionStr = "";
            switch (action) {
                case 1:
                    actionStr = "insert";
                    break;
                case 2:
                case 4:
                    actionStr = "export";
                    break;
                case 3:
                    actionStr = "update";
                    break;
                case 5:
                    actionStr = "delete";
                    break;
                case 6:
                    actionStr = "update_inbound_only";
                    break;
                default:
                    actionStr = "unknown";
                    break;
            }

            if (logger.isSummaryTraceEnabled()) {
                logger.traceSummary(this.m_workerId + ", Log #" + i + ", Action " + actionStr
                        + ", DocId " + imDocId + ", seqNums "
                        + curRec.getSeqNumMs().toString() + " "
                        + curRec.getSeqNumLs().toString());
            }

            // Check whether the CFS-IS document is moved to error map,, and if so used the
            // exception stored in err map
            // If the error exists in both the map and the log record then the map wins
            if (batchFailures.containsKey(imDocId)) {
                curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);

                // Note: if the batch failure is due to a previous failure of this document within
                // in this batch, then the error stored in the map will be the exception of
                // the first bad operation on this document
                EngineRuntimeException batchFail = batchFailures.get(imDocId);
                setISError(curRec, curRecErr, batchFail);

                // Unlike the other two add sites, a failure to return this entry is rethrown and
                // ends the whole call.
                try {
                    completedEnts.add(curRec);
                } catch (FN_IS_RPCException re) {
                    throw new EngineRuntimeException(re, ExceptionCode.IS_PD_DOC_ERROR, null,
                            ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                            new Object[] {
                                    curRec.getSeqNumMs().toString(),
                                    curRec.getSeqNumLs().toString()
                            });
                }
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate(
                            this.m_workerId + " <CFS-IS doc " + imDocId + "> is in error Map. Log "
                                    + "with seqNums " + curRec.getSeqNumMs().toString() + " "
                                    + curRec.getSeqNumLs().toString() + " is skipped.");
                }

                // Counted as skipped, not as an error. The error map counts each document once,
                // however many of its entries are skipped.
                numDocs.numSkipped++;
            }
            // check if this log had errors in the Image Server
            else {
                FN_IS_ErrorTuple testRecErr = curRec.getErr();
                // The Image Services side already marked this entry in error. It is passed back
                // unchanged and the Content Engine is not modified.
                if (testRecErr.getErrNum() == INX_ERR_CE_INVALID_UPDATE) {
                    // This log has already been processed by the Image Server and has an error
                    // associated with it - do not attempt to change CE
                    try {
                        // A failure here is only logged, and the entry is still counted as
                        // skipped.
                        completedEnts.add(curRec);
                    } catch (FN_IS_RPCException re) {
                        EngineRuntimeException ex = new EngineRuntimeException(re,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                new Object[] {
                                        curRec.getSeqNumMs().toString(),
                                        curRec.getSeqNumLs().toString()
                                });
                        logger.error("CFS-IS exception ", ex);
                    }
                    numDocs.numSkipped++;
                }
                // The log entry has yet to be processed and not marked in error
                else {
                    String ceDclName = "";
                    String ceDclIdStr = "";
                    String imDclName = "";
                    FN_IS_INX_DocIndexRec newDir = null;
                    INXDocDesc newDirDesc = null;
                    boolean skipped = false;

                    try {
                        // Get the IS doc class name from newDir
                        if (action != 5) {
                            newDir = curRec.getNewDir();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("Getting Doc Desc for new DIR");
                            }
                            newDirDesc = new INXDocDesc(newDir);

                            int imDclId = newDirDesc.get_DclId();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("Getting Doc Class Info for IS class: "
                                        + Integer.toString(imDclId));
                            }
                            DclInfo curRecDclInfo = this.m_config.getDclInfo(imDclId);
                            // An IS document class with no mapping fails this entry through the
                            // outer catch. Later entries for the same document are then skipped.
                            if (curRecDclInfo == null) {
                                throw new EngineRuntimeException(
                                        ExceptionCode.IS_PD_DCL_NOT_MAPPED, new Object[] {
                                                Long.toString(imDocId),
                                                Integer.toString(imDclId)
                                        });
                            }
                            ceDclName = curRecDclInfo.get_ceDclName();
                            ceDclIdStr = curRecDclInfo.get_ceDclIdStr();
                            imDclName = curRecDclInfo.get_imDclName();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail(
                                        "IS Document " + imDocId + " Document Class " + imDclName
                                                + " is mapped to CE Document Class " + ceDclName
                                                + " " + ceDclIdStr);
                            }
                        }

                        // Construct the CE doc Id
                        String constructedCEDocIdStr = createCEDocId(imDocId);

                        // Construct the external doc Id from imDocId
                        String extDocIdStr = createExtId(imDocId);
                        Document ceDoc = null;
                        // Starts as the id built from imDocId and is replaced by the id of the
                        // document actually found by external id.
                        String ceDocIdStr = constructedCEDocIdStr;
                        ReplicationGroup ceRepGroup = null;

                        // Only update, delete and inbound-only update need the existing document.
                        // Insert and export leave ceDoc null here and go straight to creation.
                        if (action == 3 || action == 5 || action == 6) {
                            // Look up the CE doc with the same external doc Id in this OS,
                            // trying up to three times
                            int retry_count = 0;
                            // At most three lookups with a 100 ms pause after each miss, so a
                            // missing document costs about 300 ms. An interrupt during the sleep
                            // is caught by the generic handler below and fails the entry.
                            while (ceDoc == null && retry_count < 3) {
                                ceDoc =
                                        getReplicatedDoc(this.m_OS, extDocIdStr,
                                                new Id(constructedCEDocIdStr));
                                if (ceDoc == null) {
                                    if (logger.isSummaryTraceEnabled()) {
                                        logger.traceSummary(
                                                this.m_workerId
                                                        + " Locate of existing "
                                                        + "CE document "
                                                        + " using external Id "
                                                        + extDocIdStr
                                                        + " and constructed CE doc Id "
                                                        + constructedCEDocIdStr
                                                        + "failed. Retry count = "
                                                        + retry_count + "(max retries = 2).");
                                    }
                                    if (retry_count < 3) {
                                        Thread.sleep(100); // sleep a bit before retrying
                                        retry_count++;
                                    }
                                }
                                // doc exists!
                                else {
                                    ceDocIdStr = ceDoc.get_Id().toString();
                                    if (logger.isDetailTraceEnabled()) {
                                        logger.traceDetail(this.m_workerId
                                                + " Located existing CE document " + ceDocIdStr
                                                + " using external Id " + extDocIdStr
                                                + " and constructed CE doc Id "
                                                + constructedCEDocIdStr + ".");
                                    }
                                    // May be null. Null is handled separately below, depending on
                                    // whether the async upgrade has completed.
                                    ceRepGroup = ceDoc.get_ReplicationGroup();
                                }
                            }
                        }
                        switch (action) {
                            case 1: // FALLTHRU...
                            case 2: // FALLTHRU...
                            case 3: // FALLTHRU...
                            case 4: // FALLTHRU...
                            case 6: { // createdoc if doc doesn't exist in CE
                                try {
                                    // For insert and export a missing document is simply created.
                                    // For the update actions a missing document needs the
                                    // existence check first.
                                    if (ceDoc == null) {
                                        if (action == 3 || action == 6) {
                                            // Verify that the document was not deleted between the
                                            // time that we created the batch, and when the update
                                            // document action was started
                                            boolean ISDocExists = false;
                                            // Distinguishes a document deleted on the Image
                                            // Services side, which is skipped, from one still
                                            // there but absent in the Content Engine, which is an
                                            // error. A failing check counts as not existing, so
                                            // the update is skipped rather than failed.
                                            try {
                                                ISDocExists =
                                                        this.getConnection().docExists(imDocId);
                                            } catch (SSI_Exception ex) {
                                                if (logger.isModerateTraceEnabled()) {
                                                    logger.traceModerate(
                                                            "Ignoring exception returned by "
                                                                    + "docExists(): " + ex);
                                                }
                                                ISDocExists = false;
                                            }

                                            if (ISDocExists) {
                                                throw new EngineRuntimeException(
                                                        ExceptionCode.IS_PD_UPDATE_DOC_ERROR,
                                                        new Object[] {
                                                                Long.toString(imDocId)
                                                        },
                                                        ExceptionContext.IS_PD_UPDATE_DOC_NOT_FOUND,
                                                        new Object[] {
                                                                ceDocIdStr
                                                        });
                                            } else {
                                                if (logger.isSummaryTraceEnabled()) {
                                                    logger.traceSummary(this.m_workerId
                                                            + " IS document " + imDocId
                                                            + " Update action was ignored "
                                                            + "because the document has been "
                                                            + "deleted.");
                                                }
                                                // The update should not fail because the document
                                                // has been deleted
                                                skipped = true;
                                                // Leaves the action switch without creating or
                                                // queueing anything. The entry then counts as
                                                // skipped.
                                                break;
                                            }
                                        }

                                        ceDoc = createDoc(curRec, ceDclName, ceDocIdStr,
                                                extDocIdStr);

                                        // use the one object of array docBatch and passed into
                                        // executeBatch
                                        // to batch process docs.
                                        if (recsInBatch == 0) {
                                            // A new batch starts with an empty log list, so
                                            // batchLogs stays index-aligned with docBatch: entry n
                                            // of batchLogs belongs to docBatch[n].
                                            batchLogs.clear();
                                        }
                                        // add this doc to the batch set
                                        docBatch[recsInBatch] = ceDoc;
                                        // save in-progress log to process at save later on
                                        batchLogs.add(curRec);
                                        recsInBatch++;
                                        // remember the doc so that a second request on it
                                        // saves the batch first
                                        curBatch.put(imDocId, null);

                                        if (logger.isModerateTraceEnabled()) {
                                            logger.traceModerate(this.m_workerId
                                                    + " Create document " + ceDocIdStr
                                                    + " added to batch.");
                                        }
                                    } else {
                                        PropertyFilter classDescFilter = this.getClassDescriptionFilter();
                                        // Refreshed with the class description filter so
                                        // get_ClassDescription below reflects the stored document.
                                        ceDoc.refresh(classDescFilter);
                                        String docDclIdStr = ceDoc.get_ClassDescription().get_Id()
                                                .toString();

                                        // Check that the IS doc class and the CE doc class are
                                        // mapped correctly and that the CE doc class matches the CE
                                        // doc class that the external doc Id refers to
                                        if (docDclIdStr.compareTo(ceDclIdStr) != 0) {
                                            throw new EngineRuntimeException(
                                                    ExceptionCode.IS_PD_DCL_NOT_MATCH, new Object[] {
                                                            Long.toString(imDocId), ceDocIdStr,
                                                            docDclIdStr, imDclName, ceDclName,
                                                            ceDclIdStr
                                                    });
                                        }
                                        // Update the doc property
                                        boolean updated = true;
                                        // Only the update actions check the replication group.
                                        // Insert and export on an existing document proceed
                                        // without it.
                                        if (action == 3 || action == 6) {
                                            // if async upgrade is complete and repgroup id of CCE
                                            // doc does not match with repgroup id in PD or is null,
                                            // then check for conflicts before processing
                                            boolean asyncUpgradeDone =
                                                    AsyncUpgradeType.isTaskCompleted(
                                                            AsyncUpgrade
                                                                    .getAsyncUpgradeState(
                                                                            CallState.getCallContext()
                                                                                    .getDBContext(this.m_OS
                                                                                            .get_Id())),
                                                            4);
                                            // A missing replication group is tolerated only while
                                            // the async upgrade is still running, because
                                            // documents may not have the property yet. Once the
                                            // upgrade is done, a null group is treated as a
                                            // mismatch.
                                            if (ceRepGroup == null) {
                                                if (!(asyncUpgradeDone)) {
                                                    // RG is null while the async upgrade is in
                                                    // progress - process the update
                                                    if (logger.isSummaryTraceEnabled()) {
                                                        logger.traceSummary(
                                                                "CommitDocs: Updating doc "
                                                                        + ceDocIdStr
                                                                        + ". Async upgrade in progress. RG is null.");
                                                    }
                                                    if (action == 3) {
                                                        updated =
                                                                updateDoc(ceDoc, ceDocIdStr,
                                                                        curRec, isModifyDate);
                                                    } else {
                                                        updated =
                                                                updateInboundOnlyDoc(imDclName,
                                                                        ceDoc, ceDclName,
                                                                        ceDocIdStr, curRec);
                                                    }
                                                } else {
                                                    // Async upgrade is done, but the doc's
                                                    // repgroup property is not set
                                                    EngineRuntimeException mismatchRG =
                                                            new EngineRuntimeException(
                                                                    ExceptionCode.IS_PD_MISMATCH_RG,
                                                                    new Object[] {
                                                                            ceDocIdStr, "null",
                                                                            this.m_repGroup.get_Id()
                                                                                    .toString()
                                                                    });
                                                    // A mismatch is logged at info level rather than as
                                                    // an error, but the entry still fails and the
                                                    // document is added to the error map.
                                                    logger.info(mismatchRG);
                                                    curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                                    curRecEx = mismatchRG;
                                                    // Also add error to the map
                                                    batchFailures.put(imDocId, mismatchRG);
                                                    updated = false;
                                                    skipped = true;
                                                }
                                            }
                                            // RG values match
                                            else if (this.m_repGroup
                                                    .get_Id()
                                                    .toString()
                                                    .compareTo(ceRepGroup.get_Id().toString()) == 0) {
                                                if (action == 3) {
                                                    updated =
                                                            updateDoc(ceDoc, ceDocIdStr, curRec,
                                                                    isModifyDate);
                                                } else {
                                                    updated =
                                                            updateInboundOnlyDoc(imDclName, ceDoc,
                                                                    ceDclName, ceDocIdStr, curRec);
                                                }
                                            }
                                            // RG values DO NOT match...
                                            else {
                                                EngineRuntimeException mismatchRG =
                                                        new EngineRuntimeException(
                                                                ExceptionCode.IS_PD_MISMATCH_RG,
                                                                new Object[] {
                                                                        ceDocIdStr,
                                                                        ceRepGroup.get_Id()
                                                                                .toString(),
                                                                        this.m_repGroup.get_Id()
                                                                                .toString()
                                                                });
                                                logger.info(mismatchRG);
                                                curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                                curRecEx = mismatchRG;
                                                // Also add error to the map
                                                batchFailures.put(imDocId, mismatchRG);
                                                updated = false;
                                                skipped = true;
                                            }
                                        } else {
                                            // The doc already exists for an insert or export
                                            // action; set its properties from the new DIR anyway.
                                            setNewDocProps(ceDoc, curRec.getNewDir(),
                                                    curRec.getCatalogInDoctaba().getBoolean(),
                                                    extDocIdStr, false);
                                        }
                                        // The update helpers return false when nothing changed.
                                        // Such a document is not queued, and the entry counts as
                                        // skipped.
                                        if (updated) {
                                            // use the one object of array docBatch and passed into
                                            // executeBatch
                                            // to batch process docs.
                                            if (recsInBatch == 0) {
                                                batchLogs.clear();
                                            }
                                            // add this doc to the batch set
                                            docBatch[recsInBatch] = ceDoc;
                                            // save in-progress log to process at save later on
                                            batchLogs.add(curRec);
                                            recsInBatch++;
                                            // remember the doc so that a second request on it
                                            // saves the batch first
                                            curBatch.put(imDocId, null);
                                            if (logger.isModerateTraceEnabled()) {
                                                logger.traceModerate(
                                                        this.m_workerId
                                                                + " Insert/Export/Update/UpdateInbound document "
                                                                + ceDocIdStr + " added to batch.");
                                            }
                                        } else {
                                            // document exists, no document updated
                                            if (logger.isModerateTraceEnabled()) {
                                                logger.traceModerate(this.m_workerId
                                                        + " Update or Update Inbound Only document "
                                                        + ceDocIdStr + " properties not modified."
                                                        + " Update ignored.");
                                            }
                                            skipped = true;
                                        }
                                    }
                                } catch (EngineRuntimeException ex) {
                                    // error adding document to batch
                                    logger.error("CFS-IS exception ", ex);
                                    curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                    curRecEx = ex;

                                    // Also add error to the map
                                    batchFailures.put(imDocId, ex);
                                }
                            }
                                break;

                            // A delete of a document that is not in the Content Engine succeeds as
                            // skipped rather than failing.
                            case 5: {
                                if (ceDoc == null) {
                                    // doc doesn't exist in CCE - reject delete
                                    if (logger.isModerateTraceEnabled()) {
                                        logger.traceModerate(this.m_workerId + " Delete document "
                                                + ceDocIdStr + " not found." + "  Delete ignored.");
                                    }

                                    // Note: Delete action should not generate an error if the
                                    // document is not found
                                    skipped = true;
                                    break;
                                }

                                // This flag allows us to consolidate delete processing to a
                                // common section in the code
                                boolean okToDelete = false;

                                // Delete follows the same replication group rules as update: a
                                // null group is allowed only before the upgrade completes, and
                                // otherwise the group must match this worker's.
                                boolean asyncUpgradeDone =
                                        AsyncUpgradeType.isTaskCompleted(
                                                AsyncUpgrade.getAsyncUpgradeState(CallState
                                                        .getCallContext()
                                                        .getDBContext(this.m_OS.get_Id())),
                                                4);
                                // repgroup id of CCE doc does not match with repgroup id in PD
                                // scenarios
                                if (ceRepGroup == null) {
                                    if (!(asyncUpgradeDone)) {
                                        // RG is null while the async upgrade is in progress -
                                        // process the delete
                                        if (logger.isSummaryTraceEnabled()) {
                                            logger.traceSummary(
                                                    "CommitDocs: Deleting doc "
                                                            + ceDocIdStr
                                                            + ". Async upgrade in progress. RG is null.");
                                        }
                                        // Note - there is no repGroup ID to compare
                                        okToDelete = true;
                                    } else {
                                        // Async upgrade is done, but the doc's repgroup property
                                        // is not set
                                        EngineRuntimeException mismatchRG =
                                                new EngineRuntimeException(
                                                        ExceptionCode.IS_PD_MISMATCH_RG,
                                                        new Object[] {
                                                                ceDocIdStr, "null",
                                                                this.m_repGroup.get_Id().toString()
                                                        });
                                        logger.info(mismatchRG);
                                        curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                        curRecEx = mismatchRG;
                                        // Also add error to the map
                                        batchFailures.put(imDocId, mismatchRG);
                                        skipped = true;
                                    }
                                } else if (this.m_repGroup.get_Id().toString()
                                        .compareTo(ceRepGroup.get_Id().toString()) == 0) {
                                    // doc repgroups match - delete OK
                                    okToDelete = true;

                                } else {
                                    EngineRuntimeException mismatchRG = new EngineRuntimeException(
                                            ExceptionCode.IS_PD_MISMATCH_RG, new Object[] {
                                                    ceDocIdStr, ceRepGroup.get_Id().toString(),
                                                    this.m_repGroup.get_Id().toString()
                                            });
                                    logger.info(mismatchRG);
                                    curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                    curRecEx = mismatchRG;
                                    // Also add error to the map
                                    batchFailures.put(imDocId, mismatchRG);
                                    skipped = true;
                                }

                                // Now do delete processing
                                if (okToDelete) {

                                    try {
                                        // Marks the document for deletion. The actual removal
                                        // happens when the batch is saved.
                                        deleteDoc(ceDoc, ceDocIdStr);
                                        // use the one object of array docBatch and passed into
                                        // executeBatch
                                        // to batch process docs.
                                        if (recsInBatch == 0) {
                                            batchLogs.clear();
                                        }
                                        // add this doc to the batch set
                                        docBatch[recsInBatch] = ceDoc;
                                        // save in-progress log to process at save later on
                                        batchLogs.add(curRec);
                                        recsInBatch++;
                                        // remember the doc so that a second request on it
                                        // saves the batch first
                                        curBatch.put(imDocId, null);

                                        if (logger.isModerateTraceEnabled()) {
                                            logger.traceModerate(this.m_workerId + " Delete document "
                                                    + ceDocIdStr + " added to batch.");
                                        }
                                    } catch (EngineRuntimeException ex) {
                                        // error adding document to batch
                                        logger.error("CFS-IS exception ", ex);
                                        curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                        curRecEx = ex;

                                        // Also add error to the map
                                        batchFailures.put(imDocId, ex);
                                        skipped = true;
                                    }
                                }

                            }
                                break;

                            // Any action code outside 1 to 6 fails the entry, and every later
                            // entry for that document is skipped.
                            default: {
                                EngineRuntimeException ex = new EngineRuntimeException(
                                        ExceptionCode.IS_PD_ACTION_NOT_SUP,
                                        new Object[] {
                                                Short.toString(action)
                                        });
                                logger.error("CFS-IS exception ", ex);
                                curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                                curRecEx = ex;

                                // Also add error to the map
                                batchFailures.put(imDocId, ex);
                            }
                        }
                    } // try
                    catch (EngineRuntimeException ex) {
                        // we didn't process this doc and will mark it in error
                        logger.error("CFS-IS exception ", ex);
                        curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                        curRecEx = ex;

                        // Also add error to the map
                        batchFailures.put(imDocId, ex);
                    } // end catch
                    catch (Exception ex) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        try {
                            ex.printStackTrace(pw);
                        } catch (Exception e) {
                        }

                        EngineRuntimeException unexpectedEx = new EngineRuntimeException(ex,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_UNEXPECTED_DOC_FAILURE,
                                new Object[] {
                                        ex.toString(),
                                        actionStr,
                                        Long.valueOf(imDocId),
                                        sw.toString()
                                });
                        logger.error("CFS-IS exception ", unexpectedEx);
                        curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                        curRecEx = unexpectedEx;

                        // Also add error to the map
                        batchFailures.put(imDocId, unexpectedEx);
                    }

                    // The outcome is written onto the record before it is returned. Errors raised
                    // later in saveDocBatch are applied separately through batchLogs.
                    setISError(curRec, curRecErr, curRecEx);
                    // add the log entry to the list of completed log entries
                    // this will be used by the calling method to update the IS PD log
                    try {
                        // If returning the entry fails, the error is still written onto the
                        // record, but the record is not in completedEnts.
                        completedEnts.add(curRec);
                    } catch (FN_IS_RPCException re) {
                        EngineRuntimeException ex = new EngineRuntimeException(re,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                new Object[] {
                                        Long.toString(curRec.getSeqNumMs().getLongCardinal()),
                                        Long.toString(curRec.getSeqNumLs().getLongCardinal())
                                });
                        logger.error("CFS-IS exception ", ex);
                        curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
                        curRecEx = ex;
                        // set the error in the log entry
                        setISError(curRec, curRecErr, curRecEx);
                    }

                    // If document processing was successful, update the associated
                    // counter
                    if (curRecErr.isSuccess()) {
                        if (skipped) {
                            numDocs.numSkipped++;
                        }
                        // Processing for success
                        else {
                            switch (action) {
                                case 2:
                                case 4:
                                    numDocs.numExport++;
                                    break;
                                case 1:
                                    numDocs.numInsert++;
                                    break;
                                case 3:
                                case 6:
                                    numDocs.numUpdate++;
                                    break;
                                case 5:
                                    numDocs.numDelete++;
                                    break;
                                default:
                                    throw new EngineRuntimeException(
                                            ExceptionCode.IS_PD_ACTION_NOT_SUP,
                                            new Object[] {
                                                    Short.toString(action)
                                            });

                            } // end switch
                        } // end else success
                    } // end successful recErr
                }
            } // end else on FN_IS_Error to decide whether processed yet
        }

        // end of for loop for all log records
        // finish the batch
        if (recsInBatch > 0) {
            // Saves whatever is still queued. Without this, the documents after the last flush
            // would never be committed.
            this.saveDocBatch(docBatch, batchLogs, recsInBatch, numDocs, batchFailures);
            curBatch.clear();
            recsInBatch = 0;
        }

        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(this.m_workerId + "# entries in errorMap=" + batchFailures.size()
                    + ". # entries skipped=" + numDocs.numSkipped);
        }

        // Verify the number of log entries processed
        if (logEntries.size() != numDocs.numInsert + numDocs.numExport
                + numDocs.numUpdate + numDocs.numDelete + numDocs.numSkipped
                + batchFailures.size()) {
            EngineRuntimeException ex = new EngineRuntimeException(
                    ExceptionCode.IS_PD_DOC_ERROR, null,
                    ExceptionContext.IS_PD_WRONG_LOG_COUNT, new Object[] {
                            Integer.toString(logEntries.size()), Integer.toString(numDocs.numInsert),
                            Integer.toString(numDocs.numExport), Integer.toString(numDocs.numUpdate),
                            Integer.toString(numDocs.numDelete), Integer.toString(numDocs.numSkipped),
                            Integer.toString(batchFailures.size())
                    });
            logger.warn(this.m_workerId + " Incorrect doc counters", ex);
        }

        // Publishes this call's counts, with the number of failed documents as the error count.
        updateDocPCHCounter(numDocs, batchFailures.size());

        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(
                    this.m_workerId + " document counters:" + " TotalLogEntries="
                            + Integer.toString(logEntries.size()) + " Inserts="
                            + Integer.toString(numDocs.numInsert) + " Exports="
                            + Integer.toString(numDocs.numExport) + " Updates="
                            + Integer.toString(numDocs.numUpdate) + " Deletes="
                            + Integer.toString(numDocs.numDelete) + " Skipped="
                            + Integer.toString(numDocs.numSkipped) + " Errors="
                            + Integer.toString(batchFailures.size()));
        } else if (logger.isTimerTraceEnabled()) {
            logger.traceTimer(this.m_workerId + " document counters:" + " TotalLogEntries="
                    + Integer.toString(logEntries.size()) + " Inserts="
                    + Integer.toString(numDocs.numInsert) + " Exports="
                    + Integer.toString(numDocs.numExport) + " Updates="
                    + Integer.toString(numDocs.numUpdate) + " Deletes="
                    + Integer.toString(numDocs.numDelete) + " Skipped="
                    + Integer.toString(numDocs.numSkipped) + " Errors="
                    + Integer.toString(batchFailures.size()));
        }

        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }

        return completedEnts;
    }

  
  private Document createDoc(SSI_PD_logEntry curRec,  
                             String ceDclName,
                             String ceDocIdStr, 
                             String extDocIdStr)
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
   
    Document ceDoc = (Document)EngineObjectFactory.createInstance(
                                ceDclName,(ObjectStoreImpl)m_OS,new Id(ceDocIdStr),null);      
    // The catalog flag from the log entry decides both how the new properties are set and how
    // content is read, so the same value is passed to both calls.
    boolean catInDoctaba = curRec.getCatalogInDoctaba().getBoolean();  
    setNewDocProps(ceDoc,curRec.getNewDir(),catInDoctaba,extDocIdStr,true);         
    setContent(ceDoc,curRec.getNewDir(),catInDoctaba);        
    // The document is created and checked in as a major version in one step, with
    // auto-classification turned off so the properties set above are kept.
    ceDoc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
    
    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return ceDoc;
  }

  private boolean updateDoc(Document ceDoc, 
                         String ceDocIdStr, 
                         SSI_PD_logEntry curRec,
                         Date isModifyDate)    
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
    
    FN_IS_INX_DocIndexRec oldDir = null;
    INXDocDesc  oldDirDesc = null;
    int oldCeOsId = -1;
    
    FN_IS_INX_DocIndexRec newDir = null;
    INXDocDesc   newDirDesc = null;
    int newCeOsId = -1;
    int newDocCls = -1;
    
    // get Doc Desc from old DIR
    // *************************
    oldDir = curRec.getOldDir();
    if (oldDir != null)
    {
      if(logger.isDetailTraceEnabled())
        logger.traceDetail("Getting Doc Desc for old DIR");
      oldDirDesc = new INXDocDesc(oldDir);
      oldCeOsId = oldDirDesc.get_CEOsId();
    }
    
    // get Doc Desc from new DIR
    // *************************
    newDir = curRec.getNewDir();
    if(logger.isDetailTraceEnabled())
      logger.traceDetail("Getting Doc Desc for new DIR");

    newDirDesc = new INXDocDesc(newDir);      
    newCeOsId = newDirDesc.get_CEOsId();
    newDocCls = newDirDesc.get_DclId();

    // convert new DIR vector values into HashMap
    if (logger.isDetailTraceEnabled())
      logger.traceDetail("Creating HashMap from New Dir vector");
    Iterator<FN_IS_INX_IndexValue> itIndexes = 
                    newDir.getIndexes().getVector().iterator();
    
    HashMap<Integer,FN_IS_INX_IndexValue> updateMap = new HashMap<Integer,FN_IS_INX_IndexValue>();
    
    FN_IS_INX_IndexValue indexVal;

    int count = 0;
    while (itIndexes.hasNext())
    {
      indexVal = itIndexes.next();
      
      Integer indexIdInt = indexVal.getIndexId().getCardinal();
      FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
      if(logger.isDetailTraceEnabled())
          logger.traceDetail("Count=" + count++ + ", Index Id=" + 
                              Integer.toString(indexIdInt) + ", Index Choice=" + 
                              ((indexChoice==null)? "null" : indexChoice.toString()));
      
      // Indexes with no property mapping for the new document class are skipped and never reach
      // setDocProps.
      PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
      if (propMapping == null)
      {
        continue;
      }

      // only these CE property types are supported
      int ceType = propMapping.get_ceType();
      // Any mapped index whose CE type is not 8, 6, 4 or 3 aborts the whole update, not just that
      // property, because the exception escapes before setDocProps runs.
      if ((ceType != PROP_TYPE_STRING) &&
          (ceType != PROP_TYPE_LONG) &&
          (ceType != PROP_TYPE_DOUBLE) &&
          (ceType != PROP_TYPE_DATE))
      {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, 
                      new Object[]{ Integer.toString(ceType)});
      }
      updateMap.put(indexIdInt, indexVal); 
    } // new DIR vector to HashMap loop

    // The old DIR is only compared when it exists and names the same CE object store id and
    // document class as the new DIR; otherwise every mapped property from the new DIR is written
    // as is, with no reset of dropped properties and no override check.
    if ((oldDir != null) && (oldCeOsId == newCeOsId) &&
        (oldDirDesc.get_DclId() == newDocCls))
    {
      String imDocIdStr = Long.toString(oldDirDesc.get_DocId());
      Properties docProps = ceDoc.getProperties();
      
      // iterate over oldDir props 
      Vector<FN_IS_INX_IndexValue> vIndexes = oldDir.getIndexes().getVector();
      int numIndexes = vIndexes.size();      

      for (int index = 0; index < numIndexes; index++)
      {
        indexVal = vIndexes.elementAt(index);
        Integer indexIdInt = indexVal.getIndexId().getCardinal();

        PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
        if (propMapping == null)
        {
          continue;
        }
        // old dir vector entry does not exist in new dir map 
        // add an entry with a null value to get prop resetted
        if (!updateMap.containsKey(indexIdInt))
        {
          FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
          nullIndexVal.setValue(null);
          nullIndexVal.setIndexId(indexVal.getIndexId());
          if(logger.isDetailTraceEnabled())
             logger.traceDetail("Count=" + count++ + ", Index Id=" + indexIdInt.toString() + 
                                ", Index Choice=null");
          updateMap.put(indexIdInt,nullIndexVal);
        }
        // old dir vector prop exists in new dir map
        // if value has not changed, remove the value from new dir map
        // so that it will not be reset
        else if (equalIndexValues(indexVal,updateMap.get(indexIdInt)))
        {
          updateMap.remove(indexIdInt);
        }

        // check for properties modified on the CE side
        if (updateMap.containsKey(indexIdInt))
        {
          int ceType = propMapping.get_ceType();
          String ceSymName = propMapping.get_ceSymName();

          Object docVerValue = docProps.getObjectValue(ceSymName);

          // CE value matches neither the old nor the new IS value: it is being overridden
          if (!comparePropValues(ceDocIdStr, imDocIdStr, ceSymName, 
                            ceType, docVerValue, indexVal, true) && 
              !comparePropValues(ceDocIdStr, imDocIdStr, ceSymName,
                            ceType, docVerValue, updateMap.get(indexIdInt), true))                      
          {
            if (logger.isSummaryTraceEnabled())
            {
              EngineRuntimeException re = new EngineRuntimeException(
                  ExceptionCode.IS_PD_CE_PROP_UPDATED,
                  new Object[] { ceDocIdStr, ceSymName },
                  ExceptionContext.IS_PD_CE_PROP_OVERRIDDEN, null);
              logger.traceSummary(m_workerId + " " + re);
            }
            
            // Check to see if we are trying to replace a modified CE property
            // with an older version of the IS Property in an export log entry.
            // If this is the case, then generate a warning for this invalid state.
            Date ceModifyDate = ceDoc.get_DateLastModified();
            // The override is still applied; this is a trace only. ceModifyDate is dereferenced
            // before the trace level is checked, so a null last-modified date fails here even with
            // tracing off.
            if (ceModifyDate.after(isModifyDate) && logger.isSummaryTraceEnabled())
                logger.traceSummary(new StringBuilder().append(m_workerId)
                                                       .append(" Newer CE property is being replaced by")
                                                       .append(" older IS export log entry.")
                                                       .append(" CE property ").append(ceSymName)
                                                       .append(" in doc ").append(ceDocIdStr)
                                                       .append(" has last modified date of : ")
                                                       .append(DateFormat.getDateTimeInstance().format(ceModifyDate))
                                                       .append(", IS export log time stamp is: ")
                                                       .append(DateFormat.getDateTimeInstance().format(isModifyDate))
                                                       .toString());
          }

        }   
      }
     
    }
    
    // Only the entries left in updateMap are written; the return value reports whether the CE
    // document actually changed.
    boolean docModified = 
            setDocProps(ceDoc,newDirDesc,updateMap.values(),
                                   ceDocIdStr,
                                   Long.toString(newDirDesc.get_DocId()));
    
    if (logger.isModerateTraceEnabled())
    {
        if (docModified) {
            logger.traceModerate(m_workerId + " updateDoc: updated document " + ceDoc.get_Id());
        }
        else {
            logger.traceModerate(m_workerId + " updateDoc: updated document " + ceDoc.get_Id() + " was not modified.");
        }
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return docModified;
  }

  /**
   * Like updateDoc, but only properties marked unidirectional in the inbound map for this IS and
   * CE class pair are written, and no old DIR comparison is made.
   */
  private boolean updateInboundOnlyDoc(String imDclName,
                                       Document ceDoc,
                                       String ceDclName, 
                                       String ceDocIdStr,  
                                       SSI_PD_logEntry curRec)                     
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
    
    FN_IS_INX_DocIndexRec newDir = null;
    INXDocDesc   newDirDesc = null;
    int newDocCls = -1;
    
    // get Doc Desc from new DIR
    // *************************
    newDir = curRec.getNewDir();
    if(logger.isDetailTraceEnabled())
      logger.traceDetail("Getting Doc Desc for new DIR");
    newDirDesc = new INXDocDesc(newDir);      
    newDocCls = newDirDesc.get_DclId();  
    
    ExternalPropertyMap inboundProps = m_config.getInboundProps(imDclName, ceDclName);

    // convert new DIR vector values into HashMap
    if (logger.isDetailTraceEnabled())
      logger.traceDetail("Creating HashMap from New Dir vector");
    Iterator<FN_IS_INX_IndexValue> itIndexes = 
                      newDir.getIndexes().getVector().iterator();
    
    HashMap<Integer,FN_IS_INX_IndexValue> updateMap = new HashMap<Integer,FN_IS_INX_IndexValue>();

    FN_IS_INX_IndexValue indexVal;

    for (int count=0;itIndexes.hasNext();)
    {
      indexVal = itIndexes.next();

      Integer indexIdInt = indexVal.getIndexId().getCardinal();
      FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();

      if(logger.isDetailTraceEnabled())
          logger.traceDetail("Count=" + count++ + ", Index Id=" +
                             Integer.toString(indexIdInt) + ", Index Choice=" +
                             ((indexChoice==null)? "null" : indexChoice.toString()));

      PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
      if (propMapping == null)
      {
          continue;
      }

      int ceType = propMapping.get_ceType();
      if ((ceType != PROP_TYPE_STRING) &&
          (ceType != PROP_TYPE_LONG) &&
          (ceType != PROP_TYPE_DOUBLE) &&
          (ceType != PROP_TYPE_DATE))
      {
          throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, 
                      new Object[]{ Integer.toString(ceType)});
      }

      String imPropName = propMapping.get_imProp();
      String cePropName = propMapping.get_cePropName();
      if (inboundProps.isUnidirectional(imPropName, cePropName))
      {
          if (logger.isDetailTraceEnabled()) {
              logger.traceDetail("Reflecting inbound-only property:" +
                                 " IS name = " + imPropName +
                                 " CE name = " + cePropName);
          }
          // Non-unidirectional mapped indexes are still type checked above but are not written.
          updateMap.put(indexIdInt, indexVal);
      }

    } // new DIR vector to HashMap loop

    // Every index of the IS document class is walked, so a unidirectional property missing from
    // the new DIR gets a null entry and is cleared on the CE document.
    ArrayList<String> isPropList = m_isConfig.getISDocClassPropList(imDclName);
    Iterator<String> isPropName = isPropList.iterator();
    while (isPropName.hasNext()) {
        String propName = isPropName.next();
        // getIndexDesc is dereferenced directly, so every name in the class property list must
        // have an index descriptor.
        FN_IS_Cardinal isPropId = m_isConfig.getIndexDesc(propName).getIndexId();
        PropInfo propMapping = m_config.getPropInfo(newDocCls,isPropId.getCardinal());
        if (propMapping == null) 
        {
            continue;
        }

        String imPropName = propMapping.get_imProp();
        String cePropName = propMapping.get_cePropName();
        if (inboundProps.isUnidirectional(imPropName, cePropName) &&
            !(updateMap.containsKey(isPropId.getCardinal())))
        {
            FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
            nullIndexVal.setValue(null);
            nullIndexVal.setIndexId(isPropId);

            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Reflecting inbound-only property:" +
                               " IS name = " + imPropName +
                               " CE name = " + cePropName +
                               " Value=null");
            }

            updateMap.put(isPropId.getCardinal(), nullIndexVal);
        }
    }

    boolean docModified = 
            setDocProps(ceDoc,newDirDesc,updateMap.values(),
                                   ceDocIdStr,
                                   Long.toString(newDirDesc.get_DocId()));      

    if (logger.isModerateTraceEnabled())
    {
        if (docModified) {
            logger.traceModerate(m_workerId + " updateInboundOnlyDoc: updated document " + ceDoc.get_Id());
        }
        else {
            logger.traceModerate(m_workerId + " updateInboundOnlyDoc: document " + ceDoc.get_Id() + " was not modified.");
        }
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return docModified;
  }
   
  /**
   * A document already missing is treated as deleted; any other engine error is rethrown
   * unchanged, and any other Throwable is wrapped as IS_PD_FETCH_DOC_ERROR with the document id.
   */
  private void deleteDoc(Document ceDoc, String ceDocIdStr)   
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();

    try
    {
      ceDoc.delete();
      // Runs only after delete() returns; it is skipped when the object is not found.
      ceDoc.setUpdateSequenceNumber(null);
    }
    catch (EngineRuntimeException ex)
    {
      ExceptionCode exCode = ex.getExceptionCode();
      if (exCode != ExceptionCode.E_OBJECT_NOT_FOUND)
      {
        if (logger.isDetailTraceEnabled())
          logger.traceDetail(m_workerId + " deleteDoc() " + 
                              "exception. Error - " + ex.toString());
        throw ex;
      }
      if (logger.isModerateTraceEnabled())
          logger.traceModerate(m_workerId + " deleteDoc: document " + ceDocIdStr + " not found");

      // This trace is logged only on the not-found path, never after a delete that succeeds.
      if (logger.isModerateTraceEnabled())
          logger.traceModerate(m_workerId + " deleteDoc: deleted document " + ceDocIdStr);
    }
    catch (Throwable t)
    {
      EngineRuntimeException ex = new EngineRuntimeException(t,
                  ExceptionCode.IS_PD_FETCH_DOC_ERROR, 
                  new Object[]{ceDocIdStr});             
      throw ex;
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return;
  }

	
	
	/*******************************************************************************************
	 * This method saves a batch of documents to the CE repository
	 * and processes the errors of the individual batch entries
	 * @param docBatch - the IndependentlyPersistableObject[] Batch of document objects
	 * @param logEntries - the list of SSI_PD_logEntry entries for this batch
	 * @param recsInBatch - is the number of log entries in the docBatch array
	 * @param counter - is the class that keeps the counters of each PD action
	 * @param errorMap - is the HashMap that keeps track of the batch entry records that have errors
	 * @return none
	 ******************************************************************************************/
	private void saveDocBatch(IndependentlyPersistableObject[] docBatch, 
				List<SSI_PD_logEntry> logEntries,
				int recsInBatch, 
	            PCHCounters counter, 
	            HashMap<Long, EngineRuntimeException> errorMap)
	{
		
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}
		
		// Save the info in the current batch of CFS requests to the CE repository
		if (recsInBatch > 0)
		{
			try
			{
				// Create a new batch array that is the same size as the number of elements
				IndependentlyPersistableObject[] saveBatch = null;
				// When every slot is filled the caller's array is passed through unchanged;
				// otherwise only the first recsInBatch entries are copied, so stale objects left
				// in the tail of docBatch from an earlier, larger batch are never saved again.
				if (recsInBatch == docBatch.length)
				{
					// optimization for when batches are full
				    saveBatch = docBatch;
				}
				else
				{
				    saveBatch = new IndependentlyPersistableObject[recsInBatch];
					for (int i = 0; i < recsInBatch; i++)
				    {
						saveBatch[i] = docBatch[i];
				    }
				}
								
				long beforeUpdateBatch = 0;
				long afterUpdateBatch = 0;
	
				// Run the batch to make the changes to the contents of the repository
				
				if (logger.isTimerTraceEnabled() )
				{
					beforeUpdateBatch = System.currentTimeMillis();
				}				
				EngineRuntimeException ers[] = null;
				try
				{
					ers = ReplicationUtil.saveReplicationBatch( m_repository, 
								saveBatch,
								RefreshMode.NO_REFRESH,
								false );
				}
				catch( EngineRuntimeException ex )
				{	
					if (logger.isSummaryTraceEnabled() )
					{
						logger.traceSummary( m_workerId + " saveReplicationBatch returned exception."
									+ " Retrying individual documents." + " ERROR: " + ex );
					}
					
					// If the call to ReplicationUtil.saveReplicationBatch() had a problem we will
					// now re-submit each document on its own with the last boolean parameter set to 'true'
					ers = new EngineRuntimeException[recsInBatch];
					for( int i = 0; i < recsInBatch; i++ )
					{
						IndependentlyPersistableObject[] oneBatch = new IndependentlyPersistableObject[1];
						oneBatch[0] = docBatch[i];
						if (logger.isSummaryTraceEnabled() )
						{
							SSI_PD_logEntry curRec = logEntries.get(i);
							long imDocId = curRec.getDocId().getLongCardinal();							
							logger.traceSummary( m_workerId + " retrying doc batch entry #" + i +
									  	" doc " + imDocId);
						}
						// Each retried document is sent as a one-element batch with the last
						// argument true, so one failing document yields its own error in
						// oneErrors[0] instead of failing the whole batch again.
						EngineRuntimeException[] oneErrors = ReplicationUtil.saveReplicationBatch( m_repository, 
								oneBatch,
								RefreshMode.NO_REFRESH,
								true );
						ers[i] = oneErrors[0];
					}
				}	
				if (logger.isTimerTraceEnabled() )
				{
					afterUpdateBatch = System.currentTimeMillis();
					logger.traceTimer( m_workerId + " saveDocBatch: after saveReplicationBatch, batch length="+saveBatch.length +
							   " elapsed time=" + (afterUpdateBatch - beforeUpdateBatch) + " ms.");
					m_docBatchTime += (afterUpdateBatch - beforeUpdateBatch);
					m_totalDocs += recsInBatch;
					// The running totals are logged only when m_totalDocs lands exactly on a
					// multiple of 10000; since it grows by whole batches, this happens only when
					// the batch sizes make the sum hit such a multiple.
					if( (m_totalDocs % 10000) == 0 )
					{
						logger.traceTimer( m_workerId + " catalog entries=" + m_totalDocs +
								", saveReplicationBatch=" + m_docBatchTime +
								" msec, SSI=" + m_docTimeInSSI +
								" msec");
					}
				}
				boolean batchHasError = false;
				for (int i = 0; i < recsInBatch; i++)
				{
				    if (ers[i] == null)
				    {
				        // the batch entry was successful
				    }
				    else
					{
						// if the DB_not_unique error occurs then we will try to recover from error
						// and fall through and process the error as if it occurred the first time!
						
						FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
						SSI_PD_logEntry curRec = logEntries.get(i);
						long imDocId = curRec.getDocId().getLongCardinal();
			
						// A DB_NOT_UNIQUE error gets one more attempt through retryDoc; if that
						// returns null the entry counts as a success and none of the error
						// handling below runs for it.
						if (ers[i].getExceptionCode() == ExceptionCode.DB_NOT_UNIQUE)
						{
			
							// retry the doc
							ers[i] = retryDoc(curRec, ers[i] );
			
							// check to see if we were able to recover or not
							if (logger.isDetailTraceEnabled() )
							{
								if (ers[i] == null)
								{
									logger.traceDetail(m_workerId + " saveDocBatch() " +
										      "Recovered DB_NOT_UNIQUE for document " + imDocId);
								}
							}
						}
			
						// After retry if still have an error then process is normally
						if (ers[i] != null)
						{
							if (logger.isSummaryTraceEnabled() )
							{
								long seqNumMs =  curRec.getSeqNumMs().getLongCardinal();
								long seqNumLs =  curRec.getSeqNumLs().getLongCardinal();
			
								// log the exception to the PD trace log
								logger.traceSummary( m_workerId + " saveDocBatch exception for document " + imDocId + ". seqNums " + seqNumMs + " " + seqNumLs + ". "
										+ "Batch entry " + i + ". " + ers[i].toString());
							}
			
							// do the follow-up processing
							curRecErr.setErrNum(INX_ERR_CE_INVALID_UPDATE);
							errorMap.put(curRec.getDocId().getLongCardinal(), ers[i]);
							setISError(curRec, curRecErr, ers[i]);
			
							// The counters were raised for each entry before the batch ran, so a
							// failed entry takes its action back off the matching counter; actions
							// 2 and 4 share the export counter and 3 and 6 share the update
							// counter.
							switch (curRec.getAction().getInteger())
							{				
							case 1:
								counter.numInsert--;		// Reset counters for Inserts	
								if (keepLogEntry(ers[i].getExceptionCode()) || ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
			
									// reset error number to show non batch error
									curRecErr.setErrNum(INX_ERR_IA_CONFIG_MAP);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 2:
							case 4:
								counter.numExport--;
								if (keepLogEntry(ers[i].getExceptionCode()) || ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
									// reset error number to show non batch error
									curRecErr.setErrNum(INX_ERR_IA_CONFIG_MAP);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 3:
							case 6:
								counter.numUpdate--;
								if (keepLogEntry(ers[i].getExceptionCode()) )
								{
									// reset error number to show non batch error
									curRecErr.setErrNum(INX_ERR_IA_CONFIG_MAP);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 5:
								// A delete of a document that is already gone is not counted back
								// and keeps the batch error number, so its error stays in errorMap
								// and is still logged as a batch error below.
								if (ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND )
								{
									// do nothing for a document that is not found
								}
								else
								{
									counter.numDelete--;
									if (keepLogEntry(ers[i].getExceptionCode()))
									{
										// reset error number to show non batch error
										curRecErr.setErrNum(INX_ERR_IA_CONFIG_MAP);
										setISError(curRec, curRecErr, ers[i]);
									}
								}
								break;
							// An unknown action code throws out of the loop, so later entries in
							// the same batch are left unprocessed and the outer handler rethrows
							// the exception.
							default:
								throw new EngineRuntimeException(ExceptionCode.IS_PD_ACTION_NOT_SUP, 
											new Object[] {Short.toString(curRec.getAction().getInteger())});
							}
			
							// log error information
							if (curRecErr.getErrNum() == INX_ERR_CE_INVALID_UPDATE)
							{
								long seqNumMs =  curRec.getSeqNumMs().getLongCardinal();
								long seqNumLs =  curRec.getSeqNumLs().getLongCardinal();
								short action = curRec.getAction().getInteger();
			
								// log the batch error to the event log
								EngineRuntimeException ex = new EngineRuntimeException(ers[i], ExceptionCode.IS_PD_DOC_ERROR, null,
													     ExceptionContext.IS_EXPORTLOG_INFO,
													     new Object[] {Integer.toString(action), Long.toString(imDocId), Long.toString(seqNumMs), Long.toString(seqNumLs)});
								logger.error("CFS-IS exception ", ex);
			
							}
							batchHasError = true;
						}						
					}
				}
				
				if (logger.isModerateTraceEnabled() )
				{
					if (batchHasError == false)
					{
				        logger.traceModerate( m_workerId + " saveDocBatch() successful");
				    }
				}
			}
			catch( Throwable t )
			{
				if (logger.isTimerTraceEnabled() )
				{
					logger.traceTimer( m_workerId + " saveDocBatch: Throwable exception.");
				}
				EngineRuntimeException ex = null;
				// Engine exceptions are rethrown unchanged; any other Throwable, including errors,
				// is wrapped as IS_PD_MISC_ERROR so callers only see EngineRuntimeException.
				if (t instanceof EngineRuntimeException)
				{
					ex = (EngineRuntimeException)t;
				}
				else
				{
					ex = new EngineRuntimeException(t, ExceptionCode.IS_PD_MISC_ERROR, null);
				}
				if (logger.isTimerTraceEnabled() )
				{
				    logger.traceTimer(m_workerId + " saveDocBatch() " +
				    	      "Throwable exception. Error - " + ex.toString());
				}
				
				throw ex;
			}
		}
		
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}
		
	}
	
	
	/*************************************************************************************************
	 * This method sets the document properties
	 * @param doc - Document
	 * @param docDesc - INXDocDesc class containing information from Dir
	 * @param indexes - the index values from Dir
	 * @param ceDocIdStr the formatted CE DocID string (e.g., 123,456,789)
	 * @param imDocIdStr the formatted IM DocID string (e.g., 123,456,789)
	 * @return boolean - true if document properties were changed, false if no prop changes
	 * throws EngineRuntimeException
	 *************************************************************************************************/	
	private boolean setDocProps(Document doc, INXDocDesc docDesc, Collection<FN_IS_INX_IndexValue> indexes, String ceDocIdStr, String imDocIdStr)
	{
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}

		int numIndexes = indexes.size();
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceDetail("setDocProps: numIndexes="+numIndexes);
		}
		PropInfo propMapping;
		Properties docProps = doc.getProperties();

		if (logger.isDetailTraceEnabled() )
		{ 
			Iterator<Property> itProps = docProps.iterator();
			while (itProps.hasNext()) 
			{
				Property prop = itProps.next();
				if (prop.isSettable())
				{

					if (prop.getState() == PropertyState.VALUE)
					{
						Object propValue1 = prop.getObjectValue();
						logger.traceDetail( "CE prop name: " + prop.getPropertyName() + " value: " + propValue1);			
					}
					else if (prop.getState() == PropertyState.NO_VALUE)
					{
						logger.traceDetail( "CE prop name: " + prop.getPropertyName() + " value: null");
					}
				}
			}
		}

		int imDclId = docDesc.get_DclId();
		boolean docModified = false;
		Iterator<FN_IS_INX_IndexValue> iterIndexes = indexes.iterator();
		int count = 0;
		while (iterIndexes.hasNext())
		{
			FN_IS_INX_IndexValue indexVal = iterIndexes.next();
			int indexId = indexVal.getIndexId().getCardinal();
			if (logger.isDetailTraceEnabled() )
			{   
				FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
				logger.traceDetail("setDocProps: Count=" + (count++) + ", Index Id=" + Long.toString(indexId) + ", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) );
			}
			// Find the mapping for the index in the configuration
			propMapping = m_config.getPropInfo(imDclId, indexId);
			// Index ids with no mapping for this document class are skipped, so they never change
			// the document.
			if (propMapping == null)
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setDocProps: indexId=" + indexId + " is not mapped");
				}
			}
			else
			{
				String ceSymName = propMapping.get_ceSymName();
				int ceType = propMapping.get_ceType();

				Object docVerValue = docProps.getObjectValue(ceSymName);
				if (logger.isDetailTraceEnabled() )
				{
					FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
					int indexType = 0;
					Object indexData = null;
					if (indexChoice != null)
					{
						indexType = indexChoice.getValueType().getCardinal();
						indexData = indexChoice.getValue();
					}
					logger.traceDetail( "setDocProps: indexId=" + indexId + " is mapped" +
							", indexType=" + indexType +
							", indexData object=" + (indexData == null ? "null" : indexData.toString()) +
							", ceSymName=" + ceSymName + ", ceType=" + ceType);
				}
				// true when the CE value already matches the index value
				boolean propValueSame = comparePropValues(ceDocIdStr, imDocIdStr, ceSymName, ceType, docVerValue, indexVal, false);
				if (!propValueSame)	// Set the new property value
				{
					// Set property values to docProps
					setDocPropertyValue(docProps, propMapping, indexVal, imDocIdStr);
					docModified = true;
				}
			}
		}
		// If we found changes to the document then refresh the modifier string
		if (docModified)
		{
			doc.set_LastModifier("[CFS-IS Import Service]");
		}
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}
		return docModified;
    }


	/***************************************************************************************************************
	 * This method sets the document properties
	 * @param doc - Document
	 * @param Dir - FN_IS_INX_DocIndexRec for a record
	 * @param catInDoctaba - True for mode 2, false for mode 3.
	 * @param extDocIdStr - The external document identifier to be used in mode 2.
	 * @param newDocument - true means new document, false existing document
	 * throws EngineRuntimeException
	 ***************************************************************************************************************/
	private void setNewDocProps(Document doc, FN_IS_INX_DocIndexRec Dir, boolean catInDoctaba, String extDocIdStr, boolean newDocument)
	{
		int count;
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}

		INXDocDesc docDesc = new INXDocDesc(Dir);
		long imDocId = docDesc.get_DocId();
		String imDocIdStr = DOC_ID_FORMATTER.format(imDocId);

		Vector<FN_IS_INX_IndexValue> vIndexes = Dir.getIndexes().getVector();
		int numIndexes = vIndexes.size();
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceDetail("setNewDocProps: numIndexes="+numIndexes);
		}
		Properties docProps = doc.getProperties();

		int imDclId = docDesc.get_DclId();

		// Create DocumentTitle value if not already present
		String docTitle = "";
		// Reading DocumentTitle throws when the property is not defined in the object store; the
		// exception is swallowed and the title is then treated as empty.
		try // needed if 'DocumentTitle' does not exist in the Object Store
		{
			docTitle = docProps.getStringValue("DocumentTitle");
		}
		catch (EngineRuntimeException ex)
		{
		}

		// A missing or empty title becomes m_fcdName, a space and the grouped document id, so id
		// 1234567 gives a title ending in " 1,234,567" in a locale that groups with commas.
		if (docTitle == null || docTitle.length() == 0)
		{
			// put in a Document Title value
			String newDocTitle = m_fcdName + " " + imDocIdStr;
			docProps.putValue("DocumentTitle", newDocTitle);
		}

		/*
		 *  We now have to map the property values that come in from the Index object.
		 *  Store the information away in a single hash map keyed by the index Id.
		 *  A mapped index without a value is stored as an index value holding null.
		 */

		// This part moves all index values from Dir to a hash map
		// for each property in the list of values from Dir
		// check the following:
		// a. check if property name is mapped for this class. If not skip this property
		// b. if mapped, check the CE type from PropInfo.
		//    If it is a supported type then move the value to the hash map
		// else we have an unsupported property type

		Iterator<FN_IS_INX_IndexValue> dirIndexes = Dir.getIndexes().getVector().iterator();
		HashMap<Integer, FN_IS_INX_IndexValue> indexMap = new HashMap<Integer, FN_IS_INX_IndexValue>();
		count = 0;

		// Loop through all the index entries for this Dir
		while (dirIndexes.hasNext())
		{
			FN_IS_INX_IndexValue indexVal = dirIndexes.next();
			Integer indexIdInt = indexVal.getIndexId().getCardinal();
			
			FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();

			PropInfo propMapping = m_config.getPropInfo(imDclId, indexIdInt.intValue());

			if (propMapping == null)
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setNewDocProps: " + "Count=" + (count++) + ",index Id=" + Integer.toString(indexIdInt.intValue()) + 
								", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) + " is not mapped");
				}
			}
			else
			{
				int ceType = propMapping.get_ceType();
				// Only CE types 8, 6, 4 and 3 are accepted for a mapped index; any other mapped
				// type stops the whole document with IS_PD_CE_PROP_TYPE_NOT_SUP, even if that
				// index holds no value.
				if ((ceType != PROP_TYPE_STRING)
				&&  (ceType != PROP_TYPE_LONG)
				&&  (ceType != PROP_TYPE_DOUBLE)
				&&  (ceType != PROP_TYPE_DATE) )
				{
					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail( "setNewDocProps: Invalid ceType=" + ceType 
								+ " for Count=" + (count++) 
								+ ", Index Id=" + Integer.toString(indexIdInt.intValue()));
					}
					throw new EngineRuntimeException( ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[] {Integer.toString(ceType)});
				}

				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setNewDocProps: Count=" + (count++) + 
						      ", Mapping Index Id=" + Integer.toString(indexIdInt.intValue()) + 
						      ", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) );
				}
				indexMap.put(indexIdInt, indexVal);
			}
		}

		/* Now that we have the list of index values from Dir
		 * we have to get the list of possible ISDoc Class attribute names
		 */

		String isDclName = m_config.getDclInfo(imDclId).get_imDclName();

		ArrayList<String> isPropList = m_isConfig.getISDocClassPropList(isDclName);

		// for each ISDoc Class property name
		Iterator<String> isPropName = isPropList.iterator();
		while (isPropName.hasNext())
		{
			String propName = isPropName.next();

			// Get IndexDesc object from configuration info for that name
			FN_IS_Cardinal isPropId = m_isConfig.getIndexDesc(propName).getIndexId();

			// Get the mapped property by index id
			PropInfo propMapping = m_config.getPropInfo(imDclId, isPropId.getCardinal());

			if (propMapping != null)
			{
				// default it to null if not there
				if (!indexMap.containsKey(isPropId.getCardinal()))
				{
					FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
					nullIndexVal.setValue(null);
					nullIndexVal.setIndexId(isPropId);

					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail( "setNewDocProps: Count=" + (count++) + 
									", Index Id=" + isPropId.toString() + 
									", index name=" + propName + ", Index Choice=null");
					}
					indexMap.put(isPropId.getCardinal(), nullIndexVal);
				}
				// pull the value from the hash map by the Id
				FN_IS_INX_IndexValue indexVal = indexMap.get(isPropId.getCardinal());
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: Calling SetDocPropertyValue for indexId=" + isPropId.toString());
				}
				setDocPropertyValue(docProps, propMapping, indexVal, imDocIdStr);
			}
			else
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: index ID=" + isPropId.toString() + ", index name=" + propName + " is not mapped");
				}
			}
		}

		// set the last modifier
		doc.set_LastModifier("[CFS-IS Import Service]");

		// Now do the ReplicationGroup setting for the Pull Worker
		// If the catalog entry for the document was in doctaba then we need 
		// to set the replicationGroup object
		// If not then we need to set that object to null.
		if (catInDoctaba)
		{
			// The check reads the async upgrade state for this object store; task 4 decides
			// whether existing mode 2 documents may get a replication group and external identity
			// yet.
			boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted( 
					AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 
					4 );
			
			// During the upgrade only new documents get the replication group and external
			// identity; existing documents are left as they are.
			if (asyncUpgradeDone == false)
			{
				// Until the async upgrade is done only new docs get the
				// replicationGroup and the external identity.
				if (newDocument == true)
				{
					// set the Ext Identity
					doc.getProperties().putValue("ReplicationGroup", m_repGroup);	 		
					ReplicationUtil.addExternalIdentity(doc, m_repository, extDocIdStr, null);

					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail("setNewDocProps: Async upgrade in progress."
							+ " Setting replication group for new mode 2 doc to: " + m_repGroup.get_DisplayName() 
							+ " and external identity to: " + extDocIdStr);
					}
				}				
			}
			else
			{
				// if the document exists in the CE repository 
				// and has an external identity with
				// the external repository that matches our repository Id
				// then we do not have to do any more.  any other external identities do not
				// matter.

				// if the match is not found then 
				// add an Ext Identity

				doc.getProperties().putValue("ReplicationGroup", m_repGroup);	 		
				boolean found = false;
				if (newDocument == false)
				{
					// fetch the ExternalReplicaIdentities property from the referenced CE document
					// and check the external identity and external repository for all identities
					// in the list

					PropertyFilter pf = new PropertyFilter();
					// Level 1 brings in the identity list and level 2 brings in the fields of each
					// identity, which the matching loop below reads.
					pf.addIncludeProperty
					(
						1,
						null,
						null,
						"ExternalReplicaIdentities",
						null // subprops
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"ExternalObjectIdentity", //PropertyName
						null //IncludeProperties
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"ExternalRepository", //PropertyName
						null //IncludeProperties
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"Id", //PropertyName
						null //IncludeProperties
					);

					doc.fetchProperty("ExternalReplicaIdentities", pf);
					ExternalIdentityList eil = doc.get_ExternalReplicaIdentities();
					Iterator<ExternalIdentity> ieil = eil.iterator();

					while (ieil.hasNext())
					{
						Id repId = m_repository.get_Id();
						ExternalIdentity ei = ieil.next();
						// Only an identity whose object id and repository both match counts;
						// identities for other repositories are left alone and a new one is added
						// for ours.
						if (ei.get_ExternalObjectIdentity().equals(extDocIdStr) && 
							      ei.get_ExternalRepository().get_Id().equals(repId))
						{
							// The external identity for this repository matches our repository
							//Therefore, we have already set it up and can set the flag showing found.
							found = true;
							break;
						}
					}
				}

				if (found == false)
				{
					// did not find the right external identity
					ReplicationUtil.addExternalIdentity(doc, m_repository, extDocIdStr, null);
				}	   		
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: Setting replication group for mode 2 doc to: " +
						      		 m_repGroup.get_DisplayName() +                    
						      		 (found ? "" : " and external identity to: " + extDocIdStr));
				}
			}
		}
		else
		{
			// Mode 3 documents always have their replication group cleared, whatever they held
			// before.
			doc.getProperties().putValue("ReplicationGroup", (ReplicationGroup)null);
			if (logger.isDetailTraceEnabled() )
			{
				logger.traceDetail("setNewDocProps: Setting replication group for mode 3"
								+ "doc to null.");
			}
		}

		// For existing documents whose content has not moved
		// update the mode in the referral
		if ((newDocument == false) && (hasContentMoved(doc, m_fixedStorageArea) == false))
		{			
			int mode;
			if (catInDoctaba)
			{
				// A catalog entry found in doctaba means mode 2, otherwise mode 3, matching the
				// replication group handling above.
				mode = 2;
			}
			else
			{
				mode = 3;
			}

			ImageServicesWorker.updateModeInReferral(m_OS.get_Id(), doc.get_Id(), mode);
		}

		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}

		return;
	}

	
	/**
	 * Determine whether the storage area of the document differs from the given fixed storage area
	 * @param theDoc The P8 document to check 
	 * @param theFxsa The Fixed Storage Area to compare against
	 * @returns true if the document is in a different storage area
	 */
    private boolean hasContentMoved(Document theDoc, FixedStorageArea theFxsa)
    {
        boolean hasMoved = false;

        // Fetch the Storage Area property from the Document
		Property sap = theDoc.getProperties().find("StorageArea");
		if (sap == null) {
			sap = theDoc.fetchProperty("StorageArea", null, null);
		}	
		// The cast assumes StorageArea is an object-valued property; its reference identity is
		// parsed back into an Id for an ID-to-ID comparison.
		PropertyEngineObject saPEO = (PropertyEngineObject)sap; 

		// Get the ID of the Storage Area from the doc, and check if equal
		Id theFxsaId = ((EngineObjectImpl) theFxsa).getObjectId();
		String docSAIdStr = saPEO.getObjectReference().getObjectIdentity();
		if (!theFxsaId.equals(new Id(docSAIdStr)))
		{
			hasMoved = true;
		}

        return hasMoved;
    }
    
	/**
	 * Set the content of the document object
	 * @param doc Document to be filled 
	 * @param Dir CFS-IS document index record to get the document page counts
	 * @param catInDoctaba Selects the mode value used in the content capture source
	 */
	private void setContent(Document doc, FN_IS_INX_DocIndexRec Dir, boolean catInDoctaba) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}
		
		//Create Java friendly Image Services document descriptor data object with needed values
		INXDocDesc docDesc = new INXDocDesc(Dir);
		long imDocId = docDesc.get_DocId();
		String imDocIdStr = DOC_ID_FORMATTER.format(imDocId);
				
		// Determine the doc format file extension.
		String docFormat = docDesc.get_DocFormat();
		String mimeType = "";
		String fileExt = "";
		
		if (docFormat.length() > 0) {
			// A ';' at position 0 leaves mimeType empty, so a docformat that starts with
			// parameters gets its MIME type from the doctype switch below.
			int idx = docFormat.indexOf(';');
			// If there's a ';' and it is not the first position, then there's a mime type
			// prior to the ';'
			if (idx > 0) {
				mimeType = docFormat.substring(0, idx);
			}
			// If there's no ';' we can use the whole docFormat field
			else if (idx == -1) {
				mimeType = docFormat;
			}
			
			// If it looks like the whole docformat field is a name= parameter, ignore the whole thing
			if ((mimeType.length() > 0) && (mimeType.indexOf("name=") >= 0)) {
				mimeType = "";
			}
			
			// Get the mapped file extension from the mime type.
			// NOTE: getFileExtFromMimeType may return null
			fileExt = MimeTypeToFileExtMap.getFileExtFromMimeType(mimeType);
			logger.traceDetail("setContent: getFileExtFromMimeType mimeType=" + mimeType + ", fileExt=" + ((fileExt == null) ? "null" : fileExt));

			// A null from the map becomes "", so every later length() check on fileExt is
			// null-safe.
			if (fileExt == null) {
				fileExt = "";
			}
			else if (fileExt.startsWith(".") == false) {
				fileExt = "." + fileExt;
				logger.traceDetail("setContent: added period to fileExt=" + fileExt);
			}
			
			// The quoted name= value wins over the MIME mapping, so a docformat like
			// image/tiff;name="scan.jpg" ends up with ".jpg", not ".tif".
			idx = docFormat.indexOf("name=");
			// If there's a 'name=' value in the docFormat field, use that value instead
			if (idx != -1) {
				int idxBeginQuote = docFormat.indexOf('"', idx);
				if (idxBeginQuote != -1) {
					int idxEndQuote = docFormat.indexOf('"', idxBeginQuote + 1);
					if (idxEndQuote != -1) {
						String strFileName = docFormat.substring(idxBeginQuote + 1, idxEndQuote);
						int idxPeriod = strFileName.lastIndexOf('.');
						// Only a period followed by at least one character counts, so "scan." or a
						// name with no period keeps the MIME-derived extension; "report.final.pdf"
						// yields ".pdf" from the last period.
						if ((idxPeriod != -1) && (idxPeriod + 1 != strFileName.length())) {
							// use the portion of the string to get a file extension
							fileExt = strFileName.substring(idxPeriod);
						}
					}
				}
			}
		}

		// At this point, either we have a file extension or we still need one
		if ((mimeType.length() > 0) && (fileExt.length() == 0)) {
			if (mimeType.equals("image/tiff"))
				fileExt = ".tif";
			else if (mimeType.equals("image/jpeg"))
				fileExt = ".jpg";
			else if (mimeType.equals("image/bmp"))
				fileExt = ".bmp";
			else if (mimeType.equals("application/pdf"))
				fileExt = ".pdf";
		}
		    	                                
		int docType = docDesc.get_DocType();
		
		// Format a MIME type based on the doctype if a mime type was not in the docformat field
		if (mimeType.length() == 0)
		{
			// Runs only when docformat gave no usable MIME type; any doctype other than 0, 49, 50
			// and 51 falls to the generic value.
			switch (docType)
			{
				case 0:
					mimeType = "application/vnd.filenet.im-image";
												break;
				
				case 49:
				case 51:
					mimeType = "application/vnd.filenet.im-cold";
												break;
				
				case 50:
					mimeType = "application/vnd.filenet.im-form";
												break;
			
				default:
					mimeType = "application/vnd.filenet.im-other";
												break;
					
			}	
		}
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("setContent: CFS-IS DocID=" + imDocId +
					", docformat='" + docFormat + "', doctype=" + docType +
					", MIME Type='" + mimeType + "', File Ext=" + fileExt);				
		}
		doc.set_MimeType(mimeType);
		doc.set_StorageArea(m_fixedStorageArea);
		doc.set_Creator("[CFS-IS Import Service]");
		// Set before either content branch, so rm documents and zero-page documents get the same
		// MIME type, storage area, creator and owner.
		doc.set_Owner(null);
		
		// For an rm MIME type the content is a single content reference instead of page transfers
		if (mimeType.indexOf("application/vnd.filenet.idm-rm") != -1) {
			
			// Create a Content element list to add the ContentReference
			ContentElementList contentList = Factory.ContentElement.createList();
			if (contentList == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			//Create a Content Reference
			ContentReference contentRef = Factory.ContentReference.createInstance();
			if (contentRef == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_REF_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			// Get the type of document from the docDesc
			String docLocation = docDesc.get_DocLocation();
			
			// Construct the content location of the report document
			String contentLoc = "filenet/rptmgr?libraryName=" + m_imDomOrg +
									"&id=" + imDocId + "&objectType=" + docLocation;
			contentRef.set_ContentLocation(contentLoc);
			contentRef.set_ContentType(mimeType);
			
			// Add the Content reference to the ContentList
			addContent(contentList, contentRef);
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("setNewDocProps: ContentLocation=" + contentLoc);
			}
			
			// Assign the ContentElementList to the document
			doc.set_ContentElements(contentList);
			
			// The early return also skips traceExit, so detail traces show no exit for rm
			// documents; the same holds for the zero-page return below.
			return; // No content transfer objects are created if the mime type is rm.
		}

		// If the document has no pages, don't create any content
		if (docDesc.get_Pages() <= 0) {
			return;
		}
		
		int pageCount = 1;
		
		// Set the mode depending on whether we call FCS-IS for page or all pages
		int mode;
		// The mode value is carried in every page's capture URL: 2 when catInDoctaba is true,
		// otherwise 3.
		if (catInDoctaba) {
			mode = 2;
		}
		else {
			mode = 3;
		}

		//Create a Content Transfer - one for each page
		int pagesInDoc = docDesc.get_Pages();
		
		// Create a Content element list to add the content transfers
		ContentElementList contentList = null;
		contentList = Factory.ContentElement.createList();
		if (contentList == null) {
			throw new EngineRuntimeException(
				ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
				null,
				ExceptionContext.IS_PD_DOC_INFO,
				new Object[] {Long.toString(imDocId)});
		}
		
		// Create a content transfer for each page and add to the ContentElementList
		for (pageCount = 1; pageCount <= pagesInDoc; pageCount++) {
			
			// Pages are numbered from 1 up to and including pagesInDoc, e.g. doc 1234 with 3 pages
			// in mode 3 gives pagenum=1..3 with "&mode=3".
			String captureSourceStr = "x-FileNetFCS:?docid=" + imDocId +
				"&pagenum=" + pageCount + "&mode=" + mode;
			
			// The doc ID uses the locale's thousands separator, so doc 1234567 on page 2 gives
			// "<fcdName> 1,234,567 2" plus any extension.
			String retrievalName = m_fcdName + " " + imDocIdStr + " " + pageCount;

			// Append the file extension to the retrieval name if we have one
			if (fileExt.length() > 0) {
				retrievalName = retrievalName.concat(fileExt);
			}
			
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("setNewDocProps: captureSourceStr="+
						captureSourceStr + " retrievalName=" + retrievalName);
			}
			
			ContentTransfer contentXfer = Factory.ContentTransfer.createInstance();
			if (contentXfer == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			//Set the page capture content property to URL of the attachable content
			contentXfer.getProperties().putValue("Content", captureSourceStr);
			contentXfer.set_ContentType(mimeType);
			contentXfer.set_RetrievalName(retrievalName);
			
			//Add this page's content transfer to the content list
			addContent(contentList, contentXfer);
		}

		//Assign the content list to the document
		doc.set_ContentElements(contentList);
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
	}

	/**
	 * Set the properties of the document object
	 * @param docProps Document properties object to set
	 * @param propMapping properties mapping list to use
	 * @param indexVal CFS-IS document index value object to provide property values
	 */	
	private void setDocPropertyValue(Properties docProps, PropInfo propMapping,
							FN_IS_INX_IndexValue indexVal, String imDocIdStr) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}
		
		//Get the mapped Filenet property to a document property
		int ceType = propMapping.get_ceType();
		String ceSymName = propMapping.get_ceSymName();
			
		//Convert the CFS-IS index value descriptor's value into the CE type with the converted value object
		Object propValue = cvtToCeType(indexVal, ceType, imDocIdStr);
		
		// The CE type numbers used here and in cvtToCeType are 3 = date, 4 = double, 6 =
		// long/integer, 8 = string.
		if (logger.isModerateTraceEnabled()) {
			String ceTypeStr = "";
			if (ceType == PROP_TYPE_DATE) {
				ceTypeStr = "PROP_TYPE_DATE";
			}
			else if (ceType == PROP_TYPE_DOUBLE) {
				ceTypeStr = "PROP_TYPE_DOUBLE";
			}
			else if (ceType == PROP_TYPE_LONG) {
				ceTypeStr = "PROP_TYPE_LONG";
			}
			else if (ceType == PROP_TYPE_STRING) {
				ceTypeStr = "PROP_TYPE_STRING";
			}
			else
				ceTypeStr = "Unexpected CE TYPE";
			
			// Dates are logged in UTC with the full date and time format, so trace output does not
			// depend on the server's time zone.
			if (ceType == PROP_TYPE_DATE) {
				DateFormat df = DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.FULL);
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				logger.traceModerate(m_workerId + " setDocPropertyValue: ceProp=" + ceSymName + " " + ceTypeStr +
					" propValue=" + (propValue == null ? "*NULL*" : df.format(propValue)));
			}
			else {
				logger.traceModerate(m_workerId + " setDocPropertyValue: ceProp=" + ceSymName + " " + ceTypeStr +
					" propValue=" + (propValue == null ? "*NULL*" : propValue));
			}
		}
		
		try {
			//Set the document property mapped to a CFS-IS property value
			if (propValue == null) {
				// The cast picks the typed putValue overload so the null carries the property's
				// type; type 6 writes an Integer null.
				if (ceType == PROP_TYPE_STRING) {
					docProps.putValue(ceSymName, (String)null);
				}
				else if (ceType == PROP_TYPE_LONG) {
					docProps.putValue(ceSymName, (Integer)null);
				}
				else if (ceType == PROP_TYPE_DOUBLE) {
					docProps.putValue(ceSymName, (Double)null);
				}
				else if (ceType == PROP_TYPE_DATE) {
					docProps.putValue(ceSymName, (Date)null);
				}
				else {
					// This throw sits inside the try, so it is caught below and rewrapped as a
					// property update error.
					throw new EngineRuntimeException(
							ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP,
							new Object[] {Integer.toString(ceType)});
				}
			}
			else {
				docProps.putObjectValue(ceSymName, propValue);
			}
		} catch (EngineRuntimeException ex) {
			logger.error("CFS-IS exception ", ex);
			throw new EngineRuntimeException(
					ExceptionCode.IS_PD_PROPERTY_UPDATE_ERR,
					new Object[] {imDocIdStr, ex.getExceptionCode().getKey(),
					ceSymName, propMapping.get_imProp(), String.valueOf(propValue),
					ex.getLocalizedMessage()});
		} catch (Exception ex) {
			logger.error("CFS-IS exception ", ex);
			
			throw new EngineRuntimeException(
					ExceptionCode.IS_PD_PROPERTY_UPDATE_ERR,
					new Object[] {imDocIdStr, ex.getClass().toString(),
					ceSymName, propMapping.get_imProp(), String.valueOf(propValue),
					ex.getLocalizedMessage()});
		}
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
	}
	
	/**
	 * Add a content element to a list
	 * @param list list of content elements
	 * @param elem element to add
	 */	
	private boolean addContent(ContentElementList list, ContentElement elem) {
		return list.add(elem);
	}
	
	/**
	 * Add a content element to a list indexed by a position
	 * @param list list of content elements
	 * @param position position in the list to add the element
	 * @param elem element to add
	 */	
	private void addContent(ContentElementList list, int position, ContentElement elem) {
		list.add(position, elem);
	}
	
	/**
	 * Add an access permission to a list
	 * @param list list of access permissions
	 * @param elem permission to add
	 */	
	private boolean addPermission(AccessPermissionList list, AccessPermission elem) {
		return list.add(elem);
	}
	
	/**
	 * Convert a CFS-IS document property value to a CE document property object
	 * @param indexVal index value to convert
	 * @param cePropType property type to return
	 * @returns an object of the requested property type
	 */
	private Object cvtToCeType(FN_IS_INX_IndexValue indexVal, int cePropType, String docIdStr) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}

		Object cePropValue = null;
		
		//Get the index value descriptor
		FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
		
		if (indexChoice != null) {
			int indexId = indexVal.getIndexId().getCardinal();
			int indexType = indexChoice.getValueType().getCardinal();
			Object indexData = indexChoice.getValue();
			String imPropValue = "";

			// FP number
			if (indexType == 49) {
				BigDecimal fpNumValue = ((FN_IS_FPNumber)indexData).getBigDecimal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", FPNUMBER Value=" + fpNumValue);
				}
				
				if (cePropType == PROP_TYPE_LONG) {
					// longValue() truncates the fraction, e.g. 12.9 becomes "12", and a value
					// above the int range then fails in Integer.valueOf below.
					long fpLong = fpNumValue.longValue();
					imPropValue = String.valueOf(fpLong);
				}
				else if (cePropType == PROP_TYPE_DOUBLE) {
					double fpDouble = fpNumValue.doubleValue();
					imPropValue = String.valueOf(fpDouble);
				}
			}
			// Menu
			else if (indexType == 52) {
				int menuValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", MENU Value=" + menuValue);
				}
				// The menu cardinal is turned into a single character, e.g. 65 becomes "A", not
				// "65"; for a type 6 target that text fails Integer parsing.
				imPropValue = String.valueOf( (char) menuValue);
			}
			// Unsigned byte
			else if (indexType == 67) {
				int unsbyteValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSBYTE Value=" + unsbyteValue);
				}
				imPropValue = String.valueOf(unsbyteValue);
			}
			// Unsigned short
			else if (indexType == 69) {
				int unsshortValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSSHORT Value=" + unsshortValue);
				}
				imPropValue = String.valueOf(unsshortValue);
			}
			// Unsigned long
			else if (indexType == 71) {
				long unslongValue = ((FN_IS_LongCardinal)indexData).getLongCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSLONG Value=" + unslongValue);
				}
				// Values above the int range fail in Integer.valueOf for a type 6 target and end
				// as a conversion error.
				imPropValue = String.valueOf(unslongValue);
			}
			// ASCII
			else if (indexType == 50) {
				String asciiValue = ((FN_IS_String)indexData).getString();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", ASCII Value='" + asciiValue + "'");
				}
				imPropValue = asciiValue;
			}
			// Date
			else if (indexType == 56) {
				FN_IS_Date dateObj = (FN_IS_Date)indexData;
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", DATE Value=" + dateObj.getDate());
				}
				// Only date targets use the Date object directly; a type 8 target takes the date's
				// own string form.
				if (cePropType == PROP_TYPE_DATE) {
					cePropValue = dateObj.getDate();
				}
				if (cePropType == PROP_TYPE_STRING) {
					imPropValue = dateObj.getStringDate();
				}
			}
			else {
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: unexpected index type " + indexType);
				}
				throw new EngineRuntimeException(
						ExceptionCode.IS_PD_UNEXPECTED_INDEX_TYPE,
						new Object[] {Integer.toString(indexType), docIdStr});
			}
			
			// A string target takes imPropValue as is, so an FP number or a date mapped to another
			// type yields "".
			if (cePropType == PROP_TYPE_STRING) {
				cePropValue = imPropValue;
			}
			else if (cePropType == PROP_TYPE_LONG) {
				try {
					// An empty or out-of-range string ends here and is reported with the index ID
					// and the text that failed.
					cePropValue = Integer.valueOf(imPropValue);
				}
				catch(NumberFormatException numForEx) {
					logger.error("Error converting " + imPropValue + " to an Integer - Doc ID " + docIdStr);
					throw new EngineRuntimeException(
							ExceptionCode.IS_PD_PROPERTY_CONVERT_ERR,
							new Object[] {
								docIdStr,
								NumberFormatException.class.toString(),
								indexId,
								imPropValue.toString(),
								"Integer"});
				}
			}
			else if (cePropType == PROP_TYPE_DOUBLE) {
					// Unlike the integer branch, a NumberFormatException from an empty string is
					// not rewrapped and reaches the caller as is.
					cePropValue = Double.valueOf(imPropValue);
			}
			// Don't process date data here because it is saved above
			else if (cePropType != PROP_TYPE_DATE) {
				throw new EngineRuntimeException(
						ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP,
						new Object[] {Integer.toString(cePropType)},
						ExceptionContext.IS_PD_MAPPED_INDEX,
						new Object[] {docIdStr, Integer.toString(indexId)});
			}
		}
			
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
		return cePropValue;
	}
	
	/**
	 * Determine if two index values should be identified as being equal to each other
	 * Index values are equal if the index ID and index values are the same.
	 * @param oldVal Indexed property value from CFS-IS
	 * @param newVal Indexed property value from CFS-IS
	 * @return 
	 * 		true - if the values are equal
	 * 		false - if they have different index ID or values
	 */
	private boolean equalIndexValues(FN_IS_INX_IndexValue oldVal, FN_IS_INX_IndexValue newVal) {
		boolean retVal = false;
		
		// First check that they are both the same index ID
		if (oldVal.getIndexId().getCardinal() == newVal.getIndexId().getCardinal()) {
			if (oldVal.getValue() == null) {
				retVal = (newVal.getValue() == null);
			}
			else if (newVal.getValue() != null) {		
				// Check if the index value types are the same too
				int indexType = newVal.getValue().getValueType().getCardinal();
				if (oldVal.getValue().getValueType().getCardinal() == indexType) {
					
					Object oldData = oldVal.getValue().getValue();
					Object newData = newVal.getValue().getValue();
		
					switch (indexType) {
					case 49: // FP number
						BigDecimal oldV = ((FN_IS_FPNumber) oldData).getBigDecimal();
						BigDecimal newV = ((FN_IS_FPNumber) newData).getBigDecimal();
						// compareTo ignores scale, so 1.0 and 1.00 compare equal;
						// BigDecimal.equals would not.
						retVal = (oldV.compareTo(newV) == 0);
						break;
						
					case 50: // ASCII
						String oldVStr = ((FN_IS_String) oldData).getString();
						String newVStr = ((FN_IS_String) newData).getString();
						retVal = oldVStr.equals(newVStr);
						break;

					case 52: // Menu
						//These and the next two are all the same type for Java type comparison
						int oldMenu = ((FN_IS_Cardinal) oldData).getCardinal();	
						int newMenu = ((FN_IS_Cardinal) newData).getCardinal();	
						retVal = (oldMenu == newMenu);
						break;
						
					case 67: // Unsigned byte
						int oldUnsbyte = ((FN_IS_Cardinal) oldData).getCardinal();	
						int newUnsbyte = ((FN_IS_Cardinal) newData).getCardinal();
						retVal = (oldUnsbyte == newUnsbyte);
						break;

					case 69: // Unsigned short
						int oldUnsshort= ((FN_IS_Cardinal) oldData).getCardinal();	
						int newUnsshort = ((FN_IS_Cardinal) newData).getCardinal();
						retVal = (oldUnsshort == newUnsshort);
						break;
					
					case 71: // Unsigned long
						long oldUnslong = ((FN_IS_LongCardinal) oldData).getLongCardinal();	
						long newUnslong = ((FN_IS_LongCardinal) newData).getLongCardinal();
						retVal = (oldUnslong == newUnslong);
						break;
						
					case 56: // Date
						// The new instances are overwritten at once; only the cast data is
						// compared.
						FN_IS_Date oldDateV = new FN_IS_Date();
						oldDateV = (FN_IS_Date)oldData;
						FN_IS_Date newDateV = new FN_IS_Date();
						newDateV = (FN_IS_Date)newData;
						retVal = (oldDateV.getDate().equals(newDateV.getDate()));
						break;

					// An unknown type gives false even for identical data, so such values always
					// count as changed.
					default:
						// Unknown value type: not treated as equal
						break;						
					}
				}
				//value types didn't match
			}
			// Old Value != null but New Value == null
		}
		// Different index IDs: not equal
			
		return retVal;
	}


    /**
     * Compare property values from repository and from image services.
     * NOTE: date values are compared only as dates. Time values are ignored. 
     *       
     * @param ceDocIdStr       CE document id for logging.
     * @param imDocIdStr       IM document id for logging.
     * @param ceSymName        CE symbolic name for logging.
     * @param ceType           CE data type. 
     * @param cePropValue      CE property value.
     * @param indexVal         IS index value.
     * @param isOldDir         True if the comparison is to be traced at moderate level.
     * @return true if values are equal; false otherwise.
     */
    private boolean comparePropValues( String ceDocIdStr,
                                       String imDocIdStr,
                                       String ceSymName,
                                       int    ceType,
                                       Object cePropValue,
                                       FN_IS_INX_IndexValue indexVal,
                                       boolean isOldDir)
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceEnter();
        }

        // Any conversion error or mismatch sets this to false. Conversion errors are logged rather
        // than thrown, so a bad value counts as a mismatch.
        boolean retval = true; // compare values and assume values are the same.        
        int indexId = indexVal.getIndexId().getCardinal();

        if (logger.isDetailTraceEnabled())
        {            
            logger.traceDetail("comparePropValues: ceDocIdStr="+ceDocIdStr+
                    ", imDocIdStr="+imDocIdStr+", ceSymName="+ceSymName+
                    ", ceType="+Integer.toString(ceType)+
                    ", indexId="+Integer.toString(indexId)+", isOldDir="+isOldDir);
        }
        // The trace suffix is a single blank unless moderate tracing is on, so the string is only
        // built when it will be used.
        String modTraceInfo=" ";
        if (logger.isModerateTraceEnabled())
        {
            modTraceInfo=" ceSymName="+ceSymName+
            ", isOldDir="+isOldDir;
        }
        // The CE type cardinals handled here are 3 for date, 4 for double, 6 for integer and 8 for
        // string. Any other type throws IS_PD_CE_UNEXPECTED_PROP_TYPE.
        switch (ceType)
        {
            case PROP_TYPE_DATE:
            {
                // Convert date to yyyy-mm-dd format, for comparison. Ignore time.             
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
                // Both values are formatted in the default time zone, so two instants on the same
                // local day compare equal. For example, 09:00 and 23:00 on the same day both
                // become the same yyyy-MM-dd string.
                format.setTimeZone(TimeZone.getDefault());

                String ceDateVal = null;
                String imDateVal = null;
                if (cePropValue != null)
                {
                   try
                   {
                       ceDateVal = format.format(cePropValue);
                   }
                   catch (Exception e)
                   {
                       EngineRuntimeException ex =
                       new EngineRuntimeException(e, 
                                                  ExceptionCode.IS_PULLWORKER_ERROR, 
                                                  null, 
                                                  ExceptionContext.IS_CEPROP_DATE_FORMAT_ERROR, 
                                                  new Object[]{ceDocIdStr, ceSymName, 
                                                  cePropValue.toString()});
                       logger.error("CFS-IS exception ", ex);
                       retval = false;
                   }
                }
                
                FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
                // A null index choice leaves imDateVal null, which only matches a null CE value.
                if (indexChoice != null)
                {  
                    try
                    {
                        Object indexData = indexChoice.getValue();
                        // A non-date index value throws ClassCastException here. This is caught,
                        // logged, and treated as a mismatch.
                        FN_IS_Date dateObj = (FN_IS_Date) indexData;
                        imDateVal = format.format(dateObj.getDate()); 
                    }
                    catch (Exception e)
                    {
                        EngineRuntimeException ex = 
                        new EngineRuntimeException(e, 
                                                   ExceptionCode.IS_PULLWORKER_ERROR, 
                                                   null, 
                                                   ExceptionContext.IS_INDEX_DATE_FORMAT_ERROR, 
                                                   new Object[]{imDocIdStr, Integer.valueOf(indexId), 
                                                   indexChoice.getValue().toString()});
                        logger.error("CFS-IS exception ", ex);
                        retval = false;
                    }                 
                }
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (date): " +
                    		"imDateVal="+((imDateVal==null)?"null":imDateVal)+
                    ", ceDateVal="+((ceDateVal==null)?"null":ceDateVal)+
                                       modTraceInfo);
                }

                // Figure out if dates match. A null value only matches another null.
                if (ceDateVal == null)                  
                {
                    // dates match if value is null in IS
                    if (imDateVal != null) 
                           retval = false;
                }
                else if (imDateVal == null)
                {
                    retval = false;
                }
                else if (ceDateVal.compareTo(imDateVal) != 0)
                {
                    retval = false; 
                }
                break;            
            }
            case PROP_TYPE_DOUBLE:
            {
                // A CE value that is not a Double throws ClassCastException, which is not caught
                // here.
                Double ceDoubleVal = (Double) cePropValue;
                Double imDoubleVal = (Double) cvtToCeType(indexVal, 
                                                          PROP_TYPE_DOUBLE, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (double): " +
                            "imDoubleVal="+((imDoubleVal==null)?"null":imDoubleVal)+
                        ", ceDoubleVal="+((ceDoubleVal==null)?"null":ceDoubleVal)+
                                       modTraceInfo);
                }

                // Figure out if doubles match. A null value only matches another null.
                if (ceDoubleVal == null)                  
                {
                    // double match if value is null in IS
                    if (imDoubleVal != null)
                        retval = false;
                }
                else if (imDoubleVal == null)
                {
                    retval = false;
                }
                else if (ceDoubleVal.compareTo(imDoubleVal) != 0)
                {
                    // Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0,
                    // unlike ==.
                    retval = false;
                }
                break;
            }
            case PROP_TYPE_LONG:
            {
                Integer ceIntVal = (Integer) cePropValue;
                Integer imIntVal = (Integer) cvtToCeType(indexVal, 
                                                          PROP_TYPE_LONG, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    // The trace label says long, but the values are compared as Integer.
                    logger.traceModerate("comparePropValues (long): " +
                            "imIntVal="+((imIntVal==null)?"null":imIntVal)+
                        ", ceIntVal="+((ceIntVal==null)?"null":ceIntVal)+
                                       modTraceInfo);
                }

                // Figure out if int values match. A null value only matches another null.
                if (ceIntVal == null)                  
                {
                    // int values match if value is null in IS
                    if (imIntVal != null)
                        retval = false;
                }
                else if (imIntVal == null)
                {
                    retval = false;
                }
                else if (ceIntVal.compareTo(imIntVal) != 0)
                {
                    retval = false; 
                }
                break;
            }
            case PROP_TYPE_STRING:
            {
                String ceStrVal = (String) cePropValue;
                String imStrVal = (String) cvtToCeType(indexVal, 
                                                          PROP_TYPE_STRING, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (string): " +
                            "imStrVal="+((imStrVal==null)?"null":imStrVal)+
                        ", ceStrVal="+((ceStrVal==null)?"null":ceStrVal)+
                                       modTraceInfo);
                }

                // Figure out if strings match, ignoring trailing blanks.
                // A null value matches a null or blank value.
                if (ceStrVal==null)
                {
                  // A null CE string matches a null IS value, or an IS value made only of trailing
                  // spaces. For example, "   " trims to "" and matches.
                  if (imStrVal==null)
                      break;
                 
                  // Only trailing ASCII spaces are removed; leading blanks, tabs and other
                  // whitespace still count. For example, "ab  " matches "ab", but " ab" does not.
                  String imStrValTrim = imStrVal.replaceAll(" +$", "");
                  // assume they match if value is an empty string
                  if (imStrValTrim.length()==0)
                      break;
                  retval = false;
                  break;
                }
                String ceStrValTrim = ceStrVal.replaceAll(" +$", "");
                if (imStrVal==null)
                {
                    if (ceStrValTrim.length()==0)
                        break;
                    retval = false;
                    break;
                }
                

            
                String imStrValTrim = imStrVal.replaceAll(" +$", "");
                // The comparison is case-sensitive and uses exact characters after trailing spaces
                // are removed.
                if (ceStrValTrim.compareTo(imStrValTrim) != 0)                    
                {
                    retval = false;
                }
                break;
            }
            default:
                EngineRuntimeException ex =
                new EngineRuntimeException(ExceptionCode.IS_PD_CE_UNEXPECTED_PROP_TYPE,                                              
                                           new Object[]{ ceSymName, ceDocIdStr });
                throw ex;
        }

        if (logger.isDetailTraceEnabled() ||
            (logger.isModerateTraceEnabled() && isOldDir))
        {
            if (retval == false)
            {
                logger.traceModerate("comparePropValues: Property value mismatch."+
                         modTraceInfo);
            }
            else
            {
                logger.traceDetail("comparePropValues: Property values match.");
            }
        }

        if (logger.isDetailTraceEnabled())
        {
            logger.traceExit();
        }

        return retval;
        
    } // comparePropValues
    

    /**
     * Build filter to retrieve ClassDescription properties.
     * @return PropertyFilter for searching CE.
     */
    private PropertyFilter getClassDescriptionFilter()
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceEnter();
        }

        PropertyFilter pf = new PropertyFilter();
        // The filter depth is 0 for the ClassDescriptions collection, 1 for each ClassDescription,
        // and 2 for single-valued and list-valued properties of the listed types.
        pf.addIncludeProperty(new FilterElement(0, null, null,
                              "ClassDescriptions", null));
        pf.addIncludeProperty(new FilterElement(1, null, null,
                              "ClassDescription", null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BINARY,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BOOLEAN, null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DATE,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DOUBLE,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_GUID,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_LONG,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_STRING,  null));
        
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BINARY,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BOOLEAN, null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DATE,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DOUBLE,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_GUID,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_LONG,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_STRING,  null));

        if (logger.isDetailTraceEnabled())
        {
            logger.traceExit();
        }

        return pf;

    }

    /**
     * Record docs processed in PCH event log. 
     * @param counter       numbers of docs inserted, exported, updated and deleted during this batch.
     * @param numDocErrors  number of docs that failed during this batch.
     */
    private void updateDocPCHCounter(PCHCounters counter,
                                     int numDocErrors)
    {
            // Nothing is recorded when PCH is not running or the batch had no counted activity.
            // This also means the events are only looked up once there is something to record.
            if ( PCH.isRunning
            && (((counter.numInsert + counter.numUpdate 
                    + counter.numDelete + counter.numExport + numDocErrors) > 0)))
            {
                // The events are looked up once per worker and then reused. The look-up relies on
                // m_OS and m_repository already being set.
                if (m_docStats == null) {
                m_docStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(), m_repository.get_DisplayName(), "CFS-IS Inbound - Documents");
                 m_docInsertEvent = m_docStats.lookupEvent("Inserts", true);
                 m_docUpdateEvent = m_docStats.lookupEvent("Updates", true);
                 m_docDeleteEvent = m_docStats.lookupEvent("Deletes", true);
                 m_docExportEvent = m_docStats.lookupEvent("Exports", true);
                 m_docErrorEvent = m_docStats.lookupEvent("Errors", true);
                }
                

                // Only record nonzero counts.
                if (counter.numInsert > 0)
            {
                m_docInsertEvent.recordEvent(counter.numInsert);
            }
            if (counter.numExport > 0)
            {
                m_docExportEvent.recordEvent(counter.numExport);
            }
            if (counter.numUpdate > 0)
            {
                m_docUpdateEvent.recordEvent(counter.numUpdate);
            }
    
            if (counter.numDelete > 0)
            {
                m_docDeleteEvent.recordEvent(counter.numDelete);
            }
            if (numDocErrors > 0)
                 m_docErrorEvent.recordEvent(numDocErrors);
        }
    }


    /**
     * Retrieve a batch of log entries from IS and commit each entry to the CE, 
     * @return true if CE transactions were processed; false if no transactions are available.
     * @throws RepositoryErrorException if communication to IS fails.
     */
    private boolean executeAnnot()
    {
        // Retrieve annotation transactions from IS Log.             
        List<SSI_PD_AnnotLogEntry> logEntries = null;

        // Retrieve connection from the calling thread for this worker
        m_connection = CallState.getCallContext().getConnection();
        
        
        // Return the entries completed in the previous batch with the next fetch
        try
        {
            if (m_completedAnnotEnts != null)
            {
                // Completed entries held longer than 290000 ms (about 4 min 50 s) are dropped
                // instead of being returned with the next fetch. For example, entries received at
                // time T are still returned at T+289999 ms but are dropped at T+290001 ms.
                if (m_annotEntsReceived+MAX_PROCESSING_TIME < System.currentTimeMillis())
                {
                     logger.info(m_workerId+" Annot batch of "+m_completedAnnotEnts.size()+" Time out: "+
                             " Received "+(new Date(m_annotEntsReceived).toString())+
                             " Current "+(new Date(System.currentTimeMillis()).toString()));
                        // Only the first entry of a dropped batch is logged, so the trace
                        // identifies the batch without listing every entry. Any failure while
                        // building the message is logged and swallowed so that the drop still
                        // happens.
                        try
                        {
                            // Log first annotation entry to trace what entries are dropped.
                            SSI_PD_AnnotLogEntry ent0 = (SSI_PD_AnnotLogEntry)m_completedAnnotEnts.elementAt(0);
                            logger.traceSummary(m_workerId+" Drop completed recs for this batch. Log 0"+
                                                ", <IS document "+
                                                ent0.getDocId().toString()+
                                                " Page "+ent0.getPage().toString()+
                                                " AnnotId "+ent0.getSSN().toString()+
                                                " "+ent0.getAnnotId().toString()+"> seqNums "+
                                               ent0.getSeqNumMs().toString()+
                                                " "+ent0.getSeqNumLs().toString()+                   
                                                ", result "+
                                                ent0.getErr().getString());
                        }
                        catch( Exception e)
                        {
                            logger.error("CFS-IS PullWorker.executeAnnot exception", e);
                        }      
                    // After this, the summary trace below reads a null vector; its exception is
                    // caught and ignored, so nothing is listed for a dropped batch.
                    m_completedAnnotEnts = null;
                }
                
                // This lists every completed entry being handed back to IS, with its action,
                // document, page, annotation ids, sequence numbers and result. Any exception from
                // the entry getters is swallowed so that tracing never stops the fetch.
                if (logger.isSummaryTraceEnabled())
                {
                    try{
                    for (int i=0; i < m_completedAnnotEnts.size(); i++)
                    {
                        SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry)m_completedAnnotEnts.elementAt(i);
                        String actionStr = "";
                        // The action cardinals map as 1 to insert, 2 to export, 3 to delete and 4
                        // to update; any other value is traced as unknown.
                        switch (ent.getAction().getCardinal())
                        {
                        case 1:
                            actionStr = "insert";
                            break;
                        case 2:
                            actionStr = "export";
                            break;
                        case 3:
                            actionStr = "delete";
                            break;
                        case 4:
                            actionStr = "update";
                            break;
                        default:
                            actionStr = "unknown";
                            break;
                        }

                        // Log all completed annotation entries being returned.
                        if (logger.isSummaryTraceEnabled()) {
                        logger.traceSummary(m_workerId+" returning "+
                                              "Log #"+i+
                                              " "+actionStr+
                                              " action: "+
                                              "<IS document "+
                                              ent.getDocId().toString()+
                                              " Page "+ent.getPage().toString()+
                                              " AnnotId "+ent.getSSN().toString()+
                                              " "+ent.getAnnotId().toString()+"> seqNums "+
                                              ent.getSeqNumMs().toString()+
                                              " "+ent.getSeqNumLs().toString()+                   
                                              ", result "+
                                              ent.getErr().getString());
                        }
                    }
                    }catch(Exception ignore){}
                }

            }
            long begTime=0;
            long endTime=0;
            if (logger.isTimerTraceEnabled())
            {
                begTime=System.currentTimeMillis();
            }
            // This single call both returns the entries completed in the previous batch and
            // fetches up to m_docsPerBatch new entries. Passing null means nothing is returned
            // this round.
            logEntries = this.getConnection().getAnnotLogEntries( 
                    m_OSIdStr, m_bidiSupported, m_completedAnnotEnts, m_docsPerBatch);
            // The completed entries are cleared once they have been handed to IS, so a later call
            // cannot return them twice. The receive time is reset so that the 290000 ms timeout
            // counts from this fetch.
            m_completedAnnotEnts =null;
            m_annotEntsReceived = System.currentTimeMillis();
            if (logger.isTimerTraceEnabled())
            {
                endTime=System.currentTimeMillis();
                if (logEntries != null && logEntries.size() > 0)
                {
                    // SSI time is only accumulated for fetches that returned entries, so empty
                    // polls do not inflate the SSI share.
                    m_annotTimeInSSI +=endTime-begTime;
                }
            }
        }
        catch (SSI_Exception se)
        {
            EngineRuntimeException ex;
            // An unavailable IS is reported as a connect error with code 3. Any other SSI failure
            // is reported as an annotation log error with code 2. Both are thrown as
            // RepositoryErrorException.
            if (se.isImsUnavailable())
            {
                ex = new RepositoryErrorException(
                        RepositoryErrorException.SUSPEND_BOTH,
                        se,
                        ExceptionCode.IS_CONNECT_ERROR,
                        new Object[]{ m_imDomOrg });
            }
            else
            {                    
                ex = new RepositoryErrorException(
                         RepositoryErrorException.SUSPEND_INBOUND,
                         se,
                         ExceptionCode.IS_PD_ANNOT_ERROR, null
                         , ExceptionContext.IS_PD_GET_ANNOT_LOG_ERROR,
                         new Object[]{ m_imDomOrg });
            }
            if (logger.isDetailTraceEnabled())
            {
                // Get more detailed information from error tuple
                FN_IS_ErrorTuple err = se.getErrorTuple();
                // The error tuple details are only logged at detail trace level; the exception is
                // thrown in every case.
                logger.error("PullWorker.executeAnnot get log entries failed"+
                             (err!=null?(" with error code: "+err.getString()):""), ex);
            }            
            throw ex;
        }

        // No entries means the log is drained. The timer summary is printed, the statistics are
        // reset, pending completed entries are discarded and document retry counts are reset.
        if (logEntries == null || logEntries.size() == 0)
        {
            if (logger.isTimerTraceEnabled() && m_totalAnnots!=0)
            {
                long endTime=System.currentTimeMillis();
                // The end time is bumped by 1 ms when no time has passed, so the elapsed time is
                // never 0.
                if (endTime==m_startTime) endTime++;
                double elapsed = (double) (endTime - m_startTime);
                // Both percentages divide by m_totalAnnotTime, which is not guarded here. If it is
                // 0, the double division yields NaN or Infinity rather than throwing. For example,
                // a batch time of 250 ms and a total of 1000 ms gives PercentB = 25.
                double percent = 100*(((double)m_annotBatchTime)/((double)m_totalAnnotTime));
                long PercentB = Math.round(percent);
                percent = 100*(((double)m_annotTimeInSSI)/((double)m_totalAnnotTime));
                long PercentC = Math.round(percent);
                logger.traceTimer(m_workerId+" Processed "+
                        m_totalAnnots+" annotation entries. "+
                        "Total elapsed time is "+
                        elapsed+" msec. Spent "+
                        m_annotBatchTime+" msec ("+PercentB+
                        "%) in saveReplicationBatch and "+
                        m_annotTimeInSSI+
                        " msec ("+PercentC+
                        "%) in SSI. "+
                        "Spent "+
                        m_totalAnnotTime+
                        " msec in executeAnnot.");
                m_totalAnnots =0;
                m_annotBatchTime=0;
                m_annotTimeInSSI=0;
                m_totalAnnotTime=0;
            }
            m_completedAnnotEnts = null;
            resetDocRetryCnt();
            return false;            
        }       
        else
        {   
            if (logger.isModerateTraceEnabled())
            {
                logger.traceModerate(m_workerId+" "+m_repGroup.get_Id().toString()+" processing "+
                                     logEntries.size()+" annotation Entries");
            }        
            
            // Commit the entries to the CE; the completed entries are
            // handed back to IS with the next fetch.
            m_completedAnnotEnts = commitAnnots(logEntries);
            
            // Every fetched entry must come back as completed. A count mismatch is raised as a
            // commit error that reports both sizes, and the completed entries are left set for the
            // next fetch.
            if (m_completedAnnotEnts.size() != logEntries.size())
            {
                EngineRuntimeException ex =
                new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null,
                         ExceptionContext.IS_PD_ANNOT_COMMIT_ERROR,
                         new Object[]{ 
                         Integer.toString(logEntries.size()), 
                         Integer.toString(m_completedAnnotEnts.size())});
                throw ex;
            }
            return true;
        }
   }//executeAnnot


    /**
     * Replicates the annotation creation, update, or delete operation from
     * the specified replication log entries.
     *
     * @param logEntries can be either export or delete CFS-IS log entries
     * @return an FN_IS_Vector of the completed entries, their return codes.
     */
    private FN_IS_Vector commitAnnots( List<SSI_PD_AnnotLogEntry> logEntries )
    {
        if ( logger.isDetailTraceEnabled() ) {
            logger.traceEnter();
        }

        FN_IS_Vector completedEnts = new FN_IS_Vector();
        if ( completedEnts.getVector().capacity() < logEntries.size() ) {
            completedEnts.getVector().ensureCapacity( logEntries.size() );
        }

        int numRecsToProcess = logEntries.size();
        PCHCounters counter  = new PCHCounters();

        /* annotation optimized batch vars */
        int recsInBatch = 0;

        /* List of annotation logs used for batch */
        List<SSI_PD_AnnotLogEntry> batchLogs = new ArrayList<SSI_PD_AnnotLogEntry>();

        /* array of Annotation objects used for batch */
        IndependentlyPersistableObject[] annotBatch = new IndependentlyPersistableObject[numRecsToProcess];

        /* Map to detect annotations that occur twice in a batch of logs */
        HashMap<String, Object> curBatch = new HashMap<String, Object>();

        /* Map of annotations that succeeded or failed, with noted error code. */
        HashMap<String, Long> errorMap = new HashMap<String, Long>();

        /* reset batch optimization query caching when starting a new batch */
        m_queryDocId = 0;
        m_queryDocPage = 0;
        m_queryResult = null;

        /* Loop on each replication log */
        for (int logIndex=0; logIndex<numRecsToProcess; logIndex++)
        {
            SSI_PD_AnnotLogEntry curRec = logEntries.get( logIndex );

            FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
            curRecErr.setErrNum( 0L );

            int action = curRec.getAction().getCardinal();
            boolean retryAnnot = false;
            boolean invalidAnnot = false;
            long seqNumMs = curRec.getSeqNumMs().getLongCardinal();
            long seqNumLs = curRec.getSeqNumLs().getLongCardinal();
            long imDocId = curRec.getDocId().getLongCardinal();
            int imDocPage = curRec.getPage().getCardinal();
            long imSSN = curRec.getSSN().getLongCardinal();
            long imAnnotId = curRec.getAnnotId().getLongCardinal();
            String annotKey = createAnnotKey( imDocId, imDocPage, imSSN, imAnnotId );
            Date isCreateDate = new Date();
            Date isModifyDate = new Date();
            isCreateDate.setTime( curRec.getCreateDate().getLongCardinal() * 1000L );
            isModifyDate.setTime( curRec.getModifyDate().getLongCardinal() * 1000L );

            /*****************************************************************************
             * if a duplicate CFS-IS annotation entry found in current batch, then
             * save batch first.
             ****************************************************************************/
            if ( curBatch.containsKey( annotKey ) && (0<recsInBatch) )
            {
                saveAnnotBatch( annotBatch, batchLogs, recsInBatch, counter, errorMap );
                curBatch.clear();
                recsInBatch = 0;

                /****************************************************************************
                 * reset batch optimization query caching after saving a batch
                 ****************************************************************************/
                m_queryDocId = 0;
                m_queryDocPage = 0;
                m_queryResult = null;
            }

            /*
             * Log trace of annotation record being processed.
             */
            String actionStr = "";
            switch( action )
            {
            case 1:
                actionStr = "insert";
                break;
            case 2:
                actionStr = "export";
                break;
            case 3:
                actionStr = "delete";
                break;
            case 4:
                actionStr = "update";
                break;
            default:
                actionStr = "unknown";
                break;
            }

            if ( logger.isSummaryTraceEnabled() ) {
                logger.traceSummary( m_workerId + " Log #" + logIndex + " " + actionStr + " action: <IS document " + imDocId +
                                     " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " + seqNumMs +
                                     " " + seqNumLs );
            }

            InputStream annotContent = curRec.getAnnoContent();
            String readGrantee = curRec.getSecRead().getString();
            String writeGrantee = curRec.getSecWrite().getString();
            String axGrantee = curRec.getSecAx().getString();

            Document ceDoc = null;

            /*****************************************************************************
             * Don't proceed if this annotation has already failed in this daemon's iteration
             ****************************************************************************/
            if ( errorMap.containsKey( annotKey ) )
            {
                /* a null entry counts as an earlier failure */
                Long errNumObj = errorMap.get( annotKey );
                // A null value maps to 0 here, so it falls into the failure branch below rather
                // than the retry branch.
                long errNum = ( errNumObj != null ) ? errNumObj.longValue() : 0L;
                if ( errNum == DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND ) {
                    /* retry this annotation when document is exported */
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                }
                else {
                    /* skip this annotation because it already failed earlier */
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                }
                curRec.setErr( curRecErr );

                try {
                    completedEnts.add( curRec );
                } catch ( FN_IS_RPCException re ) {
                    throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                      ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                      new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                }

                if ( logger.isModerateTraceEnabled() ) {
                    logger.traceModerate( m_workerId + " <CFS-IS doc " + imDocId + " Page " + imDocPage +
                                          " AnnotId " + imSSN + " " + imAnnotId + "> is in error Map. Log with seqNums " +
                                          seqNumMs + " " + seqNumLs + " is skipped." );
                }

                // Skipped entries are counted separately because their key is already in errorMap
                // and would otherwise be counted twice in the total check.
                counter.numSkipped++;
                continue;
            }

            try {
                /****************************************************************************
                 * get replicated document
                 ****************************************************************************/
                ceDoc = getReplicatedDoc( m_OS, imDocId );

                // Two paths depend on m_minIS412. When it is false, a missing document simply
                // causes a retry with no limit and no export-log check. When it is true,
                // verifyAnnotCeDoc classifies the document and retries are capped.
                if ( ! m_minIS412 )
                {
                    if ( ceDoc == null )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is not found." )
                                                      .toString() );
                        }

                        /* Retry this annotation because the CFS-IS document was not found */
                        retryAnnot = true;
                    }
                }
                else
                {
                    /*****************************************************************************
                     * document replicated or does not exist, then annotation is failed or retried
                     ****************************************************************************/
                    int validCeDoc = verifyAnnotCeDoc( action, ceDoc );

                    if ( validCeDoc == VALID_ANNOT_DOC )
                    {
                        /* document is exported so reset the annotation's docId retry count */
                        resetDocRetryCnt( annotKey );
                    }
                    else if ( validCeDoc == ERROR_ANNOT_DOC_NOT_FOUND )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " could not be found and is not in the export" )
                                                      .append( " log. The annotation " )
                                                      .append( actionStr )
                                                      .append( " will be removed from" )
                                                      .append( " the annotation export log." )
                                                      .toString() );
                        }
                        invalidAnnot = true;
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                                new Object[] { actionStr, annotKey.toString() } );
                        logger.info( ex );
                    }
                    else if ( validCeDoc == ERROR_ANNOT_DOC_REPL_MISMATCH )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is in another" )
                                                      .append( " replication group and is not in the export" )
                                                      .append( " log. The annotation " )
                                                      .append( actionStr )
                                                      .append( " will be removed from" )
                                                      .append( " the annotation export log." )
                                                      .toString() );
                        }
                        invalidAnnot = true;
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR,
                                                                                new Object[] { actionStr, annotKey.toString() } );
                        logger.info( ex );
                    }
                    else if ( ( validCeDoc == RETRY_ANNOT_DOC_NOT_FOUND ) ||
                              ( validCeDoc == RETRY_ANNOT_DOC_REPL_MISMATCH ) )
                    {
                        // The document retry count is per annotation key and survives across
                        // calls. It is reset when the document turns up or when the limit is
                        // reached.
                        Integer retryCnt = incDocRetryCnt( annotKey );

                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is not found or replicated to another group." )
                                                      .append( " It may currently be in the" )
                                                      .append( " export log, so the annotation will be retried." )
                                                      .append( " Current retry count = " )
                                                      .append( retryCnt )
                                                      .append( " of " )
                                                      .append( MAX_DOC_RETRY_ATTEMPTS )
                                                      .toString() );
                        }

                        // With a limit of 10, counts 1 through 9 retry. The tenth consecutive miss
                        // leads to the export-log check instead.
                        if ( retryCnt.intValue() < MAX_DOC_RETRY_ATTEMPTS )
                        {
                            /* retry the annotation until the retry limit is reached */
                            retryAnnot = true;
                        }
                        else
                        {
                            /*****************************************************************************
                             * Before failing the annotation, check whether the document is still
                             * queued in the CFS-IS document export log.
                             ****************************************************************************/

                            /* reset the annotation's docId retry count */
                            resetDocRetryCnt( annotKey );

                            /* first check if export log is queued in the CFS-IS database */
                            boolean docInQ = false;
                            try {
                                docInQ = getConnection().hasExportLog( m_OS.get_Id().toString(), imDocId );

                                if ( docInQ )
                                {
                                    if ( logger.isModerateTraceEnabled() )
                                    {
                                        logger.traceModerate( new StringBuilder()
                                                                  .append( m_workerId )
                                                                  .append( " commitAnnots: " )
                                                                  .append( "The CFS-IS document for annotation " )
                                                                  .append( annotKey )
                                                                  .append( " is still queued in the export log. The" )
                                                                  .append( " annotation will continue to be retried." )
                                                                  .toString() );
                                    }
                                    retryAnnot = true;
                                }
                                else
                                {
                                    /*************************************************************
                                     * Before failing annotation, re-read the document and make
                                     * certain that it is really absent.
                                     ************************************************************/

                                    /* get replicated document */
                                    ceDoc = getReplicatedDoc( m_OS, imDocId );

                                    validCeDoc = verifyAnnotCeDoc( action, ceDoc );
                                    if ( validCeDoc == RETRY_ANNOT_DOC_NOT_FOUND )
                                    {
                                        if ( logger.isModerateTraceEnabled() )
                                        {
                                            logger.traceModerate( new StringBuilder()
                                                                      .append( m_workerId )
                                                                      .append( " commitAnnots: " )
                                                                      .append( "The CFS-IS document for annotation " )
                                                                      .append( annotKey )
                                                                      .append( " could not be found and is not in " )
                                                                      .append( " the export log. The annotation " )
                                                                      .append( " will be removed from" )
                                                                      .append( " the annotation export log." )
                                                                      .toString() );
                                        }
                                        invalidAnnot = true;
                                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                                                new Object[] { actionStr, annotKey.toString() } );
                                        logger.info( ex );
                                    }
                                    else if ( validCeDoc == RETRY_ANNOT_DOC_REPL_MISMATCH )
                                    {
                                        if ( logger.isModerateTraceEnabled() )
                                        {
                                            logger.traceModerate( new StringBuilder()
                                                                      .append( m_workerId )
                                                                      .append( " commitAnnots: " )
                                                                      .append( "The CFS-IS document for annotation " )
                                                                      .append( annotKey )
                                                                      .append( " is in another" )
                                                                      .append( " replication group and is not in " )
                                                                      .append( " the export log. The annotation will " )
                                                                      .append( " be removed from" )
                                                                      .append( " the annotation export log." )
                                                                      .toString() );
                                        }
                                        invalidAnnot = true;
                                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR,
                                                                                                new Object[] { actionStr, annotKey.toString() } );
                                        logger.info( ex );
                                    }
                                }
                            } catch ( SSI_Exception se ) {
                                // When the export log cannot be read, the entry is retried rather
                                // than failed. The exception is only logged and never thrown.
                                EngineRuntimeException ex;
                                if ( se.isImsUnavailable() )
                                {
                                    ex = new RepositoryErrorException( RepositoryErrorException.SUSPEND_BOTH,
                                                                       se, ExceptionCode.IS_CONNECT_ERROR,
                                                                       new Object[] { m_imDomOrg } );
                                }
                                else {
                                    ex = new RepositoryErrorException( RepositoryErrorException.SUSPEND_INBOUND,
                                                                       se, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                                       ExceptionContext.IS_CHECK_EXPORT_LOG_ERROR,
                                                                       new Object[] { m_imDomOrg } );
                                }

                                /* retry this annotation since check was unsuccessful */
                                retryAnnot = true;
                                logger.info( "CFS-IS exception ", ex );
                            }
                        }
                    }
                }

                // The invalid test comes before the retry test, so an entry that is both invalid
                // and marked for retry is reported as invalid, not retried.
                if ( invalidAnnot )
                {
                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                // This early exit skips the shared add at the end of the loop, so each entry is
                // added to completedEnts exactly once.
                if ( retryAnnot )
                {
                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                /****************************************************************************
                 * Find and delete duplicate annotations with CFS-IS IMId identifiers.
                 ****************************************************************************/
                String ceDocIdStr = "";
                if ( ceDoc != null ) {
                    ceDocIdStr = ceDoc.get_Id().toString();
                }
                ArrayList<Id> annotIdList = null;
                try
                {
                    /* page 65535 stands for all annotations of the document */
                    if ( ( imDocPage != 65535 ) )
                    {
                        annotIdList = getAnnots( ceDoc, imDocId, imDocPage, imSSN, imAnnotId );
                        // Finding the annotation ends any pending not-found retries for this key.
                        if ( annotIdList.size() != 0 )
                        {
                            /* reset the annotation's retry count */
                            resetAnnotRetryCnt( annotKey );
                        }
                    }
                } catch ( EngineRuntimeException ex ) {
                    // Deadlocks are counted but not logged, because they are expected under
                    // concurrency. Either way the entry is retried.
                    if ( ex.getExceptionCode() == ExceptionCode.E_DEADLOCK_ERROR ) {
                        DB_DEADLOCK_count++;
                    }
                    else {
                        otherExCount++;
                    }
                    if ( (ex.getExceptionCode() != ExceptionCode.E_DEADLOCK_ERROR) && ( logger.isInfoEnabled() ) )
                    {
                        logger.info( "Cannot query annotation", ex );
                    }

                    /* retry this annotation since annotation query was unsuccessful */
                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );

                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                int numAnnots = 0;
                if ( annotIdList != null ) {
                    numAnnots = annotIdList.size();
                }

                if ( logger.isDetailTraceEnabled() )
                {
                    logger.traceDetail( new StringBuilder()
                                            .append( m_workerId )
                                            .append( " Number annotations found: " )
                                            .append( numAnnots )
                                            .append( " for " )
                                            .append( " <CFS-IS doc " )
                                            .append( imDocId )
                                            .append( " Page " )
                                            .append( imDocPage )
                                            .append( " AnnotId " )
                                            .append( imSSN )
                                            .append( " " )
                                            .append( imAnnotId )
                                            .append( ">" )
                                            .toString() );
                }

                /******************************************************************************
                 * indicate annotation upgrade/duplicate failure when duplicates exist and the
                 * async upgrade task has not been completed yet.
                 ******************************************************************************/
                boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(
                        AsyncUpgrade.getAsyncUpgradeState( CallState.getCallContext().getDBContext( m_OS.get_Id() ) ),
                        4 );

                // Several annotations with the same identifiers can be merged only after async
                // upgrade task 4 has completed. Until then the entry is deferred. The null put
                // into errorMap blocks later entries for this key in this call, and they are
                // reported as the generic failure.
                if ( (numAnnots > 1) && ( ! asyncUpgradeDone ) )
                {
                    /* Log completion failure of this annotation so that it is deferred */
                    errorMap.put( annotKey, null );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }

                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate(  "<CFS-IS doc " + imDocId + " Page " + imDocPage +
                                               " AnnotId " + imSSN + " " + imAnnotId +
                                               "> has duplicates and is not upgraded. Log with seqNums " +
                                               seqNumMs + " " + seqNumLs + " will be deferred." );
                    }

                    counter.numSkipped++;
                    continue;
                }

                /******************************************************************************
                 * The annotIdList.get(0) is the first duplicate found when duplicates exist.
                 ******************************************************************************/
                int startDelDup = 1;
                if ( numAnnots > startDelDup )
                {
                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate( m_workerId + " deleting " + (numAnnots - startDelDup) +
                                              " duplicate annotation(s)." );
                    }

                    /* Duplicate annotations are removed from the repository */
                    for ( int index = startDelDup; index < numAnnots; ++index )
                    {
                        Id annotId = annotIdList.get( index );
                        deleteDupAnnot( annotId, imDocId, imDocPage, imSSN, imAnnotId );
                    }

                    /****************************************************************************
                     * reset batch optimization query caching after deleting duplicates,
                     * because the duplicate annotations are seen by processing a new query.
                     ****************************************************************************/
                    m_queryDocId = 0;
                    m_queryDocPage = 0;
                    m_queryResult = null;
                }

                Id annotId = null;
                Annotation batchAnnot = null;

                switch( action )
                {
                case 1:
                case 2:
                    // Insert and export both create an annotation when none exists. Only export
                    // goes on to update an annotation that already exists; an insert of an
                    // annotation that already exists does nothing and still counts as a successful
                    // insert.
                    if ( numAnnots == 0 )
                    {
                        try {
                            batchAnnot = createAnnot( ceDoc, ceDocIdStr, annotKey, imDocId, imDocPage, imSSN,
                                                      isCreateDate, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee );
                        } catch ( EngineRuntimeException ex ) {
                            // Failure to fetch the annotated document is mapped to retry. A
                            // missing distinguished name gets its own code. Replication conflicts
                            // are marked invalid. Anything else is the generic failure code.
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR )
                            {
                                logger.info( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR )
                            {
                                if ( logger.isDetailTraceEnabled() ) {
                                    logger.error( "Exception in createAnnot", ex );
                                }
                            }
                            else {
                                logger.error( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_ERROR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                            }
                            // Leaving the switch here skips batching. The entry is still reported
                            // through the shared add after the try block, carrying the error just
                            // set.
                            break;
                        }

                        /* add annotation and log to the batch to save later */
                        if ( recsInBatch == 0 )
                        {
                            batchLogs.clear();
                        }
                        // annotBatch has one slot per log entry, so recsInBatch can never overflow
                        // it even if every entry is batched.
                        annotBatch[recsInBatch] = batchAnnot;
                        batchLogs.add( curRec );
                        recsInBatch++;
                        curBatch.put( annotKey, null );

                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( "insert annotation " + batchAnnot.getObjectReference().getObjectIdentity() +
                                                  " <CFS-IS doc " + imDocId + " Page " + imDocPage +
                                                  " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " +
                                                  seqNumMs + " " + seqNumLs + " added to batch." );
                        }
                        break;
                    }

                    /* process as an update of the existing annotation */
                    if ( action == 2 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = updateAnnot( annotId, annotKey, seqNumMs, seqNumLs, imDocId, imDocPage,
                                                      imSSN, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee, action );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                logger.warn( "CFS-IS exception ", ex );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else {
                                logger.warn( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                            }
                            break;
                        }

                        // A null result means no save is needed. The entry then counts as a
                        // success without being batched.
                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "export (annot exist case) annotation " + annotId + " <CFS-IS doc " + imDocId +
                                                      " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " +
                                                      seqNumMs + " " + seqNumLs + " added to batch." );
                            }
                        }
                    }
                    break;

                case 4:
                    if ( numAnnots > 0 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = updateAnnot( annotId, annotKey, seqNumMs, seqNumLs, imDocId, imDocPage,
                                                      imSSN, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee, action );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                logger.warn( "CFS-IS exception ", ex );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else {
                                logger.warn( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DN_NOT_FOUND );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else {
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                            }
                            break;
                        }

                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "update annotation " + annotId + " <CFS-IS doc " + imDocId +
                                                      " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId +
                                                      "> seqNums " + seqNumMs + " " + seqNumLs + " added to batch." );
                            }
                        }
                        break;
                    }

                    /* Duplicate annotations are already removed from the repository */
                    Integer retryCnt = incAnnotRetryCnt( annotKey );

                    if ( retryCnt.intValue() < MAX_ANNOT_RETRY_ATTEMPTS )
                    {
                        /* Log completion failures of this annotation so that it is retried again later */
                        errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                        curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " update action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " +
                                                  imSSN + " " + imAnnotId + " not found, but will be retried." +
                                                  " Retry count = " + retryCnt );
                        }
                    }
                    else
                    {
                        /* reset the annotation's retry count */
                        resetAnnotRetryCnt( annotKey );

                        /* Log completion failures of this annotation that does not exist */
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND,
                                                                                null, ExceptionContext.IS_PD_ANNOT_INFO,
                                                                                new Object[] { Long.toString(imDocId), Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) } );
                        logger.warn( ex );

                        /* annotation update is not required when the annotation does not exist */
                        errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                        curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " update action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " +
                                                  imSSN + " " + imAnnotId + " does not exist." );
                        }
                    }
                    break;

                case 3:
                    if ( numAnnots > 0 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = deleteAnnot( annotId, annotKey, ceDocIdStr, seqNumMs, seqNumLs,
                                                      imDocId, imDocPage, imSSN, imAnnotId );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR )
                            {
                                logger.info( "CFS-IS exception ", ex );
                                errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                                curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                            }
                            else {
                                // Deleting an object that is already gone is treated as success,
                                // and no error number is set.
                                if ( exCode == ExceptionCode.E_OBJECT_NOT_FOUND )
                                {
                                    /* repository data that is being deleted need not exist anyway.  Set no error condition */
                                }
                                else
                                {
                                    if ( logger.isModerateTraceEnabled() ) {
                                        logger.traceModerate( m_workerId + "deleteAnnot ex:" + ex.toString() );
                                    }
                                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                                }
                            }
                            break;
                        }

                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "delete annotation for CFS-IS doc " + imDocId + " Page " + imDocPage +
                                                      " AnnotId " + imSSN + " " + imAnnotId + " added to batch." );
                            }
                        }
                        break;
                    }

                    if ( imDocPage == 65535 )
                    {
                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " delete action: annotation " )
                                                      .append( "for CFS-IS doc " )
                                                      .append( imDocId )
                                                      .append( " Page " )
                                                      .append( imDocPage )
                                                      .append( " AnnotId " )
                                                      .append( imSSN )
                                                      .append( " " )
                                                      .append( imAnnotId )
                                                      .append( " Deleting all replicated annotations for document." )
                                                      .toString() );
                        }
                        /* delete all replicated annotations for the document */
                        deleteAllAnnot( ceDocIdStr, ceDoc, imDocId, imSSN );
                        break;
                    }

                    /* Duplicate annotations are already removed from the repository */
                    retryCnt = incAnnotRetryCnt( annotKey );

                    // A delete that finds nothing is retried up to 10 times. After that the retry
                    // count is reset and the entry succeeds with no error, since there is nothing
                    // left to delete.
                    if ( retryCnt.intValue() < MAX_ANNOT_RETRY_ATTEMPTS )
                    {
                        /* Log completion failure of this annotation so that it is retried again later */
                        errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );
                        curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_DOC_NOT_FOUND );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " delete action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " +
                                                  imAnnotId + " not found, but will be retried." +
                                                  " Retry count = " + retryCnt );
                        }
                    }
                    else
                    {
                        /* reset the annotation's retry count */
                        resetAnnotRetryCnt( annotKey );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " delete action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " +
                                                  imAnnotId + " does not exist." );
                        }
                    }
                    break;

                default:
                    EngineRuntimeException badActionEx = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_ERROR,
                                                                                     null, ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                                                                     new Object[] { Integer.toString(action) } );
                    logger.error( "CFS-IS exception ", badActionEx );

                    /* Log completion failure of this unexpected annotation action */
                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                    break;
                }
            }

            /* Internal exception types are rethrown */
            catch ( EngineRuntimeException ex )
            {
                // EngineRuntimeException is rethrown and ends the whole call. Entries already
                // gathered in completedEnts and the pending batch are not returned or saved.
                throw ex;
            }

            /* Any other unexpected exceptions in population of the annotations are caught and logged */
            catch ( Exception nex )
            {
                /*****************************************************************************
                 * It is possible that an unexpected exception occurred as a result of the
                 * failure of a CFS-IS replication race condition for the document.  Therefore,
                 * the document must be re-checked before the annotation can be failed.
                 ****************************************************************************/

                /* get replicated document */
                ceDoc = getReplicatedDoc( m_OS, imDocId );

                if ( ( ceDoc == null ) )
                {
                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate( new StringBuilder()
                                                  .append( m_workerId )
                                                  .append( " commitAnnots: " )
                                                  .append( "The CFS-IS document for annotation " )
                                                  .append( annotKey )
                                                  .append( " was deleted while the annotation was being" )
                                                  .append( " processed. The annotation " )
                                                  .append( actionStr )
                                                  .append( " will be removed from" )
                                                  .append( " the annotation export log." )
                                                  .toString() );
                    }
                    EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                            new Object[] { actionStr, annotKey.toString() } );
                    logger.info( ex );

                    /* This annotation operation failed because the document was deleted */
                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_GENERIC_ERROR );
                }
                else
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter  pw = new PrintWriter( sw );
                    try {
                        // Capturing the stack trace is best-effort. Any failure while printing it
                        // is ignored so the entry can still be reported.
                        nex.printStackTrace( pw );
                    } catch ( Exception e ) { }

                    EngineRuntimeException UnexpectedEx = new EngineRuntimeException( nex, ExceptionCode.IS_PD_ANNOT_ERROR,
                                                                                      null, ExceptionContext.IS_PD_UNEXPECTED_ANNOT_FAILURE, new Object[] { nex.toString(),
                                                                                                                                                            actionStr,
                                                                                                                                                            annotKey.toString(),
                                                                                                                                                            ceDoc.get_Id().toString(),
                                                                                                                                                            sw.toString() } );
                    logger.error( "CFS-IS exception ", UnexpectedEx );

                    errorMap.put( annotKey, DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                    curRecErr.setErrNum( DOC_ERR_CFS_ANNOT_ACTION_FAILED );
                }
            }

            /*****************************************************************************
             * Update log entry and save its status so log can be removed and not repeated
             ****************************************************************************/
            curRec.setErr( curRecErr );
            try {
                completedEnts.add( curRec );
            } catch ( FN_IS_RPCException re ) {
                throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                  ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                  new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
            }

            /*****************************************************************************
             * Count only valid operations
             ****************************************************************************/
            if ( curRecErr.isSuccess() )
            {
                switch( action )
                {
                case 1:
                    counter.numInsert++;
                    break;
                case 2:
                    counter.numExport++;
                    break;
                case 3:
                    counter.numDelete++;
                    break;
                case 4:
                    counter.numUpdate++;
                    break;
                default:
                    throw new EngineRuntimeException(
                                  ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                  ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                  new Object[] { Integer.toString(action) } );
                }
            }
        }

        /* save the last batch of annotations, if any */
        if ( recsInBatch > 0 )
        {
            saveAnnotBatch( annotBatch, batchLogs, recsInBatch, counter, errorMap );
            curBatch.clear();
            recsInBatch = 0;
        }
        batchLogs.clear();

        /* check the annotation counters and update them in the repository */
        if ( logger.isModerateTraceEnabled() )
        {
            logger.traceModerate(  m_workerId + " # entries in errorMap=" + errorMap.size() +
                                   ". # entries skipped=" + counter.numSkipped );
        }
        // Each entry should be counted exactly once: as an insert, export, update or delete on
        // success, as skipped, or through its key in errorMap. The check is only an estimate,
        // because errorMap holds one key per annotation, not per entry. Two failed entries for the
        // same key count once, and a key that fails after being skipped counts in both places. A
        // mismatch is logged as a warning and never thrown.
        if ( logEntries.size() != (counter.numInsert + counter.numExport + counter.numUpdate + counter.numDelete + counter.numSkipped+errorMap.size()) )
        {
            EngineRuntimeException countersEx = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                                            ExceptionContext.IS_PD_WRONG_LOG_COUNT,
                                                                            new Object[] { Integer.toString(logEntries.size()),
                                                                                           Integer.toString(counter.numInsert),
                                                                                           Integer.toString(counter.numExport),
                                                                                           Integer.toString(counter.numUpdate),
                                                                                           Integer.toString(counter.numDelete),
                                                                                           Integer.toString(counter.numSkipped),
                                                                                           Integer.toString(errorMap.size()) } );
            logger.warn( "Incorrect annot counters", countersEx );
        }
        updateAnnotPCHCounter( counter, errorMap.size() );

        if ( logger.isSummaryTraceEnabled() ) {
            logger.traceSummary(  m_workerId + " Annotation counters:" +
                                  " TotalLogEntries=" + logEntries.size() +
                                  " Inserts=" + counter.numInsert +
                                  " Exports=" + counter.numExport +
                                  " Updates=" + counter.numUpdate +
                                  " Deletes=" + counter.numDelete +
                                  " Skips=" + counter.numSkipped +
                                  " ErrorMap=" + errorMap.size() );
            logger.traceSummary(  m_workerId + " Annotation exceptions counters (cumulative):" +
                                  " DB_DEADLOCK_ERROR=" + DB_DEADLOCK_count +
                                  " other exceptions=" + otherExCount );
        }

        // The timer trace repeats the summary counters only when summary tracing is off, so they
        // are never logged twice.
        if ( logger.isTimerTraceEnabled() && ! logger.isSummaryTraceEnabled() ) {
            logger.traceTimer(  m_workerId + " Annotation counters:" +
                                " TotalLogEntries=" + logEntries.size() +
                                " Inserts=" + counter.numInsert +
                                " Exports=" + counter.numExport +
                                " Updates=" + counter.numUpdate +
                                " Deletes=" + counter.numDelete +
                                " Skips=" + counter.numSkipped +
                                " ErrorMap=" + errorMap.size() );
        }

        if ( logger.isDetailTraceEnabled() ) {
            logger.traceExit();
        }

        return completedEnts;
    }

    
    private Annotation updateAnnot(Id annotId, String annotKey, long seqNumMs, long seqNumLs, 
                                   long imDocId, int imDocPage, long imSSN, Date isModifyDate, long imAnnotId, 
                                   InputStream annotContent,
                                   String readGrantee, String writeGrantee, String axGrantee, int action){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        // Modify annotation...
        Annotation annot = null;        
        // A failed fetch is always reported as "annotation not found" with the IS document, page,
        // SSN and annotation ids. The original exception is kept as the cause.
        try {
            annot = Factory.Annotation.fetchInstance(m_OS, annotId, null);
        } catch (EngineRuntimeException ex){
            throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND, null, 
                                         ExceptionContext.IS_PD_ANNOT_INFO, 
                                         new Object[]{Long.toString(imDocId),
                                                      Integer.toString(imDocPage),
                                                      Long.toString(imSSN),
                                                      Long.toString(imAnnotId)});
        }
        ReplicationGroup annotRepGroup = null;
        if (annot != null) {
            try {
                // The ReplicationGroup property is fetched only when it is not already present,
                // which avoids a second round trip.
                if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                    annot.fetchProperty("ReplicationGroup", null);
                }
                annotRepGroup = annot.get_ReplicationGroup();
            } catch (EngineRuntimeException ex){
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                                ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                                new Object[]{annotId,
                                                             Long.toString(imDocId),
                                                             Integer.toString(imDocPage),
                                                             Long.toString(imSSN),
                                                             Long.toString(imAnnotId)});            
            }
        }
        
        // A null replication group is rejected only after async upgrade task 4 has finished. While
        // that task is still running the annotation is processed anyway, with only a trace line.
        if (annotRepGroup == null) {
            // Throw exception only if async upgrade is not running
            boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 4);
            
            if (asyncUpgradeDone) {
                EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR, new Object[]{annotKey});
                throw ex;
            } else {
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary("updateAnnot: Updating annot " + annotKey + ". Async upgrade in progress. RG is null.");
                }
            }            
            
        } else if (m_repGroup.get_Id().toString().compareTo(annotRepGroup.get_Id().toString()) != 0) {
            EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR, new Object[]{annotKey, m_repGroup.get_Id().toString(), annotRepGroup.get_Id().toString()});
            throw ex;
        }
        
        //get the content element of the content
        ContentElementList contentList = annot.get_ContentElements();
        // The first content element is taken as the one to replace, so the annotation is expected
        // to carry at least one element; its retrieval name is kept so the replacement keeps the
        // same name.
        ContentTransfer origContentXfer = (ContentTransfer)contentList.get(0);
        String retrievalName = origContentXfer.get_RetrievalName();
        // The old element is removed before the new one is added at index 0, so the list ends up
        // with the same number of elements rather than one more.
        contentList.remove(0);
        ContentTransfer contentXfer = Factory.ContentTransfer.createInstance();            
        if (contentXfer == null){
            throw new EngineRuntimeException(ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR, null, 
                                                 ExceptionContext.IS_PD_ANNOT_INFO, 
                                                 new Object[]{Long.toString(imDocId),
                                                              Integer.toString(imDocPage),
                                                              Long.toString(imSSN),
                                                              Long.toString(imAnnotId)});
        }
        String f_entryDate = null;
        if (m_bidiSupported) {
            // The entry date is read from the content that is stored now, before that content is
            // replaced, and is passed on to updateAnnotXML. When bidi is off, f_entryDate stays
            // null.
            f_entryDate = extractF_ENTRYDATE(origContentXfer.accessContentStream(), imDocId, imDocPage, imSSN, imAnnotId);
        }
        // The XML that is written back is rebuilt from the incoming annotContent and the
        // annotation's object identity, not copied unchanged.
        InputStream updatedAnnotContent = updateAnnotXML(annotContent, annot.getObjectReference().getObjectIdentity(), imDocId, imDocPage, imSSN, imAnnotId, f_entryDate);
        contentXfer.setCaptureSource(updatedAnnotContent);
        contentXfer.set_ContentType("text/xml");
        contentXfer.set_RetrievalName(retrievalName);
        addContent(contentList, 0, contentXfer);

        //Update access permissions.
        if (!annot.getProperties().isPropertyPresent("Permissions")) {
            annot.refresh();
        }
       
        AccessPermissionList apl = null;
    
        // With action 4 the new grantees are merged into the annotation's current permission list.
        // Any other action builds a fresh list, which drops the existing entries.
        if(action == 4){
            AccessPermissionList perms = (AccessPermissionList) annot.get_Permissions();    
            apl = createAccessPermission(readGrantee, 
                                         writeGrantee, 
                                         axGrantee,
                                         perms //existing permission list
                                        );
        } else {
            apl = createAccessPermission(readGrantee,writeGrantee, axGrantee, null);  //new permission list
        }
        
        annot.set_Permissions(apl);
        annot.set_LastModifier("[CFS-IS Import Service]");

        // If bidi is supported, the date of the annotation will be set to the last modified date from IS.
        if (m_bidiSupported) {
            Date ceModifyDate = (Date)annot.get_DateLastModified();
            // For an update, the CE date must not be later than the IS date
            if ((action == 4) && ceModifyDate.after(isModifyDate)) {
                if(logger.isDetailTraceEnabled()){
                    logger.traceDetail("ERROR: CE last modified date of : "+ceModifyDate.getTime()+" => "+DateFormat.getDateTimeInstance().format(ceModifyDate)+" is after IS last modified date of: " +isModifyDate.getTime()+" => "+DateFormat.getDateTimeInstance().format(isModifyDate));
                }
                // Fail this worker. 
                throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_DATE_ERR, null,
                    ExceptionContext.IS_PD_ANNOT_MODIFY_DATE_ERROR,
                    new Object[]{Long.toString(imDocId),
                                 Integer.toString(imDocPage),
                                 Long.toString(imSSN),
                                 Long.toString(imAnnotId),
                                 ceModifyDate.toString(),
                                 isModifyDate.toString()});
            }
            
            if(logger.isDetailTraceEnabled()){
	            logger.traceDetail("Replacing CE last modified date of : "+ceModifyDate.getTime()+" => "+DateFormat.getDateInstance().format(ceModifyDate)+" with IS last modified date of: " +isModifyDate.getTime()+" => "+DateFormat.getDateInstance().format(isModifyDate));
            }
            // The annotation's modify date is overwritten with the IS date, so after the update
            // the two systems report the same timestamp.
            annot.set_DateLastModified(isModifyDate);            
        }
        
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }        
        // Nothing in this method saves the annotation; the changes take effect only when the
        // caller saves the returned object.
        return annot;
    }    

    
    private Annotation deleteAnnot(Id annotId, String annotKey, String ceDocIdStr, long seqNumMs, long seqNumLs, 
                                   long imDocId, int imDocPage, long imSSN, long imAnnotId){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        //delete the annotations.
        Annotation annot = null;  
        Annotation retAnnot = null;
        try {
            // getInstance makes no server call here, so the not-found check below runs only if the
            // SDK raises it at this point; later failures are caught by the outer handler instead.
            annot = Factory.Annotation.getInstance(m_OS, m_annotClassName, annotId);
        } catch (EngineRuntimeException ex){
            // Object-not-found is passed up unchanged so the caller can tell it apart from other
            // fetch errors, which are wrapped.
            if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
                if(logger.isModerateTraceEnabled()){
                    logger.traceModerate(m_workerId + " deleteAnnot: annotation " + annotId
                                      + " for CFS-IS document " + imDocId + " Page "
                                      + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                      + " is not found.");
                }
                throw ex;
            } else {
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                              ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                              new Object[]{annotId,
                                                           Long.toString(imDocId),
                                                           Integer.toString(imDocPage),
                                                           Long.toString(imSSN),
                                                           Long.toString(imAnnotId)});
            }
        }
        ReplicationGroup annotRepGroup = null;
        if (annot != null) {
            try {
                if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                    annot.fetchProperty("ReplicationGroup", null);
                }
                annotRepGroup = annot.get_ReplicationGroup();
            } catch (EngineRuntimeException ex){
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                                ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                                new Object[]{annotId,
                                                             Long.toString(imDocId),
                                                             Integer.toString(imDocPage),
                                                             Long.toString(imSSN),
                                                             Long.toString(imAnnotId)});            
            }
        }
        
        // The null-group rule is the same as in updateAnnot: reject it only once async upgrade
        // task 4 is complete.
        if (annotRepGroup == null) {
            // Throw exception only if async upgrade is not running
            boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 4);
            
            if (asyncUpgradeDone) {
                EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR, new Object[]{annotKey});
                throw ex;
            } else {
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary("deleteAnnot: Deleting annot " + annotKey + ". Async upgrade in progress. RG is null.");
                }
            }            
            
        } else if (m_repGroup.get_Id().toString().compareTo(annotRepGroup.get_Id().toString()) != 0) {
            EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR, new Object[]{annotKey, m_repGroup.get_Id().toString(), annotRepGroup.get_Id().toString()});
            throw ex;
        }
        
        try {
            // With bidi on, the annotation is deleted without any storage check. Otherwise it is
            // deleted only when the document lives in a fixed storage area whose FCD is this
            // worker's FCD.
            if (m_bidiSupported) {
                // Set the IS_IA_ANNO_DELETE property before deleting the annotation.
                annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");
                // Delete the annotation.
                annot.delete();
                retAnnot = annot;
                if(logger.isModerateTraceEnabled()){
                    logger.traceModerate(m_workerId + " deleteAnnot: deleted " + annotId
                                      + " <CFS-IS document " + imDocId + " Page "
                                      + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                      + "> seqNums "+ seqNumMs + " " + seqNumLs +".");
                }                
            } else {
                // Get the document and see if it is on this IS. 
                PropertyFilter jpf = new PropertyFilter();
                // Level 1 brings back the document's StorageArea, and level 2 brings back that
                // area's FixedContentDevice and Id. Both are needed for the FCD test below.
                jpf.addIncludeProperty(1, null, null, "StorageArea", null);
                jpf.addIncludeProperty(2, null, null, "FixedContentDevice", null);
                jpf.addIncludeProperty(2, null, null, "Id", null);
                Id docId = new Id(ceDocIdStr);
                Document ceDoc = Factory.Document.fetchInstance(m_OS, docId, jpf);
                Properties props = ceDoc.getProperties();
                if (props.isPropertyPresent("StorageArea")){ 
                    props.getIdValue("StorageArea");
                    StorageArea sa = (StorageArea)props.getEngineObjectValue("StorageArea");
                    Properties saProps = sa.getProperties();
                    if (sa instanceof FixedStorageArea) {
                         if (saProps.isPropertyPresent("FixedContentDevice")){
                             Id fcdId = saProps.getIdValue("FixedContentDevice"); 
                             // Check to see if the fcd of the document's storage area is the
                             // same as the fcd that the delete request came from.
                             if (m_isFcd.get_Id().toString().compareTo(fcdId.toString()) == 0) {  
                                 // Set the IS_IA_ANNO_DELETE property, then delete the annotation.
                                 annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");
                                 annot.delete();
                                 retAnnot = annot;
                                 if(logger.isModerateTraceEnabled()){
                                     logger.traceModerate(m_workerId + " deleteAnnot: deleted " + annotId
                                         + " <CFS-IS document " + imDocId + " Page "
                                         + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                         + "> seqNums "+ seqNumMs + " " + seqNumLs +".");
                                 }              
                             } else {
                                 // Don't delete the annotation; just trace.
                                 if(logger.isDetailTraceEnabled()){
                                     logger.traceDetail("deleteAnnot: Document FCD " + fcdId
                                                       + "does not match FCD from delete request "
                                                       + m_isFcdIdStr + ".");
                                 }
                             }                                                            
                         } else {
                             // The fixed content device is not set; don't delete the annotation.
                             if(logger.isDetailTraceEnabled()){
                                 logger.traceDetail("deleteAnnot: Fixed Content Device property not present.");
                             }
                         }
                    } else {
                        // Not a fixed storage area; don't delete the annotation, just trace.
                        if(logger.isDetailTraceEnabled()){
                            logger.traceDetail("deleteAnnot: Storage Area is not a fixed storage area.");
                        }
                    }
                } else {
                    // Just trace that the doc is not in a storage area.
                    if(logger.isDetailTraceEnabled()){
                        logger.traceDetail("deleteAnnot: Storage Area property not present.");
                    }                    
                }
           }              
        } catch (EngineRuntimeException ex){
            if(logger.isModerateTraceEnabled()){
                logger.traceModerate(m_workerId + " deleteAnnot: annotation " + annotId + " for CFS-IS document " + ceDocIdStr + " "
                                  + imDocId + " Page "
                                  + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                  + " is not found.");
            }

            throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                            ExceptionContext.IS_PD_ANNOT_INFO, 
                                            new Object[]{Long.toString(imDocId),
                                                         Integer.toString(imDocPage),
                                                         Long.toString(imSSN),
                                                         Long.toString(imAnnotId)});
        }
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }
        // This returns the deleted annotation, or null when the delete was skipped for storage or
        // FCD reasons.
        return retAnnot;
    }
    
    
    /**
     * A null ceDoc is allowed and only traced. It means there is no CE document, so there is
     * nothing to delete.
     */
    private void deleteAllAnnot(String ceDocIdStr, Document ceDoc, long imDocId, long imSSN){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        // Process all annotations of the document and delete those that
        // belong to this worker's replication group or to this FCD.

        if(ceDoc != null){
            try {
                // The Annotations property is needed to enumerate the annotations, so the document
                // is fetched again with only that property if it is not already present.
                if (!ceDoc.getProperties().isPropertyPresent("Annotations")) {
                    PropertyFilter pf = new PropertyFilter();
                    pf.addIncludeProperty(1, null, null, "Annotations", null);
                    ceDoc = Factory.Document.fetchInstance(m_OS, ceDoc.get_Id(), pf);
                }
            
                // Get all the annotations for this docId
                Iterator<Annotation> annotSet = (Iterator<Annotation>)ceDoc.get_Annotations().iterator();
                if(logger.isDetailTraceEnabled()){        
                    logger.traceDetail("deleteAllAnnot: ceDoc has annotations = " 
                            + annotSet.hasNext());
                }
                while (annotSet.hasNext()) {
                    Annotation annot = annotSet.next();
                    if(logger.isDetailTraceEnabled()){        
                        logger.traceDetail("deleteAllAnnot: checking " 
                                + annot.get_Id().toString()
                                + " to see if it should be deleted.");
                    }
                    if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                        annot.fetchProperty("ReplicationGroup", null);
                    }
                    ReplicationGroup annotRepGroup = annot.get_ReplicationGroup();
                    if(logger.isDetailTraceEnabled()){
                        if (annotRepGroup == null) {
                            logger.traceDetail("deleteAllAnnot: annotRepGroup = null ");
                        } else {
                            logger.traceDetail("deleteAllAnnot: annotRepGroup = " 
                                               + annotRepGroup.get_Id().toString()
                                               + "m_repGroup = "
                                               + m_repGroup.get_Id().toString());
                        }
                    }
                    // Delete the annotation if the replication groups are the same;
                    // otherwise check the retrieval name to see if it belongs to this IS.
                    
                    if (annotRepGroup != null && (m_repGroup.get_Id().toString()).compareTo(annotRepGroup.get_Id().toString()) == 0) {
                        // The fixed arguments 65535 and 0L are passed in the page and
                        // annotation-id positions for every annotation deleted this way.
                        deleteAnnotWithoutReflect(annot, annot.get_Id(), imDocId, 65535, imSSN, 0L);
                    } else {
                        // It may not have been bidi supported
                        // so check the retrieval name for the IS index.
                        String retrievalNameRexEx = m_fcdName + " " + imDocId + " [0-9]+ " + imSSN + " [0-9]+" + ".xml";

                        if(logger.isDetailTraceEnabled()){
                            logger.traceDetail("deleteAllAnnot: Trying to match retrieval name RegEx of " + retrievalNameRexEx);
                        }
                        ContentElementList contentElements = annot.get_ContentElements();
                        Iterator<?> conElmIter = contentElements.iterator();
                        // All content elements are checked. If more than one matches,
                        // deleteAnnotWithoutReflect is called once for each match on the same
                        // annotation.
                        while (conElmIter.hasNext()) {
                            ContentElement conElmObj = (ContentElement)conElmIter.next();
                            ContentTransfer contentXfer = (ContentTransfer)conElmObj;
                            String retrievalName = contentXfer.get_RetrievalName();
                            if(logger.isDetailTraceEnabled()){
                                logger.traceDetail("deleteAllAnnot: found retrieval name " + retrievalName);
                            }
                            if (retrievalName.matches(retrievalNameRexEx)){
                                deleteAnnotWithoutReflect(annot, annot.get_Id(), imDocId, 65535, imSSN, 0L);
                            }
                        }
                    }
                }
            } catch (EngineRuntimeException ex){
                // Object-not-found errors are ignored.
                if (ex.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND) {
                    throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_GET_ANNOTATIONS_ERROR, new Object[]{ceDoc.get_Id().toString()});
                }
            }
        } else {
            if(logger.isDetailTraceEnabled()){
                logger.traceDetail("deleteAllAnnot: No CE document exists for doc Id: " 
                                    + imDocId 
                                    + " on this Object Store. No annotations to delete." );
            }            
        }
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }
    }


    private void saveAnnotBatch(IndependentlyPersistableObject[] annotBatch,
                                Collection<SSI_PD_AnnotLogEntry> logEntries, int recsInBatch,
                                PCHCounters counter,
                                HashMap<String, Long> errorMap) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        int errors_in_batch = 0;
        if (recsInBatch > 0) {
            try {
                IndependentlyPersistableObject[] saveBatch;
                // A full batch is passed as is; a partial one is copied into an exact-length array
                // so the save sees only the first recsInBatch entries.
                if (recsInBatch == annotBatch.length) {
                    saveBatch = annotBatch;
                } else {
                    saveBatch = new IndependentlyPersistableObject[recsInBatch];
                    for (int logIndex = 0; logIndex < recsInBatch; logIndex++) {
                        saveBatch[logIndex] = annotBatch[logIndex];
                    }
                }
                // Save all of the replicatable objects
                long beforeUpdateBatch = 0;
                long afterUpdateBatch = 0;
                // Start timing the update of the batch
                if (logger.isTimerTraceEnabled()) {
                    beforeUpdateBatch = System.currentTimeMillis();
                }
                EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(
                    m_repository, saveBatch, RefreshMode.NO_REFRESH, true);

                // Timing totals and the annotation count only advance while timer tracing is on,
                // so m_totalAnnots is not a full count when that trace level is off.
                if (logger.isTimerTraceEnabled()) {
                    afterUpdateBatch = System.currentTimeMillis();
                    logger.traceTimer(m_workerId + " saveAnnotBatch: after saveReplicationBatch, batch length=" +
                        saveBatch.length + " elapsed time=" +
                        (afterUpdateBatch - beforeUpdateBatch) + " ms.");
                    m_annotBatchTime += (afterUpdateBatch - beforeUpdateBatch);
                    m_totalAnnots += recsInBatch;
                    // The running summary prints only when the total lands exactly on a multiple
                    // of 10000; with batches of, say, 300 that happens at 30000, 60000 and so on,
                    // and totals that step past a multiple are never reported.
                    if (m_totalAnnots % 10000 == 0) {
                        logger.traceTimer(m_workerId + " annotation entries=" + m_totalAnnots +
                            ", saveReplicationBatch=" +
                            m_annotBatchTime + " msec, SSI=" + m_annotTimeInSSI + " msec");
                    }
                }
                //
                // Match each batch result with its log entry and record
                // the failed ones.
                //
                Iterator<SSI_PD_AnnotLogEntry> iterLogs =
                    logEntries.iterator();
                // A null result entry means that object saved; only non-null entries are recorded
                // as failures.
                for (int i = 0; i < recsInBatch; i++) {
                    SSI_PD_AnnotLogEntry curRec = iterLogs.next();
                    // result is indexed in step with saveBatch, and logEntries must yield at least
                    // recsInBatch entries in the same order, or next() throws and failures land on
                    // the wrong log entries.
                    if (result[i] != null) {
                        FN_IS_ErrorTuple curRecErr =
                            new FN_IS_ErrorTuple();
                        String annotKey = createAnnotKey(curRec.getDocId().
                            getLongCardinal(), curRec.getPage().getCardinal(),
                            curRec.getSSN().getLongCardinal(), curRec.getAnnotId().
                                getLongCardinal());

                        // A missing object is marked with its own error number and logged at error
                        // level as irrecoverable; every other failure gets the second error number
                        // and is only traced.
                        if (result[i].getExceptionCode() ==
                            ExceptionCode.E_OBJECT_NOT_FOUND) {
                            // errorMap is keyed by the annotation key, so a second failure for the
                            // same annotation replaces the earlier error number.
                            errorMap.put(annotKey,
                                DOC_ERR_CFS_ANNOT_GENERIC_ERROR);
                            curRecErr.setErrNum(DOC_ERR_CFS_ANNOT_GENERIC_ERROR);
                            long seqNumMs = curRec.getSeqNumMs().getLongCardinal();
                            long seqNumLs = curRec.getSeqNumLs().getLongCardinal();
                            int action = curRec.getAction().getCardinal();
                            EngineRuntimeException annotFailed =
                                new EngineRuntimeException(result[i],
                                    ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR,
                                    null,
                                    ExceptionContext.IS_ANNOTLOG_INFO,
                                    new Object[]{Integer.toString(action),
                                        annotKey,
                                        Long.toString(seqNumMs),
                                        Long.toString(seqNumLs)});
                            logger.error("CFS-IS exception ", annotFailed);
                        } else {
                            errorMap.put(annotKey,
                                DOC_ERR_CFS_ANNOT_ACTION_FAILED);
                            curRecErr.setErrNum(DOC_ERR_CFS_ANNOT_ACTION_FAILED);
                        }
                        curRec.setErr(curRecErr);
                        errors_in_batch++;
                        // Adjust the counter.
                        switch (curRec.getAction().getCardinal()) {
                            case 1:
                                counter.numInsert--;
                                break;
                            case 2:
                                counter.numExport--;
                                break;
                            case 3:
                                counter.numDelete--;
                                break;
                            case 4:
                                counter.numUpdate--;
                                break;
                            // An unknown action aborts the rest of the batch; errorMap and the log
                            // entry are already updated for this record, but later results are not
                            // examined.
                            default:
                                throw new EngineRuntimeException(
                                    ExceptionCode.IS_PD_ANNOT_ERROR,
                                    null,
                                    ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                    new Object[]{
                                        Integer.toString(
                                            curRec.getAction().getCardinal())});
                        }
                        if (logger.isSummaryTraceEnabled()) {
                            long seqNumMs = curRec.getSeqNumMs().
                                getLongCardinal();
                            long seqNumLs = curRec.getSeqNumLs().
                                getLongCardinal();
                            logger.traceSummary(m_workerId +
                                " saveAnnotBatch exception for annot " +
                                annotKey + ", seqNums " +
                                seqNumMs + " " + seqNumLs + ". Batch entry " + i +
                                ". " + result[i].toString());
                        }
                    }
                }
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate(m_workerId +
                        " saveAnnotBatch() completed with " + errors_in_batch + " errors in the batch.");
                }
            } catch (Throwable t) {
                if (logger.isTimerTraceEnabled()) {
                    logger.traceTimer(m_workerId + " saveAnnotBatch: Throwable exception.");

                }
                EngineRuntimeException ex = null;
                if (t instanceof EngineRuntimeException) {
                    ex = (EngineRuntimeException) t;
                } else {
                    ex = new EngineRuntimeException(t,
                        ExceptionCode.IS_PD_MISC_ERROR, null);
                }

                if (logger.isTimerTraceEnabled()) {
                    logger.traceTimer(m_workerId + "saveAnnotBatch() " +
                        " Throwable exception. Error - " + ex.toString());
                }
                throw ex;
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
    }

    /**
     * Fills a new annotation from its image-side identity: description, MIME type, fixed creator
     * and modifier, permissions, target document and page, and one XML content element.
     */
    private void setAnnotProps(Annotation annot, Document ceDoc,
                               long imDocId, int imDocPage,
                               long imSSN, Date isCreateDate, Date isModifyDate,
                               long imAnnotId,
                               InputStream annotContent,
                               String readGrantee, String writeGrantee, String axGrantee)
    {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        String descText = "<CFS-IS Document " + imDocId + " Page " +
            imDocPage + " AnnotId " + imSSN + " " + imAnnotId + ">";
        annot.set_DescriptiveText(descText);
        annot.set_MimeType("text/xml");
        annot.set_Creator("[CFS-IS Import Service]");
        annot.set_LastModifier("[CFS-IS Import Service]");
        // The owner is cleared so the annotation carries no owner of its own; access comes from
        // the permission list built below.
        annot.set_Owner(null);
        // Creation and modification dates are copied from the source only when m_bidiSupported is
        // set; otherwise the repository's own dates remain.
        if (m_bidiSupported) {
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("setAnnotProps: Setting creation date to: " +
                    isCreateDate.getTime() + " (secs) => " +
                    DateFormat.getDateTimeInstance().format(isCreateDate) +
                    ". Setting last modified date to: " +
                    isModifyDate.getTime() + " (secs) => " +
                    DateFormat.getDateTimeInstance().format(isModifyDate));
            }
            annot.set_DateCreated(isCreateDate);
            annot.set_DateLastModified(isModifyDate);
        }

        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("Creating access permission list, read: '" +
                readGrantee + "', write: '" + writeGrantee +
                "', delete: '" + axGrantee + "'.");
        }

        //Create AccessPermissionList
        AccessPermissionList apl = createAccessPermission(readGrantee, writeGrantee,
            axGrantee, null);
        annot.set_Permissions(apl);
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("Access permissions set.");
        }

        annot.set_AnnotatedObject(ceDoc);

        // set the page to be annotated
        annot.set_AnnotatedContentElement(imDocPage - 1);

        ContentElementList contentList = Factory.ContentElement.createList();

        if (contentList == null) {
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
                null,
                ExceptionContext.IS_PD_ANNOT_INFO,
                new Object[]{Long.toString(imDocId),
                    Integer.toString(imDocPage),
                    Long.toString(imSSN),
                    Long.toString(imAnnotId)});
        }
        //retrieval names
        String retrievalName = m_fcdName + " " +
            imDocId + " " + imDocPage + " " +
            imSSN + " " + imAnnotId + ".xml";
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("setAnnotProps: retrievalName=" + retrievalName);
        }

        ContentTransfer contentXfer =
            Factory.ContentTransfer.createInstance();

        if (contentXfer == null) {
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR,
                null,
                ExceptionContext.IS_PD_ANNOT_INFO,
                new Object[]{Long.toString(imDocId),
                    Integer.toString(imDocPage),
                    Long.toString(imSSN),
                    Long.toString(imAnnotId)});
        }
        // Update the annotation XML with the identity of this annotation
        InputStream updatedAnnotContent =
            updateAnnotXML(annotContent,
                annot.getObjectReference().getObjectIdentity(),
                imDocId,
                imDocPage,
                imSSN,
                imAnnotId,
                null);
        // The stream is read when the annotation is saved, not here, so it must stay open until
        // then.
        contentXfer.setCaptureSource(updatedAnnotContent);

        contentXfer.set_ContentType("text/xml");
        contentXfer.set_RetrievalName(retrievalName);

        addContent(contentList, contentXfer);

        annot.set_ContentElements(contentList);
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }

    }

    /**
     * Saves a single annotation on its own; a missing-object error keeps its code so callers can
     * test for it, and every other failure is rewrapped with the annotation's identity for
     * context.
     */
    private void saveAnnot(Annotation annot, long imDocId, int imDocPage,
                           long imSSN, long imAnnotId) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        try {
            ReplicationUtil.saveReplicationBatch(m_repository,
                new IndependentlyPersistableObject[]{annot},
                RefreshMode.NO_REFRESH, false);
        } catch (Throwable t) {
            EngineRuntimeException ex = null;
            if (t instanceof EngineRuntimeException) {
                ex = (EngineRuntimeException) t;
            } else {
                ex = new EngineRuntimeException(t, ExceptionCode.IS_PD_ANNOT_ERROR,
                    null);
            }
            ExceptionCode exCode = ex.getExceptionCode();

            if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) {
                throw ex;
            } else {
                throw new EngineRuntimeException(ex,
                    ExceptionCode.IS_PD_ANNOT_ERROR, null,
                    ExceptionContext.IS_PD_SAVE_ANNOT_ERROR,
                    new Object[]{annot.getObjectReference().getObjectIdentity(),
                        Long.toString(imDocId),
                        Integer.toString(imDocPage),
                        Long.toString(imSSN),
                        Long.toString(imAnnotId)});
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(
                "saved annotation for CFS-IS doc " + imDocId + " Page " +
                    imDocPage + " AnnotId " + imSSN + " " + imAnnotId);
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
    }

    /**
     * Builds an unsaved annotation of the configured class, tied to the replication group and
     * given an external identity derived from the image ids; the caller must save it.
     */
    private Annotation createAnnot(Document ceDoc,
                                   String ceDocIdStr,
                                   String annotKey,
                                   long imDocId, int imDocPage,
                                   long imSSN, Date isCreateDate, Date isModifyDate,
                                   long imAnnotId,
                                   InputStream annotContent,
                                   String readGrantee, String writeGrantee, String axGrantee) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        Annotation newAnnot = null;

        // A null target document means the annotated document was not found, which stops creation
        // with a fetch error.
        if (ceDoc == null) {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(
                    m_workerId + " createAnnot: " +
                        "CFS-IS document " +
                        ceDocIdStr + " is not found.");
            }
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR,
                new Object[]{ceDocIdStr});
        }

        newAnnot = (Annotation) EngineObjectFactory.createInstance(m_annotClassName,
            (ObjectStoreImpl) m_OS, null, null);

        // The replication group is set before the external identity is added and before the
        // properties are filled.
        newAnnot.getProperties().putValue(
            "ReplicationGroup", m_repGroup);

        String extIdStr = createAnnotExtId(imDocId, imDocPage,
            imSSN, imAnnotId);
        // Set the external identity of the new annotation.
        ReplicationUtil.addExternalIdentity(newAnnot, m_repository,
            extIdStr, null);
        setAnnotProps(newAnnot, ceDoc, imDocId, imDocPage, imSSN,
            isCreateDate, isModifyDate, imAnnotId, annotContent, readGrantee, writeGrantee, axGrantee);
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
        return newAnnot;
    }

    /**
     * Looks up existing annotations for one image annotation in three stages: replication lookup,
     * then a property query if the class supports it, then a scan by retrieval name. An empty list
     * means none was found.
     */
    private ArrayList<Id> getAnnots(Document ceDoc,
                                    long imDocId, int imDocPage,
                                    long imSSN, long imAnnotId) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        String ceDocIdStr = ceDoc.get_Id().toString();
        ArrayList<Id> annotIdList = new ArrayList<Id>(0);
        Annotation annot = getReplicatedAnnot(m_OS, imDocId, imDocPage,
            imSSN, imAnnotId);
        if (annot != null) {
            annotIdList = new ArrayList<Id>(1);
            annotIdList.add(annot.get_Id());
        } else {
            // If we can query on the annot Id's then lookup to see if
            // the annotation is in the database.
            if (canQueryOnAnnotId()) {
                // The query result is cached per document and page, so consecutive annotations on
                // the same page reuse one query.
                if (imDocId != m_queryDocId ||
                    imDocPage != m_queryDocPage) {
                    // Only query again when the document or page differs
                    // from the last query.
                    try {
                        queryAnnots(ceDocIdStr, imDocId, imDocPage);
                    } catch (EngineRuntimeException ex) {
                        if (ex.getExceptionCode() !=
                            ExceptionCode.RETRIEVE_PROPERTY_NOT_DEFINED) {
                            logger.error("CFS-IS exception ", ex);
                            throw ex;
                        } else {
                            // A property missing from the class is treated as no query result
                            // rather than an error, and the code falls through to the
                            // retrieval-name scan.
                            m_queryResult = null;
                        }

                    }
                }

                // m_queryResult may still hold an earlier result here, so findAnnots depends on
                // queryAnnots having refreshed it for this document and page.
                if (m_queryResult != null) {
                    annotIdList = findAnnots(imSSN, imAnnotId);
                }

            }

        }
        // Nothing found so far: fall back to scanning the annotations of
        // the document for a matching retrieval name.
        if (annotIdList.size() == 0) {
            try {
                // The document is fetched again only when its Annotations property was not loaded,
                // and ceDoc is replaced by the fetched copy.
                if (!ceDoc.getProperties().isPropertyPresent("Annotations")) {
                    PropertyFilter pf = new PropertyFilter();
                    pf.addIncludeProperty(1, null, null, "Annotations", null);
                    ceDoc = Factory.Document.fetchInstance(m_OS, ceDoc.get_Id(),
                        pf);
                }
                Iterator<Annotation> annotSet = ceDoc.get_Annotations().iterator();
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("getAnnot: ceDoc has annotations = " + annotSet.hasNext());
                }

                while (annotSet.hasNext()) {
                    annot = annotSet.next();
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("getAnnot: checking " + annot.get_Id().toString() +
                            " to see if it should be deleted.");
                    }
                    //retrieval names
                    String retrievalNameToFind = m_fcdName + " " +
                        imDocId + " " + imDocPage + " " +
                        imSSN + " " + imAnnotId + ".xml";
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("getAnnots: " +
                            "Trying to match retrieval name of " + retrievalNameToFind);
                    }
                    ContentElementList contentElements = annot.get_ContentElements();
                    Iterator<ContentElement> conElmIter = contentElements.iterator();
                    while (conElmIter.hasNext()) {
                        ContentElement conElmObj = conElmIter.next();
                        // Every content element is assumed to be a ContentTransfer; any other kind
                        // makes this cast throw.
                        ContentTransfer contentXfer = (ContentTransfer) conElmObj;
                        String retrievalName = contentXfer.get_RetrievalName();
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail("getAnnots: returned retrieval name " +
                                retrievalName);
                        }
                        // The first annotation with a matching content name is returned at once,
                        // so the list from this scan never holds more than one id.
                        if (retrievalName.compareTo(retrievalNameToFind) == 0) {
                            annotIdList.add(annot.get_Id());
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("getAnnots: " +
                                    "found existing annotation " + annot.get_Id().toString() +
                                    " from CE doc " + ceDoc.get_Id().toString());
                            }
                            return annotIdList;
                        }
                    }
                }
            } catch (EngineRuntimeException ex) {
                if (ex.getExceptionCode() !=
                    ExceptionCode.E_OBJECT_NOT_FOUND) {
                    throw new EngineRuntimeException(ex,
                        ExceptionCode.IS_PD_GET_ANNOTATIONS_ERROR,
                        new Object[]{ceDoc.get_Id().toString()});
                }
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
        return annotIdList;
    }

    /**
     * Determine whether the annotation class defines both the AnnotIdHi and
     * AnnotIdLow properties, so annotations can be queried by their IS id.
     * Once the check fails, it is not repeated.
     *
     * @return true if both properties are defined
     */
    private boolean canQueryOnAnnotId() {
        // Once the check finds the properties missing, the flag stays false and the class is never
        // refreshed again; while it passes, the class is refreshed on every call.
        if (m_canQueryAnnotId) {
            PropertyFilter jpf = new PropertyFilter();
            jpf.addIncludeProperty(0, null, null, "PropertyDefinitions", null);
            m_annotClass.refresh(jpf);
            PropertyDefinitionList propDefs = m_annotClass.get_PropertyDefinitions();
            Iterator<PropertyDefinition> propIter = propDefs.iterator();
            int found = 0;
            while (propIter.hasNext()) {
                PropertyDefinition propDef = propIter.next();
                // Names are matched without regard to case. The count is of matches, not of
                // distinct names, so two definitions named AnnotIdHi would also reach 2.
                if (propDef.get_SymbolicName().equalsIgnoreCase("AnnotIdHi") ||
                    propDef.get_SymbolicName().equalsIgnoreCase("AnnotIdLow")) {
                    found++;
                    if (found >= 2) {
                        break;
                    }
                }
            }

            if (found < 2) {
                m_canQueryAnnotId = false;
            }
        }
        return m_canQueryAnnotId;
    }


	/**
	 * Runs the page query and caches its rows for later findAnnots calls; it does not return the
	 * rows.
	 */
	private void queryAnnots(String ceDocIdStr, long imDocId, int imDocPage) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Query Annot table to get all annots for the document page
		String queryString = "SELECT " + "Id" + "," + "AnnotIdHi" + "," + "AnnotIdLow" + "," + "DateLastModified" + "," + "DescriptiveText" + " FROM " + m_annotClassName + " WHERE "
				+ "AnnotatedObject" + "= Object('" + ceDocIdStr + "')" + " AND " + "AnnotatedContentElement" + "=" + (imDocPage - 1) + " ORDER BY " + "DateLastModified" + " DESC";

		SearchSQL sql = new SearchSQL(queryString);
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("queryAnnots: " + sql.toString());
		}

		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(new FilterElement(0, null, null, "Id", null));
		pf.addIncludeProperty(new FilterElement(0, null, null, "AnnotatedObject", null));
		pf.addIncludeProperty(new FilterElement(0, null, null, "AnnotatedContentElement", null));

		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BINARY, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BOOLEAN, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DATE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DOUBLE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_GUID, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_LONG, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_STRING, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BINARY, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BOOLEAN, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DATE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DOUBLE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_GUID, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_LONG, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_STRING, null));

		SearchScope ss = new SearchScope(m_OS);

		RepositoryRowSet rrs = ss.fetchRows(sql, null, pf, Boolean.TRUE);

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("Query returned " + (rrs.isEmpty() ? "no" : "one or more") + " rows for IS Doc: " + imDocId + ", page: " + imDocPage);
		}

		// The result set is cached with the document and page it belongs to; findAnnots reads only
		// this cache.
		m_queryResult = rrs;
		m_queryDocId = imDocId;
		m_queryDocPage = imDocPage;

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}

	/**
	 * Returns the CE ids of every cached row whose high and low id pair matches; more than one
	 * match means duplicates exist.
	 */
	private ArrayList<Id> findAnnots(long imSSN, long imAnnotId) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Both ids are narrowed to int because AnnotIdHi and AnnotIdLow are 32-bit properties;
		// values above the int range wrap and then compare against the wrapped stored value.
		int int_imSSN = (int) imSSN;
		int int_imAnnotId = (int) imAnnotId;

		ArrayList<Id> annotIdList = new ArrayList<Id>();

		// With no prior queryAnnots call this returns an empty list; otherwise it scans whatever
		// page was last queried, so callers must query the matching document page first.
		if (m_queryResult != null) {
			Iterator it = m_queryResult.iterator();

			while (it.hasNext()) {
				RepositoryRow rr = (RepositoryRow) it.next();
				
				// skip if no annotation ID
				if (rr.getProperties().getInteger32Value("AnnotIdHi") == null)
					continue;
				int annotHi = (int) rr.getProperties().getInteger32Value("AnnotIdHi");
				int annotLo = (int) rr.getProperties().getInteger32Value("AnnotIdLow");

				if (annotHi == int_imSSN && annotLo == int_imAnnotId) {
					Id annotId = rr.getProperties().getIdValue("Id");
					annotIdList.add(annotId);

					if (logger.isDetailTraceEnabled()) {
						String descText = rr.getProperties().getStringValue("DescriptiveText");
						Date modifyDate = rr.getProperties().getDateTimeValue("DateLastModified");
						logger.traceDetail("findAnnot: found " + annotId + ", Date last modified=" + modifyDate + ", " + descText);
					}
				}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("Found " + annotIdList.size() + " annotations for id: <" + imSSN + " " + imAnnotId + ">");
			}
		}

		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return annotIdList;
	}

	/**
	 * Builds the ACL for an annotation. When all three grantees are (ANYONE), one full-access
	 * grant to authenticated users is added and the admin names are never resolved. Otherwise the
	 * admin user and admin group get full access, and the read, write and delete grantees get
	 * cumulative masks.
	 */
	private AccessPermissionList createAccessPermission(String readGrantee, String writeGrantee, String axGrantee, AccessPermissionList perms) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
			logger.traceDetail("Creating access permission for read = " + readGrantee + ", write = " + writeGrantee + ", execute/delete = " + axGrantee + ", perms = "
					+ (perms == null ? "null" : "not null"));
		}

		// The read mask is its base value less 8, so the read grant omits that one right; write
		// and delete grants below add to this mask, so changing it changes all three.
		int readAccessMask = 131209 - 8;
		int writeAccessMask = 262402;
		int axAccessMask = 589824;

		int allAccessMask = readAccessMask + writeAccessMask + axAccessMask;
		AccessPermissionList apl = null;

		if (perms == null) {
			apl = Factory.AccessPermission.createList();
		} else {
			// A passed-in list is added to in place and returned, so the caller's list is changed.
			apl = perms;
		}

		// This check must come before DN resolution so an all-(ANYONE) mapping works even when IS
		// cannot supply admin DNs.
		if (readGrantee.equals("(ANYONE)") && writeGrantee.equals("(ANYONE)") && axGrantee.equals("(ANYONE)")) {
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Setting default access permission.");

			AccessPermission apAll = Factory.AccessPermission.createInstance();
			apAll.set_AccessType(AccessType.ALLOW);
			apAll.set_AccessMask(allAccessMask);
			apAll.set_GranteeName("#AUTHENTICATED-USERS");
			addPermission(apl, apAll);
			return apl;
		}

		// Resolve and verify the SysAdmin distinguished name
		if (m_dnSysAdmin.length() <= 0) {
			// Retrieve the actual Distinguished Name
			m_dnSysAdmin = getDistinguishedName(11);
			if (m_dnSysAdmin == null || m_dnSysAdmin.length() <= 0) {
				EngineRuntimeException noDnError = new EngineRuntimeException(ExceptionCode.IS_PD_NO_DN, new Object[] { Integer.toString(11) });

				if (logger.isDetailTraceEnabled())
					logger.exception(noDnError);

				if (!m_SysAdminNoDnLogged) {
					m_SysAdminNoDnLogged = true;
				}

				m_dnSysAdmin = "";
				throw noDnError;
			}

			// Retrieve the Security Principal based on the Distinguished Name
			try {
				// The principal is fetched only to prove the DN exists in the directory; the
				// object itself is used only for tracing.
				SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(m_connection, m_dnSysAdmin, null);

				if (logger.isDetailTraceEnabled())
					logger.traceDetail("Security Principal fetched: " + prinObj.toString());
			} catch (EngineRuntimeException ex) {
				EngineRuntimeException badDnError = new EngineRuntimeException(ex, ExceptionCode.IS_PD_DN_NOT_FOUND, new Object[] { m_dnSysAdmin }, ExceptionContext.IS_PD_IS_SEC_ID, new Object[] { Integer
						.toString(11) });

				if (logger.isDetailTraceEnabled())
					logger.exception(badDnError);

				if (!m_SysAdminBadDnLogged) {
					m_SysAdminBadDnLogged = true;
				}
				m_dnSysAdmin = "";
				throw (badDnError);
			}
		}

		// Resolve and verify the SysAdmin Group distinguished name
		if (m_dnSysAdminG.length() <= 0) {
			// Retrieve the actual Distinguished Name
			m_dnSysAdminG = getDistinguishedName(2);
			if (m_dnSysAdminG == null || m_dnSysAdminG.length() <= 0) {
				EngineRuntimeException noDnError = new EngineRuntimeException(ExceptionCode.IS_PD_NO_DN, new Object[] { Integer.toString(2) });

				if (logger.isDetailTraceEnabled())
					logger.exception(noDnError);

				if (!m_SysAdminGNoDnLogged) {
					m_SysAdminGNoDnLogged = true;
				}
				m_dnSysAdminG = "";
				throw noDnError;
			}

			// Retrieve the Security Principal based on the Distinguished Name
			try {
				SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(m_connection, m_dnSysAdminG, null);

				if (logger.isDetailTraceEnabled())
					logger.traceDetail("Security Principal fetched: " + prinObj.toString());
			} catch (EngineRuntimeException ex) {
				EngineRuntimeException badDnError = new EngineRuntimeException(ex, ExceptionCode.IS_PD_DN_NOT_FOUND, new Object[] { m_dnSysAdminG }, ExceptionContext.IS_PD_IS_SEC_ID, new Object[] { Integer
						.toString(2) });

				if (logger.isDetailTraceEnabled())
					logger.exception(badDnError);

				if (!m_SysAdminGBadDnLogged) {
					m_SysAdminGBadDnLogged = true;
				}
				m_dnSysAdminG = "";
				throw (badDnError);
			}
		}

		AccessPermission apSysAdmin = Factory.AccessPermission.createInstance();
		apSysAdmin.set_AccessType(AccessType.ALLOW);
		apSysAdmin.set_AccessMask(allAccessMask);
		apSysAdmin.set_GranteeName(m_dnSysAdmin);
		addPermission(apl, apSysAdmin);

		AccessPermission apSysAdminG = Factory.AccessPermission.createInstance();
		apSysAdminG.set_AccessType(AccessType.ALLOW);
		apSysAdminG.set_AccessMask(allAccessMask);
		apSysAdminG.set_GranteeName(m_dnSysAdminG);
		addPermission(apl, apSysAdminG);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Admin access masks set.");

		// apWrite starts as an alias of apRead and is replaced by a new instance before use, so
		// the two grants stay separate objects.
		AccessPermission apRead = Factory.AccessPermission.createInstance();
		AccessPermission apWrite = apRead;
		AccessPermission apExecute = null;

		// Set the default read permission
		apRead.set_AccessType(AccessType.ALLOW);
		apRead.set_AccessMask(readAccessMask);

		if (readGrantee.equals("(ANYONE)")) {
			apRead.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apRead.set_GranteeName(readGrantee);
		}
		addPermission(apl, apRead);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation read access (" + readAccessMask + ") set for: " + readGrantee + ".");

		// Set the default update permission
		apWrite = Factory.AccessPermission.createInstance();
		apWrite.set_AccessType(AccessType.ALLOW);
		// Write grantees also get read rights, so write access never comes without read.
		apWrite.set_AccessMask(readAccessMask + writeAccessMask);

		if (writeGrantee.equals("(ANYONE)")) {
			apWrite.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apWrite.set_GranteeName(writeGrantee);
		}
		addPermission(apl, apWrite);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation write access (" + (readAccessMask + writeAccessMask) + ") set for: " + writeGrantee + ".");

		// Set the default delete permission
		apExecute = Factory.AccessPermission.createInstance();
		apExecute.set_AccessType(AccessType.ALLOW);
		// The delete grant carries the read and write rights too, equal to the full mask.
		apExecute.set_AccessMask(readAccessMask + writeAccessMask + axAccessMask);

		if (axGrantee.equals("(ANYONE)")) {
			apExecute.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apExecute.set_GranteeName(axGrantee);
		}
		addPermission(apl, apExecute);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation delete access (" + (readAccessMask + writeAccessMask + axAccessMask) + ") set for: " + axGrantee + ".");

		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return (apl);
	}

	/**
	 * Maps an IS security id to a DN. Returns null when IS reports IS_SSI_5811; an unavailable IS
	 * becomes a repository error; all other SSI errors become annotation errors.
	 */
	private String getDistinguishedName(int id) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		SSI_PD conn = getConnection();

		String returnDN = null;
		try {
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Retrieving DN: " + Integer.toString(id));

			returnDN = conn.mapIdToDN(id);

			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Retrieved DN: " + returnDN);
		} catch (SSI_Exception se) {
			if (se.isImsUnavailable()) {
				throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, se, ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_imDomOrg });
			} else if (!se.getErrorCode().equals("IS_SSI_5811")) {
				// IS_SSI_5811 is not treated as an error; a null DN is returned
				throw new EngineRuntimeException(se, ExceptionCode.IS_PD_ANNOT_ERROR, null);
			}

			if (logger.isDetailTraceEnabled())
				logger.traceDetail(se);
		}
		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return returnDN;
	}

	/**
	 * Deletes one duplicate annotation by id. If it is already gone, this returns quietly, so
	 * running it again on the same id is harmless.
	 */
	private void deleteDupAnnot(Id annotId, long imDocId, int imDocPage, long imSSN, long imAnnotId) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		Annotation annot = null;
		try {
			annot = Factory.Annotation.getInstance(m_OS, m_annotClassName, annotId);
		} catch (EngineRuntimeException ex) {
			if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
				if (logger.isModerateTraceEnabled())
					logger.traceModerate(m_workerId + " deleteDupAnnot: annotation " + annotId + " for CFS-IS document " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId
							+ " is not found.");

				return;
			}

			throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, new Object[] { annotId, Long.toString(imDocId),
					Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) });
		}
		deleteAnnotWithoutReflect(annot, annotId, imDocId, imDocPage, imSSN, imAnnotId);

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}

	/**
	 * Marks, deletes and saves the annotation. The metadata flag must be set before the save, or
	 * the delete would be sent back to IS. A not-found error on save is treated as already
	 * deleted.
	 */
	private void deleteAnnotWithoutReflect(Annotation annot, Id annotId, long imDocId, int imDocPage, long imSSN, long imAnnotId) {
		// Set the metadata property so the deletion is not sent back to IS
		annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");

		annot.delete();
		try {
			saveAnnot(annot, imDocId, imDocPage, imSSN, imAnnotId);
		} catch (EngineRuntimeException ex) {
			if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
				if (logger.isModerateTraceEnabled())
					logger.traceModerate(m_workerId + " deleteAnnotWithoutReflect: annotation " + annotId + " for CFS-IS document " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " "
							+ imAnnotId + " is not found.");

				return;
			}

			throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, ExceptionContext.IS_PD_DELETE_ANNOT_ERROR, new Object[] { annotId, Long.toString(imDocId),
					Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) });
		}

		if (logger.isModerateTraceEnabled())
			logger.traceModerate(m_workerId + " deleteAnnotWithoutReflect: deleted " + annotId + " <CFS-IS doc " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + ">");
	}

	/**
	 * Records non-zero counters in PCH. The numSkipped count is never recorded, and nothing
	 * happens when PCH is not running or all counts are zero.
	 */
	private void updateAnnotPCHCounter(PCHCounters counter, int numAnnotErrors) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Update PCH counters
		if (PCH.isRunning && ((counter.numInsert + counter.numExport + counter.numUpdate + counter.numDelete + numAnnotErrors) > 0)) {
			// Events are looked up once, on first use, and then reused; all five are set together,
			// so m_annotStats being non-null means the rest are set as well.
			if (m_annotStats == null) {
				// Create events if not yet created
				m_annotStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(), m_repository.get_DisplayName(), "CFS-IS Inbound - Annotations");
				m_AnnotCreateEvent = m_annotStats.lookupEvent("Inserts", true);
				m_annotUpdateEvent = m_annotStats.lookupEvent("Updates", true);
				m_annotDeleteEvent = m_annotStats.lookupEvent("Deletes", true);
				m_annotExportEvent = m_annotStats.lookupEvent("Exports", true);
				m_annotErrorEvent = m_annotStats.lookupEvent("Errors", true);
			}

			if (counter.numInsert > 0)
				m_AnnotCreateEvent.recordEvent(counter.numInsert);
			if (counter.numExport > 0)
				m_annotExportEvent.recordEvent(counter.numExport);
			if (counter.numUpdate > 0)
				m_annotUpdateEvent.recordEvent(counter.numUpdate);
			if (counter.numDelete > 0)
				m_annotDeleteEvent.recordEvent(counter.numDelete);
			if (numAnnotErrors > 0)
				m_annotErrorEvent.recordEvent(numAnnotErrors);
		}

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}


  // rewrite F_ANNOTATEDID and F_ID in the annotation XML with the given annotation id
  private InputStream updateAnnotXML(InputStream annotContent,
                                               String annotId, 
                                               long imDocId,
                                               int  imDocPage,
                                               long imSSN,
                                               long imAnnotId,
                                               String f_entryDate) {
    if (logger.isDetailTraceEnabled()) logger.traceEnter();

    String annotXml = "";
    try {
      // The content is read in one read() sized by available(), so a stream that reports fewer
      // bytes than it holds is read short; a mismatch against what read() returns is reported as
      // an annotation length error.
      int inLen = annotContent.available();
      byte[] b = new byte[inLen];
      int bytesRead = annotContent.read(b);
      if (inLen != bytesRead) {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null, 
          ExceptionContext.IS_PD_ANNOT_XML_LEN, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
          Long.toString(imSSN), Long.toString(imAnnotId), Integer.toString(inLen), Integer.toString(bytesRead)});
      }
      // The caller's stream is closed here, so it cannot be read again after this call.
      annotContent.close();

      try {
        // When UTF-8 decoding is unavailable the XML stays empty and the substring calls below
        // fail with an index exception.
        annotXml = new String(b, "UTF-8");            
      }
      catch (UnsupportedEncodingException ue) {}
    }
    catch (IOException ioe) {
            throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
        null, ExceptionContext.IS_PD_CANNOT_READ_ANNOT_XML, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
                Long.toString(imSSN), Long.toString(imAnnotId)});
    }

    // substitute the annotation id into F_ANNOTATEDID and F_ID
    int idx1 = annotXml.indexOf("F_ANNOTATEDID");
    // The attribute value is taken to end at the next space, so the whole F_ANNOTATEDID="..." pair
    // up to that space is replaced; for example 'F_ANNOTATEDID="7" F_ID="7" X' keeps the text from
    // the space before X onward.
    int idx2 = annotXml.indexOf(' ', idx1);

    // The replacement writes both F_ANNOTATEDID and F_ID, so the original F_ID must come right
    // after F_ANNOTATEDID, within the span that gets cut; otherwise the result carries two F_ID
    // attributes.
    String temp = annotXml.substring(0, idx1) + 
                  "F_ANNOTATEDID=\"" + annotId + "\" " + 
                  "F_ID=\"" + annotId + "\"" +
                  annotXml.substring(idx2);

    // modify f_entrydate with new value in bidi environment
    String newAnnotXml = null;
    if(null!=f_entryDate && m_bidiSupported){
      // F_ENTRYDATE is replaced only when a date was supplied and bidi is supported; without the
      // attribute, the XML keeps its existing attributes unchanged.
      idx1 = temp.indexOf("F_ENTRYDATE");
      if(0 <= idx1){
        idx2 = temp.indexOf(' ', idx1);
        newAnnotXml = temp.substring(0, idx1) + 
                      "F_ENTRYDATE=\"" + f_entryDate + "\"" +                          
                      temp.substring(idx2);            
      }else{
        newAnnotXml = temp;
      }
    }else{
      newAnnotXml = temp;
    }

    if (logger.isDetailTraceEnabled()) {
       logger.traceDetail("orig XML=" + annotXml);
       logger.traceDetail("updated XML=" + newAnnotXml);
    }

    // convert string to input stream
    InputStream is = null;
    try {
      // The rewritten XML is returned as a new in-memory stream encoded as UTF-8, the same
      // encoding used to decode it.
      ByteArrayInputStream bi = new ByteArrayInputStream(newAnnotXml.getBytes("UTF-8"));
      is = bi;
    }
    catch (UnsupportedEncodingException uee) {
      throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
              null, ExceptionContext.IS_PD_UNSUPPORTED_ENCODING, null);
    }

    if (logger.isDetailTraceEnabled()) logger.traceExit();

    return is;
   
  }

  private String createAnnotKey( long imDocId, int imDocPage, long imSSN, long imAnnotId) {
    // The key joins doc id, page, SSN and annotation id with spaces after a fixed prefix, for
    // example "CFS-IS 100 1 5 3" for ids 100, 1, 5 and 3.
    String key = "CFS-IS " + imDocId +  " " + imDocPage +  " " + imSSN +  " " + imAnnotId;
    return key;
  }

  private void setISError(SSI_PD_logEntry entry, FN_IS_ErrorTuple error_tuple, EngineRuntimeException error) {
    entry.setErr(error_tuple);
    entry.setErrTimestamp(System.currentTimeMillis());
    

    // With a null exception only the error tuple and timestamp are recorded, and any earlier
    // message is left as it was.
    if (error != null) 
      entry.setErrMessage(error.getExceptionCode().getKey() + ": " + error.getLocalizedMessage());
  }

  // increase retry count according to doc id
  private synchronized Integer incDocRetryCnt(String AnnotId) {

    // Counts start at 1 on the first failure for a key and rise by one per call; the map lock
    // makes the read and write a single step between threads.
    Integer cnt = m_docRetryMap.get(AnnotId);

    if (cnt == null) {
       cnt = Integer.valueOf(0);
    }

    m_docRetryMap.put(AnnotId, ++cnt);

    return cnt;
  }

  // reset retry count for doc id
  private synchronized void resetDocRetryCnt(String AnnotId) {
     m_docRetryMap.remove(AnnotId);    
  }

  /**
   * Clears every document retry count at once, unlike the single-key reset above.
   */
  private synchronized void resetDocRetryCnt() {
     m_docRetryMap.clear();    
  }
  // increase retry count according to annotation id
  private synchronized Integer incAnnotRetryCnt(String AnnotId) {

    Integer cnt = m_annotRetryMap.get(AnnotId);

    if (cnt == null) {
       cnt = Integer.valueOf(0);
    }

    m_annotRetryMap.put(AnnotId, ++cnt);

    return cnt;
  }

  // reset retry count for annotation id
  private synchronized void resetAnnotRetryCnt(String AnnotId) {
    m_annotRetryMap.remove(AnnotId);
  }

  // retry for document only
  private EngineRuntimeException retryDoc(SSI_PD_logEntry curRec, EngineRuntimeException prevEx) {

    long imDocId = curRec.getDocId().getLongCardinal();
    String ceDocIdStr = createCEDocId(imDocId);
    String extDocIdStr = createExtId(imDocId);
    Document ceDoc = null;
    ceDoc = getReplicatedDoc(m_OS, extDocIdStr, new Id(ceDocIdStr));
        
    // it is still possible that doc got deleted in between for some retries
    if(null==ceDoc) return prevEx;
    
    try {
      // A failure while setting properties replaces the earlier error as the result of this retry.
      setNewDocProps(ceDoc, curRec.getNewDir(), curRec.getCatalogInDoctaba().getBoolean(), extDocIdStr, false);
    }
    catch (EngineRuntimeException ex) {
      // redefined error
      return ex;
    }

    IndependentlyPersistableObject[] docBatch = new IndependentlyPersistableObject[1];
    docBatch[0] = ceDoc;

    long beforeUpdateBatch = 0;
    if (logger.isTimerTraceEnabled()) {
      beforeUpdateBatch = System.currentTimeMillis();
    }

    // The batch holds just this one document, so the first result slot is its outcome; the elapsed
    // time is added to the debug counter only when timer tracing is on.
    EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(m_repository, docBatch, RefreshMode.NO_REFRESH, true);

    if (logger.isTimerTraceEnabled()) {
      long afterUpdateBatch = System.currentTimeMillis();
      m_docBatchTime += (afterUpdateBatch - beforeUpdateBatch);
    }

    return result[0];
  }


  /**
   * Returns 1 to go ahead and another code otherwise. For actions 1 and 2 a missing document gives
   * 2; for action 4 it gives 4; for action 3 it gives 1. A document in a different replication
   * group gives 3 for actions 1 and 2 and 5 for actions 3 and 4. A document with no group is
   * accepted while the async upgrade is still running; after the upgrade it gives 3 for actions 1
   * and 2 unless its mode is 3, and 5 for actions 3 and 4. Unknown actions return 1.
   */
  private Integer verifyAnnotCeDoc(int action, Document ceDoc) {
    int result = VALID_ANNOT_DOC;
    ReplicationGroup ceRepGroup = null;
    int mode = 0;

    if (ceDoc != null)
      ceRepGroup = ceDoc.get_ReplicationGroup();
    if ( ceRepGroup == null && ceDoc != null ) {
        // The mode is looked up only for an existing document with no replication group, and stays
        // 0 when no mode is found.
        FN_IS_DocIdAndMode docIdAndMode = ImageServicesWorker.getDocIdAndMode(m_OS.get_Id(), 
            ceDoc.get_Id(), m_isFcd.get_Id());
        if ( docIdAndMode != null ) {
        mode = docIdAndMode.getMode();
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("ceDoc " + ceDoc.get_Id() + " is mode " + mode);
    }
    // The result depends on whether async upgrade task 4 has completed for this object store.
    boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(
    		AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 
    		4);

    switch ( action) {
      case 1:
      case 2:
        if (ceDoc == null) {
          result = RETRY_ANNOT_DOC_NOT_FOUND;
          break;
        }
        if (ceRepGroup == null) {
            if (asyncUpgradeDone && (mode != 3)) 
                result = RETRY_ANNOT_DOC_REPL_MISMATCH;
            else {
                result = VALID_ANNOT_DOC;
                if (logger.isSummaryTraceEnabled())
                    logger.traceSummary("verifyAnnotCeDoc: creating annot for doc " + ceDoc.get_Id() 
                        + ", mode="+ mode + ". Async upgrade in progress. Doc RG is null.");
            }
            break;
        }
        // Groups are compared by their id strings.
        if (ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString())==0){
          result = VALID_ANNOT_DOC;
          break;
        }
        result = RETRY_ANNOT_DOC_REPL_MISMATCH;
        break;

      case 3:
        if (ceDoc == null) {
          result = VALID_ANNOT_DOC;
          break;
        }
        if (ceRepGroup == null) {
            if(!asyncUpgradeDone) {
                result = VALID_ANNOT_DOC;
                break;
            } else {
                result = ERROR_ANNOT_DOC_REPL_MISMATCH;
                break;
            }
        } else if ( ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString()) != 0 ){
          result = ERROR_ANNOT_DOC_REPL_MISMATCH;
          break;
        }
        result = VALID_ANNOT_DOC;
        break;  

      case 4:
        if (ceDoc == null) {
          result = ERROR_ANNOT_DOC_NOT_FOUND;
          break;
        }
        if (ceRepGroup == null) {
            if(!asyncUpgradeDone) {
                result = VALID_ANNOT_DOC;
                break;
            } else {
                result = ERROR_ANNOT_DOC_REPL_MISMATCH;
                break;
            }
        } else if ( ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString()) != 0 ){
          result = ERROR_ANNOT_DOC_REPL_MISMATCH;
          break;
        }
        result = VALID_ANNOT_DOC;
        break;  

      default:
        {
          if (logger.isDetailTraceEnabled()) 
            logger.traceDetail("verifyAnnotCeDoc: Unknown action type.");
        }
    }

    return Integer.valueOf(result);
  }

  // check if the exception code requires keeping log entry for future retry
  private boolean keepLogEntry(ExceptionCode exCode) {
    // Only these transaction, datasource, database and deadlock failures keep the log entry for a
    // later retry; any other code lets it go.
    if (exCode == ExceptionCode.E_TRANSACTION_FAILURE ||
        exCode == ExceptionCode.E_FAILED_TO_GET_DATASOURCE||
        exCode == ExceptionCode.DB_ERROR ||
        exCode == ExceptionCode.E_DEADLOCK_ERROR) {
      return true;
    }

    return false;
  }

  private void processInboundTFO(ArrayList<Integer> TFObatch, List <SSI_PD_logEntry> logEntries, 
     HashMap<Long, EngineRuntimeException> errorMap, PCHCounters counter) {

     if (logger.isDetailTraceEnabled()) logger.traceEnter();

     int TFObatchSize = TFObatch.size();
     logger.traceDetail(m_workerId + " processInboundTFO, batch size=" + TFObatchSize);

     int index=0;
     SSI_PD_logEntry curRec;
     long ISdocId;

     FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode[TFObatchSize];

     try {
     // TFO processing
     for (index=0; index<TFObatchSize; index++) {
            int logIndex = TFObatch.get(index);
            curRec = logEntries.get(logIndex);
            ISdocId = curRec.getDocId().getLongCardinal();
            logger.traceDetail(m_workerId + " processInboundTFO: index=" + index + ", IS doc id=" + ISdocId);
            docIdAndMode[index] = new FN_IS_DocIdAndMode(ISdocId, 2);
     }

     // The whole batch is locked in one call first, and each document is retried alone only when
     // that call fails.
     getConnection().lockdown(docIdAndMode);

     } catch(Exception ex) {
           // retry one document at a time
           
           if ((ex instanceof SSI_Exception)&&((SSI_Exception)ex).isImsUnavailable()) {
            // When the image system is unavailable, a retry document by document cannot succeed,
            // so processing stops with a connection error.
            throw new RepositoryErrorException(
                    RepositoryErrorException.SUSPEND_BOTH, ex,
                    ExceptionCode.IS_CONNECT_ERROR,
                    new Object[]{m_ssiCP.isNCHName});
            }
           
           for (index=0; index<TFObatchSize; index++) {
              int logIndex = TFObatch.get(index);
              curRec = logEntries.get(logIndex);
              ISdocId = curRec.getDocId().getLongCardinal();

              try {
                docIdAndMode = new FN_IS_DocIdAndMode[1];
                docIdAndMode[0] = new FN_IS_DocIdAndMode(ISdocId, 2);
                getConnection().lockdown(docIdAndMode);

              } catch(SSI_Exception retryEx) {
                if(retryEx.isImsUnavailable()) {
                    // This passes the first batch exception as the cause, not the failure from
                    // this single retry.
                    throw new RepositoryErrorException(
                        RepositoryErrorException.SUSPEND_BOTH, ex,
                        ExceptionCode.IS_CONNECT_ERROR,
                        new Object[]{m_ssiCP.isNCHName});
                }
				
                EngineRuntimeException TFOex = new EngineRuntimeException(retryEx, 
                    ExceptionCode.IS_PD_DOC_ERROR, null, 
                    ExceptionContext.IS_TFO_EXCEPTION, new Object[] {Long.toString(ISdocId)});

                // Each document that still fails is recorded by IS doc id, so later steps can skip
                // it, and the skip counter goes down by one.
                errorMap.put(Long.valueOf(ISdocId), TFOex);
                counter.numSkipped--;
                logger.traceDetail(m_workerId + " processInboundTFO: TFO retry error for IS doc id=" + ISdocId);
              }
           }
     }
     
     if (logger.isDetailTraceEnabled()) logger.traceExit();

     return;
  }
   
  //grab the f_entryDate attribute from annot xml stream
  private String extractF_ENTRYDATE(InputStream annotContent, long imDocId, int imDocPage,
                                    long imSSN, long imAnnotId) {

    if (logger.isDetailTraceEnabled()) logger.traceEnter();

    String f_entryDate = null;
    String annotXml = "";
    try {
      int inLen = annotContent.available();
      byte[] b = new byte[inLen];
      int bytesRead = annotContent.read(b);
      if (inLen != bytesRead) {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null, 
          ExceptionContext.IS_PD_ANNOT_XML_LEN, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
          Long.toString(imSSN), Long.toString(imAnnotId), Integer.toString(inLen), Integer.toString(bytesRead)});
      }

      try {
        annotXml = new String(b, "UTF-8");            
      }
      catch (UnsupportedEncodingException ue) {}
    }
    catch (IOException ioe) {
            throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
        null, ExceptionContext.IS_PD_CANNOT_READ_ANNOT_XML, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
                Long.toString(imSSN), Long.toString(imAnnotId)});
    }

    // grab f_entryDate value if present 
    int idx1 = annotXml.indexOf("F_ENTRYDATE");
    if(0 <= idx1) {

        // The date is taken from between the first two double quotes after F_ENTRYDATE. The stream
        // is not closed here, so the caller can still use it.
        int idx2 = annotXml.indexOf('\"', idx1);  // get open quote
        int idx3 = annotXml.indexOf('\"', idx2+1); //get close quote
        f_entryDate = annotXml.substring(idx2+1, idx3);
    }

    if (logger.isDetailTraceEnabled()) logger.traceExit();
    return f_entryDate;
  }
}

