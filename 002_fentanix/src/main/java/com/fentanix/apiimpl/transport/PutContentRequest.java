/*
 * Holds one chunk of content to be stored for an object: the target reference, a correlation id,
 * storage area and policy ids, a retrieval name, the content, a last-chunk flag, a new-object flag
 * and a continue-from value. All values come in through the constructor and are read back through
 * getters; the storage area id is the one value with a setter.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectReferenceBase;

public class PutContentRequest
{

	ObjectReferenceBase oa;
	String correlationId;
	Id storageAreaId;
	Id storagePolicyId;
	String retrievalName;
	Object content;
	boolean lastChunk;
	String continueFrom;
	/**
	 * The false default never survives construction, because the only constructor assigns isNewVal
	 * to it.
	 */
	boolean isNew = false;

    public PutContentRequest
        (ObjectReferenceBase oaVal
        ,String correlationIdVal
        ,Id storageAreaIdVal
        ,Id storagePolicyIdVal
        ,String retrievalNameVal
        ,Object contentVal
        ,boolean lastChunkVal
        ,boolean isNewVal
        ,String continueFromVal	)
    {
    	oa = oaVal;
    	correlationId = correlationIdVal;
    	storageAreaId = storageAreaIdVal;
    	storagePolicyId = storagePolicyIdVal;
    	retrievalName = retrievalNameVal;
    	content = contentVal;
    	lastChunk = lastChunkVal;
    	isNew = isNewVal;
    	continueFrom = continueFromVal;
    }

    public ObjectReferenceBase getObjectReference()
    {
        return oa;
    }

    public Id getStorageAreaId()
    {
        return storageAreaId;
    }

    /**
     * Of all the fields, only this one has a setter, so the storage area can be reassigned after
     * the request is built.
     */
    public void setStorageAreaId( Id saId )
    {
        this.storageAreaId = saId;
    }

    public Id getStoragePolicyId()
    {
        return this.storagePolicyId;
    }

	public String getCorrelationId()
	{
		return correlationId;
	}

	public String getRetrievalName()
	{
		return retrievalName;
	}

	public Object getContent()
	{
		return content;
	}

	public String getContinueFrom()
	{
		return continueFrom;
	}

	public boolean getIsLastChunk()
	{
		return lastChunk;
	}

	public boolean isNew()
	{
		return isNew;
	}
}
