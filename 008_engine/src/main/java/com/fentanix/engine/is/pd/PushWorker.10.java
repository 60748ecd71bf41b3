package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.util.ArrayList;

/**
 * This worker pushes outbound annotation deletes to IS, maps IS errors to retry, poison or drop,
 * and reports its counts to PCH.
 */
public class PushWorker
  extends ImageServicesWorker
{
  
  private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);
  //======== Attributes ========
  private boolean m_bidiSupported = false;
  
  // Private member variable to record statistics for this push worker
  private int m_numAnnotDeleted = 0;
  private int m_numAnnotErrors = 0;
  private int m_numAnnotErrorRetry = 0;
  private int m_numItemSkipped = 0;

  // Private member variable to record PCH events for this push worker
  private Event m_docStats = null;
  private Event m_docCreateEvent = null;
  private Event m_docUpdateEvent = null;
  private Event m_docDeleteEvent = null;
  private Event m_docDereplEvent = null;
  private Event m_docErrorEvent = null;

  private Event m_annotStats = null;
  private Event m_annotCreateEvent = null;
  private Event m_annotUpdateEvent = null;
  private Event m_annotDeleteEvent = null;
  private Event m_annotErrorEvent = null;
  
  /**
   * Delete annotation objects from IS.
   * 
   * @param srcObjStore
   *        Connected object store where FPOS annotation actions happened, to log the event
   * @param annotDeletesList
   *        List of annotation delete actions to be performed in IS.
   * @param results
   *        Annotation delete results
   * @param OSidx
   *        Repository identifier
   */
  private void pushAnnotDeletes(ObjectStore srcObjStore, ArrayList<PDOutboundInfo> annotDeletesList, 
                                Object[] results, Integer OSidx)
  {
    final String METHOD="#"+ m_workerIndex +"_pushAnnotDeletes:";
    long ISdocId = 0;
    int ISpageNum = 0;
    FN_IS_DOC_AnnotationID ISannotId = null;
    
    int numInAnnotDelList = annotDeletesList.size();
    if (logger.isDetailTraceEnabled())
    {  
      logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() +
                  "; annotDeletesList size="+numInAnnotDelList);
    }
    
    // Process each of the outbound annotation delete action
    int annotDelListIdx = 0;
    // Every path through the loop advances the index once, so each item gets exactly one entry in
    // results.
    while (annotDelListIdx < numInAnnotDelList)
    {
      // Current outbound action to work on
      PDOutboundInfo outboundInfo = annotDeletesList.get(annotDelListIdx);
      int batchOrdinal = outboundInfo.get_batchOrdinal();
      // Annotation object
      Annotation initialObj = (Annotation)outboundInfo.get_initialObj();
      String annotIdStr = initialObj.get_Id().toString();
      // Get external object Id
      String extObjId = null;
      // The IS ids are reset for each item, so values from the previous annotation are never used
      // after a skip.
      ISdocId = 0;
      ISpageNum = 0;
      ISannotId = null;
      try
      {
        ExternalIdentityList extIdList = initialObj.get_ExternalReplicaIdentities();
        // With no external identity the annotation never reached IS. A null result lets the
        // journal entry be removed without calling IS.
        if ( (extIdList == null) || (extIdList.size() == 0) )
        {
          if (logger.isModerateTraceEnabled())
          {
            logger.traceModerate(METHOD + "No external object id for annotation "
               +annotIdStr+". Skip the journal.");
          }
          // This annotation is not replicated to IS before. Just delete the journal
          results[outboundInfo.get_batchOrdinal()] = null;
          m_numItemSkipped++;
          annotDelListIdx++;
          continue;
        }
        
        // There should only be one external object identity
        if (extIdList.size() != 1)
        {
          ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                           null, ExceptionContext.IS_INV_NUM_EXTOBJID, 
                           new Object[] {annotIdStr});
          results[outboundInfo.get_batchOrdinal()] = pEx;
          m_numAnnotErrors++;
          annotDelListIdx++;
          continue;
        }
        // Parse the external object Id for IS doc obj id and annotation Id
        ExternalIdentity extIdent = (ExternalIdentity)extIdList.get(0);
        extObjId = extIdent.get_ExternalObjectIdentity();
        // extObjId: [DocId:PageNo:Annot1Hi:Annot1Low]
        String tokens[] = parseAnnotExtId(extObjId, annotIdStr);

        // Construct the IS docId and IS annotId
        ISdocId = Long.valueOf(tokens[0]).longValue();
        ISpageNum = Integer.valueOf(tokens[1]).intValue();
        FN_IS_LongCardinal[] annotHiLow = new FN_IS_LongCardinal[2];
        annotHiLow[0] = new FN_IS_LongCardinal(Long.valueOf(tokens[2]).longValue());
        annotHiLow[1] = new FN_IS_LongCardinal(Long.valueOf(tokens[3]).longValue());
        ISannotId = new FN_IS_DOC_AnnotationID(annotHiLow);
        
        if (logger.isModerateTraceEnabled())
        {
          logger.traceModerate(METHOD + "Processing delete annot="+annotIdStr+", IS ("
                  +ISdocId+","+ISpageNum+","+annotHiLow[0]+","+annotHiLow[1]+")");
        }
      }
      catch (EngineRuntimeException rEx)
      {
        // Record the error for this annotation
        results[batchOrdinal] = rEx;
        m_numAnnotErrors++;
        // A failure on an item that is already being retried is also counted in
        // m_numAnnotErrorRetry, so the retry count is a subset of the error count.
        if (outboundInfo.get_retryCount() != 0)
        {
          m_numAnnotErrorRetry++;
        }
        annotDelListIdx++;
        continue;
      }
      
      // Perform annotation deletion in IS
      try
      {
        // The BIDI call passes the repository index, and the other call passes the object store id
        // string.
        if (!m_bidiSupported)
        {
          getConnection().deleteAnnotation(ISdocId, ISpageNum, ISannotId, m_OSIdStr);
        }
        else
        {
          getConnection().delete_CE_annotation(ISdocId, ISpageNum, ISannotId, OSidx);
        }
        results[outboundInfo.get_batchOrdinal()] = null;
        m_numAnnotDeleted++;
      }
      catch (SSI_Exception ssiEx)
      {
        // Record the error for this annotation
        Id docId = ((Document)initialObj.get_AnnotatedObject()).get_Id();
        // Operation 8 is the annotation delete. The document id is passed so that evaluateErr can
        // fetch the document or check whether it is poisoned.
        EngineRuntimeException resultEx = determineResultEx(ssiEx, 
                                        8,
                                        outboundInfo.get_retryCount(), annotIdStr,
                                        extObjId.toString(), docId, srcObjStore);
        // A null result is recorded the same way as a successful delete
        results[outboundInfo.get_batchOrdinal()] = resultEx;
        // The error is counted even when determineResultEx returns null and the item is dropped.
        m_numAnnotErrors++;
        if (outboundInfo.get_retryCount() != 0)
        {
          m_numAnnotErrorRetry++;
        }
      }
      annotDelListIdx++;
    } // end while
    
    return;
  }

  /**
   * Determine what action to take on document/annotation based on IS error or possible track
   * failover due to CFS daemon shutdown.
   * 
   * @param ex Exception that is thrown
   * @param operation Operation that failed: 1-5 document create, update, delete, dereplicate
   *        and track failover validation; 6-8 annotation create, update and delete
   * @param retryCount Retry count of document/annotation object 
   * @param sourceObjIdStr Document/annotation ID
   * @param extObjIdStr External object ID
   * @param docId Document ID in FileNet P8 object store 
   * @param srcObjStore Object store instance
   * @return Exception to record for the item, or null when the error is only logged
   */
  private EngineRuntimeException determineResultEx(Exception ex, int operation, int retryCount,
                                   String sourceObjIdStr, String extObjIdStr, 
                                   Id docId, ObjectStore srcObjStore)
  {
    final String METHOD="#"+m_workerIndex+"_determineResultEx:";
    // throw Connect error exception if IS is unavailable
    if (ex instanceof SSI_Exception)
    {
      // When IS is unavailable this throws instead of returning a result. The error then stops the
      // whole batch rather than being recorded against one item.
      if (((SSI_Exception)ex).isImsUnavailable())
      {
         throw new RepositoryErrorException(3, ex,
                 ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_ssiCP.isNCHName});
      }
    }
    String errCode = "<ErrorCodeNotAvailable>";
    // -1 stays the value when no number can be found, and evaluateErr treats -1 as retryable.
    long errNum = -1L;
    if (ex instanceof SSI_Exception)
    {
      SSI_Exception ssiEx = (SSI_Exception)ex;
      FN_IS_ErrorTuple err = ssiEx.getErrorTuple();
      if (err!=null)  
      {
        errNum =  err.getErrNum();
        errCode = err.getString();
      }
      else
      {
         // No error tuple: try the RPC exception code
         String rpcErr = getRPCExCode(ssiEx);
         if (rpcErr!=null)
         {
            errCode = rpcErr;
            // When there is no error tuple, RPC failures are mapped to the numbers 1 and 2.
            // evaluateErr poisons both of them.
            if ( isInternalErr(ssiEx) )
               errNum = 1;
            else if ( rpcErr.equalsIgnoreCase("IS_SSI_5311") )
               errNum = 2;
         }
         else
         {
           String ssiErr = ssiEx.getErrorCode() ;
           errCode = (ssiErr!=null) ? ssiErr : "<ErrorCodeNotAvailable>";
         }
      }
    }
    // The errHandling codes are: 1 retry, 2 poison, 3 drop and log at info, 4 drop and log at
    // trace. Any value other than 2, 3 or 4 builds the retry exception.
    int errHandling = evaluateErr(errNum, retryCount, operation, docId, srcObjStore);
    EngineRuntimeException resultEx = null;
    // Operations 1 to 5 are document operations, and every other value is treated as an annotation
    // operation. For annotations, any operation other than 6 or 7 gets the delete contexts.
    if (operation == 1 ||
        operation == 2 ||
        operation == 3 ||
        operation == 4 ||
        operation == 5 ) // document handling
    {
      if ( errHandling == 2 )
      {
         resultEx = new ReplicaPoisonException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                           (operation==1) ? ExceptionContext.IS_CREATE_ERROR : 
                           ( (operation == 2) ? ExceptionContext.IS_UPDATE_ERROR : 
                            ( (operation == 3) ? ExceptionContext.IS_DELETE_ERROR :
                             (operation == 4) ? ExceptionContext.IS_DEREPL_ERROR :
                              ExceptionContext.IS_TFO_ERROR ) ),
                              new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else if ( errHandling != 3 && errHandling != 4 )
      {
        // Retryable error: return an exception so the item is retried
        resultEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                                            (operation==1) ? ExceptionContext.IS_CREATE_ERROR_RETRY : 
                                            ( (operation == 2) ? ExceptionContext.IS_UPDATE_ERROR_RETRY : 
                                             ( (operation == 3) ? ExceptionContext.IS_DELETE_ERROR_RETRY :
                                              (operation == 4) ? ExceptionContext.IS_DEREPL_ERROR_RETRY :
                                               ExceptionContext.IS_TFO_ERROR_RETRY ) ),
                                            new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else
      {
         // No retry and no poison: no result exception, the error is only logged
         resultEx = null;
         // This exception is built only so it can be logged. It is never returned, so the caller
         // records null for the item.
         EngineRuntimeException rEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                                       null, (operation==1) ? ExceptionContext.IS_CREATE_ERROR_DELETE : 
                                       ( (operation == 2) ? ExceptionContext.IS_UPDATE_ERROR_DELETE : 
                                        ( (operation == 3) ? ExceptionContext.IS_DELETE_ERROR_DELETE :
                                         (operation == 4) ? ExceptionContext.IS_DEREPL_ERROR_DELETE :
                                           ExceptionContext.IS_TFO_ERROR_DELETE ) ),
                                       new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
         if ( errHandling == 3 )
         {
           if (logger.isInfoEnabled())
              logger.info("CFS-IS exception ", rEx);
         }
         else
         {
           // errHandling == 4
           if (logger.isDetailTraceEnabled())
             logger.traceDetail(METHOD + rEx.toString());
         }
      }
    }
    else // annotation handling 
    { 
      if ( errHandling == 2 )
      {
         resultEx = new ReplicaPoisonException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                           (operation==6) ? ExceptionContext.IS_ANNOT_CREATE_ERROR : 
                           ((operation == 7) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR : 
                           ExceptionContext.IS_ANNOT_DELETE_ERROR ),
                           new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else if ( errHandling != 3 && errHandling != 4 )
      {
        // Retryable error: return an exception so the item is retried
        resultEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                                   (operation==6) ? ExceptionContext.IS_ANNOT_CREATE_ERROR_RETRY : 
                                   (operation == 7) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR_RETRY : 
                                      ExceptionContext.IS_ANNOT_DELETE_ERROR_RETRY,
                                   new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
      }
      else
      {
         // No retry and no poison: no result exception, the error is only logged
         resultEx = null;
         EngineRuntimeException rEx = new EngineRuntimeException(ex, ExceptionCode.IS_OUTBOUND_REPL_ERROR,
                                             null, (operation==6) ? ExceptionContext.IS_ANNOT_CREATE_ERROR_DELETE : 
                                             (operation == 7) ? ExceptionContext.IS_ANNOT_UPDATE_ERROR_DELETE : 
                                             ExceptionContext.IS_ANNOT_DELETE_ERROR_DELETE,
                                             new Object[] {sourceObjIdStr, extObjIdStr, m_ssiCP.isNCHName, errCode});
         if ( errHandling == 3 ) 
         {
           if (logger.isInfoEnabled())
              logger.info("CFS-IS exception ", rEx);
         }
         else
         {
           // errHandling == 4
           if (logger.isDetailTraceEnabled())
             logger.traceDetail(METHOD + rEx.toString());
         }
      }
    } 
    return resultEx;
  }
  
  /**
   * Evaluates the error received from IS and returns action
   * 
   * @param errNum IS error number
   * @param retryCount Retry count of object in outbound queue 
   * @param operation Annotation or document operation code
   * @param docId Document ID in FileNet P8 object store 
   * @param srcObjStore Object store instance
   * @return 1 to retry, 2 to poison, 3 for no retry and no poison (logged as info),
   *         4 for no retry (logged as trace)
   */
  private int evaluateErr( long errNum, int retryCount, int operation, Id docId, 
                           ObjectStore srcObjStore )
  {
    // 1 (retry) is the default, and only the branches below change it.
    int errHandling = 1;
    // The order of these tests matters, because the first branch that matches decides the result.
    // A number listed here poisons the item for every operation, whatever its retry count.
    if ( errNum == 1L || errNum == 2L || errNum == 1510342709L || errNum == 1510342716L
         || errNum == 1509949456L || errNum == 1509949473L || errNum == 1510342711L
         || errNum == 1510342713L || errNum == 1509949465L || errNum == 1510342714L
         || errNum == 1510342715L || errNum == 1509949445L || errNum == 1509949544L
         || errNum == 1510014981L || errNum == 1509949448L || errNum == 1342242893L
         || errNum == 1342242894L || errNum == 1510342757L || errNum == 3607101449L
         || errNum == 1543634948L || errNum == 3993174037L || errNum == 1510342831L
         || errNum == 1342242920L || errNum == 3992977435L || errNum == 3992977436L
         || errNum == 3992977437L || errNum == 1543504164L )
    {
      errHandling = 2;
    }
    else if ( errNum == 1509949447L || errNum == 1510342707L || errNum == 2030043177L
              || errNum == 2030043143L || errNum == 2030043213L || errNum == 2030043191L
              || errNum == 2030043190L || errNum == 1291845640L
              || errNum == -1L   // no error number available
            )
    {
      // Always just retry
      errHandling = 1;
    }
    else if ( operation == 4 && errNum == 973079534L )
    {
      errHandling = 4;
    }
    else if ( operation == 6 && errNum == 1342177282L )
    {
      // Determine if the doc should be poison or not
      boolean isDocPoison = ReplicationUtil.isObjectPoison(m_OS.get_Id(),
                                                           m_repository.get_Id(), docId);
      if (isDocPoison)
      {
        errHandling = 2;
      }
      else
      {
        errHandling = 1;
      }
    }
    else if ( operation == 7 && (errNum == 1342177282L || errNum == 1342177301L)
              || errNum == 1509949446L || errNum == 973079534L )
    {
      errHandling = 3;
    }
    else if ( operation == 3 && errNum == 1073742826L )
    {
      errHandling = 4;
    }
    else if ( errNum == 1342242902L || errNum == 1342242903L || errNum == 1342242904L
              || errNum == 1510342756L || errNum == 1510342758L || errNum == 1342242896L )
    {
      // For these errors the item is neither retried nor poisoned. Replication is also removed
      // from the source document, so the document stops producing outbound work.
      errHandling = 3;
      // Get the docId and remove replication and ext obj id from the doc in FileNet P8
      PropertyFilter pf = getPropFilter();
      // Annotations are fetched with the document so that removeReplication has them to work on.
      pf.addIncludeProperty(1, null, null, "Annotations", null);
      Document fetchedDoc =
                         Factory.Document.fetchInstance(srcObjStore, docId, pf);
      // A failure to remove replication is only traced, so these errors still return 3.
      try
      {
        this.removeReplication(fetchedDoc, null);
      }
      catch (EngineRuntimeException rgEx)
      {
        // This is expected exception because the doc's ce_os_id doesn't match
        if (logger.isDetailTraceEnabled())
          logger.traceDetail("evaluateErr: Got ce_os_id mismatch from IS. Cannot remove RG or"+
                " external obj id from doc "+docId+". "+rgEx.toString());
      }
    }
    else if ( operation == 2 && errNum == 1510342710L || errNum == 1342242918L )
    {
      errHandling = 3;
    }
    else if ( operation == 1 )
    {
      errHandling = 2;
    }
    else if ( retryCount > 3 )
    {
      errHandling = 2;
    }
    return errHandling;
  }
  
  /**
   * Update the PCH events / counters for this PushWorker.
   * 
   * @param numDocCreated
   *        number of docs created during this round of queue processing batch
   * 
   * @param numDocUpdated
   *        number of docs updated during this round of queue processing batch
   *        
   * @param numDocDeleted
   *        number of docs deleted during this round of queue processing batch
   *        
   * @param numDocDereplicated
   *        number of docs de-replicated during this round of queue processing batch
   *        
   * @param numDocErrors
   *        number of doc errors encountered during this round of queue processing batch
   *        
   * @param numAnnotCreated
   *        number of annotations created during this round of queue processing batch
   *        
   * @param numAnnotUpdated
   *        number of annotations updated during this round of queue processing batch
   *        
   * @param numAnnotDeleted
   *        number of annotations deleted during this round of queue processing batch
   *        
   * @param numAnnotErrors
   *        number of annotation errors encountered during this round of queue processing batch
   */
  private void updatePCHCounter(int numDocCreated, int numDocUpdated, int numDocDeleted, 
                                int numDocDereplicated, int numDocErrors,
                                int numAnnotCreated, int numAnnotUpdated, int numAnnotDeleted, 
                                int numAnnotErrors)
  {
    // Only record events when PCH is running and there is something to record
    if ((PCH.isRunning) && ((numDocCreated + numDocUpdated + numDocDeleted + numDocDereplicated
          + numDocErrors +numAnnotCreated + numAnnotUpdated + numAnnotDeleted + numAnnotErrors) > 0))
    {
      // The events are looked up once, on the first call that has something to record, and are
      // then cached for the life of the worker. All nine fields are set together, so a non-null
      // m_docStats means the others are set as well.
      if (m_docStats == null)
      {
        m_docStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(),
                    m_repository.get_DisplayName(), "CFS-IS Outbound - Documents");
        m_docCreateEvent = m_docStats.lookupEvent("Creates", true);
        m_docUpdateEvent = m_docStats.lookupEvent("Updates", true);
        m_docDeleteEvent = m_docStats.lookupEvent("Deletes", true);
        m_docDereplEvent = m_docStats.lookupEvent("Dereplicates", true);
        m_docErrorEvent = m_docStats.lookupEvent("Errors", true);

        m_annotStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(),
                      m_repository.get_DisplayName(), "CFS-IS Outbound - Annotations");
        m_annotCreateEvent = m_annotStats.lookupEvent("Creates", true);
        m_annotUpdateEvent = m_annotStats.lookupEvent("Updates", true);
        m_annotDeleteEvent = m_annotStats.lookupEvent("Deletes", true);
        m_annotErrorEvent = m_annotStats.lookupEvent("Errors", true);
      }
      // Only non-zero counts are recorded. The total tested above is positive whenever any count
      // is positive, as long as no count is negative.
      if (numDocCreated > 0)
      {
        m_docCreateEvent.recordEvent(numDocCreated);
      }
      if (numDocUpdated > 0)
      {
        m_docUpdateEvent.recordEvent(numDocUpdated);
      }
      if (numDocDeleted > 0)
      {
        m_docDeleteEvent.recordEvent(numDocDeleted);
      }
      if (numDocDereplicated > 0)
      {
        m_docDereplEvent.recordEvent(numDocDereplicated);
      }
      if (numDocErrors > 0)
      {
        m_docErrorEvent.recordEvent(numDocErrors);
      }
      if (numAnnotCreated > 0)
      {
        m_annotCreateEvent.recordEvent(numAnnotCreated);
      }
      if (numAnnotUpdated > 0)
      {
        m_annotUpdateEvent.recordEvent(numAnnotUpdated);
      }
      if (numAnnotDeleted > 0)
      {
        m_annotDeleteEvent.recordEvent(numAnnotDeleted);
      }
      if (numAnnotErrors > 0)
      {
        m_annotErrorEvent.recordEvent(numAnnotErrors);
      }
    }
  }  // updatePCHCounter()
}
