package com.fentanix.api.security;

import com.fentanix.api.collection.GroupSet;
import com.fentanix.api.collection.UserSet;

/** Represents a group security principal.
 */
public interface Group extends SecurityPrincipal {
	/**
	 * Gets the group name.
	 *
	 * @return the group name
	 */
	public String get_Name();

	/**
	 * Gets the unique group ID.
	 *
	 * @return the unique group ID
	 */
	public String get_Id();

	/**
	 * Gets the users who are members of the group.
	 *
	 * @return the users who are members of the group
	 */
	public UserSet get_Users();

	/**
	 * Gets the groups that are members of the group.
	 *
	 * @return the groups that are members of the group
	 */
	public GroupSet get_Groups();

	/**
	 * Gets the groups of which this group is a member.
	 *
	 * @return the groups of which this group is a member
	 */
	public GroupSet get_MemberOfGroups();

	/**
	 * Gets the group display name.
	 *
	 * @return the group display name
	 */
	public String get_DisplayName();

	/**
	 * Gets the distinguished name of the group, if one exists.
	 *
	 * @return the distinguished name
	 */
	public String get_DistinguishedName();

	/**
	 * Gets the group's short name.
	 *
	 * @return the group short name
	 */
	public String get_ShortName();
}
