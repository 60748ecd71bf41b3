/*
 * Presents a domain as typed accessors over the property collection it inherits, and lets callers
 * look up, fetch or create independent objects within it. Every getter reads one string key from
 * getProperties() with the accessor for that kind of value and casts the result. The matching
 * setter writes the same key through putValue, so the literal key is the only link between the
 * pair. The class adds no instance fields, and all its state sits in the inherited properties. The
 * lookup and creation methods hold no logic of their own and pass this domain as the scope to
 * DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.DITARenditionEngineConnectionSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;

/**
 * Implements InstantiatingScope, so a domain can serve as the scope argument that the getObject,
 * fetchObject and createObject methods below hand to DispatchEntries.
 */
public class DomainImpl extends IndependentlyPersistableObjectImpl
        implements
            InstantiatingScope,
            com.fentanix.api.core.Domain {
    /**
     * Carries the same serialization version number as
     * DynamicReferentialContainmentRelationshipImpl; a serialized stream is read back only if the
     * reading class declares the value it was written with.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Declaring NO_FIELDS tells Java serialization that this class contributes no serializable
     * fields of its own, so any serialized state comes from the superclasses.
     */
    private static final ObjectStreamField[] serialPersistentFields = ObjectStreamClass.NO_FIELDS;

    /**
     * Protected, so only subclasses and code in this package can build an instance; all three
     * arguments are passed unchanged to the superclass constructor.
     */
    protected DomainImpl(Connection conn, String className,
            ObjectReferenceBase oa) {
        super(conn, className, oa);
    }

    /**
     * Returns exactly what the property collection yields for the Name key; the getter adds no
     * defaulting or checking of its own.
     */
    public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    /**
     * Writes under the same Name key that get_Name reads, so changing the literal in one method
     * without the other would split the pair.
     */
    public void set_Name(String value) {
        getProperties().putValue("Name", value);
    }

    /**
     * Set-valued properties are read through getIndependentObjectSetValue and then cast to the
     * specific set type, which throws ClassCastException if the stored value is of another type.
     */
    public com.fentanix.api.collection.ObjectStoreSet get_ObjectStores() {
        return (com.fentanix.api.collection.ObjectStoreSet) getProperties()
                .getIndependentObjectSetValue("ObjectStores");
    }

    public void set_ObjectStores(
            com.fentanix.api.collection.ObjectStoreSet value) {
        getProperties().putValue("ObjectStores", value);
    }

    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     * Permissions is read as a dependent object list rather than an independent set, in the same
     * way as PermissionDescriptions, SubsystemConfigurations and DirectoryConfigurations.
     */
    public com.fentanix.api.collection.AccessPermissionList get_Permissions() {
        return (com.fentanix.api.collection.AccessPermissionList) getProperties()
                .getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(
            com.fentanix.api.collection.AccessPermissionList value) {
        getProperties().putValue("Permissions", value);
    }

    public com.fentanix.api.collection.AccessPermissionDescriptionList get_PermissionDescriptions() {
        return (com.fentanix.api.collection.AccessPermissionDescriptionList) getProperties()
                .getDependentObjectListValue("PermissionDescriptions");
    }

    public void set_PermissionDescriptions(
            com.fentanix.api.collection.AccessPermissionDescriptionList value) {
        getProperties().putValue("PermissionDescriptions", value);
    }

    public com.fentanix.api.collection.MarkingSetSet get_MarkingSets() {
        return (com.fentanix.api.collection.MarkingSetSet) getProperties()
                .getIndependentObjectSetValue("MarkingSets");
    }

    public void set_MarkingSets(com.fentanix.api.collection.MarkingSetSet value) {
        getProperties().putValue("MarkingSets", value);
    }

    public com.fentanix.api.collection.AddOnSet get_AddOns() {
        return (com.fentanix.api.collection.AddOnSet) getProperties()
                .getIndependentObjectSetValue("AddOns");
    }

    public void set_AddOns(com.fentanix.api.collection.AddOnSet value) {
        getProperties().putValue("AddOns", value);
    }

    /**
     * Single referenced objects such as DefaultSite and VerityDomainConfiguration are read with
     * getEngineObjectValue and cast to their interface type.
     */
    public com.fentanix.api.admin.Site get_DefaultSite() {
        return (com.fentanix.api.admin.Site) getProperties().getEngineObjectValue("DefaultSite");
    }

    public void set_DefaultSite(com.fentanix.api.admin.Site value) {
        // The value is cast to EngineObjectImpl before storing, so a Site that does not extend
        // EngineObjectImpl fails here with ClassCastException, while null passes the cast
        // unchanged.
        getProperties().putValue("DefaultSite", (EngineObjectImpl)value);
    }

    public com.fentanix.api.collection.SiteSet get_Sites() {
        return (com.fentanix.api.collection.SiteSet) getProperties()
                .getIndependentObjectSetValue("Sites");
    }

    public void set_Sites(com.fentanix.api.collection.SiteSet value) {
        getProperties().putValue("Sites", value);
    }

    public com.fentanix.api.collection.FixedContentDeviceSet get_FixedContentDevices() {
        return (com.fentanix.api.collection.FixedContentDeviceSet) getProperties()
                .getIndependentObjectSetValue(
                        "FixedContentDevices");
    }

    public void set_FixedContentDevices(
            com.fentanix.api.collection.FixedContentDeviceSet value) {
        getProperties().putValue("FixedContentDevices", value);
    }

    public com.fentanix.api.collection.SubsystemConfigurationList get_SubsystemConfigurations() {
        return (com.fentanix.api.collection.SubsystemConfigurationList) getProperties()
                .getDependentObjectListValue("SubsystemConfigurations");
    }

    public void set_SubsystemConfigurations(
            com.fentanix.api.collection.SubsystemConfigurationList value) {
        getProperties().putValue("SubsystemConfigurations", value);
    }

    public com.fentanix.api.collection.ContentCacheAreaSet get_ContentCacheAreas() {
        return (com.fentanix.api.collection.ContentCacheAreaSet) getProperties()
                .getIndependentObjectSetValue(
                        "ContentCacheAreas");
    }

    public void set_ContentCacheAreas(
            com.fentanix.api.collection.ContentCacheAreaSet value) {
        getProperties().putValue("ContentCacheAreas", value);
    }

    public com.fentanix.api.collection.IsolatedRegionSet get_IsolatedRegions() {
        return (com.fentanix.api.collection.IsolatedRegionSet) getProperties()
                .getIndependentObjectSetValue("IsolatedRegions");
    }

    public void set_IsolatedRegions(
            com.fentanix.api.collection.IsolatedRegionSet value) {
        getProperties().putValue("IsolatedRegions", value);
    }

    public com.fentanix.api.collection.PEConnectionPointSet get_PEConnectionPoints() {
        return (com.fentanix.api.collection.PEConnectionPointSet) getProperties()
                .getIndependentObjectSetValue("PEConnectionPoints");
    }

    public void set_PEConnectionPoints(
            com.fentanix.api.collection.PEConnectionPointSet value) {
        getProperties().putValue("PEConnectionPoints", value);
    }

    public com.fentanix.api.collection.RenditionEngineConnectionSet get_RenditionEngineConnections() {
        return (com.fentanix.api.collection.RenditionEngineConnectionSet) getProperties()
                .getIndependentObjectSetValue(
                        "RenditionEngineConnections");
    }

    public void set_RenditionEngineConnections(
            com.fentanix.api.collection.RenditionEngineConnectionSet value) {
        getProperties().putValue("RenditionEngineConnections",
                value);
    }

    /**
     * The binary value is cast to byte[] and returned as the property collection supplies it.
     */
    public byte[] get_PublicKey() {
        return (byte[]) getProperties().getBinaryValue("PublicKey");
    }

    public void set_PublicKey(byte[] value) {
        getProperties().putValue("PublicKey", value);
    }

    public String get_EncryptionAlgorithm() {
        return getProperties().getStringValue("EncryptionAlgorithm");
    }

    public void set_EncryptionAlgorithm(String value) {
        getProperties().putValue("EncryptionAlgorithm", value);
    }

    /**
     * This holds a single engine object under VerityDomainConfiguration, while
     * get_VerityDomainConfigurations reads a set under a different key, so the two are separate
     * entries.
     */
    public com.fentanix.api.admin.VerityDomainConfiguration get_VerityDomainConfiguration() {
        return (com.fentanix.api.admin.VerityDomainConfiguration) getProperties()
                .getEngineObjectValue("VerityDomainConfiguration");
    }

    public void set_VerityDomainConfiguration(
            com.fentanix.api.admin.VerityDomainConfiguration value) {
        // Same cast rule as set_DefaultSite: only EngineObjectImpl instances or null can be
        // stored.
        getProperties().putValue("VerityDomainConfiguration", (EngineObjectImpl)value);
    }

    public com.fentanix.api.collection.DirectoryConfigurationList get_DirectoryConfigurations() {
        return (com.fentanix.api.collection.DirectoryConfigurationList) getProperties()
                .getDependentObjectListValue("DirectoryConfigurations");
    }

    public void set_DirectoryConfigurations(
            com.fentanix.api.collection.DirectoryConfigurationList value) {
        getProperties().putValue("DirectoryConfigurations", value);
    }

    public com.fentanix.api.collection.ExternalRepositorySet get_ExternalRepositories() {
        return (com.fentanix.api.collection.ExternalRepositorySet) getProperties()
                .getIndependentObjectSetValue(
                        "ExternalRepositories");
    }

    public void set_ExternalRepositories(
            com.fentanix.api.collection.ExternalRepositorySet value) {
        getProperties().putValue("ExternalRepositories", value);
    }

    public com.fentanix.api.collection.ReplicationGroupSet get_ReplicationGroups() {
        return (com.fentanix.api.collection.ReplicationGroupSet) getProperties()
                .getIndependentObjectSetValue(
                        "ReplicationGroups");
    }

    public void set_ReplicationGroups(
            com.fentanix.api.collection.ReplicationGroupSet value) {
        getProperties().putValue("ReplicationGroups",
                value);
    }

    /**
     * The DB2, MSSQL and Oracle schema properties are three distinct string keys, so setting one
     * leaves the other two untouched.
     */
    public String get_ObjectStoreSchemaDB2() {
        return getProperties()
                .getStringValue("ObjectStoreSchemaDB2");
    }

    public void set_ObjectStoreSchemaDB2(String value) {
        getProperties().putValue("ObjectStoreSchemaDB2", value);
    }

    public String get_ObjectStoreSchemaMSSQL() {
        return getProperties().getStringValue(
                "ObjectStoreSchemaMSSQL");
    }

    public void set_ObjectStoreSchemaMSSQL(String value) {
        getProperties()
                .putValue("ObjectStoreSchemaMSSQL", value);
    }

    public String get_ObjectStoreSchemaOracle() {
        return getProperties().getStringValue(
                "ObjectStoreSchemaOracle");
    }

    public void set_ObjectStoreSchemaOracle(String value) {
        getProperties().putValue("ObjectStoreSchemaOracle",
                value);
    }
    
    /**
     * The this qualifier makes no difference; it is the same inherited getProperties() call the
     * other accessors make.
     */
    public DITARenditionEngineConnectionSet get_DITARenditionEngineConnections() {
        return (DITARenditionEngineConnectionSet) this.getProperties()
                    .getIndependentObjectSetValue(
                    "DITARenditionEngineConnections");
    }

    public void set_DITARenditionEngineConnections(DITARenditionEngineConnectionSet value) {
        this.getProperties().putValue("DITARenditionEngineConnections", value);
    }

    public com.fentanix.api.collection.VerityDomainConfigurationSet get_VerityDomainConfigurations() {
        return (com.fentanix.api.collection.VerityDomainConfigurationSet) getProperties()
                .getIndependentObjectSetValue(
                        "VerityDomainConfigurations");
    }

    public void set_VerityDomainConfigurations(
            com.fentanix.api.collection.VerityDomainConfigurationSet value) {
        getProperties().putValue("VerityDomainConfigurations",
                value);
    }
    
    public com.fentanix.api.collection.CmTextSearchServerSet get_TextSearchServers() {
        return (com.fentanix.api.collection.CmTextSearchServerSet) getProperties()
                .getIndependentObjectSetValue(
                        "TextSearchServers");
    }

    public void set_TextSearchServers(
            com.fentanix.api.collection.CmTextSearchServerSet value) {
        getProperties().putValue("TextSearchServers",
                value);
    }
    
    /**
     * Looks up by class identifier and an object identifier given as a string, with this domain
     * passed to DispatchEntries as the scope.
     */
    public com.fentanix.api.core.IndependentObject getObject(
            java.lang.String classIdent,
            java.lang.String objectIdent) {
        return DispatchEntries.getObject(this, classIdent,
                objectIdent);
    }

    /**
     * Same lookup with the object given as an Id. Java picks the overload by the static type of
     * the second argument, so a bare null literal there would be ambiguous between the two forms
     * and fail to compile.
     */
    public com.fentanix.api.core.IndependentObject getObject(
            java.lang.String classIdent, com.fentanix.api.util.Id objectId) {
        return DispatchEntries.getObject(this, classIdent, objectId);
    }

    /**
     * Works like getObject but also forwards a PropertyFilter to DispatchEntries.fetchObject as
     * given, null included.
     */
    public com.fentanix.api.core.IndependentObject fetchObject(
            java.lang.String classIdent,
            java.lang.String objectIdent,
            com.fentanix.api.property.PropertyFilter filter) {
        return DispatchEntries.fetchObject(this, classIdent,
                objectIdent, filter);
    }

    /**
     * Id-based counterpart of the fetch above; the same overload rule applies to a bare null
     * second argument.
     */
    public com.fentanix.api.core.IndependentObject fetchObject(
            java.lang.String classIdent, com.fentanix.api.util.Id objectId,
            com.fentanix.api.property.PropertyFilter filter) {
        return DispatchEntries.fetchObject(this, classIdent, objectId,
                filter);
    }

    /**
     * Passes null as the object id, so this form equals the two-argument createObject with the id
     * left to DispatchEntries.
     */
    public com.fentanix.api.core.IndependentObject createObject(
            java.lang.String classIdent) {
        return DispatchEntries.createObject(this, classIdent, null);
    }

    /**
     * Forwards the caller's Id unchanged; passing null here behaves the same as the one-argument
     * form.
     */
    public com.fentanix.api.core.IndependentObject createObject(
            java.lang.String classIdent, com.fentanix.api.util.Id objectId) {
        return DispatchEntries.createObject(this, classIdent, objectId);
    }
}
