/*
 * Links a storage device to replication settings: a device reference, a replica synchronization
 * type and a list of per-site settings, each a named entry in the property set inherited from
 * EngineObjectImpl. The type is stored as its integer code and turned back into an enum instance
 * on read, with null kept as null both ways.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmStorageDevice;
import com.fentanix.api.admin.CmStorageDeviceConnection;
import com.fentanix.api.collection.CmReplicaSynchronizationSiteSettingsList;
import com.fentanix.api.constants.ReplicaSynchronizationType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmStorageDeviceConnectionImpl extends EngineObjectImpl
    implements RepositoryObject, CmStorageDeviceConnection
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmStorageDeviceConnectionImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmStorageDeviceConnection
    public Id get_Id()
    {
        return (Id) this.getProperties().getIdValue("Id");
    }

    public void set_Id(Id p)
    {
        this.getProperties().putValue("Id", p);
    }

    public CmStorageDevice get_StorageDevice()
    {
        return (CmStorageDevice) this.getProperties().getEngineObjectValue("StorageDevice");
    }

    public void set_StorageDevice(CmStorageDevice p)
    {
        // Only EngineObjectImpl-based devices or null pass this cast; other implementations throw
        // ClassCastException.
        this.getProperties().putValue("StorageDevice", (EngineObjectImpl) p);
    }

    public ReplicaSynchronizationType get_ReplicaSynchronizationType()
    {
        // The type is held as a 32-bit integer code; a null code returns null instead of going
        // through getInstanceFromInt.
        Integer i = this.getProperties().getInteger32Value("ReplicaSynchronizationType");
        if (i == null)
            return null;
        return ReplicaSynchronizationType.getInstanceFromInt(i.intValue());
    }

    public void set_ReplicaSynchronizationType(ReplicaSynchronizationType p)
    {
        // The (Integer) cast gives the null a static type so putValue resolves as for an integer
        // value; otherwise the enum's getValue code is written. For example, a type whose code is
        // 1 stores 1, and the getter maps 1 back through getInstanceFromInt.
        if (p == null)
            this.getProperties().putValue("ReplicaSynchronizationType", (Integer) null);
        else
            this.getProperties().putValue("ReplicaSynchronizationType", p.getValue());
    }

    // Site Replication Management
    public CmReplicaSynchronizationSiteSettingsList get_SiteSettings()
    {
        return (CmReplicaSynchronizationSiteSettingsList) this.getProperties()
                .getDependentObjectListValue("SiteSettings");
    }

    public void set_SiteSettings(CmReplicaSynchronizationSiteSettingsList p)
    {
        this.getProperties().putValue("SiteSettings", p);
    }

    // End Site Replication Management
}
