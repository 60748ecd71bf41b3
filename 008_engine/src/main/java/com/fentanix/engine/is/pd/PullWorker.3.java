package com.fentanix.engine.is.pd;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.util.Logger;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Pull worker that applies a batch of Image Services PD log entries to Content Engine documents.
 * It groups the resulting saves into batches and reports each entry's outcome back so the PD log
 * can be updated.
 */
public class PullWorker extends ImageServicesWorker {
    /*
     * CLASS VARIABLES
     */

    private static final Logger logger = Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);

    /*
     * INSTANCE VARIABLES
     */
    private ReplicationGroup m_repGroup;
    private String m_workerId;

    /**
     * Defensible Disposal Object Store
     */
    private boolean m_defensibleDisposal = false;

    /**
     * This class is used to keep track of the number of documents processed in a specific PD worker
     * for performance tracking.
     */
    class PCHCounters {
        /**
         * Per-call tallies of entries processed. Together with the error map size they are checked
         * against the number of log entries at the end of commitDocs.
         */
        int numInsert = 0;
        int numExport = 0;
        int numUpdate = 0;
        int numDelete = 0;
        int numSkipped = 0;
    }



    /**
     * This method goes through all the logs in a PD item and processes log entries.
     * This routine adds processed log entries to a list (completedEnts) which will be returned to
     * the caller. It also sets the status for processed log entries.
     *
     * Action codes: 1 insert, 2 and 4 export, 3 update, 5 delete, 6 update inbound only.
     *
     * @param logEntries
     *            list of SSI PD file entries which need to be processed
     * @return the vector of SSI PD file log entries which were processed
     */
    private FN_IS_Vector commitDocs(List<SSI_PD_logEntry> logEntries) {
        // Processes one batch of PD log entries in order. An error on a document is recorded in
        // batchFailures. Every later entry for that document in the same call is then skipped with
        // that first error, so a failed insert is never followed by an update against a
        // half-applied state.
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }

        // For each valid entry in the batch, add away.
        FN_IS_Vector completedEnts = new FN_IS_Vector();

        // Every log entry is added to completedEnts exactly once on the normal paths, so reserving
        // logEntries.size() up front avoids regrowth during the loop.
        if (completedEnts.getVector().capacity() < logEntries.size()) {
            completedEnts.getVector().ensureCapacity(logEntries.size());
        }

        int numRecsToProcess = logEntries.size();
        // Initialize log entries counter for perf traces
        PCHCounters numDocs = new PCHCounters();
        int recsInBatch = 0;
        List<SSI_PD_logEntry> batchLogs = new ArrayList<SSI_PD_logEntry>();
        // Sized to the number of entries. Each entry adds at most one document to the batch and
        // the batch is only reset after a save, so recsInBatch can never exceed this length.
        IndependentlyPersistableObject[] docBatch = new IndependentlyPersistableObject[numRecsToProcess];
        // Only the keys are used. This set holds the IS doc ids already queued in the unsaved
        // batch, so a second request for the same document can force a save first.
        HashMap<Long, Object> curBatch = new HashMap<Long, Object>();
        // Keyed by IS doc id. It holds the first failure for each document, and it is also filled
        // by processInboundTFO before the main loop runs.
        HashMap<Long, EngineRuntimeException> batchFailures = new HashMap<Long, EngineRuntimeException>();

        /**
         * Defensible Disposal
         */
        if (this.m_defensibleDisposal) {

            // Indexes into logEntries, not the entries themselves. They are handed to
            // processInboundTFO in groups of at most 200.
            ArrayList<Integer> TFObatch = new ArrayList<Integer>(200);
            TFObatch.clear();

            // Iterate through the log entries to determine if an "Insert" or "Export"
            // action occurred on a document cataloged in doctaba
            for (int logIndex = 0; logIndex < numRecsToProcess; logIndex++) {
                SSI_PD_logEntry rec = logEntries.get(logIndex);
                short action = rec.getAction().getInteger();

                // If an "Insert" or "Export" action occurs on a document cataloged in doctaba
                // - add the log to a batch for Defensible Disposal processing
                if ((action == 1 || action == 2 || action == 4)
                        && rec.getCatalogInDoctaba().getBoolean()) {

                    TFObatch.add(logIndex);
                }

                // Process the batch once it holds 200 entries
                if (TFObatch.size() == 200) {

                    processInboundTFO(TFObatch, logEntries, batchFailures, numDocs);
                    TFObatch.clear();
                }
            }

            // Send the final partial group, which holds fewer than 200 entries.
            if (TFObatch.size() > 0) {
                processInboundTFO(TFObatch, logEntries, batchFailures, numDocs);
                TFObatch.clear();
            }
        }


        // Process each log entry
        for (int i = 0; i < numRecsToProcess; i++) {
            SSI_PD_logEntry curRec = logEntries.get(i);
            FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
            /* Error number 0 indicates SUCCESS */
            EngineRuntimeException curRecEx = null;

            // Every entry starts out as success. Any failure path below overwrites this before
            // setISError is called.
            curRecErr.setErrNum(0);

            short action = curRec.getAction().getInteger();
            long imDocId = curRec.getDocId().getLongCardinal();

            Date isModifyDate = new Date();
            // The high sequence number is treated as seconds and scaled to the milliseconds Date
            // expects. For example, a value of 1,700,000 becomes 1,700,000,000 ms.
            isModifyDate.setTime(curRec.getSeqNumMs().getLongCardinal() * 1000);

            // if we are building a batch and we just found a second request for the same document,
            // then we will save the batch
            // and clear it so the latest request on this document can be processed
            if (curBatch.containsKey(imDocId) && recsInBatch > 0) {
                this.saveDocBatch(docBatch, batchLogs, recsInBatch, numDocs, batchFailures);
                recsInBatch = 0;
                curBatch.clear();
            }

            // Used only for tracing and for the unexpected-failure message. The real dispatch is
            // the switch on action further down.
            String actionStr = "";
            switch (action) {
                case 1:
                    actionStr = "insert";
                    break;
                case 2:
                case 4:
                    actionStr = "export";
                    break;
                case 3:
                    actionStr = "update";
                    break;
                case 5:
                    actionStr = "delete";
                    break;
                case 6:
                    actionStr = "update_inbound_only";
                    break;
                default:
                    actionStr = "unknown";
                    break;
            }

            if (logger.isSummaryTraceEnabled()) {
                logger.traceSummary(this.m_workerId + ", Log #" + i + ", Action " + actionStr
                        + ", DocId " + imDocId + ", seqNums "
                        + curRec.getSeqNumMs().toString() + " "
                        + curRec.getSeqNumLs().toString());
            }

            // Check whether the CFS-IS document is moved to error map,, and if so used the
            // exception stored in err map
            // If the error exists in both the map and the log record then the map wins
            if (batchFailures.containsKey(imDocId)) {
                curRecErr.setErrNum(1510342687L);

                // Note: if the batch failure is due to a previous failure of this document within
                // in this batch, then the error stored in the map will be the exception of
                // the first bad operation on this document
                EngineRuntimeException batchFail = batchFailures.get(imDocId);
                setISError(curRec, curRecErr, batchFail);

                // Unlike the other two add sites, a failure to return this entry is rethrown and
                // ends the whole call.
                try {
                    completedEnts.add(curRec);
                } catch (FN_IS_RPCException re) {
                    throw new EngineRuntimeException(re, ExceptionCode.IS_PD_DOC_ERROR, null,
                            ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                            new Object[] {
                                    curRec.getSeqNumMs().toString(),
                                    curRec.getSeqNumLs().toString()
                            });
                }
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate(
                            this.m_workerId + " <CFS-IS doc " + imDocId + "> is in error Map. Log "
                                    + "with seqNums " + curRec.getSeqNumMs().toString() + " "
                                    + curRec.getSeqNumLs().toString() + " is skipped.");
                }

                // Counted as skipped, not as an error. The error map counts each document once,
                // however many of its entries are skipped.
                numDocs.numSkipped++;
            }
            // check if this log had errors in the Image Server
            else {
                FN_IS_ErrorTuple testRecErr = curRec.getErr();
                // The Image Services side already marked this entry in error. It is passed back
                // unchanged and the Content Engine is not modified.
                if (testRecErr.getErrNum() == 1510342687L) {
                    // This log has already been processed by the Image Server and has an error
                    // associated with it - do not attempt to change CE
                    try {
                        // A failure here is only logged, and the entry is still counted as
                        // skipped.
                        completedEnts.add(curRec);
                    } catch (FN_IS_RPCException re) {
                        EngineRuntimeException ex = new EngineRuntimeException(re,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                new Object[] {
                                        curRec.getSeqNumMs().toString(),
                                        curRec.getSeqNumLs().toString()
                                });
                        logger.error("CFS-IS exception ", ex);
                    }
                    numDocs.numSkipped++;
                }
                // The log entry has yet to be processed and not marked in error
                else {
                    String ceDclName = "";
                    String ceDclIdStr = "";
                    String imDclName = "";
                    FN_IS_INX_DocIndexRec newDir = null;
                    INXDocDesc newDirDesc = null;
                    boolean skipped = false;

                    try {
                        // Get the IS doc class name from newDir
                        if (action != 5) {
                            newDir = curRec.getNewDir();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("Getting Doc Desc for new DIR");
                            }
                            newDirDesc = new INXDocDesc(newDir);

                            int imDclId = newDirDesc.get_DclId();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail("Getting Doc Class Info for IS class: "
                                        + Integer.toString(imDclId));
                            }
                            DclInfo curRecDclInfo = this.m_config.getDclInfo(imDclId);
                            // An IS document class with no mapping fails this entry through the
                            // outer catch. Later entries for the same document are then skipped.
                            if (curRecDclInfo == null) {
                                throw new EngineRuntimeException(
                                        ExceptionCode.IS_PD_DCL_NOT_MAPPED, new Object[] {
                                                Long.toString(imDocId),
                                                Integer.toString(imDclId)
                                        });
                            }
                            ceDclName = curRecDclInfo.get_ceDclName();
                            ceDclIdStr = curRecDclInfo.get_ceDclIdStr();
                            imDclName = curRecDclInfo.get_imDclName();
                            if (logger.isDetailTraceEnabled()) {
                                logger.traceDetail(
                                        "IS Document " + imDocId + " Document Class " + imDclName
                                                + " is mapped to CE Document Class " + ceDclName
                                                + " " + ceDclIdStr);
                            }
                        }

                        // Construct the CE doc Id
                        String constructedCEDocIdStr = createCEDocId(imDocId);

                        // Construct the external doc Id from imDocId
                        String extDocIdStr = createExtId(imDocId);
                        Document ceDoc = null;
                        // Starts as the id built from imDocId and is replaced by the id of the
                        // document actually found by external id.
                        String ceDocIdStr = constructedCEDocIdStr;
                        ReplicationGroup ceRepGroup = null;

                        // Only update, delete and inbound-only update need the existing document.
                        // Insert and export leave ceDoc null here and go straight to creation.
                        if (action == 3 || action == 5 || action == 6) {
                            // Look up the CE doc with the same external doc Id in this OS,
                            // trying up to three times
                            int retry_count = 0;
                            // At most three lookups with a 100 ms pause after each miss, so a
                            // missing document costs about 300 ms. An interrupt during the sleep
                            // is caught by the generic handler below and fails the entry.
                            while (ceDoc == null && retry_count < 3) {
                                ceDoc =
                                        getReplicatedDoc(this.m_OS, extDocIdStr,
                                                new Id(constructedCEDocIdStr));
                                if (ceDoc == null) {
                                    if (logger.isSummaryTraceEnabled()) {
                                        logger.traceSummary(
                                                this.m_workerId
                                                        + " Locate of existing "
                                                        + "CE document "
                                                        + " using external Id "
                                                        + extDocIdStr
                                                        + " and constructed CE doc Id "
                                                        + constructedCEDocIdStr
                                                        + "failed. Retry count = "
                                                        + retry_count + "(max retries = 2).");
                                    }
                                    if (retry_count < 3) {
                                        Thread.sleep(100); // sleep a bit before retrying
                                        retry_count++;
                                    }
                                }
                                // doc exists!
                                else {
                                    ceDocIdStr = ceDoc.get_Id().toString();
                                    if (logger.isDetailTraceEnabled()) {
                                        logger.traceDetail(this.m_workerId
                                                + " Located existing CE document " + ceDocIdStr
                                                + " using external Id " + extDocIdStr
                                                + " and constructed CE doc Id "
                                                + constructedCEDocIdStr + ".");
                                    }
                                    // May be null. Null is handled separately below, depending on
                                    // whether the async upgrade has completed.
                                    ceRepGroup = ceDoc.get_ReplicationGroup();
                                }
                            }
                        }
                        switch (action) {
                            case 1: // FALLTHRU...
                            case 2: // FALLTHRU...
                            case 3: // FALLTHRU...
                            case 4: // FALLTHRU...
                            case 6: { // createdoc if doc doesn't exist in CE
                                try {
                                    // For insert and export a missing document is simply created.
                                    // For the update actions a missing document needs the
                                    // existence check first.
                                    if (ceDoc == null) {
                                        if (action == 3 || action == 6) {
                                            // Verify that the document was not deleted between the
                                            // time that we created the batch, and when the update
                                            // document action was started
                                            boolean ISDocExists = false;
                                            // Distinguishes a document deleted on the Image
                                            // Services side, which is skipped, from one still
                                            // there but absent in the Content Engine, which is an
                                            // error. A failing check counts as not existing, so
                                            // the update is skipped rather than failed.
                                            try {
                                                ISDocExists =
                                                        this.getConnection().docExists(imDocId);
                                            } catch (SSI_Exception ex) {
                                                if (logger.isModerateTraceEnabled()) {
                                                    logger.traceModerate(
                                                            "Ignoring exception returned by "
                                                                    + "docExists(): " + ex);
                                                }
                                                ISDocExists = false;
                                            }

                                            if (ISDocExists) {
                                                throw new EngineRuntimeException(
                                                        ExceptionCode.IS_PD_UPDATE_DOC_ERROR,
                                                        new Object[] {
                                                                Long.toString(imDocId)
                                                        },
                                                        ExceptionContext.IS_PD_UPDATE_DOC_NOT_FOUND,
                                                        new Object[] {
                                                                ceDocIdStr
                                                        });
                                            } else {
                                                if (logger.isSummaryTraceEnabled()) {
                                                    logger.traceSummary(this.m_workerId
                                                            + " IS document " + imDocId
                                                            + " Update action was ignored "
                                                            + "because the document has been "
                                                            + "deleted.");
                                                }
                                                // The update should not fail because the document
                                                // has been deleted
                                                skipped = true;
                                                // Leaves the action switch without creating or
                                                // queueing anything. The entry then counts as
                                                // skipped.
                                                break;
                                            }
                                        }

                                        ceDoc = createDoc(curRec, ceDclName, ceDocIdStr,
                                                extDocIdStr);

                                        // use the one object of array docBatch and passed into
                                        // executeBatch
                                        // to batch process docs.
                                        if (recsInBatch == 0) {
                                            // A new batch starts with an empty log list, so
                                            // batchLogs stays index-aligned with docBatch: entry n
                                            // of batchLogs belongs to docBatch[n].
                                            batchLogs.clear();
                                        }
                                        // add this doc to the batch set
                                        docBatch[recsInBatch] = ceDoc;
                                        // save in-progress log to process at save later on
                                        batchLogs.add(curRec);
                                        recsInBatch++;
                                        // remember the doc so that a second request on it
                                        // saves the batch first
                                        curBatch.put(imDocId, null);

                                        if (logger.isModerateTraceEnabled()) {
                                            logger.traceModerate(this.m_workerId
                                                    + " Create document " + ceDocIdStr
                                                    + " added to batch.");
                                        }
                                    } else {
                                        PropertyFilter classDescFilter = this.getClassDescriptionFilter();
                                        // Refreshed with the class description filter so
                                        // get_ClassDescription below reflects the stored document.
                                        ceDoc.refresh(classDescFilter);
                                        String docDclIdStr = ceDoc.get_ClassDescription().get_Id()
                                                .toString();

                                        // Check that the IS doc class and the CE doc class are
                                        // mapped correctly and that the CE doc class matches the CE
                                        // doc class that the external doc Id refers to
                                        if (docDclIdStr.compareTo(ceDclIdStr) != 0) {
                                            throw new EngineRuntimeException(
                                                    ExceptionCode.IS_PD_DCL_NOT_MATCH, new Object[] {
                                                            Long.toString(imDocId), ceDocIdStr,
                                                            docDclIdStr, imDclName, ceDclName,
                                                            ceDclIdStr
                                                    });
                                        }
                                        // Update the doc property
                                        boolean updated = true;
                                        // Only the update actions check the replication group.
                                        // Insert and export on an existing document proceed
                                        // without it.
                                        if (action == 3 || action == 6) {
                                            // if async upgrade is complete and repgroup id of CCE
                                            // doc does not match with repgroup id in PD or is null,
                                            // then check for conflicts before processing
                                            boolean asyncUpgradeDone =
                                                    AsyncUpgradeType.isTaskCompleted(
                                                            AsyncUpgrade
                                                                    .getAsyncUpgradeState(
                                                                            CallState.getCallContext()
                                                                                    .getDBContext(this.m_OS
                                                                                            .get_Id())),
                                                            4);
                                            // A missing replication group is tolerated only while
                                            // the async upgrade is still running, because
                                            // documents may not have the property yet. Once the
                                            // upgrade is done, a null group is treated as a
                                            // mismatch.
                                            if (ceRepGroup == null) {
                                                if (!(asyncUpgradeDone)) {
                                                    // RG is null while the async upgrade is in
                                                    // progress - process the update
                                                    if (logger.isSummaryTraceEnabled()) {
                                                        logger.traceSummary(
                                                                "CommitDocs: Updating doc "
                                                                        + ceDocIdStr
                                                                        + ". Async upgrade in progress. RG is null.");
                                                    }
                                                    if (action == 3) {
                                                        updated =
                                                                updateDoc(ceDoc, ceDocIdStr,
                                                                        curRec, isModifyDate);
                                                    } else {
                                                        updated =
                                                                updateInboundOnlyDoc(imDclName,
                                                                        ceDoc, ceDclName,
                                                                        ceDocIdStr, curRec);
                                                    }
                                                } else {
                                                    // Async upgrade is done, but the doc's
                                                    // repgroup property is not set
                                                    EngineRuntimeException mismatchRG =
                                                            new EngineRuntimeException(
                                                                    ExceptionCode.IS_PD_MISMATCH_RG,
                                                                    new Object[] {
                                                                            ceDocIdStr, "null",
                                                                            this.m_repGroup.get_Id()
                                                                                    .toString()
                                                                    });
                                                    // A mismatch is logged at info level rather than as
                                                    // an error, but the entry still fails and the
                                                    // document is added to the error map.
                                                    logger.info(mismatchRG);
                                                    curRecErr.setErrNum(1510342687L);
                                                    curRecEx = mismatchRG;
                                                    // Also add error to the map
                                                    batchFailures.put(imDocId, mismatchRG);
                                                    updated = false;
                                                    skipped = true;
                                                }
                                            }
                                            // RG values match
                                            else if (this.m_repGroup
                                                    .get_Id()
                                                    .toString()
                                                    .compareTo(ceRepGroup.get_Id().toString()) == 0) {
                                                if (action == 3) {
                                                    updated =
                                                            updateDoc(ceDoc, ceDocIdStr, curRec,
                                                                    isModifyDate);
                                                } else {
                                                    updated =
                                                            updateInboundOnlyDoc(imDclName, ceDoc,
                                                                    ceDclName, ceDocIdStr, curRec);
                                                }
                                            }
                                            // RG values DO NOT match...
                                            else {
                                                EngineRuntimeException mismatchRG =
                                                        new EngineRuntimeException(
                                                                ExceptionCode.IS_PD_MISMATCH_RG,
                                                                new Object[] {
                                                                        ceDocIdStr,
                                                                        ceRepGroup.get_Id()
                                                                                .toString(),
                                                                        this.m_repGroup.get_Id()
                                                                                .toString()
                                                                });
                                                logger.info(mismatchRG);
                                                curRecErr.setErrNum(1510342687L);
                                                curRecEx = mismatchRG;
                                                // Also add error to the map
                                                batchFailures.put(imDocId, mismatchRG);
                                                updated = false;
                                                skipped = true;
                                            }
                                        } else {
                                            // The doc already exists for an insert or export
                                            // action; set its properties from the new DIR anyway.
                                            setNewDocProps(ceDoc, curRec.getNewDir(),
                                                    curRec.getCatalogInDoctaba().getBoolean(),
                                                    extDocIdStr, false);
                                        }
                                        // The update helpers return false when nothing changed.
                                        // Such a document is not queued, and the entry counts as
                                        // skipped.
                                        if (updated) {
                                            // use the one object of array docBatch and passed into
                                            // executeBatch
                                            // to batch process docs.
                                            if (recsInBatch == 0) {
                                                batchLogs.clear();
                                            }
                                            // add this doc to the batch set
                                            docBatch[recsInBatch] = ceDoc;
                                            // save in-progress log to process at save later on
                                            batchLogs.add(curRec);
                                            recsInBatch++;
                                            // remember the doc so that a second request on it
                                            // saves the batch first
                                            curBatch.put(imDocId, null);
                                            if (logger.isModerateTraceEnabled()) {
                                                logger.traceModerate(
                                                        this.m_workerId
                                                                + " Insert/Export/Update/UpdateInbound document "
                                                                + ceDocIdStr + " added to batch.");
                                            }
                                        } else {
                                            // document exists, no document updated
                                            if (logger.isModerateTraceEnabled()) {
                                                logger.traceModerate(this.m_workerId
                                                        + " Update or Update Inbound Only document "
                                                        + ceDocIdStr + " properties not modified."
                                                        + " Update ignored.");
                                            }
                                            skipped = true;
                                        }
                                    }
                                } catch (EngineRuntimeException ex) {
                                    // error adding document to batch
                                    logger.error("CFS-IS exception ", ex);
                                    curRecErr.setErrNum(1510342687L);
                                    curRecEx = ex;

                                    // Also add error to the map
                                    batchFailures.put(imDocId, ex);
                                }
                            }
                                break;

                            // A delete of a document that is not in the Content Engine succeeds as
                            // skipped rather than failing.
                            case 5: {
                                if (ceDoc == null) {
                                    // doc doesn't exist in CCE - reject delete
                                    if (logger.isModerateTraceEnabled()) {
                                        logger.traceModerate(this.m_workerId + " Delete document "
                                                + ceDocIdStr + " not found." + "  Delete ignored.");
                                    }

                                    // Note: Delete action should not generate an error if the
                                    // document is not found
                                    skipped = true;
                                    break;
                                }

                                // This flag allows us to consolidate delete processing to a
                                // common section in the code
                                boolean okToDelete = false;

                                // Delete follows the same replication group rules as update: a
                                // null group is allowed only before the upgrade completes, and
                                // otherwise the group must match this worker's.
                                boolean asyncUpgradeDone =
                                        AsyncUpgradeType.isTaskCompleted(
                                                AsyncUpgrade.getAsyncUpgradeState(CallState
                                                        .getCallContext()
                                                        .getDBContext(this.m_OS.get_Id())),
                                                4);
                                // repgroup id of CCE doc does not match with repgroup id in PD
                                // scenarios
                                if (ceRepGroup == null) {
                                    if (!(asyncUpgradeDone)) {
                                        // RG is null while the async upgrade is in progress -
                                        // process the delete
                                        if (logger.isSummaryTraceEnabled()) {
                                            logger.traceSummary(
                                                    "CommitDocs: Deleting doc "
                                                            + ceDocIdStr
                                                            + ". Async upgrade in progress. RG is null.");
                                        }
                                        // Note - there is no repGroup ID to compare
                                        okToDelete = true;
                                    } else {
                                        // Async upgrade is done, but the doc's repgroup property
                                        // is not set
                                        EngineRuntimeException mismatchRG =
                                                new EngineRuntimeException(
                                                        ExceptionCode.IS_PD_MISMATCH_RG,
                                                        new Object[] {
                                                                ceDocIdStr, "null",
                                                                this.m_repGroup.get_Id().toString()
                                                        });
                                        logger.info(mismatchRG);
                                        curRecErr.setErrNum(1510342687L);
                                        curRecEx = mismatchRG;
                                        // Also add error to the map
                                        batchFailures.put(imDocId, mismatchRG);
                                        skipped = true;
                                    }
                                } else if (this.m_repGroup.get_Id().toString()
                                        .compareTo(ceRepGroup.get_Id().toString()) == 0) {
                                    // doc repgroups match - delete OK
                                    okToDelete = true;

                                } else {
                                    EngineRuntimeException mismatchRG = new EngineRuntimeException(
                                            ExceptionCode.IS_PD_MISMATCH_RG, new Object[] {
                                                    ceDocIdStr, ceRepGroup.get_Id().toString(),
                                                    this.m_repGroup.get_Id().toString()
                                            });
                                    logger.info(mismatchRG);
                                    curRecErr.setErrNum(1510342687L);
                                    curRecEx = mismatchRG;
                                    // Also add error to the map
                                    batchFailures.put(imDocId, mismatchRG);
                                    skipped = true;
                                }

                                // Now do delete processing
                                if (okToDelete) {

                                    try {
                                        // Marks the document for deletion. The actual removal
                                        // happens when the batch is saved.
                                        deleteDoc(ceDoc, ceDocIdStr);
                                        // use the one object of array docBatch and passed into
                                        // executeBatch
                                        // to batch process docs.
                                        if (recsInBatch == 0) {
                                            batchLogs.clear();
                                        }
                                        // add this doc to the batch set
                                        docBatch[recsInBatch] = ceDoc;
                                        // save in-progress log to process at save later on
                                        batchLogs.add(curRec);
                                        recsInBatch++;
                                        // remember the doc so that a second request on it
                                        // saves the batch first
                                        curBatch.put(imDocId, null);

                                        if (logger.isModerateTraceEnabled()) {
                                            logger.traceModerate(this.m_workerId + " Delete document "
                                                    + ceDocIdStr + " added to batch.");
                                        }
                                    } catch (EngineRuntimeException ex) {
                                        // error adding document to batch
                                        logger.error("CFS-IS exception ", ex);
                                        curRecErr.setErrNum(1510342687L);
                                        curRecEx = ex;

                                        // Also add error to the map
                                        batchFailures.put(imDocId, ex);
                                        skipped = true;
                                    }
                                }

                            }
                                break;

                            // Any action code outside 1 to 6 fails the entry, and every later
                            // entry for that document is skipped.
                            default: {
                                EngineRuntimeException ex = new EngineRuntimeException(
                                        ExceptionCode.IS_PD_ACTION_NOT_SUP,
                                        new Object[] {
                                                Short.toString(action)
                                        });
                                logger.error("CFS-IS exception ", ex);
                                curRecErr.setErrNum(1510342687L);
                                curRecEx = ex;

                                // Also add error to the map
                                batchFailures.put(imDocId, ex);
                            }
                        }
                    } // try
                    catch (EngineRuntimeException ex) {
                        // we didn't process this doc and will mark it in error
                        logger.error("CFS-IS exception ", ex);
                        curRecErr.setErrNum(1510342687L);
                        curRecEx = ex;

                        // Also add error to the map
                        batchFailures.put(imDocId, ex);
                    } // end catch
                    catch (Exception ex) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        try {
                            ex.printStackTrace(pw);
                        } catch (Exception e) {
                        }

                        EngineRuntimeException unexpectedEx = new EngineRuntimeException(ex,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_UNEXPECTED_DOC_FAILURE,
                                new Object[] {
                                        ex.toString(),
                                        actionStr,
                                        Long.valueOf(imDocId),
                                        sw.toString()
                                });
                        logger.error("CFS-IS exception ", unexpectedEx);
                        curRecErr.setErrNum(1510342687L);
                        curRecEx = unexpectedEx;

                        // Also add error to the map
                        batchFailures.put(imDocId, unexpectedEx);
                    }

                    // The outcome is written onto the record before it is returned. Errors raised
                    // later in saveDocBatch are applied separately through batchLogs.
                    setISError(curRec, curRecErr, curRecEx);
                    // add the log entry to the list of completed log entries
                    // this will be used by the calling method to update the IS PD log
                    try {
                        // If returning the entry fails, the error is still written onto the
                        // record, but the record is not in completedEnts.
                        completedEnts.add(curRec);
                    } catch (FN_IS_RPCException re) {
                        EngineRuntimeException ex = new EngineRuntimeException(re,
                                ExceptionCode.IS_PD_DOC_ERROR, null,
                                ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                new Object[] {
                                        Long.toString(curRec.getSeqNumMs().getLongCardinal()),
                                        Long.toString(curRec.getSeqNumLs().getLongCardinal())
                                });
                        logger.error("CFS-IS exception ", ex);
                        curRecErr.setErrNum(1510342687L);
                        curRecEx = ex;
                        // set the error in the log entry
                        setISError(curRec, curRecErr, curRecEx);
                    }

                    // If document processing was successful, update the associated
                    // counter
                    if (curRecErr.isSuccess()) {
                        if (skipped) {
                            numDocs.numSkipped++;
                        }
                        // Processing for success
                        else {
                            switch (action) {
                                case 2:
                                case 4:
                                    numDocs.numExport++;
                                    break;
                                case 1:
                                    numDocs.numInsert++;
                                    break;
                                case 3:
                                case 6:
                                    numDocs.numUpdate++;
                                    break;
                                case 5:
                                    numDocs.numDelete++;
                                    break;
                                default:
                                    throw new EngineRuntimeException(
                                            ExceptionCode.IS_PD_ACTION_NOT_SUP,
                                            new Object[] {
                                                    Short.toString(action)
                                            });

                            } // end switch
                        } // end else success
                    } // end successful recErr
                }
            } // end else on FN_IS_Error to decide whether processed yet
        }

        // end of for loop for all log records
        // finish the batch
        if (recsInBatch > 0) {
            // Saves whatever is still queued. Without this, the documents after the last flush
            // would never be committed.
            this.saveDocBatch(docBatch, batchLogs, recsInBatch, numDocs, batchFailures);
            curBatch.clear();
            recsInBatch = 0;
        }

        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(this.m_workerId + "# entries in errorMap=" + batchFailures.size()
                    + ". # entries skipped=" + numDocs.numSkipped);
        }

        // Verify the number of log entries processed
        if (logEntries.size() != numDocs.numInsert + numDocs.numExport
                + numDocs.numUpdate + numDocs.numDelete + numDocs.numSkipped
                + batchFailures.size()) {
            EngineRuntimeException ex = new EngineRuntimeException(
                    ExceptionCode.IS_PD_DOC_ERROR, null,
                    ExceptionContext.IS_PD_WRONG_LOG_COUNT, new Object[] {
                            Integer.toString(logEntries.size()), Integer.toString(numDocs.numInsert),
                            Integer.toString(numDocs.numExport), Integer.toString(numDocs.numUpdate),
                            Integer.toString(numDocs.numDelete), Integer.toString(numDocs.numSkipped),
                            Integer.toString(batchFailures.size())
                    });
            logger.warn(this.m_workerId + " Incorrect doc counters", ex);
        }

        // Publishes this call's counts, with the number of failed documents as the error count.
        updateDocPCHCounter(numDocs, batchFailures.size());

        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary(
                    this.m_workerId + " document counters:" + " TotalLogEntries="
                            + Integer.toString(logEntries.size()) + " Inserts="
                            + Integer.toString(numDocs.numInsert) + " Exports="
                            + Integer.toString(numDocs.numExport) + " Updates="
                            + Integer.toString(numDocs.numUpdate) + " Deletes="
                            + Integer.toString(numDocs.numDelete) + " Skipped="
                            + Integer.toString(numDocs.numSkipped) + " Errors="
                            + Integer.toString(batchFailures.size()));
        } else if (logger.isTimerTraceEnabled()) {
            logger.traceTimer(this.m_workerId + " document counters:" + " TotalLogEntries="
                    + Integer.toString(logEntries.size()) + " Inserts="
                    + Integer.toString(numDocs.numInsert) + " Exports="
                    + Integer.toString(numDocs.numExport) + " Updates="
                    + Integer.toString(numDocs.numUpdate) + " Deletes="
                    + Integer.toString(numDocs.numDelete) + " Skipped="
                    + Integer.toString(numDocs.numSkipped) + " Errors="
                    + Integer.toString(batchFailures.size()));
        }

        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }

        return completedEnts;
    }
}
