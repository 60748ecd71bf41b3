package com.fentanix.engine.is.pd;
import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;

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
                			ex = new RepositoryErrorException(3, se,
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
                			ex = new RepositoryErrorException(3, se,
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
                                2,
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
}
