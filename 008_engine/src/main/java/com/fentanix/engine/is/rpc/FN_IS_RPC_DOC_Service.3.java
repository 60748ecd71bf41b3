package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.is.ssi.SSI_Handle;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;

public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService {
	private static final Logger logger = Logger
			.getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);

	/** Store the Document Handle. */
	private FN_IS_LongCardinal m_DOCHandle = null;
	private String serviceName = "FN_IS_RPC_DOC_Service : ";
	
	/**
	 * Sends procedure 11 with the DOC handle, then the id count, then each id, and returns the
	 * server status. Each attempt goes through the while loop so that an invalid session reply
	 * (15) can trigger a re-logon and a resend.
	 */
	public FN_IS_ErrorTuple deleteDocuments(
			com.fentanix.engine.is.fntypes.FN_IS_LongCardinal[] doc_ids_array)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {

		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName
				+ "deleteDocuments()");

		// A missing or zero DOC handle means there is no session to send on, so the call fails
		// before any connection is opened.
		if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0)) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "deleteDocuments()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
		}
		short PROCEDURE_NUMBER = 11;
		FN_IS_ErrorTuple error = null;

		// The request is rebuilt on every pass so the retry after re-logon serializes m_DOCHandle
		// as it stands after logon(). If logon() keeps succeeding while the server keeps answering
		// 15, this loop never ends.
		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);

			try {
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				FN_IS_RPC_Logging.writeLog("Object To Be Serialized :",
						m_DOCHandle);
				// The count goes on the wire before the ids, so the server reads exactly that
				// many; an empty array sends a count of 0 and no ids. A null array or null element
				// throws NullPointerException here, which the IOException catch does not
				// intercept.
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
			// receiveRPC fills error with the server status; the response body is read from dis
			// only when that status is success.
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
					(error.getErrNum() == 1073742826L) ){
					// Error value 2 or error number 1073742826 is replaced by an empty tuple, so
					// the caller gets the same result as a clean delete.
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
	 * Sends procedure 27 with the handle, familyName, relationOp and max_matches. familyDesc and
	 * lastMatch are out parameters, filled only when the server reports success. familyDesc is
	 * sent nowhere, only read back.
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
					// The response holds the vector of family descriptions first and the lastMatch
					// flag after it; both are read from the same stream, so this order must match
					// the server reply.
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
	 * Sends procedure 25 with the handle, docId and the new attribute value. No reply body is
	 * read; only the status is returned.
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
	 * Sends procedure 23 with the handle and docId. On success the server's flag is written into
	 * the isAnnotated out parameter, which is left unchanged on any error.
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
	 * Sends procedure 51 and returns the log entries read back. Unlike the other calls, a
	 * non-success status is thrown as an exception rather than returned, and only a null handle is
	 * rejected up front; a zero handle is sent as is.
	 */
	public java.util.ArrayList<com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry> getAnnotLogEntries(
			com.fentanix.engine.is.fntypes.FN_IS_GUID OS_GUID, String CeHostId,
			com.fentanix.engine.is.fntypes.FN_IS_Vector completedEnts, int maxEnts)
			throws com.fentanix.engine.is.rpc.FN_IS_RPCException {
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		java.util.ArrayList<SSI_PD_AnnotLogEntry> log_ents = null;

		if (m_DOCHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
					"IS_SSI_5120", null, "SSI_PD.getAnnotLogEntries()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(
					"getAnnotLogEntries: invalid DOC handle", rpcEx);
			throw rpcEx;
		}

		/* format level is 1 */
		FN_IS_Integer formatLevel = new FN_IS_Integer((short) 1);
		FN_IS_String hostid = null;
		FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);
		// A null completedEnts is sent as a count of 0 with no entries, so the first call can pass
		// null.
		if (completedEnts != null) {
			numCompleted.setLongCardinal(completedEnts.size());
		}
		hostid = new FN_IS_String(CeHostId);

		short PROCEDURE_NUMBER = 51;

		while (true) {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
			// This write sits outside the try, so an IOException from it escapes unwrapped rather
			// than as IS_SSI_5006.
			FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
	
			try {
				FN_IS_RPC_Logging.writeLog("Session Handle :", m_DOCHandle);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				formatLevel.serialize(dos, m_CharSetEncoding);
				OS_GUID.serialize(dos, m_CharSetEncoding);
				hostid.serialize(dos, m_CharSetEncoding);
				numCompleted.serialize(dos, m_CharSetEncoding);
				// The cast narrows the count to int; a vector size always fits, so n matches
				// completedEnts.size(). Each element must be an SSI_PD_AnnotLogEntry or the cast
				// throws ClassCastException.
				int n = (int) numCompleted.getLongCardinal();
				for (int i = 0; i < n; i++) {
					SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry) completedEnts
							.elementAt(i);
					ent.serialize(dos, m_CharSetEncoding);
				}
				// maxEnts is sent as an unsigned long cardinal, so the caller must pass a
				// non-negative limit.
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
			java.io.ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 15) {
				// Not an expired session id - drop through the loop
				closeConnection(false);
				if (error.isSuccess()) {
					try {
						// The entries are deserialized against the handle held by m_NCHObject, so
						// that object must be set before this call.
						SSI_Handle ssi_h = m_NCHObject.getHandle();
						java.io.DataInputStream dis = new java.io.DataInputStream(bais);

						// read the number of entries
						FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();
						num_ent.deSerialize(dis, m_CharSetEncoding);
						// The server count sizes the list directly. A count above
						// Integer.MAX_VALUE narrows to a negative int, and the ArrayList
						// constructor then throws IllegalArgumentException.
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
				// Here error itself takes the logon result, so a failed re-logon reaches the
				// exception below with the logon status instead of code 15.
				error = logon();
				if(!error.isSuccess()){
					logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
					closeConnection(false);
					break;
				}
			}
		}
		// Any non-success status, from the server or from a failed re-logon, becomes an exception,
		// so log_ents is returned only on success.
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
}
