/*
 * Asks for a storage-device operation: CREATE_PHASE1, CREATE_PHASE2 or VALIDATE_ACCESS. The
 * request targets a device id, an engine object, or both. Equality and hashing combine these three
 * fields with whatever CommRequest's own equals and hashCode cover.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;

/**
 * StorageDeviceOpRequest is the request for an operation on a storage device.
 * 
 */
public class StorageDeviceOpRequest extends CommRequest
{
    public enum Operation
    {
        CREATE_PHASE1, CREATE_PHASE2, VALIDATE_ACCESS
    }

    private Id storageDeviceId;
    private EngineObjectImpl engineObject;
    private Operation operation;

    public StorageDeviceOpRequest()
    {

    }

    /**
     * Leaves storageDeviceId null, so the request names an engine object but no device.
     */
    public StorageDeviceOpRequest(EngineObjectImpl obj, Operation op)
    {
        this.engineObject = obj;
        this.operation = op;
    }

    /**
     * Leaves engineObject null, so the request names a device but no engine object.
     */
    public StorageDeviceOpRequest(Id id, Operation op)
    {
        this.storageDeviceId = id;
        this.operation = op;
    }

    public StorageDeviceOpRequest(EngineObjectImpl obj, Id id, Operation op)
    {
        this.storageDeviceId = id;
        this.engineObject = obj;
        this.operation = op;
    }

    public Id getStorageDeviceId()
    {
        return storageDeviceId;
    }

    public void setStorageDeviceId(Id storageDeviceId)
    {
        this.storageDeviceId = storageDeviceId;
    }

    public EngineObjectImpl getEngineObject()
    {
        return engineObject;
    }

    public void setEngineObject(EngineObjectImpl obj)
    {
        this.engineObject = obj;
    }

    public Operation getOperation()
    {
        return operation;
    }

    public void setOperation(Operation operation)
    {
        this.operation = operation;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Builds on the superclass hash, so requests that equals treats as equal get the same hash
        // as long as CommRequest keeps its own pair consistent.
        int result = super.hashCode();
        result = prime * result + ((engineObject == null) ? 0 : engineObject.hashCode());
        result = prime * result + ((operation == null) ? 0 : operation.hashCode());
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
        // The superclass check runs first, so fields inherited from CommRequest must already match
        // before these three are compared.
        if (!super.equals(obj))
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        StorageDeviceOpRequest other = (StorageDeviceOpRequest) obj;
        if (engineObject == null)
        {
            if (other.engineObject != null)
            {
                return false;
            }
        }
        else if (!engineObject.equals(other.engineObject))
        {
            return false;
        }
        // Enum constants are singletons, so comparing by reference is enough here, and it also
        // handles null.
        if (operation != other.operation)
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
        // Unlike the response classes, every field is printed, including unset ones, which show as
        // "null".
        return "StorageDeviceOpRequest [storageDeviceId=" + storageDeviceId + ", engineObject="
                + engineObject + ", operation=" + operation + "]";
    }

}
