/*
 * Exposes a choice list's properties as typed accessors over the property store returned by
 * getProperties(). Each getter reads one named property through the accessor for its type, and
 * each setter puts a value under the same name string. Id, Name, AuditedEvents, HasHierarchy and
 * InstalledByAddOn have getters only. DataType is stored as an integer and turned back into a
 * TypeID on read, and raiseEvent hands the event to DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Connection;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * A named list of choices that property definitions offer as their allowed values.
 */
public class ChoiceListImpl extends IndependentlyPersistableObjectImpl implements ChoiceList
{
    /**
     * No fields of its own are serialized; the property values live in the superclass's state.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected ChoiceListImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    /**
     * Each getter and its setter must use the same literal name; a mismatch would make a set value
     * unreadable through the getter.
     */
    public String get_Creator() {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }

    public Date get_DateCreated() {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date value) {
        getProperties().putValue("DateCreated", value);
    }

    public String get_LastModifier() {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value) {
        getProperties().putValue("LastModifier", value);
    }

    public Date get_DateLastModified() {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date value) {
        getProperties().putValue("DateLastModified", value);
    }

    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    public EventSet get_AuditedEvents() {
        // The cast assumes the stored value implements EventSet; any other collection fails with
        // ClassCastException here rather than in the caller.
        return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
    }

    public String get_Owner() {
        return getProperties().getStringValue("Owner");
    }

    public void set_Owner(String value) {
        getProperties().putValue("Owner", value);
    }

    public AccessPermissionList get_Permissions() {
        return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(AccessPermissionList value) {
        getProperties().putValue("Permissions", value);
    }

    public String get_DisplayName() {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value) {
        getProperties().putValue("DisplayName", value);
    }

    public String get_DescriptiveText() {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    public TypeID get_DataType() {
        // A missing or null DataType stays null instead of being passed to getInstanceFromInt.
        Integer i = getProperties().getInteger32Value("DataType");
        return i == null ? null : TypeID.getInstanceFromInt(i);
    }

    public void set_DataType(TypeID value) {
        // Only the TypeID's integer value is stored, and get_DataType rebuilds the TypeID from it;
        // null clears the property.
        getProperties().putValue("DataType", value == null ? (Integer) null : Integer.valueOf(value.getValue()));
    }

    /**
     * Written fully qualified because the imported ChoiceList is the admin interface this class
     * implements, which shares the simple name with this collection type.
     */
    public com.fentanix.api.collection.ChoiceList get_ChoiceValues() {
        return (com.fentanix.api.collection.ChoiceList) getProperties().getDependentObjectListValue("ChoiceValues");
    }

    public void set_ChoiceValues(com.fentanix.api.collection.ChoiceList value) {
        getProperties().putValue("ChoiceValues", value);
    }

    public Boolean get_HasHierarchy() {
        return getProperties().getBooleanValue("HasHierarchy");
    }

    public AddOn get_InstalledByAddOn() {
        return (AddOn) getProperties().getEngineObjectValue("InstalledByAddOn");
    }

    public ReplicationGroup get_ReplicationGroup() {
        return (ReplicationGroup) getProperties().getEngineObjectValue("ReplicationGroup");
    }

    public void set_ReplicationGroup(ReplicationGroup value) {
        // The value is cast to EngineObjectImpl before storing, so a ReplicationGroup of another
        // implementation throws ClassCastException; null passes the cast.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }

    public ExternalIdentityList get_ExternalReplicaIdentities() {
        return (ExternalIdentityList) getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
    }

    public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

    public void raiseEvent(CustomEvent customEvent) {
        // Passes this object and the event to DispatchEntries.RaiseEvent_139; no check on the
        // event is made here.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
}
