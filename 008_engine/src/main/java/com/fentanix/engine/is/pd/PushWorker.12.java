package com.fentanix.engine.is.pd;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.List;

public class PushWorker extends ImageServicesWorker
{
  // ===============================================================================
  //  Implementation Data
  // ===============================================================================

  // Define the logger to be used by this class
  private static Logger logger = Logger.getLogger(PushWorker.class,
      SubSystem.CFSDaemon);

  private String m_charSetEncoding = "";

  /**
   * These per-worker counters are only ever incremented in the methods below.
   */
  private int m_numDocCreated = 0;
  private int m_numDocErrors = 0;
  private int m_numDocErrorRetry = 0;
  private int m_numItemSkipped = 0;

  /** Commit a catalog/modify ISbatch and update results.
   * The entries are removed from ISbatch.
   *
   * @param srcObjStore    the source object store
   * @param ISbatch        indexes into docCreatesList for documents in the commit batch
   * @param docCreatesList list of objects to be created and queue record updates for commit
   * @param results        results of previous operations, update with catalog/modify results
   * @param OSidx          the target image services object store index
   */
  private void
      commitCatalog(ObjectStore srcObjStore,
                    List<Integer> ISbatch,
                    List<PDOutboundInfo> docCreatesList,
                    Object[] results,
                    Integer OSidx) throws Exception
  {
    // An empty batch returns at once, so no connection call is made.
    if (ISbatch.size() <= 0)
      return;

    final String METHOD = "#" + m_workerIndex + "_commitCatalog:";
    // The size is saved here because the finally block clears ISbatch, and the result loops must
    // all use one fixed count.
    int numInISbatch = ISbatch.size(); // save for later

    if (logger.isDetailTraceEnabled()) {
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
    }

    int ISbatchIndex = 0;

    try {
      // Build up the batch of documents to be catalogued/modified.

      FN_IS_Vector dirs = new FN_IS_Vector();
      int numDirs = 0;

      // Setup the list to store the ids of all the RM documents.
      ArrayList<Long> RMdocList = new ArrayList<Long>(numInISbatch); 
      RMdocList.clear();

      // Setup the list to store all the inbound only documents.
      ArrayList<Long> inboundDocList = new ArrayList<Long>(numInISbatch);
      inboundDocList.clear();
      
      // Sized to the whole batch, but a slot is filled only for documents that reach the end of
      // the preparation loop.
      FN_IS_ErrorTuple[] retStatus = new FN_IS_ErrorTuple[numInISbatch];

      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outboundInfo = docCreatesList.get(idx);

        // If the document did not fail property map formation, create
        // its image services DIRS record and add it to the CATALOG call.
        // If property map formation failed, it was noted earlier
        // and results[] array was already updated.
        if (results[outboundInfo.get_batchOrdinal()] instanceof String)
        {
          String entry = (String)results[outboundInfo.get_batchOrdinal()];
          if (entry.compareTo("ISPushWorkerException") != 0)
          {
            // The catalog creation already failed.  We don't want to try
            // to create the catalog.
              continue;
          }
        }
        else
        {
          // The catalog creation already failed.  We don't want to try
          // to create the catalog.
          continue;
        }

        /*
         * Step:  Create Directs Record
         *
         * Create the DIRS record for the document
         * and add it to the catalog batch.
         */

        FN_IS_Vector indexes  = new FN_IS_Vector();
        FN_IS_Vector ISprops = outboundInfo.get_finalISprops();
        try
        {
          for (int i = 0; i < ISprops.size(); i++)
          {
            FN_IS_DOC_IndexValue prop = (FN_IS_DOC_IndexValue) ISprops.elementAt(i);
            String indexName = prop.getIndexName().getString();
            // Every IS property name must resolve to an index descriptor in the configuration. A
            // name that does not resolve throws, and that document is poisoned by the catch below.
            FN_IS_INX_IndexDesc indexDesc = m_isConfig.getIndexDesc(indexName);
            FN_IS_INX_IndexValue inxIndexValue = new FN_IS_INX_IndexValue(indexDesc.getIndexId(), prop.getIndexValue());
            indexes.add(inxIndexValue);
          }

          // insert required system properties in index
          FN_IS_INX_IndexValue sysIndex = null;

          // property 1: f_docnumber - set per document
          sysIndex = cvtToINXIndexValue(Double.valueOf(Long.toString(outboundInfo.get_ISdocId())),
            new PropInfo("f_docnumber", 4,
                "f_docnumber", "F_DOCNUMBER", String.valueOf(71), 1),
            ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 2: f_docclassnumber - set per document
          sysIndex = cvtToINXIndexValue(outboundInfo.get_ISdclId(),
            new PropInfo("f_docclassnumber", 6,
                "f_docclassnumber", "F_DOCCLASSNUMBER", String.valueOf(69), 2),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 3: f_doctype
          sysIndex = cvtToINXIndexValue(outboundInfo.get_docType(),
            new PropInfo("f_doctype", 6,
                "f_doctype", "F_DOCTYPE", String.valueOf(67), 11),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          // property 4: f_pages
          sysIndex = cvtToINXIndexValue(outboundInfo.get_totalPages(),
            new PropInfo("f_pages", 6,
                "f_pages", "F_PAGES", String.valueOf(69), 10),
                ((Document)outboundInfo.get_finalObj()).get_Id().toString(), false, false);
          indexes.add(sysIndex);

          FN_IS_INX_DocIndexRec doc_index_record = new FN_IS_INX_DocIndexRec();
          // The record length is measured with the worker's character-set encoding, which starts
          // as the empty string.
          doc_index_record.setLength(new FN_IS_Cardinal(indexes.getLength(m_charSetEncoding)));
          doc_index_record.setIndexes(indexes);

          dirs.add(doc_index_record);
          numDirs++;
        }
        catch (Exception rpcEx)
        {
          //Form the replication exception
          Document finalObj = (Document)outboundInfo.get_finalObj();

          ReplicaPoisonException pEx = new ReplicaPoisonException(
              rpcEx,
              ExceptionCode.IS_OUTBOUND_REPL_ERROR,
              null,
              ExceptionContext.IS_INX_DIR_ERROR,
              new Object[] {
                  finalObj.get_Id().toString(),
                  Long.toString(outboundInfo.get_ISdocId())});

          results[outboundInfo.get_batchOrdinal()] = pEx;
          m_numDocErrors++;

          // continue preparing the batch, don't disrupt the whole batch
          continue;
        }

        // RM and inbound-only ids are gathered only for documents whose record was added to dirs.
        // They are sent in separate lists alongside the records.
        if (outboundInfo.get_rmDoc())
        {
          RMdocList.add(outboundInfo.get_ISdocId());
        }

        if (outboundInfo.get_hasInboundOnlyProps())
        {
          inboundDocList.add(outboundInfo.get_ISdocId());
        }

        // this assumes that the return status always matches input order
        retStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      } /* for each preparable object in this ISbatch */

      // Every entry was skipped or failed preparation, so there is nothing to send. The results
      // for those entries were set before this point.
      if (numDirs == 0)
      {
        // No catalog creates were queued.
        return;
      }

      // Package up the RM doc list depending on whether it is empty or not before sending it to the SSI.
      FN_IS_LongCardinal [] RM_doc_ids = null;
      int numRMdocs = RMdocList.size();
      if (numRMdocs > 0)
      {
        RM_doc_ids = new FN_IS_LongCardinal[numRMdocs];
        for (int i=0;i<numRMdocs;i++)
        {
          RM_doc_ids[i] = new FN_IS_LongCardinal(Long.valueOf(RMdocList.get(i)).longValue());
        }
      }

      // Also make a package for the inbound only docs
      FN_IS_LongCardinal [] inbound_doc_ids = null;
      int numInboundDocs = inboundDocList.size();
      if (numInboundDocs > 0)
      {
        inbound_doc_ids = new FN_IS_LongCardinal[numInboundDocs];
        for (int i = 0; i < numInboundDocs; i++)
        {
          inbound_doc_ids[i] = new FN_IS_LongCardinal(Long.valueOf(inboundDocList.get(i)).longValue());
        }
      }
      
      getConnection().import_dirs2(
        numDirs,
        dirs,
        numRMdocs,
        RM_doc_ids,
        numInboundDocs,
        inbound_doc_ids,
        retStatus);

      // Update the results array with catalog status for this ISbatch.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // update result[] with catalog outcome
        FN_IS_ErrorTuple err = retStatus[ISbatchIndex];
        // The catalog exists on the target. The document's mode in its source referral blob must
        // now be updated before the result is cleared to null, which marks it done.
        if (err.isSuccess())
        {
          try
          {
            // update the mode in the referral blob in the source object store
            updateModeInReferral(
                srcObjStore.get_Id(),
                finalObj.get_Id(),
                2);
            results[outbInfo.get_batchOrdinal()] = null;

            // update the counter of number of docs created in CFS-IS
            m_numDocCreated++;
          }

          catch (EngineRuntimeException blobEx)
          {
            // The source document was deleted after it was queued. The catalog just created on the
            // target would then have no source document, so a single-document delete of it is
            // attempted.
            if (blobEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
            {
              if (logger.isModerateTraceEnabled())
              {
                logger.traceModerate(METHOD + "Document " + finalObj.get_Id()
                    + " does not exist, cannot update the mode in the referral blob. " +
                    "Will delete the replicated catalog on IS.");
              }
             
              // Cannot update the referral blob since the document does not exist anymore.
              // Therefore, the replicated catalog must be deleted from CFS-IS.
              // Call CE_delete_docs with a list of only one document to be deleted.
              FN_IS_ErrorTuple[] delStatus = new FN_IS_ErrorTuple[1];
              FN_IS_LongCardinal[] delDocId = new FN_IS_LongCardinal[1];
              delDocId[0] = new FN_IS_LongCardinal(outbInfo.get_ISdocId());
              delStatus[0] = new FN_IS_ErrorTuple();
              try
              {
                getConnection().CE_delete_docs(
                  1,
                  new FN_IS_Cardinal(OSidx.intValue()),
                  delDocId,
                  delStatus);
                FN_IS_ErrorTuple delErr = delStatus[0];
                // A failed delete is only logged at info level and never reaches results.
                if (!delErr.isSuccess())
                {
                  SSI_Exception delEx = new SSI_Exception(delErr);
                  EngineRuntimeException resultEx = determineResultEx(
                      delEx,
                      3,
                      outbInfo.get_retryCount(),
                      finalObj.get_Id().toString(),
                      Long.toString(outbInfo.get_ISdocId()),
                      finalObj.get_Id(),
                      srcObjStore);
                  if (logger.isInfoEnabled())
                  {
                    logger.info("CFS-IS exception ", resultEx);
                  }
                }
              }
              catch (SSI_Exception deleteEx)
              {
                EngineRuntimeException resultEx = determineResultEx(
                  deleteEx,
                  3,
                  outbInfo.get_retryCount(),
                  finalObj.get_Id().toString(),
                  Long.toString(outbInfo.get_ISdocId()),
                  finalObj.get_Id(),
                  srcObjStore);
                if (logger.isInfoEnabled())
                {
                  logger.info("CFS-IS exception ", resultEx);
                }
              }

              // Even though we were unable to delete the CFS-IS replica, we still have to
              // consider this request to be processed as we cannot find the document in CFS-EN.
              results[outbInfo.get_batchOrdinal()] = null;
      
              // update the counter of number of items skipped
              m_numItemSkipped++;
            }
            else
            {
              // Create the exception to inform that update of the blob was unsuccessful
              ReplicaPoisonException pEx = new ReplicaPoisonException(
                  blobEx,
                  ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                  null,
                  ExceptionContext.IS_CANT_UPDATE_BLOB,
                  new Object[] {
                      finalObj.get_Id().toString(),
                      Long.toString(outbInfo.get_ISdocId())  });

              // update the overall results
              results[outbInfo.get_batchOrdinal()] = pEx;
      
              // update the counter of number of docs in error
              m_numDocErrors++;
            }
          }
        }
        else
        {   // catalog attempt failed for this object...
          SSI_Exception catalogEx = new SSI_Exception(err);
          
          // Form the replication exception
          EngineRuntimeException resultEx = determineResultEx(catalogEx,
            1,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

          // update the overall results
          results[outbInfo.get_batchOrdinal()] = resultEx;

          // update the counter of number of docs in error
          m_numDocErrors++;
          // Errors on entries that were already retried are also counted separately, so first
          // failures can be told apart from repeat failures.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry++;
        }
      } /* for each preparable object in this ISbatch */
    }
    catch (Exception ex)
    {
      // The batch did not get processed, perhaps because of connectivity
      // issues; all entries in this batch are recorded as FAILED.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // Form the replication exception
        EngineRuntimeException resultEx = determineResultEx(ex,
            1,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

        // update the overall results
        results[outbInfo.get_batchOrdinal()] = resultEx;

        // update the counter of number of docs in error
        m_numDocErrors++;
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry++;
      }

      // rethrow; outside code must consider all entries in ISbatch
      // to be left unprocessed / unattempted
      throw ex;
    }
    finally
    {
      // Runs on success, early return and rethrow alike, so the caller always gets ISbatch back
      // empty and can start a new batch with it.
      ISbatch.clear();
    }
  }

  /** Commit a set document CE_OS_ID request.
  * The entries are removed from ISbatch.
  * Similar to commitCatalog() but invoke CE_set_os_id instead of import_dirs2 on SSI.
  *
  * @param srcObjStore    the source object store
  * @param ISbatch        indexes into docCreatesList for documents in the commit batch
  * @param docCreatesList list of objects to be created and queue record updates for commit
  * @param results        results of previous operations, update with catalog/modify results
  * @param OSidx          the target image services object store index
  */
  private void
      setDocCeOsId(ObjectStore srcObjStore,
                   List<Integer> ISbatch,
                   List<PDOutboundInfo> docCreatesList,
                   Object[] results,
                   Integer OSidx) throws Exception
  {
    // An empty batch returns at once, so no connection call is made.
    if (ISbatch.size() <= 0)
      return;

    final String METHOD = "#" + m_workerIndex + "_setDocCeOsId:";
    // The size is saved here because the finally block clears ISbatch.
    int numInISbatch = ISbatch.size(); // save for later

    if (logger.isDetailTraceEnabled()) {
      logger.traceDetail(METHOD + "ISbatch.size=" + ISbatch.size());
    }

    int ISbatchIndex = 0;

    // Unlike commitCatalog, every entry in the batch is sent, whatever its earlier result.
    try {
      FN_IS_LongCardinal docIds[] = new FN_IS_LongCardinal[numInISbatch];
      FN_IS_ErrorTuple docStatus[] = new FN_IS_ErrorTuple[numInISbatch];
      // Build up the set of documents being requested
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outboundInfo = docCreatesList.get(idx);

        // Ids and status slots share the batch index, so docStatus[i] reports on ISbatch.get(i).
        docIds[ISbatchIndex] = new FN_IS_LongCardinal(outboundInfo.get_ISdocId());
        docStatus[ISbatchIndex] = new FN_IS_ErrorTuple();
      } /* for each preparable object in this ISbatch */

      // ask the SSI to set the CE object store id of the documents
      getConnection().CE_set_os_id(new FN_IS_Cardinal(OSidx.intValue()), new FN_IS_Cardinal(numInISbatch), docIds, docStatus);

      // Receive the return status arrays and udpate the result
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++)
      {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);

        FN_IS_ErrorTuple err = docStatus[ISbatchIndex];
        // A successful entry leaves its result untouched. Only failures overwrite results and add
        // to the error counters.
        if (!err.isSuccess())
        {   // attempt failed for this object...
          Document finalObj = (Document)outbInfo.get_finalObj();

          SSI_Exception catalogEx = new SSI_Exception(err);

          // Form the replication exception
          EngineRuntimeException resultEx = determineResultEx(catalogEx,
            1,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

          // update the overall results
          results[outbInfo.get_batchOrdinal()] = resultEx;

          // update the counter of number of docs in error
          m_numDocErrors++;
          // Errors on entries that were already retried are also counted separately.
          if (outbInfo.get_retryCount() != 0)
            m_numDocErrorRetry++;
        }
      } /* for each preparable object in this ISbatch */
    }
    catch (Exception ex)
    {
      // The batch did not get processed, perhaps because of connectivity
      // issues; all entries in this batch are recorded as FAILED.
      for (ISbatchIndex = 0; ISbatchIndex < numInISbatch; ISbatchIndex++) {
        int idx = ISbatch.get(ISbatchIndex).intValue();
        PDOutboundInfo outbInfo = docCreatesList.get(idx);
        Document finalObj = (Document)outbInfo.get_finalObj();

        // Form the replication exception
        EngineRuntimeException resultEx = determineResultEx(ex,
            1,
            outbInfo.get_retryCount(),
            finalObj.get_Id().toString(),
            Long.toString(outbInfo.get_ISdocId()),
            finalObj.get_Id(),
            srcObjStore);

        // update the overall results
        results[outbInfo.get_batchOrdinal()] = resultEx;

        // update the counter of number of docs in error
        m_numDocErrors++;
        if (outbInfo.get_retryCount() != 0)
          m_numDocErrorRetry++;
      }

      // rethrow; outside code must consider all entries in ISbatch
      // to be left unprocessed / unattempted
      throw ex;
    }
    finally
    {
      // ISbatch is always left empty for the caller, whether the method returns normally or
      // throws.
      ISbatch.clear();
    }
  }

}
