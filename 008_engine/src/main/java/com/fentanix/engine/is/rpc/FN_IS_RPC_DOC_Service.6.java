package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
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
import java.io.InputStream;

public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService
{
	private static final Logger logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class,SubSystem.SSI);
	/**
	 * Session handle passed as the second field of every request. Null or zero means no session
	 * for the batch methods; the direct calls reject only null.
	 */
	private FN_IS_LongCardinal	m_DOCHandle				= null;
	private String				serviceName = "FN_IS_RPC_DOC_Service : ";
	private DOC_batch			m_batch;
	/**
	 * Guards every batch method: while false they throw IS_SSI_1601 before touching m_batch.
	 */
	private boolean				m_batch_active			= false;
	/**
	 * Procedure numbers written as the first cardinal of each request; the server dispatches on
	 * them, so they must match its numbering.
	 */
	private short				DOC_CE_DELETE_DOCS_PROCEDURE_NUMBER = 65;
	private short				DOC_DEREPLICATE_DOCS_PROCEDURE_NUMBER = 66;
	private short				DOC_GET_SERVER_INFO_PROCEDURE_NUMBER = 32;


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
	  // Batch calls require both an active batch and a non-null, non-zero handle; the active check
	  // comes first, so an inactive batch reports IS_SSI_1601 even when the handle is also
	  // missing.
	  if (m_DOCHandle != null && m_DOCHandle.getLongCardinal() != 0)
		{
		    /*
	         * Important note:
	         * Before we even call the SSI for this service, we see if the requested
	         * upload amount is greater than the amount remaining in the batch.
	         * If so, we throw the following exception.       
	         */
	        bytes_rem.setLongCardinal(m_batch.get_batch_bytes_rem (num_bytes));
	        if (bytes_rem.getLongCardinal() < 0)
	        {
	            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchWritePage()"), "IS_SSI_1603");
	            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	            throw rpcEx;
	        }

	        FN_IS_ErrorTuple error = null;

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
			    // Only the header is sent here; there is no remaining byte check, unlike
			    // batchWritePage.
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
			    // Closing does not clear m_batch_active or m_batch; only batchAbort does that in
			    // this class.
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
			    // The batch is marked inactive before the abort call, so if batchAbort throws the
			    // service still treats the batch as gone, though m_batch keeps its reference until
			    // the abort returns.
			    m_batch_active = false;
			    error = m_batch.batchAbort();
	
			    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "DocService.batchAbort()");
			    // Dropping the reference means any later batch call without a new batch fails the
			    // active check instead of reaching a stale batch.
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
			  // Only a null handle is rejected here; a handle of zero is still sent, unlike the
			  // batch methods, which require a non-zero handle.
			  if (m_DOCHandle == null)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "ceDeleteDocs()"), "IS_SSI_5120");
				  throw rpcEx;
			  }
			  // num_docs must be 1 to 50 and both arrays must hold at least that many entries;
			  // only the first num_docs are sent and filled, so longer arrays are allowed. A null
			  // array or null ce_os_id fails with a NullPointerException here or while
			  // serializing.
			  if (num_docs <= 0 || doc_ids.length < num_docs || num_docs > 50 || ret_status.length < num_docs)
			  {
				  FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "ceDeleteDocs()"), "IS_SSI_5113");
				  throw rpcEx;
			  }


			  FN_IS_ErrorTuple error = null;
			  ByteArrayInputStream stream;

			  // The loop repeats the whole request only when the reply carries error value 15 and
			  // a fresh logon succeeds. The request bytes are rebuilt on each pass so the handle
			  // serialized is the current one. If logon keeps succeeding while the server keeps
			  // answering 15, the loop does not end.
			  do
			  {
				  
				  // Create output stream
				  ByteArrayOutputStream baos = new ByteArrayOutputStream ();
				  DataOutputStream dos = new DataOutputStream (baos);
				  
				  FN_IS_RPC_Util.writeCardinal(dos, DOC_CE_DELETE_DOCS_PROCEDURE_NUMBER);
				  try
				  {
					  m_DOCHandle.serialize (dos, m_CharSetEncoding);
					  // Field order is fixed by the request layout: procedure number, handle,
					  // count, object store id, then each document id.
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
					  if (err.isSuccess())
					  {
						  // we have logged back on, so send the request again
						  continue;
					  }
					  else
					  {
						  logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
						  // The caller gets the logon failure, not the original error 15, because
						  // error is reset from err before it is returned.
						  error.reset(err);
						  closeConnection(false);
						  return error;
					  }
				  }
				  else
				  {
					  // The connection is closed before the reply is read; the reply has already
					  // been taken into the byte stream returned by receiveRPC.
					  closeConnection(false);
					  // ret_status entries are filled only on success, one per requested document,
					  // in doc_ids order; on failure they are left as the caller passed them. Each
					  // entry must be non-null.
					  if (error.isSuccess())
					  {
						  DataInputStream dis = new DataInputStream (stream);
						  for (int i=0; i < num_docs; i++)
						  {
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
			  // Same bounds as ceDeleteDocs, plus the object store id must be at least 1000.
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
			  // A family id of zero or less is rejected before anything is sent.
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
					  // The request is the procedure number, the session handle, an empty family
					  // name, then the family id; the empty name leaves the id as the only
					  // selector.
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
						  // The reply is read strictly in order: a long cardinal, four cardinals,
						  // the cache service name, then two long cardinals. Only the name is
						  // kept; the fillers exist to advance the stream, so dropping or
						  // reordering any read shifts the name onto the wrong bytes.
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
		      // Changes the address of m_CorConnection, which is kept separately from this
		      // service's own connection.
		      m_CorConnection.setAddress(addr);
	    }
	    
	    public FN_IS_LongCardinal getDocHandle()
	    {
	    	return m_DOCHandle;
	    }
	    

	    /**
	     * Replaces the handle used by every later request, including the resend after a re-logon.
	     */
	    public void setDocHandle(FN_IS_LongCardinal handle)
	    {
	    	m_DOCHandle = handle;
	    }
	    

}
