package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.util.J2EEServerUtil;
import com.fentanix.engine.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushWorker extends ImageServicesWorker
{

    private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);

    private String m_serverName= J2EEServerUtil.getInstance().getServerInstanceName();




    /**
     * Orders a list by family Id.
     * 
     * This method adds a PDOutboundInfo object to the list kept for its family Id.
     * @param listByFamMap a map of all the family Ids and objects sorted by their family Ids
     * @param outboundInfo an object to be added to the list by its family Id
     * @param famId the family Id of the outboundInfo object         
     */
    private void orderByFamId(
        final Map<Integer, List<PDOutboundInfo>> listByFamMap,
        final PDOutboundInfo outboundInfo,
        final int famId)
    {
        // Entries are appended in call order, so each family's list keeps the order in which its
        // entries were added. The list for a family is created on its first entry.
        List<PDOutboundInfo> outboundList = listByFamMap.get(famId);
        if (outboundList == null)
        {
            ArrayList<PDOutboundInfo> newList = new ArrayList<PDOutboundInfo>();
            newList.add(outboundInfo);
            listByFamMap.put(famId, newList);
        }
        else
        {
            outboundList.add(outboundInfo);
        }
    }


    /**
     * Rounds up the specified value.
     * 
     * This method will round up the specified value to a multiple of roundTo.
     * @param initialValue the value to be rounded up
     * @param roundTo the value determining the rounding target
     * @return the specified value rounded up.
     */
    private long roundup(long initialValue, int roundTo)
    {
        long quotient;
        long remainder;

        // With initialValue 10 and roundTo 4, the quotient 2 and remainder 2 give 12. A value
        // already on a multiple, such as 8, stays 8. Because only a positive remainder rounds up,
        // negative inputs round toward zero. A roundTo of 0 throws ArithmeticException.
        quotient = initialValue / roundTo;
        remainder = initialValue % roundTo;
        if (remainder > 0)
        {
            quotient++;
        }
        return quotient*roundTo;
    }


	/**
     * Writes the documents of one family into an image services batch and closes the batch.
     *  
     * If the method fails, it will abort the batch and rethrow the exception. This method 
     * contains the processing for creating and handling documents in the batch_create and batch_close 
     * sequence.
     * @param srcObjStore the object store being synced
     * @param ISbatch the indexes into famDocList of the documents in this batch.  
     * @param famDocList the outbound entries of the family.
     * @param batchFamId the family Id.
     * @param batchSize the batch size determining amount of content to be loaded per transaction. 
     * @param results the per-entry results, cleared for each committed entry.
     * @throws Exception 
     */
    private void commitCreates(
        final ObjectStore srcObjStore,
        final List<Integer> ISbatch,
        final List<PDOutboundInfo> famDocList,
        final int batchFamId,
        final long batchSize,
        final Object[] results) throws Exception

    {
	final String METHOD = "#" + m_workerIndex + "_commitCreates:";
	
        // An empty batch never reaches Image Services. No batch is created, and results are left
        // unchanged.
        if (ISbatch.size() <= 0)
        {
            return;
        }

        boolean batchCreated = false;
        String state = "";

        try
        {
            /********************************************
             * Find batch name (to pass to IS).
             ********************************************/
        	String osSymName = srcObjStore.get_SymbolicName();
        	// Batch names always start with "P8_".
        	String batchName = "P8_";
        	// if server name and object store symbolic name less than max length for batch name, use them both
        	if ( (m_serverName.length() + osSymName.length() + "P8_".length() + ":".length()) <= 22)
        	{
        		batchName = batchName.concat(m_serverName);
        		batchName = batchName.concat(":");
        		batchName = batchName.concat(osSymName);
        	} else {
        		// reduce server name to max 9 characters
        		if (m_serverName.length() <= 9)
        		{
        			batchName = batchName.concat(m_serverName);
        		} else {
        			String tmpString = m_serverName.substring(0, 9);
        			batchName = batchName.concat(tmpString);
        		}
        		batchName = batchName.concat(":");
        		// reduce object store symbolic name, if necessary, to make the batch name 22 characters
        		int remainingLen = 22 - batchName.length();
        		if (osSymName.length() <= remainingLen)
        		{
        			batchName = batchName.concat(osSymName);
        		} else {
        			String tmpString = osSymName.substring(0, remainingLen);
        			batchName = batchName.concat(tmpString);
        		}
        	}
            /**
             * Create the batch.
             */
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Calling batch_create. FamId=" + batchFamId + ", batchSize=" + batchSize + ", ISbatch.size=" + ISbatch.size() + ", batchName='" + batchName + "'");
            }

            state = "batch_create";
            getConnection().batch_create(batchFamId, batchSize, batchName);
            // From here on, any failure must abort the batch. The flag is set only after
            // batch_create returns, so a failed create is never aborted.
            batchCreated = true;
            long bytesRemaining = batchSize;
            
            int numInISbatch = ISbatch.size();
            int ISbatchIndex = 0;
            
            // set up lists of IS document IDs for RM docs and inbound v2 replicated docs
            // do not include documents that the VS did not keep the content for (the ones put on avoided dup content queue on IS)
            ArrayList<Long> RMdocList =  new ArrayList<Long>(numInISbatch);
            RMdocList.clear();

            ArrayList<Long> inboundDocList =  new ArrayList<Long>(numInISbatch);
            inboundDocList.clear();
            
            for (;ISbatchIndex < numInISbatch; ISbatchIndex++)
            {
                int idx = ISbatch.get(ISbatchIndex).intValue();
                PDOutboundInfo outboundInfo = famDocList.get(idx);

                final Document finalObj = (Document)outboundInfo.get_finalObj();

                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate(METHOD + "Processing create doc=" + finalObj.get_Id() +
                        ", IS doc=" + outboundInfo.get_ISdocId() + ", doc size=" + outboundInfo.get_docSize());
                }

                /**
                 * Write each page.
                 */
                state = "Processing content elements";
                int totalPages = outboundInfo.get_totalPages();
                ArrayList<Long> pageSizes = outboundInfo.get_pageSizes();
                ArrayList<Integer> elementIndexes = outboundInfo.get_elementIndexes();
                for (int element = 0; element < totalPages; element++)
                {
                    long size = pageSizes.get(element).longValue();
                    int elementIndx = elementIndexes.get(element).intValue();
                    // This check runs inside the page loop, after pageSizes and elementIndexes
                    // have already been read for this page. A shorter elementIndexes list can
                    // therefore fail with IndexOutOfBoundsException before this message is logged.
                    if (totalPages != elementIndexes.size())
                    {
                    	logger.error(METHOD+": The total number of pages is not equal the number of indexes!");
        				throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
                    }
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "page=" + (element + 1) + ", size=" + size);
                    }
                    InputStream content = finalObj.accessContentStream(elementIndx);

                    state = "batch_write_page() page "+(element+1);
                    // Pages are numbered from 1 for the batch, while element stays 0-based for
                    // pageSizes and elementIndexes. The content element read is elementIndx, not
                    // element.
                    bytesRemaining = getConnection().batch_write_page((element + 1), content, size);
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "after batch_write_page, " + "page " +
                                      (element + 1) + ", bytesRemaining=" + bytesRemaining);
                    }

        			// The stream is closed only after batch_write_page returns normally. If the
        			// write throws, this close is skipped and the exception goes straight to the
        			// abort handler.
        			try 
        			{ 
        				if (content != null) 
        					content.close(); 
        			} 
        			catch(IOException ioe) 
        			{
        				if (logger.isDetailTraceEnabled())
        					logger.traceDetail(METHOD + "IOException closing the content stream for document " + finalObj.get_Id().toString() + " element " + element);        				
        			}

                }
                /**
                 * Write the header.
                 */
                state = "batch_write_header_with_doc_type";
                
                // create FN_IS_String array with enterprise manager security class names
                // do not overwrite the enterprise manager security class name values
                String doc_class_name = outboundInfo.get_ISdclName();
                // The document class is looked up by its IS name. The three security names are
                // later taken from fixed positions 0, 1 and 2, for read, write and execute/append.
                FN_IS_INX_DocClassDesc doc_class_desc = m_isConfig.getISDocClassDesc(doc_class_name);
                FN_IS_SEC_AccessRestrictions doc_class_sec = doc_class_desc.getSecurity();
                String[] secNames = m_isConfig.getISDocClassSecurity(doc_class_name);
                
                FN_IS_String[] isSecNames = new FN_IS_String[3];
                // Each of the read, write and execute/append slots keeps the name already set on
                // the IS document class. The configured security name is used only when the class
                // has none for that slot.
                if (doc_class_sec.getReadSecObjectDesc() == null)
                	isSecNames[0] = new FN_IS_String(secNames[0]);
                else
                	isSecNames[0] = doc_class_sec.getReadSecObjectDesc().getObjectName();
                if (doc_class_sec.getWriteSecObjectDesc() == null)
                	isSecNames[1] = new FN_IS_String(secNames[1]);
                else
                	isSecNames[1] = doc_class_sec.getWriteSecObjectDesc().getObjectName();
                if (doc_class_sec.getExecuteAppendSecObjectDesc() == null)
                	isSecNames[2] = new FN_IS_String(secNames[2]);
                else
                	isSecNames[2] = doc_class_sec.getExecuteAppendSecObjectDesc().getObjectName();
                
                // The header is written after all pages of the document. The bytes-remaining value
                // it returns replaces the one from the last page.
                bytesRemaining = getConnection().batch_write_header_with_doc_type(
                		outboundInfo.get_ISdocId(), 
                		outboundInfo.get_ISdclName(), 
                		outboundInfo.get_docType(),
                		isSecNames, 
                		outboundInfo.get_finalISprops());
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail(METHOD + "after batch_write_header_with_doc_type, bytesRemaining=" +
                              bytesRemaining);
                }

                // Documents whose content was left on the avoided duplicate content queue are
                // never listed, even when they are RM documents or have inbound-only properties.
                if ( (outboundInfo.get_rmDoc()==true) && (outboundInfo.get_avoidDupContent()==false) )
                {
                	// temporarily save IS doc ID in list
                	RMdocList.add(Long.valueOf(outboundInfo.get_ISdocId()));
                }
                if ( (outboundInfo.get_hasInboundOnlyProps()==true) && (outboundInfo.get_avoidDupContent()==false) )
                {
                	// temporarily save IS doc ID in list
                	inboundDocList.add(Long.valueOf(outboundInfo.get_ISdocId()));            	
                }
            }

            /**
             * Close the batch.
             */
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Calling batch_close.");
            }

            state = "batch_close";
            // convert the ID lists to FN_IS_LongCardinal arrays; an empty list stays null
            FN_IS_LongCardinal[] RM_doc_ids = null;
            FN_IS_LongCardinal[] inbound_doc_ids = null;
            if (RMdocList.size()>0)
            {
            	int numInList = RMdocList.size();
            	RM_doc_ids = new FN_IS_LongCardinal[numInList];
            	for (int i=0; i<numInList; i++)
            		RM_doc_ids[i] = new FN_IS_LongCardinal(RMdocList.get(i).longValue());
            }
            if (inboundDocList.size()>0)
            {
            	int numInList = inboundDocList.size();
            	inbound_doc_ids = new FN_IS_LongCardinal[numInList];
            	for (int i=0; i<numInList; i++)
            		inbound_doc_ids[i] = new FN_IS_LongCardinal(inboundDocList.get(i).longValue());
            }
            getConnection().batch_close(RM_doc_ids, inbound_doc_ids);
            // Once the batch is closed it is no longer aborted. A failure while marking results
            // below would rethrow without calling batch_abort.
            batchCreated = false;

            /**
             * Mark each entry as completed.
             */
            for (int curEntry = 0; curEntry < numInISbatch; curEntry++)
            {
                int idx = ISbatch.get(curEntry).intValue();
                PDOutboundInfo outbInfo = famDocList.get(idx);
                // null in the results means success
                results[outbInfo.get_batchOrdinal()] = null;
            }
            return;
        }
        catch(Exception ex)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(METHOD + "Exception in " + state);
            }

            /**
             * Abort the batch.
             */
            if (batchCreated)
            {
                try
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail(METHOD + "Calling batch_abort ");
                    }
                    // Only SSI_Exception from batch_abort is swallowed. Any other exception thrown
                    // here replaces the original one. The original exception is rethrown below in
                    // every case, whether or not the abort worked.
                    getConnection().batch_abort();
                }
                catch(SSI_Exception abortEx)
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        // The abort failure is wrapped only so it can be formatted for the trace.
                        // It is not thrown, and nothing is recorded when detail tracing is off.
                        EngineRuntimeException rEx = new EngineRuntimeException(abortEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);

                        logger.traceDetail(METHOD + "batch_abort failed." + rEx);
                    }
                }
            }
            throw ex;
        }
    }
    
 
    
	/**
	 *    Converts the specified CE property value to an IS index value 
	 *    for the specified property.
	 * 
	 * @param cePropValue the enterprise content property value
	 * @param propinfo the properties that will hold the property value
	 * @param ceDocStr the enterprise content document string
	 * @param tracePropValue the trace property value (whether or not to log in trace)
	 * @return an FN_IS_DOC_IndexValue
	 */
	private FN_IS_DOC_IndexValue cvtToDOCIndexValue(
			final Object cePropValue,
			final PropInfo propinfo,
			final String ceDocStr,
			final boolean tracePropValue)
	{
		// get the IS field name
		String imProp = propinfo.get_imProp();
        
		// convert the property value to a index choice value
		final FN_IS_INX_IndexChoice indexChoice = cvtToIndexChoice(cePropValue, propinfo, ceDocStr, false, tracePropValue);

		// create the final document index value
		final FN_IS_DOC_IndexValue docIndexValue =
			new FN_IS_DOC_IndexValue(new FN_IS_String(imProp), indexChoice);


		return (docIndexValue);

	}
	
	
	/**
	 * Get the property filter that is used to process the creation of a document
	 * during the synchronization process.
	 *
	 * @return the property filter
	 */
	private PropertyFilter getPropFilter()
	{
		// The filter fetches content element data and permissions at depth 1, plus every singleton
		// and list property type at depth 2.
		PropertyFilter pf = new PropertyFilter();

		// always return the content elements 
		pf.addIncludeProperty(1,
				null,
				null,
				"ContentElements",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"ContentElementsPresent",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"ExternalReplicaIdentities",
				null);
		pf.addIncludeProperty(1,
				null,
				null,
				"Permissions",
				null);
        
		// always return all of the singleton properties
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_BINARY,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_BOOLEAN,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_DATE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_DOUBLE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_GUID,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_LONG,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_STRING,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.SINGLETON_OBJECT,
				null);

		// always return all of the list properties
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_BINARY,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_BOOLEAN,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_DATE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_DOUBLE,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_GUID,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_LONG,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_STRING,
				null);
		pf.addIncludeType(2,
				null,
				null,
				FilteredPropertyType.LIST_OF_OBJECT,
				null);

		return (pf);
	}

	
	// key built from the fixed content device Id and the object store Id
	private String getOSIdxKey(
			final IMFixedContentDevice isFcd,
			final ObjectStore srcObjStore)
    {
    	// For example, device Id A and store Id B give the key "A-B". The same pair always gives
    	// the same key.
    	String fcdOSKey = isFcd.get_Id().toString() + "-" + srcObjStore.get_Id().toString();
    	return fcdOSKey;
    }


}
