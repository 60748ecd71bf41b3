package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * A CmRolePrincipalMember represents a user or group member of a role.
 */
public interface CmRolePrincipalMember  extends RepositoryObject, CmRoleMember, DependentObject
{
	/**
	 * The user or group member of the role.
	 * 
	 * @return the value of the MemberPrincipal property
	 */
	public SecurityPrincipal get_MemberPrincipal();
	
	/**
	 * Sets the user or group member of the role.
	 * 
	 * @param value the value of the MemberPrincipal property
	 */
	public void set_MemberPrincipal(SecurityPrincipal value);
}
