package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmJobSweepResult is the Content Platform Engine
 * configuration object describing an object sweep job result.
 */
public interface CmJobSweepResult extends RepositoryObject, CmSweepResult
{
}
