package com.fentanix.engine.is.pd;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.util.EngineObjectFactory;
import com.fentanix.engine.util.Logger;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

// This file is an excerpt of the PullWorker class. This part covers saving annotation batches,
// building and saving annotations with their content, and looking up existing annotations.
// Members used here but declared elsewhere in the class:
//   protected Logger getLogger()
//   private boolean addContent(ContentElementList list, ContentElement elem)
//   private void addContent(ContentElementList list, int position, ContentElement elem)
//   private void queryAnnots(String ceDocIdStr, long imDocId, int imDocPage)
//   private ArrayList<Id> findAnnots(long imSSN, long imAnnotId)
//   private AccessPermissionList createAccessPermission(String readGrantee, String writeGrantee, String axGrantee, AccessPermissionList perms)
//   private InputStream updateAnnotXML(InputStream annotContent, String annotId, long imDocId, int imDocPage, long imSSN, long imAnnotId, String f_entryDate)
//   private String createAnnotKey(long imDocId, int imDocPage, long imSSN, long imAnnotId)
public class PullWorker extends ImageServicesWorker {

    private static final Logger logger = Logger.getLogger(
        PullWorker.class, SubSystem.CFSDaemon);

    /**
     * Total number of annotations updated/processed.
     */
    private long m_totalAnnots = 0;
    /**
     * Total time spent saving annotation batches, in milliseconds.
     */
    private long m_annotBatchTime = 0;
    /**
     * Total time spent in SSI for annotations, in milliseconds.
     */
    private long m_annotTimeInSSI = 0;

    private boolean m_bidiSupported;

    private ReplicationGroup m_repGroup;

    private String m_fcdName;

    private String m_workerId;

    private boolean m_canQueryAnnotId = true;

    private long m_queryDocId = 0;

    private int m_queryDocPage = 0;

    private RepositoryRowSet m_queryResult = null;

    class PCHCounters {
        int numInsert = 0;
        int numExport = 0;
        int numUpdate = 0;
        int numDelete = 0;
        int numSkipped = 0;
    }

    private void saveAnnotBatch(IndependentlyPersistableObject[] annotBatch,
                                Collection<SSI_PD_AnnotLogEntry> logEntries, int recsInBatch,
                                PCHCounters counter,
                                HashMap<String, Long> errorMap) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        int errors_in_batch = 0;
        if (recsInBatch > 0) {
            try {
                IndependentlyPersistableObject[] saveBatch;
                // A full batch is passed as is; a partial one is copied into an exact-length array
                // so the save sees only the first recsInBatch entries.
                if (recsInBatch == annotBatch.length) {
                    saveBatch = annotBatch;
                } else {
                    saveBatch = new IndependentlyPersistableObject[recsInBatch];
                    for (int logIndex = 0; logIndex < recsInBatch; logIndex++) {
                        saveBatch[logIndex] = annotBatch[logIndex];
                    }
                }
                // Save all of the replicatable objects
                long beforeUpdateBatch = 0;
                long afterUpdateBatch = 0;
                // Start timing the update of the batch
                if (logger.isTimerTraceEnabled()) {
                    beforeUpdateBatch = System.currentTimeMillis();
                }
                EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(
                    m_repository, saveBatch, RefreshMode.NO_REFRESH, true);

                // Timing totals and the annotation count only advance while timer tracing is on,
                // so m_totalAnnots is not a full count when that trace level is off.
                if (logger.isTimerTraceEnabled()) {
                    afterUpdateBatch = System.currentTimeMillis();
                    logger.traceTimer(m_workerId + " saveAnnotBatch: after saveReplicationBatch, batch length=" +
                        saveBatch.length + " elapsed time=" +
                        (afterUpdateBatch - beforeUpdateBatch) + " ms.");
                    m_annotBatchTime += (afterUpdateBatch - beforeUpdateBatch);
                    m_totalAnnots += recsInBatch;
                    // The running summary prints only when the total lands exactly on a multiple
                    // of 10000; with batches of, say, 300 that happens at 30000, 60000 and so on,
                    // and totals that step past a multiple are never reported.
                    if (m_totalAnnots % 10000 == 0) {
                        logger.traceTimer(m_workerId + " annotation entries=" + m_totalAnnots +
                            ", saveReplicationBatch=" +
                            m_annotBatchTime + " msec, SSI=" + m_annotTimeInSSI + " msec");
                    }
                }
                //
                // Match each batch result with its log entry and record
                // the failed ones.
                //
                Iterator<SSI_PD_AnnotLogEntry> iterLogs =
                    logEntries.iterator();
                // A null result entry means that object saved; only non-null entries are recorded
                // as failures.
                for (int i = 0; i < recsInBatch; i++) {
                    SSI_PD_AnnotLogEntry curRec = iterLogs.next();
                    // result is indexed in step with saveBatch, and logEntries must yield at least
                    // recsInBatch entries in the same order, or next() throws and failures land on
                    // the wrong log entries.
                    if (result[i] != null) {
                        FN_IS_ErrorTuple curRecErr =
                            new FN_IS_ErrorTuple();
                        String annotKey = createAnnotKey(curRec.getDocId().
                            getLongCardinal(), curRec.getPage().getCardinal(),
                            curRec.getSSN().getLongCardinal(), curRec.getAnnotId().
                                getLongCardinal());

                        // A missing object is marked with its own error number and logged at error
                        // level as irrecoverable; every other failure gets the second error number
                        // and is only traced.
                        if (result[i].getExceptionCode() ==
                            ExceptionCode.E_OBJECT_NOT_FOUND) {
                            // errorMap is keyed by the annotation key, so a second failure for the
                            // same annotation replaces the earlier error number.
                            errorMap.put(annotKey,
                                1342177348L);
                            curRecErr.setErrNum(1342177348L);
                            long seqNumMs = curRec.getSeqNumMs().getLongCardinal();
                            long seqNumLs = curRec.getSeqNumLs().getLongCardinal();
                            int action = curRec.getAction().getCardinal();
                            EngineRuntimeException annotFailed =
                                new EngineRuntimeException(result[i],
                                    ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR,
                                    null,
                                    ExceptionContext.IS_ANNOTLOG_INFO,
                                    new Object[]{Integer.toString(action),
                                        annotKey,
                                        Long.toString(seqNumMs),
                                        Long.toString(seqNumLs)});
                            logger.error("CFS-IS exception ", annotFailed);
                        } else {
                            errorMap.put(annotKey,
                                1342177347L);
                            curRecErr.setErrNum(1342177347L);
                        }
                        curRec.setErr(curRecErr);
                        errors_in_batch++;
                        // Adjust the counter.
                        switch (curRec.getAction().getCardinal()) {
                            case 1:
                                counter.numInsert--;
                                break;
                            case 2:
                                counter.numExport--;
                                break;
                            case 3:
                                counter.numDelete--;
                                break;
                            case 4:
                                counter.numUpdate--;
                                break;
                            // An unknown action aborts the rest of the batch; errorMap and the log
                            // entry are already updated for this record, but later results are not
                            // examined.
                            default:
                                throw new EngineRuntimeException(
                                    ExceptionCode.IS_PD_ANNOT_ERROR,
                                    null,
                                    ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                    new Object[]{
                                        Integer.toString(
                                            curRec.getAction().getCardinal())});
                        }
                        if (logger.isSummaryTraceEnabled()) {
                            long seqNumMs = curRec.getSeqNumMs().
                                getLongCardinal();
                            long seqNumLs = curRec.getSeqNumLs().
                                getLongCardinal();
                            logger.traceSummary(m_workerId +
                                " saveAnnotBatch exception for annot " +
                                annotKey + ", seqNums " +
                                seqNumMs + " " + seqNumLs + ". Batch entry " + i +
                                ". " + result[i].toString());
                        }
                    }
                }
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate(m_workerId +
                        " saveAnnotBatch() completed with " + errors_in_batch + " errors in the batch.");
                }
            } catch (Throwable t) {
                if (logger.isTimerTraceEnabled()) {
                    logger.traceTimer(m_workerId + " saveAnnotBatch: Throwable exception.");

                }
                EngineRuntimeException ex = null;
                if (t instanceof EngineRuntimeException) {
                    ex = (EngineRuntimeException) t;
                } else {
                    ex = new EngineRuntimeException(t,
                        ExceptionCode.IS_PD_MISC_ERROR, null);
                }

                if (logger.isTimerTraceEnabled()) {
                    logger.traceTimer(m_workerId + "saveAnnotBatch() " +
                        " Throwable exception. Error - " + ex.toString());
                }
                throw ex;
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
    }

    /**
     * Fills a new annotation from its image-side identity: description, MIME type, fixed creator
     * and modifier, permissions, target document and page, and one XML content element.
     */
    private void setAnnotProps(Annotation annot, Document ceDoc,
                               long imDocId, int imDocPage,
                               long imSSN, Date isCreateDate, Date isModifyDate,
                               long imAnnotId,
                               InputStream annotContent,
                               String readGrantee, String writeGrantee, String axGrantee)
    {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        String descText = "<CFS-IS Document " + imDocId + " Page " +
            imDocPage + " AnnotId " + imSSN + " " + imAnnotId + ">";
        annot.set_DescriptiveText(descText);
        annot.set_MimeType("text/xml");
        annot.set_Creator("[CFS-IS Import Service]");
        annot.set_LastModifier("[CFS-IS Import Service]");
        // The owner is cleared so the annotation carries no owner of its own; access comes from
        // the permission list built below.
        annot.set_Owner(null);
        // Creation and modification dates are copied from the source only when m_bidiSupported is
        // set; otherwise the repository's own dates remain.
        if (m_bidiSupported) {
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("setAnnotProps: Setting creation date to: " +
                    isCreateDate.getTime() + " (secs) => " +
                    DateFormat.getDateTimeInstance().format(isCreateDate) +
                    ". Setting last modified date to: " +
                    isModifyDate.getTime() + " (secs) => " +
                    DateFormat.getDateTimeInstance().format(isModifyDate));
            }
            annot.set_DateCreated(isCreateDate);
            annot.set_DateLastModified(isModifyDate);
        }

        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("Creating access permission list, read: '" +
                readGrantee + "', write: '" + writeGrantee +
                "', delete: '" + axGrantee + "'.");
        }

        //Create AccessPermissionList
        AccessPermissionList apl = createAccessPermission(readGrantee, writeGrantee,
            axGrantee, null);
        annot.set_Permissions(apl);
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("Access permissions set.");
        }

        annot.set_AnnotatedObject(ceDoc);

        // set the page to be annotated
        annot.set_AnnotatedContentElement(imDocPage - 1);

        ContentElementList contentList = Factory.ContentElement.createList();

        if (contentList == null) {
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
                null,
                ExceptionContext.IS_PD_ANNOT_INFO,
                new Object[]{Long.toString(imDocId),
                    Integer.toString(imDocPage),
                    Long.toString(imSSN),
                    Long.toString(imAnnotId)});
        }
        //retrieval names
        String retrievalName = m_fcdName + " " +
            imDocId + " " + imDocPage + " " +
            imSSN + " " + imAnnotId + ".xml";
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("setAnnotProps: retrievalName=" + retrievalName);
        }

        ContentTransfer contentXfer =
            Factory.ContentTransfer.createInstance();

        if (contentXfer == null) {
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR,
                null,
                ExceptionContext.IS_PD_ANNOT_INFO,
                new Object[]{Long.toString(imDocId),
                    Integer.toString(imDocPage),
                    Long.toString(imSSN),
                    Long.toString(imAnnotId)});
        }
        // Update the annotation XML with the identity of this annotation
        InputStream updatedAnnotContent =
            updateAnnotXML(annotContent,
                annot.getObjectReference().getObjectIdentity(),
                imDocId,
                imDocPage,
                imSSN,
                imAnnotId,
                null);
        // The stream is read when the annotation is saved, not here, so it must stay open until
        // then.
        contentXfer.setCaptureSource(updatedAnnotContent);

        contentXfer.set_ContentType("text/xml");
        contentXfer.set_RetrievalName(retrievalName);

        addContent(contentList, contentXfer);

        annot.set_ContentElements(contentList);
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }

    }

    /**
     * Saves a single annotation on its own; a missing-object error keeps its code so callers can
     * test for it, and every other failure is rewrapped with the annotation's identity for
     * context.
     */
    private void saveAnnot(Annotation annot, long imDocId, int imDocPage,
                           long imSSN, long imAnnotId) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        try {
            ReplicationUtil.saveReplicationBatch(m_repository,
                new IndependentlyPersistableObject[]{annot},
                RefreshMode.NO_REFRESH, false);
        } catch (Throwable t) {
            EngineRuntimeException ex = null;
            if (t instanceof EngineRuntimeException) {
                ex = (EngineRuntimeException) t;
            } else {
                ex = new EngineRuntimeException(t, ExceptionCode.IS_PD_ANNOT_ERROR,
                    null);
            }
            ExceptionCode exCode = ex.getExceptionCode();

            if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) {
                throw ex;
            } else {
                throw new EngineRuntimeException(ex,
                    ExceptionCode.IS_PD_ANNOT_ERROR, null,
                    ExceptionContext.IS_PD_SAVE_ANNOT_ERROR,
                    new Object[]{annot.getObjectReference().getObjectIdentity(),
                        Long.toString(imDocId),
                        Integer.toString(imDocPage),
                        Long.toString(imSSN),
                        Long.toString(imAnnotId)});
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail(
                "saved annotation for CFS-IS doc " + imDocId + " Page " +
                    imDocPage + " AnnotId " + imSSN + " " + imAnnotId);
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
    }

    /**
     * Builds an unsaved annotation of the configured class, tied to the replication group and
     * given an external identity derived from the image ids; the caller must save it.
     */
    private Annotation createAnnot(Document ceDoc,
                                   String ceDocIdStr,
                                   String annotKey,
                                   long imDocId, int imDocPage,
                                   long imSSN, Date isCreateDate, Date isModifyDate,
                                   long imAnnotId,
                                   InputStream annotContent,
                                   String readGrantee, String writeGrantee, String axGrantee) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        Annotation newAnnot = null;

        // A null target document means the annotated document was not found, which stops creation
        // with a fetch error.
        if (ceDoc == null) {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(
                    m_workerId + " createAnnot: " +
                        "CFS-IS document " +
                        ceDocIdStr + " is not found.");
            }
            throw new EngineRuntimeException(
                ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR,
                new Object[]{ceDocIdStr});
        }

        newAnnot = (Annotation) EngineObjectFactory.createInstance(m_annotClassName,
            (ObjectStoreImpl) m_OS, null, null);

        // The replication group is set before the external identity is added and before the
        // properties are filled.
        newAnnot.getProperties().putValue(
            "ReplicationGroup", m_repGroup);

        String extIdStr = createAnnotExtId(imDocId, imDocPage,
            imSSN, imAnnotId);
        // Set the external identity of the new annotation.
        ReplicationUtil.addExternalIdentity(newAnnot, m_repository,
            extIdStr, null);
        setAnnotProps(newAnnot, ceDoc, imDocId, imDocPage, imSSN,
            isCreateDate, isModifyDate, imAnnotId, annotContent, readGrantee, writeGrantee, axGrantee);
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
        return newAnnot;
    }

    /**
     * Looks up existing annotations for one image annotation in three stages: replication lookup,
     * then a property query if the class supports it, then a scan by retrieval name. An empty list
     * means none was found.
     */
    private ArrayList<Id> getAnnots(Document ceDoc,
                                    long imDocId, int imDocPage,
                                    long imSSN, long imAnnotId) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }
        String ceDocIdStr = ceDoc.get_Id().toString();
        ArrayList<Id> annotIdList = new ArrayList<Id>(0);
        Annotation annot = getReplicatedAnnot(m_OS, imDocId, imDocPage,
            imSSN, imAnnotId);
        if (annot != null) {
            annotIdList = new ArrayList<Id>(1);
            annotIdList.add(annot.get_Id());
        } else {
            // If we can query on the annot Id's then lookup to see if
            // the annotation is in the database.
            if (canQueryOnAnnotId()) {
                // The query result is cached per document and page, so consecutive annotations on
                // the same page reuse one query.
                if (imDocId != m_queryDocId ||
                    imDocPage != m_queryDocPage) {
                    // Only query again when the document or page differs
                    // from the last query.
                    try {
                        queryAnnots(ceDocIdStr, imDocId, imDocPage);
                    } catch (EngineRuntimeException ex) {
                        if (ex.getExceptionCode() !=
                            ExceptionCode.RETRIEVE_PROPERTY_NOT_DEFINED) {
                            logger.error("CFS-IS exception ", ex);
                            throw ex;
                        } else {
                            // A property missing from the class is treated as no query result
                            // rather than an error, and the code falls through to the
                            // retrieval-name scan.
                            m_queryResult = null;
                        }

                    }
                }

                // m_queryResult may still hold an earlier result here, so findAnnots depends on
                // queryAnnots having refreshed it for this document and page.
                if (m_queryResult != null) {
                    annotIdList = findAnnots(imSSN, imAnnotId);
                }

            }

        }
        // Nothing found so far: fall back to scanning the annotations of
        // the document for a matching retrieval name.
        if (annotIdList.size() == 0) {
            try {
                // The document is fetched again only when its Annotations property was not loaded,
                // and ceDoc is replaced by the fetched copy.
                if (!ceDoc.getProperties().isPropertyPresent("Annotations")) {
                    PropertyFilter pf = new PropertyFilter();
                    pf.addIncludeProperty(1, null, null, "Annotations", null);
                    ceDoc = Factory.Document.fetchInstance(m_OS, ceDoc.get_Id(),
                        pf);
                }
                Iterator<Annotation> annotSet = ceDoc.get_Annotations().iterator();
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("getAnnot: ceDoc has annotations = " + annotSet.hasNext());
                }

                while (annotSet.hasNext()) {
                    annot = annotSet.next();
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("getAnnot: checking " + annot.get_Id().toString() +
                            " to see if it should be deleted.");
                    }
                    //retrieval names
                    String retrievalNameToFind = m_fcdName + " " +
                        imDocId + " " + imDocPage + " " +
                        imSSN + " " + imAnnotId + ".xml";
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("getAnnots: " +
                            "Trying to match retrieval name of " + retrievalNameToFind);
                    }
                    ContentElementList contentElements = annot.get_ContentElements();
                    Iterator<ContentElement> conElmIter = contentElements.iterator();
                    while (conElmIter.hasNext()) {
                        ContentElement conElmObj = conElmIter.next();
                        // Every content element is assumed to be a ContentTransfer; any other kind
                        // makes this cast throw.
                        ContentTransfer contentXfer = (ContentTransfer) conElmObj;
                        String retrievalName = contentXfer.get_RetrievalName();
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail("getAnnots: returned retrieval name " +
                                retrievalName);
                        }
                        // The first annotation with a matching content name is returned at once,
                        // so the list from this scan never holds more than one id.
                        if (retrievalName.compareTo(retrievalNameToFind) == 0) {
                            annotIdList.add(annot.get_Id());
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("getAnnots: " +
                                    "found existing annotation " + annot.get_Id().toString() +
                                    " from CE doc " + ceDoc.get_Id().toString());
                            }
                            return annotIdList;
                        }
                    }
                }
            } catch (EngineRuntimeException ex) {
                if (ex.getExceptionCode() !=
                    ExceptionCode.E_OBJECT_NOT_FOUND) {
                    throw new EngineRuntimeException(ex,
                        ExceptionCode.IS_PD_GET_ANNOTATIONS_ERROR,
                        new Object[]{ceDoc.get_Id().toString()});
                }
            }
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
        return annotIdList;
    }

    /**
     * Determine whether the annotation class defines both the AnnotIdHi and
     * AnnotIdLow properties, so annotations can be queried by their IS id.
     * Once the check fails, it is not repeated.
     *
     * @return true if both properties are defined
     */
    private boolean canQueryOnAnnotId() {
        // Once the check finds the properties missing, the flag stays false and the class is never
        // refreshed again; while it passes, the class is refreshed on every call.
        if (m_canQueryAnnotId) {
            PropertyFilter jpf = new PropertyFilter();
            jpf.addIncludeProperty(0, null, null, "PropertyDefinitions", null);
            m_annotClass.refresh(jpf);
            PropertyDefinitionList propDefs = m_annotClass.get_PropertyDefinitions();
            Iterator<PropertyDefinition> propIter = propDefs.iterator();
            int found = 0;
            while (propIter.hasNext()) {
                PropertyDefinition propDef = propIter.next();
                // Names are matched without regard to case. The count is of matches, not of
                // distinct names, so two definitions named AnnotIdHi would also reach 2.
                if (propDef.get_SymbolicName().equalsIgnoreCase("AnnotIdHi") ||
                    propDef.get_SymbolicName().equalsIgnoreCase("AnnotIdLow")) {
                    found++;
                    if (found >= 2) {
                        break;
                    }
                }
            }

            if (found < 2) {
                m_canQueryAnnotId = false;
            }
        }
        return m_canQueryAnnotId;
    }
}
