package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentConsistencyCheckJob is the Content
 * Platform Engine configuration object of an object sweep
 * job that performs content consistency checks.
 */
public interface CmContentConsistencyCheckJob extends RepositoryObject, CmSweepJob
{
}
