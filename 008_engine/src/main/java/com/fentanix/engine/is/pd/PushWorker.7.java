package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.List;

public class PushWorker extends ImageServicesWorker
{
  private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);
  private boolean m_bidiSupported = false;
  private int m_numDocDereplicated = 0;
  private int m_numDocErrors = 0;
  private int m_numDocErrorRetry = 0;
  private int m_numItemSkipped = 0;

  /**
   * Perform all processing required for pushing document dereplicate
   * requests for a single source object store.
   * 
   * @param srcObjStore is the object store from whom the requests are being pushed
   * @param docDereplList is the list of doc dereplicate requests
   * @param results is the processing status from each dereplicate request
   * @param OSidx is the index of the source object store within
   *   the rules cache of the connector
   */
  private void pushDocDerepls
  (
    ObjectStore srcObjStore,
    ArrayList<PDOutboundInfo> docDereplList, 
    Object results[],
    Integer OSidx
  )
  {
    String METHOD = "#" + m_workerIndex + "_pushDocDerepls:";
    final int numInDocDereplList = docDereplList.size();
    
    if (logger.isDetailTraceEnabled())
      logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; " +
        "docDereplList size=" + numInDocDereplList);

    // Process document dereplicates
    ArrayList<Integer> removeIdList = new ArrayList<Integer>(numInDocDereplList);
    // The new list is already empty, so clear() does nothing here.
    removeIdList.clear();
    
    int docDereplListIdx = 0;
    while (docDereplListIdx < numInDocDereplList)
    {
      PDOutboundInfo outboundInfo = (PDOutboundInfo)
        docDereplList.get(docDereplListIdx);
      Document finalObj = (Document)outboundInfo.get_finalObj();
      Id ceDocId = finalObj.get_Id();

      outboundInfo.set_ceDocId(ceDocId);

      if (logger.isDetailTraceEnabled())
        logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
             
      // Fetch the document in this source object store
      Document fetchedDoc = null;
      try
      {
        PropertyFilter pf = getPropFilter();
        pf.addIncludeProperty(1, null, null,
          "Annotations", null);
        pf.addIncludeProperty(1, null, null,
          "ReplicationGroup", null);
        
        fetchedDoc = Factory.Document.fetchInstance
          (srcObjStore, finalObj.get_Id(), pf);
 
        outboundInfo.set_CEDocInstance(fetchedDoc);
        
        if (logger.isDetailTraceEnabled())
        {
          ReplicationGroup rg = fetchedDoc.get_ReplicationGroup();
          logger.traceDetail(METHOD + "RG in fetched doc=" +
            ((rg == null)? "null" : rg.get_Id()));
        }
      }
      catch (EngineRuntimeException fetchEx)
      {
        // E_OBJECT_NOT_FOUND is not an error here. fetchedDoc stays null, and processing continues
        // with the identities held by finalObj.
        if (fetchEx.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND)
        {
          EngineRuntimeException rEx = new EngineRuntimeException(
            fetchEx, ExceptionCode.IS_REPL_CANT_FETCH_OBJ,
            new Object[]{finalObj.get_Id().toString()});
          results[outboundInfo.get_batchOrdinal()] = rEx;
                        
          m_numDocErrors ++;
          // For each failed retry.
          if (outboundInfo.get_retryCount() != 0)
            m_numDocErrorRetry ++;
          
          docDereplListIdx++;
          continue;
        }
        else
        {
          if (logger.isModerateTraceEnabled())
          {
            logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND, skip removing " +
              "RG and external obj id from doc " + finalObj.get_Id());
          }
        }
      }
     
      ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();
     
      // If finalObj carries no external identity, the identities of the freshly fetched document
      // are tried as a fallback.
      if (extIdList == null || extIdList.size() == 0)
      {
        // Without an external identity and without a fetched document
        // there is nothing to dereplicate - simply report success.
        if (fetchedDoc == null)
        {
          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;
          
          docDereplListIdx++;
          continue;
        }
        
        extIdList = fetchedDoc.get_ExternalReplicaIdentities();
       
        if (extIdList == null || extIdList.size() == 0)
        {
          if (logger.isDetailTraceEnabled())
          {
            logger.traceDetail(METHOD + "Doc " + fetchedDoc.get_Id() +
              " has no external identity. Skip sending dereplicate" +
              " request to IS.");
          }

          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;

          docDereplListIdx++;
          continue;
        }
      }

      // A document in the source repository can have more than one
      // external identity; pick the one for this repository.
      int extIdIndex = 0;
      // With exactly one identity, index 0 is used without checking that it belongs to this
      // repository. Only with several identities is the one for m_repository searched for.
      if (extIdList.size() > 1)
      {
        // Search external id denoting this repository
        boolean found = false;
        Id thisRepoId = m_repository.get_Id();
        for (int i = 0; i < extIdList.size(); i++)
        {
          ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(i);
          ExternalRepository repo = extIdent.get_ExternalRepository();
          if (repo.get_Id().equals(thisRepoId))
          {
            extIdIndex = i;
            found = true;
            break;
          }
        }

        // If several identities exist but none matches this repository, the request is poisoned
        // right away and gets no retry.
        if (!found)
        {
          ReplicaPoisonException pEx = new ReplicaPoisonException(
            ExceptionCode.IS_OUTBOUND_REPL_ERROR,
            null,
            ExceptionContext.IS_INV_NUM_EXTOBJID,
            new Object[]{finalObj.get_Id().toString()});
          results[outboundInfo.get_batchOrdinal()] = pEx;

          m_numDocErrors ++;

          docDereplListIdx++;
          continue;
        }
      } 
      ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(extIdIndex);
      String extObjId = extIdent.get_ExternalObjectIdentity();
      // new Long throws NumberFormatException if the external object identity is not a decimal
      // number. That exception is not caught in this method.
      Long ISDocId = new Long(extObjId);
      outboundInfo.set_ISdocId(ISDocId);
      
      // Remember this request; its replication data is removed below.
      removeIdList.add(Integer.valueOf(docDereplListIdx));

      docDereplListIdx++;
    }
    
    // Actually remove the replication data
    int numToRemove = removeIdList.size();
    int idListIdx = 0;
    while (idListIdx < numToRemove)
    {
      // Get element
      int idx = ((Integer)removeIdList.get(idListIdx)).intValue(); 
      PDOutboundInfo outbInfo = (PDOutboundInfo)docDereplList.get(idx);
      int retryCount = outbInfo.get_retryCount();
      Document doc = null;
      
      try
      {
        doc = (Document)outbInfo.get_CEDocInstance();
        // A document that is not found still has its ISdocId set and stays in the list for the IS
        // dereplicate call. Only the CE-side removal is skipped.
        if (doc == null)
        {
          // The document could not be fetched from CE
          idListIdx++;
          continue;
        }
        
        // When IS reports mode 2 for this document, move its content
        // to the storage area before removing the replication data.
        FN_IS_DocIdAndMode docIdAndMode =
          ImageServicesWorker.getDocIdAndMode(
            srcObjStore.get_Id(), doc.get_Id(), m_isFcd.get_Id());
        if (docIdAndMode != null)
        {
          int mode = docIdAndMode.getMode();
          if (logger.isDetailTraceEnabled())
          {
            logger.traceDetail(METHOD + "Doc " + doc.get_Id() + ", " +
              "IS doc id=" + docIdAndMode.getDocId() + ", mode=" + mode); 
          }
          
          // For mode 2 the content is moved before removeReplication. If moveContent throws, the
          // replication data stays in place and the request follows the retry/poison path.
          if (mode == 2)
            doc.moveContent(getStorageArea(srcObjStore, doc.get_Id()));
        }

        ReplicationGroup beforeRG = outbInfo.get_beforeRG();
        removeReplication(doc, beforeRG);
      }
      catch (EngineRuntimeException erEx)
      {
        // Retry counts 0, 1 and 2 return the raw exception, which leaves the request pending for
        // automatic retry. From retry count 3 on, the request is poisoned.
        if (retryCount < 3)
        {
          // pend the object for automatic retry
          results[outbInfo.get_batchOrdinal()] = erEx;
        }
        else
        {
          // exceed maximum auto retry time, object will be poisoned
          ReplicaPoisonException pEx = new ReplicaPoisonException(
            erEx,
            ExceptionCode.IS_OUTBOUND_REPL_ERROR,
            null,
            ExceptionContext.IS_DEREPL_CANT_RESET_REPL_DATA,
            new Object[] 
      	  { 
              doc.get_Id().toString(),
              Long.toString(outbInfo.get_ISdocId()),
              m_ssiCP.isNCHName
      	  });
          
          results[outbInfo.get_batchOrdinal()] = pEx;
        }
        
        m_numDocErrors ++;
        // For each failed retry.
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry ++;
      }
      
      idListIdx++;
    }
    
    // If the IS version does not support bidirectional replication then
    // we post a success for all replications
    if (!m_bidiSupported)
    {
      for (docDereplListIdx = 0;
          docDereplListIdx < numInDocDereplList; docDereplListIdx ++) 
      {
        PDOutboundInfo outboundInfo = (PDOutboundInfo)
          docDereplList.get(docDereplListIdx);
        int batchOrdinal = outboundInfo.get_batchOrdinal();
        results[batchOrdinal] = null;
      }
      
      return;
    }
    
    // Prepare an IS batch of dereplicate requests
    ArrayList<Integer> ISbatch = new ArrayList<Integer>(50);
    ISbatch.clear();
    
    docDereplListIdx = 0;
    // The bound is <= on purpose. The extra pass at index == numInDocDereplList commits the last
    // partial batch. With 120 pending entries, batches of 50, 50 and then 20 are sent.
    while (docDereplListIdx <= numInDocDereplList)
    {
      try
      {
        // We always commit one small batch before returning
        if (docDereplListIdx == numInDocDereplList)
        {
          commitDerepls(
            srcObjStore, ISbatch, docDereplList, results, OSidx);
          break;
        }
      
        PDOutboundInfo outboundInfo = (PDOutboundInfo)
          docDereplList.get(docDereplListIdx);
        int batchOrdinal = outboundInfo.get_batchOrdinal();
        
        // Only entries whose result still holds the marker string "ISPushWorkerException" go to
        // IS. Entries already given null or an exception by the loops above are left as they are.
        if (!(results[batchOrdinal] instanceof String) ||
            ((String)results[batchOrdinal]).compareTo(
              "ISPushWorkerException") != 0)
        {
          docDereplListIdx++;
          continue;
        }
        
        // A full batch is committed before the current entry is added, so a batch never holds more
        // than 50 entries. commitDerepls clears ISbatch in its finally block, so the add below
        // starts a fresh batch.
        if (ISbatch.size() >= 50)
        {
          commitDerepls(
            srcObjStore, ISbatch, docDereplList, results, OSidx);
        }
        
        // Add this derepl request to the IS batch
        ISbatch.add(Integer.valueOf(docDereplListIdx));
      }
      catch (Exception dereplEx)
      {
        // Results are already set by the called function;
        // only a RepositoryError is passed on.
        if (dereplEx instanceof RepositoryErrorException)
          throw (RepositoryErrorException)dereplEx;
      }
      
      docDereplListIdx++;
    }   
  }
  
  /**
   * Dereplicate the requests in the ISbatch and set the return
   * status in the results array.
   * @param srcObjStore is the object store from whom the requests are being pushed
   * @param ISbatch a batch of dereplication indices
   * @param docDereplList is the actual list of dereplication requests
   * @param results is the processing status from each dereplicate request
   * @param OSidx is the index of the source object store within
   *   the rules cache of the connector
   */
  private void commitDerepls
  (
    ObjectStore srcObjStore,
    List<Integer> ISbatch,
    List<PDOutboundInfo> docDereplList,
    Object[] results,
    Integer OSidx
  )
  throws Exception
  {
    // An empty batch is a no-op. This lets the final commit in pushDocDerepls run on every path,
    // even when nothing is pending.
    if (ISbatch.size() <= 0)
      return;
    
    String METHOD = "#" + m_workerIndex + "_commitDerepls:";
    final int numInISbatch = ISbatch.size(); 

    if (logger.isDetailTraceEnabled())
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());

    int ISbatchIndex = 0;
    try
    {     
      // Prepare input arguments for the service call
      FN_IS_ErrorTuple retStatus[] = new FN_IS_ErrorTuple[numInISbatch];
      FN_IS_LongCardinal docIds[] = new FN_IS_LongCardinal[numInISbatch];
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = (PDOutboundInfo)docDereplList.get(idx);
        long ISdocId = outbInfo.get_ISdocId();
        
        if (logger.isModerateTraceEnabled())
        {
          logger.traceModerate(METHOD + "Processing dereplicate" +
            " doc=" + ((Document)outbInfo.get_finalObj()).get_Id() + 
            ", IS doc=" + ISdocId);
        }
        
        docIds[ISbatchIndex] = new FN_IS_LongCardinal(ISdocId);
        retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      }
 
      // Dereplicate the documents in IS
      getConnection().dereplicate_docs(numInISbatch,
        new FN_IS_Cardinal(OSidx.intValue()), docIds, retStatus);
          
      // Successfully dereplicated / errored objects
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++)
      {
        int idx = ((Integer)ISbatch.get(ISbatchIndex)).intValue();
        PDOutboundInfo outbInfo = (PDOutboundInfo)docDereplList.get(idx);
        FN_IS_ErrorTuple err = retStatus[ISbatchIndex];
        if (err.isSuccess())
        {         
          results[outbInfo.get_batchOrdinal()] = null;
          m_numDocDereplicated ++;         
        }
        else
        {
          // Prepare the error result to be posted
          Document finalObj = (Document)outbInfo.get_finalObj();
          SSI_Exception dereplEx = new SSI_Exception(err); 
          EngineRuntimeException resultEx = determineResultEx(dereplEx,
            4, outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(), srcObjStore);
          results[outbInfo.get_batchOrdinal()] = resultEx;          
       
          m_numDocErrors ++;
          // For each failed retry.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry ++;
        }
      }
    }
    catch(Exception ex)
    {
      // Just mark all objects in the ISbatch as error
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex ++) 
      {
        int idx = ((Integer)ISbatch.get(ISbatchIndex)).intValue();
        PDOutboundInfo outbInfo = (PDOutboundInfo)docDereplList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();
        EngineRuntimeException resultEx = determineResultEx(ex,
          4, outbInfo.get_retryCount(),
          finalObj.get_Id().toString(),
          Long.toString(outbInfo.get_ISdocId()),
          finalObj.get_Id(), srcObjStore);
        results[outbInfo.get_batchOrdinal()] = resultEx;
        
        m_numDocErrors ++;
        // For each failed retry.
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry ++;
      }
      
      throw ex;  
    }
    finally
    {
      // The batch is cleared whether the call succeeded or failed, so the caller can keep reusing
      // the same list.
      ISbatch.clear();
    }
  }
}
