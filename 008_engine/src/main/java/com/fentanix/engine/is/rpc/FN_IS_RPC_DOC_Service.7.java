package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService
{

    // the FileNet logger
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);

    // Logon member variables
    private FN_IS_LongCardinal m_DOCHandle          = null;

    // other procedure numbers
    private short DOC_CE_SET_OS_ID_PROCEDURE_NUMBER                  = 76;
    private short DOC_CREATE_CE_ANNOTATION_PROCEDURE_NUMBER          = 68;
    private short DOC_UPDATE_CE_ANNOTATION_PROCEDURE_NUMBER          = 69;
    private short DOC_UPDATE_CE_ANNOTATION_SECURITY_PROCEDURE_NUMBER = 70;
    private short DOC_DELETE_CE_ANNOTATION_PROCEDURE_NUMBER          = 71;
    private short DOC_CE_GET_TRIGGER_SETTING                         = 77;
    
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
        // A session handle from logon is required; every request carries it right after the
        // procedure number.
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createCEannotation()"), "IS_SSI_5120");
            throw rpcEx;
        }
		// annot_id is the output of this call and must be supplied by the caller; the other
		// parameters are not null-checked and a null one fails during serialization.
		if (annot_id == null)
		{
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createCEannotation()"), "IS_SSI_5113");
            throw rpcEx;
		}

		FN_IS_ErrorTuple error = null;
		FN_IS_ErrorTuple err;

		// Loops only while a re-logon after error 15 succeeds; each pass rebuilds the request so
		// the refreshed m_DOCHandle is serialized, and there is no limit on how many times this
		// can repeat if the server keeps answering 15.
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
				// The field order below is the wire layout the server parses for procedure 68;
				// reordering or inserting a field shifts every later value.
				ce_annot_guid.serialize(dos, m_CharSetEncoding);
				read_dn.serialize(dos, m_CharSetEncoding);
				write_dn.serialize(dos, m_CharSetEncoding);
				execute_dn.serialize(dos, m_CharSetEncoding);
				create_date.serialize(dos, m_CharSetEncoding);
				annot_data.serialize(dos, m_CharSetEncoding);
				// The annotation length is sent after the data itself, as a Cardinal taken from
				// annot_data in the session's character-set encoding.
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
				// The tuple created on the line above is replaced at once by the one logon()
				// returns; only that result decides whether the loop resends.
				err = logon();
			}
			else
			{
				// Close the connection
				closeConnection(false);

				// The response body holds the new annotation id only on success, so annot_id is
				// left untouched on any server error.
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
		// Reached only after a failed re-logon: the caller sees the logon error, not the original
		// error 15, and the connection opened for the send is closed here.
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
        // image is serialized without a separate length, unlike createCEannotation, so both it and
        // annot_id must be present.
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
				// Field order is the wire layout for procedure 69 and must match what the server
				// reads.
				FN_IS_RPC_Util.writeCardinal(dos, DOC_UPDATE_CE_ANNOTATION_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				annot_id.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				modify_date.serialize(dos, m_CharSetEncoding);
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
			// This procedure returns only the error tuple, so the response stream is ignored.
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
				// Success needs no further parsing; the tuple alone is returned.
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
				// Field order is the wire layout for procedure 71.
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
			// Only the error tuple is read from the reply.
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
				// Field order for procedure 70: before-image and after-image names alternate per
				// right (read, write, execute), and the server depends on that pairing.
				FN_IS_RPC_Util.writeCardinal(dos, DOC_UPDATE_CE_ANNOTATION_SECURITY_PROCEDURE_NUMBER);
				m_DOCHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				page_num.serialize(dos, m_CharSetEncoding);
				annot_id.serialize(dos, m_CharSetEncoding);
				ce_os_id.serialize(dos, m_CharSetEncoding);
				modify_date.serialize(dos, m_CharSetEncoding);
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
			// Only the error tuple is read from the reply.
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
        // Accepts 1 to 50 documents per call, and both arrays must hold at least num_docs entries;
        // e.g. num_docs 10 with a 9-entry ret_status is rejected before anything is sent. An
        // object store id below 1000 is also rejected.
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
				// Only the first num_docs ids are sent even when doc_ids is longer.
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
			// Unlike the annotation calls, this path neither traces nor warns when it re-logs on
			// or fails to re-logon.
			ByteArrayInputStream bais = receiveRPC(error);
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

				if (error.isSuccess())
				{
					// grab the ErrorTuple for each document
					DataInputStream dis = new DataInputStream(bais);
					// The reply carries one error tuple per document, in the same order as
					// doc_ids; each ret_status entry must already be constructed because it is
					// filled in place.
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
        // The same FN_IS_String is reused to hold the reply, so trigger_name's wrapper is
        // overwritten on success.
        FN_IS_String fn_str = new FN_IS_String(trigger_name);
       
        if (m_DOCHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getTriggerSetting()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" " , rpcEx);
            throw rpcEx; 
        }

        // Procedure 77 carries the handle followed by the trigger name.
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
            // The stream is wrapped before the error check but read only on success.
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
                    // Comparison is exact and case-sensitive: only the string "false" yields
                    // false; any other reply, including an empty string, yields true.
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
        // Reached only when a re-logon after error 15 fails; the caller receives the logon error.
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
        long page_size;
        long page_offset;
        long page_num;
        long page_csum;
    }

    /**
     * Buffers a document batch in memory; the page descriptor table is sized once per instance to
     * DOC_MAX_PAGES_PER_BATCH plus one slot.
     */
    protected class DOC_batch 
    {        

        private FN_IS_RPC_DOC_Service docParent = null;
        private FN_IS_String batchName;
        private FN_IS_LongCardinal batchSize;
  
        private ByteArrayOutputStream baosBuffer;
        private long obj_offset;
        private long first_doc_page_offset;

        /**
         * 128 * 1000 = 128,000 bytes, a decimal rather than binary size; it is the starting
         * capacity of the write buffer and the size of read_buffer.
         */
        public static final int BATCH_DEFAULT_BUFFER_SIZE = (128*1000);

        private DataOutputStream dos_batch_buffer;
        private byte[] read_buffer;

        public static final int DOC_MAX_PAGES_PER_BATCH = 10000;
        private DOC_batch_page_desc[] batch_pages;
        private int batch_last_page;
        private int batch_num_pages;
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
         * Number of bytes pending in csumAlign, between 0 and 3, carried over so checksums always
         * cover whole 4-byte groups.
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
         * Returns the live buffer, not a copy, so writes by the caller go straight into the batch.
         */
        public ByteArrayOutputStream getBuffer()
        {
            return baosBuffer;
        }
    }
    
}
