/*
 * Stores trace logging settings for a subsystem configuration: an enable switch, appender names,
 * an output location and one Integer of trace flags for each area. Every getter reads one key from
 * the property collection inherited through SubsystemConfigurationImpl, which also supplies the Id
 * accessors, and every setter writes the same key. No accessor combines or checks values, so
 * within this class each flag property is independent of the others and of TraceLoggingEnabled.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the TraceLoggingConfiguration interface.
  */
public class TraceLoggingConfigurationImpl extends com.fentanix.apiimpl.core.SubsystemConfigurationImpl implements com.fentanix.api.admin.TraceLoggingConfiguration
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * Passes its arguments to SubsystemConfigurationImpl, whose constructor hands them on
     * unchanged to EngineObjectImpl.
     */
    protected TraceLoggingConfigurationImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public java.lang.Boolean get_TraceLoggingEnabled()
    {
        // The switch is a boxed Boolean; if it reads as null, code that unboxes it in a condition
        // throws NullPointerException.
        return (java.lang.Boolean) this.getProperties().getBooleanValue("TraceLoggingEnabled");
    }

    public void set_TraceLoggingEnabled(java.lang.Boolean airlmp)
    {
        this.getProperties().putValue("TraceLoggingEnabled", airlmp);
    }

    public java.lang.String get_AppenderNames()
    {
        // AppenderNames is held as one string, not a string list, so this class does no splitting
        // or joining of names.
        return (java.lang.String) this.getProperties().getStringValue("AppenderNames");
    }

    public void set_AppenderNames(java.lang.String airlmp)
    {
        this.getProperties().putValue("AppenderNames", airlmp);
    }

    public java.lang.String get_OutputLocation()
    {
        // OutputLocation is stored as a plain string; this class neither checks nor resolves it.
        return (java.lang.String) this.getProperties().getStringValue("OutputLocation");
    }

    public void set_OutputLocation(java.lang.String airlmp)
    {
        this.getProperties().putValue("OutputLocation", airlmp);
    }

    public java.lang.Integer get_APITraceFlags()
    {
        // Flags are read with getInteger32Value and returned as Integer, so each area's value fits
        // the int range, -2147483648 to 2147483647.
        return (java.lang.Integer) this.getProperties().getInteger32Value("APITraceFlags");
    }

    public void set_APITraceFlags(java.lang.Integer airlmp)
    {
        // Stores the Integer as given; nothing here checks a range or bits, so any int value,
        // including a negative one, goes to putValue.
        this.getProperties().putValue("APITraceFlags", airlmp);
    }

    public java.lang.Integer get_CBRTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("CBRTraceFlags");
    }

    public void set_CBRTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("CBRTraceFlags", airlmp);
    }

    public java.lang.Integer get_DatabaseTraceFlags()
    {
        // Each area has its own key, so setting DatabaseTraceFlags leaves the value of every other
        // area as it was.
        return (java.lang.Integer) this.getProperties().getInteger32Value("DatabaseTraceFlags");
    }

    public void set_DatabaseTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("DatabaseTraceFlags", airlmp);
    }

    public java.lang.Integer get_GCDTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("GCDTraceFlags");
    }

    public void set_GCDTraceFlags(java.lang.Integer airlmp)
    {
        // Only the key string ties a getter to its setter; "GCDTraceFlags" must be spelled the
        // same in both, or the pair would read and write different properties.
        this.getProperties().putValue("GCDTraceFlags", airlmp);
    }

    public java.lang.Integer get_MetadataTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("MetadataTraceFlags");
    }

    public void set_MetadataTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("MetadataTraceFlags", airlmp);
    }

    public java.lang.Integer get_PublishTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("PublishTraceFlags");
    }

    public void set_PublishTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("PublishTraceFlags", airlmp);
    }

    public java.lang.Integer get_WSITraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("WSITraceFlags");
    }

    public void set_WSITraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("WSITraceFlags", airlmp);
    }

    public java.lang.Integer get_EJBTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("EJBTraceFlags");
    }

    public void set_EJBTraceFlags(java.lang.Integer airlmp)
    {
        // Passing null hands null to putValue unchanged, because the boxed parameter allows a
        // value that an int parameter could not.
        this.getProperties().putValue("EJBTraceFlags", airlmp);
    }

    public java.lang.Integer get_EngineTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("EngineTraceFlags");
    }

    public void set_EngineTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("EngineTraceFlags", airlmp);
    }

    public java.lang.Integer get_ContentStorageTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("ContentStorageTraceFlags");
    }

    public void set_ContentStorageTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ContentStorageTraceFlags", airlmp);
    }

    public java.lang.Integer get_SecurityTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("SecurityTraceFlags");
    }

    public void set_SecurityTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("SecurityTraceFlags", airlmp);
    }

    public java.lang.Integer get_EventsTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("EventsTraceFlags");
    }

    public void set_EventsTraceFlags(java.lang.Integer airlmp)
    {
        // Setters keep no local copy, so every read of this value goes through getProperties()
        // again in get_EventsTraceFlags.
        this.getProperties().putValue("EventsTraceFlags", airlmp);
    }

    public java.lang.Integer get_ContentCacheTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("ContentCacheTraceFlags");
    }

    public void set_ContentCacheTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ContentCacheTraceFlags", airlmp);
    }

    public java.lang.Integer get_FixedContentProviderTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("FixedContentProviderTraceFlags");
    }

    public void set_FixedContentProviderTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("FixedContentProviderTraceFlags", airlmp);
    }

    public java.lang.Integer get_AsynchronousProcessingTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("AsynchronousProcessingTraceFlags");
    }

    public void set_AsynchronousProcessingTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("AsynchronousProcessingTraceFlags", airlmp);
    }

    public java.lang.Integer get_CFSDaemonTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("CFSDaemonTraceFlags");
    }

    public void set_CFSDaemonTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("CFSDaemonTraceFlags", airlmp);
    }

    public java.lang.Integer get_SSITraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("SSITraceFlags");
    }

    public void set_SSITraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("SSITraceFlags", airlmp);
    }

    public java.lang.Integer get_SearchTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("SearchTraceFlags");
    }

    public void set_SearchTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("SearchTraceFlags", airlmp);
    }

    public java.lang.Integer get_CodeModuleTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("CodeModuleTraceFlags");
    }

    public void set_CodeModuleTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("CodeModuleTraceFlags", airlmp);
    }

    public java.lang.Integer get_ErrorTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("ErrorTraceFlags");
    }

    public void set_ErrorTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ErrorTraceFlags", airlmp);
    }

    public java.lang.Integer get_CFSImportAgentTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("CFSImportAgentTraceFlags");
    }

    public void set_CFSImportAgentTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("CFSImportAgentTraceFlags", airlmp);
    }

    public java.lang.Integer get_ReplicationTraceFlags()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("ReplicationTraceFlags");
    }

    public void set_ReplicationTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ReplicationTraceFlags", airlmp);
    }

    public java.lang.Integer get_SweepTraceFlags()
    {
        // This getter and the ones after it leave out the cast used above; that compiles because
        // getInteger32Value's result is already assignable to Integer.
        return this.getProperties().getInteger32Value("SweepTraceFlags");
    }

    public void set_SweepTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("SweepTraceFlags", airlmp);
    }

    public java.lang.Integer get_HandlerTraceFlags()
    {
        return this.getProperties().getInteger32Value("HandlerTraceFlags");
    }

    public void set_HandlerTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("HandlerTraceFlags", airlmp);
    }

    public java.lang.Integer get_ThumbnailGenerationTraceFlags()
    {
        return this.getProperties().getInteger32Value("ThumbnailGenerationTraceFlags");
    }

    public void set_ThumbnailGenerationTraceFlags(java.lang.Integer airlmp)
    {
        // Writes only ThumbnailGenerationTraceFlags; TraceLoggingEnabled is not consulted, so
        // flags can be set while the switch reads false.
        this.getProperties().putValue("ThumbnailGenerationTraceFlags", airlmp);
    }

    public java.lang.Integer get_AuditDispositionTraceFlags()
    {
        return this.getProperties().getInteger32Value("AuditDispositionTraceFlags");
    }

    public void set_AuditDispositionTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("AuditDispositionTraceFlags", airlmp);
    }

    public java.lang.Integer get_ServerCommunicationTraceFlags()
    {
        return this.getProperties().getInteger32Value("ServerCommunicationTraceFlags");
    }

    public void set_ServerCommunicationTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ServerCommunicationTraceFlags", airlmp);
    }

    public java.lang.Integer get_ContentConversionTraceFlags()
    {
        return this.getProperties().getInteger32Value("ContentConversionTraceFlags");
    }

    public void set_ContentConversionTraceFlags(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("ContentConversionTraceFlags", airlmp);
    }

    public java.lang.Integer get_DirectoryTraceFlags()
    {
        return this.getProperties().getInteger32Value("DirectoryTraceFlags");
    }

    public void set_DirectoryTraceFlags(java.lang.Integer airlmp)
    {
        // The last flag pair follows the same one-key-per-area rule: within this class,
        // DirectoryTraceFlags is written only here and read only by get_DirectoryTraceFlags.
        this.getProperties().putValue("DirectoryTraceFlags", airlmp);
    }
}
