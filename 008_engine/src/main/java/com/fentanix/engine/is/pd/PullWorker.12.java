package com.fentanix.engine.is.pd;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PullWorker extends ImageServicesWorker {
  private static final Logger logger =
    Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);

  // debug counters
  private long m_docBatchTime = 0;

  // support bidi
  private boolean m_bidiSupported;

  // replication group object
  private ReplicationGroup m_repGroup;

  // worker id
  private String m_workerId;

  // doc retry state
  private HashMap<String, Integer> m_docRetryMap = new HashMap<String, Integer>();
  private HashMap<String, Integer> m_annotRetryMap = new HashMap<String, Integer>();

  // processing counters
  class PCHCounters {
    int numInsert = 0;
    int numExport = 0;
    int numUpdate = 0;
    int numDelete = 0;
    int numSkipped = 0;
  }

  // rewrite F_ANNOTATEDID and F_ID in the annotation XML with the given annotation id
  private InputStream updateAnnotXML(InputStream annotContent,
                                               String annotId, 
                                               long imDocId,
                                               int  imDocPage,
                                               long imSSN,
                                               long imAnnotId,
                                               String f_entryDate) {
    if (logger.isDetailTraceEnabled()) logger.traceEnter();

    String annotXml = "";
    try {
      // The content is read in one read() sized by available(), so a stream that reports fewer
      // bytes than it holds is read short; a mismatch against what read() returns is reported as
      // an annotation length error.
      int inLen = annotContent.available();
      byte[] b = new byte[inLen];
      int bytesRead = annotContent.read(b);
      if (inLen != bytesRead) {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null, 
          ExceptionContext.IS_PD_ANNOT_XML_LEN, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
          Long.toString(imSSN), Long.toString(imAnnotId), Integer.toString(inLen), Integer.toString(bytesRead)});
      }
      // The caller's stream is closed here, so it cannot be read again after this call.
      annotContent.close();

      try {
        // When UTF-8 decoding is unavailable the XML stays empty and the substring calls below
        // fail with an index exception.
        annotXml = new String(b, "UTF-8");            
      }
      catch (UnsupportedEncodingException ue) {}
    }
    catch (IOException ioe) {
            throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
        null, ExceptionContext.IS_PD_CANNOT_READ_ANNOT_XML, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
                Long.toString(imSSN), Long.toString(imAnnotId)});
    }

    // substitute the annotation id into F_ANNOTATEDID and F_ID
    int idx1 = annotXml.indexOf("F_ANNOTATEDID");
    // The attribute value is taken to end at the next space, so the whole F_ANNOTATEDID="..." pair
    // up to that space is replaced; for example 'F_ANNOTATEDID="7" F_ID="7" X' keeps the text from
    // the space before X onward.
    int idx2 = annotXml.indexOf(' ', idx1);

    // The replacement writes both F_ANNOTATEDID and F_ID, so the original F_ID must come right
    // after F_ANNOTATEDID, within the span that gets cut; otherwise the result carries two F_ID
    // attributes.
    String temp = annotXml.substring(0, idx1) + 
                  "F_ANNOTATEDID=\"" + annotId + "\" " + 
                  "F_ID=\"" + annotId + "\"" +
                  annotXml.substring(idx2);

    // modify f_entrydate with new value in bidi environment
    String newAnnotXml = null;
    if(null!=f_entryDate && m_bidiSupported){
      // F_ENTRYDATE is replaced only when a date was supplied and bidi is supported; without the
      // attribute, the XML keeps its existing attributes unchanged.
      idx1 = temp.indexOf("F_ENTRYDATE");
      if(0 <= idx1){
        idx2 = temp.indexOf(' ', idx1);
        newAnnotXml = temp.substring(0, idx1) + 
                      "F_ENTRYDATE=\"" + f_entryDate + "\"" +                          
                      temp.substring(idx2);            
      }else{
        newAnnotXml = temp;
      }
    }else{
      newAnnotXml = temp;
    }

    if (logger.isDetailTraceEnabled()) {
       logger.traceDetail("orig XML=" + annotXml);
       logger.traceDetail("updated XML=" + newAnnotXml);
    }

    // convert string to input stream
    InputStream is = null;
    try {
      // The rewritten XML is returned as a new in-memory stream encoded as UTF-8, the same
      // encoding used to decode it.
      ByteArrayInputStream bi = new ByteArrayInputStream(newAnnotXml.getBytes("UTF-8"));
      is = bi;
    }
    catch (UnsupportedEncodingException uee) {
      throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
              null, ExceptionContext.IS_PD_UNSUPPORTED_ENCODING, null);
    }

    if (logger.isDetailTraceEnabled()) logger.traceExit();

    return is;
   
  }

  private String createAnnotKey( long imDocId, int imDocPage, long imSSN, long imAnnotId) {
    // The key joins doc id, page, SSN and annotation id with spaces after a fixed prefix, for
    // example "CFS-IS 100 1 5 3" for ids 100, 1, 5 and 3.
    String key = "CFS-IS " + imDocId +  " " + imDocPage +  " " + imSSN +  " " + imAnnotId;
    return key;
  }

  private void setISError(SSI_PD_logEntry entry, FN_IS_ErrorTuple error_tuple, EngineRuntimeException error) {
    entry.setErr(error_tuple);
    entry.setErrTimestamp(System.currentTimeMillis());
    

    // With a null exception only the error tuple and timestamp are recorded, and any earlier
    // message is left as it was.
    if (error != null) 
      entry.setErrMessage(error.getExceptionCode().getKey() + ": " + error.getLocalizedMessage());
  }

  // increase retry count according to doc id
  private synchronized Integer incDocRetryCnt(String AnnotId) {

    // Counts start at 1 on the first failure for a key and rise by one per call; the map lock
    // makes the read and write a single step between threads.
    Integer cnt = m_docRetryMap.get(AnnotId);

    if (cnt == null) {
       cnt = Integer.valueOf(0);
    }

    m_docRetryMap.put(AnnotId, ++cnt);

    return cnt;
  }

  // reset retry count for doc id
  private synchronized void resetDocRetryCnt(String AnnotId) {
     m_docRetryMap.remove(AnnotId);    
  }

  /**
   * Clears every document retry count at once, unlike the single-key reset above.
   */
  private synchronized void resetDocRetryCnt() {
     m_docRetryMap.clear();    
  }
  // increase retry count according to annotation id
  private synchronized Integer incAnnotRetryCnt(String AnnotId) {

    Integer cnt = m_annotRetryMap.get(AnnotId);

    if (cnt == null) {
       cnt = Integer.valueOf(0);
    }

    m_annotRetryMap.put(AnnotId, ++cnt);

    return cnt;
  }

  // reset retry count for annotation id
  private synchronized void resetAnnotRetryCnt(String AnnotId) {
    m_annotRetryMap.remove(AnnotId);
  }

  // retry for document only
  private EngineRuntimeException retryDoc(SSI_PD_logEntry curRec, EngineRuntimeException prevEx) {

    long imDocId = curRec.getDocId().getLongCardinal();
    String ceDocIdStr = createCEDocId(imDocId);
    String extDocIdStr = createExtId(imDocId);
    Document ceDoc = null;
    ceDoc = getReplicatedDoc(m_OS, extDocIdStr, new Id(ceDocIdStr));
        
    // it is still possible that doc got deleted in between for some retries
    if(null==ceDoc) return prevEx;
    
    try {
      // A failure while setting properties replaces the earlier error as the result of this retry.
      setNewDocProps(ceDoc, curRec.getNewDir(), curRec.getCatalogInDoctaba().getBoolean(), extDocIdStr, false);
    }
    catch (EngineRuntimeException ex) {
      // redefined error
      return ex;
    }

    IndependentlyPersistableObject[] docBatch = new IndependentlyPersistableObject[1];
    docBatch[0] = ceDoc;

    long beforeUpdateBatch = 0;
    if (logger.isTimerTraceEnabled()) {
      beforeUpdateBatch = System.currentTimeMillis();
    }

    // The batch holds just this one document, so the first result slot is its outcome; the elapsed
    // time is added to the debug counter only when timer tracing is on.
    EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(m_repository, docBatch, RefreshMode.NO_REFRESH, true);

    if (logger.isTimerTraceEnabled()) {
      long afterUpdateBatch = System.currentTimeMillis();
      m_docBatchTime += (afterUpdateBatch - beforeUpdateBatch);
    }

    return result[0];
  }


  /**
   * Returns 1 to go ahead and another code otherwise. For actions 1 and 2 a missing document gives
   * 2; for action 4 it gives 4; for action 3 it gives 1. A document in a different replication
   * group gives 3 for actions 1 and 2 and 5 for actions 3 and 4. A document with no group is
   * accepted while the async upgrade is still running; after the upgrade it gives 3 for actions 1
   * and 2 unless its mode is 3, and 5 for actions 3 and 4. Unknown actions return 1.
   */
  private Integer verifyAnnotCeDoc(int action, Document ceDoc) {
    int result = 1;
    ReplicationGroup ceRepGroup = null;
    int mode = 0;

    if (ceDoc != null)
      ceRepGroup = ceDoc.get_ReplicationGroup();
    if ( ceRepGroup == null && ceDoc != null ) {
        // The mode is looked up only for an existing document with no replication group, and stays
        // 0 when no mode is found.
        FN_IS_DocIdAndMode docIdAndMode = ImageServicesWorker.getDocIdAndMode(m_OS.get_Id(), 
            ceDoc.get_Id(), m_isFcd.get_Id());
        if ( docIdAndMode != null ) {
        mode = docIdAndMode.getMode();
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("ceDoc " + ceDoc.get_Id() + " is mode " + mode);
    }
    // The result depends on whether async upgrade task 4 has completed for this object store.
    boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(
    		AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 
    		4);

    switch ( action) {
      case 1:
      case 2:
        if (ceDoc == null) {
          result = 2;
          break;
        }
        if (ceRepGroup == null) {
            if (asyncUpgradeDone && (mode != 3)) 
                result = 3;
            else {
                result = 1;
                if (logger.isSummaryTraceEnabled())
                    logger.traceSummary("verifyAnnotCeDoc: creating annot for doc " + ceDoc.get_Id() 
                        + ", mode="+ mode + ". Async upgrade in progress. Doc RG is null.");
            }
            break;
        }
        // Groups are compared by their id strings.
        if (ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString())==0){
          result = 1;
          break;
        }
        result = 3;
        break;

      case 3:
        if (ceDoc == null) {
          result = 1;
          break;
        }
        if (ceRepGroup == null) {
            if(!asyncUpgradeDone) {
                result = 1;
                break;
            } else {
                result = 5;
                break;
            }
        } else if ( ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString()) != 0 ){
          result = 5;
          break;
        }
        result = 1;
        break;  

      case 4:
        if (ceDoc == null) {
          result = 4;
          break;
        }
        if (ceRepGroup == null) {
            if(!asyncUpgradeDone) {
                result = 1;
                break;
            } else {
                result = 5;
                break;
            }
        } else if ( ceRepGroup.get_Id().toString().compareTo(
            m_repGroup.get_Id().toString()) != 0 ){
          result = 5;
          break;
        }
        result = 1;
        break;  

      default:
        {
          if (logger.isDetailTraceEnabled()) 
            logger.traceDetail("verifyAnnotCeDoc: Unknown action type.");
        }
    }

    return Integer.valueOf(result);
  }

  // check if the exception code requires keeping log entry for future retry
  private boolean keepLogEntry(ExceptionCode exCode) {
    // Only these transaction, datasource, database and deadlock failures keep the log entry for a
    // later retry; any other code lets it go.
    if (exCode == ExceptionCode.E_TRANSACTION_FAILURE ||
        exCode == ExceptionCode.E_FAILED_TO_GET_DATASOURCE||
        exCode == ExceptionCode.DB_ERROR ||
        exCode == ExceptionCode.E_DEADLOCK_ERROR) {
      return true;
    }

    return false;
  }

  private void processInboundTFO(ArrayList<Integer> TFObatch, List <SSI_PD_logEntry> logEntries, 
     HashMap<Long, EngineRuntimeException> errorMap, PCHCounters counter) {

     if (logger.isDetailTraceEnabled()) logger.traceEnter();

     int TFObatchSize = TFObatch.size();
     logger.traceDetail(m_workerId + " processInboundTFO, batch size=" + TFObatchSize);

     int index=0;
     SSI_PD_logEntry curRec;
     long ISdocId;

     FN_IS_DocIdAndMode[] docIdAndMode = new FN_IS_DocIdAndMode[TFObatchSize];

     try {
     // TFO processing
     for (index=0; index<TFObatchSize; index++) {
            int logIndex = TFObatch.get(index);
            curRec = logEntries.get(logIndex);
            ISdocId = curRec.getDocId().getLongCardinal();
            logger.traceDetail(m_workerId + " processInboundTFO: index=" + index + ", IS doc id=" + ISdocId);
            docIdAndMode[index] = new FN_IS_DocIdAndMode(ISdocId, 2);
     }

     // The whole batch is locked in one call first, and each document is retried alone only when
     // that call fails.
     getConnection().lockdown(docIdAndMode);

     } catch(Exception ex) {
           // retry one document at a time
           
           if ((ex instanceof SSI_Exception)&&((SSI_Exception)ex).isImsUnavailable()) {
            // When the image system is unavailable, a retry document by document cannot succeed,
            // so processing stops with a connection error.
            throw new RepositoryErrorException(
                    3, ex,
                    ExceptionCode.IS_CONNECT_ERROR,
                    new Object[]{m_ssiCP.isNCHName});
            }
           
           for (index=0; index<TFObatchSize; index++) {
              int logIndex = TFObatch.get(index);
              curRec = logEntries.get(logIndex);
              ISdocId = curRec.getDocId().getLongCardinal();

              try {
                docIdAndMode = new FN_IS_DocIdAndMode[1];
                docIdAndMode[0] = new FN_IS_DocIdAndMode(ISdocId, 2);
                getConnection().lockdown(docIdAndMode);

              } catch(SSI_Exception retryEx) {
                if(retryEx.isImsUnavailable()) {
                    // This passes the first batch exception as the cause, not the failure from
                    // this single retry.
                    throw new RepositoryErrorException(
                        3, ex,
                        ExceptionCode.IS_CONNECT_ERROR,
                        new Object[]{m_ssiCP.isNCHName});
                }
				
                EngineRuntimeException TFOex = new EngineRuntimeException(retryEx, 
                    ExceptionCode.IS_PD_DOC_ERROR, null, 
                    ExceptionContext.IS_TFO_EXCEPTION, new Object[] {Long.toString(ISdocId)});

                // Each document that still fails is recorded by IS doc id, so later steps can skip
                // it, and the skip counter goes down by one.
                errorMap.put(Long.valueOf(ISdocId), TFOex);
                counter.numSkipped--;
                logger.traceDetail(m_workerId + " processInboundTFO: TFO retry error for IS doc id=" + ISdocId);
              }
           }
     }
     
     if (logger.isDetailTraceEnabled()) logger.traceExit();

     return;
  }
   
  //grab the f_entryDate attribute from annot xml stream
  private String extractF_ENTRYDATE(InputStream annotContent, long imDocId, int imDocPage,
                                    long imSSN, long imAnnotId) {

    if (logger.isDetailTraceEnabled()) logger.traceEnter();

    String f_entryDate = null;
    String annotXml = "";
    try {
      int inLen = annotContent.available();
      byte[] b = new byte[inLen];
      int bytesRead = annotContent.read(b);
      if (inLen != bytesRead) {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null, 
          ExceptionContext.IS_PD_ANNOT_XML_LEN, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
          Long.toString(imSSN), Long.toString(imAnnotId), Integer.toString(inLen), Integer.toString(bytesRead)});
      }

      try {
        annotXml = new String(b, "UTF-8");            
      }
      catch (UnsupportedEncodingException ue) {}
    }
    catch (IOException ioe) {
            throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, 
        null, ExceptionContext.IS_PD_CANNOT_READ_ANNOT_XML, new Object[] {Long.toString(imDocId), Integer.toString(imDocPage), 
                Long.toString(imSSN), Long.toString(imAnnotId)});
    }

    // grab f_entryDate value if present 
    int idx1 = annotXml.indexOf("F_ENTRYDATE");
    if(0 <= idx1) {

        // The date is taken from between the first two double quotes after F_ENTRYDATE. The stream
        // is not closed here, so the caller can still use it.
        int idx2 = annotXml.indexOf('\"', idx1);  // get open quote
        int idx3 = annotXml.indexOf('\"', idx2+1); //get close quote
        f_entryDate = annotXml.substring(idx2+1, idx3);
    }

    if (logger.isDetailTraceEnabled()) logger.traceExit();
    return f_entryDate;
  }

}
