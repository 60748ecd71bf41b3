package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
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
import com.fentanix.engine.content.BaseContentArea;
import com.fentanix.engine.content.fcprovider.ReferralUtil;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pushes CE document creates to the Image Services (IS) side. Each doc's slot in the results array
 * holds the string "ISPushWorkerException" while it is still pending. Any other value (null, an
 * exception or another object) means the doc is settled, and every later stage skips it.
 */
public class PushWorker extends ImageServicesWorker
{
	private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);
	private boolean m_exportAnnot = false;
	private boolean m_defensibleDisposal = false;

	// IS document ids that were allocated but not used, kept for reuse
    private static ArrayList<Long> m_cachedISDocIdList = new ArrayList<Long>();

	// statistics
	private int m_numDocCreated = 0;
	private int m_numDocErrors = 0;
	private int m_numDocErrorRetry = 0;
	private int m_numItemSkipped = 0;
	
	/**
	 * Push document creates from CE to IS
	 * @param srcObjStore - CE OS to replicate document to IS OS
	 * @param docCreatesList - list of docs to replicate, contains doc metadata (props, etc)
	 * @param results - result per batch ordinal; set to null, an exception or left as is for each doc
	 * @param OSidx - index of the CE object store, set as the ce_os_id property
	 * @throws RepositoryErrorException - if IS is not available
	 */
	private void pushDocCreates( ObjectStore srcObjStore, ArrayList<PDOutboundInfo> docCreatesList,
			Object[] results, Integer OSidx )
	{
		// Prefix for trace lines, so output from different worker threads can be told apart by
		// worker index.
		final String METHOD = "#" + m_workerIndex + "_pushDocCreates:";

		int numInDocCrList = docCreatesList.size();
		int docCrListIdx;
		
		if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; docCreatesList size=" + numInDocCrList);
		
		// get setting of trigger 'cfs_avoid_duplicate_content'
		FN_IS_Boolean triggerSetting = new FN_IS_Boolean();
		SSI_Exception saveTriggerEx = null;
		
		try
		{
			// Fills triggerSetting. If this call throws, the setting is never read, and
			// saveTriggerEx stands in for it in the referral loop below.
			getConnection().CE_get_trigger_setting("cfs_avoid_duplicate_content", triggerSetting);
		}
		catch (SSI_Exception triggerEx)
		{
			// must throw RepositoryError if IS is not available
			if (triggerEx.isImsUnavailable())
			{
				// IS being unreachable aborts the whole batch with a RepositoryErrorException. Any
				// other trigger failure is only held and charged to the docs that refer to IS
				// content.
				throw new RepositoryErrorException(3, triggerEx, ExceptionCode.IS_CONNECT_ERROR, 
							new Object [] {m_ssiCP.isNCHName}); 
			}
			else
			{
				// save this exception, it is reported for the docs that refer to IS content
				saveTriggerEx = triggerEx;
			}
		}
		
		// number of docs that reuse existing IS content
		int numAvoidDupContent = 0;
	
		// Check in-place docs for referrals when the trigger is set or could not be read
		docCrListIdx = 0;
		// The referral scan runs only when the trigger is on or could not be read. With the
		// trigger off and readable, no doc is marked avoidDupContent and numAvoidDupContent stays
		// 0.
		while ((saveTriggerEx != null || triggerSetting.getBoolean()) && docCrListIdx < numInDocCrList)
        {
			PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
			Document finalObj = (Document) outboundInfo.get_finalObj();
			
			// if this doc is in-place, check if it is referred (or pending migration referred) to other content
			if (outboundInfo.get_inPlaceCandidate())
			{
				try {
					// if blob returned is null, this doc is not a referral doc. In this case, this doc can be treated
					// as regular doc.
					byte[] blob = ReferralUtil.getReferralIfFor(
							srcObjStore.get_Id(), finalObj.get_Id(), m_isFcd.get_Id());
					// A null blob means the doc is not a referral, and it goes on to the normal
					// create path.
					if (blob == null) {
						docCrListIdx++;
						continue;
					}
					
					// check if this is a pending migration referral
					boolean pending =
							BaseContentArea.isPendingMigrationReferral(blob);
					// A pending-migration referral cannot be pushed yet. The doc gets an error
					// result and counts as skipped, not as a doc error.
					if (pending) {
						EngineRuntimeException eEx = new EngineRuntimeException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null,
								ExceptionContext.IS_PENDING_MIGRATION,
								new Object [] {finalObj.get_Id().toString()});
						
						// record the error for this doc
						results[outboundInfo.get_batchOrdinal()] = eEx;
						
						// increment item skipped
						m_numItemSkipped++;
						docCrListIdx++;
						continue;
					}

					// only referrals in mode 1 point to IS content
					FN_IS_DocIdAndMode docIdAndMode = ImageServicesWorker.getDocIdAndMode(blob);
					int mode = docIdAndMode.getMode();
					// Only mode 1 is treated as pointing at IS content. Referrals in other modes
					// stay on the normal create path.
					if (mode != 1) {
						// nothing to do for other modes
						docCrListIdx++;
						continue;
					}
					
					// check the trigger again
					if (saveTriggerEx != null) {
						// If CE_get_trigger_setting failed previously, then create an exception to report the failure
						EngineRuntimeException ex = new EngineRuntimeException(saveTriggerEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_GET_TRIGGER,
								new Object[] { "cfs_avoid_duplicate_content" });

						// set results[batchOrdinal] to this exception
						results[outboundInfo.get_batchOrdinal()] = ex;
						m_numItemSkipped++;
					} else {
						//set docId (its type is long)
						long docIdFromBlob = docIdAndMode.getDocId();
						// The IS doc id taken from the referral becomes this doc's IS id. Such
						// docs get no new id and are not added to the create batches.
						outboundInfo.set_ISdocId(docIdFromBlob);
						
						// this doc reuses the content of the IS doc
						outboundInfo.set_avoidDupContent(true);
						numAvoidDupContent++;
						
						if (logger.isSummaryTraceEnabled())
							logger.traceSummary(METHOD + "Will not duplicate content for doc " + finalObj.get_Id()
									+ ". IS docId from referral blob is " + docIdFromBlob);
					}
				}
				catch (EngineRuntimeException blobEx ) {
					// A doc deleted from the CE since it was journaled gets a null result and is
					// counted as skipped, not as an error. The same rule applies at every
					// E_OBJECT_NOT_FOUND branch below.
					if (blobEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
					{
						if (logger.isModerateTraceEnabled())
							logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
										+ finalObj.get_Id().toString() + ". Skip the journal.");

						results[outboundInfo.get_batchOrdinal()] = null;
						m_numItemSkipped++;
					}
					else
					{
						results[outboundInfo.get_batchOrdinal()] = blobEx;
						m_numDocErrors++;
					}					
				}
			}
			
			// get next doc
			docCrListIdx++;
        }
		
		// Count the docs that need a new IS docid: docs without a result yet that are not
		// duplicate content and are either on their first try or a retry without an external ID

		// get a count of new ISdocId to allocate
		int numNewISdoc = 0;

		docCrListIdx = 0;
		while (docCrListIdx < numInDocCrList)
		{
			PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
			// Settled docs are skipped, so a doc failed in the referral scan is never given an IS
			// id.
			if (!(results[outboundInfo.get_batchOrdinal()] instanceof String) ||
				(((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") != 0)) 
			{
				// doc already has a result, skip it
				docCrListIdx++;
				continue;
			}
			
			// Duplicate-content docs already hold the IS id from their referral blob and are
			// handled in their own section further down.
			if (outboundInfo.get_avoidDupContent())
			{
				// reference to another doc's content in the IS. skip for processing in following sections.
				docCrListIdx++;
				continue;
			}
			
			// A doc on its first try, and not a lease retry, always needs a new IS id. Only
			// retries are checked for an external identity left by an earlier pass.
			if ( (outboundInfo.get_retryCount() == 0) && (!outboundInfo.get_leaseRetry()) )
			{
				// first go round - need new ISdocid
				numNewISdoc++;
				
				// get next doc
				docCrListIdx++;
				continue;
			}

			// this is a retry - check if an external ID is already assigned to this item.
			ExternalIdentityList extIdList = null;
			Document finalObj = (Document) outboundInfo.get_finalObj();
			
			// fetch the doc
			Document fetchedDoc = null;
			try
			{
				PropertyFilter pf = getPropFilter();
				// The doc is fetched fresh because the external identities on finalObj may not
				// reflect what an earlier try committed.
				fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
			}
			catch (EngineRuntimeException fetchEx)
			{
				if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
				{
					if (logger.isModerateTraceEnabled())
						logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
									+ finalObj.get_Id().toString() + ". Skip the journal.");

					results[outboundInfo.get_batchOrdinal()] = null;
					m_numItemSkipped++;
				}
				else
				{
					EngineRuntimeException rEx = new EngineRuntimeException(fetchEx,
							ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] {finalObj.get_Id().toString()});
					results[outboundInfo.get_batchOrdinal()] = rEx;
					m_numDocErrors++;
				}
				
				// get next doc
				docCrListIdx++;
				continue;
			}

			extIdList = fetchedDoc.get_ExternalReplicaIdentities();
			// A retry with no external identity never got one committed, so it is counted for a
			// new IS id just like a first try.
			if (extIdList == null || extIdList.size() == 0)
			{
				// this doc has no external id - need new ISdocid
				numNewISdoc++;
				
				// get next doc
				docCrListIdx++;
				continue;
			}
			
			// check the number of extidobjids
			if (extIdList.size() == 1) {
				// get the extidobjid of this doc
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				
				// set to outbound info
				outboundInfo.set_ISdocId(Long.valueOf(extObjId));

				if (logger.isModerateTraceEnabled())
					logger.traceModerate(METHOD + "Doc " + finalObj.get_Id() +
									" already has external id '" + extObjId + "'");
			} else {
				// This is an invalid number of extidobjids,
				// set results[batchOrdinal] to exception
				ReplicaPoisonException pEx = new ReplicaPoisonException(
						ExceptionCode.IS_OUTBOUND_REPL_ERROR,
						null, 
						ExceptionContext.IS_INV_NUM_EXTOBJID,
						new Object [] {finalObj.get_Id().toString()});
				
				results[outboundInfo.get_batchOrdinal()] = pEx;
				m_numDocErrors++;
			}
			
			// get next doc
			docCrListIdx++;
		}
		
		// get new document ids from the cache and from IS
		long[] docIds = null;
		// numNewISdoc must equal the number of pending docs the assignment loop below selects. The
		// cached and allocated ids are handed out in that loop's order.
		if (numNewISdoc > 0) {
			// Get as many doc Ids from PushWorker cache as possible: allocate more ids from IS only when there isn't
			// enough in the cache. The cache is shared, so it is only used in synchronized blocks.
			int numIdFromCache = 0; 
			ArrayList<Long> availIdList = new ArrayList<Long>();
			availIdList.clear();
			
			synchronized (m_cachedISDocIdList)
			{
				int cacheListSize = m_cachedISDocIdList.size();
				if (cacheListSize != 0)
				{
					// Get doc Ids from the IS Doc Ids cache
					if (numNewISdoc >= cacheListSize)
						numIdFromCache = cacheListSize;                         															
					else
						numIdFromCache = numNewISdoc;
	
					int idx = 0;
					while (idx < numIdFromCache)
					{
                        // Always removes the head of the list, so the loop takes the first
                        // numIdFromCache entries in order.
                        Long docid = (Long) m_cachedISDocIdList.get(0);
						availIdList.add(Long.valueOf(docid));
                        m_cachedISDocIdList.remove(0);
                        idx++;
                        
                    	if (logger.isSummaryTraceEnabled())
                        	logger.traceSummary(METHOD + "Getting IS Doc Id " + docid + " from PushWorker cache.");
					}
				}
			}

			// allocate extra doc Ids from IS if more IS doc Ids are needed
			if (numNewISdoc > numIdFromCache)
			{
				int extraNumId = numNewISdoc - numIdFromCache;
				try
				{
					// Asks IS only for the shortfall, extraNumId = numNewISdoc - numIdFromCache.
					docIds = getConnection().alloc_doc_ids(extraNumId);
				}
				catch (SSI_Exception se) 
				{
                    // Must put back latest Doc Ids since IS is not available. Otherwise those Doc Ids are lost.
        			if (numIdFromCache > 0)
        			{
            			// Ids already taken from the cache go back before throwing. Otherwise they
            			// would be dropped, because the next batch only looks in the cache.
            			synchronized (m_cachedISDocIdList)
            			{
         					for (int idx = 0; idx < numIdFromCache; idx++)
                            {
                            	m_cachedISDocIdList.add(availIdList.get(idx));
                            	
                            	if (logger.isSummaryTraceEnabled())
                                	logger.traceSummary(METHOD + "alloc_doc_ids exception." +
        							" Putting IS Doc Id " + availIdList.get(idx) + " back to PushWorker cache.");
                            }
            			}
        			}
					throw new RepositoryErrorException(3, se, ExceptionCode.IS_CONNECT_ERROR, 
											new Object [] {m_ssiCP.isNCHName}); 
				}	
				
				// With cache ids in hand, the final array is cached ids first, then the new ones.
				// For example, 2 cached (c1, c2) plus 3 allocated (a1, a2, a3) gives docIds = [c1,
				// c2, a1, a2, a3]. With no cache ids, docIds stays as the array IS returned.
				if (numIdFromCache > 0)	// if Doc Ids are available in the cache
				{
					// put all the Ids into an array
					for (int idx = 0; idx < extraNumId; idx++)
						availIdList.add(Long.valueOf(docIds[idx]));
					docIds = new long[numNewISdoc];

					for (int idx = 0; idx < numNewISdoc; idx++)
						docIds[idx] = availIdList.get(idx).longValue();					
				}
			}
			else	// don't allocate new IS Doc ID from IS but take ones from the cache instead
			{
				// The cache covered the whole need, so no IS call is made.
				docIds = new long[numNewISdoc];
				for (int idx = 0; idx < numNewISdoc; idx++)
					docIds[idx] = availIdList.get(idx).longValue();
			}

			// assign the allocated docids to the new objs in docCreatesList
			
			// undo list allows for undo processing if needed - initialize to -1 (nothing to undo)
			int [] undoList = new int[numNewISdoc];		// undo list - contains index into list of doc creates
			// Each undoList entry maps an id slot to the docCreatesList index of the doc given
			// that id. A value of -1 means no doc was given the slot, and the results and cache
			// handling below skip it.
			for (int undo = 0; undo < numNewISdoc; undo++)
				undoList[undo] = -1;
			
			int idIndex = 0;	// trailing index into IS docids
			Id[] srcObjIds = null;
			ExternalIdentity[] extIds = null;
			boolean[] exists = null;
			try
			{
				// docids for setting external identity
				srcObjIds = new Id [numNewISdoc];
				extIds = new ExternalIdentity [numNewISdoc];

				for (docCrListIdx = 0; docCrListIdx < numInDocCrList; docCrListIdx++)
				{
					PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
					// Selects the pending docs still lacking a usable IS id: those whose ISdocId
					// is below 100000. Docs that got an id from an external identity above are
					// expected to sit at or above that value and keep their id.
					if ( (results[outbObj.get_batchOrdinal()] instanceof String) &&
							(((String) results[outbObj.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0) &&
							outbObj.get_ISdocId() < 100000 )
					{
						// idIndex walks docIds in the same order in which the counting loop above
						// counted these docs.
						long ISdocId = docIds[idIndex];
						
						// save the ISdocid in the item processing tracking array
						outbObj.set_ISdocId(ISdocId);
						
						//	add CE doc Id to external identity data
						Document srcObj = (Document) outbObj.get_finalObj();
						srcObjIds[idIndex] = srcObj.get_Id();
						// The external identity records the IS doc id for this CE doc. Committing
						// it ties the two before any content is pushed.
						extIds[idIndex] = ReplicationUtil.createExternalIdentityInstance(m_repository, createExtId(ISdocId), null);
						undoList[idIndex] = docCrListIdx;
						idIndex++;

						if (logger.isSummaryTraceEnabled())
					    	logger.traceSummary(METHOD + "Setting external id " + ISdocId + " for ceDoc " + srcObj.get_Id());
					}
				}
				
				// check that sizes work
				if (numNewISdoc != idIndex || idIndex == 0)
				{
					if (logger.isSummaryTraceEnabled())
					{
						logger.traceSummary(METHOD
								+ "Internal Error: docCreatesList size=" + numInDocCrList
								+ ", numNewISdoc=" + numNewISdoc
								+ ", idIndex=" + idIndex);
					}
				}
				
				// set the external identities
				exists = ReplicationUtil.commitExternalIdentities( srcObjStore.get_Id(),
															GuidConstants.Class_Document, srcObjIds, extIds);
				// The cache lock is held for the whole loop, because ids of vanished docs are
				// returned to the shared cache here.
				synchronized (m_cachedISDocIdList)
				{
					idIndex = 0;
					while (idIndex < exists.length) 
					{
						int crLstIdx = 0;
						PDOutboundInfo outbObj;
						// this object did not exist - w/drawn from replication
						if (!exists[idIndex])
						{
							// The undo list maps the id slot back to the doc so its result can be
							// set.
							crLstIdx = undoList[idIndex];
							if (crLstIdx == -1)
							{
								// no doc was assigned to this entry
								idIndex++;
								continue;
							}

							// skip this doc and save its IS doc Id to IS Doc Id cache
							outbObj = docCreatesList.get(crLstIdx);
							int bOrdinal = outbObj.get_batchOrdinal();
							long ISdocId = outbObj.get_ISdocId();
							
							// A deleted doc is skipped with a null result, and its unused IS id
							// goes back to the cache for a later doc.
							results[bOrdinal] = null;
							m_numItemSkipped++;
							m_cachedISDocIdList.add(ISdocId);
						    
							if (logger.isSummaryTraceEnabled())
							{
		                    	logger.traceSummary(METHOD + "Parent object " + srcObjIds[idIndex] +
                                						" does not exist, must be deleted." +
                                						" Putting IS Doc Id " + ISdocId +
                                						" to PushWorker cache for reuse.");
							}
						}
						idIndex++;
					}
				}
			}
			catch (Exception extIdEx)
			{
				// record the failure for each doc in the undo list
				for (idIndex = 0; idIndex < undoList.length; idIndex++) 
				{
					int crLstIdx = undoList[idIndex];
					if (crLstIdx == -1)
						continue;
					
					PDOutboundInfo outbObj = docCreatesList.get(crLstIdx);
					int bOrdinal = outbObj.get_batchOrdinal();
					results[bOrdinal] = extIdEx;
					m_numDocErrors++;
					// Only failures on a retry also count toward m_numDocErrorRetry.
					if (outbObj.get_retryCount() != 0)
						m_numDocErrorRetry++;				
				}
			}
		}

		// Process duplicate docs by checking to see if their external identities exist
		// If they don't exist, then add to list being updated in ReplicationUtil.commitExternalIdentities().
		if (numAvoidDupContent > 0) {
            // This list saves indexes of all the docs whose external Ids needs to be updated
        	ArrayList<Integer> updateExtIdList = new ArrayList<Integer>(numInDocCrList);
        	updateExtIdList.clear();
        	
        	docCrListIdx = 0;
            while (docCrListIdx < numInDocCrList)
            {
            	PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
            	
        		// if this doc is not considered as a dup, skip it.
        		if (!outbObj.get_avoidDupContent()) {
        			docCrListIdx++;
        			continue;
        		}
        		
            	// On a first try the external identity is always written. On a retry an existing
            	// identity is checked against the blob's id instead.
            	if ( (outbObj.get_retryCount() == 0) && (!outbObj.get_leaseRetry()) )
    			{
    				// first go round - external identity needs to be set
            		// add this Id to the list
    				updateExtIdList.add(Integer.valueOf(docCrListIdx));;
    			}
            	else
            	{
    				// this is a retry
            		// verify the extIDobjId is one we expect

    				// fetch the doc and get its external identities
    				ExternalIdentityList extIdList = null;
    				Document finalObj = (Document) outbObj.get_finalObj();
    				
    				// fetch the doc
    				Document fetchedDoc = null;
    				try
    				{
    					PropertyFilter pf = getPropFilter();
    					fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
    				}
    				catch (EngineRuntimeException fetchEx)
    				{
    					if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
    					{
    						if (logger.isModerateTraceEnabled())
    							logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
    										+ finalObj.get_Id().toString() + ". Skip the journal.");

    						results[outbObj.get_batchOrdinal()] = null;
    						m_numItemSkipped++;
    					}
    					else
    					{
    						EngineRuntimeException rEx = new EngineRuntimeException(fetchEx,
    								ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] {finalObj.get_Id().toString()});
    						results[outbObj.get_batchOrdinal()] = rEx;
    						m_numDocErrors++;
    						if (outbObj.get_retryCount() !=0) {
    							m_numDocErrorRetry++;
    						}
    					}
    					
    					docCrListIdx++;
    					continue;
    				}

    				extIdList = fetchedDoc.get_ExternalReplicaIdentities();
    				// A retry whose earlier pass never committed an identity is queued to have one
    				// written now.
    				if (extIdList == null || extIdList.size() == 0)
    				{
        				// add this Id to the list since an external identity needs to be set later
        				updateExtIdList.add(Integer.valueOf(docCrListIdx));;
    				}
    				else
    				{
    					// check the number of extidobjids
    					if (extIdList.size() == 1) {
    						// get the extidobjid of this doc
    						ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
    						String extObjIdStr = extIdent.get_ExternalObjectIdentity();
    						long extObjId = Long.valueOf(extObjIdStr);
    						
    						// check if this extIdObjId is the same as docid from IS
    						if (outbObj.get_ISdocId() != extObjId) {
    							// This is an error. has an external ID but doesn't match that from the IS
    							ReplicaPoisonException pEx = new ReplicaPoisonException(
    									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    									null, 
    									ExceptionContext.IS_MISMATCH_EXT_OBJID,
    									new Object [] {extObjIdStr, finalObj.get_Id().toString(), Long.toString(outbObj.get_ISdocId())});
    							
    							// save this exception
    							results[outbObj.get_batchOrdinal()] = pEx;
    							m_numDocErrors++;
    							// add to retry count
    							if (outbObj.get_retryCount() !=0) {
    								m_numDocErrorRetry++;
    							}
    						}
    					} else {
    						// This is an invalid number of extidobjids,
    						// set results[batchOrdinal] to exception
    						ReplicaPoisonException pEx = new ReplicaPoisonException(
    								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
    								null, 
    								ExceptionContext.IS_INV_NUM_EXTOBJID,
    								new Object [] {finalObj.get_Id().toString()});
    						
    						// save this exception
    						results[outbObj.get_batchOrdinal()] = pEx;
    						m_numDocErrors++;
    						// add to retry count
    						if (outbObj.get_retryCount() !=0) {
    							m_numDocErrorRetry++;
    						}
    					}
        			}            		
            	}
            	
            	// get next doc
            	docCrListIdx++;
            }

            // update the external identities for all the docs in updateExtIdList
            int numInUpdateList = updateExtIdList.size();
    		if (numInUpdateList > 0)
    		{
    			int updateListIdx = 0;
    			int idIndex = 0;	// trailing index into IS docids
    			boolean[] exists = null;

    			try
    			{
    				// docids for setting external identity
    				Id[] srcObjIds = new Id [numInUpdateList];
    				ExternalIdentity[] extIds = new ExternalIdentity [numInUpdateList];

    				// The arrays are filled in updateExtIdList order, so index i of exists maps
    				// back through updateExtIdList.get(i).
    				for (; updateListIdx < numInUpdateList; updateListIdx++)
					{
    					docCrListIdx = updateExtIdList.get(updateListIdx);
    					PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
    					
    					//	add CE doc Id to external identity data
    					Document srcObj = (Document) outbObj.get_finalObj();
    					srcObjIds[idIndex] = srcObj.get_Id();
						extIds[idIndex] = ReplicationUtil.createExternalIdentityInstance(m_repository, createExtId(outbObj.get_ISdocId()), null);
						idIndex++;
					}
    				
    				// set the external identities
    				exists = ReplicationUtil.commitExternalIdentities( srcObjStore.get_Id(),
																GuidConstants.Class_Document, srcObjIds, extIds);
    				updateListIdx = 0;
    				while (updateListIdx < exists.length) 
    				{
    					// this object did not exist - w/drawn from replication
    					if (!exists[updateListIdx])
    					{
    						docCrListIdx = updateExtIdList.get(updateListIdx);
    						PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
    						int bOrdinal = outbObj.get_batchOrdinal();
    						
    						results[bOrdinal] = null;
    						m_numItemSkipped++;
    						
    						if (logger.isDetailTraceEnabled())
    							logger.traceDetail(METHOD + "Parent object " + srcObjIds[updateListIdx] +
                                						" does not exist, must be deleted.");
    					}
    					updateListIdx++;
    				}
    			}
    			catch (EngineRuntimeException extIdEx)
    			{
    				for (updateListIdx = 0; updateListIdx < numInUpdateList; updateListIdx++)
					{
						docCrListIdx = updateExtIdList.get(updateListIdx);
						PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
						int bOrdinal = outbObj.get_batchOrdinal();
						results[bOrdinal] = extIdEx;
						m_numDocErrors++;
						if (outbObj.get_retryCount() != 0)
							m_numDocErrorRetry++;
					}
					
    			}
    		}
		}
		
		// validate the docs and group them by family id for the create batches
		
		// List of doc creates info sorted by family id for batch commits
		Map<Integer, List<PDOutboundInfo>> listByFamMap = new HashMap<Integer, List<PDOutboundInfo>>();
		// Docs that pass validation are grouped by IS family id. Create batches are then built one
		// family at a time.
		listByFamMap.clear();
		
		// process items that made it through external identity processing
		docCrListIdx = 0;
		while (docCrListIdx < numInDocCrList)
		{
			PDOutboundInfo outbObj = docCreatesList.get(docCrListIdx);
			Object result = results[outbObj.get_batchOrdinal()];
			Document finalObj = (Document) outbObj.get_finalObj();

			// Only docs still pending are validated. Each one that fails gets a result and takes
			// no further part.
			if ((result instanceof String)
					&& (((String) result).compareTo("ISPushWorkerException") == 0))
			{
				try
				{
					// For each doc, add doc info and then add doc to family list

					//	set CE doc Id. 
					Id ceDocId = finalObj.get_Id();
					outbObj.set_ceDocId(ceDocId);
					
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
					
					// get document class Id and name
					String ceDclName = finalObj.get_ClassDescription().get_SymbolicName();
					Id ceDclId = finalObj.get_ClassDescription().get_Id();
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "ceDclId " + ceDclId + " ceDclName " + ceDclName);

					//	get IS dcl name and family from config data
					DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
					if (curDclInfo == null) {
						// no valid dcl mapping
						ReplicaPoisonException pEx = new ReplicaPoisonException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, 
								ExceptionContext.IS_CE_DCL_NOT_MAPPED,
								new Object [] {ceDclId.toString(), srcObjStore.get_Id().toString(), m_isFcdIdStr});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}
					
					// set IS dcl name
					String ISdclName = curDclInfo.get_imDclName();
					outbObj.set_ISdclName(ISdclName);
					int ISdclId = curDclInfo.get_imDclId();
					outbObj.set_ISdclId(ISdclId);
					int ISFamId = curDclInfo.get_imFamilyId();
					outbObj.set_ISfamId(ISFamId);
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "IS Dcl=" + ISdclName + ", IS Fam Id=" + ISFamId);
					
					// set the flag to indicate if it has any inbound only properties
					outbObj.set_hasInboundOnlyProps( m_config.hasInboundOnlyProps(ISdclName, ceDclName) );

					// for content size - get content elements and total up the size
					// also add to list of populated content elements for the CE to IS content transfer
					int numPages = 0;
					long thisDocSize = 0;
					ArrayList<Long> pageSizes = new ArrayList<Long>();
					pageSizes.clear();
					ArrayList<Integer> elementIndexes = new ArrayList<Integer>();
					elementIndexes.clear();
					int elementIndex;
					
					// get the content elements for this doc 
					ContentElementList contentElements = finalObj.get_ContentElements();
					Iterator<ContentElement> conElmIter = contentElements.iterator();
					elementIndex = 0;
					while (conElmIter.hasNext())
					{
						ContentElement conElmObj = conElmIter.next();
						// Only ContentTransfer elements with content size above 0 count as pages.
						// elementIndex still advances for every element, so elementIndexes keeps
						// positions in the full content list.
						if (conElmObj instanceof ContentTransfer)
						{
							ContentTransfer contentXfer = (ContentTransfer) conElmObj;

							// ignore contentElement list elements containing non-populated content elements
							String retrievalName = contentXfer.get_RetrievalName();
							long contentSize = contentXfer.get_ContentSize().longValue();
							if (contentSize > 0)
							{
								// add to page size list
								pageSizes.add(Long.valueOf(contentSize));
								
								// add the rounded page size to total doc size
								long roundedPageSize = roundup(contentSize, 4);
								// Each page adds its size after roundup(contentSize, 4) to the
								// running doc size.
								thisDocSize += roundedPageSize;
								if (logger.isDetailTraceEnabled())
									logger.traceDetail(METHOD + "Content Transfer[" + numPages + "]: "
														+ "Retrieval Name=" + retrievalName
														+ ", contentSize=" + contentSize
														+ ", roundedPageSize=" + roundedPageSize
														);								
								
								numPages++;
								elementIndexes.add(Integer.valueOf(elementIndex));
							}
						}
						elementIndex++;
					}
					
					// save the info in outbObj
					outbObj.set_totalPages(numPages);
					outbObj.set_pageSizes(pageSizes);
					outbObj.set_elementIndexes(elementIndexes);
					if (logger.isDetailTraceEnabled())
						logger.traceDetail(METHOD + "thisDocSize=" + thisDocSize
											+ ", numPages=" + numPages);

					// get props for this item, including ce_os_id and mime type
					FN_IS_Vector ISprops = new FN_IS_Vector();
					List<String> propsList = m_config.getMappedPropsList(ceDclName);
					int numProps = propsList.size();
					int propIndex = 0;
					boolean propError = false;

					// add ce_os_id to prop list
					try
					{
						// OSidx is stored as the f_ce_os_id index on every pushed doc. A
						// conversion failure here poisons the doc before any mapped property is
						// read.
						FN_IS_DOC_IndexValue ceOsIdVal = cvtToDOCIndexValue(OSidx,
								new PropInfo("f_ce_os_id", 6, "f_ce_os_id", "F_CE_OS_ID", String.valueOf(69), 15),
								ceDocId.toString(), false);
						ISprops.add(ceOsIdVal);
					}
					catch (Exception propEx)
					{
						ReplicaPoisonException pEx = new ReplicaPoisonException(
											propEx,
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
											new Object [] {"f_ce_os_id", ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// loop over props, create FN_IS_DOC_IndexValue objects, and save in list
					for (; propIndex < numProps; propIndex++)
					{
						// get prop name and get corresponding prop info (class PropInfo)
						String cePropName = propsList.get(propIndex);
						PropInfo propinfo = m_config.getPropInfo(ceDclId.toString(), cePropName);
						
						try
						{
							if (propinfo != null)
							{
								// get value
								// first check if it is set in the final object as an unset local value causes the get to return false and then return null
								if (!finalObj.getProperties().isPropertyPresent(propinfo.get_ceSymName()))
								{
									if (logger.isDetailTraceEnabled())
										logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName()
															+ " is not set in finalObj. Skipped.");
									continue;
								}
								Object cePropValue = finalObj.getProperties().getObjectValue(propinfo.get_ceSymName());
								// A null value is skipped and adds no index value.
								if (cePropValue == null)
								{
									if (logger.isDetailTraceEnabled())
										logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName()
															+ " value is null. Skipped.");
									continue;
								}
								
								// convert object and if successful add to prop list
								FN_IS_DOC_IndexValue docIndexVal = cvtToDOCIndexValue(cePropValue, propinfo,
											ceDocId.toString(), true);
								ISprops.add(docIndexVal);
							}
							else
							{
								// A mapped property name with no PropInfo for this class poisons
								// the whole doc, and the loop stops at the first such property.
								ReplicaPoisonException pEx = new ReplicaPoisonException(
												ExceptionCode.IS_OUTBOUND_REPL_ERROR,
												null, 
												ExceptionContext.IS_MISSING_CE_PROP,
												new Object [] {cePropName, ceDocId.toString()});
								
								results[outbObj.get_batchOrdinal()] = pEx;
								m_numDocErrors++;
								propError = true;
								break;
							}
						}
						catch (Exception propEx)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(propEx,
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
											new Object [] {propinfo.get_ceSymName(), ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							propError = true;
							break;
						}
					}
					// Either property failure above already recorded a result, so the doc is only
					// advanced past here.
					if (propError)
					{
						docCrListIdx++;
						continue;
					}

					// now handle mime type - use mimetype to set docType
					String mimeType = finalObj.get_MimeType();
					// The default is 53 (other). It changes to 0 for image/ mime types and 49 for
					// text/. The prefix match ignores case, and the length checks keep substring
					// from throwing on short strings.
					outbObj.set_docType(53);	// 0=image, 49=text, 53= other

					// only when a mime type is set
					if (mimeType != null)
					{
						// add docformat to prop list - create directly as there is no prop info
						try
						{
							FN_IS_DOC_IndexValue docformatVal = cvtToDOCIndexValue(mimeType,
									new PropInfo("MimeType", 8, "MimeType", "F_DOCFORMAT", String.valueOf(50), 13),
									ceDocId.toString(), false);
							ISprops.add(docformatVal);
						}
						catch (Exception propEx)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(propEx,
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null, 
									ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
									new Object [] {"MimeType", ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}

						// set doctype if appropriate, else leave at 53
						if (mimeType.length() >= 6 && (mimeType.substring(0, 6).compareToIgnoreCase("image/") == 0))
							outbObj.set_docType(0);
						if (mimeType.length() >= 5 && (mimeType.substring(0, 5).compareToIgnoreCase("text/") == 0))
							outbObj.set_docType(49);
					}
	
					// validate props
					try {
						// validateISIndexes reports a status for each entry, so the array needs
						// one tuple per ISprops entry, in the same order.
						FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[ISprops.size()];
						for (int i=0; i<retStatus.length; i++) {
							retStatus[i] = new FN_IS_ErrorTuple();
						}
						boolean valid = m_isConfig.validateISIndexes(ISprops, retStatus);
						if (valid)
							; // nothing to do
						else {
							// Every bad index is logged on its own, then the doc fails with a
							// single IS_INVALID_INDEXES result.
							for (int i=0; i<retStatus.length; i++) {
								FN_IS_ErrorTuple err = retStatus[i];
								
								if (!err.isSuccess()) {
									FN_IS_DOC_IndexValue ISprop = (FN_IS_DOC_IndexValue)ISprops.elementAt(i);
									EngineRuntimeException valueEx = new EngineRuntimeException(
											ExceptionCode.IS_OUTBOUND_REPL_ERROR,
											null, 
											ExceptionContext.IS_INVALID_INDEX_VALUE,
											new Object [] {ISprop.getIndexName(), ISprop.getIndexValue(), ceDocId.toString()});
									logger.error("CFS-IS exception ", valueEx);
								}
							}
							
							ReplicaPoisonException indexEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null, 
										ExceptionContext.IS_INVALID_INDEXES,
										new Object [] {ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = indexEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
					} catch (FN_IS_RPCException indexesEx) {
						EngineRuntimeException pEx = new EngineRuntimeException(indexesEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_VALIDATE_INDEXES,
								new Object [] {ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// check required indexes
					try
					{
						// The names of missing required indexes are joined with commas for the
						// error. For example, A and B give "A,B".
						FN_IS_Vector missingReqProps = m_isConfig.validateRequiredIndexes(ISdclName, ISprops);
						if (missingReqProps.size() > 0) {
							String propNames = "";
							for (int i=0; i<missingReqProps.size(); i++) {
								if (i != 0)
									propNames = propNames.concat(",");
								propNames = propNames.concat((String)missingReqProps.elementAt(i));
							}
							
							ReplicaPoisonException indexEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null, 
										ExceptionContext.IS_MISSING_REQ_INDEXES,
										new Object [] {ceDocId.toString(), propNames});
							
							results[outbObj.get_batchOrdinal()] = indexEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
					} catch (FN_IS_RPCException reqIndexEx) {
						EngineRuntimeException pEx = new EngineRuntimeException(reqIndexEx,
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null, ExceptionContext.IS_CANT_VALIDATE_INDEXES,
								new Object [] {ceDocId.toString()});
						
						results[outbObj.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						docCrListIdx++;
						continue;
					}

					// save ISprops on finalISprops list for outbound object
					outbObj.set_finalISprops(ISprops);
	
					// Duplicate content docs are not added to the create batches.
					// For the others, compute the space for the data pushed to the IS doc db. 
					if (!outbObj.get_avoidDupContent()) {
						// update total document size with page overhead and doc header size
						long hdrSize = 0;
						try
						{
							String[] secNames = m_isConfig.getISDocClassSecurity(ISdclName);
							// The header size depends on the IS class, its security names, the
							// page count and the props. The doc size is therefore computed only
							// once all of these are final.
							hdrSize = getConnection().batch_get_doc_header_size( ISdclName,	// dcl name
																secNames,	// security template names
																numPages,	// total pages
																ISprops		// props list
																);		
							if (logger.isDetailTraceEnabled())
								logger.traceDetail(METHOD + "batch_get_doc_header_size=" + hdrSize);
						}
						catch (SSI_Exception se)
						{
							ReplicaPoisonException pEx = new ReplicaPoisonException(
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null, 
									ExceptionContext.IS_CANNOT_GET_DOC_HDR_SIZE,
									new Object [] {ceDocId.toString()});
							
							results[outbObj.get_batchOrdinal()] = pEx;
							m_numDocErrors++;
							docCrListIdx++;
							continue;
						}
						
						thisDocSize += hdrSize;
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(all pages and hdr)=" + thisDocSize);
						// The page and header total is rounded to 1024 before the fixed overhead
						// is added, so the overhead is not rounded.
						thisDocSize = roundup(thisDocSize, 1024);		// round to 1K
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(rounded to 1024)=" + thisDocSize);
						// (numPages + 1) entries of 36 bytes each. For example, 3 pages add 4 * 36
						// = 144 bytes.
						thisDocSize += (numPages + 1) * 36;			// add 36 bytes of batch overhead per page
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "thisDocSize(batch page overhead)=" + thisDocSize);
	
						// save info so we don't have to recalculate again
						outbObj.set_docSize(thisDocSize);
	
						// order the docs by familyid
						orderByFamId(listByFamMap, outbObj, ISFamId);
					}

					// set rmDoc flag to true either if RecordInformation prop is set to non null value, 
					// or if defensibleDisposal config option is enabled. 
					Property rmProp = finalObj.getProperties().find("RecordInformation");
					// && binds tighter than ||, so defensibleDisposal alone is enough to mark the
					// doc as a records document.
					if ((rmProp != null && rmProp.getState() != PropertyState.NO_VALUE 
							|| m_defensibleDisposal)) {
						outbObj.set_rmDoc(true);
					}
				}
				catch (EngineRuntimeException rEx) 
				{
					results[outbObj.get_batchOrdinal()] = rEx;
					m_numDocErrors++;
					if (outbObj.get_retryCount() !=0)
						m_numDocErrorRetry++;				
				}
			}
			docCrListIdx++;
		}

		// process the creates per family id and generate commitCreate calls that don't exceed
		// the family limit. All families use a common limit of 5mb.
		
		// list of objs that are part of the IS batch call
		ArrayList<Integer> ISbatch = new ArrayList<Integer>(numInDocCrList);	// allocate here, then reuse
		ISbatch.clear();

		if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "listByFamMap size=" + listByFamMap.size());
		Set<Map.Entry<Integer, List<PDOutboundInfo>>> docSet = listByFamMap.entrySet();
		Iterator<Map.Entry<Integer, List<PDOutboundInfo>>> docSetIter = docSet.iterator();
		while (docSetIter.hasNext())
		{
			Map.Entry<Integer, List<PDOutboundInfo>> entry = docSetIter.next();
			int batchFamId = entry.getKey().intValue();
			List<PDOutboundInfo> famDocList = entry.getValue();
			int numInFamList = famDocList.size();
			int famListIndex = 0;
			long largestDocSize = 0;
			// Bytes in one create call, the same for every family.
			long batchSize = 5120000;	// 5 megs for all families

			// get batch size for this family. also, find largest document to make sure it fits
			long actualBatchSize = 0;
			for (; famListIndex < numInFamList; famListIndex++)
			{
				PDOutboundInfo outboundInfo = famDocList.get(famListIndex);
				long docSize = outboundInfo.get_docSize();
				if (docSize > largestDocSize)
					largestDocSize = docSize;
				actualBatchSize += docSize;
			}
			// Example: docs of 1,000,000 and 2,000,000 total 3,000,000, which is at most
			// 5,120,000, so the limit shrinks to 3,000,000. With a total of 8,000,000 and a
			// largest doc of 6,000,000, the limit grows to 6,000,000, so every single doc fits in
			// one call.
			if (actualBatchSize <= batchSize)
				batchSize = actualBatchSize;	// set to actual size - no point allowing extra space
			else if (largestDocSize > batchSize)
				batchSize = largestDocSize;	// make sure large docs fit

			long bytesRemaining = batchSize;

			// loop over family list and add up docs until either full or last doc
			// handle last doc - always ensure last doc goes in a call - even if alone
			famListIndex = 0;
			// Runs one step past the end (<=) so the last partial batch is always committed, even
			// if it holds a single doc.
			while (famListIndex <= numInFamList)
			{
				long docSize = 0;
				try
				{
					if (famListIndex == numInFamList)
					{
						// do the final commit and then go to next family
						commitCreates(srcObjStore, ISbatch, famDocList, batchFamId, batchSize, results);
						m_numDocCreated += ISbatch.size();
						ISbatch.clear();
						break;
					}

					// get next doc if not at end and see if it fits
					PDOutboundInfo outboundInfo = famDocList.get(famListIndex);
					docSize = outboundInfo.get_docSize();
					// The current batch is committed before adding a doc that would overflow it.
					// That doc then starts the next batch.
					if (docSize > bytesRemaining)
					{
						// commit the creates and then reset the id list and bytes remaining
						commitCreates(srcObjStore, ISbatch, famDocList, batchFamId, batchSize, results);
						m_numDocCreated += ISbatch.size();
						ISbatch.clear();
						bytesRemaining = batchSize;
					}
				}
				catch (Exception commitEx)
				{
					// IS being unavailable aborts the whole method. Other batch failures are
					// settled per doc below.
					if (commitEx instanceof SSI_Exception && ((SSI_Exception)commitEx).isImsUnavailable())
						throw new RepositoryErrorException(3, commitEx, ExceptionCode.IS_CONNECT_ERROR, 
								new Object [] {m_ssiCP.isNCHName}); 
					
					// batch failed -- if one entry, set it in results and move on
					
					int numEntries = ISbatch.size();
					// With one doc the batch error belongs to that doc. With several, each is
					// retried alone to find the failing one.
					if (numEntries == 1)
					{
						int idx = ISbatch.get(0).intValue();
						PDOutboundInfo outbInfo = famDocList.get(idx);
						
						// check for object not found -- if so, set entry to null and move on
						if ((commitEx instanceof EngineRuntimeException) &&
							((EngineRuntimeException)commitEx).getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
						{
							// the object was deleted, move on
							results[outbInfo.get_batchOrdinal()] = null;
							m_numItemSkipped++;

							// log the not found condition
							if (logger.isModerateTraceEnabled())
							{
								Document finalObj = (Document) outbInfo.get_finalObj();
								logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
											+ finalObj.get_Id().toString() + ". Skip the journal.");
							}
							
						}
						else
						{
							Document finalObj = (Document) outbInfo.get_finalObj();
							EngineRuntimeException resultEx = determineResultEx(commitEx, 1,
									outbInfo.get_retryCount(), finalObj.get_Id().toString(),
									Long.toString(outbInfo.get_ISdocId()), finalObj.get_Id(), srcObjStore);
							results[outbInfo.get_batchOrdinal()] = resultEx;
							m_numDocErrors++;
							if (outbInfo.get_retryCount() != 0)
								m_numDocErrorRetry++;				
						}
					}
					else
					{
						// need to retry each one creating the list as needed
						if (logger.isDetailTraceEnabled())
							logger.traceDetail(METHOD + "Retrying each doc in create batch");

						ArrayList<Integer> oneDocBatch = new ArrayList<Integer>(1);
						PDOutboundInfo outbInfo = null;

						for (int curEntry = 0; curEntry < numEntries; curEntry++)
						{
							try
							{
								// create a single entry batch and call commitCreates
								int idx = ISbatch.get(curEntry).intValue();
								outbInfo = famDocList.get(idx);
								
								// add to batch and call commitCreates
								oneDocBatch.clear();
								oneDocBatch.add(Integer.valueOf(idx));
								// A single-doc retry uses that doc's own size as the batch size.
								commitCreates(srcObjStore, oneDocBatch, famDocList, batchFamId, outbInfo.get_docSize(), results);
								m_numDocCreated++;
							}
							catch (Exception retryEx)
							{
								// check for object not found -- just move on
								if ((retryEx instanceof EngineRuntimeException) &&
										((EngineRuntimeException)retryEx).getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
									// the object was deleted, move on
									results[outbInfo.get_batchOrdinal()] = null;
									m_numItemSkipped++;

									// log the not found condition
									if (logger.isModerateTraceEnabled())
									{
										Document finalObj = (Document) outbInfo.get_finalObj();
										logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc "
													+ finalObj.get_Id().toString() + ". Skip the journal.");
									}									
								}
								else
								{
									// set results for this object
									Document finalObj = (Document) outbInfo.get_finalObj();
									EngineRuntimeException resultEx = determineResultEx(retryEx, 1,
											outbInfo.get_retryCount(), finalObj.get_Id().toString(),
											Long.toString(outbInfo.get_ISdocId()), finalObj.get_Id(), srcObjStore);

									results[outbInfo.get_batchOrdinal()] = resultEx;
									m_numDocErrors++;
									if (outbInfo.get_retryCount() != 0)
										m_numDocErrorRetry++;
								}
							}
						}
					}

					// reset batch and calculated bytes remaining
					ISbatch.clear();
					bytesRemaining = batchSize;
				}

				// exit on last doc
				if (famListIndex == numInFamList)
					break;

				// add the doc to the batch
				ISbatch.add(Integer.valueOf(famListIndex));
				// ISbatch holds indexes into famDocList, not into docCreatesList.
				bytesRemaining -= docSize;

				// get next doc
				famListIndex++;
			}
		}

		// For all documents that are duplicates of a different doc's content in IS:
		// 1 - Set the ce_os_id property when annotations are exported
		// 2 - Add the catalog entries in IS
		if (numAvoidDupContent > 0) {
			// The ce_os_id is only set on duplicate-content docs when annotations are exported.
			// Catalog entries are added for them either way.
			if (m_exportAnnot) {
				ISbatch.clear();

				docCrListIdx = 0;
				// As with the family batches, looping to <= runs a final flush for the leftover
				// items.
				while (docCrListIdx <= numInDocCrList)
				{
					try
					{
						if (docCrListIdx == numInDocCrList)
						{
							// do the final commit
							setDocCeOsId(srcObjStore, ISbatch, docCreatesList, results, OSidx);
							break;
						}
	
						// Get next object				
						PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
	                	if ((results[outboundInfo.get_batchOrdinal()] instanceof String) &&
	                	    (((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0))
	                	{
	                    	if (outboundInfo.get_avoidDupContent()) {
	                    		// commit once the batch holds 50 items
	                    		if (ISbatch.size() >= 50) {
		        					setDocCeOsId(srcObjStore, ISbatch, docCreatesList, results, OSidx);
	                    		}
	                    		
	                    		// add this doc to batch for future processing
        						ISbatch.add(Integer.valueOf(docCrListIdx));
	                    	}
	                	}
	                    					
					}
					catch (Exception ex)
					{
						// Only RepositoryErrorException leaves this loop. Any other exception is
						// dropped, and the scan goes on with the next doc.
						if (ex instanceof RepositoryErrorException) {
							throw (RepositoryErrorException)ex;
						} 					
					}
	
					// iterate document list
					docCrListIdx++;
				}
			}

        	// Add the catalog entries to the IS
			ISbatch.clear();
            docCrListIdx = 0;
            while (docCrListIdx <= numInDocCrList)
            {
               	try
            	{               	
					if (docCrListIdx == numInDocCrList)
					{
						// do the final commit and then return
						commitCatalog(srcObjStore, ISbatch, docCreatesList, results, OSidx);
						// The catalog pass is the last step, so the method returns right after its
						// final flush.
						return;
					}

					// Get next object				
					PDOutboundInfo outboundInfo = docCreatesList.get(docCrListIdx);
                	if ((results[outboundInfo.get_batchOrdinal()] instanceof String) &&
                	    (((String) results[outboundInfo.get_batchOrdinal()]).compareTo("ISPushWorkerException") == 0))
                	{
	                    if (outboundInfo.get_avoidDupContent()) {
	                		// commit once the batch holds 50 items
	                		if (ISbatch.size() >= 50) {
	        					commitCatalog(srcObjStore, ISbatch, docCreatesList, results, OSidx);
	                		}
	                		
	                		// add this doc to batch for future processing
                			ISbatch.add(Integer.valueOf(docCrListIdx));
	                	}
                	}
                }
            	catch (Exception ex)
            	{
					// As above, only RepositoryErrorException propagates. Other errors are left to
					// results set inside commitCatalog.
					if (ex instanceof RepositoryErrorException) {
                    	throw (RepositoryErrorException)ex;
					} 					
            	}

				// iterate document list
				docCrListIdx++;
            }
		}
	}

}
