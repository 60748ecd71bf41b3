package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
 * The CmSweepAction class represents a user-defined logic
 * to be executed as an object is moved through the queues 
 * of a TreeSweep dispatcher.  
 * The CmSweepAction property defines the event action for 
 * registering custom logic to be executed by a CmCustomSweepJob 
 * object and a CmCustomQueueSweep object.
 */
public interface CmSweepAction extends RepositoryObject, Action
{
}
