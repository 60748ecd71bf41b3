package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Defines the properties for a constraint of a string-constrained
 * partitioned index.
 * 
 */
public interface CmIndexPartitionConstraintString extends RepositoryObject,
        CmIndexPartitionConstraint, DependentObject
{
    /**
     * Gets the string value of the partition field.
     * 
     * @return The current _PartitionStringValue value.
     */
    String get_PartitionStringValue();
}
