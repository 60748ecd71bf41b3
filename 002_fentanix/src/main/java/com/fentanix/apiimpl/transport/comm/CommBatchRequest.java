/*
 * Groups several CommRequest objects into one batch message and reports its size, counting a null
 * array as zero. The array is transient and serialPersistentFields is empty, so this class
 * declares no field for default serialization to write. Tracing passes the array to the inherited
 * three-argument trace helper.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.core.Domain;
import com.fentanix.apiimpl.transport.Message;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.ObjectStreamField;
import java.util.List;

/**
 * CommBatchRequest is the general request for executing a batch of operations.
 * 
 */
public class CommBatchRequest extends Message implements Request, XMLTraceable
{
    protected transient CommRequest[] commRequests;

    private static final long serialVersionUID = 8463961543787388724L;

    /**
     * Creates an empty batch request; the domain is not used.
     */
    public static CommBatchRequest createCommBatchInstance(Domain fetchDomain)
    {
        // The domain argument is ignored, and the returned batch holds a null array, so
        // getBatchSize reports 0.
        CommBatchRequest cbr = new CommBatchRequest();
        return cbr;
    }

    private CommBatchRequest()
    {
        super();
    }

    public CommBatchRequest(CommRequest[] batchVal)
    {
        // The caller's array is stored as given, not copied, so later changes to it show up in
        // this batch.
        commRequests = batchVal;
    }

    public CommRequest[] getBatch()
    {
        return commRequests;
    }

    public int getBatchSize()
    {
        return (commRequests == null) ? 0 : commRequests.length;
    }

    public void getObjectStoreReferences(List references)
    {
        // nothing to do
    }

    private static final ObjectStreamField[] serialPersistentFields = {};

    public void trace(XMLTraceReader reader, String description) throws Exception
    {
        trace(reader, description, commRequests);
    }
}
