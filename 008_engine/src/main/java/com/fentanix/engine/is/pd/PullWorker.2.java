package com.fentanix.engine.is.pd;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import java.util.List;

public class PullWorker extends ImageServicesWorker {
    private static final com.fentanix.engine.util.Logger logger = com.fentanix.engine.util.Logger.
            getLogger(PullWorker.class, com.fentanix.apiimpl.util.SubSystem.CFSDaemon);
    private long m_startTime = 0;
    private long m_totalDocTime = 0;
    private long m_totalDocs = 0;
    private long m_docBatchTime = 0;
    private long m_docTimeInSSI = 0;
    private boolean m_newGetLogEntriesAPI = false;
    private short m_docsPerBatch;
    private String m_imDomOrg;
    private String m_workerId;
    private boolean m_defensibleDisposal = false;
    private FN_IS_Vector m_completedDocEnts = null;
    private long m_entsReceived = 0;

    /**
     * Reports the previous batch's results and pulls the next batch of catalog log entries, then
     * commits them. Returns true only when entries were received and committed. Returns false on
     * an empty batch or after switching to the old getLogEntries API. Throws when the fetch fails
     * or when the commit count differs from the fetched count.
     */
    private boolean executeDoc(com.fentanix.engine.replication.provider.ReplicationGroupContext groupCtx) {
        boolean retLogsProcessed = false;

        List<com.fentanix.engine.is.fntypes.SSI_PD_logEntry> logEntries = null;

        // Issue report status on last batch
        if (m_completedDocEnts != null) {
            // If we have not received data for a long time (290 seconds), we will just bail.
            if ((m_entsReceived + 290000L) < System.currentTimeMillis()) {
                logger.info(m_workerId + " Doc batch of " + m_completedDocEnts.size() + " Time out: " + " Received " + new java.util.Date(m_entsReceived).toString() +
                        " Current " + new java.util.Date(System.currentTimeMillis()).toString());
                try {
                    com.fentanix.engine.is.fntypes.SSI_PD_logEntry ent0 =
                            (com.fentanix.engine.is.fntypes.
                                    SSI_PD_logEntry) m_completedDocEnts.
                                    elementAt(0);
                    logger.traceSummary(m_workerId + " Drop completed recs for this batch. Log 0" + ", DocId " +
                            ent0.getDocId().toString() + ", seqNums " + ent0.getSeqNumMs().toString() +
                            " " + ent0.getSeqNumLs().toString() + ", result " + ent0.getErr().getString());
                }
                catch (Exception e) {
                    logger.error("CFS-IS PullWorker.executeDoc exception", e);
                }
                // Results older than 290000 ms are discarded instead of being reported with the
                // next fetch.
                m_completedDocEnts = null;
            }

            // The per-entry trace is best effort. Any exception while formatting it is ignored.
            if (logger.isSummaryTraceEnabled()) {

                try {
                    for (int i = 0; i < m_completedDocEnts.size(); i++) {
                        com.fentanix.engine.is.fntypes.SSI_PD_logEntry ent =
                                (com.fentanix.engine.is.fntypes.SSI_PD_logEntry) m_completedDocEnts.
                                elementAt(i);

                        String actionStr = "";
                        // Actions 2 and 4 are both logged as export. Any value outside 1 to 6 is
                        // logged as unknown.
                        switch (ent.getAction().getInteger()) {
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
                        }

                        logger.traceSummary(m_workerId + " returning Log #" + i + ", Action " + actionStr +
                                ", DocId " + ent.getDocId().toString() + ", seqNums " + ent.getSeqNumMs().toString() +
                                " " + ent.getSeqNumLs().toString() + ", result " + ent.getErr().getString());
                    }
                }
                catch (Exception ex) {}
            }
        }

        try {
            long begTime = 0;
            long endTime = 0;

            if (logger.isTimerTraceEnabled()) {
                begTime = System.currentTimeMillis();
            }
            // The completed entries from the previous call go out with this request, so results
            // are reported piggy-backed on the next fetch.
            logEntries = getConnection().getLogEntries(m_OSIdStr, m_newGetLogEntriesAPI, m_completedDocEnts,
                    m_docsPerBatch);

            // Cleared right after a successful fetch so each batch's results are sent exactly
            // once. If the fetch throws, they are kept and sent again on the next call.
            m_completedDocEnts = null;
            // Marks when the results now held were last refreshed. The 290 second timeout above is
            // measured from this point.
            m_entsReceived = System.currentTimeMillis();

            if (logger.isTimerTraceEnabled()) {
                endTime = System.currentTimeMillis();

                if ((logEntries != null) && (logEntries.size() > 0)) {
                    // SSI time is added only for fetches that returned entries, so idle polling
                    // does not inflate it.
                    m_docTimeInSSI += (endTime - begTime);
                }
            }
        }
        catch (com.fentanix.engine.is.fntypes.SSI_Exception se) {
            EngineRuntimeException ex = null;

            if (se.isImsUnavailable()) {
                // Unavailability and other fetch failures are raised with different first
                // arguments (3 and 2) and different exception codes.
                ex = new RepositoryErrorException(3, se,
                        ExceptionCode.IS_CONNECT_ERROR, new Object[] {m_imDomOrg });
            } else if (se.getRejectReason() == 8194) {
                // Rejection reason 8194 turns off the new API flag and returns without throwing.
                // The next call retries the fetch through the old API while still holding the same
                // completed entries.
                m_newGetLogEntriesAPI = false;

                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(m_workerId +
                            " Switch to old getLogEntries API.");
                }
                return retLogsProcessed;
            } else {
                ex = new RepositoryErrorException(2, se,
                        ExceptionCode.IS_PD_GET_LOG_ERROR,
                        new Object[] {m_imDomOrg });
            }
            if (logger.isDetailTraceEnabled()) {
                FN_IS_ErrorTuple err = se.getErrorTuple();

                logger.error(m_workerId + " PullWorker.executeDoc get log entries failed" +
                        (err != null ? " with error code: " + err.getString() : ""), ex);
            }

            throw ex;
        }
        if ((logEntries == null) || (logEntries.size() == 0)) {
            // The timing summary is printed once when the queue drains after work was done. All
            // counters are then reset so the next run starts from zero.
            if (logger.isTimerTraceEnabled() && (m_totalDocs != 0)) {
                long endTime = System.currentTimeMillis();
                // Adds 1 ms when no time has passed, so the elapsed value is never 0.
                if (endTime == m_startTime)
                    endTime = m_startTime + 1;
                double elapsed = endTime - m_startTime;
                // Example: 400 ms in batch saves out of 1000 ms total gives 40%.
                double batchPercent = (double) m_docBatchTime /
                        (double) m_totalDocTime * 100.D;
                long roundedBatchPercent = Math.round(batchPercent);
                double ssiPercent = (double) m_docTimeInSSI /
                        (double) m_totalDocTime * 100.D;
                long roundedSsiPercent = Math.round(ssiPercent);

                logger.traceTimer(m_workerId + " Processed " +
                        m_totalDocs + " catalog entries. " + "Total elapsed time=" +
                        elapsed + " msec. " + "Spent " + m_docBatchTime + " msec (" +
                        roundedBatchPercent + "%) in saveReplicationBatch and " +
                        m_docTimeInSSI + " msec (" + roundedSsiPercent + "%) in SSI. " + m_totalDocTime +
                        " msec in executeDoc. ");

                m_totalDocs = 0;
                m_docBatchTime = 0;
                m_docTimeInSSI = 0;
                m_totalDocTime = 0;
            }
        } else {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(m_workerId + " processing " + logEntries.size() + " catalog entries");
            }

            retLogsProcessed = true;

            boolean unlockISConfig = false;
            try {
                // Keep the IS configuration in use until the documents are committed.
                m_isConfig.beginUse();
                // The flag is set only after beginUse returns, so endUse runs only when beginUse
                // succeeded.
                unlockISConfig = true;

                // Check to see if defensible disposal is enabled in the external participant.
                m_defensibleDisposal = false;
                com.fentanix.api.property.Properties extPartProps = groupCtx.getParticipant().getProperties();
                if (extPartProps.isPropertyPresent("EnableDefensibleDisposal")) {
                    Boolean propValue = extPartProps.getBooleanValue("EnableDefensibleDisposal");
                    if (propValue != null) {
                        m_defensibleDisposal = propValue.booleanValue();
                    }
                }
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary(m_workerId + " ext participant=" + groupCtx.getParticipant().get_Id() + ", Defensible Disposal=" + m_defensibleDisposal);
                }
                // The committed entries are kept in the field so the next call can report them.
                m_completedDocEnts = commitDocs(logEntries);
            } finally {
                if (unlockISConfig) {
                    m_isConfig.endUse();
                }
            }
            // Every fetched entry must come back from the commit. A count mismatch raises a commit
            // error naming both counts.
            if (m_completedDocEnts.size() != logEntries.size()) {
                // Mismatch between number of entries to commit and number of entries committed
                EngineRuntimeException ex = new EngineRuntimeException(
                        ExceptionCode.IS_PD_COMMIT_ERROR,
                        new Object[] { Integer.toString(logEntries.size()),
                        Integer.toString(m_completedDocEnts.size()) });
                throw ex;
            }
        }

        return retLogsProcessed;
    }
}
