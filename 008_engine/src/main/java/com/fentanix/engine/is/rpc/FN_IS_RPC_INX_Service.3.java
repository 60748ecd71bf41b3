package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Query;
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
 * Client for the index-server calls. Every call needs m_INXHandle, rejects null arguments, builds
 * the whole request in memory before opening a connection, and re-logs on and resends when the
 * server reports error 2.
 */
public class FN_IS_RPC_INX_Service
extends FN_IS_RPC_AbstractRPCService
{
	private static final Logger logger = Logger.getLogger(
			FN_IS_RPC_INX_Service.class, SubSystem.SSI);

	/**
	 * Every public method throws IS_SSI_5120 while this is null. That check runs before the
	 * argument null checks.
	 */
	private FN_IS_LongCardinal m_INXHandle = null;

	/**
	 * This method searches for document index records in the index server
	 * database that match the specified query
	 *
	 * @param query_specification
	 *            definition of query to execute
	 * @param returned_dirs
	 *            vector of query matches.
	 * @param folder_left_off
	 *            vector of placement information for the last folder processed
	 *            if last_match is false.
	 * @param current_rec
	 *            if last_match is false, record number for the last document
	 *            index record processed.
	 * @param last_match
	 *            Set to true if the last call to this function completed the
	 *            query.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple findDIRs(FN_IS_INX_Query query_specification,
			FN_IS_Vector returned_dirs, FN_IS_Vector folder_left_off,
			FN_IS_LongCardinal current_rec, FN_IS_Boolean last_match)
	throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple error = null;

		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "findDIRs()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((query_specification == null) || (returned_dirs == null)
				|| (folder_left_off == null) || (current_rec == null)
				|| (last_match == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "findDIRs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		// The loop repeats only while the reply carries error 2 and the re-logon succeeds. The
		// request is rebuilt on every pass, so a retry sends whatever m_INXHandle holds after
		// logon() rather than the rejected handle.
		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// The call ID chooses the server operation. It must be the first value in the request
			// and must match what the server expects for the fields that follow.
			FN_IS_RPC_Util.writeCardinal(dos, 12); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				query_specification.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				// Serialization failures surface as IS_SSI_5006. No connection has been opened
				// yet, so nothing needs closing.
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			// The connection is opened only after the request is fully built and is closed on
			// every path that leaves the loop normally.
			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				ByteArrayInputStream bais = receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						// The caller gets the logon failure instead of error 2. The out-parameters
						// are left untouched.
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					// The reply is already buffered in memory, so the connection can be closed
					// before it is read.
					closeConnection(false);
					if (error.isSuccess())
					{
						// These reads must follow the reply layout: query matches, then folder
						// positions, then the record number, then the last-match flag. They run
						// only on success, so after a failure the caller's vectors keep their
						// earlier contents.
						DataInputStream dis = new DataInputStream(bais);
						returned_dirs.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_QueryMatch", m_CharSetEncoding);
						folder_left_off.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_FolderPosition", m_CharSetEncoding);
						current_rec.deSerialize(dis, m_CharSetEncoding);
						last_match.deSerialize(dis, m_CharSetEncoding);
					}
					break;
				}
			}
		} while (doRetry);
		
		return error;
	}

	/**
	 * This method terminates the current query being executed
	 *
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple terminateQuery()
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "terminateQuery()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try
			{
				// This request carries only the call ID and the handle, so it ends the query tied
				// to the handle.
				FN_IS_RPC_Util.writeCardinal(dos, 14); // Call ID
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method interrupts the query currently being executed
	 *
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple interruptQuery()
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "interruptQuesry()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try
			{
				// This is the same layout as terminateQuery with a different call ID. Only the
				// handle identifies the query.
				FN_IS_RPC_Util.writeCardinal(dos, 13); // Call ID
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method creates a new document index record
	 *
	 * @param doc_index_record
	 *            The new document index record
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple createDIR(FN_IS_INX_DocIndexRec doc_index_record)
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if (doc_index_record == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 8); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				// The record follows the handle. A successful reply carries no body, so only the
				// error tuple is returned.
				doc_index_record.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method closes the document with the given capability type.
	 *
	 * @param doc_id
	 *            The document to close
	 * @param capability_typ
	 *            The capability type
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple closeDIR(FN_IS_LongCardinal doc_id,
			FN_IS_INX_Capability capability_typ)
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "closeDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((doc_id == null) || (capability_typ == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "closeDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 30); // Call ID
			try
			{
				// The order is handle, then document ID, then capability type. The server reads
				// the fields in this order.
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				capability_typ.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method searches for folders in the index server database that match
	 * the specified query.
	 *
	 * @param folder_spec
	 *            The query to execute.
	 * @param do_continue
	 *            TRUE if this is a continuation of a previous query.
	 * @param closed_filter
	 *            Determines which type of folders should be returned. Options
	 *            include: closed, open, both open and closed.
	 * @param conitnue_path
	 *            Where the previous query stopped.
	 * @param max_folders
	 *            The desired maximum number of folders to return.
	 * @param folders_returned
	 *            Vector of the folders returned by the query.
	 * @param left_off
	 *            Vector of strings telling where this query stopped.
	 * @param last_folder
	 *            TRUE if the last folder query processed the last folder record.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple findFolders(FN_IS_String folder_spec,
			FN_IS_Boolean do_continue, FN_IS_Cardinal closed_filter,
			FN_IS_Vector conitnue_path, FN_IS_Cardinal max_folders,
			FN_IS_Vector folders_returned, FN_IS_Vector left_off,
			FN_IS_Boolean last_folder)
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "findFolders()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((folder_spec == null) || (do_continue == null)
				|| (closed_filter == null) || (conitnue_path == null)
				|| (max_folders == null) || (folders_returned == null)
				|| (left_off == null) || (last_folder == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "findFolders()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 17); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				String folder = folder_spec.getString();
				// The folder spec is checked before any of it is written. If the check throws, the
				// partly filled buffer is dropped and nothing is sent. The check runs again on
				// every retry pass.
				FN_IS_RPC_Util.checkFolderRestrictions(folder);
				folder_spec.serialize(dos, m_CharSetEncoding);
				do_continue.serialize(dos, m_CharSetEncoding);
				closed_filter.serialize(dos, m_CharSetEncoding);
				// The continue path and the continuation flag are sent as given. The caller passes
				// back the left_off values from the previous call to resume.
				conitnue_path.serialize(dos, m_CharSetEncoding);
				max_folders.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				ByteArrayInputStream bais = receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					// Unlike the other calls, this one closes and reopens the connection with true
					// both before and after logon(). The next pass then opens it again with false
					// at the top of the loop.
					closeConnection(true);
					openConnection(true);
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
					closeConnection(true);
					openConnection(true);
				}
				else
				{
					closeConnection(false);
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						// The reply order is folder descriptors, then left-off path strings, then
						// the last-folder flag.
						folders_returned.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_FolderDesc", m_CharSetEncoding);
						left_off.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_String", m_CharSetEncoding);
						last_folder.deSerialize(dis, m_CharSetEncoding);
					}
					// error 9 is reported back as a plain result
					if (error.getErrorValue() == 9)
						error = new FN_IS_ErrorTuple();
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method files documents into the specified folder.  If place_after is null,
	 * an empty ID is sent in its place.
	 *
	 * @param folder_id
	 *            The ID of the folder to file document into.
	 * @param doc_ids
	 *            The IDs of the documents to file into folder.
	 * @param place_after
	 *            The ID of the document after which to file the document in the folder.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple fileDocAfter(FN_IS_LongCardinal folder_id, FN_IS_LongCardinal[] doc_ids, FN_IS_LongCardinal place_after)
	throws FN_IS_RPCException
	{
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "fileDocAfter()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((folder_id == null) || (doc_ids == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "fileDocAfter()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 44); // Call ID

			try
			{
				// The handle is written first in every request of this class, directly after the
				// call ID.
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				folder_id.serialize(dos, m_CharSetEncoding);

				//write out the vector
				//write the cardinal size
				FN_IS_RPC_Util.writeCardinal(dos, doc_ids.length);
				//for each doc id in the array, write it out
				for (int doc_number=0; doc_number < doc_ids.length; doc_number++)
				{
					// A null element aborts the call with IS_SSI_5113 before any connection is
					// opened. The IDs already written are discarded with the buffer.
					if (doc_ids[doc_number] != null)
						doc_ids[doc_number].serialize(dos, m_CharSetEncoding);
					else
					{
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "fileDocAfter()"), "IS_SSI_5113");
						throw rpcEx;
					}
				}

				// A missing place_after is sent as a default FN_IS_LongCardinal. The parameter
				// itself is replaced, so retry passes reuse the same value.
				if (place_after == null)
					place_after = new FN_IS_LongCardinal();

				place_after.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}
}
