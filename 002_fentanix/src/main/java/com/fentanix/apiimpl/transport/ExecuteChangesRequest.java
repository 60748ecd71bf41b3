/*
 * Holds a batch of change requests, a refresh flag and two lists kept alongside. Every instance
 * field is transient and serialPersistentFields is empty, so the wire form comes only from
 * writeBatch and readBatch. These two methods must keep the same order: refresh flag, element
 * count, then each change request. Each element is written or read with a fresh
 * DuplicateObjectCache on the stream. The stream's own cache is put back afterwards.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.List;

public class ExecuteChangesRequest extends Message implements Request, XMLTraceable
{
    private transient ChangeRequest[] batch;
    private transient boolean         refresh = false;
    /**
     * Both lists stay null until their setters are called; this class only stores and returns
     * them.
     */
    private transient ArrayList       contentHandles;
    private transient ArrayList       xopBinaryProps;
           
    private static final long serialVersionUID = -7849548217052120170L;
    
    public ExecuteChangesRequest(ChangeRequest[] batchVal)
    {
        batch = batchVal;
    }

    public boolean getRefresh()
    {
        return refresh;
    }
    
    public void setRefresh(boolean refreshVal)
    {
        refresh = refreshVal;
    }

    
    public ChangeRequest[] getBatch()
    {
        return batch;
    }
    
    public int getBatchSize()
    {
        return (batch==null) ? 0 : batch.length;
    }


    /**
     * Appends the object store reference of each change request whose reference and store
     * reference are both non-null; batch entries must themselves be non-null, and repeated
     * references are appended each time.
     */
    public void getObjectStoreReferences(List references)
    {
        if (batch!=null)
        {
            int len = batch.length;
            for (int ix = 0; ix < len; ix++)
            {
                ChangeRequest cr = batch[ix];
                ObjectReferenceBase o = cr.getObjectReference();
                
                if ((o!=null) && (o.getObjectStoreReference()!=null))
                    references.add(o.getObjectStoreReference());
            }
        }
    }
    
    public ArrayList getContentHandles()
    {
        return contentHandles;
    }
    
    public void setContentHandles(ArrayList list)
    {
        contentHandles = list;
    }
    
    public ArrayList getXopBinaryProperties()
    {
        return xopBinaryProps;
    }
    
    public void setXopBinaryProperties(ArrayList list)
    {
        xopBinaryProps = list;
    }

    
    protected void writeBatch(DelegateOutputStream s) throws IOException
    {
        s.writeBoolean(refresh);
        
        // A null batch goes out as a count of 0, so it reads back as an empty array rather than
        // null.
        int size = (batch != null) ? batch.length : 0;
        s.writeInt(size);
        
        // Each change request gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                // A fresh cache per element keeps objects recorded while writing one change
                // request from being matched against the next.
                s.setObjectCache(new DuplicateObjectCache());
                s.putChangeRequest(batch[lp]);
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
        refresh = s.readBoolean();
        
        // The array is sized from the count in the stream, and fields must be consumed in the
        // order writeBatch produced them.
        int size = s.readInt();
        batch    = new ChangeRequest[size];
        
        // Each change request gets its own duplicate object cache.
        
        DuplicateObjectCache objCache = s.getObjectCache();
        
        try
        {
            for (int lp=0; lp<size; lp++)
            {
                s.setObjectCache(new DuplicateObjectCache());
                batch[lp] = s.getChangeRequest();
            }
        }
        finally
        {
            s.setObjectCache(objCache);
        }
    }

    /**
     * An empty serialPersistentFields tells Java serialization that this class has no serializable
     * fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
        new ObjectStreamField[0];

    public void trace(XMLTraceReader reader, String element) throws Exception
    {
        // The refresh attribute is added before the batch is traced.
        reader.addAttribute("refresh", String.valueOf(refresh));
        
        trace(reader, element, batch);
    }
}
