package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService
{
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);
    private FN_IS_LongCardinal m_SasHandle = null;
    private String serviceName = "FN_IS_RPC_DOC_Service : ";

    private DOC_batch m_batch;
    private boolean m_batch_active = false;

    // Size, offset, number and checksum of one page written to a batch.
    private class DOC_batch_page_desc
    {
	  long	page_size;
	  long	page_offset;
	  long	page_num;
	  long	page_csum;
    }

	/**
     Buffers the pages of a document batch and sends the batch to the IS;
     batchClose() or batchAbort() ends the batch and closes the connection.
      */
	protected class DOC_batch
	{
	  private FN_IS_RPC_DOC_Service docParent = null;
	  private FN_IS_String batchName;					//ascii name of the batch
	  private FN_IS_LongCardinal batchSize;		// overall size of the batch
		
	  private ByteArrayOutputStream baosBuffer;  //buffers to this api, then gets flushed to IS.
		
	  private long obj_offset;  //offset of this object..
	  private long first_doc_page_offset;
	  private DataOutputStream dos_batch_buffer;
	  private DOC_batch_page_desc[] batch_pages;
	  private int batch_last_page;
	  private int batch_num_pages;
	  private int doc_num_pages;
	  private int batch_num_docs;
        
	  private short DOC_BATCH_CLOSE_SYNC_PROCEDURE_NUMBER =	  0x0043;
	  private short DOC_CE_BATCH_CLOSE_PROCEDURE_NUMBER =     0x004a;
	  private short DOC_BATCH_ABORT_PROCEDURE_NUMBER =        0x0024;

	
	  private FN_IS_LongCardinal tmpCsum;
		
	  /** Records the page in the page table and buffers its data, keeping its checksum. */
	  public FN_IS_ErrorTuple writePage(int page_num, InputStream data, long num_bytes ) throws FN_IS_RPCException
	  {
	    // Both limits are checked before any counter or table entry changes, so a rejected page
	    // leaves the batch exactly as it was.
	    if ( m_batch.get_batch_bytes_rem(num_bytes) < 0 )
	    {
	       FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null, "DocService.batchWritePage()"), "IS_SSI_1603" );
               FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	       throw rpcEx;
	    }
		
	    // The page table holds at most 10000 entries, and batch_last_page indexes it directly.
	    if ( batch_num_pages >= 10000 )
	    {
	       FN_IS_RPCException rpcEx = new FN_IS_RPCException( 
                     FN_IS_RPC_LocaleException.findMessage("IS_SSI_1604", null, "DocService.batchWritePage()"), "IS_SSI_1604" );
               FN_IS_RPC_Logging.writeLog(" ", rpcEx);
	       throw rpcEx;
	    }

	    // Alignment must come before any offset is taken, so that the recorded page offset points
	    // at the aligned start of the data.
	    roundUpLong();

	    // The start offset of a document is captured only on its first page; doc_num_pages is
	    // cleared elsewhere when a new document begins.
	    if ( doc_num_pages == 0 )	//first page of the doc
	        first_doc_page_offset = obj_offset + baosBuffer.size();
			
	    //record the info for this batch page
	    batch_last_page = batch_num_pages;
	    batch_num_pages++;
	    doc_num_pages++;
            // Entries left over from earlier use are reused instead of reallocated.
            if ( batch_pages[batch_last_page] == null)
            {
	       batch_pages[batch_last_page] = new DOC_batch_page_desc();
            }

            batch_pages[batch_last_page].page_size = num_bytes;
            // Offsets are absolute within the batch: the bytes already flushed plus the bytes
            // still buffered. For example, 128000 flushed and 512 buffered gives 128512.
            batch_pages[batch_last_page].page_offset = baosBuffer.size() + obj_offset;
            batch_pages[batch_last_page].page_num = page_num;

		  //add the data to the batch buffer, which is flushed as needed
		  FN_IS_ErrorTuple error = bufferData(data, num_bytes, tmpCsum);
		  // bufferData fills tmpCsum as it copies, so the checksum is read only after the data has
		  // been buffered.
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
			// The page table starts on a sector boundary, so the padding has to be in place before
			// its size and offset are worked out.
			roundUpSect();
    		// The local buffer holds at most 128000 bytes before it must be flushed.
    		long batch_buf_remain = 128000 - baosBuffer.size();
    		// The space needed is the rounded page table size plus the 16 trailing zero bytes.
    		int amt_needed = roundUpSectSize() + 16;
    		// The buffer is flushed first when the table would not fit in it; only after that is
    		// the total checked against the batch size granted by the IS.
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
	
			// The directory offset is fixed here, before the table is written, and is then sent in
			// the close request.
			dir_offset = obj_offset + baosBuffer.size();
			// write the page table...
			for (int i=0; i < batch_num_pages; i++)
			{
		    	// Each table entry is three long cardinals (size, offset, page number); the
		    	// checksum is not part of the table.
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
	    	// On a failed final flush the method returns before the close request, and the
	    	// connection and batch state are left as they are.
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
		
			// The request is rebuilt on every pass because logon() may replace
			// docParent.m_SasHandle, which is serialized into it.
			while (true)
			{
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        DataOutputStream dos = new DataOutputStream(baos); 	
		
				try
				{
			    	FN_IS_RPC_Util.writeCardinal(dos, DOC_BATCH_CLOSE_SYNC_PROCEDURE_NUMBER); 
			    	docParent.m_SasHandle.serialize(dos, m_CharSetEncoding);
				        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docParent.m_SasHandle);
			    	FN_IS_RPC_Util.writeLongCardinal(dos, dir_offset); //the offset of the dir
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_pages);
			    	FN_IS_RPC_Util.writeCardinal(dos, batch_num_docs);
			    	batchName.serialize(dos, m_CharSetEncoding);
			    	// A constant 1 always ends the close request.
			    	FN_IS_RPC_Util.writeCardinal(dos, 1);
								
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

				if( logger.isModerateTraceEnabled() )
					logger.traceModerate( "DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " + docParent.getLogonInfo() );
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = docParent.logon();
				if( err.isSuccess() )
					continue;
				
				logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + docParent.getLogonInfo() );
				// The logon error replaces the close error, so the caller sees why the retry
				// stopped.
				error.reset( err );
				break;
			}
            
			// From here on the connection is closed and the batch is cleared whatever the close
			// result was.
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
			// The steps up to the final flush match batchClose(); only the request sent afterwards
			// differs.
			roundUpSect();
    		long batch_buf_remain = 128000 - baosBuffer.size();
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
			    	// This request uses a different procedure number and appends the two id lists
			    	// after the fields that batchClose() sends.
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
			    	FN_IS_RPC_Util.writeLongCardinal( dos , 0L);			    	
			    }
			    else
			    {
			    	FN_IS_RPC_Util.writeLongCardinal( dos , rm_doc_ids.length);
			    	for( int i = 0; i < rm_doc_ids.length; i++ )			    			
			    		FN_IS_RPC_Util.writeLongCardinal( dos , rm_doc_ids[i].getLongCardinal() );			    	
			    }			   
			    
			    // The inbound list always follows the rm list, even when either one is empty.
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
				
				// This retry does not write the trace and warning log lines that batchClose()
				// writes.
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
      // No page data or page table is sent here; only the abort procedure and the session handle.
      FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

      while(true)
      {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos); 
		
			try
			{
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
        
		// The connection is closed, but m_batch and m_batch_active are not cleared here.
		docParent.closeConnection(false);
		return error;
	}

    /**
     Writes the document index values: for each one its value type, its name
     with a length byte, and its value.
      */
    private FN_IS_ErrorTuple ODF_SerializeIndexing ( DataOutputStream dos, FN_IS_Vector doc_indexes ) 
    	throws FN_IS_RPCException
    {
    	FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

		// Entries are written in vector order, and the IS reads them back in that order.
		Vector<FN_IS_DOC_IndexValue>v = doc_indexes.getVector();
		Enumeration<FN_IS_DOC_IndexValue>en = v.elements();
		while (en.hasMoreElements())
		{ 
			// An IOException on any entry stops the whole serialization; entries already written
			// stay in the stream.
			try
			{
				FN_IS_DOC_IndexValue div = en.nextElement();		
			    FN_IS_String index_name = div.getIndexName();
			 
			    // store it as a byte[] with length in 1st byte
			    byte[] index_name_bytes = index_name.getByteString();
			    // When the string has no byte form, it is encoded with the service character set.
			    if ( index_name_bytes == null )
			    {
			    	index_name_bytes = index_name.toString().getBytes(m_CharSetEncoding);
			    }
			
			    FN_IS_INX_IndexChoice index_value = div.getIndexValue();
				// The type byte comes first, then the name length and the name. dos.write(int)
				// keeps only the low 8 bits of each length, so a name must be under 256 bytes to
				// be written correctly.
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
			
			        // The length is always 1, and only the low 8 bits of the cardinal are sent.
			        case 52: // single byte value
			            FN_IS_Cardinal card = (FN_IS_Cardinal)index_value.getValue(); 
						dos.write(1);
						dos.write((byte) card.getCardinal());
					    break;
					
			        case 69: // cardinal value
			            dos.write(((FN_IS_Cardinal)index_value.getValue()).getLength(m_CharSetEncoding));
				        ((FN_IS_Cardinal)index_value.getValue()).serialize(dos, m_CharSetEncoding);
					    break;
			            
			        // All three date types are written the same way.
			        case 55: // date values
			        case 56:
			        case 57:
			            dos.write(((FN_IS_Date)index_value.getValue()).getLength(m_CharSetEncoding));
					    ((FN_IS_Date)index_value.getValue()).serialize(dos, m_CharSetEncoding);
					    break;
			            
			        // An unknown type throws after its type byte and name have already been
			        // written to dos.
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
		// No failure sets this tuple; errors are raised only as exceptions.
		return error;
	}
    }
}
