package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;

/**
 * Represents read-only properties that describe a permission.
 *
 */
public interface PermissionDescription 
    extends EngineObject, DependentObject 
{
    /**
     * Gets the user-friendly name of the permission.
     * @return user-friendly name of the permission.
     */
    public String get_DisplayName();

    /**
     * Gets the user-friendly description of the permission.
     * @return user-friendly description of the permission.
     */
    public String get_DescriptiveText();
    
    
}
