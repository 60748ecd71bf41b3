package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Client for the INX procedures of the remote service. Each request is a procedure number, then
 * the session handle, then any arguments. A connection is opened for each attempt and closed once
 * a final answer is in hand.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {

	private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);

	/**
	 * Sent right after the procedure number in every request. The methods that check it throw
	 * IS_SSI_5120 while it is null.
	 */
	private FN_IS_LongCardinal m_INXHandle = null;

	public FN_IS_ErrorTuple getAllDclDescs(FN_IS_Vector class_desc) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllDclDescs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (class_desc == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllDclDescs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		// The loop ends only by returning a server answer other than 2, or by a failed logon. As
		// long as each re-logon succeeds and the server keeps answering 2, the request is sent
		// again with no limit on the count.
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// The leading cardinal selects the remote procedure and must come before the handle.
			// The server reads the fields in the order written.
			FN_IS_RPC_Util.writeCardinal(dos, 84);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				// Closing before parsing works because receiveRPC hands back the reply as an
				// in-memory ByteArrayInputStream.
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					// Elements are built as FN_IS_INX_DocClassDesc, the type getDclDesc casts them
					// to. On a failed reply the vector is not filled.
					class_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc", m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		// The returned tuple takes on the failed logon's error instead of the invalid-handle value
		// 2, so callers see why the retry stopped.
		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	public FN_IS_INX_DocClassDesc getDclDesc(FN_IS_String doc_class_name) throws FN_IS_RPCException {
		if (doc_class_name == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getDclDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_Vector allDclDesc = new FN_IS_Vector();
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		// Every document class is fetched and then filtered here, so each lookup by name costs a
		// full round trip.
		err = getAllDclDescs(allDclDesc);
		if (!err.isSuccess()) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDIRs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		int i = 0;
		int n = allDclDesc.size();
		FN_IS_INX_DocClassDesc dclDesc = null;
		for (; i < n; i++) {
			dclDesc = (FN_IS_INX_DocClassDesc) (FN_IS_INX_DocClassDesc) allDclDesc.elementAt(i);

			// Names must match exactly, including case, since String.equals is used.
			if (dclDesc.getDocClassName().getString().equals(doc_class_name.getString())) {
				break;
			}
		}
		// Reaching n means no name matched, which includes the server returning no classes at all.
		if (i == n) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException("No such document class as " + doc_class_name.getString());
			throw rpcEx;
		}
		return dclDesc;
	}

	public FN_IS_INX_DocClassDesc getDclDesc(FN_IS_Cardinal docClassId) throws FN_IS_RPCException {
		if (docClassId == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getDclDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Lookup by id goes through m_NCHObject and sends no INX request from this class.
		FN_IS_INX_DocClassDesc docClassDesc = m_NCHObject.getDocClassDesc(docClassId);

		return docClassDesc;
	}

	public FN_IS_ErrorTuple getAllIndexDesc(FN_IS_Vector index_desc) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllIndexDescs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (index_desc == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllIndexDescs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 4);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					// Elements are built as FN_IS_INX_IndexDesc.
					index_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc", m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	public FN_IS_INX_IndexDesc getIndexDesc(FN_IS_String index_name) throws FN_IS_RPCException {
		if (index_name == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getIndexDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_INX_IndexDesc indexDesc = null;

		return indexDesc;
	}

	public FN_IS_INX_IndexDesc getIndexDesc(FN_IS_Cardinal index_id) throws FN_IS_RPCException {
		if (index_id == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getIndexDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_INX_IndexDesc indexDesc = null;
		return indexDesc;
	}

	public FN_IS_ErrorTuple getSingleDIR(FN_IS_LongCardinal doc_id, FN_IS_Boolean isLockDesired, FN_IS_Boolean override, FN_IS_INX_Capability capability_typ, FN_IS_INX_DocIndexRec dir)
			throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getSingleDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (doc_id == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getSingleDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 9);

			try {
				// Null flags default to false. The defaults are stored back into the parameters so
				// later passes of the loop and the reply parsing below see the same values that
				// were sent.
				if (isLockDesired == null) {
					isLockDesired = new FN_IS_Boolean(false);
				}
				if (override == null) {
					override = new FN_IS_Boolean(false);
				}
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				isLockDesired.serialize(dos, m_CharSetEncoding);
				override.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);
					try {
						// Two bytes come before the reply data and are discarded.
						dis.skipBytes(2);
					} catch (IOException ioe) {
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
						throw rpcEx;
					}
					// The reply carries a capability only when a lock was requested, so this read
					// must follow the flag that was sent. With a lock, the layout after the two
					// skipped bytes is capability then DIR; without one it is just the DIR.
					if (isLockDesired.getBoolean()) {
						capability_typ.deSerialize(dis, m_CharSetEncoding);
					}
					dir.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	public FN_IS_ErrorTuple getCeObjectStoreInx(FN_IS_GUID OS_ID, FN_IS_Cardinal ce_os_inx) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getCeObjectStoreInx"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (OS_ID == null || ce_os_inx == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getCeObjectStoreInx"), "IS_SSI_5113");
			throw rpcEx;
		}
		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 94);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				// The request is the handle then the object store GUID. The reply holds one
				// cardinal, written into ce_os_inx.
				OS_ID.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);
					ce_os_inx.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	public FN_IS_ErrorTuple deleteDirsNoExportLog(FN_IS_Vector docNums, FN_IS_Boolean unfile, FN_IS_Boolean untab) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDirsNoExportLog"), "IS_SSI_5120");
			throw rpcEx;
		}

		if (docNums == null || unfile == null || untab == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "delteDirsNoExportLog"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 95);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				// This order must match what the server reads: handle, document numbers, unfile,
				// untab.
				docNums.serialize(dos, m_CharSetEncoding);
				unfile.serialize(dos, m_CharSetEncoding);
				untab.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					try {
						// On success the reply holds nothing the caller needs; only the two
						// leading bytes are consumed.
						dis.skipBytes(2);
					} catch (IOException ioe) {
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
						throw rpcEx;
					}
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(logon_err);
		closeConnection(false);
		return error;

	}

	public FN_IS_ErrorTuple getIStimeZoneOffsetMinutes(FN_IS_Integer tz_offset, FN_IS_Integer dst_offset) throws FN_IS_RPCException {
		// This is the same procedure number that the other methods write as a literal cardinal.
		final short PROCEDURE_NUMBER = 102;

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;

			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			// Retrieve what was received.
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					// The time zone offset is read before the DST offset; swapping these two reads
					// would swap the values returned.
					tz_offset.deSerialize(dis, m_CharSetEncoding);
					dst_offset.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(logon_err);
		closeConnection(false);
		return error;

	}

}
