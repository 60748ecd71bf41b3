package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmStorageDevice;
import com.fentanix.api.admin.Site;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmAdvancedStorageAreaSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Base persistable storage device holding audit, security, site and replication properties and
 * able to raise custom events.
 */
public class CmStorageDeviceImpl extends IndependentlyPersistableObjectImpl
        implements RepositoryObject, Subscribable, CmStorageDevice
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmStorageDeviceImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmStorageDevice

    /**
     * The user identifier of the object's creator.
     */
    public String get_Creator()
    {
        return (String) this.getProperties().getStringValue("Creator");
    }

    public void set_Creator(String p)
    {
        this.getProperties().putValue("Creator", p);
    }

    /**
     * The date when the object was created.
     */
    public Date get_DateCreated()
    {
        return (Date) this.getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date p)
    {
        this.getProperties().putValue("DateCreated", p);
    }

    /**
     * The user identifier of the object's last modifier.
     */
    public String get_LastModifier()
    {
        return (String) this.getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String p)
    {
        this.getProperties().putValue("LastModifier", p);
    }

    /**
     * The date when changes were last made to the object.
     */
    public Date get_DateLastModified()
    {
        return (Date) this.getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date p)
    {
        this.getProperties().putValue("DateLastModified", p);
    }

    /**
     * The universal identifier for the persistent object.
     */
    public Id get_Id()
    {
        return (Id) this.getProperties().getIdValue("Id");
    }

    public void set_Id(Id p)
    {
        this.getProperties().putValue("Id", p);
    }

    /**
     * The events that have been audited for this object.
     */
    public EventSet get_AuditedEvents()
    {
        return (EventSet) this.getProperties().getIndependentObjectSetValue("AuditedEvents");
    }

    public void set_AuditedEvents(EventSet p)
    {
        this.getProperties().putValue("AuditedEvents", p);
    }

    /**
     * The identifier for the owner of the object.
     */
    public String get_Owner()
    {
        return (String) this.getProperties().getStringValue("Owner");
    }

    public void set_Owner(String p)
    {
        this.getProperties().putValue("Owner", p);
    }

    public AccessPermissionList get_Permissions()
    {
        return (AccessPermissionList) this.getProperties().getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(AccessPermissionList p)
    {
        this.getProperties().putValue("Permissions", p);
    }

    /**
     * The display name of the object
     */
    public String get_DisplayName()
    {
        return (String) this.getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String p)
    {
        this.getProperties().putValue("DisplayName", p);
    }

    /**
     * The human-readable text (a description) of the object's internal type
     */
    public String get_DescriptiveText()
    {
        return (String) this.getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String p)
    {
        this.getProperties().putValue("DescriptiveText", p);
    }

    /**
     * The site to which this object belongs.
     */
    public Site get_Site()
    {
        return (Site) this.getProperties().getEngineObjectValue("Site");
    }

    public void set_Site(Site p)
    {
        this.getProperties().putValue("Site", (EngineObjectImpl) p);
    }

    public CmAdvancedStorageAreaSet get_UsedByAreas()
    {
        return (CmAdvancedStorageAreaSet) this.getProperties()
            .getIndependentObjectSetValue("UsedByAreas");
    }

    public void set_UsedByAreas(CmAdvancedStorageAreaSet p)
    {
        this.getProperties().putValue("UsedByAreas", p);
    }

    public Boolean get_SynchronousReplicationSupported()
    {
        return (Boolean) this.getProperties().getBooleanValue("SynchronousReplicationSupported");
    }

    public void set_SynchronousReplicationSupported(Boolean p)
    {
        this.getProperties().putValue("SynchronousReplicationSupported", p);
    }

    public AreaDeleteMethod get_DeleteMethodSupported()
    {
        // Stored as an integer code; null means the device reports no supported delete method.
        Integer i = this.getProperties().getInteger32Value("DeleteMethodSupported");
        if (i == null)
            return null;
        return AreaDeleteMethod.getInstanceFromInt(i.intValue());
    }

    public void set_DeleteMethodSupported(AreaDeleteMethod p)
    {
        // The Integer cast picks the overload and clears the stored code; any other value is saved
        // as its integer code.
        if (p == null)
            this.getProperties().putValue("DeleteMethodSupported", (Integer) null);
        else
            this.getProperties().putValue("DeleteMethodSupported", p.getValue());
    }

    // Methods
    /**
     * Functions for managing CE subscriptions
     */

    /**
     * Raises a client-side event to invoke all subscribers of the raised event.
     *
     * @param customEvent
     *            &nbsp; The event to raise.
     */
    public void raiseEvent(CustomEvent customEvent)
    {
        // Raising the event is delegated to the shared dispatch table, with this device as the
        // source.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
}
