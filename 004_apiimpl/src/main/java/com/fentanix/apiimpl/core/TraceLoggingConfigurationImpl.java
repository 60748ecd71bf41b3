/*
 * Exposes trace logging settings as typed get and set pairs over the property collection returned
 * by the inherited getProperties(). Each getter reads one named property through a type-specific
 * accessor: Boolean for the enable switch, String for appender names and output location, and a
 * 32-bit Integer for each subsystem's trace flags. Each setter writes the same name back with
 * putValue. No field holds these values, so the property collection is the only shared state, and
 * a getter returns whatever is currently stored under its name, including a value just written by
 * the matching setter.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.TraceLoggingConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Adds no fields; all state lives in the inherited properties. Code that calls getProperties()
 * directly therefore shares the same values as these accessors.
 */
public class TraceLoggingConfigurationImpl extends SubsystemConfigurationImpl
        implements TraceLoggingConfiguration
{
    /**
     * An empty serialPersistentFields means this class adds nothing to a serialized stream. That
     * matches the class having no instance fields; anything stored goes through the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    /**
     * A fixed UID keeps serialized instances compatible only while this value stays unchanged.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so instances can be created only by code in the same package or by subclasses.
     * The connection, name and reference go straight to SubsystemConfigurationImpl with no checks
     * here.
     */
    protected TraceLoggingConfigurationImpl(Connection conn, String name, ObjectReferenceBase ref)
    {
        super(conn, name, ref);
    }

    /**
     * The return type is Boolean rather than boolean, so unboxing the result into a boolean, for
     * example in a plain if test, throws NullPointerException whenever the collection yields null.
     */
    public Boolean get_TraceLoggingEnabled()
    {
        return this.getProperties().getBooleanValue("TraceLoggingEnabled");
    }

    /**
     * Stores under the same literal name the getter reads. A spelling difference between the two
     * strings would make the pair read and write different properties with no compile error. A
     * null argument is passed on unchanged.
     */
    public void set_TraceLoggingEnabled(Boolean value)
    {
        this.getProperties().putValue("TraceLoggingEnabled", value);
    }

    /**
     * The string comes back as stored; its format, such as any separator between appender names,
     * is neither parsed nor checked here.
     */
    public String get_AppenderNames()
    {
        return this.getProperties().getStringValue("AppenderNames");
    }

    public void set_AppenderNames(String value)
    {
        this.getProperties().putValue("AppenderNames", value);
    }

    public String get_OutputLocation()
    {
        return this.getProperties().getStringValue("OutputLocation");
    }

    public void set_OutputLocation(String value)
    {
        this.getProperties().putValue("OutputLocation", value);
    }

    /**
     * Flag properties use getInteger32Value, so each is a 32-bit Integer. The bits pass through
     * untouched, with no masking or range check in this class, and callers combine or test them
     * themselves.
     */
    public Integer get_APITraceFlags()
    {
        return this.getProperties().getInteger32Value("APITraceFlags");
    }

    /**
     * Setting a flags property replaces the whole Integer. To change one bit, read the current
     * value, modify it and write it back; for example, with a current value of 5, clearing the bit
     * worth 4 means writing 5 & ~4 = 1.
     */
    public void set_APITraceFlags(Integer value)
    {
        this.getProperties().putValue("APITraceFlags", value);
    }

    public Integer get_CBRTraceFlags()
    {
        return this.getProperties().getInteger32Value("CBRTraceFlags");
    }

    public void set_CBRTraceFlags(Integer value)
    {
        this.getProperties().putValue("CBRTraceFlags", value);
    }

    public Integer get_DatabaseTraceFlags()
    {
        return this.getProperties().getInteger32Value("DatabaseTraceFlags");
    }

    public void set_DatabaseTraceFlags(Integer value)
    {
        this.getProperties().putValue("DatabaseTraceFlags", value);
    }

    public Integer get_GCDTraceFlags()
    {
        return this.getProperties().getInteger32Value("GCDTraceFlags");
    }

    public void set_GCDTraceFlags(Integer value)
    {
        this.getProperties().putValue("GCDTraceFlags", value);
    }

    public Integer get_MetadataTraceFlags()
    {
        return this.getProperties().getInteger32Value("MetadataTraceFlags");
    }

    public void set_MetadataTraceFlags(Integer value)
    {
        this.getProperties().putValue("MetadataTraceFlags", value);
    }

    public Integer get_PublishTraceFlags()
    {
        return this.getProperties().getInteger32Value("PublishTraceFlags");
    }

    public void set_PublishTraceFlags(Integer value)
    {
        this.getProperties().putValue("PublishTraceFlags", value);
    }

    public Integer get_WSITraceFlags()
    {
        return this.getProperties().getInteger32Value("WSITraceFlags");
    }

    public void set_WSITraceFlags(Integer value)
    {
        this.getProperties().putValue("WSITraceFlags", value);
    }

    public Integer get_EJBTraceFlags()
    {
        return this.getProperties().getInteger32Value("EJBTraceFlags");
    }

    public void set_EJBTraceFlags(Integer value)
    {
        this.getProperties().putValue("EJBTraceFlags", value);
    }

    public Integer get_EngineTraceFlags()
    {
        return this.getProperties().getInteger32Value("EngineTraceFlags");
    }

    public void set_EngineTraceFlags(Integer value)
    {
        this.getProperties().putValue("EngineTraceFlags", value);
    }

    public Integer get_ContentStorageTraceFlags()
    {
        return this.getProperties().getInteger32Value("ContentStorageTraceFlags");
    }

    public void set_ContentStorageTraceFlags(Integer value)
    {
        this.getProperties().putValue("ContentStorageTraceFlags", value);
    }

    public Integer get_SecurityTraceFlags()
    {
        return this.getProperties().getInteger32Value("SecurityTraceFlags");
    }

    public void set_SecurityTraceFlags(Integer value)
    {
        this.getProperties().putValue("SecurityTraceFlags", value);
    }

    public Integer get_EventsTraceFlags()
    {
        return this.getProperties().getInteger32Value("EventsTraceFlags");
    }

    public void set_EventsTraceFlags(Integer value)
    {
        this.getProperties().putValue("EventsTraceFlags", value);
    }

    public Integer get_ContentCacheTraceFlags()
    {
        return this.getProperties().getInteger32Value("ContentCacheTraceFlags");
    }

    public void set_ContentCacheTraceFlags(Integer value)
    {
        this.getProperties().putValue("ContentCacheTraceFlags", value);
    }

    /**
     * Same pattern as the other flag pairs. The property name equals the method suffix, and the
     * getter and setter share one literal.
     */
    public Integer get_FixedContentProviderTraceFlags()
    {
        return this.getProperties().getInteger32Value("FixedContentProviderTraceFlags");
    }

    public void set_FixedContentProviderTraceFlags(Integer value)
    {
        this.getProperties().putValue("FixedContentProviderTraceFlags", value);
    }

    public Integer get_AsynchronousProcessingTraceFlags()
    {
        return this.getProperties().getInteger32Value("AsynchronousProcessingTraceFlags");
    }

    public void set_AsynchronousProcessingTraceFlags(Integer value)
    {
        this.getProperties().putValue("AsynchronousProcessingTraceFlags", value);
    }

    public Integer get_CFSDaemonTraceFlags()
    {
        return this.getProperties().getInteger32Value("CFSDaemonTraceFlags");
    }

    public void set_CFSDaemonTraceFlags(Integer value)
    {
        this.getProperties().putValue("CFSDaemonTraceFlags", value);
    }

    public Integer get_SSITraceFlags()
    {
        return this.getProperties().getInteger32Value("SSITraceFlags");
    }

    public void set_SSITraceFlags(Integer value)
    {
        this.getProperties().putValue("SSITraceFlags", value);
    }

    public Integer get_SearchTraceFlags()
    {
        return this.getProperties().getInteger32Value("SearchTraceFlags");
    }

    public void set_SearchTraceFlags(Integer value)
    {
        this.getProperties().putValue("SearchTraceFlags", value);
    }

    public Integer get_CodeModuleTraceFlags()
    {
        return this.getProperties().getInteger32Value("CodeModuleTraceFlags");
    }

    public void set_CodeModuleTraceFlags(Integer value)
    {
        this.getProperties().putValue("CodeModuleTraceFlags", value);
    }

    public Integer get_ErrorTraceFlags()
    {
        return this.getProperties().getInteger32Value("ErrorTraceFlags");
    }

    public void set_ErrorTraceFlags(Integer value)
    {
        this.getProperties().putValue("ErrorTraceFlags", value);
    }

    public Integer get_CFSImportAgentTraceFlags()
    {
        return this.getProperties().getInteger32Value("CFSImportAgentTraceFlags");
    }

    public void set_CFSImportAgentTraceFlags(Integer value)
    {
        this.getProperties().putValue("CFSImportAgentTraceFlags", value);
    }

    public Integer get_ReplicationTraceFlags()
    {
        return this.getProperties().getInteger32Value("ReplicationTraceFlags");
    }

    public void set_ReplicationTraceFlags(Integer value)
    {
        this.getProperties().putValue("ReplicationTraceFlags", value);
    }

    public Integer get_SweepTraceFlags()
    {
        return this.getProperties().getInteger32Value("SweepTraceFlags");
    }

    public void set_SweepTraceFlags(Integer value)
    {
        this.getProperties().putValue("SweepTraceFlags", value);
    }

    public Integer get_HandlerTraceFlags()
    {
        return this.getProperties().getInteger32Value("HandlerTraceFlags");
    }

    public void set_HandlerTraceFlags(Integer value)
    {
        this.getProperties().putValue("HandlerTraceFlags", value);
    }

    public Integer get_ThumbnailGenerationTraceFlags()
    {
        return this.getProperties().getInteger32Value("ThumbnailGenerationTraceFlags");
    }

    public void set_ThumbnailGenerationTraceFlags(Integer value)
    {
        this.getProperties().putValue("ThumbnailGenerationTraceFlags", value);
    }

    /**
     * Adding another subsystem follows the same pattern: a getter using getInteger32Value and a
     * setter using putValue with one shared literal name. If callers reach it through
     * TraceLoggingConfiguration, that interface needs a matching method too.
     */
    public Integer get_AuditDispositionTraceFlags()
    {
        return this.getProperties().getInteger32Value("AuditDispositionTraceFlags");
    }

    /**
     * Like every setter here, this only updates the property collection. Nothing in this class
     * sends the change anywhere else.
     */
    public void set_AuditDispositionTraceFlags(Integer value)
    {
        this.getProperties().putValue("AuditDispositionTraceFlags", value);
    }
}
