/*
 * Collects the outcome of one content operation on each storage device, alongside the storage area
 * id, content id and content size. addResponse stores every result in one list in arrival order
 * and also files it in either a success list or a failure list, so the two smaller lists split the
 * full one. Lookups by device id and the counts read from these lists.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * StorageDeviceContentOpResponse is the response to an operation on a content object, holding
 * the per storage device results.
 * 
 */
public class StorageDeviceContentOpResponse extends CommResponse
{
    protected Id storageAreaId;
    protected Id contentId;
    protected Long contentSize;
    protected ArrayList<StorageDeviceOpSuccess> storageDeviceOpSuccess = new ArrayList<StorageDeviceOpSuccess>();
    protected ArrayList<StorageDeviceOpFailure> storageDeviceOpFailure = new ArrayList<StorageDeviceOpFailure>();
    /**
     * Holds every added response in insertion order; the two lists above hold the same objects
     * split by type.
     */
    protected ArrayList<StorageDeviceOpResponse> storageDeviceResponse = new ArrayList<StorageDeviceOpResponse>();

    public StorageDeviceContentOpResponse()
    {
        super();
    }

    public StorageDeviceContentOpResponse(String correlationId)
    {
        super(correlationId);
    }

    public StorageDeviceContentOpResponse(String correlationId, Id storageAreaId, Id contentId)
    {
        super(correlationId);

        this.storageAreaId = storageAreaId;
        this.contentId = contentId;
    }

    public Id getContentId()
    {
        return contentId;
    }

    public void setContentId(Id contentId)
    {
        this.contentId = contentId;
    }

    public Id getStorageAreaId()
    {
        return storageAreaId;
    }

    public void setStorageAreaId(Id storageAreaId)
    {
        this.storageAreaId = storageAreaId;
    }

    public Long getContentSize()
    {
        return contentSize;
    }

    public void setContentSize(Long contentSize)
    {
        this.contentSize = contentSize;
    }

    @Override
    public String toString()
    {
        return "StorageDeviceContentOpResponse ["
                + (storageAreaId != null ? "storageAreaId=" + storageAreaId + ", " : "")
                + (contentId != null ? "contentId=" + contentId + ", " : "")
                + (contentSize != null ? "contentSize=" + contentSize + ", " : "")
                + (storageDeviceResponse != null ? "storageDeviceResponse=" + storageDeviceResponse + ", " : "")
                + (value != null ? "value=" + value + ", " : "")
                + (correlationId != null ? "correlationId=" + correlationId : "") + "]";
    }

    /**
     * Any response that is not a StorageDeviceOpSuccess is cast to StorageDeviceOpFailure. A null
     * response therefore lands in both the full list and the failure list. Any other subtype
     * throws ClassCastException after it has already been added to the full list.
     */
    public void addResponse(StorageDeviceOpResponse response)
    {
        storageDeviceResponse.add(response);

        if (response instanceof StorageDeviceOpSuccess)
        {
            storageDeviceOpSuccess.add((StorageDeviceOpSuccess) response);
        }
        else
        {
            storageDeviceOpFailure.add((StorageDeviceOpFailure) response);
        }
    }

    public StorageDeviceOpResponse getResponse(Id storageDeviceId)
    {
        // Scans in insertion order and returns the first response whose device id equals the
        // argument, or null if none matches. Each stored response must have a non-null device id,
        // since equals is called on it.
        for (StorageDeviceOpResponse opResponse : storageDeviceResponse)
        {
            if (opResponse.getStorageDeviceId().equals(storageDeviceId))
            {
                return opResponse;
            }
        }

        return null;
    }

    /**
     * These getters return the live lists. Changing them directly skips addResponse and can make
     * the full list and the split lists disagree.
     */
    public List<StorageDeviceOpResponse> getResponses()
    {
        return storageDeviceResponse;
    }

    public List<StorageDeviceOpSuccess> getSuccessfulResponses()
    {
        return storageDeviceOpSuccess;
    }

    public List<StorageDeviceOpFailure> getFailureResponses()
    {
        return storageDeviceOpFailure;
    }

    /**
     * For two successes and one failure this returns 2, getNumFailureResponses returns 1, and
     * getResponses().size() returns 3.
     */
    public int getNumSuccessfulResponses()
    {
        return storageDeviceOpSuccess.size();
    }

    public int getNumFailureResponses()
    {
        return storageDeviceOpFailure.size();
    }
}
