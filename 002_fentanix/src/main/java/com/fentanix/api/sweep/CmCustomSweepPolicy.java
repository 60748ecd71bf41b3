package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmCustomSweepPolicy is the Content Platform Engine configuration object
 * of a policy controlled sweep that runs custom code on objects in a custom
 * queue.
 */
public interface CmCustomSweepPolicy extends RepositoryObject, CmSweepPolicy {
	/**
	 * Specifies the event action.
	 */
	CmSweepAction get_SweepAction();

	/**
	 * The Action whose custom code runs for each object the policy selects.
	 */
	void set_SweepAction(CmSweepAction val);

}
