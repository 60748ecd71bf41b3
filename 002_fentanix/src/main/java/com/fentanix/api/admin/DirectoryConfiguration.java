/*
 * Describes how to reach and query a directory server: provider class, host, port, bind user and
 * password, SSL, and for users and groups each a base DN, search filter, display-name, name and
 * unique-id attribute, plus a group membership filter. Id, symbolic name and server type are
 * read-only; every other property has a setter.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

public interface DirectoryConfiguration extends EngineObject, DependentObject
{
	Id get_Id();

	String get_DisplayName();

	void set_DisplayName(String DisplayName);

	String get_SymbolicName();

	String get_DirectoryServerType();

	String get_DirectoryServerProviderClass();

	void set_DirectoryServerProviderClass(String DirectoryServerProviderClass);

	String get_DirectoryServerHost();

	void set_DirectoryServerHost(String DirectoryServerHost);

	Integer get_DirectoryServerPort();

	void set_DirectoryServerPort(Integer DirectoryServerPort);

	String get_DirectoryServerUserName();

	void set_DirectoryServerUserName(String DirectoryServerUserName);

	/**
	 * The password is a byte array, not a String, like the credential on CmTextSearchServer.
	 */
	byte[] get_DirectoryServerPassword();

	void set_DirectoryServerPassword(byte[] DirectoryServerPassword);

	/**
	 * User and group settings mirror each other: each has a base DN, a search filter and, below,
	 * display-name, name and unique-id attributes.
	 */
	String get_UserBaseDN();

	void set_UserBaseDN(String UserBaseDN);

	String get_UserSearchFilter();

	void set_UserSearchFilter(String UserSearchFilter);

	String get_UserDisplayNameAttribute();

	void set_UserDisplayNameAttribute(String UserDisplayNameAttribute);

	String get_GroupBaseDN();

	void set_GroupBaseDN(String GroupBaseDN);

	String get_GroupSearchFilter();

	void set_GroupSearchFilter(String GroupSearchFilter);

	String get_GroupDisplayNameAttribute();

	void set_GroupDisplayNameAttribute(String GroupDisplayNameAttribute);

	String get_GroupMembershipSearchFilter();

	void set_GroupMembershipSearchFilter(String GroupMembershipSearchFilter);

	String get_UserNameAttribute();

	void set_UserNameAttribute(String UserNameAttribute);

	String get_GroupNameAttribute();

	void set_GroupNameAttribute(String GroupNameAttribute);

	Boolean get_IsSSLEnabled();

	void set_IsSSLEnabled(Boolean IsSSLEnabled);

	Boolean get_RestrictMembershipToConfiguredRealms();

	void set_RestrictMembershipToConfiguredRealms(Boolean RestrictMembershipToConfiguredRealms);

	String get_UserUniqueIDAttribute();

	void set_UserUniqueIDAttribute(String UserUniqueIDAttribute);

	String get_GroupUniqueIDAttribute();

	void set_GroupUniqueIDAttribute(String GroupUniqueIDAttribute);
}
