package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.Group;
import com.fentanix.api.security.SecurityPrincipal;
import com.fentanix.api.security.User;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.content.StorageAreaCache;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushWorker extends ImageServicesWorker
{
	 private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);

	/**
     * Distinguished name of the SysAdmin user.
     */
    private String m_dnSysAdmin = "";
    
    /**
     * Distinguished name of the SysAdmin group.
     */
    private String m_dnSysAdminG = "";
    
    /**
     * Set once the admin distinguished names have been resolved.
     */
    private boolean m_gotAdminDN = false;
    
    /**
     * Number of push actions that were successfully executed this run.
     */
    private int m_numDocUpdated = 0;
    
    /**
     * Number of push actions that caused errors this run.
     */
    private int m_numDocErrors = 0;
    
    /**
     * Number of push actions that caused errors this run and had been processed before (based on retry count.)
     */
    private int m_numDocErrorRetry = 0;
    
    /**
     * Number of ingestion and push actions that were skipped this run.
     */
    private int m_numItemSkipped = 0;
    

	/**
     * This function prevents documents with no content located on IS, which can result in the 
     * replicated document having no content and failed replications.
     */
    private void validateDocHasContent( Document doc)
    {                
        // Check if flag setting to prevent zero length content is set
        boolean disallowZeroLenContent = 
            ConfigValueLookup.getValueAsBoolean(
                    "Content.IS.DisallowReplicateZeroLengthContent", 
                    false);        
        
        // Reads content properties only after the refresh; a failed fetch is reported as missing
        // content and poisons the replica rather than leaving it for retry.
        try
        {
            refreshDocIfNecessary( doc );  // May not need to re-fetch the doc.
        }
        catch ( EngineRuntimeException ere )
        {
            throw new ReplicaPoisonException( 
                    ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                    null, 
                    ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                    new Object[] { doc.get_Id().toString() } );
        }
        
        // Evaluate if content size field is set to non-zero value
        if( true == disallowZeroLenContent )
        {                
            Double objContentSize = doc.get_ContentSize();
            
            // With the flag set, a null or zero ContentSize on the document rejects it before any
            // element is examined.
            if( (objContentSize == null) || 
                (objContentSize.doubleValue() == 0.0) )
                throw new ReplicaPoisonException( 
                        ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                        null, 
                        ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                        new Object[] { doc.get_Id().toString() } );
        }
        
        ContentElementList contentElements = doc.get_ContentElements();
        if( contentElements == null)
          throw new ReplicaPoisonException( 
                  ExceptionCode.IS_OUTBOUND_REPL_ERROR, 
                  null, 
                  ExceptionContext.IS_DOC_HAS_NO_CONTENT,
                  new Object[] { doc.get_Id().toString() } );     
        
        // Evaluate each content element for containing content
        boolean hasContent = false;
        ContentTransfer contentXfer;
        
        Iterator<ContentElement> conElmIter = contentElements.iterator();                      
        while ( conElmIter.hasNext())
        {
          ContentElement conElmObj = conElmIter.next();                        

          // Strict mode requires every element to be a ContentTransfer with a positive size; the
          // first failing element ends the loop. An empty element list leaves hasContent false and
          // is rejected.
          if( true == disallowZeroLenContent )
          {                    
              // Every content element must hold content if flag setting disallows no content
              hasContent = true;
              // Non-transfer elements, such as references, carry no local bytes and make the
              // document invalid in strict mode.
              if( conElmObj instanceof ContentTransfer)
              {
                  contentXfer = (ContentTransfer) conElmObj;
                  long contentSize = contentXfer.get_ContentSize().longValue();
                  if( contentSize <= 0)
                  {
                      hasContent = false;
                      break; // Document is invalid, can end validation
                  }
              }  
              else
              {
                  hasContent = false;
                  break; // Document is invalid, can end validation
              }
          }
          else            
          {
              // Evaluate that content element is an actual ContentTransfer
              if( conElmObj instanceof ContentTransfer )
              {              
                  contentXfer = (ContentTransfer) conElmObj;
                  long contentSize = contentXfer.get_ContentSize().longValue();
                  if( contentSize > 0)
                  {
                      hasContent = true;
                      break; // Document is valid, can end validation
                  }
              }
          }              
        } 
        
        if( false == hasContent )
            throw new ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_DOC_HAS_NO_CONTENT, 
              new Object[] { doc.get_Id().toString()});
                
        return;
    }// validateDocHasContent

    
    /**
     * Get the storage area of a document from its storage policy, falling back to the
     * default database storage area.
     */    
    private StorageArea getStorageArea( ObjectStore srcObjStore, Id docId)
    {                            
        // Start with default storage area.
        StorageAreaCache sac = StorageAreaCache.getStorageAreaCacheForObjectStore( m_OS.get_Id());
        // The default database area is returned when the document has no storage policy, or when
        // none of the policy's areas is OPEN.
        StorageArea storageArea = (StorageArea) sac.getDefaultDatabaseStorageArea();

        // Get the storage area object from "Storage Policies", since the storage policy may have multiple
        // storage areas, we pick one that is "Open".
        PropertyFilter pf = getPropFilter();
        // Both properties are added so the policy and its storage areas arrive in the single fetch
        // below.
        pf.addIncludeProperty(1, null, null, "StoragePolicy", null);
        pf.addIncludeProperty(1, null, null, "StorageAreas", null);
        
        Document doc = Factory.Document.fetchInstance(srcObjStore, docId, pf);
        
        StoragePolicy policy = doc.get_StoragePolicy();     
        if (policy != null)
        {
            StorageAreaSet saSet = policy.get_StorageAreas();

            Iterator<StorageArea> iter = saSet.iterator();
            while (iter.hasNext())
            {
                StorageArea sa = iter.next();
                // The first OPEN area in set iteration order wins, so the choice among several
                // open areas depends on that order.
                if (ResourceStatus.OPEN.equals(sa.get_ResourceStatus()))
                {
                    // Use the first one that is "Open"
                    storageArea = sa;
                    break;
                }
            }
        }
            
        return storageArea;
    }//getStorageArea
   
    /**
     * Push the TakeFederatedOwnership journals to IS
     */
    private void pushTFO (ObjectStore srcObjStore, ArrayList<PDOutboundInfo> tfoList,  Object [] results, Integer OSidx)
    {      
        String METHOD = "#" + m_workerIndex + "_pushTFO:";
        
        int numInTfoList = tfoList.size();

        PDOutboundInfo outboundInfo ;
        Document finalObj;
        Document fetchedDoc = null;      

        if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; tfoList size=" + numInTfoList);

        // Get ISdocId for each doc in tfoList           
        for( int tfoListIdx = 0; tfoListIdx < numInTfoList; tfoListIdx++)
        {
            outboundInfo = tfoList.get(tfoListIdx);
            finalObj = (Document) outboundInfo.get_finalObj();

            try
            {
                Id ceDocId = finalObj.get_Id(); 
                outboundInfo.set_ceDocId( ceDocId);
                if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDocId=" + ceDocId);

                // Verify that external object id slot holds a value
                ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();
                // Exactly one external identity is required, because the IS document id is taken
                // from the first entry; zero or several count as missing and trigger a re-fetch.
                if( (extIdList == null) || (extIdList.size() != 1) )
                {
                    // The external identity list might not get populated, so re-fetch the doc
                    fetchedDoc = null;
                    try
                    {
                        PropertyFilter pf = getPropFilter();
                        fetchedDoc = Factory.Document.fetchInstance( srcObjStore,
                                                                     finalObj.get_Id(),
                                                                     pf);
                    }
                    catch (EngineRuntimeException eEx)
                    {
                        // If source doc no longer exists, delete this journal and move on.
                        if(eEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
                        {       
                            // A null result marks the journal as done, so a deleted source
                            // document ends its journal without being counted as an error.
                            results [outboundInfo.get_batchOrdinal()] = null;
                            m_numItemSkipped += 1;
                            if (logger.isModerateTraceEnabled())
								logger.traceModerate( METHOD + "E_OBJECT_NOT_FOUND for doc " + finalObj.get_Id().toString() + 
                                        ". Skip the journal." );
                            continue;
                        }

                        EngineRuntimeException rEx = new EngineRuntimeException( eEx, 
                                ExceptionCode.IS_REPL_CANT_FETCH_OBJ, new Object [] { finalObj.get_Id().toString() } );
                        results [outboundInfo.get_batchOrdinal()] = rEx;
                        m_numDocErrors += 1;
                        // Errors on journals with a nonzero retry count are also counted
                        // separately, to tell repeat failures from first failures.
                        if (outboundInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;
                        continue;
                    }

                    extIdList = fetchedDoc.get_ExternalReplicaIdentities();
                    // A re-fetched document that still lacks exactly one identity is poisoned,
                    // since repeated retries would find the same state.
                    if( (extIdList == null) || (extIdList.size() != 1) )
                    {
                        ReplicaPoisonException pEx = new 
                                ReplicaPoisonException( ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, 
                                ExceptionContext.IS_INV_NUM_EXTOBJID, 
                                new Object[] { finalObj.get_Id().toString()});
                        results [outboundInfo.get_batchOrdinal()] = pEx;
                        m_numDocErrors += 1;
                        continue;
                    }
                }

                ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
                String extObjId = extIdent.get_ExternalObjectIdentity();
                // The external object identity must parse as a long; a NumberFormatException is
                // not an EngineRuntimeException, so it is not caught by the handler below.
                Long ISDocId = Long.valueOf(extObjId);
                outboundInfo.set_ISdocId( ISDocId.longValue());
            }
            catch (EngineRuntimeException rEx)
            {
            	results[outboundInfo.get_batchOrdinal()] = rEx;
                m_numDocErrors += 1;
            	if (outboundInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;
            }            
        }

        // TakeFederatedOwnership journals are lockdown in batch to IS
		ArrayList< Integer> ISbatch = new ArrayList<Integer>( 200);
        ISbatch.clear();
		// Runs one step past the end so the final partial batch is committed at index
		// numInTfoList, then the method returns; without the extra pass, the last batch of fewer
		// than 200 journals would never be locked down.
		for( int tfoListIdx = 0; tfoListIdx <= numInTfoList; tfoListIdx++)            
		{
			try 
			{	            
	            if ( tfoListIdx == numInTfoList)
	            {
                    // Commit current TFO journals batch
                    commitTFO (ISbatch, tfoList, results, OSidx, srcObjStore);
                    return;
	            }
				outboundInfo = tfoList.get(tfoListIdx);  

	            int batchOrdinal = outboundInfo.get_batchOrdinal();        
				
				// Only journals whose result slot still holds the marker string
				// "ISPushWorkerException" are batched; slots set to null or to an exception in the
				// first loop were already resolved and must not be sent again.
				if ((results[batchOrdinal] instanceof java.lang.String) &&
		            	     (((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0) ) {
                	// Batches are capped at 200 entries; commitTFO clears ISbatch in its finally
                	// block, so the add below always starts a fresh batch after a commit.
                	if( (ISbatch.size() >= 200))
                    {	
    		            // Commit current TFO journals batch
    		            commitTFO (ISbatch, tfoList, results, OSidx, srcObjStore);
                		
                	}
                    ISbatch.add (Integer.valueOf (tfoListIdx));
				}
			}
            catch (Exception tfoEx)
    		{
                // Only a repository connection error escapes, which stops processing for the whole
                // run; any other exception from a commit is swallowed so the remaining journals
                // are still batched.
                if (tfoEx instanceof RepositoryErrorException)
                {
                    // Throw IS connection error, so as to stop processing documents.
                    throw (RepositoryErrorException) tfoEx;
                }
            }
		}
    	return;	
    }

	private void commitTFO (List< Integer> ISbatch, List<PDOutboundInfo> tfoList, Object[] results, 
							Integer OSidx, ObjectStore srcObjStore) throws Exception  
	{   
        // An empty batch makes no IS call; this happens when the final pass of pushTFO finds
        // nothing left to commit.
        if (ISbatch.size() <= 0)
        	return;

        String METHOD = "#" + m_workerIndex + "_commitTFO:";

        int numInISbatch = ISbatch.size();
        
        if (logger.isDetailTraceEnabled())
			logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
	    
        PDOutboundInfo outbInfo;
        Document finalObj;
        long ISdocId;

        int ISbatchIndex = 0;
        
        FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode [numInISbatch];            
        
        try 
        {	            
            // Commit tfoList journals for TakeFederatedOwnership previously prepared 
            for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
            {
                int idx = ISbatch.get (ISbatchIndex).intValue();
                // Get TakeFederatedOwnership info objects
                outbInfo = tfoList.get (idx);
                ISdocId = outbInfo.get_ISdocId();     
                
                if (logger.isModerateTraceEnabled())
					logger.traceModerate(METHOD + "Processing TakeFederatedOwnership doc=" + ((Document) outbInfo.get_finalObj()).get_Id() + ", IS doc=" + ISdocId);
                
                // Mode 2 is used for every TakeFederatedOwnership lockdown, both in the batch and
                // in the single-document retry.
                docIdAndMode[ISbatchIndex] = new FN_IS_DocIdAndMode(ISdocId, 2);   
            }
            
            getConnection().lockdown(docIdAndMode, OSidx);
            
            // After successful push, clear out results for each.
            for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
            {
                int idx = ISbatch.get (ISbatchIndex).intValue();

                // Get TakeFederatedOwnership info objects
                outbInfo = tfoList.get (idx);
                
                // Mark as successful update
                results [outbInfo.get_batchOrdinal()] = null;
                // Counts each document in a successful batch lockdown as one update.
                m_numDocUpdated += 1;                 

            } // for
        }
        catch (Exception ex)
        {
            // An unavailable IS makes per-document retries pointless, so the whole batch is
            // rethrown as a connection error and its result slots keep their marker for a later
            // retry.
            if (ex instanceof SSI_Exception && ((SSI_Exception)ex).isImsUnavailable()) 
            {
            	// Throw IS connection error to force batch retry of bulk document content push.
                throw new RepositoryErrorException(3, ex, 
                        ExceptionCode.IS_CONNECT_ERROR, new Object [] { m_ssiCP.isNCHName });
            }
            else 
            {
                // Any other batch failure falls back to locking down each document on its own, so
                // one bad document cannot fail the rest; each failure is recorded only in its own
                // result slot.
                for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) 
                {
                    int idx = ISbatch.get (ISbatchIndex).intValue();
                    // Get TakeFederatedOwnership info objects
                    outbInfo = tfoList.get (idx);
                    finalObj = (Document) outbInfo.get_finalObj();

                    try
                    {
                        // Attempt to push TakeFederatedOwnership journal to IS again, one at a time.
                        ISdocId = outbInfo.get_ISdocId();
                        
                        FN_IS_DocIdAndMode[] oneDocId = new FN_IS_DocIdAndMode[] {new FN_IS_DocIdAndMode(ISdocId, 2)};
                        
                        getConnection().lockdown(oneDocId, OSidx);

                        // Mark as successful
                        results [outbInfo.get_batchOrdinal()] = null;
                        m_numDocUpdated += 1;
                    }
                    catch (SSI_Exception retryEx)
                    {
                        EngineRuntimeException resultEx = determineResultEx (retryEx, 
                        		5,   
                                outbInfo.get_retryCount(), 
                                finalObj.get_Id().toString(), 
                                Long.toString(outbInfo.get_ISdocId()),
                                finalObj.get_Id(), 
                                srcObjStore);

                        results [outbInfo.get_batchOrdinal()] = resultEx;
                        m_numDocErrors += 1;    
                        if (outbInfo.get_retryCount() != 0) m_numDocErrorRetry += 1;

                        // Just try to commit the other journals.
                    }
                } // for
                return;
            }
        }
		finally
		{
	        // Runs on success, failure and rethrow alike, so the caller always receives an empty
	        // batch and cannot resubmit entries that were just handled.
	        ISbatch.clear();
		}
		
	}

	/**
     * Remove the replication info from the doc and its annotations.
     *
     * @param doc Document to be updated and saved into the repository.
     * @param beforeRG If non null, this is the ReplicationGroup identity we should clear 
     *                 from the object properties.  If null, we will unconditionally clear
     *                 replication group and external identities.
     */
    private void removeReplication( Document doc, ReplicationGroup beforeRG )
    {
        ArrayList tempBatch = new ArrayList();
        boolean docUpdated = false;

        // See if the specified ReplicationGroup can be taken from doc.
        if(beforeRG == null)
        {
            // Unconditionally set replication group to null.
            doc.set_ReplicationGroup( null );
            docUpdated = true;
        }

        // See if the specific external repository identity can be removed.
        Id thisRepoId = m_repository.get_Id();
        ExternalIdentityList extIdList = (ExternalIdentityList) doc.get_ExternalReplicaIdentities();
        // Only the identity for this repository is removed; the loop breaks right after removing
        // it, so the shifted indexes are never read again.
        for( int i = 0; i < extIdList.size(); i++ )
        {
            ExternalIdentity extIdent = (ExternalIdentity) extIdList.get( i );
            ExternalRepository repo = extIdent.get_ExternalRepository();
            if( repo.get_Id().equals( thisRepoId ) )
            {
                // Found the specific external repository identity.  Remove it.
                extIdList.remove( i );
                doc.set_ExternalReplicaIdentities( extIdList );
                docUpdated = true;
                break;
            }
        }

        if(docUpdated == true)
            tempBatch.add( doc );

        // Now iterate through the doc's annotations, removing specified replication group and external identities.
        AnnotationSet annotSet = doc.get_Annotations();
        Iterator annotSetIter = annotSet.iterator();
        while( annotSetIter.hasNext() )
        {
            Annotation annot = (Annotation) annotSetIter.next();
            boolean annotUpdated = false;
           
            if(beforeRG == null)
            {
                // Unconditionally set replication group to null.
                annot.set_ReplicationGroup( null );
                annotUpdated = true;
            }
            else
            {
                // First see if specified ReplicationGroup can be taken from annotation.
                ReplicationGroup annotRG = annot.get_ReplicationGroup();
                if( (  annotRG != null) && (  beforeRG.get_Id().equals( annotRG.get_Id() ) ) )
                {
                    // This annotation has the specified Replication Group.  Remove it.
                    annot.set_ReplicationGroup( null );
                    annotUpdated = true;
                }
            }
            
            // Check and remove external identity.
            ExternalIdentityList annotExtIdList = annot.get_ExternalReplicaIdentities();
            for(int i = 0; i < annotExtIdList.size(); i++ )
            {
                ExternalIdentity extIdent = (ExternalIdentity) annotExtIdList.get(i);
                ExternalRepository repo = (ExternalRepository) extIdent.get_ExternalRepository();
                if( repo.get_Id().equals( thisRepoId ) )
                {
                    String extObjId = extIdent.get_ExternalObjectIdentity();
                    // Annotations whose identity starts with "dup." are deleted rather than
                    // detached; the deletion is still saved through the batch below.
                    if( extObjId.startsWith( "dup." ) )
                    {
                        // Annotation with a duplicate external identity: delete it.
                        annot.delete();
                    }  
                    else
                    {
                        annotExtIdList.remove(i);
                        annot.set_ExternalReplicaIdentities( annotExtIdList );
                    }
                    annotUpdated = true;
                    break;
                }
            }
            
            // Save updated annotation to batch
            if( annotUpdated == true)
                tempBatch.add( annot );
        }
                
        /**
         * We now have an array list with either 0 or more updated objects to save.
         * Build a new array for the batch and call the shared method to save the batch.  
         */
        int batchsize = tempBatch.size();
        IndependentlyPersistableObject[] replBatch = new IndependentlyPersistableObject[batchsize];
        for ( int i=0; i< batchsize; i++)
            replBatch[i] = (IndependentlyPersistableObject)tempBatch.get( i );
            
        // Nothing is saved when neither the document nor any annotation changed.
        if( replBatch.length > 0 )
        {                                      
            // The document and its annotations are saved together in one batch, without refreshing
            // them.
            ReplicationUtil.saveReplicationBatch( m_repository, replBatch, RefreshMode.NO_REFRESH, false );
        }

    }//removeReplication

    /**
     * Get the Distinguish Name for SysAdmin and SysAdminG
     */
    private void getAdminDN()          
    {
        String METHOD = "#" + m_workerIndex + "_getAdminDN:";
        
        // If already got succeeded, no need to do it again.
        if( m_gotAdminDN)
            return;

        Connection callContextConn = null;

        // Get the SysAdmin distinguished Name
        m_dnSysAdmin = getDN( 11, "SysAdmin", /*no sysadmin name*/"");

        // An empty or null DN skips validation and is kept as it is; only a DN that is present but
        // cannot be resolved raises an error.
        if( (m_dnSysAdmin != null) && (m_dnSysAdmin.length() > 0))
        {                    
           /*
            * Obtain user object corresponding to this DN value.
            * If this call fails assume that configuration has
            * become bad, clean up and throw exception.
            */
           try
           {
               // Obtain a connection to CE for verifying DN.
               callContextConn = CallState.getCallContext().getConnection();
               
               SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(
                       callContextConn, 
                       m_dnSysAdmin, 
                       null);

               if (logger.isDetailTraceEnabled())
               {
                   String prinObjDN = "";
                   // Any principal that is not a User is cast to Group for the trace message.
                   if (prinObj instanceof User)
                   {
                       prinObjDN = ((User)prinObj).get_DistinguishedName();        
                   }
                   else
                   {
                       prinObjDN = ((Group)prinObj).get_DistinguishedName();
                   }
                   logger.traceDetail(METHOD + "SysAdmin DN=" + prinObjDN + " verified.");
               }
           }
           catch( EngineRuntimeException validateDnEx ) 
           {
               String badDn = m_dnSysAdmin;

               // Reset function global variable
               m_dnSysAdmin = "";

               // Couldn't get the SysAdmin name, so the connect can't be successfully executed
               throw new EngineRuntimeException( validateDnEx, 
                       ExceptionCode.IS_PD_DN_NOT_FOUND, 
                       new Object[] { badDn }, 
                       ExceptionContext.IS_PD_IS_SEC_ID,
                       new Object [] { Integer.toString( 11) } );               
           }                                           
        }

        // Get the SysAdminG distinguished Name
        m_dnSysAdminG = getDN( 2, "SysAdminG", /*no sysadmin name*/"");        
        if( (m_dnSysAdminG != null) && (m_dnSysAdminG.length() > 0))
        {                    
           /*
            * Obtain group object corresponding to this DN value.
            * If this call fails assume that configuration has
            * become bad, clean up and throw exception.
            */
           try
           {
               // Obtain a connection to CE for verifying DN
               if( null == callContextConn)
                   callContextConn = CallState.getCallContext().getConnection();
               
               SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(
                       callContextConn, 
                       m_dnSysAdminG, 
                       null);    
               
               if (logger.isDetailTraceEnabled())
               {
                   String prinObjDN = "";
                   if (prinObj instanceof User)
                   {
                       prinObjDN = ((User)prinObj).get_DistinguishedName();        
                   }
                   else
                   {
                       prinObjDN = ((Group)prinObj).get_DistinguishedName();
                   }
                   logger.traceDetail(METHOD + "SysAdminG DN=" + prinObjDN + " verified.");
               }
           }
           catch( EngineRuntimeException validateDnEx ) 
           {
               String badDn = m_dnSysAdminG;

               // Reset function global variable
               m_dnSysAdminG = "";

               // Couldn't get the SysAdminG name, so the connect can't be successfully executed
               throw new EngineRuntimeException( validateDnEx, 
                       ExceptionCode.IS_PD_DN_NOT_FOUND, 
                       new Object[] { badDn }, 
                       ExceptionContext.IS_PD_IS_SEC_ID,
                       new Object [] { Integer.toString( 2) } );               
           }                                           
        }

        m_gotAdminDN = true;
        return;
    }
}
