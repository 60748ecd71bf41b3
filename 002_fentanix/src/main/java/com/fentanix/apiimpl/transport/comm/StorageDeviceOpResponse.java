/*
 * Abstract base for the outcome of an operation on one storage device, keyed by the device id and
 * an optional external identity. equals and hashCode cover only these two fields, and the
 * exact-class check keeps a success and a failure for the same device from ever being equal.
 * StorageDeviceOpFailure extends this class with its failure data.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

/**
 * StorageDeviceOpResponse encapsulates the response for a storage device operation on a single
 * storage device.
 * 
 */
public abstract class StorageDeviceOpResponse
{
    protected Id storageDeviceId;
    protected String externalIdentity;

    public StorageDeviceOpResponse()
    {}

    public StorageDeviceOpResponse(Id storageDeviceId)
    {
        this.storageDeviceId = storageDeviceId;
    }

    
    /**
     * The externalReference argument is stored as externalIdentity.
     */
    public StorageDeviceOpResponse(Id storageDeviceId, String externalReference)
    {
        this.storageDeviceId = storageDeviceId;
        this.externalIdentity = externalReference;
    }

    public Id getStorageDeviceId()
    {
        return storageDeviceId;
    }

    public void setStorageDeviceId(Id storageDeviceId)
    {
        this.storageDeviceId = storageDeviceId;
    }

    public String getExternalIdentity()
    {
        return externalIdentity;
    }

    public void setExternalIdentity(String externalIdentity)
    {
        this.externalIdentity = externalIdentity;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null field adds 0. For example, a null external identity and a null device id give 31
        // * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((externalIdentity == null) ? 0 : externalIdentity.hashCode());
        result = prime * result + ((storageDeviceId == null) ? 0 : storageDeviceId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Uses getClass rather than instanceof, so only objects of exactly the same concrete
        // subclass can be equal, which keeps equals symmetric across subclasses.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        StorageDeviceOpResponse other = (StorageDeviceOpResponse) obj;
        if (externalIdentity == null)
        {
            if (other.externalIdentity != null)
            {
                return false;
            }
        }
        else if (!externalIdentity.equals(other.externalIdentity))
        {
            return false;
        }
        if (storageDeviceId == null)
        {
            if (other.storageDeviceId != null)
            {
                return false;
            }
        }
        else if (!storageDeviceId.equals(other.storageDeviceId))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Prints only non-null fields. With both fields null the text is "StorageDeviceOpResponse
        // []".
        return "StorageDeviceOpResponse [" + (storageDeviceId != null ? "storageDeviceId=" + storageDeviceId + ", " : "")
                + (externalIdentity != null ? "externalIdentity=" + externalIdentity : "") + "]";
    }
}
