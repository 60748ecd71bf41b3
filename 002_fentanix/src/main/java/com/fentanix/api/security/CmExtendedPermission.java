package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;

/**
 * The CmExtendedPermission interface represents an FileNet P8 extended access right.
 */
public interface CmExtendedPermission extends CmAbstractPermission, DependentObject 
{
}
