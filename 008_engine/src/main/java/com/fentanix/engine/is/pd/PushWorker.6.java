package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.List;

public class PushWorker extends ImageServicesWorker {

	/** The logger. */
	private static Logger logger = Logger.getLogger(PushWorker.class,
			SubSystem.CFSDaemon);

	/** Selects the batched CE_delete_docs path when true, otherwise deleteDocuments is used. */
	private boolean m_bidiSupported = false;


	private int m_numDocCreated = 0;
	private int m_numDocUpdated = 0;
	private int m_numDocDeleted = 0;
	private int m_numDocDereplicated = 0;
	private int m_numDocErrors = 0;
	private int m_numDocErrorRetry = 0;

	private int m_numAnnotCreated = 0;
	private int m_numAnnotUpdated = 0;
	private int m_numAnnotDeleted = 0;
	private int m_numAnnotErrors = 0; 
	private int m_numItemSkipped = 0;

	private FN_IS_INX_IndexValue cvtToINXIndexValue(Object cePropValue,
			PropInfo propinfo, String ceDocStr, boolean newDateType, boolean tracePropValue) {
		int indexid = propinfo.get_imIndexId();

		FN_IS_INX_IndexChoice indexChoice = cvtToIndexChoice(cePropValue, propinfo,
				ceDocStr, newDateType, tracePropValue);

		// The index id from PropInfo is paired with the converted value; cvtToIndexChoice decides
		// the value's type from newDateType and the property info.
		FN_IS_INX_IndexValue inxIndexValue = new FN_IS_INX_IndexValue(new FN_IS_Cardinal(indexid), indexChoice);

		return inxIndexValue;
	}


	/**
	 * Conduct image services updates to the document in the repository.  If the batched update call
	 * throws, every document in the batch is marked as an error and the exception is rethrown.
	 *
	 * @param ISbatch the is batch  [indexes into docUpdatesList to commit to IS]
	 * @param docUpdatesList the doc updates list [list to hold updates]
	 * @param results the results 
	 * @throws Exception the exception
	 */
	private void commitUpdates (ObjectStore srcObjStore, List<Integer> ISbatch, List<PDOutboundInfo> docUpdatesList, 
			Object[] results) throws Exception {
		if (ISbatch.size() <= 0 ) return;

		final String METHOD = "#" + m_workerIndex + "_commitUpdates:";
		int numInISbatch = ISbatch.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "ISbatch.size="+ISbatch.size());
		}

		int ISbatchIndex = 0;
		try {

			FN_IS_Vector oldDIRs = new FN_IS_Vector();
			FN_IS_Vector newDIRs = new FN_IS_Vector();
			FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];
			for (; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx); 
				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate (METHOD  + "Processing update doc="+ ((Document)outbInfo.get_finalObj()).get_Id() +
							", IS doc=" + outbInfo.get_ISdocId());
				}

				FN_IS_INX_DocIndexRec initialDIR = new FN_IS_INX_DocIndexRec();
				// The old and new index records are sent as a pair, so IS can apply the update
				// against the values it held before.
				initialDIR.setLength (new FN_IS_Cardinal(outbInfo.get_initialISpropsLen()));
				initialDIR.setIndexes(outbInfo.get_initialISprops());

				FN_IS_INX_DocIndexRec finalDIR = new FN_IS_INX_DocIndexRec();
				finalDIR.setLength (new FN_IS_Cardinal(outbInfo.get_finalISpropsLen()));
				finalDIR.setIndexes(outbInfo.get_finalISprops());

				oldDIRs.add(initialDIR);
				newDIRs.add(finalDIR);
				
				retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
			}
			// retStatus must hold one preset tuple per document, in the same order as oldDIRs and
			// newDIRs; results are matched back by that position.
			getConnection().update_DIRs (numInISbatch, oldDIRs, newDIRs, retStatus);
			// Process the return status for the batch
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx);
				FN_IS_ErrorTuple err =  retStatus[ISbatchIndex];
				if (err.isSuccess() == true) {
					// A null result slot means success for that batch ordinal.
					results[outbInfo.get_batchOrdinal()] = null;
					m_numDocUpdated++;
				}
				else {
					Document finalObj = (Document)outbInfo.get_finalObj();
					SSI_Exception updateEx = new SSI_Exception(err);
					// The literal 2 identifies the operation as an update to determineResultEx;
					// delete calls pass 3.
					EngineRuntimeException resultEx = determineResultEx(updateEx,  //  update  op
							2,  
							outbInfo.get_retryCount(), finalObj.get_Id().toString(),
							Long.toString (outbInfo.get_ISdocId()), 
							finalObj.get_Id(), 		
							srcObjStore );

					results[outbInfo.get_batchOrdinal()] = resultEx;
					m_numDocErrors++;  
					// Errors on items that have already been retried are counted again in
					// m_numDocErrorRetry, as well as in m_numDocErrors.
					if ( outbInfo.get_retryCount() != 0 ) 
						m_numDocErrorRetry++;
                }

			}  //end for loop
		}
        catch (Exception ex) {     //deal with exception coming from update call
			//release all docs in batch as errors
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docUpdatesList.get(idx); 
				Document finalObj = (Document)outbInfo.get_finalObj();
				EngineRuntimeException resultEx = determineResultEx(ex,  //  update  op
						2,  
						outbInfo.get_retryCount(), finalObj.get_Id().toString(),
						Long.toString (outbInfo.get_ISdocId()), 
						finalObj.get_Id(), 		
						srcObjStore );

				results[outbInfo.get_batchOrdinal()] = resultEx;
				m_numDocErrors++;
				if ( outbInfo.get_retryCount() != 0 ) 
					m_numDocErrorRetry++;
            }
			throw ex;
		}
		finally {
			// The batch list is always emptied, on success or failure, so the caller can reuse it
			// for the next batch.
			ISbatch.clear();
		}
	}

	/**
	 *  Helper method, returns true if none of the number count members are > 0
	 */
	private boolean noneProcessed() {
		// m_numDocErrorRetry is left out because it only counts a subset of m_numDocErrors.
		if ( m_numDocCreated == 0 &&
			m_numDocUpdated == 0 &&
			m_numDocDeleted == 0 &&
			m_numDocDereplicated == 0 &&
			m_numDocErrors == 0 &&
			m_numAnnotCreated == 0 &&
			m_numAnnotUpdated == 0 &&
			m_numAnnotDeleted == 0 &&
			m_numAnnotErrors == 0   &&
			m_numItemSkipped == 0 )
			return true;

		return false;
	}

	/**
	 * Marks every item that is still pending ("ISPushWorkerException") with the given failure,
	 * wrapped in a RepositoryErrorException when needed, and counts it as skipped.
	 */
	private void updateNonProcessedResult (Object[] results, Exception ex) {
		int numItems = results.length;
		int bOrdinal = 0;
		RepositoryErrorException returnEx = null;
		if (ex instanceof RepositoryErrorException)  {
			returnEx = (RepositoryErrorException)ex;
		}
		else {
			// Anything other than a RepositoryErrorException is wrapped as an IS connection error
			// that names the NCH service, so every skipped item carries the same exception object.
			returnEx = new RepositoryErrorException (1, ex,
					ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_ssiCP.isNCHName});
		}
		for (; bOrdinal < numItems; bOrdinal++) {
			// Only slots still holding the pending marker are changed; results already set to null
			// or to an exception are left alone.
			if (results[bOrdinal] instanceof String) {
				if ( ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0 ) {
					results[bOrdinal] = returnEx;
					m_numItemSkipped++;
				}
			}
		}
	}
	
	/**
	 * Push doc deletes.
	 *
	 * @param srcObjStore the src obj store
	 * @param docDeletesList the doc deletes list
	 * @param results the results
	 * @param OSidx the oS. OS index at IS
	 */
	private void pushDocDeletes (ObjectStore srcObjStore, ArrayList<PDOutboundInfo> docDeletesList, 
		Object[] results, Integer OSidx) {
		final String METHOD = "#" + m_workerIndex + "_pushDocDeletes:";
		int numInDocDelList = docDeletesList.size();
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "OS=" + srcObjStore.get_Id()  + "; docDeletesList size=" + numInDocDelList);
		}

		int docsToDelete = 0;
		int docDelListIdx = 0;
		// For deleted docs find out what is the corresponding ext.obj id [IS-documentId]
		// to use for the delete
		for (; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
			PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
			Document initialObj = (Document)outboundInfo.get_initialObj();
			try {
				Id ceDocId = initialObj.get_Id();
				outboundInfo.set_ceDocId(ceDocId);  // remember for later
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail (METHOD  + "ceDocId=" + ceDocId);
				}
				ExternalIdentityList extIdList = initialObj.get_ExternalReplicaIdentities();
				// More than one external identity leaves the IS document to delete ambiguous, so
				// the item is poisoned rather than retried.
				if (extIdList.size() > 1) {
					// more than one external identity: cannot tell which IS document to delete
					ReplicaPoisonException pEx = new ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR,
							null, ExceptionContext.IS_INV_NUM_EXTOBJID, 
							new Object[] {
							initialObj.get_Id().toString()});
					results[outboundInfo.get_batchOrdinal()] = pEx;
                    m_numDocErrors++;
					continue;
				}
				// With no external identity there is nothing on IS to delete, so the item is
				// reported as a success (null) and counted as skipped.
				if (extIdList.size() == 0) {
					// no IS document to delete
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD + "No external Obj id in doc " + ceDocId);
					}
					results[outboundInfo.get_batchOrdinal()] = null;
                    m_numItemSkipped++;
					continue;
				}
				ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				// The external object identity must parse as a long; otherwise Long.valueOf throws
				// NumberFormatException, which the EngineRuntimeException handler below does not
				// catch.
				Long ISDocId = Long.valueOf(extObjId);
				outboundInfo.set_ISdocId(ISDocId);
				docsToDelete++;
			}
			catch (EngineRuntimeException rEx) {
				results[outboundInfo.get_batchOrdinal()] = rEx;
				m_numDocErrors++;
                if (outboundInfo.get_retryCount() != 0) 
					m_numDocErrorRetry++;
			}
		}

		// Both branches work only on items whose result slot still holds the marker string
		// "ISPushWorkerException"; earlier steps replace that marker with null or an exception to
		// take an item out of the batch.
		if (m_bidiSupported == false) {
			// do a batch delete
			FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode[docsToDelete];
			{
				int idIdx = 0;
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							docIdAndMode[idIdx] = new FN_IS_DocIdAndMode(outboundInfo.get_ISdocId(),
									2);
							idIdx++;
						}
					}
				}
			}
			try {
				getConnection().deleteDocuments(docIdAndMode, m_OSIdStr);

				// 	Now set the return values
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							results[batchOrdinal] = null;			// signifies a success
							m_numDocDeleted++;
						}
					}
				}
			}
			catch (SSI_Exception deleteEx) {
				if (deleteEx.isImsUnavailable()) {
					RepositoryErrorException rEx =  new RepositoryErrorException (3,
							deleteEx,  ExceptionCode.IS_CONNECT_ERROR,
							new Object[] {m_ssiCP.isNCHName} );
					throw rEx;
				}
				// retry the remaining batch one at a time
				for (docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++ ) {
					PDOutboundInfo outbInfo = docDeletesList.get(docDelListIdx);
					int bOrdinal = outbInfo.get_batchOrdinal();
					if (results[bOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[bOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							// retry this one
							FN_IS_DocIdAndMode[] oneDocId = new FN_IS_DocIdAndMode[1];
							oneDocId[0] = new FN_IS_DocIdAndMode(outbInfo.get_ISdocId(),
									2);

							try {
								getConnection().deleteDocuments(oneDocId, m_OSIdStr);
								results[bOrdinal] = null;			// signifies a success
								m_numDocDeleted++;
							}
							catch (SSI_Exception retryEx) { 
								Document finalObj = (Document)outbInfo.get_finalObj();
								EngineRuntimeException resultEx = determineResultEx(retryEx,
										3,   //  delete op
										outbInfo.get_retryCount(), finalObj.get_Id().toString(),
										Long.toString (outbInfo.get_ISdocId()), 
										finalObj.get_Id(), 		
										srcObjStore );

								results[bOrdinal] = resultEx;
								m_numDocErrors++;  
								if ( outbInfo.get_retryCount() != 0 ) 
									m_numDocErrorRetry++;
							}
						}
					}
				}
			}
		}
		else {	// CE_delete_docs
			// do it in batches of 50 at a time
			final int delBatchSize = 50;
			ArrayList<Integer> ISbatch = new ArrayList<Integer>(delBatchSize);
			ISbatch.clear();
			docDelListIdx = 0;
			// The loop runs one step past the last index on purpose, so the final partial batch is
			// committed when docDelListIdx equals numInDocDelList. With 120 pending deletes this
			// commits 50, 50 and then 20.
			while (docDelListIdx <= numInDocDelList) {
				try {
					if (docDelListIdx == numInDocDelList) {
						commitDeletes(srcObjStore, ISbatch, docDeletesList, results, OSidx);
						break;  // done with this batch
					}
					PDOutboundInfo outboundInfo = docDeletesList.get(docDelListIdx);
					int batchOrdinal = outboundInfo.get_batchOrdinal();
					if (results[batchOrdinal] instanceof String) { // not an error from previous processing
						String strVal = (String)results[batchOrdinal];
						if ( strVal.compareTo("ISPushWorkerException") == 0 ) {
							// A full batch is committed before the current index is added, so no
							// call ever sends more than delBatchSize documents.
							if (ISbatch.size() >= delBatchSize) {
								commitDeletes(srcObjStore, ISbatch, docDeletesList, results, OSidx);
							}
							ISbatch.add(docDelListIdx);
						}
					}
				}
				catch (Exception deleteEx) {
					if (deleteEx instanceof RepositoryErrorException) {
						throw (RepositoryErrorException)deleteEx;
					}
				}
				docDelListIdx++;   // iterate through docDeletesList
			}

		}


	}

	/**
	 * Commit deletes to IS.
	 * 
	 * @param docDeletesList the doc deletes list
	 * @param results the results
	 * @param OSidx the oS. OS index at IS
	 */
	private void commitDeletes (ObjectStore srcObjStore, List<Integer> ISbatch, List<PDOutboundInfo> docDeletesList, 
			Object[] results, Integer OSidx) throws Exception {
		if (ISbatch.size() <= 0 ) return;

		final String METHOD = "#" + m_workerIndex + "_commitDeletes:";
		int numInISbatch = ISbatch.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail (METHOD  + "ISbatch.size="+ISbatch.size());
		}

		int ISbatchIndex = 0;
		try {
			FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];
			FN_IS_LongCardinal[] docIds = new FN_IS_LongCardinal[numInISbatch];
			for (; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				long ISdocId = outbInfo.get_ISdocId(); 
				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate (METHOD  + "Processing delete doc="+ ((Document)outbInfo.get_initialObj()).get_Id() +
							", IS doc=" + ISdocId);
				}

				docIds[ISbatchIndex] = new FN_IS_LongCardinal(ISdocId);
				retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
			}
			// OSidx is the object store index at IS, sent as a cardinal; docIds and retStatus are
			// parallel arrays of length numInISbatch.
			getConnection().CE_delete_docs (numInISbatch, new FN_IS_Cardinal(OSidx), docIds, retStatus);

			// Process the return status for the batch
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				FN_IS_ErrorTuple err =  retStatus[ISbatchIndex];
				if (err.isSuccess() == true) {
					results[outbInfo.get_batchOrdinal()] = null;
					m_numDocDeleted++;
				}
				else {
					Document initialObj = (Document)outbInfo.get_initialObj();
					SSI_Exception deleteEx = new SSI_Exception(err);
					EngineRuntimeException resultEx = determineResultEx(deleteEx,  //  delete  op
							3,  
							outbInfo.get_retryCount(), initialObj.get_Id().toString(),
							Long.toString (outbInfo.get_ISdocId()), 
							initialObj.get_Id(), 		
							srcObjStore );

					results[outbInfo.get_batchOrdinal()] = resultEx;
					m_numDocErrors++;  
					if ( outbInfo.get_retryCount() != 0 ) 
						m_numDocErrorRetry++;	
                }
			} 
		}
        catch (Exception ex) {     //deal with exception coming from delete call
			//release all docs in batch as errors
			for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++ ) {
				int idx = ISbatch.get(ISbatchIndex);
				PDOutboundInfo outbInfo = docDeletesList.get(idx);
				Document initialObj = (Document)outbInfo.get_initialObj();
				EngineRuntimeException resultEx = determineResultEx(ex,  //  delete  op
						3,  
						outbInfo.get_retryCount(), initialObj.get_Id().toString(),
						Long.toString (outbInfo.get_ISdocId()), 
						initialObj.get_Id(), 		
						srcObjStore );

				results[outbInfo.get_batchOrdinal()] = resultEx;
				m_numDocErrors++;
				if ( outbInfo.get_retryCount() != 0 ) 
					m_numDocErrorRetry++;
			}

			throw ex;

		}
		finally {
			ISbatch.clear();
		}
	}

	/*  Returns the error code of the FN_IS_RPCException wrapped by ssiEx,
	 *  or "<ErrorCodeNotAvailable>" when the cause is not an rpc exception.
	 *  
	 *  @ssiEx exception returned during a rpc call.
	 */
	private String getRPCExCode(SSI_Exception ssiEx) {
		// This placeholder is returned whenever the cause is not an FN_IS_RPCException, including
		// when there is no cause at all.
		String exCode = "<ErrorCodeNotAvailable>";
		Throwable origEx = ssiEx.getCause();
		if (origEx instanceof FN_IS_RPCException) {
			FN_IS_RPCException rpcEx = (FN_IS_RPCException) origEx;
			exCode = rpcEx.getErrorCode();
		}
		return exCode;
	}

	/* 
	 *  Returns true when the rpc error code of the exception is IS_SSI_5120 or IS_SSI_5113.
	 */
	private boolean isInternalErr (SSI_Exception ssiEx) {
		boolean internalErr = false;
		String rpcErr = getRPCExCode(ssiEx);
		// The comparison ignores case, and the placeholder code never matches, so an exception
		// without an rpc cause is never treated as internal.
		if (rpcErr.equalsIgnoreCase ("IS_SSI_5120") || 
			rpcErr.equalsIgnoreCase ("IS_SSI_5113") )
			internalErr = true;

		return internalErr;
	}

} // end class PushWorker
