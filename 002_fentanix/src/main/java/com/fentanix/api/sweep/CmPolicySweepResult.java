package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmPolicySweepResult is the Content Platform Engine configuration object
 * describing the results of a sweep performed by a policy-controlled sweep.
 */
public interface CmPolicySweepResult extends RepositoryObject, CmSweepResult {
	/**
	 * Specifies the iteration of the policy-controlled sweep which gave rise to
	 * this sweep result.
	 */
	Integer get_IterationNumber();

}
