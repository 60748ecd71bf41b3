package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_CommittalDesc;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_MigrateOption;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRangeWithSsn;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_NotifyOption;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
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
 * RPC client for the DOC service. Each remote call re-logs on and retries
 * when the server reports an invalid session handle.
 */
public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService
{
	private static final Logger
						logger			=	Logger.getLogger( FN_IS_RPC_DOC_Service.class, SubSystem.SSI );
	private FN_IS_LongCardinal		m_DOCHandle		=	null;
	private	String					serviceName		=	"FN_IS_RPC_DOC_Service : ";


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

		FN_IS_Cardinal server_id = new FN_IS_Cardinal( );
		// Every call rejects a missing or zero DOC handle before any bytes are built or any
		// connection is opened, so the server never sees a request without a session.
		if ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "migrateWithSsnFromOpticalDisk()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	26;
		FN_IS_ErrorTuple
						error				=	null;

		// The loop ends only when the server answers with something other than error 15, or when
		// re-logon fails. A successful re-logon sends the same request again, with no limit on the
		// number of attempts.
		while( true )
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream                       baos				=	new ByteArrayOutputStream( );
			DataOutputStream                            dos					=	new DataOutputStream( baos );
			// Write the Stub Procedure number
            try
            {
				// The procedure number must come first. The server reads it to choose the
				// procedure, and the parameters that follow must match that procedure's order
				// exactly.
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
				// A serialization failure is reported as IS_SSI_5006 and ends the call before any
				// connection is opened.
				FN_IS_RPCException rpcEx	=	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006", ioe ) );
				FN_IS_RPC_Logging.writeLog( " ", rpcEx );
				throw rpcEx;
			}
            // ***** Step III: Opening The Connection
			openConnection( false );
			// ***** Step IV: Synchronously Sending the Serialized ByteStream
			DataInputStream dis;
			sendRPC(baos);
			// The tuple is created fresh on each pass, so a retry never carries over the status
			// from the previous attempt.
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
				// When re-logon succeeds, nothing is deserialized here; control falls back to the
				// top of the loop to resend.
				err = logon();
				if (err.isSuccess() == false)
				{
					// re-logon failed, return its error.
					logger.warn(
						"FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
					getLogonInfo());
					// The caller receives the logon failure instead of the original invalid-handle
					// status.
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );

				// Output parameters are filled only on success. On any other error they keep the
				// values the caller passed in.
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
        // Same precondition as the other calls: a null or zero handle throws IS_SSI_5120 without
        // contacting the server.
        if (m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "isMigrated()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }
        final short     PROCEDURE_NUMBER    =   15;
        FN_IS_ErrorTuple                        error               =   null;
        // The loop retries only after error 15 and a successful re-logon. Any other reply, or a
        // failed logon, ends it.
        while (true)
        {
            // ***** Step I: Creating input ByteStream
            ByteArrayOutputStream                       baos                =   new ByteArrayOutputStream( );
            DataOutputStream                            dos                 =   new DataOutputStream( baos );
            // Write the Stub Procedure number
            try
            {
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
                    // The returned tuple carries the logon error, not the invalid-handle status.
                    error.reset(err);
                    closeConnection( false );
                    break;
                }
            }
            else
            {
                closeConnection( false );
                // migrate_status is written only on success; on failure it keeps its incoming
                // value.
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

		// A null or zero handle throws IS_SSI_5120 before any request is built.
		if ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "cancelMigrate()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	16;
		FN_IS_ErrorTuple
						error				=	null;

		// The loop ends on any non-15 reply or a failed re-logon; a successful re-logon resends
		// the request.
		while( true )
		{
            // ***** Step I: Creating input ByteStream
			ByteArrayOutputStream                       baos				=	new ByteArrayOutputStream( );
			DataOutputStream                            dos					=	new DataOutputStream( baos );
			// Write the Stub Procedure number
			try
			{
				// The procedure number precedes the handle and request_id, in the order the server
				// expects.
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
					// The caller receives the logon failure in place of the original status.
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				// This procedure has no output fields, so the returned tuple is the whole result.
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

		// A null or zero handle throws IS_SSI_5120 before any traffic.
		if (m_DOCHandle == null || m_DOCHandle.getLongCardinal() == 0)
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "allocateIds()"), "IS_SSI_5120");
			FN_IS_RPC_Logging.writeLog(" ", rpcEx);
			throw rpcEx;
        }
		final short		PROCEDURE_NUMBER	=	24;
		FN_IS_ErrorTuple						error				=	null;

		// The request is rebuilt and resent after each successful re-logon; the loop ends on any
		// other reply or on logon failure.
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
					// The caller receives the logon error instead of the invalid-handle status.
					error.reset(err);
					closeConnection( false );
					break;
				}
			}
            else
			{
				closeConnection( false );

				// first_id is written only on success; otherwise it keeps the caller's value.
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

		// A null or zero handle throws IS_SSI_5120 before the commit request is built.
		if  ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "commitDocument()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	10;
		FN_IS_ErrorTuple						error				=	null;
		// The commit is resent after a successful re-logon; the loop ends on any other reply or on
		// logon failure.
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
				// By this point an empty cache object name has been replaced with the default
				// cache name, and the caller's commit_desc object itself now holds that name. A
				// retry finds it non-empty and keeps it.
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
					// The caller receives the logon failure in place of the original status.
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

		// A null or zero handle throws IS_SSI_5120 before any request is built.
		if  ( m_DOCHandle == null || m_DOCHandle.getLongCardinal( ) == 0 )
		{
			FN_IS_RPCException rpcEx =	new FN_IS_RPCException( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120", null, "commitDocument()" ), "IS_SSI_5120" );
			FN_IS_RPC_Logging.writeLog( " ", rpcEx );
			throw rpcEx;
		}
		final short		PROCEDURE_NUMBER	=	35;
		FN_IS_ErrorTuple						error				=	null;
		// The commit is resent after a successful re-logon; any other reply, or a failed logon,
		// ends the loop.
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
				// commit_desc is sent after the default cache fill, which also changes the
				// caller's object.
				commit_desc.serialize( dos, m_CharSetEncoding );

				// num_options: Cardinal
				num_options.serialize( dos, m_CharSetEncoding );
				// for loop to serialize each element in the option array
				int n = num_options.getCardinal();
				// With a count of zero, only the count is sent and no options follow.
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
					// The caller receives the logon failure instead of the invalid-handle status.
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
}
