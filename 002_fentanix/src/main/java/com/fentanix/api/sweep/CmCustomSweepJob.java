package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmCustomSweepJob is the Content
 * Platform Engine configuration object of an object sweep
 * job that runs custom code on matching objects.
 */
public interface CmCustomSweepJob extends RepositoryObject, CmSweepJob
{
	/**
	 * Specifies the event action.
	 */
	CmSweepAction get_SweepAction();
	/**
	 * The Action whose custom code runs for each object matching the job filter.
	 */
	void set_SweepAction(CmSweepAction val);

}
