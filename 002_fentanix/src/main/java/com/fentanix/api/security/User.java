package com.fentanix.api.security;

import com.fentanix.api.collection.GroupSet;

/** Represents a user security principal.
 */
public interface User extends SecurityPrincipal {
	/**
	 * Gets the username.
	 *
	 * @return the username
	 */
	public String get_Name();

	/**
	 * Gets the unique ID of the user.
	 *
	 * @return the unique ID of the user
	 */
	public String get_Id();

	/**
	 * Gets the groups the user belongs to.
	 *
	 * @return the groups the user belongs to
	 */
	public GroupSet get_MemberOfGroups();

	/**
	 * Gets the display name of the user.
	 *
	 * @return the display name of the user
	 */
	public String get_DisplayName();

	/**
	 * Gets the DN of the user if there is one.
	 *
	 * @return the DN of the user
	 */
	public String get_DistinguishedName();

	/**
	 * Gets the short username.
	 *
	 * @return the username
	 */
	public String get_ShortName();

	/**
	 * Gets the user's email address.
	 *
	 * @return the user's email address or null.
	 */
	public String get_Email();


}
