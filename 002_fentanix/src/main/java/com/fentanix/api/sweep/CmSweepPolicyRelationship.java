package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmSweepPolicyRelationship class is a subclass of the
 * abstract class CmSweepRelationship representing policy
 * subscriptions by CmPolicyControlledSweep objects.
 */
public interface CmSweepPolicyRelationship extends RepositoryObject, CmSweepRelationship
{
}
