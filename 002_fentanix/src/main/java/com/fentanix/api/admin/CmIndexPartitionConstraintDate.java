package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

/**
 * Defines the properties for a constraint of a date-constrained
 * partitioned index.
 * 
 */
public interface CmIndexPartitionConstraintDate extends RepositoryObject,
        CmIndexPartitionConstraint, DependentObject
{
    /**
     * Gets the lower bound of the value range for this partition.
     * 
     * @return The current _StartDate value.
     */
    Date get_StartDate();

    /**
     * Gets the upper bound of the value range for this partition.
     * 
     * @return The current _EndDate value.
     */
    Date get_EndDate();
}
