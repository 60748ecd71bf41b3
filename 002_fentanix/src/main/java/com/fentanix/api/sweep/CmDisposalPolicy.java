package com.fentanix.api.sweep;

import com.fentanix.api.constants.SweepAuthorizationMode;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmDisposalPolicy is the Content Platform Engine
 * configuration object of a policy controlled sweep that
 * declares eligible objects.
 */
public interface CmDisposalPolicy extends RepositoryObject, CmSweepPolicy
{
	/**
	 * Specifies whether this CmDisposalPolicy object marks eligible
	 * items on behalf of the user (authorizes disposition) or
	 * automatically, as specified by the retention schedule
	 * associated with the object (DISPOSITIONAUTHORIZATIONMODE_AUTOMATIC).
	 */
	SweepAuthorizationMode get_AuthorizationMode();
	/**
	 * Chooses between user-authorized disposition and automatic disposition driven by the
	 * retention schedule.
	 */
	void set_AuthorizationMode(SweepAuthorizationMode val);

}
