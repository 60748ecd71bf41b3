package com.fentanix.engine.is.pd;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.core.Document;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.metadatacache.ExternalPropertyMap;
import com.fentanix.engine.util.EngineObjectFactory;
import com.fentanix.engine.util.Logger;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class PullWorker extends ImageServicesWorker
{
  private static final Logger logger = Logger.getLogger(PullWorker.class,SubSystem.CFSDaemon);
  
  private String m_workerId;
  
  private Document createDoc(SSI_PD_logEntry curRec,  
                             String ceDclName,
                             String ceDocIdStr, 
                             String extDocIdStr)
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
   
    Document ceDoc = (Document)EngineObjectFactory.createInstance(
                                ceDclName,(ObjectStoreImpl)m_OS,new Id(ceDocIdStr),null);      
    // The catalog flag from the log entry decides both how the new properties are set and how
    // content is read, so the same value is passed to both calls.
    boolean catInDoctaba = curRec.getCatalogInDoctaba().getBoolean();  
    setNewDocProps(ceDoc,curRec.getNewDir(),catInDoctaba,extDocIdStr,true);         
    setContent(ceDoc,curRec.getNewDir(),catInDoctaba);        
    // The document is created and checked in as a major version in one step, with
    // auto-classification turned off so the properties set above are kept.
    ceDoc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
    
    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return ceDoc;
  }

  private boolean updateDoc(Document ceDoc, 
                         String ceDocIdStr, 
                         SSI_PD_logEntry curRec,
                         Date isModifyDate)    
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
    
    FN_IS_INX_DocIndexRec oldDir = null;
    INXDocDesc  oldDirDesc = null;
    int oldCeOsId = -1;
    
    FN_IS_INX_DocIndexRec newDir = null;
    INXDocDesc   newDirDesc = null;
    int newCeOsId = -1;
    int newDocCls = -1;
    
    // get Doc Desc from old DIR
    // *************************
    oldDir = curRec.getOldDir();
    if (oldDir != null)
    {
      if(logger.isDetailTraceEnabled())
        logger.traceDetail("Getting Doc Desc for old DIR");
      oldDirDesc = new INXDocDesc(oldDir);
      oldCeOsId = oldDirDesc.get_CEOsId();
    }
    
    // get Doc Desc from new DIR
    // *************************
    newDir = curRec.getNewDir();
    if(logger.isDetailTraceEnabled())
      logger.traceDetail("Getting Doc Desc for new DIR");

    newDirDesc = new INXDocDesc(newDir);      
    newCeOsId = newDirDesc.get_CEOsId();
    newDocCls = newDirDesc.get_DclId();

    // convert new DIR vector values into HashMap
    if (logger.isDetailTraceEnabled())
      logger.traceDetail("Creating HashMap from New Dir vector");
    Iterator<FN_IS_INX_IndexValue> itIndexes = 
                    newDir.getIndexes().getVector().iterator();
    
    HashMap<Integer,FN_IS_INX_IndexValue> updateMap = new HashMap<Integer,FN_IS_INX_IndexValue>();
    
    FN_IS_INX_IndexValue indexVal;

    int count = 0;
    while (itIndexes.hasNext())
    {
      indexVal = itIndexes.next();
      
      Integer indexIdInt = indexVal.getIndexId().getCardinal();
      FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
      if(logger.isDetailTraceEnabled())
          logger.traceDetail("Count=" + count++ + ", Index Id=" + 
                              Integer.toString(indexIdInt) + ", Index Choice=" + 
                              ((indexChoice==null)? "null" : indexChoice.toString()));
      
      // Indexes with no property mapping for the new document class are skipped and never reach
      // setDocProps.
      PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
      if (propMapping == null)
      {
        continue;
      }

      // only these CE property types are supported
      int ceType = propMapping.get_ceType();
      // Any mapped index whose CE type is not 8, 6, 4 or 3 aborts the whole update, not just that
      // property, because the exception escapes before setDocProps runs.
      if ((ceType != 8) &&
          (ceType != 6) &&
          (ceType != 4) &&
          (ceType != 3))
      {
        throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, 
                      new Object[]{ Integer.toString(ceType)});
      }
      updateMap.put(indexIdInt, indexVal); 
    } // new DIR vector to HashMap loop

    // The old DIR is only compared when it exists and names the same CE object store id and
    // document class as the new DIR; otherwise every mapped property from the new DIR is written
    // as is, with no reset of dropped properties and no override check.
    if ((oldDir != null) && (oldCeOsId == newCeOsId) &&
        (oldDirDesc.get_DclId() == newDocCls))
    {
      String imDocIdStr = Long.toString(oldDirDesc.get_DocId());
      Properties docProps = ceDoc.getProperties();
      
      // iterate over oldDir props 
      Vector<FN_IS_INX_IndexValue> vIndexes = oldDir.getIndexes().getVector();
      int numIndexes = vIndexes.size();      

      for (int index = 0; index < numIndexes; index++)
      {
        indexVal = vIndexes.elementAt(index);
        Integer indexIdInt = indexVal.getIndexId().getCardinal();

        PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
        if (propMapping == null)
        {
          continue;
        }
        // old dir vector entry does not exist in new dir map 
        // add an entry with a null value to get prop resetted
        if (!updateMap.containsKey(indexIdInt))
        {
          FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
          nullIndexVal.setValue(null);
          nullIndexVal.setIndexId(indexVal.getIndexId());
          if(logger.isDetailTraceEnabled())
             logger.traceDetail("Count=" + count++ + ", Index Id=" + indexIdInt.toString() + 
                                ", Index Choice=null");
          updateMap.put(indexIdInt,nullIndexVal);
        }
        // old dir vector prop exists in new dir map
        // if value has not changed, remove the value from new dir map
        // so that it will not be reset
        else if (equalIndexValues(indexVal,updateMap.get(indexIdInt)))
        {
          updateMap.remove(indexIdInt);
        }

        // check for properties modified on the CE side
        if (updateMap.containsKey(indexIdInt))
        {
          int ceType = propMapping.get_ceType();
          String ceSymName = propMapping.get_ceSymName();

          Object docVerValue = docProps.getObjectValue(ceSymName);

          // CE value matches neither the old nor the new IS value: it is being overridden
          if (!comparePropValues(ceDocIdStr, imDocIdStr, ceSymName, 
                            ceType, docVerValue, indexVal, true) && 
              !comparePropValues(ceDocIdStr, imDocIdStr, ceSymName,
                            ceType, docVerValue, updateMap.get(indexIdInt), true))                      
          {
            if (logger.isSummaryTraceEnabled())
            {
              EngineRuntimeException re = new EngineRuntimeException(
                  ExceptionCode.IS_PD_CE_PROP_UPDATED,
                  new Object[] { ceDocIdStr, ceSymName },
                  ExceptionContext.IS_PD_CE_PROP_OVERRIDDEN, null);
              logger.traceSummary(m_workerId + " " + re);
            }
            
            // Check to see if we are trying to replace a modified CE property
            // with an older version of the IS Property in an export log entry.
            // If this is the case, then generate a warning for this invalid state.
            Date ceModifyDate = ceDoc.get_DateLastModified();
            // The override is still applied; this is a trace only. ceModifyDate is dereferenced
            // before the trace level is checked, so a null last-modified date fails here even with
            // tracing off.
            if (ceModifyDate.after(isModifyDate) && logger.isSummaryTraceEnabled())
                logger.traceSummary(new StringBuilder().append(m_workerId)
                                                       .append(" Newer CE property is being replaced by")
                                                       .append(" older IS export log entry.")
                                                       .append(" CE property ").append(ceSymName)
                                                       .append(" in doc ").append(ceDocIdStr)
                                                       .append(" has last modified date of : ")
                                                       .append(DateFormat.getDateTimeInstance().format(ceModifyDate))
                                                       .append(", IS export log time stamp is: ")
                                                       .append(DateFormat.getDateTimeInstance().format(isModifyDate))
                                                       .toString());
          }

        }   
      }
     
    }
    
    // Only the entries left in updateMap are written; the return value reports whether the CE
    // document actually changed.
    boolean docModified = 
            setDocProps(ceDoc,newDirDesc,updateMap.values(),
                                   ceDocIdStr,
                                   Long.toString(newDirDesc.get_DocId()));
    
    if (logger.isModerateTraceEnabled())
    {
        if (docModified) {
            logger.traceModerate(m_workerId + " updateDoc: updated document " + ceDoc.get_Id());
        }
        else {
            logger.traceModerate(m_workerId + " updateDoc: updated document " + ceDoc.get_Id() + " was not modified.");
        }
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return docModified;
  }

  /**
   * Like updateDoc, but only properties marked unidirectional in the inbound map for this IS and
   * CE class pair are written, and no old DIR comparison is made.
   */
  private boolean updateInboundOnlyDoc(String imDclName,
                                       Document ceDoc,
                                       String ceDclName, 
                                       String ceDocIdStr,  
                                       SSI_PD_logEntry curRec)                     
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();
    
    FN_IS_INX_DocIndexRec newDir = null;
    INXDocDesc   newDirDesc = null;
    int newDocCls = -1;
    
    // get Doc Desc from new DIR
    // *************************
    newDir = curRec.getNewDir();
    if(logger.isDetailTraceEnabled())
      logger.traceDetail("Getting Doc Desc for new DIR");
    newDirDesc = new INXDocDesc(newDir);      
    newDocCls = newDirDesc.get_DclId();  
    
    ExternalPropertyMap inboundProps = m_config.getInboundProps(imDclName, ceDclName);

    // convert new DIR vector values into HashMap
    if (logger.isDetailTraceEnabled())
      logger.traceDetail("Creating HashMap from New Dir vector");
    Iterator<FN_IS_INX_IndexValue> itIndexes = 
                      newDir.getIndexes().getVector().iterator();
    
    HashMap<Integer,FN_IS_INX_IndexValue> updateMap = new HashMap<Integer,FN_IS_INX_IndexValue>();

    FN_IS_INX_IndexValue indexVal;

    for (int count=0;itIndexes.hasNext();)
    {
      indexVal = itIndexes.next();

      Integer indexIdInt = indexVal.getIndexId().getCardinal();
      FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();

      if(logger.isDetailTraceEnabled())
          logger.traceDetail("Count=" + count++ + ", Index Id=" +
                             Integer.toString(indexIdInt) + ", Index Choice=" +
                             ((indexChoice==null)? "null" : indexChoice.toString()));

      PropInfo propMapping = m_config.getPropInfo(newDocCls,indexIdInt);
      if (propMapping == null)
      {
          continue;
      }

      int ceType = propMapping.get_ceType();
      if ((ceType != 8) &&
          (ceType != 6) &&
          (ceType != 4) &&
          (ceType != 3))
      {
          throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, 
                      new Object[]{ Integer.toString(ceType)});
      }

      String imPropName = propMapping.get_imProp();
      String cePropName = propMapping.get_cePropName();
      if (inboundProps.isUnidirectional(imPropName, cePropName))
      {
          if (logger.isDetailTraceEnabled()) {
              logger.traceDetail("Reflecting inbound-only property:" +
                                 " IS name = " + imPropName +
                                 " CE name = " + cePropName);
          }
          // Non-unidirectional mapped indexes are still type checked above but are not written.
          updateMap.put(indexIdInt, indexVal);
      }

    } // new DIR vector to HashMap loop

    // Every index of the IS document class is walked, so a unidirectional property missing from
    // the new DIR gets a null entry and is cleared on the CE document.
    ArrayList<String> isPropList = m_isConfig.getISDocClassPropList(imDclName);
    Iterator<String> isPropName = isPropList.iterator();
    while (isPropName.hasNext()) {
        String propName = isPropName.next();
        // getIndexDesc is dereferenced directly, so every name in the class property list must
        // have an index descriptor.
        FN_IS_Cardinal isPropId = m_isConfig.getIndexDesc(propName).getIndexId();
        PropInfo propMapping = m_config.getPropInfo(newDocCls,isPropId.getCardinal());
        if (propMapping == null) 
        {
            continue;
        }

        String imPropName = propMapping.get_imProp();
        String cePropName = propMapping.get_cePropName();
        if (inboundProps.isUnidirectional(imPropName, cePropName) &&
            !(updateMap.containsKey(isPropId.getCardinal())))
        {
            FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
            nullIndexVal.setValue(null);
            nullIndexVal.setIndexId(isPropId);

            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Reflecting inbound-only property:" +
                               " IS name = " + imPropName +
                               " CE name = " + cePropName +
                               " Value=null");
            }

            updateMap.put(isPropId.getCardinal(), nullIndexVal);
        }
    }

    boolean docModified = 
            setDocProps(ceDoc,newDirDesc,updateMap.values(),
                                   ceDocIdStr,
                                   Long.toString(newDirDesc.get_DocId()));      

    if (logger.isModerateTraceEnabled())
    {
        if (docModified) {
            logger.traceModerate(m_workerId + " updateInboundOnlyDoc: updated document " + ceDoc.get_Id());
        }
        else {
            logger.traceModerate(m_workerId + " updateInboundOnlyDoc: document " + ceDoc.get_Id() + " was not modified.");
        }
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return docModified;
  }
   
  /**
   * A document already missing is treated as deleted; any other engine error is rethrown
   * unchanged, and any other Throwable is wrapped as IS_PD_FETCH_DOC_ERROR with the document id.
   */
  private void deleteDoc(Document ceDoc, String ceDocIdStr)   
  {
    if(logger.isDetailTraceEnabled())
      logger.traceEnter();

    try
    {
      ceDoc.delete();
      // Runs only after delete() returns; it is skipped when the object is not found.
      ceDoc.setUpdateSequenceNumber(null);
    }
    catch (EngineRuntimeException ex)
    {
      ExceptionCode exCode = ex.getExceptionCode();
      if (exCode != ExceptionCode.E_OBJECT_NOT_FOUND)
      {
        if (logger.isDetailTraceEnabled())
          logger.traceDetail(m_workerId + " deleteDoc() " + 
                              "exception. Error - " + ex.toString());
        throw ex;
      }
      if (logger.isModerateTraceEnabled())
          logger.traceModerate(m_workerId + " deleteDoc: document " + ceDocIdStr + " not found");

      // This trace is logged only on the not-found path, never after a delete that succeeds.
      if (logger.isModerateTraceEnabled())
          logger.traceModerate(m_workerId + " deleteDoc: deleted document " + ceDocIdStr);
    }
    catch (Throwable t)
    {
      EngineRuntimeException ex = new EngineRuntimeException(t,
                  ExceptionCode.IS_PD_FETCH_DOC_ERROR, 
                  new Object[]{ceDocIdStr});             
      throw ex;
    }

    if(logger.isDetailTraceEnabled())
      logger.traceExit();
    
    return;
  }
  
}
