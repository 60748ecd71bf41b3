package com.fentanix.engine.is.pd;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.TakeFederatedOwnership;
import com.fentanix.api.action.Update;
import com.fentanix.api.constants.VersionStatus;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.apiimpl.core.ImageServicesRepositoryImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.OutboundReplicationSubtask;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.ReplicationSerializer;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PushWorker extends ImageServicesWorker {
    
    private static Logger logger = Logger.getLogger(PushWorker.class,SubSystem.CFSDaemon);
    
    //JournalData properties
    public static final Short JDKEY_INPLACE = 110;
    
    //CE charset
    private String m_charSetEncoding = "";
    
    //EnableDefensibleDisposal Property
    private boolean m_defensibleDisposal = false;

    //Map from fixed content device/object store key to ObjectStore Index on CE
    private Map<String, Integer> m_OSidxMap = new HashMap<String, Integer>();
    
    //Counter
    private int m_totalDocCreated = 0;
    private int m_totalDocUpdated = 0;
    private int m_totalDocDeleted = 0;
    private int m_totalDocDereplicated = 0;
    private int m_totalDocErrors = 0;
    private int m_totalAnnotCreated = 0;
    private int m_totalAnnotUpdated = 0;
    private int m_totalAnnotDeleted = 0;
    private int m_totalAnnotErrors = 0;
    
    //Object Counter in each batch
    private int m_numDocCreated = 0;
    private int m_numDocUpdated = 0;
    private int m_numDocDeleted = 0;
    private int m_numDocDereplicated = 0;
    private int m_numDocErrors = 0;
    //Errors on items that were already retried
    private int m_numDocErrorRetry = 0;  
    private int m_numAnnotCreated = 0;
    private int m_numAnnotUpdated = 0;
    private int m_numAnnotDeleted = 0;
    private int m_numAnnotErrors = 0;
    //Errors on items that were already retried
    private int m_numAnnotErrorRetry = 0; 
    //Items skipped in this batch
    private int m_numItemSkipped = 0;  
    
    /**
     * Sorts one batch of outbound work items by operation, pushes each group to the Image Services
     * repository in a fixed order, and returns one result per work item at the same index as its
     * input. A null result marks an item handled here. An exception result marks an item that
     * failed. An item still holding the "ISPushWorkerException" marker was never reached. The
     * method is synchronized because the batch counters, the OSidx map and the charset and
     * defensible disposal fields are instance state shared by every call on this worker.
     */
    public synchronized Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems, boolean annotSec) {
        String METHOD = "#" + m_workerIndex + "_pushWork:";
        if (logger.isDetailTraceEnabled()) logger.traceEnter();
        
        int numWorkItems = workItems.length;
        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(METHOD + "numWorkItems=" + numWorkItems + " for OS " + srcObjStore.get_Id() + " IS Repository " + this.m_repository.get_Id());
        }
        
        //Init return array
        Object[] results = new Object[numWorkItems];
        for (int i = 0; i < numWorkItems; i++) {
            // Every slot starts as this marker string. The catch blocks after each push step only
            // overwrite slots that still hold it, so an item already settled by an earlier step
            // keeps its own result.
            results[i] = "ISPushWorkerException";
        }
        
        /* ----------------------------------------------------------------------------------------
         *  Look up OSidx, index of the ObjectStore in the CE session
         * ----------------------------------------------------------------------------------------*/ 
        
        if (!this.m_OSIdStr.equalsIgnoreCase(srcObjStore.get_Id().toString())) {
            throw new EngineRuntimeException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_OS, new Object[] {this.m_OSIdStr, srcObjStore.get_Id().toString()});
        }
        //Get OSidx from map, if not found then get it from CE
        String fcdOSKey = getOSIdxKey(this.m_isFcd, srcObjStore);
        Integer OSidx = this.m_OSidxMap.get(fcdOSKey);
        // The index is fetched from the connection only on a miss and cached by the FCD/object
        // store key, so later batches for the same pair skip the round trip.
        if (OSidx == null) {
            try {
                int idx = getConnection().get_CE_object_store_inx(srcObjStore.get_Id().toString());
                OSidx = Integer.valueOf(idx);
                this.m_OSidxMap.put(fcdOSKey, OSidx);
            }
            catch (SSI_Exception OSidxEx) {
                // An unavailable IMS becomes a RepositoryErrorException with 3 as its first
                // argument, and any other failure uses 1. Either way the whole call ends before
                // any item is sorted.
                if (OSidxEx.isImsUnavailable()) {
                    throw new RepositoryErrorException(3, OSidxEx, ExceptionCode.IS_CONNECT_ERROR, new Object[]{this.m_ssiCP.isNCHName});
                }
                else { //Any other exception
                    throw new RepositoryErrorException(1, OSidxEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_CANNOT_GET_OS_IDX, new Object[] {srcObjStore.get_Id().toString(), this.m_ssiCP.isNCHName});
                }
            }
        }
        if (logger.isDetailTraceEnabled()) logger.traceDetail(METHOD + "srcObjStore=" + srcObjStore.get_Id()  + ", OSidx=" + OSidx.toString());
        
        //CE charset
        this.m_charSetEncoding = getConnection().get_charset();
        if (logger.isDetailTraceEnabled()) logger.traceDetail(METHOD + "m_charSetEncoding=" + this.m_charSetEncoding);

        /* ----------------------------------------------------------------------------------------
         *  Sorting workItems according to its ops
         * ----------------------------------------------------------------------------------------*/
        
        ArrayList<PDOutboundInfo> docCreatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docUpdatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docDeletesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> docDereplList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotCreatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotUpdatesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> annotDeletesList = new ArrayList<PDOutboundInfo>(numWorkItems);
        ArrayList<PDOutboundInfo> tfoList = new ArrayList<PDOutboundInfo>(numWorkItems);
        
        //initialize batch level result counters
        this.m_numDocCreated = 0;
        this.m_numDocUpdated = 0;
        this.m_numDocDeleted = 0;
        this.m_numDocDereplicated = 0;
        this.m_numDocErrors = 0;
        this.m_numDocErrorRetry = 0;
        this.m_numAnnotCreated = 0;
        this.m_numAnnotUpdated = 0;
        this.m_numAnnotDeleted = 0;
        this.m_numAnnotErrors = 0;
        this.m_numAnnotErrorRetry = 0;
        this.m_numItemSkipped = 0;

        //Categorize replication work into each ArrayList
        for (int batchOrdinal=0;batchOrdinal<numWorkItems; batchOrdinal++) {
            IndependentlyPersistableObject finalObj = null;
            // Each item is sorted inside its own try. A failure on one item, such as a
            // ClassCastException from an unexpected journal data type, only poisons that item's
            // slot and lets the loop go on to the next one.
            try {
                ReplicationWorkItem workItem = workItems[batchOrdinal];
                int operation = workItem.operation;
                //Do more validation on workItem
                ExternalRepository repo = ((ExternalParticipant) workItem.groupCtx.getParticipant()).get_ExternalRepository();
                // The participant's repository must be an Image Services repository, and it must
                // be this worker's repository, checked by comparing the id strings. Otherwise the
                // item is poisoned and counted as a document error even if it is an annotation.
                if (!(repo instanceof ImageServicesRepositoryImpl)) {                
                    ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INVALID_REPO, 
                            new Object[] {
                                  repo.get_DisplayName(), 
                                  this.m_isFcdIdStr});
                    results[batchOrdinal] = pEx;
                    this.m_numDocErrors++;
                    continue;
                }
                ImageServicesRepository imRepo = (ImageServicesRepository)repo;
                if (imRepo.get_Id().toString().compareTo(this.m_repository.get_Id().toString()) != 0) {
                    ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INVALID_REPO, 
                            new Object[] {
                                  repo.get_DisplayName(), 
                                   this.m_isFcdIdStr});
                    results[batchOrdinal] = pEx;
                    this.m_numDocErrors++;
                    continue;
                }
                
                //Based on journal operation to split workItems into different ArrayList
                switch(operation) {
                    
                    // For a new object, a Document with content goes to the doc create list and
                    // anything else is cast to Annotation. A document with no content is failed on
                    // its own here and never reaches the push step.
                    case 0: //JOURNAL_INITIATE
                        ReplicationSerializer.InitiateData journalData = (ReplicationSerializer.InitiateData)workItem.journalData;
                        finalObj = journalData.getFinalObject();
                        
                        //Get change request
                        ChangeRequest initChgReq = journalData.getChangeRequest();
                        
                        // The id text is built only when summary trace is on, so the Annotation
                        // cast in the else branch happens only when tracing.
                        if (logger.isSummaryTraceEnabled()) {
                            String objIdStr = "";
                            if (finalObj instanceof Document) objIdStr = "Doc " + ((Document)finalObj).get_Id().toString();
                            else objIdStr = "Annot " + ((Annotation)finalObj).get_Id().toString();
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                    ", JOURNAL_INITIATE, finalObj=" + objIdStr + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);
                        }
                        if (logger.isDetailTraceEnabled()) {
                            PendingAction[] initActions = initChgReq.getPendingActions();
                            logger.traceDetail("InitiateData object: " + initActions.length + " PendingActions");
                            for (int i=0; i<initActions.length; i++) {
                                    PendingAction initAction = initActions[i];
                                    logger.traceDetail("InitiateData object: PendingAction[" + i +"]=" + initAction.getClass().getSimpleName());
                            }
                            if (finalObj instanceof Document) {
                                    VersionStatus initVerStatus = ((Document)finalObj).get_VersionStatus();
                                    logger.traceDetail("InitiateData object: versionStatus=" + initVerStatus);
                            }
                        }
                        // The content check runs before the item is queued. A failed check records
                        // its own exception and the break skips the queuing.
                        if (finalObj instanceof Document) {
                            try {
                                Document doc =(Document)finalObj;
                                validateDocHasContent(doc);
                            }
                            catch (EngineRuntimeException contentEx) {
                                results[batchOrdinal] = contentEx;
                                this.m_numDocErrors++;
                                break;
                            }
                            PDOutboundInfo pdo = new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry);
                            //Get in-place flag from journal data
                            Boolean inPlace = (Boolean) journalData.getValue(JDKEY_INPLACE);
                            // The in-place flag is applied only when the journal data carries it.
                            // Otherwise the PDOutboundInfo keeps its default.
                            if (inPlace != null) pdo.set_inPlaceCandidate(inPlace.booleanValue());
                            docCreatesList.add(pdo);
                        }
                        else { //Annotation
                            annotCreatesList.add(
                                    new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry));
                        }
                        break;
                    // For an update, each pending action is routed to a list by its type, and
                    // several actions on one item can put that item into more than one list.
                    // Inside the loop below, a break leaves only the for loop, not the switch. So
                    // once an item is poisoned, its later actions are not examined, and the outer
                    // break ends the case.
                    case 1: //JOURNAL_UPDATE
                        ReplicationSerializer.UpdateData journalUpdData = (ReplicationSerializer.UpdateData)workItem.journalData;
                        IndependentlyPersistableObject initialObj = journalUpdData.getInitialObject();
                        finalObj = journalUpdData.getFinalObject();
                        
                        //Get change request
                        ChangeRequest updChgReq = journalUpdData.getChangeRequest();
                                                
                        String finalObjStr = "";
                        if (finalObj instanceof Document) finalObjStr = "Doc " + ((Document)finalObj).get_Id().toString();
                        else finalObjStr = "Annot " + ((Annotation)finalObj).get_Id().toString();
                        if (logger.isSummaryTraceEnabled()) {
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                    ", JOURNAL_UPDATE, finalObj=" + finalObjStr + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);
                        }
                        PendingAction[] updActions = null;
                        PendingAction updAction;
                        try {
                            updActions = updChgReq.getPendingActions();
                            // A change request with no pending actions gives nothing to push, so
                            // the item is poisoned instead of being left with the unprocessed
                            // marker.
                            if ((updActions == null) || (updActions.length == 0)) {
                                ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                        new Object[] {finalObjStr});
                                results[batchOrdinal] = pEx;
                                this.m_numDocErrors++;
                                break;
                            }
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("UpdateData object: " + updActions.length + " PendingActions");
                                if (finalObj instanceof Document) {
                                    VersionStatus updVerStatus = ((Document)finalObj).get_VersionStatus();
                                    logger.traceDetail("UpdateData object: versionStatus=" + updVerStatus);
                                }
                            }
                            for (int i=0; i<updActions.length; i++) {
                                updAction = updActions[i];              
                                if (logger.isDetailTraceEnabled()) {
                                    logger.traceDetail("UpdateData object: PendingAction[" + i +"]=" + updAction.getClass().getSimpleName());
                                }
                                if (finalObj instanceof Document) {
                                    Document finalDoc = (Document)finalObj;
                                    // The initial and final objects must be the same kind and have
                                    // the same id. Either mismatch poisons the item.
                                    if (!(initialObj instanceof Document)) {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_NOT_DOCUMENT, 
                                                new Object[] {
                                                    initialObj.toString()});
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                    Document initialDoc = (Document)initialObj;

                                    if ((initialDoc.get_Id()).toString().compareTo(finalDoc.get_Id().toString()) != 0) { 
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ, 
                                                new Object[] {
                                                    initialDoc.get_Id().toString(),
                                                    finalDoc.get_Id().toString()
                                                    });
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                    if (updAction instanceof Update) {
                                        docUpdatesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Delete) {
                                        docDeletesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Checkin) {
                                        try {
                                            validateDocHasContent(finalDoc);
                                        }
                                        catch (EngineRuntimeException contentEx) {
                                            results[batchOrdinal] = contentEx;
                                            this.m_numDocErrors++;
                                            break;
                                        }
                                        PDOutboundInfo pdo = new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry);
                                        Boolean inPlace = (Boolean) journalUpdData.getValue(JDKEY_INPLACE);
                                        if (inPlace != null) pdo.set_inPlaceCandidate(inPlace.booleanValue());
                                        docCreatesList.add(pdo);
                                    }
                                    else if (updAction instanceof TakeFederatedOwnership) {
                                        tfoList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof MoveContent) {
                                        PropertyFilter pf = getPropFilter();
                                        pf.addIncludeProperty(1, null, null, "Annotations", null);
                                        Document fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalDoc.get_Id(), pf);
                                        try {
                                            removeReplication(fetchedDoc, null);
                                            results[batchOrdinal] = null;
                                            this.m_numDocUpdated++;
                                        }
                                        catch (EngineRuntimeException mcEx) {
                                            // If removing the replication fails, the cause is
                                            // wrapped as a poison exception with the MoveContent
                                            // code, and the item is not retried as a push.
                                            ReplicaPoisonException pEx = new ReplicaPoisonException(mcEx, ExceptionCode.IS_MOVECONTENT_CANT_NULL_RG, new Object[] {finalDoc.get_Id().toString()});
                                            results[batchOrdinal] = pEx;
                                            this.m_numDocErrors++;
                                            break;
                                        }
                                    }
                                    else {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                                new Object[] {finalObjStr});
                                        results[batchOrdinal] = pEx;
                                        this.m_numDocErrors++;
                                        break;
                                    }
                                }
                                else { //Annotation                                    
                                    // An annotation update only allows Update and Delete. Any
                                    // other action type poisons the item and is counted as an
                                    // annotation error.
                                    Annotation finalAnnot = (Annotation)finalObj;
                                    if (!(initialObj instanceof Annotation)){
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_NOT_ANNOTATION, 
                                                new Object[] {
                                                    initialObj.toString()});
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }
                                    Annotation initialAnnot = (Annotation)initialObj;
                                    if ((initialAnnot.get_Id()).toString().compareTo(finalAnnot.get_Id().toString()) != 0){
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_INITIALOBJ_DIFFERENT_FROM_FINALOBJ, 
                                                new Object[] {
                                                    initialAnnot.get_Id().toString(),
                                                    finalAnnot.get_Id().toString()
                                                    });
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }
                                    if (updAction instanceof Update){
                                        annotUpdatesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else if (updAction instanceof Delete){
                                        annotDeletesList.add(
                                                new PDOutboundInfo(batchOrdinal, operation, initialObj, finalObj, updChgReq, workItem.retryCount, workItem.leaseRetry));
                                    }
                                    else {
                                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                                new Object[] {finalObjStr});
                                        results[batchOrdinal] = pEx;
                                        this.m_numAnnotErrors++;
                                        break;
                                    }                                    
                                }
                            }//End For update pending actions
                        }
                        catch (EngineRuntimeException paEx) {
                            ReplicaPoisonException pEx = new ReplicaPoisonException(paEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_CHANGEREQUEST, 
                                            new Object[] {finalObjStr});
                            results[batchOrdinal] = pEx;
                            this.m_numDocErrors++;                              
                        }
                        break;
                    // A dereplicate is treated as a Document, so a non-Document final object
                    // throws a ClassCastException and falls to the per-item catch. The replication
                    // group of the work item is kept with the entry.
                    case 2: //JOURNAL_DEREPLICATE
                        ReplicationSerializer.DereplicateData journalDereplData = (ReplicationSerializer.DereplicateData)workItem.journalData;
                        finalObj = journalDereplData.getFinalObject();
                        Document finalDoc = (Document)finalObj;
                        
                        if (logger.isSummaryTraceEnabled()) {
                            logger.traceSummary(METHOD + "sequenceNo=" + ((OutboundReplicationSubtask.WorkItem)workItem).sequenceNo + ", batch ordinal=" + batchOrdinal  + 
                                ", JOURNAL_DEREPLICATE, finalObj=" + finalDoc.get_Id() + ", retryCount=" + workItem.retryCount + ", leaseRetry=" + workItem.leaseRetry);                   
                        }
                        //Get beforeRG from workItem
                        ReplicationGroup beforeRG = workItem.groupCtx.getReplicationGroup();
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail(METHOD + "Before RG from dereplicate workItem=" + beforeRG.get_Id());
                        }
                        docDereplList.add(
                                new PDOutboundInfo(batchOrdinal, operation, finalObj, workItem.retryCount, workItem.leaseRetry, beforeRG));
                        break;
                    // Only 0 (initiate), 1 (update) and 2 (dereplicate) are known journal
                    // operations. Any other value poisons the item.
                    default:
                        ReplicaPoisonException pEx = new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_UNEXPECTED_JOURNAL_OPERATION, 
                                    new Object[] {Integer.toString(operation)});
                        results[batchOrdinal] = pEx;
                        this.m_numDocErrors++;
                }//End Switch
            }		
            catch(Exception sortEx) {
                ReplicaPoisonException pEx = new ReplicaPoisonException(sortEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                results[batchOrdinal] = pEx;
                this.m_numDocErrors++;
            }
        }//End For replication work items

        /* ----------------------------------------------------------------------------------------
         *  Push each non-empty list to IS
         * ----------------------------------------------------------------------------------------*/
        
        boolean repoErrorEncountered = false;
        
        boolean unlockISConfig = false;
        // The IS configuration is held in use only for document creates and updates. The flag
        // makes sure endUse runs exactly once, and only if beginUse succeeded.
        try {
            this.m_isConfig.beginUse();
            unlockISConfig = true;

            if (docCreatesList.size() > 0) {
                //Based on first doc's participant, get PD property
                this.m_defensibleDisposal = false;
                ExternalParticipant extPart = (ExternalParticipant)workItems[docCreatesList.get(0).get_batchOrdinal()].groupCtx.getParticipant();
                if (extPart.getProperties().isPropertyPresent("EnableDefensibleDisposal")) {
                    Boolean propValue = extPart.getProperties().getBooleanValue("EnableDefensibleDisposal");
                    if (propValue != null) {
                        this.m_defensibleDisposal = propValue.booleanValue();
                    }
                }
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(METHOD + " ext participant=" + extPart.get_Id() + ", Defensible Disposal=" + this.m_defensibleDisposal);
                }

                try {
                    pushDocCreates(srcObjStore, docCreatesList, results, OSidx);
                }
                catch (RepositoryErrorException createEx) {
                    //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                    if (noneProcessed()) {
                        throw createEx;
                    }
                    updateNonProcessedResult(results, createEx);
                    repoErrorEncountered = true;
                }
                catch (EngineRuntimeException createEx) {
                    int numInDocCrList = docCreatesList.size();
                    for (int docCrListIdx = 0; docCrListIdx < numInDocCrList; docCrListIdx++) {
                        PDOutboundInfo outbInfo = docCreatesList.get(docCrListIdx);
                        int bOrdinal = outbInfo.get_batchOrdinal();
                        if (results[bOrdinal] instanceof String &&  //This task not processed, mark its result as error
                            ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                            EngineRuntimeException rEx = new EngineRuntimeException(createEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                            results[bOrdinal] = rEx;                            		
                            this.m_numDocErrors++;
                            //Count retry errors if this is not the first attempt
                            if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                        }
                    }
                }
            }//End for doc creates

            // Updates run after creates in the same batch, so an update can follow a create or
            // checkin queued in the same batch.
            if ((docUpdatesList.size() > 0) && (repoErrorEncountered == false)) {
                try {
                    pushDocUpdates(srcObjStore, docUpdatesList, results, OSidx);
                }
                catch (RepositoryErrorException updateEx) {
                    //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                    if (noneProcessed()) {
                        throw updateEx;
                    }
                    updateNonProcessedResult(results, updateEx);
                    repoErrorEncountered = true;
                }
                catch (EngineRuntimeException updateEx) {
                    int numInDocUpdList = docUpdatesList.size();
                    for (int docUpdListIdx = 0; docUpdListIdx < numInDocUpdList; docUpdListIdx++) {
                        PDOutboundInfo outbInfo = docUpdatesList.get(docUpdListIdx);
                        int bOrdinal = outbInfo.get_batchOrdinal();
                        if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                            ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                            EngineRuntimeException rEx = new EngineRuntimeException(updateEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                            results[bOrdinal] = rEx;
                            this.m_numDocErrors++;
                            //Count retry errors if this is not the first attempt
                            if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                        }
                    }
                }
            }//End for doc updates
        }
        finally {
            // Releasing the configuration here means deletes, dereplications, TFO and all
            // annotation work run without it being held.
            if (unlockISConfig) {
                this.m_isConfig.endUse();
                unlockISConfig = false;
            }
        }
        
        // Deletes come after creates and updates. The later steps keep this order: dereplicate,
        // take federated ownership, then annotation create, update and delete.
        if ((docDeletesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushDocDeletes(srcObjStore, docDeletesList, results, OSidx);
            }
            catch (RepositoryErrorException deleteEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw deleteEx;
                }
                updateNonProcessedResult(results, deleteEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException deleteEx) {
                int numInDocDelList = docDeletesList.size();
                for (int docDelListIdx = 0; docDelListIdx < numInDocDelList; docDelListIdx++) {
                    PDOutboundInfo outbInfo = docDeletesList.get(docDelListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(deleteEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for doc deletes
        
        if ((docDereplList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushDocDerepls(srcObjStore, docDereplList, results, OSidx);
            }
            catch (RepositoryErrorException dereplEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw dereplEx;
                }
                updateNonProcessedResult(results, dereplEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException dereplEx) {
                int numInDocDereplList = docDereplList.size();
                for (int docDereplListIdx = 0; docDereplListIdx < numInDocDereplList; docDereplListIdx++) {
                    PDOutboundInfo outbInfo = docDereplList.get(docDereplListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(dereplEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for doc dereplicates
        
        if ((tfoList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushTFO(srcObjStore, tfoList, results, OSidx);
            }
            catch (RepositoryErrorException tfoEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw tfoEx;
                }
                updateNonProcessedResult(results, tfoEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException tfoEx) {
                int numInTfoList = tfoList.size();
                for (int tfoListIdx = 0; tfoListIdx < numInTfoList; tfoListIdx++) {
                    PDOutboundInfo outbInfo = tfoList.get(tfoListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(tfoEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numDocErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numDocErrorRetry++;
                    }
                }
            }
        }//End for TFO
        
        // Annotation creates run after every document step, and annotSec is passed through only to
        // the annotation create and update steps.
        if ((annotCreatesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotCreates(srcObjStore, annotCreatesList, results, OSidx, annotSec);
            }
            catch (RepositoryErrorException createEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw createEx;
                }
                updateNonProcessedResult(results, createEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException createEx) {
                int numInAnnotCrList = annotCreatesList.size();
                for (int annotCrListIdx = 0; annotCrListIdx < numInAnnotCrList; annotCrListIdx++) {
                    PDOutboundInfo outbInfo = annotCreatesList.get(annotCrListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(createEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation creates

        if ((annotUpdatesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotUpdates(srcObjStore, annotUpdatesList, results, OSidx, annotSec);
            }
            catch (RepositoryErrorException updateEx) {
                //If nothing had been processed in this batch yet, throw RepositoryErrorException, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw updateEx;
                }
                updateNonProcessedResult(results, updateEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException updateEx) {
                int numInAnnotUpdList = annotUpdatesList.size();
                for (int annotUpdListIdx = 0; annotUpdListIdx < numInAnnotUpdList; annotUpdListIdx++) {
                    PDOutboundInfo outbInfo = annotUpdatesList.get(annotUpdListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(updateEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation updates

        if ((annotDeletesList.size() > 0) && (repoErrorEncountered == false)) {
            try {
                pushAnnotDeletes(srcObjStore, annotDeletesList, results, OSidx);
            }
            catch (RepositoryErrorException deleteEx) {
                //If nothing had been processed in this batch yet, throw the error, otherwise set this error for items waiting for process
                if (noneProcessed()) {
                    throw deleteEx;
                }
                updateNonProcessedResult(results, deleteEx);
                repoErrorEncountered = true;
            }
            catch (EngineRuntimeException deleteEx) {
                int numInAnnotDelList = annotDeletesList.size();
                for (int annotDelListIdx = 0; annotDelListIdx < numInAnnotDelList; annotDelListIdx++) {
                    PDOutboundInfo outbInfo = annotDeletesList.get(annotDelListIdx);
                    int bOrdinal = outbInfo.get_batchOrdinal();
                    if (results[bOrdinal] instanceof String && //This task not processed, mark its result as error
                        ((String)results[bOrdinal]).compareTo("ISPushWorkerException") == 0) {
                        EngineRuntimeException rEx = new EngineRuntimeException(deleteEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null); 
                        results[bOrdinal] = rEx;
                        this.m_numAnnotErrors++;
                        //Count retry errors if this is not the first attempt
                        if (outbInfo.get_retryCount() != 0) this.m_numAnnotErrorRetry++;
                    }
                }
            }
        }//End for annotation deletes

        /* ----------------------------------------------------------------------------------------
         *  Update counters
         * ----------------------------------------------------------------------------------------*/

        //Add local counters to total counters of this worker
        this.m_totalDocCreated += this.m_numDocCreated;
        this.m_totalDocUpdated += this.m_numDocUpdated;
        this.m_totalDocDeleted += this.m_numDocDeleted;
        this.m_totalDocDereplicated += this.m_numDocDereplicated;
        this.m_totalDocErrors += this.m_numDocErrors;
        this.m_totalAnnotCreated += this.m_numAnnotCreated;
        this.m_totalAnnotUpdated += this.m_numAnnotUpdated;
        this.m_totalAnnotDeleted += this.m_numAnnotDeleted;
        this.m_totalAnnotErrors += this.m_numAnnotErrors;

        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(METHOD + "This call: " +		  
                            "m_numDocCreated=" + this.m_numDocCreated + 		  
                            ", m_numDocUpdated=" + this.m_numDocUpdated + 		  
                            ", m_numDocDeleted=" + this.m_numDocDeleted + 		  
                            ", m_numDocDereplicated=" + this.m_numDocDereplicated + 		  
                            ", m_numDocErrors=" + this.m_numDocErrors + 		  
                            ", m_numAnnotCreated=" + this.m_numAnnotCreated + 		  
                            ", m_numAnnotUpdated=" + this.m_numAnnotUpdated + 		  
                            ", m_numAnnotDeleted=" + this.m_numAnnotDeleted + 		  
                            ", m_numAnnotErrors=" + this.m_numAnnotErrors + 		  
                            ", m_numItemSkipped=" + this.m_numItemSkipped                           	  
                            );
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(METHOD + "Cumulative Total: " +		  
                            "m_totalDocCreated=" + this.m_totalDocCreated + 		  
                            ", m_totalDocUpdated=" + this.m_totalDocUpdated + 		  
                            ", m_totalDocDeleted=" + this.m_totalDocDeleted + 		  
                            ", m_totalDocDereplicated=" + this.m_totalDocDereplicated + 		  
                            ", m_totalDocErrors=" + this.m_totalDocErrors + 		  
                            ", m_totalAnnotCreated=" + this.m_totalAnnotCreated + 		  
                            ", m_totalAnnotUpdated=" + this.m_totalAnnotUpdated + 		  
                            ", m_totalAnnotDeleted=" + this.m_totalAnnotDeleted + 		  
                            ", m_totalAnnotErrors=" + this.m_totalAnnotErrors                         	  
                            );
        }

        //Update performance counter globally.
        //Errors on retried items are deducted from the error counts
        updatePCHCounter(this.m_numDocCreated, 
                            this.m_numDocUpdated, 
                            this.m_numDocDeleted, 
                            this.m_numDocDereplicated, 
                            this.m_numDocErrors - this.m_numDocErrorRetry, 
                            this.m_numAnnotCreated, 
                            this.m_numAnnotUpdated, 
                            this.m_numAnnotDeleted, 
                            this.m_numAnnotErrors - this.m_numAnnotErrorRetry);

        //Trace the type of each result
        if (logger.isDetailTraceEnabled()) {  
            // A slot that still holds the marker string is traced as "others", so items that were
            // never processed show up in detail trace.
            for (int i=0; i<numWorkItems; i++) {
                if (results[i] == null) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is null");
                }
                else if (results[i] instanceof ReplicaPoisonException ) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is ReplicaPoisonException");
                }
                else if (results[i] instanceof RepositoryErrorException) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is RepositoryErrorException");
                }
                else if (results[i] instanceof EngineRuntimeException) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is EngineRuntimeException");
                }
                else if (results[i] instanceof Throwable) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is Throwable");
                }
                else if (results[i] instanceof IndependentlyPersistableObject) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is IndependentlyPersistableObject");
                }
                else if (results[i] instanceof ExternalIdentity) {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is ExternalIdentity");
                }
                else {
                    logger.traceDetail(METHOD + "results[" + i + "]"+" is others '" + results[i].toString() + "'");
                }
            }
        }
        
        if (logger.isDetailTraceEnabled()) logger.traceExit();
        return results;
    }
    
}
