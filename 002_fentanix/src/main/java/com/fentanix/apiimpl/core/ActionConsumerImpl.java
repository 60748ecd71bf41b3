package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.ActionConsumer;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents an action consumer.
 */
public class ActionConsumerImpl extends IndependentlyPersistableObjectImpl
        implements
            RepositoryObject,
            Replicable,
            Subscribable,
            ActionConsumer {

    protected ActionConsumerImpl(Connection connection, String className,
            ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the replication group.
     * 
     * @return a ReplicationGroup.
     */
    public ReplicationGroup get_ReplicationGroup() {
        // The cast fails with ClassCastException if the stored object is not a ReplicationGroup.
        return (ReplicationGroup) getProperties().getEngineObjectValue("ReplicationGroup");
    }

    /**
     * Sets the replication group.
     * 
     * @param value
     *            a ReplicationGroup.
     */
    public void set_ReplicationGroup(ReplicationGroup value) {
        // Any implementation other than EngineObjectImpl throws ClassCastException here; null
        // passes through the cast.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

    /**
     * Returns the collection of external replica identities.
     * 
     * @return an ExternalIdentityList collection.
     */
    public ExternalIdentityList get_ExternalReplicaIdentities() {
        // Dependent lists are stored as property values; the list is returned as held by the
        // properties.
        return (ExternalIdentityList) getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
    }

    /**
     * Sets the collection of external replica identities.
     * 
     * @param value
     *            an ExternalIdentityList collection.
     */
    public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

    /**
     * Returns the security principal that created the object.
     * 
     * @return a name specified by a string.
     */
    public String get_Creator() {
        return getProperties().getStringValue("Creator");
    }

    /**
     * Sets the security principal that created the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }

    /**
     * Returns the date that the object was created.
     * 
     * @return a date.
     */
    public Date get_DateCreated() {
        return getProperties().getDateTimeValue("DateCreated");
    }

    /**
     * Sets the date that the object was created.
     * 
     * @param value
     *            a date.
     */
    public void set_DateCreated(Date value) {
        getProperties().putValue("DateCreated", value);
    }

    /**
     * Returns the security principal that last modified the object.
     * 
     * @return a name specified by a string.
     */
    public String get_LastModifier() {
        return getProperties().getStringValue("LastModifier");
    }

    /**
     * Sets the security principal that last modified the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_LastModifier(String value) {
        getProperties().putValue("LastModifier", value);
    }

    /**
     * Returns the date and time when the object was last modified.
     * 
     * @return a date and time.
     */
    public Date get_DateLastModified() {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    /**
     * Sets the date and time when the object was last modified.
     * 
     * @param value
     *            a date and time.
     */
    public void set_DateLastModified(Date value) {
        getProperties().putValue("DateLastModified", value);
    }

    /**
     * Returns the globally unique identifier (GUID) of the ActionConsumer
     * instance.
     * 
     * @return a unique identifier.
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     * Sets the globally unique identifier (GUID) of the ActionConsumer
     * instance.
     * 
     * @param value
     *            a unique identifier.
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     * Returns the ActionConsumer name.
     * 
     * @return a name specified by a string.
     */
    public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    /**
     * Sets the ActionConsumer name.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_Name(String value) {
        getProperties().putValue("Name", value);
    }

    /**
     * Returns the audited events that have been set for the ActionConsumer.
     * 
     * @return an EventSet collection.
     */
    public EventSet get_AuditedEvents() {
        // The audited events are read as an independent object set, not a dependent list.
        return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
    }

    /**
     * Sets the audited events for the ActionConsumer.
     * 
     * @param value
     *            an EventSet collection.
     */
    public void set_AuditedEvents(EventSet value) {
        getProperties().putValue("AuditedEvents", value);
    }

    /**
     * Returns the name of the owner of the ActionConsumer.
     * 
     * @return a string.
     */
    public String get_Owner() {
        return getProperties().getStringValue("Owner");
    }

    /**
     * Sets the name of the owner of the ActionConsumer.
     * 
     * @param value
     *            a string.
     */
    public void set_Owner(String value) {
        getProperties().putValue("Owner", value);
    }

    /**
     * Returns the permissions list of the ActionConsumer.
     * 
     * @return an AccessPermissionList collection.
     */
    public AccessPermissionList get_Permissions() {
        // The permissions are held as a dependent list, like the other list properties here.
        return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }

    /**
     * Sets the permissions list of the ActionConsumer.
     * 
     * @param value
     *            an AccessPermissionList collection.
     */
    public void set_Permissions(AccessPermissionList value) {
        getProperties().putValue("Permissions", value);
    }

    /**
     * Returns the active marking list.
     * 
     * @return an ActiveMarkingList collection.
     */
    public ActiveMarkingList get_ActiveMarkings() {
        return (ActiveMarkingList) getProperties().getDependentObjectListValue("ActiveMarkings");
    }

    /**
     * Sets the active marking list.
     * 
     * @param value
     *            an ActiveMarkingList collection.
     */
    public void set_ActiveMarkings(ActiveMarkingList value) {
        getProperties().putValue("ActiveMarkings", value);
    }

    /**
     * Returns a human-readable name for the object.
     * 
     * @return a name specified by a string.
     */
    public String get_DisplayName() {
        return getProperties().getStringValue("DisplayName");
    }

    /**
     * Sets a human-readable name for the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_DisplayName(String value) {
        getProperties().putValue("DisplayName", value);
    }

    /**
     * Returns a descriptive name for the ActionConsumer.
     * 
     * @return a name specified by a string.
     */
    public String get_DescriptiveText() {
        return getProperties().getStringValue("DescriptiveText");
    }

    /**
     * Sets a descriptive name for the ActionConsumer.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    /**
     * Raises a CustomEvent on the target object.
     * 
     * @param customEvent
     *            a CustomEvent object.
     */
    public void raiseEvent(CustomEvent customEvent) {
        // The call is delegated to the shared dispatch entry, so event handling is the same for
        // every class that uses it.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * Empty, so default serialization writes no fields of this class itself.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
