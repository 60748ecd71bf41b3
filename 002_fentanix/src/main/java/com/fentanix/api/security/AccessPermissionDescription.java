package com.fentanix.api.security;

import com.fentanix.api.constants.PermissionType;
import com.fentanix.api.core.DependentObject;

/**
 * Represents read-only properties that describe a permission.
 */
public interface AccessPermissionDescription 
    extends PermissionDescription, DependentObject 
{

    /**
     * Gets an integer bit mask that specifies allowed operations on the target.
     * @return integer bit mask that specifies allowed operations on the target.
     */
    public Integer get_AccessMask();

    /**
     * Gets the type of permission.
     * @return type of permission.
     */
    public PermissionType get_PermissionType();

}
