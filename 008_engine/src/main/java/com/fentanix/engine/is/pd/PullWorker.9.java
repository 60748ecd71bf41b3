package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.FixedStorageArea;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.util.Logger;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

public class PullWorker extends ImageServicesWorker {

    private static final Logger logger = Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);

    /** Does this CFS content support bidi? */
    private boolean m_bidiSupported;

    /** ReplicationGroup of this worker. */
    private ReplicationGroup m_repGroup;

    private String m_fcdName;
    private String m_workerId;
    
    private Annotation updateAnnot(Id annotId, String annotKey, long seqNumMs, long seqNumLs, 
                                   long imDocId, int imDocPage, long imSSN, Date isModifyDate, long imAnnotId, 
                                   InputStream annotContent,
                                   String readGrantee, String writeGrantee, String axGrantee, int action){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        // Modify annotation...
        Annotation annot = null;        
        // A failed fetch is always reported as "annotation not found" with the IS document, page,
        // SSN and annotation ids. The original exception is kept as the cause.
        try {
            annot = Factory.Annotation.fetchInstance(m_OS, annotId, null);
        } catch (EngineRuntimeException ex){
            throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND, null, 
                                         ExceptionContext.IS_PD_ANNOT_INFO, 
                                         new Object[]{Long.toString(imDocId),
                                                      Integer.toString(imDocPage),
                                                      Long.toString(imSSN),
                                                      Long.toString(imAnnotId)});
        }
        ReplicationGroup annotRepGroup = null;
        if (annot != null) {
            try {
                // The ReplicationGroup property is fetched only when it is not already present,
                // which avoids a second round trip.
                if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                    annot.fetchProperty("ReplicationGroup", null);
                }
                annotRepGroup = annot.get_ReplicationGroup();
            } catch (EngineRuntimeException ex){
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                                ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                                new Object[]{annotId,
                                                             Long.toString(imDocId),
                                                             Integer.toString(imDocPage),
                                                             Long.toString(imSSN),
                                                             Long.toString(imAnnotId)});            
            }
        }
        
        // A null replication group is rejected only after async upgrade task 4 has finished. While
        // that task is still running the annotation is processed anyway, with only a trace line.
        if (annotRepGroup == null) {
            // Throw exception only if async upgrade is not running
            boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 4);
            
            if (asyncUpgradeDone) {
                EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR, new Object[]{annotKey});
                throw ex;
            } else {
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary("updateAnnot: Updating annot " + annotKey + ". Async upgrade in progress. RG is null.");
                }
            }            
            
        } else if (m_repGroup.get_Id().toString().compareTo(annotRepGroup.get_Id().toString()) != 0) {
            EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR, new Object[]{annotKey, m_repGroup.get_Id().toString(), annotRepGroup.get_Id().toString()});
            throw ex;
        }
        
        //get the content element of the content
        ContentElementList contentList = annot.get_ContentElements();
        // The first content element is taken as the one to replace, so the annotation is expected
        // to carry at least one element; its retrieval name is kept so the replacement keeps the
        // same name.
        ContentTransfer origContentXfer = (ContentTransfer)contentList.get(0);
        String retrievalName = origContentXfer.get_RetrievalName();
        // The old element is removed before the new one is added at index 0, so the list ends up
        // with the same number of elements rather than one more.
        contentList.remove(0);
        ContentTransfer contentXfer = Factory.ContentTransfer.createInstance();            
        if (contentXfer == null){
            throw new EngineRuntimeException(ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR, null, 
                                                 ExceptionContext.IS_PD_ANNOT_INFO, 
                                                 new Object[]{Long.toString(imDocId),
                                                              Integer.toString(imDocPage),
                                                              Long.toString(imSSN),
                                                              Long.toString(imAnnotId)});
        }
        String f_entryDate = null;
        if (m_bidiSupported) {
            // The entry date is read from the content that is stored now, before that content is
            // replaced, and is passed on to updateAnnotXML. When bidi is off, f_entryDate stays
            // null.
            f_entryDate = extractF_ENTRYDATE(origContentXfer.accessContentStream(), imDocId, imDocPage, imSSN, imAnnotId);
        }
        // The XML that is written back is rebuilt from the incoming annotContent and the
        // annotation's object identity, not copied unchanged.
        InputStream updatedAnnotContent = updateAnnotXML(annotContent, annot.getObjectReference().getObjectIdentity(), imDocId, imDocPage, imSSN, imAnnotId, f_entryDate);
        contentXfer.setCaptureSource(updatedAnnotContent);
        contentXfer.set_ContentType("text/xml");
        contentXfer.set_RetrievalName(retrievalName);
        addContent(contentList, 0, contentXfer);

        //Update access permissions.
        if (!annot.getProperties().isPropertyPresent("Permissions")) {
            annot.refresh();
        }
       
        AccessPermissionList apl = null;
    
        // With action 4 the new grantees are merged into the annotation's current permission list.
        // Any other action builds a fresh list, which drops the existing entries.
        if(action == 4){
            AccessPermissionList perms = (AccessPermissionList) annot.get_Permissions();    
            apl = createAccessPermission(readGrantee, 
                                         writeGrantee, 
                                         axGrantee,
                                         perms //existing permission list
                                        );
        } else {
            apl = createAccessPermission(readGrantee,writeGrantee, axGrantee, null);  //new permission list
        }
        
        annot.set_Permissions(apl);
        annot.set_LastModifier("[CFS-IS Import Service]");

        // If bidi is supported, the date of the annotation will be set to the last modified date from IS.
        if (m_bidiSupported) {
            Date ceModifyDate = (Date)annot.get_DateLastModified();
            // For an update, the CE date must not be later than the IS date
            if ((action == 4) && ceModifyDate.after(isModifyDate)) {
                if(logger.isDetailTraceEnabled()){
                    logger.traceDetail("ERROR: CE last modified date of : "+ceModifyDate.getTime()+" => "+DateFormat.getDateTimeInstance().format(ceModifyDate)+" is after IS last modified date of: " +isModifyDate.getTime()+" => "+DateFormat.getDateTimeInstance().format(isModifyDate));
                }
                // Fail this worker. 
                throw new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_DATE_ERR, null,
                    ExceptionContext.IS_PD_ANNOT_MODIFY_DATE_ERROR,
                    new Object[]{Long.toString(imDocId),
                                 Integer.toString(imDocPage),
                                 Long.toString(imSSN),
                                 Long.toString(imAnnotId),
                                 ceModifyDate.toString(),
                                 isModifyDate.toString()});
            }
            
            if(logger.isDetailTraceEnabled()){
	            logger.traceDetail("Replacing CE last modified date of : "+ceModifyDate.getTime()+" => "+DateFormat.getDateInstance().format(ceModifyDate)+" with IS last modified date of: " +isModifyDate.getTime()+" => "+DateFormat.getDateInstance().format(isModifyDate));
            }
            // The annotation's modify date is overwritten with the IS date, so after the update
            // the two systems report the same timestamp.
            annot.set_DateLastModified(isModifyDate);            
        }
        
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }        
        // Nothing in this method saves the annotation; the changes take effect only when the
        // caller saves the returned object.
        return annot;
    }    

    
    private Annotation deleteAnnot(Id annotId, String annotKey, String ceDocIdStr, long seqNumMs, long seqNumLs, 
                                   long imDocId, int imDocPage, long imSSN, long imAnnotId){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        //delete the annotations.
        Annotation annot = null;  
        Annotation retAnnot = null;
        try {
            // getInstance makes no server call here, so the not-found check below runs only if the
            // SDK raises it at this point; later failures are caught by the outer handler instead.
            annot = Factory.Annotation.getInstance(m_OS, m_annotClassName, annotId);
        } catch (EngineRuntimeException ex){
            // Object-not-found is passed up unchanged so the caller can tell it apart from other
            // fetch errors, which are wrapped.
            if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
                if(logger.isModerateTraceEnabled()){
                    logger.traceModerate(m_workerId + " deleteAnnot: annotation " + annotId
                                      + " for CFS-IS document " + imDocId + " Page "
                                      + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                      + " is not found.");
                }
                throw ex;
            } else {
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                              ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                              new Object[]{annotId,
                                                           Long.toString(imDocId),
                                                           Integer.toString(imDocPage),
                                                           Long.toString(imSSN),
                                                           Long.toString(imAnnotId)});
            }
        }
        ReplicationGroup annotRepGroup = null;
        if (annot != null) {
            try {
                if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                    annot.fetchProperty("ReplicationGroup", null);
                }
                annotRepGroup = annot.get_ReplicationGroup();
            } catch (EngineRuntimeException ex){
                throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, 
                                                ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, 
                                                new Object[]{annotId,
                                                             Long.toString(imDocId),
                                                             Integer.toString(imDocPage),
                                                             Long.toString(imSSN),
                                                             Long.toString(imAnnotId)});            
            }
        }
        
        // The null-group rule is the same as in updateAnnot: reject it only once async upgrade
        // task 4 is complete.
        if (annotRepGroup == null) {
            // Throw exception only if async upgrade is not running
            boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 4);
            
            if (asyncUpgradeDone) {
                EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR, new Object[]{annotKey});
                throw ex;
            } else {
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary("deleteAnnot: Deleting annot " + annotKey + ". Async upgrade in progress. RG is null.");
                }
            }            
            
        } else if (m_repGroup.get_Id().toString().compareTo(annotRepGroup.get_Id().toString()) != 0) {
            EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR, new Object[]{annotKey, m_repGroup.get_Id().toString(), annotRepGroup.get_Id().toString()});
            throw ex;
        }
        
        try {
            // With bidi on, the annotation is deleted without any storage check. Otherwise it is
            // deleted only when the document lives in a fixed storage area whose FCD is this
            // worker's FCD.
            if (m_bidiSupported) {
                // Set the IS_IA_ANNO_DELETE property before deleting the annotation.
                annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");
                // Delete the annotation.
                annot.delete();
                retAnnot = annot;
                if(logger.isModerateTraceEnabled()){
                    logger.traceModerate(m_workerId + " deleteAnnot: deleted " + annotId
                                      + " <CFS-IS document " + imDocId + " Page "
                                      + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                      + "> seqNums "+ seqNumMs + " " + seqNumLs +".");
                }                
            } else {
                // Get the document and see if it is on this IS. 
                PropertyFilter jpf = new PropertyFilter();
                // Level 1 brings back the document's StorageArea, and level 2 brings back that
                // area's FixedContentDevice and Id. Both are needed for the FCD test below.
                jpf.addIncludeProperty(1, null, null, "StorageArea", null);
                jpf.addIncludeProperty(2, null, null, "FixedContentDevice", null);
                jpf.addIncludeProperty(2, null, null, "Id", null);
                Id docId = new Id(ceDocIdStr);
                Document ceDoc = Factory.Document.fetchInstance(m_OS, docId, jpf);
                Properties props = ceDoc.getProperties();
                if (props.isPropertyPresent("StorageArea")){ 
                    props.getIdValue("StorageArea");
                    StorageArea sa = (StorageArea)props.getEngineObjectValue("StorageArea");
                    Properties saProps = sa.getProperties();
                    if (sa instanceof FixedStorageArea) {
                         if (saProps.isPropertyPresent("FixedContentDevice")){
                             Id fcdId = saProps.getIdValue("FixedContentDevice"); 
                             // Check to see if the fcd of the document's storage area is the
                             // same as the fcd that the delete request came from.
                             if (m_isFcd.get_Id().toString().compareTo(fcdId.toString()) == 0) {  
                                 // Set the IS_IA_ANNO_DELETE property, then delete the annotation.
                                 annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");
                                 annot.delete();
                                 retAnnot = annot;
                                 if(logger.isModerateTraceEnabled()){
                                     logger.traceModerate(m_workerId + " deleteAnnot: deleted " + annotId
                                         + " <CFS-IS document " + imDocId + " Page "
                                         + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                         + "> seqNums "+ seqNumMs + " " + seqNumLs +".");
                                 }              
                             } else {
                                 // Don't delete the annotation; just trace.
                                 if(logger.isDetailTraceEnabled()){
                                     logger.traceDetail("deleteAnnot: Document FCD " + fcdId
                                                       + "does not match FCD from delete request "
                                                       + m_isFcdIdStr + ".");
                                 }
                             }                                                            
                         } else {
                             // The fixed content device is not set; don't delete the annotation.
                             if(logger.isDetailTraceEnabled()){
                                 logger.traceDetail("deleteAnnot: Fixed Content Device property not present.");
                             }
                         }
                    } else {
                        // Not a fixed storage area; don't delete the annotation, just trace.
                        if(logger.isDetailTraceEnabled()){
                            logger.traceDetail("deleteAnnot: Storage Area is not a fixed storage area.");
                        }
                    }
                } else {
                    // Just trace that the doc is not in a storage area.
                    if(logger.isDetailTraceEnabled()){
                        logger.traceDetail("deleteAnnot: Storage Area property not present.");
                    }                    
                }
           }              
        } catch (EngineRuntimeException ex){
            if(logger.isModerateTraceEnabled()){
                logger.traceModerate(m_workerId + " deleteAnnot: annotation " + annotId + " for CFS-IS document " + ceDocIdStr + " "
                                  + imDocId + " Page "
                                  + imDocPage + " AnnotId " + imSSN + " " + imAnnotId 
                                  + " is not found.");
            }

            throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                            ExceptionContext.IS_PD_ANNOT_INFO, 
                                            new Object[]{Long.toString(imDocId),
                                                         Integer.toString(imDocPage),
                                                         Long.toString(imSSN),
                                                         Long.toString(imAnnotId)});
        }
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }
        // This returns the deleted annotation, or null when the delete was skipped for storage or
        // FCD reasons.
        return retAnnot;
    }
    
    
    /**
     * A null ceDoc is allowed and only traced. It means there is no CE document, so there is
     * nothing to delete.
     */
    private void deleteAllAnnot(String ceDocIdStr, Document ceDoc, long imDocId, long imSSN){
        if(logger.isDetailTraceEnabled()){
            logger.traceEnter();
        }
        // Process all annotations of the document and delete those that
        // belong to this worker's replication group or to this FCD.

        if(ceDoc != null){
            try {
                // The Annotations property is needed to enumerate the annotations, so the document
                // is fetched again with only that property if it is not already present.
                if (!ceDoc.getProperties().isPropertyPresent("Annotations")) {
                    PropertyFilter pf = new PropertyFilter();
                    pf.addIncludeProperty(1, null, null, "Annotations", null);
                    ceDoc = Factory.Document.fetchInstance(m_OS, ceDoc.get_Id(), pf);
                }
            
                // Get all the annotations for this docId
                Iterator<Annotation> annotSet = (Iterator<Annotation>)ceDoc.get_Annotations().iterator();
                if(logger.isDetailTraceEnabled()){        
                    logger.traceDetail("deleteAllAnnot: ceDoc has annotations = " 
                            + annotSet.hasNext());
                }
                while (annotSet.hasNext()) {
                    Annotation annot = (Annotation)annotSet.next();
                    if(logger.isDetailTraceEnabled()){        
                        logger.traceDetail("deleteAllAnnot: checking " 
                                + annot.get_Id().toString()
                                + " to see if it should be deleted.");
                    }
                    if (!annot.getProperties().isPropertyPresent("ReplicationGroup")) {
                        annot.fetchProperty("ReplicationGroup", null);
                    }
                    ReplicationGroup annotRepGroup = annot.get_ReplicationGroup();
                    if(logger.isDetailTraceEnabled()){
                        if (annotRepGroup == null) {
                            logger.traceDetail("deleteAllAnnot: annotRepGroup = null ");
                        } else {
                            logger.traceDetail("deleteAllAnnot: annotRepGroup = " 
                                               + annotRepGroup.get_Id().toString()
                                               + "m_repGroup = "
                                               + m_repGroup.get_Id().toString());
                        }
                    }
                    // Delete the annotation if the replication groups are the same;
                    // otherwise check the retrieval name to see if it belongs to this IS.
                    
                    if (annotRepGroup != null && (m_repGroup.get_Id().toString()).compareTo(annotRepGroup.get_Id().toString()) == 0) {
                        // The fixed arguments 65535 and 0L are passed in the page and
                        // annotation-id positions for every annotation deleted this way.
                        deleteAnnotWithoutReflect(annot, annot.get_Id(), imDocId, 65535, imSSN, 0L);
                    } else {
                        // It may not have been bidi supported
                        // so check the retrieval name for the IS index.
                        String retrievalNameRexEx = m_fcdName + " " + imDocId + " [0-9]+ " + imSSN + " [0-9]+" + ".xml";

                        if(logger.isDetailTraceEnabled()){
                            logger.traceDetail("deleteAllAnnot: Trying to match retrieval name RegEx of " + retrievalNameRexEx);
                        }
                        ContentElementList contentElements = annot.get_ContentElements();
                        Iterator<?> conElmIter = contentElements.iterator();
                        // All content elements are checked. If more than one matches,
                        // deleteAnnotWithoutReflect is called once for each match on the same
                        // annotation.
                        while (conElmIter.hasNext()) {
                            ContentElement conElmObj = (ContentElement)conElmIter.next();
                            ContentTransfer contentXfer = (ContentTransfer)conElmObj;
                            String retrievalName = contentXfer.get_RetrievalName();
                            if(logger.isDetailTraceEnabled()){
                                logger.traceDetail("deleteAllAnnot: found retrieval name " + retrievalName);
                            }
                            if (retrievalName.matches(retrievalNameRexEx)){
                                deleteAnnotWithoutReflect(annot, annot.get_Id(), imDocId, 65535, imSSN, 0L);
                            }
                        }
                    }
                }
            } catch (EngineRuntimeException ex){
                // Object-not-found errors are ignored.
                if (ex.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND) {
                    throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_GET_ANNOTATIONS_ERROR, new Object[]{ceDoc.get_Id().toString()});
                }
            }
        } else {
            if(logger.isDetailTraceEnabled()){
                logger.traceDetail("deleteAllAnnot: No CE document exists for doc Id: " 
                                    + imDocId 
                                    + " on this Object Store. No annotations to delete." );
            }            
        }
        if(logger.isDetailTraceEnabled()){
            logger.traceExit();
        }
    }

}
