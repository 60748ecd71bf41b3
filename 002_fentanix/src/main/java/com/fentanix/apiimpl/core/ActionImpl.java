package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.Action;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents the type of implementation class which can be associated with a
 * Subscription. It identifies that code module and its entry point.
 */
public class ActionImpl extends IndependentlyPersistableObjectImpl implements
        RepositoryObject,
        Replicable,
        Subscribable,
        Action {

    protected ActionImpl(Connection connection, String className,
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
     * Returns the globally unique identifier (GUID) of the instance.
     * 
     * @return a unique identifier.
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     * Sets the globally unique identifier (GUID) of the instance.
     * 
     * @param value
     *            a unique identifier.
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     * Returns the name of the Action instance.
     * 
     * @return a name specified by a string.
     */
    public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    /**
     * Sets the name of the Action instance.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_Name(String value) {
        getProperties().putValue("Name", value);
    }

    /**
     * Returns the audited events that have been set for the Action instance.
     * 
     * @return an EventSet collection.
     */
    public EventSet get_AuditedEvents() {
        return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
    }

    /**
     * Sets the audited events for the Action instance.
     * 
     * @param value
     *            an EventSet collection.
     */
    public void set_AuditedEvents(EventSet value) {
        getProperties().putValue("AuditedEvents", value);
    }

    /**
     * Returns the name of owner of the Action instance.
     * 
     * @return a string.
     */
    public String get_Owner() {
        return getProperties().getStringValue("Owner");
    }

    /**
     * Sets the name of owner of the Action instance.
     * 
     * @param value
     *            a string.
     */
    public void set_Owner(String value) {
        getProperties().putValue("Owner", value);
    }

    /**
     * Returns the permissions list of the Action instance.
     * 
     * @return an AccessPermissionList collection.
     */
    public AccessPermissionList get_Permissions() {
        return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }

    /**
     * Sets the permissions list of the Action instance.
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
     * Returns a descriptive name for the Action instance.
     * 
     * @return a name specified by a string.
     */
    public String get_DescriptiveText() {
        return getProperties().getStringValue("DescriptiveText");
    }

    /**
     * Sets a descriptive name for the Action instance.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    /**
     * Returns the string that identifies a COM class for the implementation.
     * 
     * @return a string.
     */
    public String get_ProgId() {
        return getProperties().getStringValue("ProgId");
    }

    /**
     * Sets the string that identifies a COM class for the implementation.
     * 
     * @param value
     *            a string.
     */
    public void set_ProgId(String value) {
        getProperties().putValue("ProgId", value);
    }

    /**
     * Returns the text of the script for the implementation.
     * 
     * @return a string.
     */
    public String get_ScriptText() {
        return getProperties().getStringValue("ScriptText");
    }

    /**
     * Sets the text of the script for the implementation.
     * 
     * @param value
     *            a string.
     */
    public void set_ScriptText(String value) {
        getProperties().putValue("ScriptText", value);
    }

    /**
     * Returns the code module for the Action instance.
     * 
     * @return a CodeModule instance.
     */
    public CodeModule get_CodeModule() {
        // The cast fails with ClassCastException if the stored object is not a CodeModule.
        return (CodeModule) getProperties().getEngineObjectValue("CodeModule");
    }

    /**
     * Sets the code module for the Action instance.
     * 
     * @param value
     *            a CodeModule instance.
     */
    public void set_CodeModule(CodeModule value) {
        // Any implementation other than EngineObjectImpl throws ClassCastException here; null
        // passes through the cast.
        getProperties().putValue("CodeModule", (EngineObjectImpl) value);
    }

    /**
     * Raises a CustomEvent on the target object.
     * 
     * @param customEvent
     *            a CustomEvent object.
     */
    public void raiseEvent(CustomEvent customEvent) {
        // Uses the same dispatch entry as ActionConsumerImpl.raiseEvent.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
