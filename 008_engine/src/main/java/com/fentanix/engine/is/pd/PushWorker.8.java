package com.fentanix.engine.is.pd;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Worker that replicates newly created annotations to the image server and records one outcome per
 * annotation in the caller's results array.
 */
public class PushWorker extends ImageServicesWorker {

    private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);

    // Character set encoding
    private String m_charSetEncoding = "";
    
    // Security principals of SysAdmin and SysAdmin group
    private String m_dnSysAdmin = "";
    private String m_dnSysAdminG = "";
    private boolean m_gotAdminDN = false;

    // counters to keep track of annotations processed
    private int m_numAnnotCreated = 0;
    
    private int m_numAnnotErrors = 0;
    private int m_numAnnotErrorRetry = 0;

    // counter of items skipped
    private int m_numItemSkipped = 0;
    
    /*
     * Process the annotations in annotCreatesList.
     */
    private void pushAnnotCreates(ObjectStore srcObjStore, 
	                              ArrayList<PDOutboundInfo> annotCreatesList,
	                              Object[] results,
	                              Integer OSidx,
	                              boolean annotSec) {
    	
		final String METHOD = "#" + this.m_workerIndex + "_pushAnnotCreates:";
    	
		int numInAnnotCrList = annotCreatesList.size();
    	if (logger.isDetailTraceEnabled()) {
    		logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; annotCreatesList size=" + numInAnnotCrList);
    	}
    	
    	// Every path through the loop body advances annotCrListIdx exactly once before the next
    	// pass; a branch that continues without incrementing would loop forever on the same entry.
    	int annotCrListIdx = 0;
    	while (annotCrListIdx < numInAnnotCrList) {

    		PDOutboundInfo outboundInfo = (PDOutboundInfo)annotCreatesList.get(annotCrListIdx);
    		Annotation finalObj = (Annotation)outboundInfo.get_finalObj();
    		String annotIdStr = finalObj.get_Id().toString() ;    		
    		InputStream annotXML = null;
    		AnnotUtil aUtil = null; // helper class for annotation
    		long ISdocId = 0L;
    		int ISpageNum = 0;
    		String DNs[] = null; 
    		long entryDate = 0L;
    		byte[] ISannotData = null;
    		
    		try {
    			
    			// get the content stream for the annotation
    			int numElements = 0;
    			ContentElementList cel = finalObj.get_ContentElements();
    			for (Iterator<ContentElement> conElmIter = cel.iterator(); conElmIter.hasNext(); ) {
    				ContentElement conElmObj = (ContentElement) conElmIter.next();
    				if (logger.isDetailTraceEnabled()) {
    					logger.traceDetail(METHOD + "Content Element type=" + conElmObj.get_ContentType());
    				}
    				++numElements;
    			}
    			
    			// Currently only support 1 content element
    			if (numElements != 1) {
    				if (logger.isDetailTraceEnabled()) {
				    	logger.traceDetail(METHOD + "Annotation " + annotIdStr + " has " + numElements + " content elements.");
					}
					throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_NOT_SUPPORTED, null);
    			}
        		annotXML = finalObj.accessContentStream(0);

    			// get the image id and page number of the annotation
    			Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();

    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "Annotation=" + annotIdStr + ", AnnotatedObject=" + docId);
    			}

    			PropertyFilter pf = getPropFilter();
    			Document doc = Factory.Document.fetchInstance(m_OS, docId, pf);
    			ExternalIdentityList extIdList = doc.get_ExternalReplicaIdentities();
    			// An annotated document with no external identity was never replicated, so the
    			// annotation is skipped rather than counted as an error.
    			if ( extIdList == null || extIdList.size() == 0) {
    				EngineRuntimeException eEx = new EngineRuntimeException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    																		null,
    																		ExceptionContext.IS_ANNOTATED_DOC_NOT_REPLICATED,
    																		new Object[] {docId.toString(), annotIdStr });
    	    		// Each item's outcome goes to results at its batch ordinal, not its list
    	    		// index, so results must be sized for the whole batch. A null entry means
    	    		// success or a deliberate skip, an exception means failure.
    	    		results[outboundInfo.get_batchOrdinal()] = eEx;
    	    		++m_numItemSkipped;
	    			++annotCrListIdx;
	    			continue;	    			
    			}
				else if (extIdList.size() != 1) {
					// More than one external identity cannot be mapped to a single image server
					// document, so the item is poisoned instead of retried.
					ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null,
																			ExceptionContext.IS_INV_EXTOBJID_IN_ANNOTATED_DOC,
																			new Object[] {docId.toString(), annotIdStr });
					results[outboundInfo.get_batchOrdinal()] = pEx; // got external id but it is invalid
					++m_numAnnotErrors;
    	    		if (outboundInfo.get_retryCount() != 0) {
    	    			++m_numAnnotErrorRetry;
    	    		}
					++annotCrListIdx;
					continue;
				}

    			ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
    			String extObjId = extIdent.get_ExternalObjectIdentity();
        		// The external object id must be a plain decimal number; any other text throws
        		// NumberFormatException, which is caught below as unexpected content.
        		ISdocId = Long.valueOf(extObjId);
    			Integer annotConElem = finalObj.get_AnnotatedContentElement();
    			if (annotConElem == null) {
    				if (logger.isDetailTraceEnabled()) {
				    	logger.traceDetail(METHOD + "Annotation " + annotIdStr + " AnnotatedContentElement property is null.");
					}
					throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_NOT_SUPPORTED, null);
    			}
    			// AnnotatedContentElement is zero-based while image server pages start at 1, so
    			// element 0 maps to page 1.
    			ISpageNum = annotConElem.intValue() + 1; // add 1 for offset
    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "IS Doc id=" + ISdocId + ", Page number=" + ISpageNum);                    
    			}

    			// map the permissions to security DNs
    			if (!finalObj.getProperties().isPropertyPresent("Permissions")) {
					finalObj.refresh();
				}
    			AccessPermissionList perms = finalObj.get_Permissions();
				// The admin DNs are looked up once per worker and reused, and only when annotation
				// security is on.
				if (annotSec && !m_gotAdminDN) { // get an admin DN if annotation security is enabled
					getAdminDN();
				}
    			
    			try {
    				DNs = AnnotUtil.mapDN(perms, m_dnSysAdmin, m_dnSysAdminG, annotIdStr, annotSec);
    			}
    			
    			catch (EngineRuntimeException dnEx) {
    				DNs = getDclSec(finalObj, m_dnSysAdminG);
    			}

    			// convert the annotation to binary
    			aUtil = new AnnotUtil(annotXML, annotIdStr, m_charSetEncoding);
    			ISannotData = aUtil.convertXMLToBinary();

				Property dateCreated = finalObj.getProperties().get("DateCreated");
	    		// Dividing by 1000 turns milliseconds into whole seconds; for example
	    		// 1700000000123 ms becomes 1700000000 s.
	    		entryDate = dateCreated.getDateTimeValue().getTime() / 1000L;  // millisecs to secs

    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "DateCreated=" + dateCreated.getDateTimeValue() + ", entryDate (in secs)=" + entryDate);
    			}
    		}

			catch (EngineRuntimeException rEx) {

    			// Unsupported content, unmappable permissions and missing cached properties become
    			// poison exceptions, so they are not retried. Not-found yields a null (skipped)
    			// result. Any other engine error is stored as is and counted as a retry failure
    			// when retryCount is nonzero.
    			ExceptionCode exCode = rEx.getExceptionCode();
    			if (exCode == ExceptionCode.IS_ANNOT_NOT_SUPPORTED) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    						  												null,
    						  												ExceptionContext.IS_ANNOT_NOT_SUPPORTED,
    						  												new Object[] { annotIdStr });
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) { // skip the annotation
    				results[outboundInfo.get_batchOrdinal()] = null;
    				++m_numItemSkipped;
    				if (logger.isModerateTraceEnabled()) {
    					logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for annotation " + annotIdStr + " or the annotated doc. Skip the journal.");
    				}
    			}
    			else if (exCode == ExceptionCode.IS_ANNOT_PERM_ERR || (exCode == ExceptionCode.IS_PD_NO_DN ||
    						(exCode == ExceptionCode.IS_PD_DN_NOT_FOUND))) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(rEx,
																			ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null,
																			ExceptionContext.IS_ANNOT_CANT_MAP_PERMISSION,
																			new Object[] {annotIdStr });
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else if (exCode == ExceptionCode.API_PROPERTY_NOT_IN_CACHE) {
    				ReplicaPoisonException pEx = new ReplicaPoisonException(rEx,
																			ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																			null);
    				results[outboundInfo.get_batchOrdinal()] = pEx;
    				++m_numAnnotErrors;
    			}
    			else {
    				results[outboundInfo.get_batchOrdinal()] = rEx;
    				++m_numAnnotErrors;
    				if (outboundInfo.get_retryCount() != 0) {
    					++m_numAnnotErrorRetry;
    				}
    			}
	    		++annotCrListIdx;
    			continue;
    		}
    		catch (BufferOverflowException boe) {
    			ReplicaPoisonException pEx = new ReplicaPoisonException(boe,
    																	ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
																		null, 
																		ExceptionContext.IS_ANNOT_EXCEED_MAX_SIZE, 
																		new Object[] {annotIdStr, Integer.toString(800) });
    			results[outboundInfo.get_batchOrdinal()] = pEx;
        		++m_numAnnotErrors;
	    		++annotCrListIdx;
    			continue;
    		}
    		catch (Exception otherEx) {
    			ReplicaPoisonException pEx = new ReplicaPoisonException(otherEx,
																		ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
																		null, 
																		ExceptionContext.IS_UNEXPECTED_ANNOT_CONTENT, 
																		new Object[] {annotIdStr});
    			results[outboundInfo.get_batchOrdinal()] = pEx;
        		++m_numAnnotErrors;
	    		++annotCrListIdx;
    			continue;
    		}
    		finally {
    			// The content stream is closed on every path, including the continue paths above.
    			// A close failure is only traced, since the data has already been read.
    			try {
    				if (annotXML != null) {
    					annotXML.close();
    				}
    			} catch (IOException ioe) {
    				if (logger.isDetailTraceEnabled()) {
    					logger.traceDetail(METHOD + "IOException closing the "
							+ "content stream for annotation " + annotIdStr);
    				}
    			}			
    		}
    		
    		if (logger.isModerateTraceEnabled()) {
    			logger.traceModerate(METHOD + "Processing create annot=" + annotIdStr + ", IS doc=" + ISdocId + ", IS page=" + ISpageNum);
    		}

    		// write the katalog annotation
    		FN_IS_DOC_AnnotationID ISannotId = new FN_IS_DOC_AnnotationID();					    				
    		long pageNum;
    		String extObjIdStr = ""; // the external object ID to attach to the annotation

    		// This point is reached only when the try above ended normally, so DNs holds at least
    		// three entries and ISannotData is set.
    		try {
    			getConnection().create_CE_annotation(ISdocId,
    												 ISpageNum, 
    												 OSidx,
    												 annotIdStr,
    												 DNs[0],
    												 DNs[1],
			 										 DNs[2],
			 										 entryDate,
			 										 ISannotData,
			 										 ISannotId);
    			// The new annotation id comes back as a high/low pair; both halves, together with
    			// the document id and page, make up the external id string.
    			FN_IS_LongCardinal[] annotHiLow = ISannotId.getAnnotationID();
    			pageNum = ISpageNum;
    			extObjIdStr = createAnnotExtId(ISdocId, pageNum, annotHiLow[0].getLongCardinal(), annotHiLow[1].getLongCardinal());
    			
    			if (logger.isDetailTraceEnabled()) {
    				logger.traceDetail(METHOD + "Annot=" + annotIdStr + ", extObjId=" + extObjIdStr);
    			}
    		}

    		catch (SSI_Exception ssiEx) {
    			String sourceObjIdStr = Long.toString(ISdocId) + "." + Integer.toString(ISpageNum);
    			Id docIdSub = ((Document)finalObj.get_AnnotatedObject()).get_Id();
    			// The source id passed here has the form "docId.page", for example "12345.2".
    			EngineRuntimeException resultEx = determineResultEx(ssiEx, 6, 
    																outboundInfo.get_retryCount(), 
    																annotIdStr, sourceObjIdStr, docIdSub, srcObjStore);
    			results[outboundInfo.get_batchOrdinal()] = resultEx;
    			++m_numAnnotErrors;
    			if (outboundInfo.get_retryCount() != 0) {
    				++m_numAnnotErrorRetry;
    			}
    			++annotCrListIdx;
    			continue;
    		}

    		// The external identity is committed only after the image server annotation exists, so
    		// a failed create never leaves a dangling id on the source.
    		try {
    			// commit the external id unless the parent is deleted
				Id[] srcObjId = new Id[1];
				ExternalIdentity[] extId = new ExternalIdentity[1];
    			srcObjId[0] = finalObj.get_Id();
    			extId[0] = ReplicationUtil.createExternalIdentityInstance(m_repository, extObjIdStr, null);
    			boolean[] exists = ReplicationUtil.commitExternalIdentities(srcObjStore.get_Id(), GuidConstants.Class_Annotation,
				  													   	    srcObjId, extId);
    			if (logger.isModerateTraceEnabled()) {
    				
    				logger.traceModerate(METHOD + "commitExternalIdentities for srcObjId[0]=" + srcObjId[0] + 
    									 ", extId[0]=" + extId[0].get_ExternalObjectIdentity() +
    									 ", exists[0]=" + exists[0]);
    			}

    			// If the source annotation was deleted meanwhile, the copy just created on the
    			// image server is removed again. A failure to delete is only logged, and the item
    			// still counts as skipped.
    			if (!exists[0]) { // The source annotation no longer exists.
    				if (logger.isModerateTraceEnabled()) { // delete the annotation from IS.
	    				logger.traceModerate(METHOD + "Parent object " + srcObjId[0] + 
	    									" does not exist, must be deleted. Will delete the replicated annotation on IS.");
    				}
    				try {
	    				getConnection().delete_CE_annotation(ISdocId, ISpageNum, ISannotId, OSidx);
	    			}
	    			catch (SSI_Exception ssiEx) {
	    				Id docIdSub = ((Document)finalObj.get_AnnotatedObject()).get_Id();
	        			EngineRuntimeException resultEx = determineResultEx(ssiEx, 8, 
	        																outboundInfo.get_retryCount(), 
	        																annotIdStr, extObjIdStr, docIdSub, srcObjStore);
	        			if (logger.isInfoEnabled()) {
			    			logger.info("CFS-IS exception ", resultEx);
			    		}
	    			}
    				// The item counts as skipped, not failed, because there is nothing left to
    				// replicate.
    				results[outboundInfo.get_batchOrdinal()] = null;
    				++m_numItemSkipped;
    				++annotCrListIdx;
    				continue; // continue with next annotation
    			}
			}
    		catch (EngineRuntimeException extIdEx) {
	    		ReplicaPoisonException pEx = new ReplicaPoisonException(extIdEx,
																		ExceptionCode.IS_OUTBOUND_REPL_ERROR,
																		null,
																		ExceptionContext.IS_CANNOT_COMMIT_EXTOBJID_IN_ANNOT,
																		new Object[] {extObjIdStr, annotIdStr });
	    		results[outboundInfo.get_batchOrdinal()] = pEx;
	    		++m_numAnnotErrors;
	    		if (outboundInfo.get_retryCount() != 0) {
	    			++m_numAnnotErrorRetry;
	    		}
	    		++annotCrListIdx;
	    		continue;
    		}

    		results[outboundInfo.get_batchOrdinal()] = null; // success
    		++m_numAnnotCreated;
    		++annotCrListIdx;
    	}
    }
   
}
