/*
 * Carries the per-request results of a batch, plus one batch-level exception and the id, end time
 * and elapsed time of the destination server. Default serialization writes none of the fields
 * declared here, because serialPersistentFields is empty. Instead, writeBatch and readBatch move
 * the data by hand. They write and read the entry count, then each entry's value and correlation
 * id, then the four trailing objects. The two methods must stay in the same order, or a reader
 * will take one field's bytes for another's.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.transport.Message;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.ObjectStreamField;

// @ant.formatter.off
public class CommBatchResponse
// @ant.formatter.on
extends Message implements Response, XMLTraceable
{
    /**
     * Transient, and the non-transient fields below are also excluded by the empty
     * serialPersistentFields, so all of them travel only through writeBatch and readBatch.
     */
    protected transient CommResponse[] batch;
    protected EngineRuntimeException ert;
    protected Id destServerId;
    protected Long destServerEndTime;
    protected Long destServerElapsedTime;

    private static final long serialVersionUID = 8192086040736208858L;

    public CommBatchResponse()
    {
        super();
    }

    public CommBatchResponse(CommResponse[] batchVal)
    {
        batch = batchVal;
    }

    public CommResponse[] getCommBatchResponse()
    {
        return batch;
    }

    public void setCommBatchResponse(CommResponse[] batchVal)
    {
        batch = batchVal;
    }

    public EngineRuntimeException getException()
    {
        return ert;
    }

    public void setException(EngineRuntimeException ert)
    {
        this.ert = ert;
    }

    public int getBatchSize()
    {
        return (batch == null) ? 0 : batch.length;
    }

    public Id getDestServerId()
    {
        return destServerId;
    }

    public void setDestServerId(Id destServerId)
    {
        this.destServerId = destServerId;
    }

    public Long getDestServerEndTime()
    {
        return destServerEndTime;
    }
    
    public void setDestServerEndTime(Long destServerEndTime)
    {
        this.destServerEndTime = destServerEndTime;
    }
    
    public Long getDestServerElapsedTime()
    {
        return destServerElapsedTime;
    }
    
    public void setDestServerElapsedTime(Long destServerElapsedTime)
    {
        this.destServerElapsedTime = destServerElapsedTime;
    }

    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * For a batch of two, the stream gets int 2, value0, correlationId0, value1, correlationId1,
     * then the exception, server id, end time and elapsed time. A null batch writes 0 and no
     * entries.
     */
    protected void writeBatch(DelegateOutputStream s) throws IOException
    {
        int size = (batch != null) ? batch.length : 0;
        s.writeInt(size);
        // The stream's own cache is saved here and put back in the finally block, even if a write
        // fails. Code that runs after this method therefore sees the cache it started with.
        DuplicateObjectCache objCache = s.getObjectCache();
        try
        {
            for (int lp = 0; lp < size; lp++)
            {
                // Each entry is written under a new DuplicateObjectCache, so cache state built
                // while writing one entry is not carried into the next.
                s.setObjectCache(new DuplicateObjectCache());
                CommResponse cr = batch[lp];

                // write the value using putObject
                s.putObject(cr.getValue());

                s.writeObject(cr.getCorrelationId());
            }
        }
        finally
        {
            s.setObjectCache(objCache);
        }

        s.writeObject(ert);
        s.writeObject(destServerId);
        s.writeObject(destServerEndTime);
        s.writeObject(destServerElapsedTime);
    }

    /**
     * Rebuilds the batch in exactly the order writeBatch wrote it, swapping in a new cache per
     * entry and restoring the stream's cache in the finally block.
     */
    protected void readBatch(DelegateInputStream s, Connection conn) throws IOException,
            ClassNotFoundException
    {
        int size = s.readInt();
        // The count from the stream sizes the array. A count of 0 gives an empty array rather than
        // null, and a negative count throws NegativeArraySizeException.
        batch = new CommResponse[size];
        DuplicateObjectCache objCache = s.getObjectCache();
        try
        {
            for (int lp = 0; lp < size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());
                CommResponse cr = new CommResponse();

                // read the value using getObject
                cr.putValue(s.getObject());

                // The cast needs the written correlation id to be a String or null; any other type
                // throws ClassCastException.
                cr.setCorrelationId(((String) s.readObject()));
                batch[lp] = cr;
            }
        }
        finally
        {
            s.setObjectCache(objCache);
        }

        // These four reads take the trailing objects in the order writeBatch wrote them; each cast
        // fails if the types don't match.
        ert = (EngineRuntimeException) s.readObject();
        destServerId = (Id) s.readObject();
        destServerEndTime = (Long) s.readObject();
        destServerElapsedTime = (Long) s.readObject();
    }

    public void trace(XMLTraceReader reader, String description) throws Exception
    {
        trace(reader, description, batch);
    }
}
