package com.fentanix.api.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.BatchItemHandleImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.SessionLocator;

import java.util.Iterator;

/** This class is used to retrieve batches of objects and object property 
 *  values.  Retrieve a set of objects and object property values using a 
 *  single API call through a RetrievingBatch if you are accessing many 
 *  specific objects or their properties. */
public class RetrievingBatch extends Batch
{
	/**
	 * The constructor is private, so instances are created only through
	 * createRetrievingBatchInstance.
	 */
	private RetrievingBatch(Domain newDomain)
	   {
	      // The domain given here is the one retrieveBatch later uses to get both the connection
	      // and the session.
	      super(newDomain);
	   }
	   
   /** Creates new RetrievingBatch object.
   *   @param newDomain the required domain
   *   @return a new RetrievingBatch object
   */
   public static RetrievingBatch createRetrievingBatchInstance(Domain newDomain)
   {
   	   return new RetrievingBatch(newDomain);
   }
   
    /** Adds the object to the batch using the specified filter properties.
    *  @param  object  the required object
    *  @param  filterProperties    a list of RepositoryObject properties to fetch, in addition to object-specific "selected" properties
    *  @return a new BatchItemHandle object
    */
    public BatchItemHandle add(IndependentObject object, PropertyFilter filterProperties)
    {
        // Each call makes a new handle, even for the same object. Adding an object twice therefore
        // gives two separate entries in the batch.
        BatchItemHandle item = new BatchItemHandleImpl(object, filterProperties);
        addHandle(item);
        return item;
    }
    
    /** Returns true if any items in the batch are in a failed state.
     * @return true if any items in the batch are in a failed state
     */
    public boolean hasExceptions()
    {
        boolean hasExceptions = false;
        // Stops at the first failed item. The result only tells whether some item failed, not how
        // many.
        Iterator iter = super.getBatchList().iterator();
        while (iter.hasNext())
        {
            BatchItemHandle item = (BatchItemHandle)iter.next();
            if (item.hasException())
            {
                hasExceptions = true;
                break;
            }
        }
        
        return hasExceptions;
    }
    
    /** Retrieves the batch. */
    public void retrieveBatch()
    {
        // An empty batch is rejected here with API_EMPTY_BATCH rather than being sent to the
        // session.
        if (super.getBatchList().size() == 0)
            throw new EngineRuntimeException(ExceptionCode.API_EMPTY_BATCH, null);

        // The handles are copied to an array in the order they were added. Results and errors are
        // matched to items by that position.
        BatchItemHandleImpl[] batch =  (BatchItemHandleImpl[]) super.getBatchList().toArray(new BatchItemHandleImpl[0]);
        Session session = SessionLocator.getSession(super.getDomain().getConnection());
        session.getObjects((ConnectionImpl)super.getDomain().getConnection(), batch);
    }       
}
