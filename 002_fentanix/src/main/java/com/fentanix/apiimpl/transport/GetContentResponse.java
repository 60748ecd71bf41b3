/*
 * Holds a batch of content responses. With a transient batch and an empty serialPersistentFields,
 * writeBatch and readBatch alone define the wire form: element count, then per response its value,
 * correlation id and retrieval name. A fresh DuplicateObjectCache is set on the stream for each
 * element, and the original one is restored in a finally block.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.ObjectStreamField;

public class GetContentResponse extends Message implements Response, XMLTraceable 
{
    transient ContentResponse[] batch;

    private static final long serialVersionUID = -7549548274852120132L;
        
    public GetContentResponse(ContentResponse[] batchVal)
    {
        batch = batchVal;
    }

    public ContentResponse[] getBatch()
    {
        return batch;
    }
    
    public int getBatchSize()
    {
        return (batch==null) ? 0 : batch.length;
    }

    protected void writeBatch(DelegateOutputStream s) throws IOException
    {
        // A null batch goes out as a count of 0.
        int size = (batch != null) ? batch.length : 0;
        s.writeInt(size);
                
        // Each content response gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());

                ContentResponse cr = batch[lp];

                // The value goes through putObject while the two strings use plain writeObject;
                // readBatch mirrors this order exactly.
                s.putObject(cr.getValue());
                
                s.writeObject(cr.getCorrelationId());
                s.writeObject(cr.getRetrievalName());
            }           
        }
        finally
        {
            s.setObjectCache(objCache);
        }
    }

    protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException
    {
        int size = s.readInt();
        batch    = new ContentResponse[size];

        // Each content response gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());
                // Rebuilt through putValue and the two setters, since the wire form holds only
                // these three items per response.
                ContentResponse cr = new ContentResponse();

                cr.putValue(s.getObject());
                cr.setCorrelationId((String)s.readObject());
                cr.setRetrievalName((String)s.readObject());

                batch[lp] = cr;
            }           
        }
        finally
        {
            // Restores the caller's cache even when reading throws.
            s.setObjectCache(objCache);
        }
    }
    
    private static final ObjectStreamField[] serialPersistentFields = 
        new ObjectStreamField[0];

    public void trace(XMLTraceReader reader, String element) throws Exception
    {
        // Traces only the batch; this response adds no attributes of its own.
        trace(reader, element, batch);
    }
}
