/*
 * Presents a hold as typed accessors over its inherited property collection, grouped by the
 * interfaces it implements. These cover replication settings, audit and security data, its name
 * and description, and the set of hold relationships. Scalars are cast from string, date and id
 * reads. References use engine object reads, lists use dependent object list reads and sets use
 * independent object set reads, so each getter must call the reader that matches its property's
 * kind. The only method that is not an accessor, raiseEvent, hands custom events to a shared
 * static dispatch entry.
 */
package com.fentanix.apiimpl.core;

/**
 * @asdk.exclude
 */
public class CmHoldImpl extends
        com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl implements
        com.fentanix.api.core.RepositoryObject, com.fentanix.api.replication.Replicable,
        com.fentanix.api.core.Subscribable, com.fentanix.api.admin.CmHold {
    /**
     * Empty, so serialization adds no fields for this class.
     */
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmHoldImpl(com.fentanix.api.core.Connection connection,
            String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    //
    // abstract methods from com.fentanix.api.replication.Replicable
    //
    public com.fentanix.api.replication.ReplicationGroup get_ReplicationGroup() {
        return (com.fentanix.api.replication.ReplicationGroup) getProperties()
                .getEngineObjectValue("ReplicationGroup");
    }

    public void set_ReplicationGroup(
            com.fentanix.api.replication.ReplicationGroup value) {
        // Null passes the cast, but a ReplicationGroup implementation not derived from
        // EngineObjectImpl fails with ClassCastException before putValue runs.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

    public com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities() {
        // External replica identities are read as a dependent object list, not with the engine
        // object reader used for ReplicationGroup.
        return (com.fentanix.api.collection.ExternalIdentityList) getProperties()
                .getDependentObjectListValue("ExternalReplicaIdentities");
    }

    public void set_ExternalReplicaIdentities(
            com.fentanix.api.collection.ExternalIdentityList value) {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

    public String get_Creator() {
        return (java.lang.String) getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }

    public java.util.Date get_DateCreated() {
        return (java.util.Date) getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(java.util.Date value) {
        getProperties().putValue("DateCreated", value);
    }

    public String get_LastModifier() {
        return (java.lang.String) getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value) {
        getProperties().putValue("LastModifier", value);
    }

    public java.util.Date get_DateLastModified() {
        return (java.util.Date) getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(java.util.Date value) {
        getProperties().putValue("DateLastModified", value);
    }

    public com.fentanix.api.util.Id get_Id() {
        return (com.fentanix.api.util.Id) getProperties().getIdValue("Id");
    }

    public void set_Id(com.fentanix.api.util.Id value) {
        getProperties().putValue("Id", value);
    }

    public com.fentanix.api.collection.EventSet get_AuditedEvents() {
        // Audited events are an independent object set, unlike the dependent lists used for
        // permissions and markings below.
        return (com.fentanix.api.collection.EventSet) getProperties()
                .getIndependentObjectSetValue("AuditedEvents");
    }

    public void set_AuditedEvents(com.fentanix.api.collection.EventSet value) {
        getProperties().putValue("AuditedEvents", value);
    }

    public String get_Owner() {
        return (java.lang.String) getProperties().getStringValue("Owner");
    }

    public void set_Owner(String value) {
        getProperties().putValue("Owner", value);
    }

    public com.fentanix.api.collection.AccessPermissionList get_Permissions() {
        // Permissions come back typed as AccessPermissionList, and set_Permissions hands putValue
        // a whole list rather than single entries.
        return (com.fentanix.api.collection.AccessPermissionList) getProperties()
                .getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(
            com.fentanix.api.collection.AccessPermissionList value) {
        getProperties().putValue("Permissions", value);
    }

    public com.fentanix.api.collection.ActiveMarkingList get_ActiveMarkings() {
        return (com.fentanix.api.collection.ActiveMarkingList) getProperties()
                .getDependentObjectListValue("ActiveMarkings");
    }

    public void set_ActiveMarkings(
            com.fentanix.api.collection.ActiveMarkingList value) {
        getProperties().putValue("ActiveMarkings", value);
    }

    //
    // abstract methods from com.fentanix.api.admin.CmHold
    //
    public String get_DisplayName() {
        return (java.lang.String) getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value) {
        getProperties().putValue("DisplayName", value);
    }

    public String get_DescriptiveText() {
        return (java.lang.String) getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    public com.fentanix.api.collection.CmHoldRelationshipSet get_CmHoldRelationships() {
        // Read as an independent object set, the same kind as AuditedEvents; each element is a
        // CmHoldRelationship that names a hold and a held object.
        return (com.fentanix.api.collection.CmHoldRelationshipSet) getProperties()
                .getIndependentObjectSetValue("CmHoldRelationships");
    }

    public void set_CmHoldRelationships(
            com.fentanix.api.collection.CmHoldRelationshipSet value) {
        getProperties().putValue("CmHoldRelationships", value);
    }

    //
    // methods from com.fentanix.api.core.Subscribable
    //
    public void raiseEvent(com.fentanix.api.events.CustomEvent customEvent) {
        // Passes this hold and the caller's event to a static dispatch entry;
        // CmHoldRelationshipImpl calls the same entry, so both types raise events through one
        // path.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

}
