package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmCustomQueueSweep is the Content Platform Engine
 * configuration object of a queue sweep that runs custom
 * code on objects in a custom queue.
 */
public interface CmCustomQueueSweep extends RepositoryObject, CmQueueSweep
{
	/**
	 * Specifies the event action.
	 */
	CmSweepAction get_SweepAction();
	/**
	 * The Action whose custom code runs for each queue entry swept.
	 */
	void set_SweepAction(CmSweepAction val);
	
}
