package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
  * Interface that provides the methods for interacting with a CmProcessEngineConfiguration dependent object
  * of the CmObjectStore class in the Content Engine.
 */
public interface CmProcessEngineConfiguration extends SubsystemConfiguration, DependentObject
{
    /** Gets a Boolean flag that indicates whether the IBM® FileNet® P8 Process Engine subsystem is enabled.
    
       @return a Boolean flag that indicates whether the IBM® FileNet® P8 Process Engine subsystem is enabled */
    Boolean get_ProcessEngineEnabled();

    /** Sets whether the IBM® FileNet® P8 Process Engine subsystem is enabled.
    
       @param processEngineEnabled the Boolean flag that indicates whether the IBM® FileNet® P8 Process Engine subsystem 
       is enabled */
    void set_ProcessEngineEnabled(Boolean processEngineEnabled);

    /** Gets the maximum number of primary threads.
    
       @return the maximum number of primary threads */
    Integer get_MaxPrimaryThreads();

    /** Sets the maximum number of primary threads.
    
       @param maxPrimaryThreads the maximum number of primary threads */
    void set_MaxPrimaryThreads(Integer maxPrimaryThreads);

    /** Gets the maximum number of secondary threads.
    
       @return the maximum number of secondary threads */
    Integer get_MaxSecondaryThreads();

    /** Sets the maximum number of secondary threads.
    
       @param maxSecondaryThreads the maximum number of secondary threads */
    void set_MaxSecondaryThreads(Integer maxSecondaryThreads);

    /** Gets the maximum number of heartbeat threads.
    
       @return the maximum number of heartbeat threads */
    Integer get_MaxHeartbeatThreads();

    /** Sets the maximum number of heartbeat threads.
    
       @param maxHeartbeatThreads the maximum number of heartbeat threads */
    void set_MaxHeartbeatThreads(Integer maxHeartbeatThreads);

    /** Gets the Process Engine internal port number.
    
       @return the Process Engine internal port number */
    Integer get_InternalPortNumber();

    /** Sets the Process Engine internal port number.
    
       @param internalPortNumber the Process Engine internal port number */
    void set_InternalPortNumber(Integer internalPortNumber);
    
    /** Gets a Boolean flag that specifies whether the analysis exporter has been enabled.
    
       @return a Boolean flag that specifies whether the analysis exporter has been enabled */
    Boolean get_AnalysisExporterEnabled();

    /** Sets a Boolean flag that specifies whether the analysis exporter has been enabled.
    
       @param analysisExporterEnabled the Boolean flag that indicates whether the analysis exporter has been enabled */
    void set_AnalysisExporterEnabled(Boolean analysisExporterEnabled);

    /** Gets the maximum number of threads in the Process Engine Java VM process equipped 
     * to execute event collector tasks on behalf of the analysis exporter.
    
       @return the maximum number of threads in the Process Engine Java VM process 
     * equipped to execute event collector tasks on behalf of the analysis exporter */
    Integer get_MaxEventCollectorThreads();

    /** Sets the maximum number of threads in the Process Engine Java VM process equipped 
     * to execute event collector tasks on behalf of the analysis exporter.
    
       @param maxEventCollectorThreads the maximum number of threads in the 
     * Process Engine Java VM process equipped to execute event collector tasks on behalf of the analysis exporter */
    void set_MaxEventCollectorThreads(Integer maxEventCollectorThreads);

    /** Gets the maximum number of threads in the Process Engine Java VM process 
     * equipped to execute the collected event tasks on behalf of the analysis exporter
    
       @return the maximum number of threads in the Process Engine Java VM process equipped to execute
     * the collected event tasks on behalf of the analysis exporter */
    Integer get_MaxEventExporterThreads();

    /** Sets the maximum number of threads in the Process Engine Java VM process 
     * equipped to execute the collected event tasks on behalf of the analysis exporter
    
       @param maxEventExporterThreads the maximum number of threads in the Process Engine Java 
     * VM process equipped to execute the collected event tasks on behalf of the analysis exporter */
    void set_MaxEventExporterThreads(Integer maxEventExporterThreads);

    /** Gets the maximum number of items held in the MDX Dimension cache.
    
       @return the maximum number of items held in the MDX Dimension cache */
    Integer get_AnalysisExporterDimensionCacheSize();

    /** Sets the maximum number of items held in the MDX Dimension cache.
    
       @param analysisExporterDimensionCacheSize the maximum number of items held in the 
     * MDX Dimension cache */
    void set_AnalysisExporterDimensionCacheSize(Integer analysisExporterDimensionCacheSize);

    /** Gets the maximum number of items held in the MDX Fact cache.
    
       @return the maximum number of items held in the MDX Fact cache */
    Integer get_AnalysisExporterFactCacheSize();

    /** Sets the maximum number of items held in the MDX Fact cache.
    
       @param analysisExporterFactCacheSize the maximum number of items held in the MDX Fact cache */
    void set_AnalysisExporterFactCacheSize(Integer analysisExporterFactCacheSize);

    /** Gets the duration of the wait interval between attempts to acquire a lease on the event filter.
    
       @return the duration of the wait interval between attempts to acquire a lease on the event filter */
    Integer get_EventExporterLeaseWaitInterval();

    /** Sets the duration of the wait interval between attempts to acquire a lease on the event filter.
    
       @param eventExporterLeaseWaitInterval the duration of the wait interval between attempts to 
     * acquire a lease on the event filter */
    void set_EventExporterLeaseWaitInterval(Integer eventExporterLeaseWaitInterval);

    /** Gets a Boolean flag that indicates whether the history exporter is enabled.
    
       @return a Boolean flag that indicates whether the history exporter is enabled */
    Boolean get_HistoryExporterEnabled();

    /** Sets a Boolean flag that indicates whether the history exporter is enabled.
    
       @param historyExporterEnabled a Boolean flag that indicates whether the history exporter is enabled */
    void set_HistoryExporterEnabled(Boolean historyExporterEnabled);

    /** Gets the maximum number of items held in memory before updating the history tables.
    
       @return the maximum number of items held in memory before updating the history tables */
    Integer get_HistoryExporterUpdateCacheSize();

    /** Sets the maximum number of items held in memory before updating the history tables.
    
       @param historyExporterUpdateCacheSize the maximum number of items held in memory before 
     * updating the history tables */
    void set_HistoryExporterUpdateCacheSize(Integer historyExporterUpdateCacheSize);

    /** Gets the application interval length in seconds.
    
       @return the application interval length in seconds */
    Integer get_EventExporterAccountingInterval();

    /** Sets the application interval length in seconds.
    
       @param eventExporterAccountingInterval the application interval length in seconds */
    void set_EventExporterAccountingInterval(Integer eventExporterAccountingInterval);

    /** Gets the idle time in seconds before applications are suspended.
    
       @return the application idle time in seconds before applications are suspended */
    Integer get_EventExporterSleepDuration();

    /** Sets the idle time in seconds before applications are suspended.
    
       @param eventExporterSleepDuration the application idle time in seconds before applications are suspended */
    void set_EventExporterSleepDuration(Integer eventExporterSleepDuration);
}
