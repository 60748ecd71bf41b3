package com.fentanix.apiimpl.core;

import com.fentanix.api.action.Recover;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.util.CmRecoveryBin;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Recovery item stores information about single recoverable object.
 */
public class CmRecoveryItemImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Subscribable, CmRecoveryItem {
    /**
     * An empty serialPersistentFields array means default serialization writes no instance fields
     * of this class; property state travels through the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    /**
     * The same serialVersionUID is used across these implementation classes; changing it breaks
     * deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference, not
     * by callers directly.
     */
    protected CmRecoveryItemImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * The user who created the current object instance in the repository.
     *
     * @return Identifier of the user who created this object instance in the repository.
     */
    @Override
    public String get_Creator()    {return getProperties().getStringValue("Creator");}

    /**
     * The setter only stages the value in the local property cache; nothing reaches the repository
     * until the object is saved.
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
     * Not marked as an override, so this setter exists only on the implementation and is not part
     * of the public interface.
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
     * Implementation-only setter; the public interface exposes only the getter for audited events.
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
     * Implementation-only setter; active markings are read-only through the public interface.
     */
    public void set_ActiveMarkings(ActiveMarkingList value)    {getProperties().putValue("ActiveMarkings", value);}

    /**
     * Holds the recovery bin object where this recovery item is used.
     *
     * @return A recovery bin.
     */
    @Override
    public CmRecoveryBin get_RecoveryBin()    {return (CmRecoveryBin)getProperties().getEngineObjectValue("RecoveryBin");}

    /**
     * The cast to EngineObjectImpl requires the bin to be this implementation's object; another
     * CmRecoveryBin implementation fails with ClassCastException. Null casts without error.
     */
    @Override
    public void set_RecoveryBin(CmRecoveryBin value)    {getProperties().putValue("RecoveryBin", (EngineObjectImpl)value);}

    /**
     * Indicates whether this object inherits the permissions of its recovery bin.
     *
     * @return True if the permissions are inherited from the recovery bin.
     */
    @Override
    public Boolean get_InheritRecoveryBinPermissions()    {return getProperties().getBooleanValue("InheritRecoveryBinPermissions");}

    @Override
    public void set_InheritRecoveryBinPermissions(Boolean value)    {getProperties().putValue("InheritRecoveryBinPermissions", value);}

    /**
     * Holds the reference to the original object that is stored.
     *
     * @return The reference to the original object that is stored.
     */
    @Override
    public Subscribable get_OriginalObject()    {return (Subscribable)getProperties().getEngineObjectValue("OriginalObject");}

    /**
     * The original object must also be an EngineObjectImpl, or the cast throws ClassCastException.
     */
    @Override
    public void set_OriginalObject(Subscribable value)    {getProperties().putValue("OriginalObject", (EngineObjectImpl)value);}

    /**
     * Holds the number of objects that are recoverable.
     *
     * @return The number of objects that are recoverable.
     */
    @Override
    public Integer get_RecoverableObjectsCount()    {return getProperties().getInteger32Value("RecoverableObjectsCount");}

    /**
     * Implementation-only setter; the count is read-only through the public interface.
     */
    public void set_RecoverableObjectsCount(Integer value)    {getProperties().putValue("RecoverableObjectsCount", value);}

    /**
     * The Original* properties record the recovered object's identity and audit data, separate
     * from this item's own Creator, DateCreated and Id.
     */
    @Override
    public Id get_OriginalId()    {return getProperties().getIdValue("OriginalId");}

    /**
     * The Original* setters are implementation-only, so callers of the public interface cannot
     * change them.
     */
    public void set_OriginalId(Id value)    {getProperties().putValue("OriginalId", value);}

    @Override
    public Id get_OriginalClassId()    {return getProperties().getIdValue("OriginalClassId");}

    public void set_OriginalClassId(Id value)    {getProperties().putValue("OriginalClassId", value);}

    @Override
    public String get_OriginalName()    {return getProperties().getStringValue("OriginalName");}

    public void set_OriginalName(String value)    {getProperties().putValue("OriginalName", value);}

    @Override
    public String get_OriginalCreator()    {return getProperties().getStringValue("OriginalCreator");}

    public void set_OriginalCreator(String value)    {getProperties().putValue("OriginalCreator", value);}

    @Override
    public Date get_OriginalDateCreated()    {return getProperties().getDateTimeValue("OriginalDateCreated");}

    public void set_OriginalDateCreated(Date value)    {getProperties().putValue("OriginalDateCreated", value);}

    @Override
    public String get_OriginalLastModifier()    {return getProperties().getStringValue("OriginalLastModifier");}

    public void set_OriginalLastModifier(String value)    {getProperties().putValue("OriginalLastModifier", value);}

    @Override
    public Date get_OriginalDateLastModified()    {return getProperties().getDateTimeValue("OriginalDateLastModified");}

    public void set_OriginalDateLastModified(Date value)    {getProperties().putValue("OriginalDateLastModified", value);}

    /**
     * Raises a custom event for this object.
     *
     * @param customEvent The custom event to raise.
     */
    @Override
    public void raiseEvent(CustomEvent customEvent)    {DispatchEntries.RaiseEvent_139(this, customEvent);}

    /**
     * Adds a pending recover action for this object.
     */
    @Override
    public void recover()    {addPendingAction(new Recover(null));}

    /**
     * Changes the class of this recovery item.
     */
    @Override
    public void changeClass(String className)    {DispatchEntries.ChangeClass_15(this, className);}

}
