package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/** 
Trace logging configuration of the Content Platform Engine.
*/
public interface TraceLoggingConfiguration
  extends SubsystemConfiguration,DependentObject
{
  /**
  A Boolean value that indicates whether trace logging is enabled for
  this Content Platform Engine.

  @return a Boolean
  */
  public Boolean get_TraceLoggingEnabled();
  /**
   * Master switch; the per-subsystem flags below produce output only when this is enabled.
   */
  public void set_TraceLoggingEnabled(Boolean traceLoggingEnabled);

  /**
  The location to which Content Platform Engine sends log entries. 
  It indicates the directory where Content Platform Engine 
  stores the log files.

  @return the output location as a String
  */
  public String get_OutputLocation();
  /**
   * A directory, not a file name; log files are written inside it.
   */
  public void set_OutputLocation(String outputLocation);

  /** 
  A value indicating the type of messages about BaseObject subclass invocations 
  (such as ClassDefinition) to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_APITraceFlags();
  /**
   * Flag value defined by TraceFlagCode; each subsystem below has its own independent Integer.
   */
  public void set_APITraceFlags(Integer tfc);

  /**
  A value indicating the type of messages about Content Based Retrieval (CBR)
  activity to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_CBRTraceFlags();
  /**
   * Covers Content Based Retrieval tracing only.
   */
  public void set_CBRTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about the activity of a Content 
  Platform Engine database to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_DatabaseTraceFlags();
  /**
   * Flags for database activity.
   */
  public void set_DatabaseTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about Global Configuration Data (GCD) 
  operations to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_GCDTraceFlags();
  /**
   * Flags for Global Configuration Data operations.
   */
  public void set_GCDTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about metadata operations to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_MetadataTraceFlags();
  /**
   * Flags for metadata operations.
   */
  public void set_MetadataTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about "publish" methods to include 
  in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_PublishTraceFlags();
  /**
   * Flags for publish methods.
   */
  public void set_PublishTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about the Web Services Interopability
  for Java Web Services Interface (WSI) to include in the log file. See 
  {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_WSITraceFlags();
  /**
   * Flags for the Web Services Interface.
   */
  public void set_WSITraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about Enterprise JavaBeans (EJB)
  to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_EJBTraceFlags();
  /**
   * Flags for Enterprise JavaBeans.
   */
  public void set_EJBTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about the entire Content Platform 
  Engine to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_EngineTraceFlags();
  /**
   * Flags covering the whole engine, as opposed to one subsystem.
   */
  public void set_EngineTraceFlags(Integer tfc);
  
  /**
  A value indicating the type of messages about content storage operations to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_ContentStorageTraceFlags();
  /**
   * The parameter name starts with a capital letter, unlike its neighbours.
   */
  public void set_ContentStorageTraceFlags(Integer ContentStorageTraceFlags);
  
  /**
  A value indicating the type of messages about the security subsystem to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_SecurityTraceFlags();
  /**
   * Flags for the security subsystem.
   */
  public void set_SecurityTraceFlags(Integer securityTraceFlags);
  
  /**
  A value indicating the type of messages about AuditRecord objects to include
  in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_EventsTraceFlags();
  /**
   * Named Events but covers AuditRecord object messages.
   */
  public void set_EventsTraceFlags(Integer eventsTraceFlags);
  
  /**
  A value indicating the type of messages about the Content Cache service to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_ContentCacheTraceFlags();
  /**
   * Flags for the Content Cache service.
   */
  public void set_ContentCacheTraceFlags(Integer contentCacheTraceFlags);

  /** 
  A value indicating the type of messages about the fixed content Device 
  provider to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_FixedContentProviderTraceFlags();
  /**
   * Flags for the fixed content device provider.
   */
  public void set_FixedContentProviderTraceFlags(Integer fcpTraceFlags);

  /**
  A value indicating the type of messages about asynchronous processing to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_AsynchronousProcessingTraceFlags();
  /**
   * Flags for asynchronous processing.
   */
  public void set_AsynchronousProcessingTraceFlags(Integer asyncProcessTraceFlags);

  /**
  A value indicating the type of messages about the background Content Cache 
  daemon service to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_CFSDaemonTraceFlags();
  /**
   * Named CFS daemon but covers the background Content Cache daemon.
   */
  public void set_CFSDaemonTraceFlags(Integer bgCCDaemonTraceFlags);

  /**
  A value indicating the type of messages about FolderContainable object
  service to include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  {@link TraceFlagCode}.
  */
  public Integer get_SSITraceFlags();
  /**
   * Named SSI but covers the FolderContainable object service.
   */
  public void set_SSITraceFlags(Integer ssiTraceFlags);
  
  /**
  A value indicating the type of messages about the Search engine to include 
  in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_SearchTraceFlags();
  /**
   * Flags for the Search engine.
   */
  public void set_SearchTraceFlags(Integer searchTraceFlags);

  /**
  A value indicating the type of messages about the eventhandler framework to
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by 
  TraceFlagCode.
  */
  public Integer get_CodeModuleTraceFlags();
  /**
   * Named CodeModule but covers the event handler framework.
   */
  public void set_CodeModuleTraceFlags(Integer codeModuleTraceFlags);
  
  /**
  Errors can be Error, Warning, Information and ASsert (only applicable at
  ThreadPool level
  */
  public Integer get_ErrorTraceFlags();
  /**
   * Error levels are Error, Warning, Information and Assert; Assert applies only at ThreadPool
   * level.
   */
  public void set_ErrorTraceFlags(Integer errorTraceFlags);
  
  /**
  Tracing for the content federation import agent.
  */
  public Integer get_CFSImportAgentTraceFlags();
  /**
   * Flags for the content federation import agent.
   */
  public void set_CFSImportAgentTraceFlags(Integer cfsImportTraceFlags);

  //Replication
  public Integer get_ReplicationTraceFlags();
  /**
   * Flags for replication, with no TraceFlagCode link in the doc here.
   */
  public void set_ReplicationTraceFlags(Integer replicationTraceFlags);


  //Sweep
  public Integer get_SweepTraceFlags();
  /**
   * Flags for sweep processing.
   */
  public void set_SweepTraceFlags(Integer sweepTraceFlags);

  //Handler Framework
  public Integer get_HandlerTraceFlags();
  /**
   * Flags for the handler framework, separate from the CodeModule flags.
   */
  public void set_HandlerTraceFlags(Integer handlerTraceFlags);
  
 //Thumbnail
  public Integer get_ThumbnailGenerationTraceFlags();
  /**
   * Flags for thumbnail generation.
   */
  public void set_ThumbnailGenerationTraceFlags(Integer thumbnailGenTraceFlags);
  
 //Audit disposition
  public Integer get_AuditDispositionTraceFlags();
  /**
   * Flags for audit disposition.
   */
  public void set_AuditDispositionTraceFlags(Integer auditDispositionTraceFlags);

  /**
  A value indicating the type of messages about the Server Communication system to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by
  TraceFlagCode.
  */
  public Integer get_ServerCommunicationTraceFlags();
  /**
   * Flags for the Server Communication system.
   */
  public void set_ServerCommunicationTraceFlags(Integer serverCommTraceFlags);
  
  /**
  A value indicating the type of messages about the Content Conversion service to 
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by
  TraceFlagCode.
  */
  public Integer get_ContentConversionTraceFlags();
  /**
   * Flags for the Content Conversion service.
   */
  public void set_ContentConversionTraceFlags(Integer contentConvertTraceFlags);
  
  /**
  A value indicating the type of messages about the directory service singleton to
  include in the log file. See {@link TraceFlagCode}.

  @return a value for queries defined by
  TraceFlagCode.
  */
  public Integer get_DirectoryTraceFlags();
  /**
   * Flags for the directory service singleton.
   */
  public void set_DirectoryTraceFlags(Integer directoryTraceFlags);
  
}
