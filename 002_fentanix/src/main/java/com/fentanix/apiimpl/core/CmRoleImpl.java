package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.CmRole;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * The role is independently stored object that holds definition of role for
 * role-based security management.
 */
public class CmRoleImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Replicable, Subscribable, CmRole {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRoleImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * A reference to the replication group associated with this replicable object.
     *
     * @return the replication group that manages this replicable object.
     */
    @Override
    public ReplicationGroup get_ReplicationGroup()    {return (ReplicationGroup)getProperties().getEngineObjectValue("ReplicationGroup");}

    /**
     * The cast requires an EngineObjectImpl-based group; null passes through unchanged.
     */
    @Override
    public void set_ReplicationGroup(ReplicationGroup value)    {getProperties().putValue("ReplicationGroup", (EngineObjectImpl)value);}

    /**
     * A list of system identities from external repository.
     *
     * @return A list of the external repositories system identities for this replicable object.
     */
    @Override
    public ExternalIdentityList get_ExternalReplicaIdentities()    {return (ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities");}

    /**
     * Stored as a dependent-object list in the property cache.
     */
    @Override
    public void set_ExternalReplicaIdentities(ExternalIdentityList value)    {getProperties().putValue("ExternalReplicaIdentities", value);}

    /**
     * The user who created the current object instance in the repository.
     *
     * @return Identifier of the user who created this object instance in the repository.
     */
    @Override
    public String get_Creator()    {return getProperties().getStringValue("Creator");}

    /**
     * Only updates the local property cache until the object is saved.
     */
    @Override
    public void set_Creator(String value)    {getProperties().putValue("Creator", value);}

    /**
     * The local date and time at which the current object instance was created in
     * the repository.
     *
     * @return The local date and time at which the current object instance was created in the repository.
     */
    @Override
    public Date get_DateCreated()    {return getProperties().getDateTimeValue("DateCreated");}

    @Override
    public void set_DateCreated(Date value)    {getProperties().putValue("DateCreated", value);}

    /**
     * The user who was the last modifier of any changes to the properties of the object to metadata in
     * the repository.
     *
     * @return The identifier of the user who was the last modifier of the properties of the object to metadata in the repository.
     */
    @Override
    public String get_LastModifier()    {return getProperties().getStringValue("LastModifier");}

    @Override
    public void set_LastModifier(String value)    {getProperties().putValue("LastModifier", value);}

    /**
     * The local date and time at which the current object instance metadata
     * was last modified.
     *
     * @return The local date and time at which the current object instance metadata was last modified.
     */
    @Override
    public Date get_DateLastModified()    {return getProperties().getDateTimeValue("DateLastModified");}

    @Override
    public void set_DateLastModified(Date value)    {getProperties().putValue("DateLastModified", value);}

    /**
     * The identifier of the current object instance in the repository.
     *
     * @return Identifier of the current object instance in the repository, or null.
     */
    @Override
    public Id get_Id()    {return getProperties().getIdValue("Id");}

    /**
     * Implementation-only setter; the interface exposes only get_Id.
     */
    public void set_Id(Id value)    {getProperties().putValue("Id", value);}

    /**
     * The events that have been configured for this object by the object store
     * administrator to be audited for the current object instance - if auditing is enabled
     * for the operation.
     *
     * @return The events that have been configured for this object by the object store administrator to be audited for the current object instance.
     */
    @Override
    public EventSet get_AuditedEvents()    {return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");}

    /**
     * Implementation-only setter; audited events are read-only through the interface.
     */
    public void set_AuditedEvents(EventSet value)    {getProperties().putValue("AuditedEvents", value);}

    /**
     * The owner of the current object instance.
     *
     * @return Identifier of the owner of the object instance in the repository, or null.
     */
    @Override
    public String get_Owner()    {return getProperties().getStringValue("Owner");}

    @Override
    public void set_Owner(String value)    {getProperties().putValue("Owner", value);}

    /**
     * The security permissions that have been set on the current object instance.
     *
     * @return A list of access permissions.
     */
    @Override
    public AccessPermissionList get_Permissions()    {return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");}

    @Override
    public void set_Permissions(AccessPermissionList value)    {getProperties().putValue("Permissions", value);}

    /**
     * Contains information about all the markings active on this object.
     *
     * @return List of active markings for an object.
     */
    @Override
    public ActiveMarkingList get_ActiveMarkings()    {return (ActiveMarkingList)getProperties().getDependentObjectListValue("ActiveMarkings");}

    /**
     * Implementation-only setter; active markings are read-only through the interface.
     */
    public void set_ActiveMarkings(ActiveMarkingList value)    {getProperties().putValue("ActiveMarkings", value);}

    /**
     * Indicates whether this object is marked for deletion.
     *
     * @return True if object is marked for deletion.
     */
    @Override
    public Boolean get_CmIsMarkedForDeletion()    {return getProperties().getBooleanValue("CmIsMarkedForDeletion");}

    /**
     * Implementation-only setter; the deletion flag is read-only through the interface.
     */
    public void set_CmIsMarkedForDeletion(Boolean value)    {getProperties().putValue("CmIsMarkedForDeletion", value);}

    /**
     * The name that identifies a role.
     *
     * @return The name associated with the role.
     */
    @Override
    public String get_DisplayName()    {return getProperties().getStringValue("DisplayName");}

    @Override
    public void set_DisplayName(String value)    {getProperties().putValue("DisplayName", value);}

    /**
     * Descriptive information about the role.
     *
     * @return Description of the role.
     */
    @Override
    public String get_DescriptiveText()    {return getProperties().getStringValue("DescriptiveText");}

    @Override
    public void set_DescriptiveText(String value)    {getProperties().putValue("DescriptiveText", value);}

    /**
     * An indicator (true/false) indicating whether the caller is among members of the
     * role.
     *
     * @return True if the caller is a member of the role.
     */
    @Override
    public Boolean get_IsCallerInRole()    {return getProperties().getBooleanValue("IsCallerInRole");}

    /**
     * Implementation-only setter; whether the caller is in the role is read-only through the
     * interface.
     */
    public void set_IsCallerInRole(Boolean value)    {getProperties().putValue("IsCallerInRole", value);}

    /**
     * Raises a custom event for this object.
     *
     * @param customEvent The custom event to raise.
     */
    @Override
    public void raiseEvent(CustomEvent customEvent)    {DispatchEntries.RaiseEvent_139(this, customEvent);}

    /**
     * Changes the class of an object to the specified class.
     *
     * @param className Symbolic name of the class to change to.
     */
    @Override
    public void changeClass(String className)    {DispatchEntries.ChangeClass_15(this, className);}

}
