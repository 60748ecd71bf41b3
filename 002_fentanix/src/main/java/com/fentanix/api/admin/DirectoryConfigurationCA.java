/*
 * Adds flags marking user and group unique-id attributes as binary, and settings for dynamic group
 * search: an on/off flag, member and query attributes, and an object class.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface DirectoryConfigurationCA extends DirectoryConfiguration, DependentObject
{
	Boolean get_UserUniqueIDAttributeIsBinary();

	void set_UserUniqueIDAttributeIsBinary(Boolean UserUniqueIDAttributeIsBinary);

	Boolean get_GroupUniqueIDAttributeIsBinary();

	void set_GroupUniqueIDAttributeIsBinary(Boolean GroupUniqueIDAttributeIsBinary);

	/**
	 * The three dynamic-group strings below go with this SearchDynamicGroup flag.
	 */
	Boolean get_SearchDynamicGroup();

	void set_SearchDynamicGroup(Boolean SearchDynamicGroup);

	String get_DynamicGroupMemberAttribute();

	void set_DynamicGroupMemberAttribute(String DynamicGroupMemberAttribute);

	String get_DynamicGroupQueryAttribute();

	void set_DynamicGroupQueryAttribute(String DynamicGroupQueryAttribute);

	String get_DynamicGroupObjectClass();

	void set_DynamicGroupObjectClass(String DynamicGroupObjectClass);
}
