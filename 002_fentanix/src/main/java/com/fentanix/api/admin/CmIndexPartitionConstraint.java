package com.fentanix.api.admin;

import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Defines the properties for a parent object that contains constraints
 * for an index partition.
 * 
 */
public interface CmIndexPartitionConstraint extends RepositoryObject, EngineObject, DependentObject
{
    /**
     * Gets the ID of the CmIndexPartitionConstraint object.
     * 
     * @return The current _Id value.
     */
    Id get_Id();

    /**
     * Gets the name of the property that is constrained in the partition.
     * 
     * @return The current _PartitionPropertyName value.
     */
    String get_PartitionPropertyName();

    /**
     * Gets the data type of the constraint.
     * 
     * @return The current _DataType value.
     */
    TypeID get_DataType();
}
