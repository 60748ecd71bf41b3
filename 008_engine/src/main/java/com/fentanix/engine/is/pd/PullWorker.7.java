package com.fentanix.engine.is.pd;

import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * This worker pulls annotation log entries from Image Services and commits them to the CE in
 * batches. It keeps per-worker timing statistics and the set of completed entries between calls,
 * so one instance carries state from one batch to the next.
 */
public class PullWorker extends ImageServicesWorker
{
    // Initialize subsystem and component for logging
    private static final Logger logger = 
        Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);

    // Processing statistics - for performance tuning
    private long m_startTime = 0;
    /**
     * These timing totals are only added to and reported while timer trace is enabled. They are
     * reset after each summary.
     */
    private long  m_totalAnnotTime = 0;
    private long  m_totalAnnots = 0;
    private long  m_annotBatchTime = 0;
    private long  m_annotTimeInSSI = 0;
    
    private boolean m_bidiSupported;

    // Replication Group related
    private ReplicationGroup m_repGroup;
    private short m_docsPerBatch;
    
    // IS related
    private String m_imDomOrg;
    private Connection m_connection;
    private String m_workerId;

    // Reused list of structures
    private FN_IS_Vector m_completedAnnotEnts = null;
    /**
     * This is the wall-clock time in ms when m_completedAnnotEnts was last fetched. It is used to
     * expire completed entries that were held too long.
     */
    private long m_annotEntsReceived = 0;

    /**
     * Compare property values from repository and from image services.
     * NOTE: date values are compared only as dates. Time values are ignored. 
     *       
     * @param ceDocIdStr       CE document id for logging.
     * @param imDocIdStr       IM document id for logging.
     * @param ceSymName        CE symbolic name for logging.
     * @param ceType           CE data type. 
     * @param cePropValue      CE property value.
     * @param indexVal         IS index value.
     * @param isOldDir         True if the comparison is to be traced at moderate level.
     * @return true if values are equal; false otherwise.
     */
    private boolean comparePropValues( String ceDocIdStr,
                                       String imDocIdStr,
                                       String ceSymName,
                                       int    ceType,
                                       Object cePropValue,
                                       FN_IS_INX_IndexValue indexVal,
                                       boolean isOldDir)
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceEnter();
        }

        // Any conversion error or mismatch sets this to false. Conversion errors are logged rather
        // than thrown, so a bad value counts as a mismatch.
        boolean retval = true; // compare values and assume values are the same.        
        int indexId = indexVal.getIndexId().getCardinal();

        if (logger.isDetailTraceEnabled())
        {            
            logger.traceDetail("comparePropValues: ceDocIdStr="+ceDocIdStr+
                    ", imDocIdStr="+imDocIdStr+", ceSymName="+ceSymName+
                    ", ceType="+Integer.toString(ceType)+
                    ", indexId="+Integer.toString(indexId)+", isOldDir="+isOldDir);
        }
        // The trace suffix is a single blank unless moderate tracing is on, so the string is only
        // built when it will be used.
        String modTraceInfo=" ";
        if (logger.isModerateTraceEnabled())
        {
            modTraceInfo=" ceSymName="+ceSymName+
            ", isOldDir="+isOldDir;
        }
        // The CE type cardinals handled here are 3 for date, 4 for double, 6 for integer and 8 for
        // string. Any other type throws IS_PD_CE_UNEXPECTED_PROP_TYPE.
        switch (ceType)
        {
            case 3:
            {
                // Convert date to yyyy-mm-dd format, for comparison. Ignore time.             
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
                // Both values are formatted in the default time zone, so two instants on the same
                // local day compare equal. For example, 09:00 and 23:00 on the same day both
                // become the same yyyy-MM-dd string.
                format.setTimeZone(TimeZone.getDefault());

                String ceDateVal = null;
                String imDateVal = null;
                if (cePropValue != null)
                {
                   try
                   {
                       ceDateVal = format.format(cePropValue);
                   }
                   catch (Exception e)
                   {
                       EngineRuntimeException ex =
                       new EngineRuntimeException(e, 
                                                  ExceptionCode.IS_PULLWORKER_ERROR, 
                                                  null, 
                                                  ExceptionContext.IS_CEPROP_DATE_FORMAT_ERROR, 
                                                  new Object[]{ceDocIdStr, ceSymName, 
                                                  cePropValue.toString()});
                       logger.error("CFS-IS exception ", ex);
                       retval = false;
                   }
                }
                
                FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
                // A null index choice leaves imDateVal null, which only matches a null CE value.
                if (indexChoice != null)
                {  
                    try
                    {
                        Object indexData = indexChoice.getValue();
                        // A non-date index value throws ClassCastException here. This is caught,
                        // logged, and treated as a mismatch.
                        FN_IS_Date dateObj = (FN_IS_Date) indexData;
                        imDateVal = format.format(dateObj.getDate()); 
                    }
                    catch (Exception e)
                    {
                        EngineRuntimeException ex = 
                        new EngineRuntimeException(e, 
                                                   ExceptionCode.IS_PULLWORKER_ERROR, 
                                                   null, 
                                                   ExceptionContext.IS_INDEX_DATE_FORMAT_ERROR, 
                                                   new Object[]{imDocIdStr, Integer.valueOf(indexId), 
                                                   indexChoice.getValue().toString()});
                        logger.error("CFS-IS exception ", ex);
                        retval = false;
                    }                 
                }
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (date): " +
                    		"imDateVal="+((imDateVal==null)?"null":imDateVal)+
                    ", ceDateVal="+((ceDateVal==null)?"null":ceDateVal)+
                                       modTraceInfo);
                }

                // Figure out if dates match. A null value only matches another null.
                if (ceDateVal == null)                  
                {
                    // dates match if value is null in IS
                    if (imDateVal != null) 
                           retval = false;
                }
                else if (imDateVal == null)
                {
                    retval = false;
                }
                else if (ceDateVal.compareTo(imDateVal) != 0)
                {
                    retval = false; 
                }
                break;            
            }
            case 4:
            {
                // A CE value that is not a Double throws ClassCastException, which is not caught
                // here.
                Double ceDoubleVal = (Double) cePropValue;
                Double imDoubleVal = (Double) cvtToCeType(indexVal, 
                                                          4, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (double): " +
                            "imDoubleVal="+((imDoubleVal==null)?"null":imDoubleVal)+
                        ", ceDoubleVal="+((ceDoubleVal==null)?"null":ceDoubleVal)+
                                       modTraceInfo);
                }

                // Figure out if doubles match. A null value only matches another null.
                if (ceDoubleVal == null)                  
                {
                    // double match if value is null in IS
                    if (imDoubleVal != null)
                        retval = false;
                }
                else if (imDoubleVal == null)
                {
                    retval = false;
                }
                else if (ceDoubleVal.compareTo(imDoubleVal) != 0)
                {
                    // Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0,
                    // unlike ==.
                    retval = false;
                }
                break;
            }
            case 6:
            {
                Integer ceIntVal = (Integer) cePropValue;
                Integer imIntVal = (Integer) cvtToCeType(indexVal, 
                                                          6, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    // The trace label says long, but the values are compared as Integer.
                    logger.traceModerate("comparePropValues (long): " +
                            "imIntVal="+((imIntVal==null)?"null":imIntVal)+
                        ", ceIntVal="+((ceIntVal==null)?"null":ceIntVal)+
                                       modTraceInfo);
                }

                // Figure out if int values match. A null value only matches another null.
                if (ceIntVal == null)                  
                {
                    // int values match if value is null in IS
                    if (imIntVal != null)
                        retval = false;
                }
                else if (imIntVal == null)
                {
                    retval = false;
                }
                else if (ceIntVal.compareTo(imIntVal) != 0)
                {
                    retval = false; 
                }
                break;
            }
            case 8:
            {
                String ceStrVal = (String) cePropValue;
                String imStrVal = (String) cvtToCeType(indexVal, 
                                                          8, 
                                                          ceDocIdStr);
                
                if (logger.isDetailTraceEnabled() ||
                   (logger.isModerateTraceEnabled() && isOldDir))
                {
                    logger.traceModerate("comparePropValues (string): " +
                            "imStrVal="+((imStrVal==null)?"null":imStrVal)+
                        ", ceStrVal="+((ceStrVal==null)?"null":ceStrVal)+
                                       modTraceInfo);
                }

                // Figure out if strings match, ignoring trailing blanks.
                // A null value matches a null or blank value.
                if (ceStrVal==null)
                {
                  // A null CE string matches a null IS value, or an IS value made only of trailing
                  // spaces. For example, "   " trims to "" and matches.
                  if (imStrVal==null)
                      break;
                 
                  // Only trailing ASCII spaces are removed; leading blanks, tabs and other
                  // whitespace still count. For example, "ab  " matches "ab", but " ab" does not.
                  String imStrValTrim = imStrVal.replaceAll(" +$", "");
                  // assume they match if value is an empty string
                  if (imStrValTrim.length()==0)
                      break;
                  retval = false;
                  break;
                }
                String ceStrValTrim = ceStrVal.replaceAll(" +$", "");
                if (imStrVal==null)
                {
                    if (ceStrValTrim.length()==0)
                        break;
                    retval = false;
                    break;
                }
                

            
                String imStrValTrim = imStrVal.replaceAll(" +$", "");
                // The comparison is case-sensitive and uses exact characters after trailing spaces
                // are removed.
                if (ceStrValTrim.compareTo(imStrValTrim) != 0)                    
                {
                    retval = false;
                }
                break;
            }
            default:
                EngineRuntimeException ex =
                new EngineRuntimeException(ExceptionCode.IS_PD_CE_UNEXPECTED_PROP_TYPE,                                              
                                           new Object[]{ ceSymName, ceDocIdStr });
                throw ex;
        }

        if (logger.isDetailTraceEnabled() ||
            (logger.isModerateTraceEnabled() && isOldDir))
        {
            if (retval == false)
            {
                logger.traceModerate("comparePropValues: Property value mismatch."+
                         modTraceInfo);
            }
            else
            {
                logger.traceDetail("comparePropValues: Property values match.");
            }
        }

        if (logger.isDetailTraceEnabled())
        {
            logger.traceExit();
        }

        return retval;
        
    } // comparePropValues
    

    /**
     * Build filter to retrieve ClassDescription properties.
     * @return PropertyFilter for searching CE.
     */
    private PropertyFilter getClassDescriptionFilter()
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceEnter();
        }

        PropertyFilter pf = new PropertyFilter();
        // The filter depth is 0 for the ClassDescriptions collection, 1 for each ClassDescription,
        // and 2 for single-valued and list-valued properties of the listed types.
        pf.addIncludeProperty(new FilterElement(0, null, null,
                              "ClassDescriptions", null));
        pf.addIncludeProperty(new FilterElement(1, null, null,
                              "ClassDescription", null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BINARY,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BOOLEAN, null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DATE,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DOUBLE,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_GUID,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_LONG,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_STRING,  null));
        
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BINARY,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BOOLEAN, null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DATE,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DOUBLE,  null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_GUID,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_LONG,    null));
        pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_STRING,  null));

        if (logger.isDetailTraceEnabled())
        {
            logger.traceExit();
        }

        return pf;

    } // getClassDescriptionFilter
    
    
    /**
     * These are per-batch counts of documents by outcome, used by updateDocPCHCounter. Skipped
     * documents are not recorded.
     */
    class PCHCounters
    {
        int numInsert = 0;
        int numExport = 0;
        int numUpdate = 0;
        int numDelete = 0;
        int numSkipped = 0;
    }


    // PCH events for the object store, looked up once and then reused.
    private Event m_docStats;
    private Event m_docInsertEvent;
    private Event m_docExportEvent;
    private Event m_docUpdateEvent;
    private Event m_docDeleteEvent;
    private Event m_docErrorEvent;

    /**
     * Record docs processed in PCH event log. 
     * @param counter       numbers of docs inserted, exported, updated and deleted during this batch.
     * @param numDocErrors  number of docs that failed during this batch.
     */
    private void updateDocPCHCounter(PCHCounters counter,
                                     int numDocErrors)
    {
            // Nothing is recorded when PCH is not running or the batch had no counted activity.
            // This also means the events are only looked up once there is something to record.
            if ( PCH.isRunning
            && (((counter.numInsert + counter.numUpdate 
                    + counter.numDelete + counter.numExport + numDocErrors) > 0)))
            {
                // The events are looked up once per worker and then reused. The look-up relies on
                // m_OS and m_repository already being set.
                if (m_docStats == null) {
                m_docStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(), m_repository.get_DisplayName(), "CFS-IS Inbound - Documents");
                 m_docInsertEvent = m_docStats.lookupEvent("Inserts", true);
                 m_docUpdateEvent = m_docStats.lookupEvent("Updates", true);
                 m_docDeleteEvent = m_docStats.lookupEvent("Deletes", true);
                 m_docExportEvent = m_docStats.lookupEvent("Exports", true);
                 m_docErrorEvent = m_docStats.lookupEvent("Errors", true);
                }
                

                // Only record nonzero counts.
                if (counter.numInsert > 0)
            {
                m_docInsertEvent.recordEvent(counter.numInsert);
            }
            if (counter.numExport > 0)
            {
                m_docExportEvent.recordEvent(counter.numExport);
            }
            if (counter.numUpdate > 0)
            {
                m_docUpdateEvent.recordEvent(counter.numUpdate);
            }
    
            if (counter.numDelete > 0)
            {
                m_docDeleteEvent.recordEvent(counter.numDelete);
            }
            if (numDocErrors > 0)
                 m_docErrorEvent.recordEvent(numDocErrors);
        }
    }


    /**
     * Retrieve a batch of log entries from IS and commit each entry to the CE, 
     * @return true if CE transactions were processed; false if no transactions are available.
     * @throws RepositoryErrorException if communication to IS fails.
     */
    private boolean executeAnnot()
    {
        // Retrieve annotation transactions from IS Log.             
        List<SSI_PD_AnnotLogEntry> logEntries = null;

        // Retrieve connection from the calling thread for this worker
        m_connection = CallState.getCallContext().getConnection();
        
        
        // Return the entries completed in the previous batch with the next fetch
        try
        {
            if (m_completedAnnotEnts != null)
            {
                // Completed entries held longer than 290000 ms (about 4 min 50 s) are dropped
                // instead of being returned with the next fetch. For example, entries received at
                // time T are still returned at T+289999 ms but are dropped at T+290001 ms.
                if (m_annotEntsReceived+290000 < System.currentTimeMillis())
                {
                     logger.info(m_workerId+" Annot batch of "+m_completedAnnotEnts.size()+" Time out: "+
                             " Received "+(new Date(m_annotEntsReceived).toString())+
                             " Current "+(new Date(System.currentTimeMillis()).toString()));
                        // Only the first entry of a dropped batch is logged, so the trace
                        // identifies the batch without listing every entry. Any failure while
                        // building the message is logged and swallowed so that the drop still
                        // happens.
                        try
                        {
                            // Log first annotation entry to trace what entries are dropped.
                            SSI_PD_AnnotLogEntry ent0 = (SSI_PD_AnnotLogEntry)m_completedAnnotEnts.elementAt(0);
                            logger.traceSummary(m_workerId+" Drop completed recs for this batch. Log 0"+
                                                ", <IS document "+
                                                ent0.getDocId().toString()+
                                                " Page "+ent0.getPage().toString()+
                                                " AnnotId "+ent0.getSSN().toString()+
                                                " "+ent0.getAnnotId().toString()+"> seqNums "+
                                               ent0.getSeqNumMs().toString()+
                                                " "+ent0.getSeqNumLs().toString()+                   
                                                ", result "+
                                                ent0.getErr().getString());
                        }
                        catch( Exception e)
                        {
                            logger.error("CFS-IS PullWorker.executeAnnot exception", e);
                        }      
                    // After this, the summary trace below reads a null vector; its exception is
                    // caught and ignored, so nothing is listed for a dropped batch.
                    m_completedAnnotEnts = null;
                }
                
                // This lists every completed entry being handed back to IS, with its action,
                // document, page, annotation ids, sequence numbers and result. Any exception from
                // the entry getters is swallowed so that tracing never stops the fetch.
                if (logger.isSummaryTraceEnabled())
                {
                    try{
                    for (int i=0; i < m_completedAnnotEnts.size(); i++)
                    {
                        SSI_PD_AnnotLogEntry ent = (SSI_PD_AnnotLogEntry)m_completedAnnotEnts.elementAt(i);
                        String actionStr = "";
                        // The action cardinals map as 1 to insert, 2 to export, 3 to delete and 4
                        // to update; any other value is traced as unknown.
                        switch (ent.getAction().getCardinal())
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

                        // Log all completed annotation entries being returned.
                        if (logger.isSummaryTraceEnabled()) {
                        logger.traceSummary(m_workerId+" returning "+
                                              "Log #"+i+
                                              " "+actionStr+
                                              " action: "+
                                              "<IS document "+
                                              ent.getDocId().toString()+
                                              " Page "+ent.getPage().toString()+
                                              " AnnotId "+ent.getSSN().toString()+
                                              " "+ent.getAnnotId().toString()+"> seqNums "+
                                              ent.getSeqNumMs().toString()+
                                              " "+ent.getSeqNumLs().toString()+                   
                                              ", result "+
                                              ent.getErr().getString());
                        }
                    }
                    }catch(Exception ignore){}
                }

            }
            long begTime=0;
            long endTime=0;
            if (logger.isTimerTraceEnabled())
            {
                begTime=System.currentTimeMillis();
            }
            // This single call both returns the entries completed in the previous batch and
            // fetches up to m_docsPerBatch new entries. Passing null means nothing is returned
            // this round.
            logEntries = this.getConnection().getAnnotLogEntries( 
                    m_OSIdStr, m_bidiSupported, m_completedAnnotEnts, m_docsPerBatch);
            // The completed entries are cleared once they have been handed to IS, so a later call
            // cannot return them twice. The receive time is reset so that the 290000 ms timeout
            // counts from this fetch.
            m_completedAnnotEnts =null;
            m_annotEntsReceived = System.currentTimeMillis();
            if (logger.isTimerTraceEnabled())
            {
                endTime=System.currentTimeMillis();
                if (logEntries != null && logEntries.size() > 0)
                {
                    // SSI time is only accumulated for fetches that returned entries, so empty
                    // polls do not inflate the SSI share.
                    m_annotTimeInSSI +=endTime-begTime;
                }
            }
        }
        catch (SSI_Exception se)
        {
            EngineRuntimeException ex;
            // An unavailable IS is reported as a connect error with code 3. Any other SSI failure
            // is reported as an annotation log error with code 2. Both are thrown as
            // RepositoryErrorException.
            if (se.isImsUnavailable())
            {
                ex = new RepositoryErrorException(
                        3,
                        se,
                        ExceptionCode.IS_CONNECT_ERROR,
                        new Object[]{ m_imDomOrg });
            }
            else
            {                    
                ex = new RepositoryErrorException(
                         2,
                         se,
                         ExceptionCode.IS_PD_ANNOT_ERROR, null
                         , ExceptionContext.IS_PD_GET_ANNOT_LOG_ERROR,
                         new Object[]{ m_imDomOrg });
            }
            if (logger.isDetailTraceEnabled())
            {
                // Get more detailed information from error tuple
                FN_IS_ErrorTuple err = se.getErrorTuple();
                // The error tuple details are only logged at detail trace level; the exception is
                // thrown in every case.
                logger.error("PullWorker.executeAnnot get log entries failed"+
                             (err!=null?(" with error code: "+err.getString()):""), ex);
            }            
            throw ex;
        }

        // No entries means the log is drained. The timer summary is printed, the statistics are
        // reset, pending completed entries are discarded and document retry counts are reset.
        if (logEntries == null || logEntries.size() == 0)
        {
            if (logger.isTimerTraceEnabled() && m_totalAnnots!=0)
            {
                long endTime=System.currentTimeMillis();
                // The end time is bumped by 1 ms when no time has passed, so the elapsed time is
                // never 0.
                if (endTime==m_startTime) endTime++;
                double elapsed = (double) (endTime - m_startTime);
                // Both percentages divide by m_totalAnnotTime, which is not guarded here. If it is
                // 0, the double division yields NaN or Infinity rather than throwing. For example,
                // a batch time of 250 ms and a total of 1000 ms gives PercentB = 25.
                double percent = 100*(((double)m_annotBatchTime)/((double)m_totalAnnotTime));
                long PercentB = Math.round(percent);
                percent = 100*(((double)m_annotTimeInSSI)/((double)m_totalAnnotTime));
                long PercentC = Math.round(percent);
                logger.traceTimer(m_workerId+" Processed "+
                        m_totalAnnots+" annotation entries. "+
                        "Total elapsed time is "+
                        elapsed+" msec. Spent "+
                        m_annotBatchTime+" msec ("+PercentB+
                        "%) in saveReplicationBatch and "+
                        m_annotTimeInSSI+
                        " msec ("+PercentC+
                        "%) in SSI. "+
                        "Spent "+
                        m_totalAnnotTime+
                        " msec in executeAnnot.");
                m_totalAnnots =0;
                m_annotBatchTime=0;
                m_annotTimeInSSI=0;
                m_totalAnnotTime=0;
            }
            m_completedAnnotEnts = null;
            resetDocRetryCnt();
            return false;            
        }       
        else
        {   
            if (logger.isModerateTraceEnabled())
            {
                logger.traceModerate(m_workerId+" "+m_repGroup.get_Id().toString()+" processing "+
                                     logEntries.size()+" annotation Entries");
            }        
            
            // Commit the entries to the CE; the completed entries are
            // handed back to IS with the next fetch.
            m_completedAnnotEnts = commitAnnots(logEntries);
            
            // Every fetched entry must come back as completed. A count mismatch is raised as a
            // commit error that reports both sizes, and the completed entries are left set for the
            // next fetch.
            if (m_completedAnnotEnts.size() != logEntries.size())
            {
                EngineRuntimeException ex =
                new EngineRuntimeException(ExceptionCode.IS_PD_ANNOT_ERROR, null,
                         ExceptionContext.IS_PD_ANNOT_COMMIT_ERROR,
                         new Object[]{ 
                         Integer.toString(logEntries.size()), 
                         Integer.toString(m_completedAnnotEnts.size())});
                throw ex;
            }
            return true;
        }
   }//executeAnnot

}
