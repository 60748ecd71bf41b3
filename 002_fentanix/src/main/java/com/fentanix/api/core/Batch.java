package com.fentanix.api.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Defines methods available for a Batch object.
 * </p>
 */
public abstract class Batch {

    /**
     * Internal list of batch items.
     */
    private List batchList = null;
    
    /**
     * The domain associated with this batch.
     */
    private Domain domain = null;
    
    /**
     * Constructor
     * 
     * @param domain the domain with which the object is associated
     * @throws EngineRuntimeException if the domain is null
     */
    Batch(Domain domain) {
        // A null domain is rejected here, and the field is private and set nowhere else, so
        // getDomain never returns null.
        if (domain == null) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "domain");
        }
        this.domain = domain;
        // The list is created once, so addHandle and the getters never see a null list.
        batchList = new ArrayList();
    }

    /**
     * Adds a batch item handle to the internal list.
     * 
     * @param handle the batch item handle to add
     */
    void addHandle(BatchItemHandle handle) 
    {
        // Appends without a duplicate check, so one handle can appear twice; insertion order is
        // kept.
        batchList.add(handle);
    }

    /**
     * Returns a list of handles for a given object.  If no object
     * is specified, all handles in the list are returned.
     * 
     * @param object the object for which to retrieve the handles
     * @return the list of handles
     */
    public List getBatchItemHandles(IndependentObject object) {
        // A fresh list is returned, so callers can change it without altering the batch, though
        // the handles themselves are shared.
        List batchHandles = new ArrayList();
        // Null means no filter, and every handle is returned.
        if (object == null) {
            batchHandles.addAll(batchList);
        } else {
            Iterator iter = batchList.iterator();
            while (iter.hasNext()) {
                BatchItemHandle item = (BatchItemHandle)iter.next();
                // Matching uses the argument's equals, so a handle whose object is null never
                // matches.
                if (object.equals(item.getObject())) {
                    batchHandles.add(item);
                }
            }
        }
        return batchHandles;
    }
    
    /**
     * Returns the list of batch item handles in this batch.
     * 
     * @return the batch list.
     */
    List getBatchList() {
        // Returns the internal list itself, so changes made through it alter the batch.
        return batchList;
    }
    
    /**
     * Returns the domain associated with this batch.
     * 
     * @return the domain
     */
    Domain getDomain() {
        return this.domain;
    }
    
}
