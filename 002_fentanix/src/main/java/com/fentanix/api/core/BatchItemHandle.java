package com.fentanix.api.core;

import com.fentanix.api.exception.EngineRuntimeException;

/**
 * <p>
 * A handle representing an object in a batch.
 * </p>
 *
 */
public interface BatchItemHandle {
    
    /**
     * Returns the independent object associated with the batch item.
     * 
     * @return object in the batch
     */
    public IndependentObject getObject();
    
    /**
     * Determines if an exception has occurred.
     * 
     * @return true if an exception has occurred 
     * and false if no exception has occurred
     */
    public boolean hasException();
    
    /**
     * Returns the runtime exception associated with the batch item. 
     * 
     * @return the exception associated with the batch item 
     */
    public EngineRuntimeException getException();
}
