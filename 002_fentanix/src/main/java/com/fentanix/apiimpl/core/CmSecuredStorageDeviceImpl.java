/*
 * Adds a device user name and a binary password to the storage-device properties, both kept as
 * named entries in the inherited property set rather than in fields. CmS3StorageDeviceImpl extends
 * this class, so S3 devices carry these credentials too.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmSecuredStorageDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class CmSecuredStorageDeviceImpl extends CmStorageDeviceImpl
    implements RepositoryObject, CmSecuredStorageDevice
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmSecuredStorageDeviceImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmSecuredStorageDevice
    public String get_DeviceUserName()
    {
        return (String) this.getProperties().getStringValue("DeviceUserName");
    }

    public void set_DeviceUserName(String p)
    {
        this.getProperties().putValue("DeviceUserName", p);
    }

    public byte[] get_DevicePassword()
    {
        // The password travels only as a byte array, through getBinaryValue here and the byte[]
        // putValue overload in the setter, never as a String.
        return (byte[]) this.getProperties().getBinaryValue("DevicePassword");
    }

    public void set_DevicePassword(byte[] p)
    {
        this.getProperties().putValue("DevicePassword", p);
    }
}
