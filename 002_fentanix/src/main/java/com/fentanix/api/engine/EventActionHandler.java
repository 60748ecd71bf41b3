package com.fentanix.api.engine;

import com.fentanix.api.events.ObjectChangeEvent;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;

/**
 * This interface defines the class that should be implemented to
 * define the event action handler behavior.
 */
public interface EventActionHandler
{

	/**
	 * Runs the code associated with the event action handler.
	 *  
	 * @param event is the ObjectChangeEvent describing the change.
	 * @param subscriptionId is the Id object for the subscription object.
	 * @exception com.fentanix.api.exception.EngineRuntimeException
	 */
    public void onEvent(ObjectChangeEvent event, Id subscriptionId)
    throws com.fentanix.api.exception.EngineRuntimeException;
	
}
