package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Represents a realm as a member of a role.
 *
 */
public interface CmRoleRealmMember extends RepositoryObject, CmRoleMember, DependentObject
{
	/**
	 * Retrieves the realm that is a member of the role.
	 * 
	 * @return the value of the MemberRealm property
	 */
	public Realm get_MemberRealm();
	
	/**
	 * Sets the realm that is a member of the role.
	 * 
	 * @param value the value of the MemberRealm property
	 */
	public void set_MemberRealm(Realm value);
}
