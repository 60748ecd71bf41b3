package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRange;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_NotifyOption;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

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
	 * Session handle returned by a successful logon and sent with every later Document request. A
	 * value of 0 is treated the same as no session.
	 */
	private FN_IS_LongCardinal m_DOCHandle = null;//NOPMD
	
	private FN_IS_LongCardinal m_SasHandle = null;//NOPMD

	private static final int PRE_BIDI_ANNOT_EXPORT_LOG_LEVEL = 1;

	private static final int POST_BIDI_ANNOT_EXPORT_LOG_LEVEL = 2;
	
	public static final int OPT_MIGRATE_DELAY = 1;
	
	private String serviceName = "FN_IS_RPC_DOC_Service : ";	
	
	private FN_IS_RPC_DOC_Service.DOC_batch m_batch;
	
	private boolean m_batch_active = false;
	
	private static final int SIZEOFPAGETYPE = 68;

	private static final int CSUM_STORAGE_BYTE_SIZE = 4;

	private static final int PAGE_DATA_STORAGE_BYTE_SIZE = 8;
	/**
	 * Document Service procedure constants.
	 */
	private short DOC_CE_DELETE_DOCS_PROCEDURE_NUMBER = 65;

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
		// This constructor leaves m_SECObject unset, so logon() throws IS_SSI_5010 until a
		// security service is supplied through logon(secObj).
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
		// Rejects the call only when all four credentials and the security handle are null
		// together. If just some are null, the check passes and the getString() calls further down
		// dereference them.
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

		// Procedure 1 is logon. The number is written first and must lead the request body.
		short PROCEDURE_NUMBER = 1;
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

		// The security handle is checked before any request bytes are built, so a failed check
		// returns its error tuple without contacting the Document service.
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

			// The server reads these fields by position, so the order is fixed: user id block,
			// organization, domain, then service name. Organization goes before domain here, the
			// reverse of the createUserId2 argument order.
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

		// The whole request is serialized into memory first, so an IOException is raised before
		// any connection is opened.
		openConnection(false);
		sendRPC(baos);
		error = new FN_IS_ErrorTuple();
		ByteArrayInputStream bais = receiveRPC(error);
		closeConnection(false);

		// The DOC handle is replaced only on success. After a failed logon, m_DOCHandle keeps its
		// earlier value.
		if (error.isSuccess()) {
			DataInputStream dis = new DataInputStream(bais);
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
		// A null handle or a handle of 0 counts as not logged on. logoff and
		// migrateFromOpticalDisk both refuse to send a request without a handle.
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
			// A 60-second timeout applies only to the logoff exchange. It is set back to 500000
			// after the reply and also in the exception path, so later calls on this connection
			// keep the longer timeout.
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
	    String logonInfo = null;
        // Builds the session description from the name fields and the security handle, and leaves
        // out the password. Each null field prints as "null".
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

		// Every pass serializes the request again from the current m_DOCHandle. That way a retry
		// after a fresh logon sends the new handle instead of the expired one.
		boolean retry;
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
					// Inside a do-while, continue jumps to the while (retry) test. With retry set
					// to true, the loop runs again and skips the break below.
					continue;
				} else {
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					error.reset(err);
				}
			}

			closeConnection(false);
			// The output parameters are filled only on success, and in this order: status, pages
			// available, request id, pages in document, cache service name. On failure they keep
			// whatever values the caller passed in.
			if (error.isSuccess()) {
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
                // The reply carries 2 more bytes between pages_in_doc and the cache service name,
                // and they are discarded here. Without this skip, the three-part name would be
                // read 2 bytes too early.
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
			// Reached after any non-retry outcome, success or failure, so the loop runs again only
			// through the continue above.
			break;
		} while (retry);
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002",
				null, serviceName + "migrateFromOpticalDisk()");
		return error;
	}
}
