package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_ASE_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.is.ssi.SSI_Handle;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * FN_IS_RPC_DOC_Service is the class representing the DOC Interface
 * For description of each method look at their documentation
 */
 public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService {
    private static final Logger logger;
    private FN_IS_LongCardinal m_DOCHandle=	null;
    private String serviceName = "FN_IS_RPC_DOC_Service : ";
     static {
         logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class,  SubSystem.SSI);
     }
    
  
    /**
     * Fetches annotation log entries, sending back the entries already completed so the server can
     * account for them. Returns null only if no success path ran; otherwise it returns a list,
     * possibly empty. Also throws when no DOC handle is set. Unlike the other methods, it does not
     * reject a zero handle.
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
    	// Format level 1 goes with procedure 51 and level 2 with procedure 73. Both are chosen
    	// from the single bidi flag, so they always match.
    	FN_IS_Integer formatLevel = new FN_IS_Integer((short)1);
    	if (bidi) {
    		formatLevel = new FN_IS_Integer((short)2);
    	}
    	FN_IS_String hostid = null;
    	FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);
    	if (completedEnts != null) {
    		numCompleted.setLongCardinal(completedEnts.size());
    	}
    	hostid = new FN_IS_String(CeHostId);
    	if (bidi) {
    		PROCEDURE_NUMBER=73;
    	} else {
    		PROCEDURE_NUMBER=51;
    	}
     
    	// Each pass rebuilds the request from scratch, because a successful re-logon replaces the
    	// session handle and the retry must carry the new one. The loop only repeats after error
    	// 15 followed by a successful logon; it does not bound how many times that can happen.
    	while (true) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();   
	        DataOutputStream dos = new DataOutputStream(baos);
            try {
               
               FN_IS_RPC_Util.writeCardinal(dos,PROCEDURE_NUMBER);
               FN_IS_RPC_Logging.writeLog("Session Handle :",m_DOCHandle);
               // Request layout is positional: procedure number, session handle, format level,
               // store GUID, host id, completed count, the completed entries, then the cap. The
               // receiver reads fields in this order, so reordering or dropping one desynchronizes
               // the whole request.
               m_DOCHandle.serialize(dos,m_CharSetEncoding);
               formatLevel.serialize(dos,m_CharSetEncoding);
               OS_GUID.serialize(dos,m_CharSetEncoding);
               hostid.serialize(dos,m_CharSetEncoding);
   	           numCompleted.serialize(dos,m_CharSetEncoding);
   	           // The count sent equals the vector size, and exactly that many entries follow, so
   	           // the two stay consistent. A null vector gives a count of 0 and no entries.
   	           int n = (int)numCompleted.getLongCardinal();
  	           for (int i=0 ; i<n ; i++) {
   	              SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry)completedEnts.elementAt(i);
   	              // Entries are written in the same bidi or non-bidi form that formatLevel and the
   	              // procedure number announce.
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
         	    // The logon result overwrites the tuple from receiveRPC. If it fails, the failure
         	    // surfaces below as the thrown error. If it succeeds, the loop reuses this tuple
         	    // for the retry's receiveRPC.
         	    error = logon();
                if (!error.isSuccess()) {
               	 logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " + getLogonInfo());
               	 closeConnection(false);
               	 break;
                }
             // Re-logon succeeded; retry the request
        	}else {
                 // The connection is closed before the reply is parsed. This works because the
                 // reply is already buffered in bais.
                 closeConnection(false);

                 if (error.isSuccess()) {
                	 try {
                	   // The handle is passed to each entry's deSerialize.
                	   SSI_Handle ssi_h =  m_NCHObject.getHandle();
                	   DataInputStream dis = new DataInputStream(bais);
                	   FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();
                	   num_ent.deSerialize(dis,m_CharSetEncoding);
                	   // The count comes from the reply and is narrowed to int. The list is
                	   // presized to it, so a count above the int range wraps.
                	   int n = (int)num_ent.getLongCardinal();
                	   log_ents = new ArrayList<SSI_PD_AnnotLogEntry>(n);
                	   for (int i=0 ; i<n ; i++) {
                	      SSI_PD_AnnotLogEntry elt = new SSI_PD_AnnotLogEntry();
                	      elt.deSerialize(dis,ssi_h,bidi,m_CharSetEncoding);
                	      // Entries are read in the same bidi form used for the request and keep
                	      // the server's order.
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
    	
        // Unlike the other methods here, which return the error tuple, this one throws on any
        // non-success, including a failed re-logon. On success it returns the list.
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
    	// The list is checked first because a successful reply is deserialized straight into it.
    	if (annotationList == null) {
    		FN_IS_RPCException rpcEx;
    		rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5703",annotationList));
	        FN_IS_RPC_Logging.writeLog(" ",rpcEx);
	        throw rpcEx;
    	}
    	// A null handle or a zero handle means no session exists, so the call fails before
    	// anything is sent.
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
	        
	    // A fresh tuple is created on each pass, so a stale error 15 from a previous try cannot
	    // leak into the retry's result.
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
            	// The failed logon status is copied into the tuple that is returned. The caller
            	// therefore sees the logon failure rather than error 15.
            	error.reset(err);
                closeConnection(false);
                break;
            }         
            // Re-logon succeeded; retry the request
        } 
	    else 
	    {
            closeConnection(false);
	        // Nothing is read on failure, so the caller's list is left as it was.
	        if (error.isSuccess()) {
	        	// Elements are built by class name. This string must name a class that the
	        	// vector's deSerialize can instantiate.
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
			// Procedure numbers select the server operation: 18 lists annotations, 19 locks, 20
			// updates, 21 deletes.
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
		        // The output parameters are filled only on success. Otherwise they keep whatever
		        // the caller passed in.
		        if (error.isSuccess()) {
		            secAccess.deSerialize(dis,m_CharSetEncoding);
		            FN_IS_RPC_Logging.writeLog("Deserialized Object :",secAccess);
		            // The annotation text is preceded by its length as a Cardinal, and that length
		            // drives how many bytes annotation.deSerialize reads. Security restrictions
		            // come before it and capability after, in that fixed order.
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
    		        // The capability from getAndLockAnnotation identifies the locked annotation,
    		        // so no document or page id is sent.
    		        capability.serialize(dos,m_CharSetEncoding);
    		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", capability);    		
    		        secAccess.serialize(dos,m_CharSetEncoding);
    		        FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", secAccess);
    		        FN_IS_Cardinal annotationLength = new FN_IS_Cardinal();
    	            // The length is measured in the session's character set, not in Java chars, so
    	            // multibyte text yields a larger count. The same count then bounds
    	            // annotation.serialize, so the header and body agree.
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
    	             // Only the status matters here: the reply body is never read, and any error
    	             // other than 15 is returned to the caller.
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
  	        // The reply stream is opened but not read, because this call returns only a status.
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

     
}//END OF FN_IS_RPC_DOC_Service CLASS
