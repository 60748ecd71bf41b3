package com.fentanix.api.engine;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;

/**
 * This interface defines the methods that a Change Preprocessor class therefore
 * should implement.
 */
public interface ChangePreprocessor
{

    /**
     *  Run code for a change preprocessor.
     *
     *  @param object  The object being preprocessed.
     *
     * @return true if this handler handled the object.  False if we are continuing processing in the chain of command.
     * @exception com.fentanix.api.exception.EngineRuntimeException
     */
    public boolean preprocessObjectChange( IndependentlyPersistableObject object)
    throws com.fentanix.api.exception.EngineRuntimeException;
    
}
