package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_ASE_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_CommittalDesc;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_MigrateOption;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRange;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRangeWithSsn;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_NotifyOption;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.is.ssi.SSI_Handle;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;
import com.fentanix.engine.util.Logger;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * RPC client for the Document service.
 */

public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService {//NOPMD

	/**
	 * Logger for FN_IS_RPC_DOC_Service.
	 */
	private static final Logger logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);

	private static final long serialVersionUID = -2747636188910508295L;

	public static final long OSI_ERR_RETRY = 0x2f00000eL;

	public static final long DOC_INTERVENTION_REQ = 0x2f000039L;

	public static final long DOC_INTERVENTION_REQ_STATUS = 0x4L;

	public static final long DOC_NOT_IN_OSAR = 0x2f000013L;

	public static final long DOC_NOT_IN_OSAR_STATUS = 0x3L;

	public static final long DOC_NOT_FOUND = 0x50000002L;

	public static final long ANNOTATION_NOT_FOUND = 0x50000015L;

	public static final long ODT_eRecordNotFound = 0x400003eaL;

	public static final int DOC_ASCENDING = 1;

	/**
	 * Session handle returned by the server to logon(). Every request writes it straight after the
	 * procedure number. logon() replaces it with a new object on each success, and the retry loops
	 * rebuild their buffer on every pass, so a resend after re-logon carries the new handle.
	 * logoff() sends it but does not clear it.
	 */
	private FN_IS_LongCardinal m_DOCHandle = null;//NOPMD
	
	/**
	 * Handle read from the reply of a successful batchCreate. The DOC_batch write, close and abort
	 * requests send it in place of m_DOCHandle. The next successful batchCreate replaces it.
	 */
	private FN_IS_LongCardinal m_SasHandle = null;//NOPMD

	/**
	 * Format level that getAnnotLogEntries sends when entries are exchanged without the bidi
	 * layout. The level below is sent together with procedure 73 when the bidi layout is
	 * requested.
	 */
	private static final int PRE_BIDI_ANNOT_EXPORT_LOG_LEVEL = 1;

	private static final int POST_BIDI_ANNOT_EXPORT_LOG_LEVEL = 2;
	
	public static final int OPT_MIGRATE_DELAY = 1;
	
	/**
	 * Prefix for the entry and exit log messages written with codes IS_SSI_1001 and IS_SSI_1002.
	 */
	private String serviceName = "FN_IS_RPC_DOC_Service : ";	
	
	/**
	 * The batch being built. batchCreate replaces it with a new DOC_batch. batchAbort, a completed
	 * batchClose and a failed batchCreate set it back to null.
	 */
	private FN_IS_RPC_DOC_Service.DOC_batch m_batch;
	
	/**
	 * True only from a successful batchCreate until batchAbort or a completed batchClose. The
	 * batch methods throw IS_SSI_1601 while it is false, batchCreate throws IS_SSI_1602 while it
	 * is true, and DOC_batch.batchFlush checks it again before sending.
	 */
	private boolean m_batch_active = false;
	
	private static final int SIZEOFPAGETYPE = 68;

	private static final int CSUM_STORAGE_BYTE_SIZE = 4;

	private static final int PAGE_DATA_STORAGE_BYTE_SIZE = 8;
	/**
	 * Document Service procedure constants.
	 */
	private short DOC_CE_DELETE_DOCS_PROCEDURE_NUMBER = 65;

	/**
	 * This field and its neighbours hold procedure numbers for the methods that declare no local
	 * PROCEDURE_NUMBER. Each is written as the first Cardinal of its request, ahead of the session
	 * handle, and selects the server procedure.
	 */
	private short DOC_DEREPLICATE_DOCS_PROCEDURE_NUMBER = 66;

	private short DOC_CE_SET_OS_ID_PROCEDURE_NUMBER = 76;

	private short DOC_GET_SERVER_INFO_PROCEDURE_NUMBER = 32;

	private short DOC_CREATE_CE_ANNOTATION_PROCEDURE_NUMBER = 68;

	private short DOC_UPDATE_CE_ANNOTATION_PROCEDURE_NUMBER = 69;

	private short DOC_UPDATE_CE_ANNOTATION_SECURITY_PROCEDURE_NUMBER = 70;

	private short DOC_DELETE_CE_ANNOTATION_PROCEDURE_NUMBER = 71;

	private short DOC_CE_GET_TRIGGER_SETTING = 77;

	/**
	 * Default Constructor of this class.
	 * @param nchService corresponding NCHService object.
	 */
	public FN_IS_RPC_DOC_Service(FN_IS_RPC_NCH_Service nchService) {
		// This constructor assigns no security service. logon() throws IS_SSI_5010 while
		// m_SECObject is null, and logon(secObj) assigns one before logging on.
		super(0x08003401, (short) 0x0001, nchService);
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
				serviceName + "Default Constructor ");
	}

	/**
	 * Constructor of this class.
	 * @param secObj corresponding FN_IS_RPC_SEC_Service object.
	 * @param nchService corresponding FN_IS_RPC_NCH_Service object.
	 */
	public FN_IS_RPC_DOC_Service(FN_IS_RPC_SEC_Service secObj, FN_IS_RPC_NCH_Service nchService) {
		super(0x08003401, (short) 0x0001, nchService);
		// logon() reads the credentials and the security handle from this object on every call,
		// including the re-logons made inside the retry loops.
		m_SECObject = secObj;
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
				serviceName + "Default Constructor ");
	}

	/**
	 * Receives a security handle from the security service, and uses
	 * it as an input parameter in order to logon to the Document service.
	 * @return an object of FN_IS_ErrorTuple class,
     * to be used by caller to check for error.
     * @throws FN_IS_RPCException if the service fails.
	 */
	public FN_IS_ErrorTuple logon() throws FN_IS_RPCException {//NOPMD
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001",
				null, serviceName + "logon()");
		// Checking required fields have valid values
		if (m_SECObject == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					FN_IS_RPC_LocaleException.findMessage(
							"IS_SSI_5010", null, null),
					"IS_SSI_5010");
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}
		// Rejects the call only when all four credential strings and the security handle are null.
		// If any one of them is set, the check passes.
		if (((m_SECObject.getDomainName() == null)
				&& (m_SECObject.getOrganizationName() == null)
				&& (m_SECObject.getUserName() == null)
				&& (m_SECObject.getPassword() == null))
				&& (m_SECObject.getSECHandle() == null)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					FN_IS_RPC_LocaleException.findMessage(
							"IS_SSI_5113", null,
							"logon()"), "IS_SSI_5113");
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}

		short PROCEDURE_NUMBER = 1;
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

		// testSecHandle() comes from the base class. If its tuple reports failure, that tuple is
		// returned as it is: no request is sent and m_DOCHandle keeps its previous value.
		error = testSecHandle();
		if (!error.isSuccess()) {
			return error;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {

			// serialize data
			FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

			// Create user id
			long[] version = m_NCHObject.getSystemDesc().getReleaseLevelArray();
			// The user id block combines the domain, organization, terminal, user, password,
			// security handle, the naming service's character set and its release level array. It
			// is sent as a length followed by its bytes.
			byte[] encryptedData = FN_IS_RPC_Util.createUserId2(
					m_SECObject.getDomainName().getString(),
					m_SECObject.getOrganizationName().getString(),
					m_SECObject.getTerminalName().getString(),
					m_SECObject.getUserName().getString(),
					m_SECObject.getPassword().getString(),
					m_SECObject.getSECHandle().getLongCardinal(),
					m_NCHObject.getCharSet(), version);
			
			// If the low two FIPS mode bits are 1 or 2, the 252 bytes of data
			// are reformatted into a new 524 bytes chunk.
			if ((m_NCHObject.getFIPSMode().getCardinal() & 3) == 1 ||
			        (m_NCHObject.getFIPSMode().getCardinal() & 3) == 2) {

			    // Only the low two bits of the FIPS mode are tested. A mode of 5 gives 5 & 3 = 1
			    // and takes this branch, while a mode of 3 gives 3 and sends the block unchanged.
			    // The reformatted block is sent with the fixed length 0x20c, which is 524.
			    byte[] encryptedData2 = m_NCHObject.fips_reformat_252_to_524(encryptedData);
			    FN_IS_RPC_Util.writeCardinal(dos, 0x20c);
			    dos.write(encryptedData2, 0, encryptedData2.length);
			} else {
			    FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
	            dos.write(encryptedData, 0, encryptedData.length);

			}

			if (logger.isModerateTraceEnabled()) {
				logger.traceModerate("FN_IS_RPC_DOC_Service.logon(): " + getLogonInfo());
			}

			// After the user id block come the organization name, the domain name and
			// m_ServiceName, in that order. No field names or tags are written, so this order is
			// the layout of the request.
			FN_IS_String orgName = m_SECObject.getOrganizationName();
			orgName.serialize(dos, m_CharSetEncoding);
			FN_IS_RPC_Logging.writeLog(
					"Object To Be Serialized :",
					orgName);
			FN_IS_String domainName = m_SECObject.getDomainName();
			domainName.serialize(dos, m_CharSetEncoding);
			FN_IS_RPC_Logging.writeLog(
					"Object To Be Serialized :",
					domainName);
			m_ServiceName.serialize(dos, m_CharSetEncoding);
			FN_IS_RPC_Logging.writeLog(
					"Object To Be Serialized :",
					m_ServiceName);

			dos.flush();
		} catch (IOException ioe) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					FN_IS_RPC_LocaleException.findMessage(
							"IS_SSI_5006", ioe));
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}

		openConnection(false);
		sendRPC(baos);
		error = new FN_IS_ErrorTuple();
		// receiveRPC fills the tuple from the reply and returns the rest of the reply as an
		// in-memory stream. That is why the connection can be closed before the handle is read
		// from bais.
		ByteArrayInputStream bais = receiveRPC(error);
		closeConnection(false);

		if (error.isSuccess()) {
			DataInputStream dis = new DataInputStream(bais);
			// A new object is created instead of updating the old one. Callers still holding the
			// previous handle object therefore do not see it change on a re-logon.
			m_DOCHandle = new FN_IS_LongCardinal();
			m_DOCHandle.deSerialize(dis, m_CharSetEncoding);
			FN_IS_RPC_Logging.writeLog(
					"Deserialized Object :",
					m_DOCHandle);
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002",
				null, serviceName + "logon()");
		return error;
	}

	/**
	 * This method sets the SECService on the current DOCService object. <p>
	 *
	 * Logon to the Document service using a security token received from
	 * the Security service.
	 * @param secObj corresponding FN_IS_RPC_SEC_Service object.
	 * @return error object of FN_IS_ErrorTuple type
	 * @throws FN_IS_RPCException if the service fail for any reason.
	 */
	public FN_IS_ErrorTuple logon(FN_IS_RPC_SEC_Service secObj)
			throws FN_IS_RPCException {
		m_SECObject = secObj;
		return logon();
	}

	/**
	 * This method represents logoff procedure.
	 * @return error object of FN_IS_ErrorTuple type
     * @throws FN_IS_RPCException if the service fail for any reason
	 */
	public FN_IS_ErrorTuple logoff() throws FN_IS_RPCException {//NOPMD
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001",
				null, serviceName + "logoff()");
		// logoff needs a handle to release. Without one it throws IS_SSI_5120 instead of returning
		// a tuple.
		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					FN_IS_RPC_LocaleException.findMessage(
							"IS_SSI_5120", null,
							"logoff()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}

		short PROCEDURE_NUMBER = 2;
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try {

				// serialize data
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						m_DOCHandle);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage(
								"IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			openConnection(false);
			// The timeout is lowered to 60000 for this exchange. It is set back to 500000 on both
			// the normal path and the exception path.
			m_CorConnection.setTiemout(60000);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			// receiving method coded with non-void signature,
			// though return-value is ignored.
			receiveRPC(error);
			m_CorConnection.setTiemout(500000);

			// Return success if handle is already invalid
			if (error.getErrorValue() == 0x0000000f) {
				error.reset(new FN_IS_ErrorTuple());
			}
			// logoff is the only method in this class that passes true to closeConnection. Every
			// other path passes false.
			closeConnection(true);
			if (logger.isModerateTraceEnabled()) {
				logger.traceModerate("FN_IS_RPC_DOC_Service.logoff(): " + getLogonInfo());
			}

			FN_IS_RPC_Logging.writeLog("IS_SSI_1002",
					null, serviceName + "logoff()");
			return error;
		} catch (FN_IS_RPCException rpcEx) {
		    if(!StartupUtility.isShuttingDown()) {
		        logger.error(serviceName + "RPCException during logoff.", rpcEx);
		    }
			m_CorConnection.setTiemout(500000);
			closeConnection(true);
			return error;
		}
	}
	
	/**
	 * Produces a string for logging indicating information about the session.
	 * @return String with some logon info.
	 */
	private String getLogonInfo() {//NOPMD
	    // Builds a one-line description of the session for trace and warning messages. Each
	    // missing part is written as "null", and the password is left out.
	    String logonInfo = null;
        if (m_SECObject == null) {
            logonInfo = "FN_IS_RPC_DOC_Service: m_SECObject not initialized.";
        }
        else {
            logonInfo = "user=["        + ((m_SECObject.getUserName() == null) ? "null" : m_SECObject.getUserName().getString()) +
                    "] terminalName=["  + ((m_SECObject.getTerminalName() == null) ? "null" : m_SECObject.getTerminalName().getString()) +
                    "] domain=["        + ((m_SECObject.getDomainName() == null) ? "null" : m_SECObject.getDomainName().getString()) +
                    "] org=["           + ((m_SECObject.getOrganizationName() == null) ? "null" : m_SECObject.getOrganizationName().getString()) +
                    "] secSession=["    + ((m_SECObject.getSECHandle() == null) ? "null" : m_SECObject.getSECHandle().getLongCardinal()) + "]";

        }
	    return logonInfo;
	}

	/**
	 * This method represents for migrating data from optical disk.
	 * @param page_range as FN_IS_DOC_PageRange consists starting and ending page number
	 * @param cache_service_name as FN_IS_ThreePartName
	 * @param migrate_order as FN_IS_Cardinal
	 * @param notify_option as FN_IS_NotifyOption
	 * @param migrate_status as FN_IS_Cardinal returning migration status id
	 * @param pages_available as FN_IS_Cardinal returning number of pages available in cache service
	 * @param request_id as FN_IS_LongCardinal returning request ID
	 * @param pages_in_doc as FN_IS_Cardinal returning number of pages in document
	 * @param actual_cache_service_name as FN_IS_ThreePartName returning the cache service name
	 * @return error object of FN_IS_ErrorTuple type
     * @throws FN_IS_RPCException if the service fail for any reason
	 */
	public FN_IS_ErrorTuple migrateFromOpticalDisk(
			FN_IS_DOC_PageRange page_range,
			FN_IS_ThreePartName cache_service_name,
			FN_IS_Cardinal migrate_order, FN_IS_NotifyOption notify_option,
			FN_IS_Cardinal migrate_status, FN_IS_Cardinal pages_available,
			FN_IS_LongCardinal request_id, FN_IS_Cardinal pages_in_doc,
			FN_IS_ThreePartName actual_cache_service_name)
			throws FN_IS_RPCException {

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001",
				null, serviceName + "migrateFromOpticalDisk()");
		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					FN_IS_RPC_LocaleException.findMessage(
							"IS_SSI_5120", null,
							"migrateFromOpticalDisk()"),
					"IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}

		short PROCEDURE_NUMBER = 13;

		FN_IS_ErrorTuple error = null;

		boolean retry;
		// retry is set only after a successful re-logon. The continue then jumps to the while
		// (retry) test, which repeats the body with a rebuilt buffer. Every other path leaves
		// through the break at the bottom.
		do {
			retry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try {

				// serialize data
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						m_DOCHandle);
				page_range.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						page_range);
				cache_service_name.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						cache_service_name);
				migrate_order.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						migrate_order);
				notify_option.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Object To Be Serialized :",
						notify_option);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage(
								"IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			DataInputStream dis = new DataInputStream(bais);

			// On an invalid session handle, log on again and retry the request.
			if (error.getErrorValue() == 0x0000000f) {
				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess()) {
					retry = true;
					continue;
				} else {
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					// After a failed re-logon the logon tuple is copied into error and the
					// connection is closed below. Because error no longer reports success, nothing
					// is deserialized.
					error.reset(err);
				}
			}

			closeConnection(false);
			if (error.isSuccess()) {
				// Reply order: migrate status, pages available, request id, pages in document, two
				// skipped bytes, then the actual cache service name. The holders are filled in
				// place, so the caller reads the results from the objects it passed.
				migrate_status.deSerialize(dis, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Deserialized Object :",
						migrate_status);
				pages_available.deSerialize(dis, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Deserialized Object :",
						pages_available);
				request_id.deSerialize(dis, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Deserialized Object :",
						request_id);
				pages_in_doc.deSerialize(dis, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog(
						"Deserialized Object :",
						pages_in_doc);
                // Two bytes lie between the page count and the cache name in this reply; skipping
                // them keeps the name aligned. A failed skip is reported as IS_SSI_5702 with the
                // method name.
                try {
                    dis.skipBytes(2);
                } catch (IOException ioe) {
                    // Log this error and rethrow in a RPC exception
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage(
                                    "IS_SSI_5702", ioe));
                    FN_IS_RPC_Logging.writeLog(
                            "IS_SSI_5702", rpcEx,
                            "migrateFromOpticalDisk()");

                    throw rpcEx;
                }

                actual_cache_service_name.deSerialize(dis, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog(
                        "Deserialized Object :",
                        actual_cache_service_name);
			}
			break;
		} while (retry);
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002",
				null, serviceName + "migrateFromOpticalDisk()");
		return error;
	}



	/******************************************************************************************
	 * Procedure Number : 26
	 * Name 			: DOC_MigrateWithSsnFromOpticalDisk
	 ******************************************************************************************/
	public FN_IS_ErrorTuple migrateWithSsnFromOpticalDisk( FN_IS_DOC_PageRangeWithSsn page_range,
								FN_IS_ThreePartName cache_service_name,
								FN_IS_Cardinal migrate_order,
								FN_IS_NotifyOption notify_option,
								FN_IS_Cardinal migrate_status,
								FN_IS_Cardinal pages_available,
								FN_IS_LongCardinal request_id,
								FN_IS_Cardinal pages_in_doc,
								FN_IS_ThreePartName actual_cache_service_name,
								FN_IS_LongCardinal local_ssn,
								FN_IS_LongCardinal local_docid ) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog( "IS_SSI_1001", null, serviceName + "migrateWithSsnFromOpticalDisk()" );

		// server_id is read from the reply only to move the stream past it. Its value is not
		// handed back to the caller.
		FN_IS_Cardinal server_id = new FN_IS_Cardinal( );
		if ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "migrateWithSsnFromOpticalDisk()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	26;
		FN_IS_ErrorTuple
						error				=	null;

		// The loop runs until a break. A reply other than 15 closes the connection and breaks, and
		// a failed re-logon copies its tuple into error and breaks. A successful re-logon falls
		// through to the next pass, which rebuilds the request with the new m_DOCHandle. There is
		// no limit on the number of passes.
		while( true )
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream                       baos				=	new ByteArrayOutputStream( );
			DataOutputStream                            dos					=	new DataOutputStream( baos );
			// Write the Stub Procedure number
            try
            {
				FN_IS_RPC_Util.writeCardinal( dos, PROCEDURE_NUMBER );
                // ***** Step II: Serializing Parameters
                /** doc_handle: DOC_Handle */
                m_DOCHandle.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", m_DOCHandle );
                /** page_range_with_ssn: DOC_PageRangeWithSsn */
                page_range.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", page_range );
                /** cache_service_name: ThreePartName */
                cache_service_name.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", cache_service_name );
                /** migrate_order: Cardinal */
                migrate_order.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", migrate_order );
                /** notify_option: NotifyOption */
                notify_option.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", notify_option );

                dos.flush( );
			}
            catch(IOException ioe)
			{
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006", ioe ) );
				FN_IS_RPC_Logging.writeLog( " ", rpcEx );
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			error	=	new FN_IS_ErrorTuple( );
			ByteArrayInputStream bais = receiveRPC(error);
			dis = new DataInputStream(bais);
			// 15: DOC_INVALID_SESSION_HANDLE
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(
						"DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
					getLogonInfo());
				}
				FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );

				// On success the reply is read in this order: status, pages available, request id,
				// server id, pages in document, cache service name, local SSN, local document id.
				if ( error.isSuccess( ) )
				{
					// ***** Step V: Deserializing Output Parameters
                    /** migrate_status: Cardinal */
					migrate_status.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", migrate_status );
                    /** pages_available: Cardinal */
					pages_available.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", pages_available );
                    /** request_id: LongCardinal */
					request_id.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", request_id );
                    /** server_id: Cardinal */
                    server_id.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", server_id);
                    /** pages_in_doc: Cardinal */
					pages_in_doc.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", pages_in_doc );
                    /** actual_cache_service_name: ThreePartName */
					actual_cache_service_name.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", actual_cache_service_name );
                    /** local_ssn: LongCardinal */
					local_ssn.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", local_ssn );
                    /** local_docid: LongCardinal */
					local_docid.deSerialize( dis, m_CharSetEncoding );
                    FN_IS_RPC_Logging.writeLog( "Deserialized Object :", local_docid );
				}
				break;
			}
		}

		FN_IS_RPC_Logging.writeLog( "IS_SSI_1002", null, serviceName + "migrateWithSsnFromOpticalDisk()" );
		return error;
	}

	 /******************************************************************************************
     * Procedure Number : 15
     * Name             : DOC_IsMigrated
     ******************************************************************************************/
    public FN_IS_ErrorTuple isMigrated(FN_IS_LongCardinal request_id, FN_IS_Cardinal migrate_status) throws FN_IS_RPCException
    {
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "isMigrated()");
        if (m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "isMigrated()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }
        final short     PROCEDURE_NUMBER    =   15;
        FN_IS_ErrorTuple                        error               =   null;
        while (true)
        {
            // ***** Step I: Creating input ByteStream
            ByteArrayOutputStream                       baos                =   new ByteArrayOutputStream( );
            DataOutputStream                            dos                 =   new DataOutputStream( baos );
            // Write the Stub Procedure number
            try
            {
                // The request is the procedure number, the session handle and a request id, such
                // as one filled in by migrateFromOpticalDisk. The reply's only field is the
                // migrate status.
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                // ***** Step II: Serializing Parameters
                /** doc_handle: DOC_Handle */
                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);
                /** request_id: LongCardinal */
                request_id.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", request_id);

                dos.flush();
            }
            catch(IOException ioe)
            {
                FN_IS_RPCException rpcEx    =   new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            // ***** Step III: Opening The Connection
            openConnection( false );
            // ***** Step IV: Synchronously Sending the Serialized ByteStream
            DataInputStream dis;
            sendRPC(baos);
            error   = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            dis = new DataInputStream(bais);
            // 15: DOC_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 15)
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate(
                        "DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
                    getLogonInfo());
                }
                FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess() == false)
                {
                    // re-logon failed, return its error.
                    logger.warn(
                        "FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
                    getLogonInfo());
                    // A failed re-logon ends the loop with logon's tuple copied into error. A
                    // successful one leaves the loop running, so the request is sent again.
                    error.reset(err);
                    closeConnection( false );
                    break;
                }
            }
            else
            {
                closeConnection( false );
                if ( error.isSuccess( ) )
                {
                    // ***** Step V: Deserializing Output Parameters
                    /** migrate_status: Cardinal */
                    migrate_status.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", migrate_status);
                }
                break;
            }
        }
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "isMigrated()");
        return error;
    }

	 /******************************************************************************************
	 * Procedure Number : 16
	 * Name 			: DOC_CancelMigrate
	 ******************************************************************************************/
	public FN_IS_ErrorTuple cancelMigrate( FN_IS_LongCardinal request_id ) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog( "IS_SSI_1001", null, serviceName + "cancelMigrate()" );

		if ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "cancelMigrate()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	16;
		FN_IS_ErrorTuple
						error				=	null;

		while( true )
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream                       baos				=	new ByteArrayOutputStream( );
			DataOutputStream                            dos					=	new DataOutputStream( baos );
			// Write the Stub Procedure number
			try
			{
				// Sends only the handle and the request id. The reply carries no fields, so the
				// tuple is the whole result.
				FN_IS_RPC_Util.writeCardinal( dos, PROCEDURE_NUMBER );
                // ***** Step II: Serializing Parameters
                /** doc_handle: DOC_Handle */
                m_DOCHandle.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", m_DOCHandle );
                /** request_id: LongCardinal */
                request_id.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog( "Object To Be Serialized :", request_id );

                dos.flush( );
			}
			catch( IOException ioe )
			{
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006", ioe ) );
				FN_IS_RPC_Logging.writeLog( " ", rpcEx );
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			error	=	new FN_IS_ErrorTuple( );
			ByteArrayInputStream bais = receiveRPC(error);
			dis = new DataInputStream(bais);
			// 15: DOC_INVALID_SESSION_HANDLE
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(
						"DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
					getLogonInfo());
				}
				FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );
				/** No Output Parameter To Be Deserialized */
				break;
			}
		}

		FN_IS_RPC_Logging.writeLog( "IS_SSI_1002", null, serviceName + "cancelMigrate()" );
		return error;
	}


    /******************************************************************************************
	 * Procedure Number : 24
	 * Name 			: DOC_AllocateIds
	 ******************************************************************************************/
	public FN_IS_ErrorTuple allocateIds(FN_IS_Cardinal number_of_ids, FN_IS_LongCardinal first_id) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "allocateIds()");

		if (m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "allocateIds()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
        }
		final short		PROCEDURE_NUMBER	=	24;
		FN_IS_ErrorTuple						error				=	null;

		while (true)
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Write the Stub Procedure number
			try
			{
				// number_of_ids is the only argument after the handle. On success first_id
				// receives one LongCardinal from the reply.
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                // ***** Step II: Serializing Parameters
				/** doc_handle: DOC_Handle */
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);
				/** number_of_ids: Cardinal */
				number_of_ids.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", number_of_ids);

                dos.flush();
			}
			catch(IOException ioe)
			{
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			error	=	new FN_IS_ErrorTuple( );
			ByteArrayInputStream bais = receiveRPC(error);
			dis = new DataInputStream(bais);
			// 15: DOC_INVALID_SESSION_HANDLE
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(
						"DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
					getLogonInfo());
				}
				FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );

				if (error.isSuccess())
				{
					// ***** Step V: Deserializing Output Parameters
					/** first_id: LongCardinal */
					first_id.deSerialize(dis, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :", first_id);
				}
				break;
			}
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "allocateIds()");
		return error;
    }


	 /******************************************************************************************
	 * Procedure Number : 10
	 * Name 			: DOC_CommitDocument
	 ******************************************************************************************/
	public FN_IS_ErrorTuple commitDocument(FN_IS_DOC_CommittalDesc commit_desc, FN_IS_Boolean migrate_option) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "commitDocument()");

		if  ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "commitDocument()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	10;
		FN_IS_ErrorTuple						error				=	null;
		while (true)
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Write the Stub Procedure number
			try
			{
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                // ***** Step II: Serializing Parameters
				/** doc_handle: DOC_Handle */
				m_DOCHandle.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);
                /** commit_desc: DOC_CommittalDesc */
				//Set the cache name object to the NCH default cache service name if it is absent
				if ( ( commit_desc.getCache( ).getObject( ) ).equals( "" ) )
				{
					//Get the NCH cache service name
					FN_IS_ThreePartName def_cache_name	=	m_NCHObject.getDefaultCacheName( );
					//Set it to the commit desc
					commit_desc.setCache( def_cache_name );
				}
				// The block above changes the caller's commit_desc. An empty object part in its
				// cache name is replaced through setCache with the naming service's default cache
				// name, so the caller's descriptor keeps that name after the call. This happens
				// again on a resend, where the name is no longer empty.
				commit_desc.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", commit_desc);
                /** migrate_option: Boolean */
				migrate_option.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", migrate_option);

                dos.flush();
			}
            catch(IOException ioe)
			{
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006", ioe ) );
				FN_IS_RPC_Logging.writeLog( " ", rpcEx );
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			error	=	new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			dis = new DataInputStream(bais);
			// 15: DOC_INVALID_SESSION_HANDLE
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(
						"DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
					getLogonInfo());
				}
				FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );
				/** No Output Parameter To Be Deserialized */
				break;
			}
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "commitDocument()");
		return error;
	}


	 /******************************************************************************************
	 * Procedure Number : 35
	 * Name 			: DOC_CommitOptionDocument
	 ******************************************************************************************/
	public FN_IS_ErrorTuple commitOptionDocument(FN_IS_DOC_CommittalDesc commit_desc, FN_IS_Cardinal num_options,
										FN_IS_Vector option_array ) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "commitDocument()");

		if  ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "commitDocument()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	35;
		FN_IS_ErrorTuple						error				=	null;
		while (true)
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Write the Stub Procedure number
			try
			{
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                // ***** Step II: Serializing Parameters
				/** doc_handle: DOC_Handle */
				m_DOCHandle.serialize( dos, m_CharSetEncoding );
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);
                /** commit_desc: DOC_CommittalDesc */
				//Set the cache name object to the NCH default cache service name if it is absent
				if ( ( commit_desc.getCache( ).getObject( ) ).equals( "" ) )
				{
					//Get the NCH cache service name
					FN_IS_ThreePartName def_cache_name	=	m_NCHObject.getDefaultCacheName( );
					//Set it to the commit desc
					commit_desc.setCache( def_cache_name );
				}
				commit_desc.serialize( dos, m_CharSetEncoding );

				// num_options: Cardinal
				num_options.serialize( dos, m_CharSetEncoding );
				// for loop to serialize each element in the option array
				int n = num_options.getCardinal();
				for (int i = 0; i < n; i++)
				{
					FN_IS_DOC_MigrateOption
						opt = (FN_IS_DOC_MigrateOption)option_array.elementAt(i);
					opt.serialize( dos, m_CharSetEncoding );
				}

                dos.flush();
			}
            catch(IOException ioe)
			{
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006", ioe ) );
				FN_IS_RPC_Logging.writeLog( " ", rpcEx );
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			error	=	new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			dis = new DataInputStream(bais);
			// 15: DOC_INVALID_SESSION_HANDLE
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(
						"DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " +
					getLogonInfo());
				}
				FN_IS_ErrorTuple  err = new FN_IS_ErrorTuple();
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );
				/** No Output Parameter To Be Deserialized */
				break;
			}
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "commitDocument()");
		return error;
	}

	
	/**
	 * Sends procedure 11 with the handle, the id count and each id. The reply carries no fields
	 * beyond the tuple, which may be rewritten below.
	 */
	public FN_IS_ErrorTuple deleteDocuments(
			com.fentanix.engine.is.fntypes.FN_IS_LongCardinal[] doc_ids_array)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName
				+ "deleteDocuments()");

		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "deleteDocuments()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}
		short PROCEDURE_NUMBER = 11;
		FN_IS_ErrorTuple error = null;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);

			try {
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						m_DOCHandle);
				// The count is written as a Cardinal. An empty array sends a count of 0 and no
				// ids. A null array throws NullPointerException here, outside the IOException
				// handling.
				FN_IS_RPC_Util.writeCardinal(dos, doc_ids_array.length);
				for (int i = 0; i < doc_ids_array.length; i++) {
					doc_ids_array[i].serialize(dos, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
							doc_ids_array[i]);
				}
				dos.flush();

			} catch (java.io.IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			/* connect to the server */
			openConnection(false);

			/* send the data to the Server */
			sendRPC(baos);

			/* Now Receive the response from server */
			error = new FN_IS_ErrorTuple();
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			java.io.DataInputStream dis = new java.io.DataInputStream(bais);

			// 15 = invalid session handle
			if (error.getErrorValue() != 15) {
				// Not an expired session id or re-logon succeeded
				// 		then drop out of the loop
				closeConnection(false);

				// deleteDocuments is a special case in the API, and returns
				// 			SUCCESS for some file-not-found errors
				if( (error.getErrorValue() == 2) || 
					(error.getErrNum() == ODT_eRecordNotFound) ){
					// Error value 2, or error number ODT_eRecordNotFound, is replaced by a fresh
					// tuple. logoff uses the same fresh tuple to report success, so these
					// not-found outcomes reach the caller as success.
					error = new FN_IS_ErrorTuple();
				}
				break;
			}else{
				// Log that we are re-logging on
				if(logger.isModerateTraceEnabled()){
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if(!err.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					// re-logon failed, return the original wrapped in the new error
					error.reset(err);
					closeConnection(false);
					break;
				}
			}
		} // while (true)
			

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName
				+ "deleteDocuments()");

		return error;
	}

	/**
	 * Request after the handle: family name, relation operator and maximum matches. The answer may
	 * be partial; lastMatch in the reply tells the caller whether the list it received is the
	 * final one.
	 */
	public FN_IS_ErrorTuple findByFamilyName(
			com.fentanix.engine.is.fntypes.FN_IS_String familyName,
			com.fentanix.engine.is.fntypes.FN_IS_Cardinal relationOp,
			com.fentanix.engine.is.fntypes.FN_IS_Cardinal max_matches,
			com.fentanix.engine.is.fntypes.FN_IS_Vector familyDesc,
			com.fentanix.engine.is.fntypes.FN_IS_Boolean lastMatch)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName
				+ "findByFamilyName()");

		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "findByFamilyName()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}

		short PROCEDURE_NUMBER = 27;
		FN_IS_ErrorTuple error = null;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);

			try {
				/* serialize the request */
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						m_DOCHandle);
				familyName.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						familyName);
				relationOp.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						relationOp);
				max_matches.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						max_matches);
				dos.flush();

			} catch (java.io.IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			/* connect to the server */
			openConnection(false);

			/* send the data to the Server */
			sendRPC(baos);

			/* Now Receive the response */
			error = new FN_IS_ErrorTuple();
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			java.io.DataInputStream dis = new java.io.DataInputStream(bais);

			if (error.getErrorValue() != 15) {
				// Not an expired session id or re-logon succeeded - drop through the loop
				/* disconnect from the server and close the connection */
				closeConnection(false);
				if (error.isSuccess()) {
					// familyDesc is filled with FN_IS_DOC_FamilyDesc elements, created by class
					// name. The Boolean lastMatch follows the list in the reply.
					familyDesc
							.deSerialize(
									dis,
									"com.fentanix.engine.is.fntypes.FN_IS_DOC_FamilyDesc",
									m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :",
							familyDesc);
					lastMatch.deSerialize(dis, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :",
							lastMatch);
				}
				break;
			}else{
				// Log that we are re-logging on
				if(logger.isModerateTraceEnabled()){
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if(!err.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					// re-logon failed, return the original wrapped in the new error
					error.reset(err);
					closeConnection(false);
					break;
				}
			}
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName
				+ "findByFamilyName()");

		return error;
	}

	/**
	 * Sends the document id and one attribute value with procedure 25. Only the tuple comes back.
	 */
	public FN_IS_ErrorTuple modifyDocumentAttribute(
			com.fentanix.engine.is.fntypes.FN_IS_LongCardinal docId,
			com.fentanix.engine.is.fntypes.FN_IS_DOC_AttributeValue docAttributeValue)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {

		FN_IS_ErrorTuple error = null;

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName
				+ "modifyDocumentAttribute()");
		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "modifyDocumentAttribute()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}
		short PROCEDURE_NUMBER = 25;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);

			try {
				/* serialize the request */
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						m_DOCHandle);
				docId.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);
				docAttributeValue.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						docAttributeValue);
				dos.flush();

			} catch (java.io.IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
						"IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			/* connect to the server */
			openConnection(false);

			/* send the data to the Server */
			sendRPC(baos);

			/* Now Receive the response */
			error = new FN_IS_ErrorTuple();
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			java.io.DataInputStream dis = new java.io.DataInputStream(bais);

			if (error.getErrorValue() != 15) {
				// Not an expired session id or re-logon succeeded - drop out of the loop
				closeConnection(false);
				break;
			}else{
				// Log that we are re-logging on
				if(logger.isModerateTraceEnabled()){
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if(!err.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					// re-logon failed, return the original wrapped in the new error
					error.reset(err);
					closeConnection(false);
					break;
				}
			}
		}
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName
				+ "modifyDocumentAttribute()");
		return error;
	}

	/**
	 * Procedure 23 takes the document id. On success the single Boolean in the reply is written
	 * into the holder passed as the second argument.
	 */
	public FN_IS_ErrorTuple isAnnotated(FN_IS_LongCardinal docId,
			com.fentanix.engine.is.fntypes.FN_IS_Boolean isAnnotated)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName
				+ "isAnnotated()");
		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "isAnnotated()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}
		short PROCEDURE_NUMBER = 23;
		FN_IS_ErrorTuple error = null;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);

			try {
				/* serialize the request */
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						m_DOCHandle);
				docId.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);
				dos.flush();

			} catch (java.io.IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
						"IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}

			/* connect to the server */
			openConnection(false);

			/* send the data to the Server */
			sendRPC(baos);

			/* Now Receive the response */
			error = new FN_IS_ErrorTuple();
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			java.io.DataInputStream dis = new java.io.DataInputStream(bais);

			if (error.getErrorValue() != 15) {
				// Not an expired session id or re-logon succeeded - drop out of the loop
				closeConnection(false);
				if (error.isSuccess()) {
					isAnnotated.deSerialize(dis, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :",
							isAnnotated);
				}

				break;
			}else{
				// Log that we are re-logging on
				if(logger.isModerateTraceEnabled()){
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if(!err.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					// re-logon failed, return the original wrapped in the new error
					error.reset(err);
					closeConnection(false);
					break;
				}
			}
		}
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName
				+ "isAnnotated()");
		return error;
	}

	/**
	 * Returns the entries instead of a tuple. Any failure left in error after the loop, including
	 * a failed re-logon, is thrown as an FN_IS_RPCException that carries error.getString(). This
	 * overload always uses procedure 51 at format level 1.
	 */
	public java.util.ArrayList<com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry> getAnnotLogEntries(
			com.fentanix.engine.is.fntypes.FN_IS_GUID OS_GUID, String CeHostId,
			com.fentanix.engine.is.fntypes.FN_IS_Vector completedEnts, int maxEnts)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		java.util.ArrayList<SSI_PD_AnnotLogEntry> log_ents = null;

		// Only a null handle is rejected here. A zero handle is still sent to the server.
		if (m_DOCHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "SSI_PD.getAnnotLogEntries()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(
					"getAnnotLogEntries: invalid DOC handle", rpcEx);
			throw rpcEx;
		}

		/* format level is 1 */
		FN_IS_Integer formatLevel = new FN_IS_Integer((short) PRE_BIDI_ANNOT_EXPORT_LOG_LEVEL);
		FN_IS_String hostid = null;
		FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);
		// A null completedEnts sends a count of 0 and no entries. Otherwise every element is sent
		// in order, each cast to SSI_PD_AnnotLogEntry.
		if (completedEnts != null) {
			numCompleted.setLongCardinal(completedEnts.size());
		}
		hostid = new FN_IS_String(CeHostId);

		short PROCEDURE_NUMBER = 51;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
	
			try {
				FN_IS_RPC_Logging.writeLog("Session Handle :", m_DOCHandle);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				formatLevel.serialize(dos, m_CharSetEncoding);
				OS_GUID.serialize(dos, m_CharSetEncoding);
				hostid.serialize(dos, m_CharSetEncoding);
				numCompleted.serialize(dos, m_CharSetEncoding);
				int n = (int) numCompleted.getLongCardinal();
				for (int i = 0; i < n; i++) {
					SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry) completedEnts
							.elementAt(i);
					ent.serialize(dos, m_CharSetEncoding);
				}
				FN_IS_LongCardinal max_ents = new FN_IS_LongCardinal(maxEnts);
				max_ents.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (java.io.IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
						"IS_SSI_5006", ioe));
				FN_IS_RPC_Logging.writeLog(
						"getAnnotLogEntries serialization error", rpcEx);
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			// error is not recreated on each pass. After a successful re-logon it refers to
			// logon's tuple, and the next receiveRPC call is given that object.
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 15) {
				// Not an expired session id - drop through the loop
				closeConnection(false);
				if (error.isSuccess()) {
					try {
						// The naming service's SSI handle is passed to each entry's deSerialize,
						// together with false for the bidi flag the other overload passes.
						SSI_Handle ssi_h = m_NCHObject.getHandle();
						java.io.DataInputStream dis = new java.io.DataInputStream(bais);

						// read the number of entries
						FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();
						num_ent.deSerialize(dis, m_CharSetEncoding);
						// The reply starts with the entry count. The list is sized to that count
						// and filled in order, so a count of 0 yields an empty list rather than
						// null.
						int n = (int) num_ent.getLongCardinal();
						log_ents = new ArrayList<SSI_PD_AnnotLogEntry>(n);
						for (int i = 0; i < n; i++) {
							SSI_PD_AnnotLogEntry elt = new SSI_PD_AnnotLogEntry();
							elt.deSerialize(dis, ssi_h, false, m_CharSetEncoding);
							log_ents.add(i, elt);
						}
					} catch (FN_IS_RPCException ioe) {
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(
								FN_IS_RPC_LocaleException.findMessage("IS_SSI_5124", ioe));
						FN_IS_RPC_Logging
								.writeLog(
										"getAnnotLogEntries: error deserializing returned data",
										rpcEx);
						throw rpcEx;
					}
				}
				break;
			}else{
				// Log that we are re-logging on
				if(logger.isModerateTraceEnabled()){
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}
				// Here the logon tuple replaces error outright. If the re-logon fails, the loop
				// ends and the check after the loop throws.
				error = logon();
				if(!error.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					closeConnection(false);
					break;
				}
			}
		}
		if (!error.isSuccess()) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(
					"getAnnotLogEntries: error tuple = " + error.getString());
			FN_IS_RPC_Logging.writeLog("getAnnotLogEntries: IS error = "
					+ error.getString(), rpcEx);
			throw rpcEx;
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName
				+ "SSI_PD.getAnnotLogEntries()");
		return log_ents;
	}

    
  
    /**
     * Same exchange as the four-argument getAnnotLogEntries. bidi selects procedure 73 instead of
     * 51 and format level 2 instead of 1, and it is passed to each entry's serialize and
     * deSerialize so both sides use the matching entry layout.
     */
    public ArrayList<SSI_PD_AnnotLogEntry>    getAnnotLogEntries(FN_IS_GUID    OS_GUID,
			                                                 boolean	   bidi,
			                                                 String        CeHostId,
			                                                 FN_IS_Vector  completedEnts,
			                                                 int           maxEnts)
                                                   throws FN_IS_RPCException
    {
    	FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
    	 ArrayList<SSI_PD_AnnotLogEntry> log_ents = null;
    	if (m_DOCHandle == null) 
    	{
    		FN_IS_RPCException rpcEx;
    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"SSI_PD.getAnnotLogEntries()"),"IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog("getAnnotLogEntries: invalid DOC handle",rpcEx);
            throw rpcEx;
    	}
    	short PROCEDURE_NUMBER;
    	FN_IS_Integer formatLevel = new FN_IS_Integer((short)PRE_BIDI_ANNOT_EXPORT_LOG_LEVEL);
    	if (bidi) {
    		formatLevel = new FN_IS_Integer((short)POST_BIDI_ANNOT_EXPORT_LOG_LEVEL);
    	}
    	FN_IS_String hostid = null;
    	FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);
    	if (completedEnts != null) {
    		numCompleted.setLongCardinal(completedEnts.size());
    	}
    	hostid = new FN_IS_String(CeHostId);
    	// Both choices are made before the loop, so a resend after a re-logon keeps the same
    	// procedure and format level.
    	if (bidi) {
    		PROCEDURE_NUMBER=73;
    	} else {
    		PROCEDURE_NUMBER=51;
    	}
     
    	while (true) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();   
	        DataOutputStream dos = new DataOutputStream(baos);
            try {
               
               FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
               FN_IS_RPC_Logging.writeLog("Session Handle :",m_DOCHandle);
               m_DOCHandle.serialize(dos,m_CharSetEncoding);
               formatLevel.serialize(dos,m_CharSetEncoding);
               OS_GUID.serialize(dos,m_CharSetEncoding);
               hostid.serialize(dos,m_CharSetEncoding);
   	           numCompleted.serialize(dos,m_CharSetEncoding);
   	           int n = (int)numCompleted.getLongCardinal();
  	           for (int i=0 ; i<n ; i++) {
   	              SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry)completedEnts.elementAt(i);
   	              ent.serialize(dos,bidi,m_CharSetEncoding);
   	           }
   	           FN_IS_LongCardinal max_ents = new FN_IS_LongCardinal(maxEnts);
   	           max_ents.serialize(dos,m_CharSetEncoding);
   	     
               dos.flush();
           } catch (IOException ioe) {
        	   FN_IS_RPCException rpcEx;
        	   rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",ioe));
        	   FN_IS_RPC_Logging.writeLog("getAnnotLogEntries serialization error",rpcEx);
        	   throw rpcEx;
           }
           
           openConnection(false);      
	       sendRPC(baos);

	       ByteArrayInputStream bais = receiveRPC(error);
		               	 
           // 15 = DOC_INVALID_SESSION_HANDLE
           if (error.getErrorValue() == 15) {
        	   	if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
         	    error = logon();
                if (!error.isSuccess()) {
               	 logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
               	 closeConnection(false);
               	 break;
                }
             // Re-logon succeeded; retry the request
        	}else {
                 closeConnection(false);

                 if (error.isSuccess()) {
                	 try {
                	   SSI_Handle ssi_h =  m_NCHObject.getHandle();
                	   DataInputStream dis = new DataInputStream(bais);
                	   FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();
                	   num_ent.deSerialize(dis,m_CharSetEncoding);
                	   int n = (int)num_ent.getLongCardinal();
                	   log_ents = new ArrayList<SSI_PD_AnnotLogEntry>(n);
                	   for (int i=0 ; i<n ; i++) {
                	      SSI_PD_AnnotLogEntry elt = new SSI_PD_AnnotLogEntry();
                	      elt.deSerialize(dis,ssi_h,bidi,m_CharSetEncoding);
                	      log_ents.add(i,elt);
                	   }
                	  
                	   
                 } catch (FN_IS_RPCException ioe) {
              		    FN_IS_RPCException rpcEx;
              		    rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5124",ioe));
              		    FN_IS_RPC_Logging.writeLog("getAnnotLogEntries: error deserializing returned data",rpcEx);
              		    throw rpcEx;
                 }
                 
                 
                 }
                 // Break out of the loop, return the results whatever the status
                 break;
        	}
    	}
    	
        if (!error.isSuccess()) {
	  	   FN_IS_RPCException rpcEx;
   		   rpcEx = new FN_IS_RPCException("getAnnotLogEntries: error tuple = " + error.getString());
  	       FN_IS_RPC_Logging.writeLog("getAnnotLogEntries: IS error = " + error.getString(),rpcEx);
  	       throw rpcEx;
  	      
        } else {
	      FN_IS_RPC_Logging.writeLog("IS_SSI_1002" ,null,serviceName + "SSI_PD.getAnnotLogEntries()");
        }

        return log_ents;
    }  
    
    
   /** Retrieves information about the annotations that have been added to a document page.
    * @param  docId  A value that identifies the document.
	* @param  pageNumber A value that identifies the page number.
	* @param  annotationList A list that receives information about the annotations of the page.
	* @return the error tuple of the call.
	* @exception FN_IS_RPCException
    */
    	public FN_IS_ErrorTuple getAnnotations(FN_IS_LongCardinal    docId,
				                               FN_IS_Cardinal        pageNumber,
				                               FN_IS_Vector  annotationList)
	           throws FN_IS_RPCException { 
    	FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "getAnnotations()");
    	// annotationList is checked before the session handle. A null list is therefore reported
    	// as IS_SSI_5703 even when no session exists.
    	if (annotationList == null) {
    		FN_IS_RPCException rpcEx;
    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5703",annotationList));
	        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
	        throw rpcEx;
    	}
    	if(m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
		{
			FN_IS_RPCException rpcEx;
    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"getAnnotations()"),"IS_SSI_5120");
	        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
	        throw rpcEx;
		}
		short PROCEDURE_NUMBER = 18;
		FN_IS_ErrorTuple error = null;
		while (true) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
	    DataOutputStream dos = new DataOutputStream(baos);	        
	    try {
	    	FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
	        m_DOCHandle.serialize(dos,m_CharSetEncoding);
	        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",m_DOCHandle);
	        docId.serialize(dos,m_CharSetEncoding);
	        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);
	        pageNumber.serialize(dos,m_CharSetEncoding);
	        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", pageNumber);
	        dos.flush();
	    } catch (IOException ioe) {
	    	FN_IS_RPCException rpcEx;
    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",ioe));
	        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
	        throw rpcEx;
	    }
	    
	    openConnection(false);        
	    sendRPC(baos);
	        
	    error = new FN_IS_ErrorTuple();
	    
	    ByteArrayInputStream bais = receiveRPC(error);
        DataInputStream dis = new DataInputStream(bais);
	        
	    // 15 = DOC_INVALID_SESSION_HANDLE
	    if (error.getErrorValue() == 15) {
        	if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
     	    FN_IS_ErrorTuple err =  new FN_IS_ErrorTuple();
     	    err = logon();
            if (!err.isSuccess()) {
            	logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
            	error.reset(err);
                closeConnection(false);
                break;
            }         
            // Re-logon succeeded; retry the request
        } 
	    else 
	    {
            closeConnection(false);
	        if (error.isSuccess()) {
	        	// The list is filled with FN_IS_DOC_AnnotationDesc elements, created by class
	        	// name, from the rest of the reply.
	        	annotationList.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc", m_CharSetEncoding);
	        	FN_IS_RPC_Logging.writeLog("Deserialized Object :",annotationList);
	        }
            // Break out of the loop, return the results whatever the status
            break;
        }
      }//End of while (true)
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "getAnnotations()");
	       return error;
	}

    	/** Opens an annotation for editing.
    	 * @param  docId  A value that identifies the document.
	     * @param  pageNumber A value that identifies the annotation's page on the document.
    	 * @param annotationID A unique identifier for an annotation within a particular document.
    	 * @param  override Override flag sent with the lock request.
    	 * @param secAccess Security restrictions for accessing the annotation.
    	 * @param annotation The contents of the annotation.
    	 * @param  capability Capability of the annotation once it is locked.
    	 * @exception FN_IS_RPCException
    	 * 
    	 */
    	public FN_IS_ErrorTuple getAndLockAnnotation(FN_IS_LongCardinal    docId,
    				                                 FN_IS_Cardinal        pageNumber,
    				                                 FN_IS_DOC_AnnotationID annotationID,
    				                                 FN_IS_Boolean         override,
    				                                 FN_IS_SEC_AccessRestrictions secAccess,
    				                                 FN_IS_String annotation,
    				                                 FN_IS_ASE_Capability    capability)
    	           throws FN_IS_RPCException {    			

		 FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "getAndLockAnnotation()");
		 if(m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
			{
				FN_IS_RPCException rpcEx;
	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"getAndLockAnnotation()"),"IS_SSI_5120");
		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
		        throw rpcEx;
			}
			short PROCEDURE_NUMBER = 19;
			FN_IS_ErrorTuple error = null;
			//get annotation
			while (true) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		    DataOutputStream dos = new DataOutputStream(baos);	        
		    try {
		    	FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
		        m_DOCHandle.serialize(dos,m_CharSetEncoding);
		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",m_DOCHandle);
		        docId.serialize(dos,m_CharSetEncoding);
		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);
		        pageNumber.serialize(dos,m_CharSetEncoding);
		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", pageNumber);
		        annotationID.serialize(dos,m_CharSetEncoding);
		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotationID);
		        // override is the last request field, after the document id, the page number and
		        // the annotation id.
		        override.serialize(dos,m_CharSetEncoding);
		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", override);
		        dos.flush();
		    } catch (IOException ioe) {
		    	FN_IS_RPCException rpcEx;
	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",ioe));
		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
		        throw rpcEx;
		    }
		    openConnection(false);      
	        sendRPC(baos);	        
		    error = new FN_IS_ErrorTuple();
		    ByteArrayInputStream bais = receiveRPC(error);
	        DataInputStream dis = new DataInputStream(bais);
		        
		    // 15 = DOC_INVALID_SESSION_HANDLE
		    if  (error.getErrorValue() == 15) {
	        	if (logger.isModerateTraceEnabled()) {
	                logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
	            }
	     	    FN_IS_ErrorTuple err =  new FN_IS_ErrorTuple();
	     	    err = logon();
	            if (!err.isSuccess()) {
	            	logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
	            	error.reset(err);
	                closeConnection(false);
	                break;
	            }         
	            // Re-logon succeeded; retry the request
	        } 
	        else 
	        {
	             closeConnection(false);
		        if (error.isSuccess()) {
		            // Reply order: access restrictions, a Cardinal length, the annotation text
		            // read with that length, then the capability. updateAnnotation takes a
		            // capability of the same type.
		            secAccess.deSerialize(dis,m_CharSetEncoding);
		            FN_IS_RPC_Logging.writeLog("Deserialized Object :",secAccess);
		            FN_IS_Cardinal len = new FN_IS_Cardinal();
		            len.deSerialize(dis,m_CharSetEncoding);
		            annotation.deSerialize(dis,len.getCardinal(),m_CharSetEncoding);
		            FN_IS_RPC_Logging.writeLog("Deserialized Object :",annotation ,m_CharSetEncoding);
		            capability.deSerialize(dis,m_CharSetEncoding);
		            FN_IS_RPC_Logging.writeLog("Deserialized Object :",capability);
		        }
	            // Break out of the loop, return the results whatever the status
	            break;
	        }
	     }//End of while (true)
	    	
			 FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "getAndLockAnnotation()");
		       return error;
	    	
	    }

    	/** Updates an annotation.
    	 * @param capability Capability of the locked annotation.
    	 * @param secAccess Security restrictions for accessing the annotation.
    	 * @param annotation The contents of the annotation.
    	 * @exception FN_IS_RPCException
    	 */
    	public FN_IS_ErrorTuple updateAnnotation(FN_IS_ASE_Capability capability,
    			                                 FN_IS_SEC_AccessRestrictions secAccess,
    			                                 FN_IS_String annotation)
    	           throws FN_IS_RPCException {

    		  FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "updateAnnotation()");
    			if(m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
    			{
    				FN_IS_RPCException rpcEx;
    	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"updateAnnotation()"),"IS_SSI_5120");
    		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
    		        throw rpcEx;
    			}
    			short PROCEDURE_NUMBER = 20;
    			FN_IS_ErrorTuple error = null;
    			
    			while (true) {
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();   
    		    DataOutputStream dos = new DataOutputStream(baos);	        
    		    try {
    		    	FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
    		        m_DOCHandle.serialize(dos,m_CharSetEncoding);
    		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",m_DOCHandle);
    		        capability.serialize(dos,m_CharSetEncoding);
    		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", capability);    		
    		        secAccess.serialize(dos,m_CharSetEncoding);
    		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", secAccess);
    		        FN_IS_Cardinal annotationLength = new FN_IS_Cardinal();
    	            // The annotation's length in the session encoding is written as a Cardinal
    	            // before the text, and the same length is passed to serialize. This is the
    	            // length-then-text layout that getAndLockAnnotation reads back.
    	            annotationLength.setCardinal(annotation.getLength(m_CharSetEncoding));
    	            annotationLength.serialize(dos,m_CharSetEncoding);
    	            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotationLength);
    	            annotation.serialize(dos,annotationLength.getCardinal(),m_CharSetEncoding);
    	            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotation);
    	            dos.flush();
    		    } catch (IOException ioe) {
    		    	FN_IS_RPCException rpcEx;
    	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",ioe));
    		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
    		        throw rpcEx;
    		    }   		    
    		    openConnection(false);         
    	        sendRPC(baos);	        
    		    error = new FN_IS_ErrorTuple();    		    
    		    ByteArrayInputStream bais = receiveRPC(error);
    	        DataInputStream dis = new DataInputStream(bais);
    		        
    		    // 15 = DOC_INVALID_SESSION_HANDLE
    		    if  (error.getErrorValue() == 15) {
    	        	if (logger.isModerateTraceEnabled()) {
    	                logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
    	            }
    	     	    FN_IS_ErrorTuple err =  new FN_IS_ErrorTuple();
    	     	    err = logon();
    	     	    if (!err.isSuccess()) {
    		            	logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
    		             	error.reset(err);
    		                closeConnection(false);
    		                break;
    		         }   
    	            // Re-logon succeeded; retry the request
    	        } 
    		    else 
    		    {
    	             closeConnection(false);
    		        break;
    		    }
    		  }//End of while (true) 	
    		  FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "updateAnnotation()");
    		  return error; 		
    	    }

    	/**Deletes the annotation pointed at by annotationId.
    	 * @param  docId  A value that identifies the document.
    	 * @param  pageNumber A value that identifies the annotation's page on the document.
    	 * @param annotationId A unique identifier for an annotation within a particular document.
    	 * @exception FN_IS_RPCException
    	 */
    	public FN_IS_ErrorTuple deleteAnnotation(FN_IS_LongCardinal docId,
    			                                 FN_IS_Cardinal pageNumber,
    			                                 FN_IS_DOC_AnnotationID annotationId) throws FN_IS_RPCException {
    		 FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "deleteAnnotation()");
    		 if(m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
  			{
  				FN_IS_RPCException rpcEx;
  	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"deleteAnnotation()"),"IS_SSI_5120");
  		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
  		        throw rpcEx;
  			}
  			short PROCEDURE_NUMBER = 21;
  			FN_IS_ErrorTuple error = null;
  			
  			while (true) {
  			ByteArrayOutputStream baos = new ByteArrayOutputStream();   
  		    DataOutputStream dos = new DataOutputStream(baos);	        
  		    try {
  		    	// Identifies the annotation by document id, page number and annotation id. Only
  		    	// the tuple is returned.
  		    	FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
  		        m_DOCHandle.serialize(dos,m_CharSetEncoding);
  		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",m_DOCHandle);
  		        docId.serialize(dos,m_CharSetEncoding);
  		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);    		
  		        pageNumber.serialize(dos,m_CharSetEncoding);
  		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", pageNumber);
  		        annotationId.serialize(dos,m_CharSetEncoding);
  	            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotationId);   
  	            dos.flush();
  		    } catch (IOException ioe) {
  		    	FN_IS_RPCException rpcEx;
  	    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",ioe));
  		        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
  		        throw rpcEx;
  		    }   		    
  		    openConnection(false);         
  	        sendRPC(baos);	        
  		    error = new FN_IS_ErrorTuple();  		    
  		    ByteArrayInputStream bais = receiveRPC(error);
  	        DataInputStream dis = new DataInputStream(bais);
  		        
  		    // 15 = DOC_INVALID_SESSION_HANDLE
  		    if  (error.getErrorValue() == 15) {
  	        	if (logger.isModerateTraceEnabled()) {
  	                logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
  	            }
  	     	    FN_IS_ErrorTuple err =  new FN_IS_ErrorTuple();
  	     	    err = logon();
  	     	    if (!err.isSuccess()) {
  		            	logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
  		             	error.reset(err);
  		                closeConnection(false);
  		                break;
  		         }   
  	            // Re-logon succeeded; retry the request
  	        } 
  		    else 
  		    {
  	             closeConnection(false);
  		        break;
  		    }
    		  }//End of while (true) 

    		  FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "deleteAnnotation()");
    		  return error; 		
    	    }


    
    /**
     * After the document id and page come the access restrictions, then the annotation length and
     * text, laid out as in updateAnnotation. On success annotationId receives the id read from the
     * reply.
     */
    public FN_IS_ErrorTuple createAnnotation(FN_IS_LongCardinal docId, FN_IS_Cardinal pageNumber,
            FN_IS_SEC_AccessRestrictions secAccess, FN_IS_String annotation, FN_IS_DOC_AnnotationID annotationId)
            throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "createAnnotation()");
        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "createAnnotation()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 17;
        FN_IS_ErrorTuple error = null;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);

                docId.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);

                pageNumber.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", pageNumber);

                secAccess.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", secAccess);

                FN_IS_Cardinal annotationLength = new FN_IS_Cardinal();
                annotationLength.setCardinal(annotation.getLength(m_CharSetEncoding));
                annotationLength.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotationLength);

                annotation.serialize(dos, annotation.getLength(m_CharSetEncoding), m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotation);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                if (error.isSuccess()) {
                    annotationId.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "createAnnotation()");
        return error;
    }

    
    /**
     * Request after the handle: SSN, document id, relation operator and maximum matches. On
     * success docLocationDescList receives FN_IS_DOC_DocLocationDesc elements, followed by
     * lastMatch. This method writes no IS_SSI_1002 exit log.
     */
    public FN_IS_ErrorTuple findDocuments(FN_IS_LongCardinal ssn, FN_IS_LongCardinal docID,
            FN_IS_Cardinal relationOperator, FN_IS_Cardinal maximumMatches, FN_IS_Vector docLocationDescList,
            FN_IS_Boolean lastMatch) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "" + serviceName + "DocService.findDocuments()");

        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "DocService.findDocuments()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 4;
        FN_IS_ErrorTuple error = null;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);

                ssn.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", ssn);

                docID.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docID);

                relationOperator.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", relationOperator);

                maximumMatches.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", maximumMatches);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                if (error.isSuccess()) {
                    docLocationDescList.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_DOC_DocLocationDesc",
                            m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", docLocationDescList);
                    lastMatch.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", lastMatch);
                }

                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }

    
    public FN_IS_LongCardinal getDocSsn() {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "getDocSsn()");
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "getDocSsn()");
        // Makes no request. It wraps the naming service's SSN in a new LongCardinal; the batch
        // header stores the same value.
        return new FN_IS_LongCardinal(m_NCHObject.getSSN());
    }

    
    /**
     * Procedure 49 sends the handle, two fixed LongCardinal values and the doc_id vector
     * serialized with the flag true. The reply has no fields, and value 15 leads to the same
     * re-logon and resend as in the other requests.
     */
    public FN_IS_ErrorTuple lockdown(FN_IS_Vector doc_id) throws FN_IS_RPCException {
        FN_IS_LongCardinal magic1 = new FN_IS_LongCardinal(4256887523L);
        FN_IS_LongCardinal magic2 = new FN_IS_LongCardinal(4143036903L);
        final short PROCEDURE_NUMBER = 49;
        FN_IS_ErrorTuple error = null;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                magic1.serialize(dos, m_CharSetEncoding);
                magic2.serialize(dos, m_CharSetEncoding);
                doc_id.serialize(dos, true, m_CharSetEncoding);
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }

    
    /**
     * Computes how many bytes ODF_SerializeIndexing writes for doc_indexes. Each index takes 2
     * bytes (type and name length), its name bytes in the session encoding, and value_len, which
     * already includes the value's own length byte. Example: the name "Title" (5 bytes) with the
     * string value "Report" (6 bytes) counts 2 + 5 + 7 = 14. The header code reserves space from
     * this total, so the two methods must stay in step.
     */
    public int ODF_IndexingSize(FN_IS_Vector doc_indexes) throws FN_IS_RPCException {
        int total_size = 0;
        Vector<FN_IS_DOC_IndexValue> v = doc_indexes.getVector();
        Enumeration<FN_IS_DOC_IndexValue> en = v.elements();
        while (en.hasMoreElements()) {
            FN_IS_DOC_IndexValue div = en.nextElement();
            FN_IS_String index_name = div.getIndexName();
            FN_IS_INX_IndexChoice index_value = div.getIndexValue();
            int value_len = 0;

            // Value type codes, as labelled in ODF_SerializeIndexing: 49 floating point, 50
            // string, 52 single byte, 55 to 57 dates, 69 cardinal. Each type adds one length byte
            // plus its value's length. Type 52 adds 2, because its value is written as a single
            // byte.
            if (index_value.getValueType().getCardinal() == 49) {
                value_len += 1 + ((FN_IS_FPNumber) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 50) { // string:
                FN_IS_String val = (FN_IS_String) index_value.getValue();

                byte[] index_ascii_bytes;
                try {
                    // The byte count in the session encoding, not the character count, sets the
                    // size. An unsupported encoding is reported as IS_SSI_5006.
                    index_ascii_bytes = ((val.toString()).getBytes(m_CharSetEncoding));
                } catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                            "IS_SSI_5006", ioe));
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                int len = 0;
                if (index_ascii_bytes != null) {
                    len = index_ascii_bytes.length;
                } else {
                    len = val.getString().length();
                }

                value_len += len + 1;
            } else if (index_value.getValueType().getCardinal() == 56) { // date:
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 55) {
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 57) {
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 52) {
                value_len += 2;
            } else if (index_value.getValueType().getCardinal() == 69) { // cardinal:
                value_len += 1 + ((FN_IS_Cardinal) index_value.getValue()).getLength(m_CharSetEncoding);
            }

            // A type not listed above adds nothing to value_len here, whereas
            // ODF_SerializeIndexing throws IS_SSI_1608 for it.
            byte[] index_name_bytes;
            try {
                index_name_bytes = ((index_name.toString()).getBytes(m_CharSetEncoding));
                Log.debug("index name is " + index_name.toString() + " size = " + index_name_bytes.length
                        + " value len = " + value_len);

            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            int name_len = index_name_bytes.length;

            total_size += 2 + name_len + value_len;
        }

        return total_size;
    }

    
    /**
     * Sums the index bytes, a fixed 68 bytes and the four names, each with a terminating byte. It
     * adds 8 bytes per page-table entry and 4 per checksum for num_pages + 1 entries, plus 3 for
     * rounding. Example: 2 pages, 10 index bytes and names of 5, 3, 3 and 3 bytes give 10 + 86 +
     * 24 + 12 + 3 = 135, which the mask lowers to 132.
     */
    public long getDocHeaderSize(int num_pages, FN_IS_Vector doc_indexes, int class_name_len, int rd_name_len,
            int wr_name_len, int exe_name_len) throws FN_IS_RPCException {
        long ret_size = ODF_IndexingSize(doc_indexes);
        ret_size += 68L + class_name_len + 1L + rd_name_len + 1L + wr_name_len + 1L + exe_name_len + 1L + (num_pages + 1)
                * 8 + (num_pages + 1) * 4 + 3L;
        // Round up to a multiple of 4.
        ret_size &= ~3L;
        // Java evaluates this as (4 - ret_size) & 3. ret_size is already a multiple of 4, so the
        // result is 0 and the masked sum is returned unchanged.
        long len = 4L - ret_size & 3L;
        if (len != 4L) {
            ret_size += len;
        }

        return ret_size;
    }

    
    public FN_IS_ErrorTuple batchCreate(FN_IS_ThreePartName cache_service_name, FN_IS_LongCardinal familyID,
            FN_IS_LongCardinal batchSize, FN_IS_String batchName) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchCreate()");

        // A second batch cannot start while one is active, so this throws IS_SSI_1602 before
        // anything else is touched.
        if (m_batch_active) { // There is already an active batch context
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1602", null,
                    "DocService.batchCreate()"), "IS_SSI_1602");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        if (m_batch != null) {
            m_batch = null;
        }

        // The new DOC_batch is in place before the session handle is checked. If the handle check
        // throws, m_batch holds this object while m_batch_active stays false.
        m_batch = new DOC_batch(this, batchName, batchSize);

        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "DocService.batchCreate()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 33;
        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                long[] version = m_NCHObject.getSystemDesc().getReleaseLevelArray();

                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("FN_IS_RPC_DOC_Service.batchCreate(): user=[" + m_SECObject.getUserName().getString() + "] "
                            + "terminalName=[" + m_SECObject.getTerminalName().getString() + "] "
                            + "domain=[" + m_SECObject.getDomainName().getString() + "] "
                            + "org=[" + m_SECObject.getOrganizationName().getString() + "] "
                            + "secSession=[" + m_SECObject.getSECHandle().getLongCardinal() + "]");
                }

                // The user id block is built from the security service, as in logon(), and sent as
                // its length and bytes. The FIPS reformatting that logon() applies is not done
                // here. The cache service name, family id and batch size follow.
                byte[] encryptedData = FN_IS_RPC_Util.createUserId2(m_SECObject.getDomainName().getString(), m_SECObject
                        .getOrganizationName().getString(), m_SECObject.getTerminalName().getString(), m_SECObject
                        .getUserName().getString(), m_SECObject.getPassword().getString(), m_SECObject.getSECHandle()
                        .getLongCardinal(), m_NCHObject.getCharSet(), version);
                FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
                dos.write(encryptedData, 0, encryptedData.length);

                cache_service_name.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", cache_service_name);

                familyID.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", familyID);

                batchSize.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", batchSize);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            if ((error.getErrorValue() != 15)
                    && (error.getErrNum() != 1543504106L)) {
                // RPC call finished successfully or unsuccessfully.
                if (error.isSuccess()) {
                    // The batch is open: the connection stays open and the SAS handle is kept.
                    m_batch_active = true;
                    // The reply carries the SAS handle that the DOC_batch write, close and abort
                    // requests send instead of m_DOCHandle.
                    m_SasHandle = new FN_IS_LongCardinal();
                    m_SasHandle.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", m_SasHandle);
                } else {
                    // On any other failure the connection is closed and the batch dropped, leaving
                    // m_batch_active false.
                    closeConnection(false);
                    m_batch_active = false;
                    m_batch = null;
                }
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE) indicating that we need
                // to reauthenticate and try again.
                if (logger.isModerateTraceEnabled()) {
                    logger
                            .traceModerate("DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: "
                                    + getLogonInfo());
                }

                // Value 15 and the second error number tested above both lead here. A successful
                // logon() resends the whole request, including a new user id block, because the
                // loop rebuilds it.
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger
                            .warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: "
                                    + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    m_batch_active = false;
                    m_batch = null;
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }



	/**
	  * batchWritePage
	  * 
	  * Writes one page of document content through the active batch.
	  */
	public FN_IS_ErrorTuple batchWritePage(int page_num,
			                   InputStream docpage,
			                   long num_bytes,
			                   FN_IS_LongCardinal bytes_rem
			                   ) throws FN_IS_RPCException
	{
	  FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchWritePage()");
	  if (m_batch_active == false)
	  {
		  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchWritePage()"), "IS_SSI_1601");
          FN_IS_RPC_Logging.writeLog(" ", rpcEx);
          throw rpcEx;
	  }
	  // These wrappers check the session handle as well, even though the batch requests themselves
	  // send m_SasHandle.
	  if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
		{
		    /*
	         * Important note:
	         * Before we even call the SSI for this service, we see if the requested
	         * upload amount is greater than the amount remaining in the batch.
	         * If so, we throw the following exception.       
	         */
	        bytes_rem.setLongCardinal(m_batch.get_batch_bytes_rem (num_bytes));
	        // bytes_rem receives the estimate even when it is negative, so the caller can read how
	        // far over the limit the page was before the IS_SSI_1603 exception is thrown.
	        if (bytes_rem.getLongCardinal() < 0)
	        {
	            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchWritePage()"), "IS_SSI_1603");
	            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	            throw rpcEx;
	        }

	        FN_IS_ErrorTuple error = null;

	        // writePage repeats the size check, enforces the page limit, aligns the buffer and
	        // copies the data. page_num is recorded as given; nothing here checks that page
	        // numbers are contiguous.
	        error = m_batch.writePage (page_num, docpage, num_bytes);
		    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchWritePage()");
		    return error;
		}
		
		FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchWritePage()"), "IS_SSI_5120");
	    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		throw rpcEx;
	}



	/**
	 * Sends the document header information through the active batch.
	 */
	public FN_IS_ErrorTuple batchWritePageHeaderWithDocType (FN_IS_LongCardinal doc_id,
		           												          FN_IS_String rd_name,
		           												          FN_IS_String wr_name,
		           												          FN_IS_String exe_name,
		           												          String doc_class,
		           												          int doc_type,
		                                                  FN_IS_Vector doc_indexes,
		                                                  FN_IS_LongCardinal bytes_rem
		                                                  ) throws FN_IS_RPCException
		{
		    FN_IS_ErrorTuple error = null;

		    
		    FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchWritePageHeader()");
		    
		    if (m_batch_active == false)
		    {
		    	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchWritePageHeader()"), "IS_SSI_1601");
		        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		        throw rpcEx;
		    }
		    
		    if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
			{
			    // The header describes every page written since the previous header, so it must be
			    // called after that document's pages. It resets the per-document page count to 0,
			    // which starts the next document.
			    error = m_batch.writePageHeaderWithDocType (doc_id,
					                           rd_name,
					                           wr_name,
					                           exe_name,
					                           doc_class,
					                           doc_type,
					                           doc_indexes
			                                   );
	
			    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchWritePageHeader()");
			    return error;
			}
			
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchWritePageHeader()"), "IS_SSI_5120");
		    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		    throw rpcEx;

	}


	/**
	 * Closes the active batch.
	 */
	public FN_IS_ErrorTuple batchClose () throws FN_IS_RPCException
		{
		    FN_IS_ErrorTuple error = null;

		    FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchClose()");
		    
		    if (m_batch_active == false)
		    {
		    	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchClose()"), "IS_SSI_1601");
		        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		        throw rpcEx;
		    }
		    
		    if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
			{
			    // On success DOC_batch.batchClose clears m_batch and m_batch_active itself. When
			    // its final flush fails it returns early and leaves both set.
			    error = m_batch.batchClose();
	
			    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchClose()");
			    return error;
			}
			
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchClose()"), "IS_SSI_5120");
		    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		    throw rpcEx;

	}

	/**
	 * Closes the active batch, passing the given document ids along.
	 */
	public FN_IS_ErrorTuple batchClose (FN_IS_LongCardinal[] rm_doc_ids, FN_IS_LongCardinal[] inbound_doc_ids) throws FN_IS_RPCException
		{
		    FN_IS_ErrorTuple error = null;

		    FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchClose()");
		    
		    if (m_batch_active == false)
		    {
		    	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchClose()"), "IS_SSI_1601");
		        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		        throw rpcEx;
		    }
		    
		    if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
			{
			    // rm_doc_ids and inbound_doc_ids may be null. DOC_batch then sends each list as a
			    // count of 0.
			    error = m_batch.batchClose(rm_doc_ids, inbound_doc_ids);
	
			    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchClose()");
			    return error;
			}
			
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchClose()"), "IS_SSI_5120");
		    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		    throw rpcEx;

	}

	/**
	 * Aborts the active batch and drops it.
	 */
	public FN_IS_ErrorTuple batchAbort () throws FN_IS_RPCException
		{
		    FN_IS_ErrorTuple error = null;

		    FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchAbort()");
		    
		    if (m_batch_active == false)
		    {
		    	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchAbort()"), "IS_SSI_1601");
		        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		        throw rpcEx;
		    }
		    
		    if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
			{
			    // m_batch_active is cleared before the abort request. If batchAbort throws, the
			    // batch is already inactive and the batch methods refuse it. m_batch is dropped
			    // only after a normal return.
			    m_batch_active = false;
			    error = m_batch.batchAbort();
	
			    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchAbort()");
			    m_batch = null;
			    return error;
			}
			
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchAbort()"), "IS_SSI_5120");
		    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		    throw rpcEx;

	}

    
		/**
	     * ceDeleteDocs
	     * 
	     * Deletes documents of the given object store. The status of each document
	     * is returned in ret_status.
	     */
		public FN_IS_ErrorTuple ceDeleteDocs (int num_docs,
				                             FN_IS_Cardinal ce_os_id,
				                             //Max length is 50
				                             FN_IS_LongCardinal[] doc_ids,
				                             //Max length is 50
				                             FN_IS_ErrorTuple[] ret_status
				                             ) throws FN_IS_RPCException
		{
			  if (m_DOCHandle == null)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "ceDeleteDocs()"), "IS_SSI_5120");
				  throw rpcEx;
			  }
			  // num_docs must be 1 to 50, and both arrays must hold at least num_docs elements.
			  // Only the first num_docs ids are sent and only the first num_docs status slots are
			  // filled. Example: num_docs 3 with arrays of 5 sends ids 0 to 2.
			  if (num_docs <= 0 || doc_ids.length < num_docs || num_docs > 50 || ret_status.length < num_docs)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "ceDeleteDocs()"), "IS_SSI_5113");
				  throw rpcEx;
			  }


			  FN_IS_ErrorTuple error = null;
			  ByteArrayInputStream stream;

			  do
			  {
				  
				  // Create output stream
				  ByteArrayOutputStream baos = new ByteArrayOutputStream ();
				  DataOutputStream dos = new DataOutputStream (baos);
				  
				  FN_IS_RPC_Util.writeCardinal(dos, DOC_CE_DELETE_DOCS_PROCEDURE_NUMBER);
				  try
				  {
					  m_DOCHandle.serialize (dos, m_CharSetEncoding);
					  // The count goes out as a LongCardinal here, whereas deleteDocuments writes
					  // its count as a Cardinal.
					  FN_IS_RPC_Util.writeLongCardinal(dos, num_docs);
					  ce_os_id.serialize(dos, m_CharSetEncoding);
					  for (int i=0; i < num_docs; i++)
					  {
						  doc_ids[i].serialize(dos, m_CharSetEncoding);
					  }
					  dos.flush ();
				  }
				  catch (IOException ioe)
				  {
				      FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				      throw rpcEx;
				  }        
				  
				  openConnection(false);
				  sendRPC (baos);
	
				  error = new FN_IS_ErrorTuple();
				  stream = receiveRPC(error);
				  
				  // 15: the session handle is no longer valid
				  if (error.getErrorValue() == 15)
				  {
					  if (logger.isModerateTraceEnabled())
					  {
						  logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					  }
					  FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					  err = logon();
					  // continue in this do-while jumps to the while(true) test. The request is
					  // therefore rebuilt and resent with the new handle.
					  if (err.isSuccess())
					  {
						  // we have logged back on, so send the request again
						  continue;
					  }
					  else
					  {
						  logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
						  error.reset(err);
						  closeConnection(false);
						  return error;
					  }
				  }
				  else
				  {
					  closeConnection(false);
					  if (error.isSuccess())
					  {
						  DataInputStream dis = new DataInputStream (stream);
						  for (int i=0; i < num_docs; i++)
						  {
							  // The reply holds one error tuple per document, in the order the ids
							  // were sent. Each ret_status element must already be a non-null
							  // object, because it is filled in place.
							  ret_status[i].deSerialize(dis, m_CharSetEncoding);
						  }
					  }
					  return error;
				  }
			  }while(true);
		}

	   /**
	     * dereplicateDocs
	     * 
	     * Dereplicates documents of the given object store. The status of each document
	     * is returned in ret_status.
	     */
		public FN_IS_ErrorTuple dereplicateDocs (int num_docs,
				                             FN_IS_Cardinal ce_os_id,
				                             FN_IS_LongCardinal[] doc_ids,
				                             FN_IS_ErrorTuple[] ret_status
				                             ) throws FN_IS_RPCException
		{
			  if (m_DOCHandle == null)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "dereplicateDocs()"), "IS_SSI_5120");
				  throw rpcEx;
			  }
			  // Same limits as ceDeleteDocs, plus an object store id of at least 1000. For
			  // example, ce_os_id 999 is rejected with IS_SSI_5113 before anything is sent.
			  if (num_docs <= 0 || doc_ids.length < num_docs || num_docs > 50 || ret_status.length < num_docs || ce_os_id.getCardinal() < 1000)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "dereplicateDocs()"), "IS_SSI_5113");
				  throw rpcEx;
			  }

			  FN_IS_ErrorTuple error = null;
			  ByteArrayInputStream stream;

			  do
			  {

				  // Create output stream
				  ByteArrayOutputStream baos = new ByteArrayOutputStream();
				  DataOutputStream	dos = new DataOutputStream (baos);
	
				  try
				  {
					  FN_IS_RPC_Util.writeCardinal(dos, DOC_DEREPLICATE_DOCS_PROCEDURE_NUMBER);
					  m_DOCHandle.serialize (dos, m_CharSetEncoding);
					  FN_IS_RPC_Util.writeLongCardinal(dos, num_docs);
					  ce_os_id.serialize(dos, m_CharSetEncoding);
					  
					  for (int i=0;i<num_docs;i++)
					  {
						  doc_ids[i].serialize(dos, m_CharSetEncoding);
					  }
					  
					  dos.flush ();
				  }
				  catch (IOException ioe)
				  {
				      FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				      throw rpcEx;
				  }
				  
				  openConnection(false);
				  sendRPC (baos);

				  error = new FN_IS_ErrorTuple();
				  stream = receiveRPC(error);

				  // 15: the session handle is no longer valid
				  if (error.getErrorValue() == 15)
				  {
					  if (logger.isModerateTraceEnabled())
					  {
						  logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					  }
					  FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					  err = logon();
					  if (err.isSuccess())
					  {
						  // we have logged back on, so send the request again
						  continue;
					  }
					  else
					  {
						  logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
						  error.reset(err);
						  closeConnection(false);
						  return error;
					  }
				  }
				  else
				  {
					  closeConnection(false);
					  if (error.isSuccess())
					  {
						  // deSerialize the error tuples
						  DataInputStream dis = new DataInputStream(stream);
						  for (int i=0;i<num_docs;i++)
						  {
							  ret_status[i].deSerialize(dis, m_CharSetEncoding);
						  }
					  }
					  return error;
				  }
			  }while(true);
		}

	   /**
	     * getServerInfo
	     * 
	     * Gets server-side information about the given file family; only the cache
	     * service name is returned, the other values of the reply are skipped.
	     */
		public FN_IS_ErrorTuple getServerInfo (FN_IS_LongCardinal family_id,
				                               FN_IS_ThreePartName cache_service_name
				                             ) throws FN_IS_RPCException
		{
			  if (m_DOCHandle == null)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getServerInfo()"), "IS_SSI_5120");
				  throw rpcEx;
			  }
			  // family_id must be positive; 0 is rejected with IS_SSI_5113 before any request is
			  // built.
			  if (family_id.getLongCardinal() <= 0)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getServerInfo()"), "IS_SSI_5113");
				  throw rpcEx;
			  }

			  FN_IS_ErrorTuple error = null;
			  ByteArrayInputStream stream;

			  do
			  {

				  // Create output stream
				  ByteArrayOutputStream baos = new ByteArrayOutputStream ();
				  DataOutputStream	dos = new DataOutputStream (baos);
	
				  try
				  {
					  FN_IS_RPC_Util.writeCardinal(dos, DOC_GET_SERVER_INFO_PROCEDURE_NUMBER);
					  m_DOCHandle.serialize (dos, m_CharSetEncoding);
					  FN_IS_String family_name = new FN_IS_String("");//sent empty, the family is given by id
					  family_name.serialize(dos, m_CharSetEncoding);
					  family_id.serialize(dos, m_CharSetEncoding);
					  dos.flush ();
				  }
				  catch (IOException ioe)
				  {
				      FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				      throw rpcEx;
				  }        

				  openConnection(false);
				  sendRPC (baos);

				  error = new FN_IS_ErrorTuple();
				  stream = receiveRPC(error);

				  // 15: the session handle is no longer valid
				  if (error.getErrorValue() == 15)
				  {
					  if (logger.isModerateTraceEnabled())
					  {
						  logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					  }
					  FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					  err = logon();
					  if (err.isSuccess())
					  {
						  // we have logged back on, so send the request again
						  continue;
					  }
					  else
					  {
						  logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
						  error.reset(err);
						  closeConnection(false);
						  return error;
					  }
				  }
				  else
				  {
					  closeConnection(false);
					  if (error.isSuccess())
					  {
						  // The reply holds more than the cache name. A LongCardinal and four
						  // Cardinals are read and dropped first, the cache service name is filled
						  // in, and then two LongCardinals are read and dropped. The filler
						  // objects exist only to keep the stream position in step.
						  FN_IS_Cardinal not_used_filler1 = new FN_IS_Cardinal(0);
						  FN_IS_LongCardinal not_used_filler2 = new FN_IS_LongCardinal(0L);
						  DataInputStream dis = new DataInputStream(stream);
						  not_used_filler2.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler1.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler1.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler1.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler1.deSerialize(dis, m_CharSetEncoding);
						  cache_service_name.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler2.deSerialize(dis, m_CharSetEncoding);
						  not_used_filler2.deSerialize(dis, m_CharSetEncoding);
					  }
					  return error;
				  }
			  }while(true);
		}



	    public void setFastBatchAddr(String addr) 
	    {
		      // Sets the address on m_CorConnection, the same connection object whose timeout and
		      // mode the other methods adjust.
		      m_CorConnection.setAddress(addr);
	    }
	    
	    public FN_IS_LongCardinal getDocHandle()
	    {
	    	return m_DOCHandle;
	    }
	    

	    public void setDocHandle(FN_IS_LongCardinal handle)
	    {
	    	// Replaces the session handle that every request serializes. A null or zero handle
	    	// makes the checked methods throw IS_SSI_5120, and a later logon() overwrites it.
	    	m_DOCHandle = handle;
	    }

    
    /**
     * Create a content-element annotation.
     *
     * @param doc_id       The document-ID. The ID of the document for
     *                     which the annotaion is being created.
     * @param page_num     The page-number. The page within the document
     *                     for which the annotaion is being created.
     * @param ce_os_id     The content-element object store id. 
     * @param ce_annot_guid The annotation GUID. 
     * @param read_dn      The read distinguished name.
     * @param write_dn     The write distinguished name.
     * @param execute_dn   The execute distinguished name.
     * @param create_date  The create date.
     * @param annot_data   The actual annotation image data.
     * @param annot_id     The annotation-ID. If successful, this is set
     *                     to the annotation id of the newly created annotation.
     *
     * @return             The error tuple showing if the function was successful, and
     *                     if not why not.
    * @throws FN_IS_RPCException
     */
    public FN_IS_ErrorTuple createCEannotation(
		        FN_IS_LongCardinal      doc_id,
		        FN_IS_Cardinal          page_num,
		        FN_IS_Cardinal          ce_os_id,
		        FN_IS_GUID              ce_annot_guid,
		        FN_IS_String            read_dn,
		        FN_IS_String            write_dn,
		        FN_IS_String            execute_dn,
		        FN_IS_LongCardinal      create_date,
		        FN_IS_ByteArray         annot_data,
		        FN_IS_DOC_AnnotationID  annot_id) throws FN_IS_RPCException
	{
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createCEannotation()"), "IS_SSI_5120");
            throw rpcEx;
        }
		// Only a null handle is rejected above. annot_id must be supplied, because it is filled
		// from the reply.
		if (annot_id == null)
		{
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createCEannotation()"), "IS_SSI_5113");
            throw rpcEx;
		}

		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		// The loop repeats while err reports success. A reply of 15 sets err from logon(), and any
		// other reply returns from inside the loop. The statements after the loop therefore run
		// only when a re-logon fails, and err has always been assigned by then.
		do 
		{
			// Write all of the parameters into an output stream.
			// The data is copied into the RPC message
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream      dos  = new DataOutputStream(baos);

	        try 
	        {
				FN_IS_RPC_Util.writeCardinal(dos, DOC_CREATE_CE_ANNOTATION_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				ce_annot_guid.serialize(dos, m_CharSetEncoding);
				read_dn.serialize(dos, m_CharSetEncoding);
				write_dn.serialize(dos, m_CharSetEncoding);
				execute_dn.serialize(dos, m_CharSetEncoding);
				create_date.serialize(dos, m_CharSetEncoding);
				annot_data.serialize(dos, m_CharSetEncoding);
				// The annotation data is written first and its length in the session encoding
				// follows as a Cardinal. This is the reverse of the length-then-text order that
				// createAnnotation uses.
				FN_IS_Cardinal annot_data_length = new FN_IS_Cardinal(annot_data.getLength(m_CharSetEncoding));
				annot_data_length.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} 
	        catch(IOException ioe) 		
	        {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
			}

			// Get a connection to the server
			openConnection(false);

			// Send the buffer
			sendRPC(baos);

			// Read the response
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			// Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

				err = new FN_IS_ErrorTuple();
				err = logon();
			}
			else
			{
				// Close the connection
				closeConnection(false);

				// annot_id is filled in place with the new annotation's id read from the reply.
				if (error.isSuccess())
				{
					// Grab the new annotation id
					DataInputStream dis = new DataInputStream(bais);
					annot_id.deSerialize(dis, m_CharSetEncoding);
				}

				// return server error code and associated information back to user
				return error;
			}
		}
		while (err.isSuccess());

		// The re-logon failed, reset the user's error with the information from the re-logon
		logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

    /**
     * Update a content-element annotation.
     *
     * @param doc_id       The document-ID. The ID of the document for
     *                     which the annotaion is being updated.
     * @param page_num     The page-number. The page within the document
     *                     for which the annotaion is being updated.
     * @param annot_id     The annotation-ID of the annotation that
     *                     is being updated.
     * @param ce_os_id     The content-element object store id. 
     * @param modify_date  The modify date.
		 * @param image        The actual annotation image data.
     *
     * @return             The error tuple showing if the function was successful, and
     *                     if not why not.
    * @throws FN_IS_RPCException
     */
    public FN_IS_ErrorTuple updateCEannotation(
		        FN_IS_LongCardinal      doc_id,
		        FN_IS_Cardinal          page_num,
		        FN_IS_DOC_AnnotationID  annot_id,
		        FN_IS_Cardinal          ce_os_id,
		        FN_IS_LongCardinal      modify_date,
                FN_IS_ByteArray         image) throws FN_IS_RPCException
	{
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateCEannotation()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // annot_id and image must be non-null. The other arguments are serialized without a check.
        if(annot_id == null || image == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateCEannotation()"), "IS_SSI_5113");
            throw rpcEx;
		}
		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		do 
		{
			// Write all of the parameters into an output stream.
			// The data is copied into the RPC message
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream      dos  = new DataOutputStream(baos);

	        try 
	        {
				FN_IS_RPC_Util.writeCardinal(dos, DOC_UPDATE_CE_ANNOTATION_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				annot_id.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				modify_date.serialize(dos, m_CharSetEncoding);
				// The image is the last field; no separate length is written after it.
				image.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} 
	        catch(IOException ioe) 		
	        {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
			}

			// Get a connection to the server
			openConnection(false);

			// Send the buffer
			sendRPC(baos);

			// Read the response
			error = new FN_IS_ErrorTuple();
			// Only the tuple is read; the reply stream is not kept.
			receiveRPC(error);
			// Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

				err = new FN_IS_ErrorTuple();
				err = logon();
			}
			else
			{
				// close connection
				closeConnection(false);
				if (error.isSuccess())
				{
					// no response data to parse
				}

				// return server error code and associated information back to user
				return error;
			}
		}
		while (err.isSuccess());

		// The re-logon failed, reset the user's error with the information from the re-logon
		logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

    /**
     * Delete a content-element annotation.
     *
     * @param doc_id       The document-ID. The ID of the document for
     *                     which the annotaion is being deleted.
     * @param page_num     The page-number. The page within the document
     *                     for which the annotaion is being deleted.
     * @param annot_id     The annotation-ID of the annotation that
     *                     is being deleted.
     * @param ce_os_id     The content-element object store id.
     * 
     * @return             The error tuple showing if the function was successful, and
     *                     if not why not.
    * @throws FN_IS_RPCException
     */
    public FN_IS_ErrorTuple deleteCEannotation(
		        FN_IS_LongCardinal      doc_id,
		        FN_IS_Cardinal          page_num,
                FN_IS_DOC_AnnotationID  annot_id,
                FN_IS_Cardinal          ce_os_id) throws FN_IS_RPCException
	{
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteCEannotation()"), "IS_SSI_5120");
            throw rpcEx;
        }
        if (annot_id == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteCEannotation()"), "IS_SSI_5113");
            throw rpcEx;
        }
		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		do
		{
			// Write all of the parameters into an output stream.
			// The data is copied into the RPC message
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream      dos  = new DataOutputStream(baos);

	        try
	        {
				// Identifies the annotation by document id, page, annotation id and object store
				// id. The server's tuple is the whole result.
				FN_IS_RPC_Util.writeCardinal(dos, DOC_DELETE_CE_ANNOTATION_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				annot_id.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
	        catch(IOException ioe)
	        {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
			}

			// Get a connection to the server
			openConnection(false);

			// Send the buffer
			sendRPC(baos);

			// Read the response
			error = new FN_IS_ErrorTuple();
			receiveRPC(error);
			// Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

				err = new FN_IS_ErrorTuple();
				err = logon();
			}
			else
			{
				// close connection
				closeConnection(false);
				if (error.isSuccess())
				{
					// no response data to parse
				}

				// return server error code and associated information back to user
				return error;
			}
		}
		while (err.isSuccess());

		// The re-logon failed, reset the user's error with the information from the re-logon
		logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

    /**
     * Update the security attached to a content-element annotation.
     *
     * @param doc_id       The document-ID. The ID of the document for
     *                     which the annotaion is being updated.
     * @param page_num     The page-number. The page within the document
     *                     for which the annotaion is being updated.
     * @param annot_id     The annotation-ID of the annotation that
     *                     is being updated.
     * @param ce_os_id     The content-element object store id.
     * @param modify_date  The modify date.
     * @param bi_read_dn   The current read distinguished name.
     * @param ai_read_dn   The new read distinguished name.
     * @param bi_write_dn  The current write distinguished name.
     * @param ai_write_dn  The new write distinguished name.
     * @param bi_execute_dn The current execute distinguished name.
     * @param ai_execute_dn The new execute distinguished name.
     *
     * @return             The error tuple showing if the function was successful, and
     *                     if not why not.
    * @throws FN_IS_RPCException
     */
    public FN_IS_ErrorTuple updateCEannotationSecurity(
		        FN_IS_LongCardinal      doc_id,
		        FN_IS_Cardinal          page_num,
                FN_IS_DOC_AnnotationID  annot_id,
                FN_IS_Cardinal          ce_os_id,
                FN_IS_LongCardinal      modify_date,
                FN_IS_String            bi_read_dn,
                FN_IS_String            ai_read_dn,
                FN_IS_String            bi_write_dn,
                FN_IS_String            ai_write_dn,
                FN_IS_String            bi_execute_dn,
                FN_IS_String            ai_execute_dn) throws FN_IS_RPCException
	{
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateCEannotationSecurity()"),
                "IS_SSI_5120");
            throw rpcEx;
        }
        if (annot_id == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateCEannotationSecurity()"),
                "IS_SSI_5113");
            throw rpcEx;
        }
		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		do
		{
			// Write all of the parameters into an output stream.
			// The data is copied into the RPC message
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream      dos  = new DataOutputStream(baos);

	        try
	        {
				FN_IS_RPC_Util.writeCardinal(dos, DOC_UPDATE_CE_ANNOTATION_SECURITY_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				annot_id.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				modify_date.serialize(dos, m_CharSetEncoding);
				// Each current value is followed by its new value: first the read distinguished
				// names, then write, then execute.
				bi_read_dn.serialize(dos, m_CharSetEncoding);
				ai_read_dn.serialize(dos, m_CharSetEncoding);
				bi_write_dn.serialize(dos, m_CharSetEncoding);
				ai_write_dn.serialize(dos, m_CharSetEncoding);
				bi_execute_dn.serialize(dos, m_CharSetEncoding);
				ai_execute_dn.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
	        catch(IOException ioe)
	        {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
			}

			// Get a connection to the server
			openConnection(false);

			// Send the buffer
			sendRPC(baos);

			// Read the response
			error = new FN_IS_ErrorTuple();
			receiveRPC(error);
			// Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
			if (error.getErrorValue() == 15)
			{
				if (logger.isModerateTraceEnabled())
					logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

				err = new FN_IS_ErrorTuple();
				err = logon();
			}
			else
			{
				// close connection
				closeConnection(false);
				if (error.isSuccess())
				{
					// no response data to parse
				}

				// return server error code and associated information back to user
				return error;
			}
		}
		while (err.isSuccess());

		// The re-logon failed, reset the user's error with the information from the re-logon
		logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

    /**
     * This routine sets the CE os id of existing documents.
     *
     * @param  ce_os_id         The content-element object store id.
     * @param  num_docs         The number of document in batch.
     * @param  doc_ids          The array of document IDs.
     * @param  ret_status       The array to return error status.
     *
     * @return                  The error tuple showing if the function was successful, and
     *                          if not why not.
    * @throws FN_IS_RPCException
     */
    public FN_IS_ErrorTuple ceSetOsId(
		        FN_IS_Cardinal          ce_os_id,
		        FN_IS_Cardinal          num_docs,
		        FN_IS_LongCardinal      doc_ids[], 
		        FN_IS_ErrorTuple        ret_status[]) throws FN_IS_RPCException
	{
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "ceSetOsId()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // num_docs arrives as a Cardinal object and must be 1 to 50. Both arrays must be at least
        // that long, and the object store id must be at least 1000.
        if ( (num_docs.getCardinal() <= 0) ||
             (doc_ids.length < num_docs.getCardinal()) ||
             (num_docs.getCardinal() > 50) ||
             (ret_status.length < num_docs.getCardinal()) ||
             (ce_os_id.getCardinal() < 1000) )
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "ceSetOsId()"), "IS_SSI_5113");
            throw rpcEx;
        }
		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		do
		{
			// Write all of the parameters into an output stream.
			// The data is copied into the RPC message
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream      dos  = new DataOutputStream(baos);

	        try
	        {
				FN_IS_RPC_Util.writeCardinal(dos, DOC_CE_SET_OS_ID_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				num_docs.serialize(dos, m_CharSetEncoding);
				// num_docs is sent as its Cardinal before the ids. The loop bound is read again
				// through getCardinal() on each pass.
				for(int i=0; i<num_docs.getCardinal(); i++)
				{
                    doc_ids[i].serialize(dos, m_CharSetEncoding);
                }
				dos.flush();
			}
	        catch(IOException ioe)
	        {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
			}

			// Get a connection to the server
			openConnection(false);

			// Send the buffer
			sendRPC(baos);

			// Read the response
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			// Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
			if (error.getErrorValue() == 15)
			{
				// This re-logon path writes no trace or warning log.
				err = new FN_IS_ErrorTuple();
				err = logon();
			}
			else
			{
				// close connection
				closeConnection(false);

				if (error.isSuccess())
				{
					// grab the ErrorTuple for each document
					DataInputStream dis = new DataInputStream(bais);
					// Status tuples come back in id order and fill the preallocated ret_status
					// elements.
					for (int i=0; i < num_docs.getCardinal(); i++)
						 ret_status[i].deSerialize(dis, m_CharSetEncoding);
				}
				
				// return the error tuple to the user
				return error;
			}
		}
		while (err.isSuccess());

		// The re-logon failed, reset the user's error with the information from the re-logon
		error.reset(err);
		closeConnection(false);
		return error;
	}

    /**
     * This routine gets the setting of a named trigger.
     *
     * @param   trigger_name    The name of the trigger setting for which the value is returned.
     *
     * @param   trigger_setting The trigger setting value. It is set to false only when the
     *                          server returns "false", otherwise to true.
     *
     * @return                  The error tuple showing if the function was successful, and
     *                          if not why not.
     * @throws FN_IS_RPCException
     *
     */

    public FN_IS_ErrorTuple getTriggerSetting(String trigger_name, FN_IS_Boolean trigger_setting) 
        throws FN_IS_RPCException
    {
        // fn_str carries the trigger name in the request and is reused to read the reply string.
        FN_IS_String fn_str = new FN_IS_String(trigger_name);
       
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getTriggerSetting()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" " , rpcEx);
            throw rpcEx; 
        }

        short PROCEDURE_NUMBER = DOC_CE_GET_TRIGGER_SETTING;

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;

        do
        { 
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try
            {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                fn_str.serialize(dos, m_CharSetEncoding);  

                dos.flush();
            }
            catch(IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" " , rpcEx);
                throw rpcEx;
            }

            /*****************************************************/
            /*                   SEND REQUEST                    */
            /*****************************************************/
            // Get a connection to the server
            openConnection(false);
           
            // Send the buffer
            sendRPC(baos);

            // Read the response
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            // Check if the connection handle from logon is expired or not (15: DOC_INVALID_SESSION_HANDLE)
            if (error.getErrorValue() == 15)
            {
                err = new FN_IS_ErrorTuple();
                err = logon();
            }
            else
            {
                // close connection
                closeConnection(false);

                if( error.isSuccess() )
                {
                    // grab the trigger setting value
                    fn_str.deSerialize(dis, m_CharSetEncoding);
                    String db_id = fn_str.getString();
                    // The comparison is exact and case-sensitive. "false" gives false, while
                    // "False", "0" or an empty string all give true.
                    if (db_id.equals("false"))
				        trigger_setting.setBoolean(false);
                    else
				        trigger_setting.setBoolean(true);
                }

                // return the error object to user
                return error;
            }

        } while(err.isSuccess());

        // The re-logon failed, reset the user's error with the information from the re-logon
        error.reset(err);
        closeConnection(false);
        return error;
    }


    /**************************************************************************
     *                     DOC_batch INTERNAL CLASS                           *
     **************************************************************************/

    /**
     * Page descriptor of a document batch, and the DOC_batch inner class
     * that buffers the data of a document batch.
     */
    
    private class DOC_batch_page_desc
    {
        /**
         * page_size is the entry's byte count. page_offset is its position from the start of the
         * batch, that is, flushed bytes plus buffered bytes. page_num is the caller's page number,
         * or the document id for a header entry. page_csum is the checksum computed while
         * buffering.
         */
        long page_size;
        long page_offset;
        long page_num;
        long page_csum;
    }

    /**
     * Buffers one batch in memory and streams it to the server. Page data and document headers are
     * appended to baosBuffer, a table of DOC_batch_page_desc entries records where each one
     * landed, and batchFlush sends the buffer whenever it fills. batchClose appends the table and
     * ends the batch, and batchAbort cancels it. It reaches the service through docParent and the
     * enclosing instance's fields.
     */
    protected class DOC_batch 
    {        

        private FN_IS_RPC_DOC_Service docParent = null;
        private FN_IS_String batchName;
        private FN_IS_LongCardinal batchSize;
  
        private ByteArrayOutputStream baosBuffer;
        /**
         * Bytes already flushed to the server. Adding baosBuffer.size() gives the absolute offset
         * of the next byte in the batch.
         */
        private long obj_offset;
        /**
         * Absolute offset of the current document's first page, set when doc_num_pages is 0. The
         * header uses it to count the document's sectors.
         */
        private long first_doc_page_offset;

        /**
         * 128000 bytes, which is 125 sectors of 1024. A buffer flushed because it filled therefore
         * ends on a sector boundary.
         */
        public static final int BATCH_DEFAULT_BUFFER_SIZE = (128*1000);

        private DataOutputStream dos_batch_buffer;
        private byte[] read_buffer;

        public static final int DOC_MAX_PAGES_PER_BATCH = 10000;
        /**
         * Sized DOC_MAX_PAGES_PER_BATCH + 1. Pages and document header entries share this table in
         * the order they were written, and each slot is created on first use.
         */
        private DOC_batch_page_desc[] batch_pages;
        /**
         * Index of the newest table entry. batch_num_pages below counts all entries, headers
         * included.
         */
        private int batch_last_page;
        private int batch_num_pages;
        /**
         * doc_num_pages counts pages since the last header, and batch_num_docs counts headers.
         * batch_pages_index walks the table in order, so each header can collect its own pages'
         * checksums.
         */
        private int doc_num_pages;
        private int batch_num_docs;
        private int batch_pages_index;
        public static final int DESC_DOC_FMT                    = 1;
        protected static final int ASI_PRE350_SECT_SIZE = 1024;
        private short DOC_BATCH_CLOSE_SYNC_PROCEDURE_NUMBER       = 67;
        private short DOC_CE_BATCH_CLOSE_PROCEDURE_NUMBER         = 74;
        private short DOC_BATCH_ABORT_PROCEDURE_NUMBER            = 36;
        private short DOC_BATCH_WRITE_PROCEDURE_NUMBER            = 34;
	
        /**
         * Up to 3 trailing bytes of a read that did not end on a 4-byte group wait in csumAlign,
         * with their count kept here, until the next read completes the group.
         */
        private int csumAlignCount;
        private byte[] csumAlign;
        private FN_IS_LongCardinal tmpCsum;
        
        // Whether the batch is in BDT mode
        private boolean in_bdt_mode = false;
        
        /*************************************************************************
         *                          PUBLIC METHODS                               *
         *************************************************************************/

        public DOC_batch(FN_IS_RPC_DOC_Service docParentInit, 
                         FN_IS_String batchNameInit, 
                         FN_IS_LongCardinal batchSizeInit)
        {
            // Only sets up buffers and counters. The batch is opened on the server by batchCreate,
            // which creates this object before sending its request.
            docParent = docParentInit;
            batchName = batchNameInit;
            batchSize = batchSizeInit;
            baosBuffer = new ByteArrayOutputStream(BATCH_DEFAULT_BUFFER_SIZE);
            dos_batch_buffer = new DataOutputStream(baosBuffer);            
            read_buffer =  new byte[BATCH_DEFAULT_BUFFER_SIZE];
            tmpCsum = new FN_IS_LongCardinal();
            csumAlignCount = 0;


            // The checksum align buffer ensures we checksum buffers to a multiple of 4 bytes
            csumAlign = new byte[4];

            // Initialize the batchOffset
            obj_offset = 0;

            // Initialize the last page number, offset, and number of pages
            batch_num_pages = 0;
            doc_num_pages = 0;
            batch_num_docs = 0;
            batch_pages_index = 0;

            // Initialize the pages descriptor table
            if(batch_pages == null)
                batch_pages = new DOC_batch_page_desc[DOC_MAX_PAGES_PER_BATCH+1];      
        }

        /**
         * batchFlush reads this buffer's size through the enclosing m_batch to fill in the length
         * of its first write request.
         */
        public ByteArrayOutputStream getBuffer()
        {
            return baosBuffer;
        }
		
	  /** Records the page in the page table and buffers its data, keeping its checksum. */
	  public FN_IS_ErrorTuple writePage(int page_num, InputStream data, long num_bytes ) throws FN_IS_RPCException
	  {
	    // m_batch is the enclosing service's field, which batchCreate set to this object, so this
	    // repeats the check batchWritePage has already made.
	    if ( m_batch.get_batch_bytes_rem(num_bytes) < 0 )
	    {
	       FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchWritePage()"), "IS_SSI_1603" );
               FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	       throw rpcEx;
	    }
		
	    // The limit counts header entries as well as pages, because both increase batch_num_pages.
	    if ( batch_num_pages >= DOC_MAX_PAGES_PER_BATCH )
	    {
	       FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1604", null, "DocService.batchWritePage()"), "IS_SSI_1604" );
               FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	       throw rpcEx;
	    }

	    // Padding the buffer to a multiple of 4 makes every page start on a 4-byte offset. For
	    // example, 10 buffered bytes become 12.
	    roundUpLong();

	    // The first page's offset is taken after the padding, so the header's sector count starts
	    // from where the page really begins.
	    if ( doc_num_pages == 0 )	//first page of the doc
	        first_doc_page_offset = obj_offset + baosBuffer.size();
			
	    //record the info for this batch page
	    batch_last_page = batch_num_pages;
	    batch_num_pages++;
	    doc_num_pages++;
            if ( batch_pages[batch_last_page] == null)
            {
	       batch_pages[batch_last_page] = new DOC_batch_page_desc();
            }

            batch_pages[batch_last_page].page_size = num_bytes;
            // The offset is taken after padding and before any data is copied, so it points at the
            // page's first byte in the batch.
            batch_pages[batch_last_page].page_offset = baosBuffer.size() + obj_offset;
            batch_pages[batch_last_page].page_num = page_num;

		  //add the data to the batch buffer, which is flushed as needed
		  FN_IS_ErrorTuple error = bufferData(data, num_bytes, tmpCsum);
		  batch_pages[batch_last_page].page_csum = tmpCsum.getLongCardinal();
		  return error;
	   }

	   /**
	   Writes the page table, flushes the batch and closes it on the IS,
	   logging on again while the session handle is reported invalid.
	   */ 
	   public FN_IS_ErrorTuple batchClose() throws FN_IS_RPCException
	   {
	      FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
	      long dir_offset;
	      try
	      {    	
			// The buffer is padded to a sector boundary, so roundUpSectSize() returns 1024 and
			// amt_needed is 1040 bytes. If that does not fit in the local buffer, the buffer is
			// flushed first. If it exceeds what batchSize leaves, IS_SSI_1603 is thrown.
			roundUpSect();
    		long batch_buf_remain = BATCH_DEFAULT_BUFFER_SIZE - baosBuffer.size();
    		int amt_needed = roundUpSectSize() + 16;
    		if (amt_needed > batch_buf_remain)
    			error = batchFlush(false); //false - it's not the last flush of the batch
    		long is_batch_buf_remain = batchSize.getLongCardinal() - (baosBuffer.size() + obj_offset); 
    		if (amt_needed > is_batch_buf_remain)
	    	{
	    	   FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                         FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchClose()"), "IS_SSI_1603" );
                   FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		   throw rpcEx;
		} 
	
			// dir_offset records where the page table starts in the batch and is sent in the close
			// request.
			dir_offset = obj_offset + baosBuffer.size();
			// write the page table...
			for (int i=0; i < batch_num_pages; i++)
			{
		    	// Each entry is written as size, offset and number, three LongCardinals. The
		    	// checksum is not part of this table.
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_size);
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_offset);
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_num);
			}
			
			// The table is padded to a sector boundary and followed by 16 zero bytes before the
			// final flush.
			roundUpSect();
			
			// 16 zero bytes after the page table
			for (int i=0; i < 16; i++)
				dos_batch_buffer.write(0);
		 
	    	//call batchFlush for the last time.
			error = batchFlush(true); //true - it is the last flush of the batch
	    	// A failed final flush returns early, leaving m_batch, m_batch_active and the
	    	// connection as they were.
	    	if (!error.isSuccess())
	    	{
	    		return error;
	    	}
			
	    } catch ( IOException e)
		{
		   FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1606", null, "DocService.batchClose()"), "IS_SSI_1606" );
           FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		   throw rpcEx;
		}
		
			// There is no openConnection here: the connection batchCreate left open is reused.
			// batchFlush(true) has already switched it back to mode 1 and received the reply to
			// the write.
			while (true)
			{
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        DataOutputStream dos = new DataOutputStream(baos); 	
		
				try
				{
			    	// Close request fields: SAS handle, page-table offset, entry count, document
			    	// count, batch name and a Cardinal 1.
			    	FN_IS_RPC_Util.writeCardinal(dos, DOC_BATCH_CLOSE_SYNC_PROCEDURE_NUMBER); 
			    	docParent.m_SasHandle.serialize(dos, m_CharSetEncoding);
				        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docParent.m_SasHandle);
			    	FN_IS_RPC_Util.writeLongCardinal(dos, dir_offset); //the offset of the dir
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_pages);
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_docs);
			    	batchName.serialize(dos, m_CharSetEncoding);
			    	FN_IS_RPC_Util.writeCardinal(dos, 1);
								
					dos.flush();
				} catch (IOException ioe) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                                        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
					throw rpcEx;
				}
		        
				docParent.sendRPC(baos);
				// The error object that held the flush result is reused for the close reply.
				docParent.receiveRPC(error);
				
				// retry after a re-logon when the session handle is stale
				if( error.getErrorValue() != 15 && 
					error.getErrNum() != 1543504106L )
				{
					break;
				}

				if( logger.isModerateTraceEnabled() )
					logger.traceModerate( "DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " + docParent.getLogonInfo() );
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = docParent.logon();
				if( err.isSuccess() )
					continue;
				
				logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + docParent.getLogonInfo() );
				error.reset( err );
				break;
			}
            
			// The connection is closed and the enclosing batch state cleared whatever the close
			// reply was, including after a failed re-logon.
			docParent.closeConnection(false);
			m_batch = null;
			m_batch_active = false;
	    	return error;
		}

	   /**
	   Like batchClose(), but also sends the given document id lists to the IS.
	   @param rm_doc_ids		list of document ids, or null for none
	   @param inbound_doc_ids  list of document ids, or null for none
	   */ 
	   public FN_IS_ErrorTuple batchClose(FN_IS_LongCardinal[] rm_doc_ids, FN_IS_LongCardinal[] inbound_doc_ids ) throws FN_IS_RPCException
	   {
	      FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
	      long dir_offset;
	      try
	      {    	
			roundUpSect();
    		long batch_buf_remain = BATCH_DEFAULT_BUFFER_SIZE - baosBuffer.size();
    		int amt_needed = roundUpSectSize() + 16;
    		if (amt_needed > batch_buf_remain)
    			error = batchFlush(false); //false - it's not the last flush of the batch
    		long is_batch_buf_remain = batchSize.getLongCardinal() - (baosBuffer.size() + obj_offset); 
    		if (amt_needed > is_batch_buf_remain)
	    	{
	    	   FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                         FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchClose()"), "IS_SSI_1603" );
                   FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		   throw rpcEx;
		} 
	
			dir_offset = obj_offset + baosBuffer.size();
			// write the page table...
			for (int i=0; i < batch_num_pages; i++)
			{
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_size);
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_offset);
		    	FN_IS_RPC_Util.writeLongCardinal(dos_batch_buffer, batch_pages[i].page_num);
			}
			
			roundUpSect();
			
			// 16 zero bytes after the page table
			for (int i=0; i < 16; i++)
				dos_batch_buffer.write(0);
		 
	    	//call batchFlush for the last time.
			error = batchFlush(true); //true - it is the last flush of the batch
	    	if (!error.isSuccess())
	    	{
	    		return error;
	    	}
			
	    } catch ( IOException e)
		{
		   FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1606", null, "DocService.batchClose()"), "IS_SSI_1606" );
           FN_IS_RPC_Logging.writeLog(" ", rpcEx);
		   throw rpcEx;
		}
		
			while (true)
			{
	        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        DataOutputStream dos = new DataOutputStream(baos); 	
		
				try
				{
			    	FN_IS_RPC_Util.writeCardinal(dos, DOC_CE_BATCH_CLOSE_PROCEDURE_NUMBER); 
			    	docParent.m_SasHandle.serialize(dos, m_CharSetEncoding);
				        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docParent.m_SasHandle);
			    	FN_IS_RPC_Util.writeLongCardinal(dos, dir_offset); //the offset of the dir
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_pages);
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_docs);
			    	batchName.serialize(dos, m_CharSetEncoding);
			    	FN_IS_RPC_Util.writeCardinal(dos, 1);  
					
			    // each id list is sent as its length followed by the ids
			    if( rm_doc_ids == null )
			    {
			    	// Each list is sent as its length, a LongCardinal, followed by its ids. A null
			    	// list sends a length of 0.
			    	FN_IS_RPC_Util.writeLongCardinal( dos , 0L);			    	
			    }
			    else
			    {
			    	FN_IS_RPC_Util.writeLongCardinal( dos , rm_doc_ids.length);
			    	for( int i = 0; i < rm_doc_ids.length; i++ )			    			
			    		FN_IS_RPC_Util.writeLongCardinal( dos , rm_doc_ids[i].getLongCardinal() );			    	
			    }			   
			    
			    if( inbound_doc_ids == null )
			    {
			    	FN_IS_RPC_Util.writeLongCardinal( dos , 0L);
			    }
			    else
			    {
			    	FN_IS_RPC_Util.writeLongCardinal( dos , inbound_doc_ids.length);
			    	for( int i = 0; i < inbound_doc_ids.length; i++ )
			    		FN_IS_RPC_Util.writeLongCardinal( dos , inbound_doc_ids[i].getLongCardinal());
			    }
			        
					dos.flush();
				} catch (IOException ioe) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                                        FN_IS_RPC_Logging.writeLog(" ", rpcEx);
					throw rpcEx;
				}
		        
				docParent.sendRPC(baos);
				docParent.receiveRPC(error);
				
				// retry after a re-logon when the session handle is stale
				if( error.getErrorValue() != 15 && 
					error.getErrNum() != 1543504106L )
				{
					break;
				}
				
				// This retry path writes no trace or warning before or after the re-logon.
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = docParent.logon();
				if( err.isSuccess() )
					continue;
				
				error.reset( err );
				break;
			}
            
			docParent.closeConnection(false);
			m_batch = null;
			m_batch_active = false;
	    	return error;
		}

      /**
      Aborts the batch on the IS and closes the connection, logging on again
      while the session handle is reported invalid.
      **/

   public FN_IS_ErrorTuple batchAbort() throws FN_IS_RPCException
   {	
      FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

      while(true)
      {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos); 
		
			try
			{
		    // The abort request is just the SAS handle, sent over the connection batchCreate left
		    // open. Data still in the local buffer is never sent.
		    FN_IS_RPC_Util.writeCardinal(dos, DOC_BATCH_ABORT_PROCEDURE_NUMBER); 
		    docParent.m_SasHandle.serialize(dos, m_CharSetEncoding);
			        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docParent.m_SasHandle);
				dos.flush();
			} catch (IOException ioe) 
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
				throw rpcEx;
			}
	        
			docParent.sendRPC(baos);
			docParent.receiveRPC(error);

			// retry after a re-logon when the session handle is stale
			if( error.getErrorValue() != 15 && 
				error.getErrNum() != 1543504106L )
				break;

			if( logger.isModerateTraceEnabled() )
				logger.traceModerate( "DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " + docParent.getLogonInfo() );

			FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
			err = docParent.logon();
			if( err.isSuccess() )
				continue;
			
			logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + docParent.getLogonInfo() );
			error.reset( err );
			break;
      } 
        
		// The connection is closed after the abort reply, or after a failed re-logon.
		docParent.closeConnection(false);
		return error;
	}

        /**
         * Builds the document descriptor for the pages written since the last header and appends
         * it, with a trailing checksum, to the batch buffer. It is then recorded as one more table
         * entry whose page number is the document id.
         */
        public FN_IS_ErrorTuple writePageHeaderWithDocType(FN_IS_LongCardinal doc_id, FN_IS_String rd_name,
                FN_IS_String wr_name, FN_IS_String exe_name, String doc_class, int doc_type,
                FN_IS_Vector doc_index_record) throws FN_IS_RPCException {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            // Uses > where writePage uses >=. A header may therefore take the slot at index
            // DOC_MAX_PAGES_PER_BATCH, the extra slot batch_pages was sized for.
            if (this.batch_num_pages > DOC_MAX_PAGES_PER_BATCH) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1604", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_1604");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            byte[] class_name_bytes;
            byte[] rd_name_bytes;
            byte[] wr_name_bytes;
            byte[] exe_name_bytes;
            try {
                // Names are encoded in the session character set. An unsupported encoding is
                // reported as IS_SSI_5001.
                class_name_bytes = doc_class.getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                rd_name_bytes = rd_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                wr_name_bytes = wr_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                exe_name_bytes = exe_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
            } catch (UnsupportedEncodingException e) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5001", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_5001");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            try {
                // The header starts on a sector boundary, and page_zero_offset is its absolute
                // position after that padding.
                roundUpSect();
                long batch_buf_remain = (BATCH_DEFAULT_BUFFER_SIZE - this.baosBuffer.size());
                long page_zero_offset = this.baosBuffer.size() + this.obj_offset;
                int index_size = FN_IS_RPC_DOC_Service.this.ODF_IndexingSize(doc_index_record);
                // The size is a fixed 68 bytes, the index bytes, the four names with a terminating
                // byte each, and 8 bytes per slot for doc_num_pages + 1 slots, plus 3 and masked
                // to a multiple of 4. Then 4 checksum bytes per slot are added. Example: 2 pages,
                // 10 index bytes and names of 5, 3, 3 and 3 bytes: 68 + 10 + 18 + 24 + 3 = 123,
                // masked to 120, plus 12 gives 132.
                int amt_needed = (68 + index_size + class_name_bytes.length + 1 + rd_name_bytes.length + 1
                        + wr_name_bytes.length + 1 + exe_name_bytes.length + 1 + (this.doc_num_pages + 1) * 8 + 3) & 0xFFFFFFFC;
                amt_needed += (this.doc_num_pages + 1) * 4;
                // page_zero_offset stays valid across this flush, because batchFlush adds the
                // flushed size to obj_offset as it empties the buffer. If the header still does
                // not fit, or exceeds what batchSize leaves, IS_SSI_1603 is thrown.
                if (amt_needed > batch_buf_remain) {
                    error = batchFlush(false);
                }
                batch_buf_remain = (BATCH_DEFAULT_BUFFER_SIZE - this.baosBuffer.size());
                if (amt_needed > batch_buf_remain) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null,
                                    "DocService.batchWritePageHeader()"),
                            "IS_SSI_1603");
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                long is_batch_buf_remain = this.batchSize.getLongCardinal() - this.baosBuffer.size() - this.obj_offset;
                if (amt_needed > is_batch_buf_remain) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null,
                                    "DocService.batchWritePageHeader()"),
                            "IS_SSI_1603");
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                ByteArrayOutputStream baosDescriptor = new ByteArrayOutputStream();
                DataOutputStream dosDescriptor = new DataOutputStream(baosDescriptor);
                // The descriptor starts with a Cardinal 1, the bytes 0 and 1, a fixed constant,
                // the page count and the sector count. The fields carry no tags, so their order
                // and sizes are the layout.
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 1);
                dosDescriptor.write(0);
                dosDescriptor.write(1);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor,(long) -1391665572);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, this.doc_num_pages);
                // Counts the 1024-byte sectors from the first page's sector to the end of this
                // header. Subtraction binds before >>, so the difference is what gets shifted.
                // Example: first page at 0, header at 3072 with amt_needed 132: (3204 + 1023) &
                // ~1023 = 4096, minus 0, shifted by 10 gives 4.
                long total_sectors = ((page_zero_offset + amt_needed + 1023L) & 0xFFFFFFFFFFFFFC00L)
                        - (this.first_doc_page_offset & 0xFFFFFFFFFFFFFC00L) >> 10L;
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, total_sectors);
                doc_id.serialize(dosDescriptor, FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                // The naming service's SSN, the same value getDocSsn returns.
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, FN_IS_RPC_DOC_Service.this.m_NCHObject.getSSN());
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                dosDescriptor.write(1);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                // doc_type is stored in one byte; write(int) keeps only its low 8 bits.
                dosDescriptor.write(doc_type);
                Log.debug("key info size is " + index_size);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, index_size);
                // Each name length byte includes the terminating zero written after the name. Like
                // doc_type, each is cut to its low 8 bits.
                dosDescriptor.write(class_name_bytes.length + 1);
                dosDescriptor.write(rd_name_bytes.length + 1);
                dosDescriptor.write(wr_name_bytes.length + 1);
                dosDescriptor.write(exe_name_bytes.length + 1);
                dosDescriptor.write(class_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(rd_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(wr_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(exe_name_bytes);
                dosDescriptor.write(0);
                // Index values are written by ODF_SerializeIndexing. Its byte count must equal
                // index_size from ODF_IndexingSize for amt_needed to hold.
                FN_IS_RPC_DOC_Service.this.ODF_SerializeIndexing(dosDescriptor, doc_index_record);
                // Pads to a multiple of 4. For example, a 123-byte descriptor gets 1 zero byte and
                // a 124-byte one gets none.
                long len = ((baosDescriptor.size() + 3) & 0xFFFFFFFC) - baosDescriptor.size();
                int i;
                for (i = 0; i < len; i++)
                    dosDescriptor.write(0);
                // There are doc_num_pages + 1 slots, each starting with a 0 LongCardinal. Slot 0
                // then holds 0, and slot i holds the size of the document's i-th page, found at
                // batch_pages[batch_last_page - doc_num_pages + i] because the document's pages
                // are the newest doc_num_pages entries.
                for (i = 0; i <= this.doc_num_pages; i++) {
                    FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                    if (i == 0) {
                        FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                    } else {
                        FN_IS_RPC_Util.writeLongCardinal(dosDescriptor,
                                this.batch_pages[i + this.batch_last_page - this.doc_num_pages].page_size);
                    }
                }
                // The document's page checksums are taken from batch_pages_index onward. The extra
                // increment after the loop steps over the header entry about to be added, leaving
                // the index on the next document's first page.
                for (i = 1; i <= this.doc_num_pages; i++)
                    FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, this.batch_pages[this.batch_pages_index++].page_csum);
                this.batch_pages_index++;
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                byte[] descr_array = baosDescriptor.toByteArray();
                int curCsum = 0;
                // Only the first amt_needed - 4 descriptor bytes are checksummed and copied. The
                // checksum fills the last 4 of the amt_needed bytes reserved, so the entry size
                // matches what the table records.
                curCsum = FN_IS_Util.checksum(curCsum, descr_array, 0, amt_needed - 4);
                this.dos_batch_buffer.write(descr_array, 0, amt_needed - 4);
                FN_IS_RPC_Util.writeLongCardinal(this.dos_batch_buffer, curCsum);
                this.batch_last_page = this.batch_num_pages;
                this.batch_num_pages++;
                if (this.batch_pages[this.batch_last_page] == null)
                    this.batch_pages[this.batch_last_page] = new DOC_batch_page_desc();
                this.batch_pages[this.batch_last_page].page_size = amt_needed;
                this.batch_pages[this.batch_last_page].page_offset = page_zero_offset;
                // The header entry records the document id as its page number, together with its
                // own checksum.
                this.batch_pages[this.batch_last_page].page_num = doc_id.getLongCardinal();
                this.batch_pages[this.batch_last_page].page_csum = curCsum;
                this.batch_num_docs++;
                // Resetting doc_num_pages makes the next writePage mark a new first page.
                this.doc_num_pages = 0;
                return error;
            } catch (IOException e) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1605", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_1605");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
        }

        /**
         * Copies num_bytes from the stream into the batch buffer, flushing each time the buffer
         * reaches BATCH_DEFAULT_BUFFER_SIZE. When csumParam is non-null it also checksums the data
         * in 4-byte groups, carrying a partial group from one read to the next. A num_bytes of 0
         * reads nothing and reports a checksum of 0. Bytes that a read returns beyond num_bytes
         * are still buffered and checksummed.
         */
        private FN_IS_ErrorTuple bufferData(InputStream is, long num_bytes, FN_IS_LongCardinal csumParam) throws FN_IS_RPCException {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            int bytes_written = 0;
            int amt_read = 0, csumOffset = 0;
            int curCsum = 0;
            try {
                while (bytes_written < num_bytes) {
                    int read_buf_pos = 0;
                    // A read returning -1 before num_bytes have arrived ends the copy with an
                    // IOException. The stream must supply at least num_bytes.
                    amt_read = is.read(this.read_buffer);
                    if (amt_read < 0) {
                        this.csumAlignCount = 0;
                        throw new IOException("page stream ended before num_bytes were read");
                    }
                    if (csumParam != null) {
                        csumOffset = 0;
                        // A partial group held from the previous read is completed first. Example:
                        // with 2 bytes held and a 4-byte read, the first 2 read bytes complete the
                        // group and it is checksummed; csumOffset 2 then marks where the rest of
                        // this read starts.
                        if (this.csumAlignCount > 0) {
                            if (amt_read > 4 - this.csumAlignCount) {
                                for (int i = this.csumAlignCount; i < 4; i++)
                                    this.csumAlign[i] = this.read_buffer[i - this.csumAlignCount];
                                csumOffset = 4 - this.csumAlignCount;
                                curCsum = FN_IS_Util.checksum(curCsum, this.csumAlign, 0, 4);
                                this.csumAlignCount = 0;
                            } else {
                                // A read too short to complete the group is appended to it. If
                                // that was the page's last read, the partial group is checksummed
                                // as it stands.
                                for (int i = 0; i < amt_read; i++)
                                    this.csumAlign[i + this.csumAlignCount] = this.read_buffer[i];
                                this.csumAlignCount += amt_read;
                                csumOffset = amt_read;
                                if (bytes_written + amt_read >= num_bytes) {
                                    curCsum = FN_IS_Util.checksum(curCsum, this.csumAlign, 0, this.csumAlignCount);
                                    this.csumAlignCount = 0;
                                }
                            }
                        }
                        // On the last read, everything after csumOffset is checksummed, including
                        // a trailing partial group. This leaves csumAlignCount at 0 for the next
                        // page.
                        if (bytes_written + amt_read >= num_bytes) {
                            int i = amt_read - csumOffset;
                            if (i > 0)
                                curCsum = FN_IS_Util.checksum(curCsum, this.read_buffer, csumOffset, i);
                        } else {
                            // Otherwise the 0 to 3 bytes past the last full group are saved for
                            // the next read. Example: a 6-byte first read keeps 2 bytes and
                            // checksums 4.
                            int align = (amt_read - csumOffset) & 0x3;
                            if (align != 0) {
                                for (int i = 0; i < align; i++)
                                    this.csumAlign[i] = this.read_buffer[amt_read - align + i];
                                this.csumAlignCount = align;
                            }
                            int i = amt_read - align - csumOffset;
                            if (i > 0)
                                curCsum = FN_IS_Util.checksum(curCsum, this.read_buffer, csumOffset, i);
                        }
                    }
                    // Each chunk is limited to the space left, so the buffer reaches exactly
                    // BATCH_DEFAULT_BUFFER_SIZE before a flush. A failed flush returns its tuple
                    // without setting csumParam.
                    while (read_buf_pos < amt_read) {
                        int batch_buf_remain = (BATCH_DEFAULT_BUFFER_SIZE - this.baosBuffer.size());
                        int read_buf_remain = amt_read - read_buf_pos;
                        int amount_to_write = Math.min(read_buf_remain, batch_buf_remain);
                        this.dos_batch_buffer.write(this.read_buffer, read_buf_pos, amount_to_write);
                        read_buf_pos += amount_to_write;
                        bytes_written += amount_to_write;
                        if (this.baosBuffer.size() >= BATCH_DEFAULT_BUFFER_SIZE) {
                            error = batchFlush(false);
                            if (error != null && !error.isSuccess())
                                return error;
                        }
                    }
                }
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog("IS_SSI_5006", null,
                        FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
                throw rpcEx;
            }
            if (csumParam != null)
                csumParam.setLongCardinal(curCsum);
            return error;
        }

        /**
         * Pads baosBuffer with zero bytes to a multiple of 4: size 10 gets 2 bytes and size 12
         * none. Writing to baosBuffer directly keeps order with dos_batch_buffer, because a
         * DataOutputStream over it passes each write straight through.
         */
        private void roundUpLong() throws FN_IS_RPCException {
            int len = 4 - (this.baosBuffer.size() & 0x3);
            if (len == 4)
                return;
            for (int i = 0; i < len; i++)
                this.baosBuffer.write(0);
        }

        /**
         * Bytes needed to reach the next 1024 boundary. It returns 1024 when the size is already
         * on a boundary (0 included), whereas roundUpSect then adds nothing.
         */
        private int roundUpSectSize() {
            return 1024 - this.baosBuffer.size() % 1024;
        }

        /**
         * Pads to the next 1024 boundary. For example, 1500 bytes get 548 zero bytes to reach
         * 2048.
         */
        private void roundUpSect() throws FN_IS_RPCException {
            int len = 1024 - this.baosBuffer.size() % 1024;
            if (len == 1024)
                return;
            for (int i = 0; i < len; i++)
                this.baosBuffer.write(0);
        }

        /**
         * Sends the buffered bytes and empties the buffer. The first call sends a write request
         * with the SAS handle and switches the connection to mode 2; every call then sends the
         * buffer as packets of at most 65535 bytes. With eom true, the last packet is flagged, the
         * connection returns to mode 1 and the reply to the whole write is received.
         */
        private FN_IS_ErrorTuple batchFlush(boolean eom) throws FN_IS_RPCException {
            ByteArrayOutputStream baosPacket = null;
            DataOutputStream dosPacket = null;
            FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
            if (!FN_IS_RPC_DOC_Service.this.m_batch_active) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchWritePage()"), "IS_SSI_1601");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            if (this.docParent.m_DOCHandle == null || this.docParent.m_DOCHandle.getLongCardinal() == 0L) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchWritePage()"), "IS_SSI_5120");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            roundUpLong();
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            // in_bdt_mode stays true for the rest of the batch, so the write request goes out only
            // on the first flush. Its length field is that first buffer's size plus 4.
            if (!this.in_bdt_mode) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    FN_IS_RPC_Util.writeCardinal(dos, DOC_BATCH_WRITE_PROCEDURE_NUMBER);
                    this.docParent.m_SasHandle.serialize(dos, FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.docParent.m_SasHandle);
                    FN_IS_RPC_Util.writeLongCardinal(dos,
                            FN_IS_RPC_DOC_Service.this.m_batch.getBuffer().size() + 4);
                    FN_IS_RPC_Util.writeCardinal(dos, 1);
                    dos.flush();
                } catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                this.docParent.sendRPC(baos);
                this.docParent.m_CorConnection.setConnMode(2);
                this.in_bdt_mode = true;
            }
            try {
                byte[] write_array = this.baosBuffer.toByteArray();
                int write_array_len = write_array.length;
                int write_array_pos = 0;
                while (write_array_pos < write_array_len) {
                    // Each packet header is a 2-byte length, a byte 1, and an end flag byte that
                    // is 1 only on the last packet of an eom flush. Example: 128000 bytes go out
                    // as packets of 65535 and 62465.
                    int packetSize = 65535;
                    int read_buf_remain = write_array_len - write_array_pos;
                    int amount_to_write = Math.min(read_buf_remain, packetSize);
                    if (baosPacket == null) {
                        baosPacket = new ByteArrayOutputStream(amount_to_write + 4);
                        dosPacket = new DataOutputStream(baosPacket);
                    }
                    dosPacket.writeShort(amount_to_write);
                    dosPacket.writeByte(1);
                    if (eom && amount_to_write + write_array_pos >= write_array_len) {
                        dosPacket.writeByte(1);
                    } else {
                        dosPacket.writeByte(0);
                    }
                    dosPacket.write(write_array, write_array_pos, amount_to_write);
                    write_array_pos += amount_to_write;
                    // Each packet is sent with sendRPC, and the packet buffer is then reset for
                    // reuse.
                    this.docParent.sendRPC(baosPacket);
                    baosPacket.reset();
                }
                if (dosPacket != null)
                    dosPacket.close();
                if (baosPacket != null)
                    baosPacket.close();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog("IS_SSI_5006", null,
                        FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
                throw rpcEx;
            }
            // obj_offset grows by the flushed size before the buffer is cleared, so absolute
            // offsets computed earlier stay valid.
            this.obj_offset += this.baosBuffer.size();
            this.baosBuffer.reset();
            if (eom && this.in_bdt_mode) {
                this.docParent.m_CorConnection.setConnMode(1);
                this.docParent.receiveRPC(error);
                // On 15, or the second error number tested, the service logs on again. If that
                // succeeds, the tuple still holds the server's reply and is returned as it is. If
                // it fails, the connection is closed and the logon tuple returned.
                if (error.getErrorValue() == 15 || error.getErrNum() == 1543504106L) {
                    if (FN_IS_RPC_DOC_Service.logger.isModerateTraceEnabled()) {
                        FN_IS_RPC_DOC_Service.logger.traceModerate(
                                "DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
                                this.docParent.getLogonInfo());
                    }
                    FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                    err = this.docParent.logon();
                    if (!err.isSuccess()) {
                        FN_IS_RPC_DOC_Service.logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
                                this.docParent.getLogonInfo());
                        error.reset(err);
                        this.docParent.closeConnection(false);
                        return error;
                    }
                }
                if (error.isSuccess())
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", this.docParent.m_DOCHandle);
            }
            return error;
        }

        /**
         * Estimates the room left in the batch after one page of num_bytes. The page's size is 68
         * bytes, the data, and 8 plus 4 bytes for each of batch_num_pages + 1 entries, rounded to
         * 4. Example: 1000 bytes with no pages gives 68 + 1000 + 8 + 4 + 3 = 1083, masked to 1080;
         * with batchSize 100000 and nothing written, the result is 98920. A negative result means
         * the page does not fit.
         */
        private long get_batch_bytes_rem(long num_bytes) {
            int num_pages = this.batch_num_pages;
            long sizeToWrite = 68L + num_bytes +
                    ((num_pages + 1) * 8) + ((num_pages + 1) * 4) + 3L & 0xFFFFFFFFFFFFFFFCL;
            // (4 - sizeToWrite) & 3 is 0, because sizeToWrite is already a multiple of 4, so
            // nothing is added.
            long len = 4L - sizeToWrite & 0x3L;
            if (len != 4L)
                sizeToWrite += len;
            return this.batchSize.getLongCardinal() - (sizeToWrite + this.baosBuffer.size() + this.obj_offset);
        }
    }



    /**
     Writes the document index values: for each one its value type, its name
     with a length byte, and its value.
      */
    private FN_IS_ErrorTuple ODF_SerializeIndexing ( DataOutputStream dos, FN_IS_Vector doc_indexes ) 
    	throws FN_IS_RPCException
    {
    	// The tuple returned is always the fresh one created here; failures are thrown instead.
    	// writePageHeaderWithDocType relies on the bytes written matching ODF_IndexingSize.
    	FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

		Vector<FN_IS_DOC_IndexValue>v = doc_indexes.getVector();
		Enumeration<FN_IS_DOC_IndexValue>en = v.elements();
		while (en.hasMoreElements())
		{ 
			try
			{
				FN_IS_DOC_IndexValue div = en.nextElement();		
			    FN_IS_String index_name = div.getIndexName();
			 
			    // store it as a byte[] with length in 1st byte
			    byte[] index_name_bytes = index_name.getByteString();
			    // The name's stored byte form is used when present. Otherwise the name is encoded
			    // in the session character set.
			    if ( index_name_bytes == null )
			    {
			    	index_name_bytes = index_name.toString().getBytes(m_CharSetEncoding);
			    }
			
			    FN_IS_INX_IndexChoice index_value = div.getIndexValue();
				// Writes the type byte, then a one-byte name length holding the low 8 bits of the
				// length, then the name bytes.
				dos.write((byte)index_value.getValueType().getCardinal());
			  	dos.write(index_name_bytes.length);
				dos.write(index_name_bytes);
				
				// each value is written as a length byte followed by its bytes
				int value_type = index_value.getValueType().getCardinal();
		        switch (value_type)
		        {
			        case 50: // string value
			        	FN_IS_String val = (FN_IS_String)index_value.getValue(); 
						byte[] index_ascii_bytes = val.getByteString();
						if ( index_ascii_bytes == null )
						{
							index_ascii_bytes = val.toString().getBytes(m_CharSetEncoding);
						}
						dos.write(index_ascii_bytes.length);
						dos.write(index_ascii_bytes);
					    break;
					    
			        case 49: // floating point value
			            dos.write(((FN_IS_FPNumber)index_value.getValue()).getLength(m_CharSetEncoding));
				        ((FN_IS_FPNumber)index_value.getValue()).serialize(dos, m_CharSetEncoding);
					    break;
			
			        // Type 52 holds a single byte: a length of 1, then the Cardinal cut to its low
			        // 8 bits.
			        case 52: // single byte value
			            FN_IS_Cardinal card = (FN_IS_Cardinal)index_value.getValue(); 
						dos.write(1);
						dos.write((byte) card.getCardinal());
					    break;
					
			        case 69: // cardinal value
			            dos.write(((FN_IS_Cardinal)index_value.getValue()).getLength(m_CharSetEncoding));
				        ((FN_IS_Cardinal)index_value.getValue()).serialize(dos, m_CharSetEncoding);
					    break;
			            
			        case 55: // date values
			        case 56:
			        case 57:
			            dos.write(((FN_IS_Date)index_value.getValue()).getLength(m_CharSetEncoding));
					    ((FN_IS_Date)index_value.getValue()).serialize(dos, m_CharSetEncoding);
					    break;
			            
			        // Any other type is rejected with IS_SSI_1608. By then this index's type and
			        // name have already been written to the stream.
			        default:
			           FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1608", null, "DocService.ODF_SerializeIndexing() (private)"), "IS_SSI_1608" );
                                   FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			           throw rpcEx;
	            }
			} catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe) );
                FN_IS_RPC_Logging.writeLog("IS_SSI_5006", null, serviceName + "DocService.ODF_SerializeIndexing()");
				throw rpcEx;
			}
		}
		return error;
	}
}
