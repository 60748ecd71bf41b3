/*
 * Adds seven more named settings to the shared directory configuration: two Boolean flags for the
 * unique-ID attributes, a Boolean dynamic-group switch and three dynamic-group attribute strings.
 * Like the parent, it keeps no fields. Each getter reads, and each setter writes, the entry in the
 * inherited property collection whose key is the literal matching the method's suffix. A getter
 * and its setter are tied together only through that string, so changing one key and not the other
 * splits the setting into two entries. Construction passes straight to the parent.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public  class DirectoryConfigurationCAImpl 
extends DirectoryConfigurationImpl
implements
	com.fentanix.api.admin.DirectoryConfigurationCA 
{


	protected DirectoryConfigurationCAImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	

	public java.lang.Boolean get_UserUniqueIDAttributeIsBinary()
	{
		return getProperties().getBooleanValue("UserUniqueIDAttributeIsBinary");
	}


	public void set_UserUniqueIDAttributeIsBinary(java.lang.Boolean value)
	{
		getProperties().putValue("UserUniqueIDAttributeIsBinary", value);
		
	}

	public java.lang.Boolean get_GroupUniqueIDAttributeIsBinary()
	{
		return getProperties().getBooleanValue("GroupUniqueIDAttributeIsBinary");
	}


	public void set_GroupUniqueIDAttributeIsBinary(java.lang.Boolean value)
	{
		getProperties().putValue("GroupUniqueIDAttributeIsBinary", value);
		
	}

	/**
	 * The dynamic-group settings follow: one Boolean switch and three attribute-name strings, each
	 * under its own key.
	 */
	public java.lang.Boolean get_SearchDynamicGroup()
	{
		return getProperties().getBooleanValue("SearchDynamicGroup");
	}


	public void set_SearchDynamicGroup(java.lang.Boolean value)
	{
		getProperties().putValue("SearchDynamicGroup", value);
		
	}

	public java.lang.String get_DynamicGroupMemberAttribute()
	{
		return getProperties().getStringValue("DynamicGroupMemberAttribute");
	}


	public void set_DynamicGroupMemberAttribute(java.lang.String value)
	{
		getProperties().putValue("DynamicGroupMemberAttribute", value);
		
	}

	public java.lang.String get_DynamicGroupQueryAttribute()
	{
		return getProperties().getStringValue("DynamicGroupQueryAttribute");
	}


	public void set_DynamicGroupQueryAttribute(java.lang.String value)
	{
		getProperties().putValue("DynamicGroupQueryAttribute", value);
		
	}

	public java.lang.String get_DynamicGroupObjectClass()
	{
		return getProperties().getStringValue("DynamicGroupObjectClass");
	}


	public void set_DynamicGroupObjectClass(java.lang.String value)
	{
		getProperties().putValue("DynamicGroupObjectClass", value);
		
	}

	/**
	 * An empty serialPersistentFields array tells Java serialization that this class writes no
	 * fields of its own to the stream.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
