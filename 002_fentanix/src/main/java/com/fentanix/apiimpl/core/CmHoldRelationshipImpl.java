/*
 * Models the link between one hold and one held object as its own object. It has typed accessors
 * for the hold, the held object, replication data, audited events and creation and modification
 * metadata, all backed by the inherited property collection. The Hold and HeldObject references
 * are read as engine objects and written through an EngineObjectImpl cast. raiseEvent and
 * changeClass pass this object to shared static dispatch entries instead of acting locally.
 */
package com.fentanix.apiimpl.core;

/**
 * @asdk.exclude
 */
public class CmHoldRelationshipImpl
        extends com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl implements
        com.fentanix.api.core.RepositoryObject, com.fentanix.api.replication.Replicable,
        com.fentanix.api.core.Subscribable, com.fentanix.api.admin.CmHoldRelationship {
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmHoldRelationshipImpl(com.fentanix.api.core.Connection connection,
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
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

    public com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities() {
        // Uses the dependent object list reader, unlike the engine object reader for
        // ReplicationGroup just above.
        return (com.fentanix.api.collection.ExternalIdentityList) getProperties()
                .getDependentObjectListValue("ExternalReplicaIdentities");
    }

    public void set_ExternalReplicaIdentities(
            com.fentanix.api.collection.ExternalIdentityList value) {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

    public com.fentanix.api.collection.EventSet get_AuditedEvents() {
        return (com.fentanix.api.collection.EventSet) getProperties()
                .getIndependentObjectSetValue("AuditedEvents");
    }

    public void set_AuditedEvents(com.fentanix.api.collection.EventSet value) {
        getProperties().putValue("AuditedEvents", value);
    }

    public String get_Creator() {
        return (java.lang.String) getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }

    public java.util.Date get_DateCreated() {
        // Dates are read with getDateTimeValue and cast, and the setters pass the Date to putValue
        // as given.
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

    //
    // abstract methods from com.fentanix.api.admin.CmHoldRelationship
    //
    public com.fentanix.api.admin.CmHold get_Hold() {
        // Reads the hold reference as an engine object and casts it to CmHold; CmHoldImpl exposes
        // the other side of this link through its CmHoldRelationships set.
        return (com.fentanix.api.admin.CmHold) getProperties()
                .getEngineObjectValue("Hold");
    }

    public void set_Hold(com.fentanix.api.admin.CmHold value) {
        getProperties().putValue("Hold", (EngineObjectImpl) value);
    }

    public com.fentanix.api.admin.CmHoldable get_HeldObject() {
        // The held object is typed only as CmHoldable, so any implementation of that interface may
        // be stored. set_HeldObject still requires it to derive from EngineObjectImpl, or the cast
        // throws.
        return (com.fentanix.api.admin.CmHoldable) getProperties()
                .getEngineObjectValue("HeldObject");
    }

    public void set_HeldObject(com.fentanix.api.admin.CmHoldable value) {
        getProperties().putValue("HeldObject", (EngineObjectImpl) value);
    }

    //
    // methods from com.fentanix.api.core.Subscribable
    //
    public void raiseEvent(com.fentanix.api.events.CustomEvent customEvent) {
        // Uses the same static dispatch entry as CmHoldImpl.raiseEvent, with this relationship
        // passed as the source.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

    public void changeClass(String className) {
        // Delegates the class change to a static dispatch entry with this object and the new class
        // name; the class holds no fields of its own to update.
        DispatchEntries.ChangeClass_15(this, className);
    }
}
