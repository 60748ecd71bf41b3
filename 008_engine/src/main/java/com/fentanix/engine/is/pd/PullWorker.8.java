package com.fentanix.engine.is.pd;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PullWorker
    extends ImageServicesWorker
{
    private static final Logger logger = Logger.getLogger( PullWorker.class, SubSystem.CFSDaemon );

    /* Annotation Daemon counters */
    private long DB_DEADLOCK_count = 0;
    private long otherExCount = 0;

    /* non-global Annotation data members */
    private boolean m_minIS412 = false;
    private String m_imDomOrg;
    private String m_workerId;

    /* annotation query performance optimization */
    private long m_queryDocId = 0;
    private int m_queryDocPage = 0;
    private RepositoryRowSet m_queryResult = null;

    /* Annotation PCH counters that must be updated in the repository */
    class PCHCounters {
        int numInsert = 0;
        int numExport = 0;
        int numUpdate = 0;
        int numDelete = 0;
        int numSkipped = 0;
    }

    /**
     * Replicates the annotation creation, update, or delete operation from
     * the specified replication log entries.
     *
     * @param logEntries can be either export or delete CFS-IS log entries
     * @return an FN_IS_Vector of the completed entries, their return codes.
     */
    private FN_IS_Vector commitAnnots( List<SSI_PD_AnnotLogEntry> logEntries )
    {
        if ( logger.isDetailTraceEnabled() ) {
            logger.traceEnter();
        }

        FN_IS_Vector completedEnts = new FN_IS_Vector();
        if ( completedEnts.getVector().capacity() < logEntries.size() ) {
            completedEnts.getVector().ensureCapacity( logEntries.size() );
        }

        int numRecsToProcess = logEntries.size();
        PCHCounters counter  = new PCHCounters();

        /* annotation optimized batch vars */
        int recsInBatch = 0;

        /* List of annotation logs used for batch */
        List<SSI_PD_AnnotLogEntry> batchLogs = new ArrayList<SSI_PD_AnnotLogEntry>();

        /* array of Annotation objects used for batch */
        IndependentlyPersistableObject[] annotBatch = new IndependentlyPersistableObject[numRecsToProcess];

        /* Map to detect annotations that occur twice in a batch of logs */
        HashMap<String, Object> curBatch = new HashMap<String, Object>();

        /* Map of annotations that succeeded or failed, with noted error code. */
        HashMap<String, Long> errorMap = new HashMap<String, Long>();

        /* reset batch optimization query caching when starting a new batch */
        m_queryDocId = 0;
        m_queryDocPage = 0;
        m_queryResult = null;

        /* Loop on each replication log */
        for (int logIndex=0; logIndex<numRecsToProcess; logIndex++)
        {
            SSI_PD_AnnotLogEntry curRec = logEntries.get( logIndex );

            FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
            curRecErr.setErrNum( 0L );

            int action = curRec.getAction().getCardinal();
            boolean retryAnnot = false;
            boolean invalidAnnot = false;
            long seqNumMs = curRec.getSeqNumMs().getLongCardinal();
            long seqNumLs = curRec.getSeqNumLs().getLongCardinal();
            long imDocId = curRec.getDocId().getLongCardinal();
            int imDocPage = curRec.getPage().getCardinal();
            long imSSN = curRec.getSSN().getLongCardinal();
            long imAnnotId = curRec.getAnnotId().getLongCardinal();
            String annotKey = createAnnotKey( imDocId, imDocPage, imSSN, imAnnotId );
            Date isCreateDate = new Date();
            Date isModifyDate = new Date();
            isCreateDate.setTime( curRec.getCreateDate().getLongCardinal() * 1000L );
            isModifyDate.setTime( curRec.getModifyDate().getLongCardinal() * 1000L );

            /*****************************************************************************
             * if a duplicate CFS-IS annotation entry found in current batch, then
             * save batch first.
             ****************************************************************************/
            if ( curBatch.containsKey( annotKey ) && (0<recsInBatch) )
            {
                saveAnnotBatch( annotBatch, batchLogs, recsInBatch, counter, errorMap );
                curBatch.clear();
                recsInBatch = 0;

                /****************************************************************************
                 * reset batch optimization query caching after saving a batch
                 ****************************************************************************/
                m_queryDocId = 0;
                m_queryDocPage = 0;
                m_queryResult = null;
            }

            /*
             * Log trace of annotation record being processed.
             */
            String actionStr = "";
            switch( action )
            {
            case 1:
                actionStr = "insert";
                break;
            case 2:
                actionStr = "export";
                break;
            case 3:
                actionStr = "delete";
                break;
            case 4:
                actionStr = "update";
                break;
            default:
                actionStr = "unknown";
                break;
            }

            if ( logger.isSummaryTraceEnabled() ) {
                logger.traceSummary( m_workerId + " Log #" + logIndex + " " + actionStr + " action: <IS document " + imDocId +
                                     " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " + seqNumMs +
                                     " " + seqNumLs );
            }

            InputStream annotContent = curRec.getAnnoContent();
            String readGrantee = curRec.getSecRead().getString();
            String writeGrantee = curRec.getSecWrite().getString();
            String axGrantee = curRec.getSecAx().getString();

            Document ceDoc = null;

            /*****************************************************************************
             * Don't proceed if this annotation has already failed in this daemon's iteration
             ****************************************************************************/
            if ( errorMap.containsKey( annotKey ) )
            {
                /* a null entry counts as an earlier failure */
                Long errNumObj = errorMap.get( annotKey );
                // A null value maps to 0 here, so it falls into the failure branch below rather
                // than the retry branch.
                long errNum = ( errNumObj != null ) ? errNumObj.longValue() : 0L;
                if ( errNum == 1342177344L ) {
                    /* retry this annotation when document is exported */
                    curRecErr.setErrNum( 1342177344L );
                }
                else {
                    /* skip this annotation because it already failed earlier */
                    curRecErr.setErrNum( 1342177347L );
                }
                curRec.setErr( curRecErr );

                try {
                    completedEnts.add( curRec );
                } catch ( FN_IS_RPCException re ) {
                    throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                      ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                      new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                }

                if ( logger.isModerateTraceEnabled() ) {
                    logger.traceModerate( m_workerId + " <CFS-IS doc " + imDocId + " Page " + imDocPage +
                                          " AnnotId " + imSSN + " " + imAnnotId + "> is in error Map. Log with seqNums " +
                                          seqNumMs + " " + seqNumLs + " is skipped." );
                }

                // Skipped entries are counted separately because their key is already in errorMap
                // and would otherwise be counted twice in the total check.
                counter.numSkipped++;
                continue;
            }

            try {
                /****************************************************************************
                 * get replicated document
                 ****************************************************************************/
                ceDoc = getReplicatedDoc( m_OS, imDocId );

                // Two paths depend on m_minIS412. When it is false, a missing document simply
                // causes a retry with no limit and no export-log check. When it is true,
                // verifyAnnotCeDoc classifies the document and retries are capped.
                if ( ! m_minIS412 )
                {
                    if ( ceDoc == null )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is not found." )
                                                      .toString() );
                        }

                        /* Retry this annotation because the CFS-IS document was not found */
                        retryAnnot = true;
                    }
                }
                else
                {
                    /*****************************************************************************
                     * document replicated or does not exist, then annotation is failed or retried
                     ****************************************************************************/
                    int validCeDoc = verifyAnnotCeDoc( action, ceDoc );

                    if ( validCeDoc == 1 )
                    {
                        /* document is exported so reset the annotation's docId retry count */
                        resetDocRetryCnt( annotKey );
                    }
                    else if ( validCeDoc == 4 )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " could not be found and is not in the export" )
                                                      .append( " log. The annotation " )
                                                      .append( actionStr )
                                                      .append( " will be removed from" )
                                                      .append( " the annotation export log." )
                                                      .toString() );
                        }
                        invalidAnnot = true;
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                                new Object[] { actionStr, annotKey.toString() } );
                        logger.info( ex );
                    }
                    else if ( validCeDoc == 5 )
                    {
                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is in another" )
                                                      .append( " replication group and is not in the export" )
                                                      .append( " log. The annotation " )
                                                      .append( actionStr )
                                                      .append( " will be removed from" )
                                                      .append( " the annotation export log." )
                                                      .toString() );
                        }
                        invalidAnnot = true;
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR,
                                                                                new Object[] { actionStr, annotKey.toString() } );
                        logger.info( ex );
                    }
                    else if ( ( validCeDoc == 2 ) ||
                              ( validCeDoc == 3 ) )
                    {
                        // The document retry count is per annotation key and survives across
                        // calls. It is reset when the document turns up or when the limit is
                        // reached.
                        Integer retryCnt = incDocRetryCnt( annotKey );

                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " commitAnnots: " )
                                                      .append( "The CFS-IS document for annotation " )
                                                      .append( annotKey )
                                                      .append( " is not found or replicated to another group." )
                                                      .append( " It may currently be in the" )
                                                      .append( " export log, so the annotation will be retried." )
                                                      .append( " Current retry count = " )
                                                      .append( retryCnt )
                                                      .append( " of " )
                                                      .append( 10 )
                                                      .toString() );
                        }

                        // With a limit of 10, counts 1 through 9 retry. The tenth consecutive miss
                        // leads to the export-log check instead.
                        if ( retryCnt.intValue() < 10 )
                        {
                            /* retry the annotation until the retry limit is reached */
                            retryAnnot = true;
                        }
                        else
                        {
                            /*****************************************************************************
                             * Before failing the annotation, check whether the document is still
                             * queued in the CFS-IS document export log.
                             ****************************************************************************/

                            /* reset the annotation's docId retry count */
                            resetDocRetryCnt( annotKey );

                            /* first check if export log is queued in the CFS-IS database */
                            boolean docInQ = false;
                            try {
                                docInQ = getConnection().hasExportLog( m_OS.get_Id().toString(), imDocId );

                                if ( docInQ )
                                {
                                    if ( logger.isModerateTraceEnabled() )
                                    {
                                        logger.traceModerate( new StringBuilder()
                                                                  .append( m_workerId )
                                                                  .append( " commitAnnots: " )
                                                                  .append( "The CFS-IS document for annotation " )
                                                                  .append( annotKey )
                                                                  .append( " is still queued in the export log. The" )
                                                                  .append( " annotation will continue to be retried." )
                                                                  .toString() );
                                    }
                                    retryAnnot = true;
                                }
                                else
                                {
                                    /*************************************************************
                                     * Before failing annotation, re-read the document and make
                                     * certain that it is really absent.
                                     ************************************************************/

                                    /* get replicated document */
                                    ceDoc = getReplicatedDoc( m_OS, imDocId );

                                    validCeDoc = verifyAnnotCeDoc( action, ceDoc );
                                    if ( validCeDoc == 2 )
                                    {
                                        if ( logger.isModerateTraceEnabled() )
                                        {
                                            logger.traceModerate( new StringBuilder()
                                                                      .append( m_workerId )
                                                                      .append( " commitAnnots: " )
                                                                      .append( "The CFS-IS document for annotation " )
                                                                      .append( annotKey )
                                                                      .append( " could not be found and is not in " )
                                                                      .append( " the export log. The annotation " )
                                                                      .append( " will be removed from" )
                                                                      .append( " the annotation export log." )
                                                                      .toString() );
                                        }
                                        invalidAnnot = true;
                                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                                                new Object[] { actionStr, annotKey.toString() } );
                                        logger.info( ex );
                                    }
                                    else if ( validCeDoc == 3 )
                                    {
                                        if ( logger.isModerateTraceEnabled() )
                                        {
                                            logger.traceModerate( new StringBuilder()
                                                                      .append( m_workerId )
                                                                      .append( " commitAnnots: " )
                                                                      .append( "The CFS-IS document for annotation " )
                                                                      .append( annotKey )
                                                                      .append( " is in another" )
                                                                      .append( " replication group and is not in " )
                                                                      .append( " the export log. The annotation will " )
                                                                      .append( " be removed from" )
                                                                      .append( " the annotation export log." )
                                                                      .toString() );
                                        }
                                        invalidAnnot = true;
                                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR,
                                                                                                new Object[] { actionStr, annotKey.toString() } );
                                        logger.info( ex );
                                    }
                                }
                            } catch ( SSI_Exception se ) {
                                // When the export log cannot be read, the entry is retried rather
                                // than failed. The exception is only logged and never thrown.
                                EngineRuntimeException ex;
                                if ( se.isImsUnavailable() )
                                {
                                    ex = new RepositoryErrorException( 3,
                                                                       se, ExceptionCode.IS_CONNECT_ERROR,
                                                                       new Object[] { m_imDomOrg } );
                                }
                                else {
                                    ex = new RepositoryErrorException( 2,
                                                                       se, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                                       ExceptionContext.IS_CHECK_EXPORT_LOG_ERROR,
                                                                       new Object[] { m_imDomOrg } );
                                }

                                /* retry this annotation since check was unsuccessful */
                                retryAnnot = true;
                                logger.info( "CFS-IS exception ", ex );
                            }
                        }
                    }
                }

                // The invalid test comes before the retry test, so an entry that is both invalid
                // and marked for retry is reported as invalid, not retried.
                if ( invalidAnnot )
                {
                    errorMap.put( annotKey, 1342177348L );
                    curRecErr.setErrNum( 1342177348L );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                // This early exit skips the shared add at the end of the loop, so each entry is
                // added to completedEnts exactly once.
                if ( retryAnnot )
                {
                    errorMap.put( annotKey, 1342177344L );
                    curRecErr.setErrNum( 1342177344L );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                /****************************************************************************
                 * Find and delete duplicate annotations with CFS-IS IMId identifiers.
                 ****************************************************************************/
                String ceDocIdStr = "";
                if ( ceDoc != null ) {
                    ceDocIdStr = ceDoc.get_Id().toString();
                }
                ArrayList<Id> annotIdList = null;
                try
                {
                    /* page 65535 stands for all annotations of the document */
                    if ( ( imDocPage != 65535 ) )
                    {
                        annotIdList = getAnnots( ceDoc, imDocId, imDocPage, imSSN, imAnnotId );
                        // Finding the annotation ends any pending not-found retries for this key.
                        if ( annotIdList.size() != 0 )
                        {
                            /* reset the annotation's retry count */
                            resetAnnotRetryCnt( annotKey );
                        }
                    }
                } catch ( EngineRuntimeException ex ) {
                    // Deadlocks are counted but not logged, because they are expected under
                    // concurrency. Either way the entry is retried.
                    if ( ex.getExceptionCode() == ExceptionCode.E_DEADLOCK_ERROR ) {
                        DB_DEADLOCK_count++;
                    }
                    else {
                        otherExCount++;
                    }
                    if ( (ex.getExceptionCode() != ExceptionCode.E_DEADLOCK_ERROR) && ( logger.isInfoEnabled() ) )
                    {
                        logger.info( "Cannot query annotation", ex );
                    }

                    /* retry this annotation since annotation query was unsuccessful */
                    errorMap.put( annotKey, 1342177344L );

                    curRecErr.setErrNum( 1342177344L );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }
                    continue;
                }

                int numAnnots = 0;
                if ( annotIdList != null ) {
                    numAnnots = annotIdList.size();
                }

                if ( logger.isDetailTraceEnabled() )
                {
                    logger.traceDetail( new StringBuilder()
                                            .append( m_workerId )
                                            .append( " Number annotations found: " )
                                            .append( numAnnots )
                                            .append( " for " )
                                            .append( " <CFS-IS doc " )
                                            .append( imDocId )
                                            .append( " Page " )
                                            .append( imDocPage )
                                            .append( " AnnotId " )
                                            .append( imSSN )
                                            .append( " " )
                                            .append( imAnnotId )
                                            .append( ">" )
                                            .toString() );
                }

                /******************************************************************************
                 * indicate annotation upgrade/duplicate failure when duplicates exist and the
                 * async upgrade task has not been completed yet.
                 ******************************************************************************/
                boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted(
                        AsyncUpgrade.getAsyncUpgradeState( CallState.getCallContext().getDBContext( m_OS.get_Id() ) ),
                        4 );

                // Several annotations with the same identifiers can be merged only after async
                // upgrade task 4 has completed. Until then the entry is deferred. The null put
                // into errorMap blocks later entries for this key in this call, and they are
                // reported as the generic failure.
                if ( (numAnnots > 1) && ( ! asyncUpgradeDone ) )
                {
                    /* Log completion failure of this annotation so that it is deferred */
                    errorMap.put( annotKey, null );
                    curRecErr.setErrNum( 1342177347L );
                    curRec.setErr( curRecErr );

                    try {
                        completedEnts.add( curRec );
                    } catch ( FN_IS_RPCException re ) {
                        throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                          ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                          new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
                    }

                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate(  "<CFS-IS doc " + imDocId + " Page " + imDocPage +
                                               " AnnotId " + imSSN + " " + imAnnotId +
                                               "> has duplicates and is not upgraded. Log with seqNums " +
                                               seqNumMs + " " + seqNumLs + " will be deferred." );
                    }

                    counter.numSkipped++;
                    continue;
                }

                /******************************************************************************
                 * The annotIdList.get(0) is the first duplicate found when duplicates exist.
                 ******************************************************************************/
                int startDelDup = 1;
                if ( numAnnots > startDelDup )
                {
                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate( m_workerId + " deleting " + (numAnnots - startDelDup) +
                                              " duplicate annotation(s)." );
                    }

                    /* Duplicate annotations are removed from the repository */
                    for ( int index = startDelDup; index < numAnnots; ++index )
                    {
                        Id annotId = annotIdList.get( index );
                        deleteDupAnnot( annotId, imDocId, imDocPage, imSSN, imAnnotId );
                    }

                    /****************************************************************************
                     * reset batch optimization query caching after deleting duplicates,
                     * because the duplicate annotations are seen by processing a new query.
                     ****************************************************************************/
                    m_queryDocId = 0;
                    m_queryDocPage = 0;
                    m_queryResult = null;
                }

                Id annotId = null;
                Annotation batchAnnot = null;

                switch( action )
                {
                case 1:
                case 2:
                    // Insert and export both create an annotation when none exists. Only export
                    // goes on to update an annotation that already exists; an insert of an
                    // annotation that already exists does nothing and still counts as a successful
                    // insert.
                    if ( numAnnots == 0 )
                    {
                        try {
                            batchAnnot = createAnnot( ceDoc, ceDocIdStr, annotKey, imDocId, imDocPage, imSSN,
                                                      isCreateDate, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee );
                        } catch ( EngineRuntimeException ex ) {
                            // Failure to fetch the annotated document is mapped to retry. A
                            // missing distinguished name gets its own code. Replication conflicts
                            // are marked invalid. Anything else is the generic failure code.
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR )
                            {
                                logger.info( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR )
                            {
                                if ( logger.isDetailTraceEnabled() ) {
                                    logger.error( "Exception in createAnnot", ex );
                                }
                            }
                            else {
                                logger.error( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_FETCH_ANNOTATED_DOC_ERROR )
                            {
                                errorMap.put( annotKey, 1342177344L );
                                curRecErr.setErrNum( 1342177344L );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, 1342177346L );
                                curRecErr.setErrNum( 1342177346L );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_ERROR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DOC_REPL_ERROR )
                            {
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else {
                                errorMap.put( annotKey, 1342177347L );
                                curRecErr.setErrNum( 1342177347L );
                            }
                            // Leaving the switch here skips batching. The entry is still reported
                            // through the shared add after the try block, carrying the error just
                            // set.
                            break;
                        }

                        /* add annotation and log to the batch to save later */
                        if ( recsInBatch == 0 )
                        {
                            batchLogs.clear();
                        }
                        // annotBatch has one slot per log entry, so recsInBatch can never overflow
                        // it even if every entry is batched.
                        annotBatch[recsInBatch] = batchAnnot;
                        batchLogs.add( curRec );
                        recsInBatch++;
                        curBatch.put( annotKey, null );

                        if ( logger.isModerateTraceEnabled() )
                        {
                            logger.traceModerate( "insert annotation " + batchAnnot.getObjectReference().getObjectIdentity() +
                                                  " <CFS-IS doc " + imDocId + " Page " + imDocPage +
                                                  " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " +
                                                  seqNumMs + " " + seqNumLs + " added to batch." );
                        }
                        break;
                    }

                    /* process as an update of the existing annotation */
                    if ( action == 2 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = updateAnnot( annotId, annotKey, seqNumMs, seqNumLs, imDocId, imDocPage,
                                                      imSSN, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee, action );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                logger.warn( "CFS-IS exception ", ex );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else {
                                logger.warn( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, 1342177346L );
                                curRecErr.setErrNum( 1342177346L );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else {
                                errorMap.put( annotKey, 1342177347L );
                                curRecErr.setErrNum( 1342177347L );
                            }
                            break;
                        }

                        // A null result means no save is needed. The entry then counts as a
                        // success without being batched.
                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "export (annot exist case) annotation " + annotId + " <CFS-IS doc " + imDocId +
                                                      " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + "> seqNums " +
                                                      seqNumMs + " " + seqNumLs + " added to batch." );
                            }
                        }
                    }
                    break;

                case 4:
                    if ( numAnnots > 0 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = updateAnnot( annotId, annotKey, seqNumMs, seqNumLs, imDocId, imDocPage,
                                                      imSSN, isModifyDate, imAnnotId, annotContent,
                                                      readGrantee, writeGrantee, axGrantee, action );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                logger.warn( "CFS-IS exception ", ex );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                logger.error( "CFS-IS exception ", ex );
                            }
                            else {
                                logger.warn( "CFS-IS exception ", ex );
                            }

                            /* map the exception to the log entry's error number */
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR ||
                                 exCode == ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND )
                            {
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else if ( (exCode == ExceptionCode.IS_PD_NO_DN) ||
                                      (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND) )
                            {
                                errorMap.put( annotKey, 1342177346L );
                                curRecErr.setErrNum( 1342177346L );
                            }
                            else if ( exCode == ExceptionCode.IS_PD_ANNOT_IRRECOVERABLE_ERR ||
                                      exCode == ExceptionCode.IS_PD_ANNOT_DATE_ERR )
                            {
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else {
                                errorMap.put( annotKey, 1342177347L );
                                curRecErr.setErrNum( 1342177347L );
                            }
                            break;
                        }

                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "update annotation " + annotId + " <CFS-IS doc " + imDocId +
                                                      " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId +
                                                      "> seqNums " + seqNumMs + " " + seqNumLs + " added to batch." );
                            }
                        }
                        break;
                    }

                    /* Duplicate annotations are already removed from the repository */
                    Integer retryCnt = incAnnotRetryCnt( annotKey );

                    if ( retryCnt.intValue() < 10 )
                    {
                        /* Log completion failures of this annotation so that it is retried again later */
                        errorMap.put( annotKey, 1342177344L );
                        curRecErr.setErrNum( 1342177344L );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " update action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " +
                                                  imSSN + " " + imAnnotId + " not found, but will be retried." +
                                                  " Retry count = " + retryCnt );
                        }
                    }
                    else
                    {
                        /* reset the annotation's retry count */
                        resetAnnotRetryCnt( annotKey );

                        /* Log completion failures of this annotation that does not exist */
                        EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_UPDATE_ANNOT_NOT_FOUND,
                                                                                null, ExceptionContext.IS_PD_ANNOT_INFO,
                                                                                new Object[] { Long.toString(imDocId), Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) } );
                        logger.warn( ex );

                        /* annotation update is not required when the annotation does not exist */
                        errorMap.put( annotKey, 1342177348L );
                        curRecErr.setErrNum( 1342177348L );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " update action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " +
                                                  imSSN + " " + imAnnotId + " does not exist." );
                        }
                    }
                    break;

                case 3:
                    if ( numAnnots > 0 )
                    {
                        try {
                            annotId = annotIdList.get( 0 );
                            batchAnnot = deleteAnnot( annotId, annotKey, ceDocIdStr, seqNumMs, seqNumLs,
                                                      imDocId, imDocPage, imSSN, imAnnotId );
                        } catch ( EngineRuntimeException ex ) {
                            ExceptionCode exCode = ex.getExceptionCode();
                            if ( exCode == ExceptionCode.IS_PD_ANNOT_REPL_UPDATE_ERROR ||
                                 exCode == ExceptionCode.IS_PD_ANNOT_NOT_REPL_ERROR )
                            {
                                logger.info( "CFS-IS exception ", ex );
                                errorMap.put( annotKey, 1342177348L );
                                curRecErr.setErrNum( 1342177348L );
                            }
                            else {
                                // Deleting an object that is already gone is treated as success,
                                // and no error number is set.
                                if ( exCode == ExceptionCode.E_OBJECT_NOT_FOUND )
                                {
                                    /* repository data that is being deleted need not exist anyway.  Set no error condition */
                                }
                                else
                                {
                                    if ( logger.isModerateTraceEnabled() ) {
                                        logger.traceModerate( m_workerId + "deleteAnnot ex:" + ex.toString() );
                                    }
                                    errorMap.put( annotKey, 1342177347L );
                                    curRecErr.setErrNum( 1342177347L );
                                }
                            }
                            break;
                        }

                        if ( batchAnnot != null )
                        {
                            /* add annotation and log to the batch to save later */
                            if ( recsInBatch == 0 )
                            {
                                batchLogs.clear();
                            }
                            annotBatch[recsInBatch] = batchAnnot;
                            batchLogs.add( curRec );
                            recsInBatch++;
                            curBatch.put( annotKey, null );

                            if ( logger.isModerateTraceEnabled() )
                            {
                                logger.traceModerate( "delete annotation for CFS-IS doc " + imDocId + " Page " + imDocPage +
                                                      " AnnotId " + imSSN + " " + imAnnotId + " added to batch." );
                            }
                        }
                        break;
                    }

                    if ( imDocPage == 65535 )
                    {
                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( new StringBuilder()
                                                      .append( m_workerId )
                                                      .append( " delete action: annotation " )
                                                      .append( "for CFS-IS doc " )
                                                      .append( imDocId )
                                                      .append( " Page " )
                                                      .append( imDocPage )
                                                      .append( " AnnotId " )
                                                      .append( imSSN )
                                                      .append( " " )
                                                      .append( imAnnotId )
                                                      .append( " Deleting all replicated annotations for document." )
                                                      .toString() );
                        }
                        /* delete all replicated annotations for the document */
                        deleteAllAnnot( ceDocIdStr, ceDoc, imDocId, imSSN );
                        break;
                    }

                    /* Duplicate annotations are already removed from the repository */
                    retryCnt = incAnnotRetryCnt( annotKey );

                    // A delete that finds nothing is retried up to 10 times. After that the retry
                    // count is reset and the entry succeeds with no error, since there is nothing
                    // left to delete.
                    if ( retryCnt.intValue() < 10 )
                    {
                        /* Log completion failure of this annotation so that it is retried again later */
                        errorMap.put( annotKey, 1342177344L );
                        curRecErr.setErrNum( 1342177344L );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " delete action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " +
                                                  imAnnotId + " not found, but will be retried." +
                                                  " Retry count = " + retryCnt );
                        }
                    }
                    else
                    {
                        /* reset the annotation's retry count */
                        resetAnnotRetryCnt( annotKey );

                        if ( logger.isModerateTraceEnabled() ) {
                            logger.traceModerate( m_workerId + " delete action: annotation " + "for CFS-IS doc " +
                                                  imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " +
                                                  imAnnotId + " does not exist." );
                        }
                    }
                    break;

                default:
                    EngineRuntimeException badActionEx = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_ERROR,
                                                                                     null, ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                                                                     new Object[] { Integer.toString(action) } );
                    logger.error( "CFS-IS exception ", badActionEx );

                    /* Log completion failure of this unexpected annotation action */
                    errorMap.put( annotKey, 1342177347L );
                    curRecErr.setErrNum( 1342177347L );
                    break;
                }
            }

            /* Internal exception types are rethrown */
            catch ( EngineRuntimeException ex )
            {
                // EngineRuntimeException is rethrown and ends the whole call. Entries already
                // gathered in completedEnts and the pending batch are not returned or saved.
                throw ex;
            }

            /* Any other unexpected exceptions in population of the annotations are caught and logged */
            catch ( Exception nex )
            {
                /*****************************************************************************
                 * It is possible that an unexpected exception occurred as a result of the
                 * failure of a CFS-IS replication race condition for the document.  Therefore,
                 * the document must be re-checked before the annotation can be failed.
                 ****************************************************************************/

                /* get replicated document */
                ceDoc = getReplicatedDoc( m_OS, imDocId );

                if ( ( ceDoc == null ) )
                {
                    if ( logger.isModerateTraceEnabled() )
                    {
                        logger.traceModerate( new StringBuilder()
                                                  .append( m_workerId )
                                                  .append( " commitAnnots: " )
                                                  .append( "The CFS-IS document for annotation " )
                                                  .append( annotKey )
                                                  .append( " was deleted while the annotation was being" )
                                                  .append( " processed. The annotation " )
                                                  .append( actionStr )
                                                  .append( " will be removed from" )
                                                  .append( " the annotation export log." )
                                                  .toString() );
                    }
                    EngineRuntimeException ex = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_DOC_ERROR,
                                                                            new Object[] { actionStr, annotKey.toString() } );
                    logger.info( ex );

                    /* This annotation operation failed because the document was deleted */
                    errorMap.put( annotKey, 1342177348L );
                    curRecErr.setErrNum( 1342177348L );
                }
                else
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter  pw = new PrintWriter( sw );
                    try {
                        // Capturing the stack trace is best-effort. Any failure while printing it
                        // is ignored so the entry can still be reported.
                        nex.printStackTrace( pw );
                    } catch ( Exception e ) { }

                    EngineRuntimeException UnexpectedEx = new EngineRuntimeException( nex, ExceptionCode.IS_PD_ANNOT_ERROR,
                                                                                      null, ExceptionContext.IS_PD_UNEXPECTED_ANNOT_FAILURE, new Object[] { nex.toString(),
                                                                                                                                                            actionStr,
                                                                                                                                                            annotKey.toString(),
                                                                                                                                                            ceDoc.get_Id().toString(),
                                                                                                                                                            sw.toString() } );
                    logger.error( "CFS-IS exception ", UnexpectedEx );

                    errorMap.put( annotKey, 1342177347L );
                    curRecErr.setErrNum( 1342177347L );
                }
            }

            /*****************************************************************************
             * Update log entry and save its status so log can be removed and not repeated
             ****************************************************************************/
            curRec.setErr( curRecErr );
            try {
                completedEnts.add( curRec );
            } catch ( FN_IS_RPCException re ) {
                throw new EngineRuntimeException( re, ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                  ExceptionContext.IS_PD_CANT_ADD_COMPENT,
                                                  new Object[] {Long.toString(seqNumMs), Long.toString(seqNumLs)});
            }

            /*****************************************************************************
             * Count only valid operations
             ****************************************************************************/
            if ( curRecErr.isSuccess() )
            {
                switch( action )
                {
                case 1:
                    counter.numInsert++;
                    break;
                case 2:
                    counter.numExport++;
                    break;
                case 3:
                    counter.numDelete++;
                    break;
                case 4:
                    counter.numUpdate++;
                    break;
                default:
                    throw new EngineRuntimeException(
                                  ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                  ExceptionContext.IS_PD_ANNOT_ACTION_NOT_SUP,
                                  new Object[] { Integer.toString(action) } );
                }
            }
        }

        /* save the last batch of annotations, if any */
        if ( recsInBatch > 0 )
        {
            saveAnnotBatch( annotBatch, batchLogs, recsInBatch, counter, errorMap );
            curBatch.clear();
            recsInBatch = 0;
        }
        batchLogs.clear();

        /* check the annotation counters and update them in the repository */
        if ( logger.isModerateTraceEnabled() )
        {
            logger.traceModerate(  m_workerId + " # entries in errorMap=" + errorMap.size() +
                                   ". # entries skipped=" + counter.numSkipped );
        }
        // Each entry should be counted exactly once: as an insert, export, update or delete on
        // success, as skipped, or through its key in errorMap. The check is only an estimate,
        // because errorMap holds one key per annotation, not per entry. Two failed entries for the
        // same key count once, and a key that fails after being skipped counts in both places. A
        // mismatch is logged as a warning and never thrown.
        if ( logEntries.size() != (counter.numInsert + counter.numExport + counter.numUpdate + counter.numDelete + counter.numSkipped+errorMap.size()) )
        {
            EngineRuntimeException countersEx = new EngineRuntimeException( ExceptionCode.IS_PD_ANNOT_ERROR, null,
                                                                            ExceptionContext.IS_PD_WRONG_LOG_COUNT,
                                                                            new Object[] { Integer.toString(logEntries.size()),
                                                                                           Integer.toString(counter.numInsert),
                                                                                           Integer.toString(counter.numExport),
                                                                                           Integer.toString(counter.numUpdate),
                                                                                           Integer.toString(counter.numDelete),
                                                                                           Integer.toString(counter.numSkipped),
                                                                                           Integer.toString(errorMap.size()) } );
            logger.warn( "Incorrect annot counters", countersEx );
        }
        updateAnnotPCHCounter( counter, errorMap.size() );

        if ( logger.isSummaryTraceEnabled() ) {
            logger.traceSummary(  m_workerId + " Annotation counters:" +
                                  " TotalLogEntries=" + logEntries.size() +
                                  " Inserts=" + counter.numInsert +
                                  " Exports=" + counter.numExport +
                                  " Updates=" + counter.numUpdate +
                                  " Deletes=" + counter.numDelete +
                                  " Skips=" + counter.numSkipped +
                                  " ErrorMap=" + errorMap.size() );
            logger.traceSummary(  m_workerId + " Annotation exceptions counters (cumulative):" +
                                  " DB_DEADLOCK_ERROR=" + DB_DEADLOCK_count +
                                  " other exceptions=" + otherExCount );
        }

        // The timer trace repeats the summary counters only when summary tracing is off, so they
        // are never logged twice.
        if ( logger.isTimerTraceEnabled() && ! logger.isSummaryTraceEnabled() ) {
            logger.traceTimer(  m_workerId + " Annotation counters:" +
                                " TotalLogEntries=" + logEntries.size() +
                                " Inserts=" + counter.numInsert +
                                " Exports=" + counter.numExport +
                                " Updates=" + counter.numUpdate +
                                " Deletes=" + counter.numDelete +
                                " Skips=" + counter.numSkipped +
                                " ErrorMap=" + errorMap.size() );
        }

        if ( logger.isDetailTraceEnabled() ) {
            logger.traceExit();
        }

        return completedEnts;
    }

}
