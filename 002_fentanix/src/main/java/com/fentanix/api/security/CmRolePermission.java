package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;

/**
 * A CmRolePermission object represents a permission mapping between a role and extended rights on an object. The permission
 * mapping associates access rights with a security principal. The permission mapping becomes effective only when it 
 * is added to one or more object's Permissions property.
 */
public interface CmRolePermission extends CmExtendedPermission, DependentObject 
{
	/**
	 * Retrieves the Role class property.
	 * 
	 * @return the value of the Role property.
	 */
	CmRole get_Role();

	/**
	 * Sets the Role property.
	 * 
	 * @param value the Role to set.
	 */
	void set_Role(CmRole value);
}
