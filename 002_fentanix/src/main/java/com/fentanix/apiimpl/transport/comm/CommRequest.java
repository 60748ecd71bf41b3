package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

import java.util.Objects;

/**
 * Base of the requests a CommBatchRequest carries: the correlation id that pairs a request with
 * its CommResponse, and the object store it runs against.
 */
public class CommRequest
{
    protected String correlationId;
    protected Id objectStoreId;

    public String getCorrelationId()
    {
        return correlationId;
    }

    public void setCorrelationId(String correlationId)
    {
        this.correlationId = correlationId;
    }

    public Id getObjectStoreId()
    {
        return objectStoreId;
    }

    public void setObjectStoreId(Id objectStoreId)
    {
        this.objectStoreId = objectStoreId;
    }

    @Override
    public int hashCode()
    {
        // Hash and equality both use the two fields, and nulls are allowed. Changing either field
        // while the request is in a hash set makes it unfindable.
        return Objects.hash(correlationId, objectStoreId);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Compares exact classes, so a subclass instance never equals a CommRequest with the same
        // ids.
        if (obj == null || getClass() != obj.getClass())
            return false;
        CommRequest other = (CommRequest) obj;
        return Objects.equals(correlationId, other.correlationId) && Objects.equals(objectStoreId, other.objectStoreId);
    }
}
