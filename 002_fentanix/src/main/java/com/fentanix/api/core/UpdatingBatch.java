package com.fentanix.api.core;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.BatchItemHandleImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.util.SessionLocator;

import java.util.Iterator;

/** This class is used to update batches of objects and object property 
 *  values.  Update a set of objects and object property values using a 
 *  single API call through an UpdatingBatch. */
public class UpdatingBatch extends Batch
{
	/**
	 * Passed unchanged to executeChanges. It may be null if the caller gave no refresh mode.
	 */
	private RefreshMode refresh = null;
	
    private UpdatingBatch(Domain nDomain, RefreshMode refreshVal)
    {
    	super(nDomain);
    	refresh = refreshVal;
    }

    /** Creates new UpdatingBatch object.
     * @param refresh RefreshMode class
     * @param newDomain the required domain
     * @return a new UpdatingBatch object
     */
    public static UpdatingBatch createUpdatingBatchInstance(Domain newDomain, RefreshMode refresh)
    {
        return new UpdatingBatch(newDomain, refresh);
    }    
    
    /** Adds the object to the batch using the specified filter properties.
     *  @param  object  the required object
     *  @param  filterProperties    a list of RepositoryObject properties to fetch,
     *  in addition to object-specific "selected" properties
     *  @return a new BatchItemHandle object
     */
    public BatchItemHandle add(IndependentlyPersistableObject object, PropertyFilter filterProperties)
    {
        // Each call makes a new handle, so adding the same object twice gives two entries in the
        // batch.
        BatchItemHandle item = new BatchItemHandleImpl(object, filterProperties);
        addHandle(item);
        return item;
    }
    
    /** Returns true if the content of any items in the batch have been changed, or when there are pending save actions associated with the object.
     * @return true if the content of any items in the batch have been changed, or when there are pending save actions associated with the object
     */
    public boolean hasPendingExecute()
    {
        boolean hasPending = false;
        Iterator iter = super.getBatchList().iterator();
        while (iter.hasNext())
        {
            // Objects that are not IndependentlyPersistableObject never count as pending. An item
            // counts as pending if it has pending actions or dirty properties.
            Object obj = ((BatchItemHandle)iter.next()).getObject();
            if (obj instanceof IndependentlyPersistableObject &&
               (((IndependentlyPersistableObject)obj).getPendingActions().length > 0 ||
                ((IndependentlyPersistableObject)obj).getProperties().isDirty()))
            {
                hasPending = true;
                break;
            }
        }
        
        return hasPending;
    }
    
    /** Executes the pending changes of all items in the batch. */
    public void updateBatch()
    {
       // An empty batch fails early with API_EMPTY_BATCH and nothing is executed.
       if (super.getBatchList().size() == 0)
          throw new EngineRuntimeException(ExceptionCode.API_EMPTY_BATCH, null);
          
       int failedBatchItem;
       BatchItemHandleImpl item;
       // The array order follows the order items were added. detectFailedBatchItem returns an
       // index into this array.
       BatchItemHandleImpl[] batch =  (BatchItemHandleImpl[]) super.getBatchList().toArray(new BatchItemHandleImpl[0]);
       Session session = SessionLocator.getSession(super.getDomain().getConnection());
       
       try
       {
          session.executeChanges((ConnectionImpl)super.getDomain().getConnection(), refresh, batch);
       }
       catch (EngineRuntimeException ere)
       {
           // The index is checked against the array bounds before use. A negative or out-of-range
           // value means no item is marked, and the exception is still rethrown unchanged.
           failedBatchItem = Exceptions.detectFailedBatchItem(ere);
           if (failedBatchItem >= 0 && failedBatchItem < batch.length)
           {
               item = batch[failedBatchItem];
               item.setException(ere);
           }
           // The failure is always passed on to the caller. At most one item, the one the
           // exception points to, has it recorded.
           throw ere;
       }
    }
}
