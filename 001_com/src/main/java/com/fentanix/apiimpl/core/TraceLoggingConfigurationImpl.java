/*
 * Exposes a subsystem's trace logging settings as typed getters and setters over the property
 * collection that SubsystemConfigurationImpl supplies through getProperties(). Each getter and
 * setter pair shares one string key. The getter reads it with a typed accessor: Boolean for
 * TraceLoggingEnabled, String for OutputLocation, and a 32-bit Integer for every TraceFlags key.
 * The setter writes it with putValue. The class keeps no instance state of its own, so every value
 * lives in the inherited property collection, and each subsystem's flags sit under a separate key,
 * so changing one leaves the others untouched.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.TraceLoggingConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * The interface's accessors are answered here by name-keyed reads and writes. Property storage and
 * the connection come from SubsystemConfigurationImpl.
 */
public class TraceLoggingConfigurationImpl extends SubsystemConfigurationImpl implements TraceLoggingConfiguration {

    /**
     * An empty serialPersistentFields array tells Java serialization to write no fields declared
     * by this class. Since it declares no instance fields, the serialized state comes only from
     * its superclasses.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
    /**
     * Fixes the serialization stream version; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     * Protected, so instances are created only from this package or from subclasses, not directly
     * by API callers.
     */
    protected TraceLoggingConfigurationImpl(Connection connection, String apiObjectName,
            ObjectReferenceBase ntv) {
        // All three arguments go straight to SubsystemConfigurationImpl, and nothing else is set
        // up because the class holds no instance fields.
        super(connection, apiObjectName, ntv);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_TraceLoggingEnabled()
     */
    public Boolean get_TraceLoggingEnabled() {
        // The Boolean wrapper return type leaves room for null, so unboxing the result straight to
        // a boolean can throw NullPointerException.
        return getProperties().getBooleanValue("TraceLoggingEnabled");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_TraceLoggingEnabled(java.lang.Boolean)
     */
    public void set_TraceLoggingEnabled(Boolean value) {
        // The key literal must stay identical to the one in get_TraceLoggingEnabled for the pair
        // to address the same property.
        getProperties().putValue("TraceLoggingEnabled", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_OutputLocation()
     */
    public String get_OutputLocation() {
        // OutputLocation is the only key in this class read as a String, and the value is returned
        // without any check.
        return getProperties().getStringValue("OutputLocation");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_OutputLocation(java.lang.String)
     */
    public void set_OutputLocation(String value) {
        // No validation of the location is done here; any string, null included, goes to putValue
        // as it is.
        getProperties().putValue("OutputLocation", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_APITraceFlags()
     */
    public Integer get_APITraceFlags() {
        // Every trace-flag getter from here on uses getInteger32Value, so each flag property is
        // read as a 32-bit integer. This class does not interpret the bits inside.
        return getProperties().getInteger32Value("APITraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_APITraceFlags(java.lang.Integer)
     */
    public void set_APITraceFlags(Integer value) {
        // Replaces the whole stored value; nothing is merged with the previous flags here.
        getProperties().putValue("APITraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_CBRTraceFlags()
     */
    public Integer get_CBRTraceFlags() {
        // Uses the same Integer32 read as the other flag getters but under its own key, so it is
        // independent of APITraceFlags and the rest.
        return getProperties().getInteger32Value("CBRTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_CBRTraceFlags(java.lang.Integer)
     */
    public void set_CBRTraceFlags(Integer value) {
        // Pairs with get_CBRTraceFlags only through the shared string literal, so renaming either
        // string alone would point them at different properties.
        getProperties().putValue("CBRTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_DatabaseTraceFlags()
     */
    public Integer get_DatabaseTraceFlags() {
        // Each key is spelled out in both the getter and the setter rather than held in a shared
        // constant, so a rename must change both.
        return getProperties().getInteger32Value("DatabaseTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_DatabaseTraceFlags(java.lang.Integer)
     */
    public void set_DatabaseTraceFlags(Integer value) {
        // The Integer argument is passed through unchanged, null included; no range check is made
        // here.
        getProperties().putValue("DatabaseTraceFlags", value);        
    }
    
    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_GCDTraceFlags()
     */
    public Integer get_GCDTraceFlags() {
        // Unboxing this Integer result to an int throws NullPointerException when it is null.
        return getProperties().getInteger32Value("GCDTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_GCDTraceFlags(java.lang.Integer)
     */
    public void set_GCDTraceFlags(Integer value) {
        // Writes only GCDTraceFlags and leaves every other flag key as it was.
        getProperties().putValue("GCDTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_MetadataTraceFlags()
     */
    public Integer get_MetadataTraceFlags() {
        // Follows the same key-and-Integer32 pattern as the other flag getters.
        return getProperties().getInteger32Value("MetadataTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_MetadataTraceFlags(java.lang.Integer)
     */
    public void set_MetadataTraceFlags(Integer value) {
        // The key string must match get_MetadataTraceFlags exactly.
        getProperties().putValue("MetadataTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_PublishTraceFlags()
     */
    public Integer get_PublishTraceFlags() {
        // Reads PublishTraceFlags as a 32-bit integer from the inherited properties.
        return getProperties().getInteger32Value("PublishTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_PublishTraceFlags(java.lang.Integer)
     */
    public void set_PublishTraceFlags(Integer value) {
        // A null value is passed to putValue unchanged, the same as in every other setter here.
        getProperties().putValue("PublishTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_WSITraceFlags()
     */
    public Integer get_WSITraceFlags() {
        // The key must match set_WSITraceFlags for the two to share one property.
        return getProperties().getInteger32Value("WSITraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_WSITraceFlags(java.lang.Integer)
     */
    public void set_WSITraceFlags(Integer value) {
        getProperties().putValue("WSITraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_EJBTraceFlags()
     */
    public Integer get_EJBTraceFlags() {
        // Same Integer32 read, under the EJBTraceFlags key.
        return getProperties().getInteger32Value("EJBTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_EJBTraceFlags(java.lang.Integer)
     */
    public void set_EJBTraceFlags(Integer value) {
        // Only EJBTraceFlags is touched; the other subsystems' flags are unaffected.
        getProperties().putValue("EJBTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_EngineTraceFlags()
     */
    public Integer get_EngineTraceFlags() {
        // Callers must null-check the Integer result before unboxing it.
        return getProperties().getInteger32Value("EngineTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_EngineTraceFlags(java.lang.Integer)
     */
    public void set_EngineTraceFlags(Integer value) {
        getProperties().putValue("EngineTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ContentStorageTraceFlags()
     */
    public Integer get_ContentStorageTraceFlags() {
        // Reads ContentStorageTraceFlags; its key literal is repeated in the setter below.
        return getProperties().getInteger32Value("ContentStorageTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ContentStorageTraceFlags(java.lang.Integer)
     */
    public void set_ContentStorageTraceFlags(Integer value) {
        // Keep this literal in step with get_ContentStorageTraceFlags.
        getProperties().putValue("ContentStorageTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_SecurityTraceFlags()
     */
    public Integer get_SecurityTraceFlags() {
        // Same pattern as the other flag getters, under the SecurityTraceFlags key.
        return getProperties().getInteger32Value("SecurityTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_SecurityTraceFlags(java.lang.Integer)
     */
    public void set_SecurityTraceFlags(Integer value) {
        getProperties().putValue("SecurityTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_EventsTraceFlags()
     */
    public Integer get_EventsTraceFlags() {
        // Reads EventsTraceFlags with the shared Integer32 accessor.
        return getProperties().getInteger32Value("EventsTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_EventsTraceFlags(java.lang.Integer)
     */
    public void set_EventsTraceFlags(Integer value) {
        getProperties().putValue("EventsTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ContentCacheTraceFlags()
     */
    public Integer get_ContentCacheTraceFlags() {
        // Returns the whole ContentCacheTraceFlags value as one Integer, without decoding it.
        return getProperties().getInteger32Value("ContentCacheTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ContentCacheTraceFlags(java.lang.Integer)
     */
    public void set_ContentCacheTraceFlags(Integer value) {
        getProperties().putValue("ContentCacheTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_FixedContentProviderTraceFlags()
     */
    public Integer get_FixedContentProviderTraceFlags() {
        // The key is the longest literal here, so a typo in it or its setter twin is easy to miss.
        return getProperties().getInteger32Value("FixedContentProviderTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_FixedContentProviderTraceFlags(java.lang.Integer)
     */
    public void set_FixedContentProviderTraceFlags(Integer value) {
        getProperties().putValue("FixedContentProviderTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_AsynchronousProcessingTraceFlags()
     */
    public Integer get_AsynchronousProcessingTraceFlags() {
        // Reads AsynchronousProcessingTraceFlags; the literal must match the setter below.
        return getProperties().getInteger32Value("AsynchronousProcessingTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_AsynchronousProcessingTraceFlags(java.lang.Integer)
     */
    public void set_AsynchronousProcessingTraceFlags(Integer value) {
        getProperties().putValue("AsynchronousProcessingTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_CFSDaemonTraceFlags()
     */
    public Integer get_CFSDaemonTraceFlags() {
        // Same Integer32 read, under the CFSDaemonTraceFlags key.
        return getProperties().getInteger32Value("CFSDaemonTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_CFSDaemonTraceFlags(java.lang.Integer)
     */
    public void set_CFSDaemonTraceFlags(Integer value) {
        getProperties().putValue("CFSDaemonTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_SSITraceFlags()
     */
    public Integer get_SSITraceFlags() {
        // Reads SSITraceFlags; unboxing a null result throws NullPointerException.
        return getProperties().getInteger32Value("SSITraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_SSITraceFlags(java.lang.Integer)
     */
    public void set_SSITraceFlags(Integer value) {
        getProperties().putValue("SSITraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_SearchTraceFlags()
     */
    public Integer get_SearchTraceFlags() {
        // Same pattern, under the SearchTraceFlags key.
        return getProperties().getInteger32Value("SearchTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_SearchTraceFlags(java.lang.Integer)
     */
    public void set_SearchTraceFlags(Integer value) {
        getProperties().putValue("SearchTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_CodeModuleTraceFlags()
     */
    public Integer get_CodeModuleTraceFlags() {
        // Reads CodeModuleTraceFlags from the inherited property collection.
        return getProperties().getInteger32Value("CodeModuleTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_CodeModuleTraceFlags(java.lang.Integer)
     */
    public void set_CodeModuleTraceFlags(Integer value) {
        getProperties().putValue("CodeModuleTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ErrorTraceFlags()
     */
    public Integer get_ErrorTraceFlags() {
        // Reads ErrorTraceFlags with the same Integer32 accessor as every other flag.
        return getProperties().getInteger32Value("ErrorTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ErrorTraceFlags(java.lang.Integer)
     */
    public void set_ErrorTraceFlags(Integer value) {
        getProperties().putValue("ErrorTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_CFSImportAgentTraceFlags()
     */
    public Integer get_CFSImportAgentTraceFlags() {
        // The key must match set_CFSImportAgentTraceFlags for the pair to share one property.
        return getProperties().getInteger32Value("CFSImportAgentTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_CFSImportAgentTraceFlags(java.lang.Integer)
     */
    public void set_CFSImportAgentTraceFlags(Integer value) {
        getProperties().putValue("CFSImportAgentTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ReplicationTraceFlags()
     */
    public Integer get_ReplicationTraceFlags() {
        // Same Integer32 read, under the ReplicationTraceFlags key.
        return getProperties().getInteger32Value("ReplicationTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ReplicationTraceFlags(java.lang.Integer)
     */
    public void set_ReplicationTraceFlags(Integer value) {
        getProperties().putValue("ReplicationTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_SweepTraceFlags()
     */
    public Integer get_SweepTraceFlags() {
        // Reads SweepTraceFlags; the value is independent of every other subsystem's key.
        return getProperties().getInteger32Value("SweepTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_SweepTraceFlags(java.lang.Integer)
     */
    public void set_SweepTraceFlags(Integer value) {
        getProperties().putValue("SweepTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_HandlerTraceFlags()
     */
    public Integer get_HandlerTraceFlags() {
        // Same pattern, under the HandlerTraceFlags key.
        return getProperties().getInteger32Value("HandlerTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_HandlerTraceFlags(java.lang.Integer)
     */
    public void set_HandlerTraceFlags(Integer value) {
        getProperties().putValue("HandlerTraceFlags", value);
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ThumbnailGenerationTraceFlags()
     */
    public Integer get_ThumbnailGenerationTraceFlags() {
        // Reads ThumbnailGenerationTraceFlags as a 32-bit Integer.
        return getProperties().getInteger32Value("ThumbnailGenerationTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ThumbnailGenerationTraceFlags(java.lang.Integer)
     */
    public void set_ThumbnailGenerationTraceFlags(Integer value) {
        getProperties().putValue("ThumbnailGenerationTraceFlags", value);        
    }
    
    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_AuditDispositionTraceFlags()
     */
    public Integer get_AuditDispositionTraceFlags() {
        // The key literal must stay identical in the setter below.
        return getProperties().getInteger32Value("AuditDispositionTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_AuditDispositionTraceFlags(java.lang.Integer)
     */
    public void set_AuditDispositionTraceFlags(Integer value) {
        getProperties().putValue("AuditDispositionTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ServerCommunicationTraceFlags()
     */
    public Integer get_ServerCommunicationTraceFlags() {
        // Same Integer32 read, under the ServerCommunicationTraceFlags key.
        return getProperties().getInteger32Value("ServerCommunicationTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ServerCommunicationTraceFlags(java.lang.Integer)
     */
    public void set_ServerCommunicationTraceFlags(Integer value) {
        getProperties().putValue("ServerCommunicationTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_ContentConversionTraceFlags()
     */
    public Integer get_ContentConversionTraceFlags() {
        // Reads ContentConversionTraceFlags; a null result must be checked before unboxing.
        return getProperties().getInteger32Value("ContentConversionTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_ContentConversionTraceFlags(java.lang.Integer)
     */
    public void set_ContentConversionTraceFlags(Integer value) {
        getProperties().putValue("ContentConversionTraceFlags", value);        
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#get_DirectoryTraceFlags()
     */
    public Integer get_DirectoryTraceFlags() {
        // Reads DirectoryTraceFlags, the last flag key in this class.
        return getProperties().getInteger32Value("DirectoryTraceFlags");
    }

    /* (non-Javadoc)
     * @see com.fentanix.api.admin.TraceLoggingConfiguration#set_DirectoryTraceFlags(java.lang.Integer)
     */
    public void set_DirectoryTraceFlags(Integer value) {
        // Adding another subsystem means a new getter and setter that use one identical key
        // string, with an Integer32 read and a putValue write.
        getProperties().putValue("DirectoryTraceFlags", value);        
    }
    
}
