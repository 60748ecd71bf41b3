/*
 * Holds a batch of content requests plus validateOnly and acceptCompressed flags. Its fields are
 * transient and serialPersistentFields is empty, so writeBatch and readBatch define the wire form.
 * That form is the validateOnly flag, the element count, and for each request its object reference
 * followed by seven values in fixed order. Each element is handled under a fresh
 * DuplicateObjectCache, with the stream's own cache restored afterwards.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.List;

public class GetContentRequest extends Message implements Request, XMLTraceable
{
    private transient ContentRequest[] batch;
    /**
     * Both flags default to false.
     */
    private transient boolean          validateOnly = false;
    private transient boolean          acceptCompressed = false;
               
    private static final long serialVersionUID = -2349548934852120112L;
    
    public GetContentRequest(ContentRequest[] batchRequest)
    {
        batch = batchRequest;
    }

    public ContentRequest[] getBatch()
    {
        return batch;
    }

    public int getBatchSize()
    {
        return (batch==null) ? 0 : batch.length;
    }
    
    public boolean getValidateOnly()
    {
        return validateOnly;
    }
    
    public void setValidateOnly(boolean validateOnlyVal)
    {
        validateOnly = validateOnlyVal;
    }

    /**
     * Whether the client can take content in the compressed block format.
     */
    public boolean getAcceptCompressed()
    {
        return acceptCompressed;
    }

    public void setAcceptCompressed(boolean acceptCompressedVal)
    {
        acceptCompressed = acceptCompressedVal;
    }


    /**
     * Appends the object store reference of each content request whose reference and store
     * reference are both non-null; batch entries must themselves be non-null.
     */
    public void getObjectStoreReferences(List references)
    {
        if (batch!=null)
        {
            int len = batch.length;
            for (int ix = 0; ix < len; ix++)
            {
                ContentRequest cr = batch[ix];
                ObjectReferenceBase o = cr.getObjectReference();
                
                if ((o!=null) && (o.getObjectStoreReference()!=null))
                    references.add(o.getObjectStoreReference());
            }
        }
    }
    
    protected void writeBatch(DelegateOutputStream s) throws IOException
    {
        s.writeBoolean(validateOnly);
        
        // A null batch goes out as a count of 0 and reads back as an empty array.
        int size = (batch != null) ? batch.length : 0;
        s.writeInt(size);
        
        // Each content request gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());

                ContentRequest cr = batch[lp];
                
                // Field order is the wire contract: cacheAllowed, correlationId,
                // elementSequenceNumber, itemIndex, startOffset, maxBytes, continueFrom, which
                // readBatch casts back as Boolean, String, Integer, Integer, Long, Integer, String
                // in the same sequence.
                s.putObjectReference(cr.objectReference);
                s.writeObject(cr.cacheAllowed);
                s.writeObject(cr.correlationId);
                s.writeObject(cr.elementSequenceNumber);
                s.writeObject(cr.itemIndex);
                s.writeObject(cr.startOffset);
                s.writeObject(cr.maxBytes);
                s.writeObject(cr.continueFrom);
            }
        }
        finally
        {
            // Restores the caller's cache even when writing throws.
            s.setObjectCache(objCache);
        }
    }

    protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException
    {
        validateOnly = s.readBoolean();
        
        int size = s.readInt();
        batch = new ContentRequest[size];
        
        // Each content request gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());

                // Java evaluates arguments left to right, so each readObject call consumes the
                // next value in written order; a value of the wrong type fails here with
                // ClassCastException.
                batch[lp] = new ContentRequest(
                    s.getObjectReference(), 
                    (Boolean)s.readObject(),
                    (String)s.readObject(), 
                    (Integer)s.readObject(), 
                    (Integer)s.readObject(),
                    (Long)s.readObject(), 
                    (Integer)s.readObject(),
                    (String)s.readObject());
            }
        }
        finally
        {
            s.setObjectCache(objCache);
        }
    }

    /**
     * An empty serialPersistentFields means Java serialization writes no fields of this class
     * itself.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[0];

    public void trace(XMLTraceReader reader, String element) throws Exception
    {
        // The validateOnly attribute is added before the batch is traced.
        reader.addAttribute("validateOnly", String.valueOf(validateOnly));
        
        trace(reader, element, batch);
    }
}
