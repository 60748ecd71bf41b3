package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmSecuredStorageDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmCredentialsManager;

import java.io.ObjectStreamField;

/**
 * A storage device that is accessed with a device user name and password,
 * optionally held by a Credentials Manager.
 */
public class CmSecuredStorageDeviceImpl extends CmStorageDeviceImpl
        implements
            RepositoryObject,
            CmSecuredStorageDevice
{
    /**
     * No instance fields are serialized by default; the device credentials live only in the
     * property collection.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    protected CmSecuredStorageDeviceImpl(Connection connection, String className,
            ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    /**
     * Defines the user ID the storage device uses to access files on its disk
     * locations.
     */
    @Override
    public String get_DeviceUserName()
    {
        return getProperties().getStringValue("DeviceUserName");
    }

    @Override
    public void set_DeviceUserName(String value)
    {
        getProperties().putValue("DeviceUserName", value);
    }

    /**
     * Defines the password that is associated with the user ID the storage
     * device uses to access files on its disk locations.
     */
    @Override
    public byte[] get_DevicePassword()
    {
        // The stored value is returned as a byte array, so the password is kept as raw bytes
        // rather than a string.
        return (byte[]) getProperties().getBinaryValue("DevicePassword");
    }

    @Override
    public void set_DevicePassword(byte[] value)
    {
        getProperties().putValue("DevicePassword", value);
    }

    /**
     * Defines the Credentials Manager that holds the storage device
     * credential.
     */
    @Override
    public CmCredentialsManager get_CredentialsManager()
    {
        return (CmCredentialsManager) getProperties().getEngineObjectValue("CredentialsManager");
    }

    @Override
    public void set_CredentialsManager(CmCredentialsManager value)
    {
        // The cast requires the credentials manager to be an engine object implementation; any
        // other implementation fails with a ClassCastException.
        getProperties().putValue("CredentialsManager", (EngineObjectImpl) value);
    }
}
