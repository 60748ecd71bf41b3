package com.fentanix.api.security;

import com.fentanix.api.collection.CmRoleMemberList;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmStaticRole class is a representation in the Java API of membership in a static role.
 */
public interface CmStaticRole   extends RepositoryObject, CmRole
{
	/**
	 * Retrieves the members of the role.
	 * 
	 * @return the value of the RoleMembers property
	 */
	public CmRoleMemberList get_RoleMembers();
	
	/**
	 * Sets the members of the role.
	 * 
	 * @param roleMembers the members to set
	 */
	public void set_RoleMembers(CmRoleMemberList roleMembers);
}
