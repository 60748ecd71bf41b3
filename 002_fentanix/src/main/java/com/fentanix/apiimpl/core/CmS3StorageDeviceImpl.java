/*
 * Holds the settings that point a secured storage device at an S3 bucket, each stored under its
 * own property name in the inherited property set. The user name and password accessors come from
 * the CmSecuredStorageDeviceImpl parent, and construction is passed straight to it.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmS3StorageDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class CmS3StorageDeviceImpl extends CmSecuredStorageDeviceImpl
    implements RepositoryObject, CmS3StorageDevice
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    /**
     * A fixed serialVersionUID keeps serialized forms compatible, and the empty
     * serialPersistentFields above declares that this class adds no fields of its own to them.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmS3StorageDeviceImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmS3StorageDevice
    public String get_DeviceConnectionURL()
    {
        return (String) this.getProperties().getStringValue("DeviceConnectionURL");
    }

    public void set_DeviceConnectionURL(String p)
    {
        this.getProperties().putValue("DeviceConnectionURL", p);
    }

    public Boolean get_HttpsCertValidationEnabled()
    {
        // Returned as a Boolean wrapper, so unboxing it in a condition throws NullPointerException
        // if the stored value is null.
        return (Boolean) this.getProperties().getBooleanValue("HttpsCertValidationEnabled");
    }

    public void set_HttpsCertValidationEnabled(Boolean p)
    {
        this.getProperties().putValue("HttpsCertValidationEnabled", p);
    }

    public String get_S3BucketName()
    {
        return (String) this.getProperties().getStringValue("S3BucketName");
    }

    public void set_S3BucketName(String p)
    {
        this.getProperties().putValue("S3BucketName", p);
    }

    public String get_S3RegionName()
    {
        return (String) this.getProperties().getStringValue("S3RegionName");
    }

    public void set_S3RegionName(String p)
    {
        this.getProperties().putValue("S3RegionName", p);
    }

    public byte[] get_S3SecurityToken()
    {
        // The token is kept as binary data rather than a string, read with getBinaryValue and
        // written through the byte[] putValue overload.
        return (byte[]) this.getProperties().getBinaryValue("S3SecurityToken");
    }

    public void set_S3SecurityToken(byte[] p)
    {
        this.getProperties().putValue("S3SecurityToken", p);
    }
}
