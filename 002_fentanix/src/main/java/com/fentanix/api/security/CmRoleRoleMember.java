package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmRoleRoleMember represents membership of a role within another. 
 *
 */
public interface CmRoleRoleMember extends RepositoryObject, CmRoleMember,DependentObject
{
	/**
	 * Retrieves the MemberRole class property.
	 * 
	 * @return the value of the MemberRole property
	 */
	public CmRole get_MemberRole();
	
	/**
	 * Sets the role that is a member of the role.
	 * 
	 * @param value the value of the MemberRole property.
	 */
	public void set_MemberRole(CmRole value);
}
