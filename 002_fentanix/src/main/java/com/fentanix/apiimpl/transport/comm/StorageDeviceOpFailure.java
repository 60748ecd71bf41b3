/*
 * Records why an operation failed on one storage device, as an EngineRuntimeException, an array of
 * failure details, or both. Equality and hashing add these two fields on top of the base class's
 * device id and external identity, so two failures match only when all four agree.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;

import java.util.Arrays;

/**
 * StorageDeviceOpFailure encapsulates the failure for a storage device operation on a single
 * storage device.
 * 
 */
public class StorageDeviceOpFailure extends StorageDeviceOpResponse
{
    protected EngineRuntimeException ex;
    protected Object[] failureDetails;

    public StorageDeviceOpFailure()
    {
        super();
    }

    public StorageDeviceOpFailure(Id storageDeviceId)
    {
        super(storageDeviceId);
    }

    /**
     * Each of these constructors sets just one of the two failure fields and leaves the other
     * null.
     */
    public StorageDeviceOpFailure(Id storageDeviceId, EngineRuntimeException ex)
    {
        super(storageDeviceId);

        this.ex = ex;
    }

    public StorageDeviceOpFailure(Id storageDeviceId, Object[] failureDetails)
    {
        super(storageDeviceId);

        this.failureDetails = failureDetails;
    }

    public EngineRuntimeException getEx()
    {
        return ex;
    }

    public void setEx(EngineRuntimeException ex)
    {
        this.ex = ex;
    }

    public Object[] getFailureDetails()
    {
        return failureDetails;
    }

    public void setFailureDetails(Object[] failureDetails)
    {
        this.failureDetails = failureDetails;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Starts from the base hash of device id and external identity, so objects equal under
        // equals get equal hashes.
        int result = super.hashCode();
        result = prime * result + ((ex == null) ? 0 : ex.hashCode());
        // Arrays.hashCode hashes the details by element, matching the element-wise Arrays.equals
        // below; a null array hashes to 0.
        result = prime * result + Arrays.hashCode(failureDetails);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The base equals already rejects null and any different class, so obj is known to be
        // non-null from here on.
        if (!super.equals(obj))
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        StorageDeviceOpFailure other = (StorageDeviceOpFailure) obj;
        // Compares the exceptions with their own equals, after treating two nulls as equal.
        if (ex == null)
        {
            if (other.ex != null)
            {
                return false;
            }
        }
        else if (!ex.equals(other.ex))
        {
            return false;
        }
        // Arrays.equals matches arrays of equal length whose elements are pairwise equal, and
        // counts two null arrays as equal.
        if (!Arrays.equals(failureDetails, other.failureDetails))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "StorageDeviceOpFailure [" + (ex != null ? "ex=" + ex + ", " : "")
                + (failureDetails != null ? "failureDetails=" + Arrays.toString(failureDetails) + ", " : "")
                + (storageDeviceId != null ? "storageDeviceId=" + storageDeviceId + ", " : "")
                + (externalIdentity != null ? "externalIdentity=" + externalIdentity : "") + "]";
    }

}
