/*
 * Keeps a directory server's settings as entries in the property collection inherited from
 * EngineObjectImpl: identity and names, host and port, login name and password, user and group
 * base DNs, filters and attributes, and Boolean flags. No field of this class holds a value. Each
 * getter calls a typed reader on getProperties(), and each setter calls putValue with the same
 * literal key, so that string is the only link between the pair. The CA subclass adds keys the
 * same way, and every subclass passes construction through unchanged.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public  class DirectoryConfigurationImpl 
extends com.fentanix.apiimpl.core.EngineObjectImpl
implements
	com.fentanix.api.admin.DirectoryConfiguration 
{


	/**
	 * It is protected, so only subclasses or code in this package create instances; all three
	 * arguments go straight to EngineObjectImpl.
	 */
	protected DirectoryConfigurationImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	

	public com.fentanix.api.util.Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}


	public void set_Id(com.fentanix.api.util.Id value)
	{
		getProperties().putValue("Id", value);
		
	}

	public java.lang.String get_DisplayName()
	{
		return getProperties().getStringValue("DisplayName");
	}


	public void set_DisplayName(java.lang.String value)
	{
		getProperties().putValue("DisplayName", value);
		
	}

	/**
	 * SymbolicName has a getter but no setter in this class, so nothing here writes that key.
	 */
	public java.lang.String get_SymbolicName()
	{
		return getProperties().getStringValue("SymbolicName");
	}

	public java.lang.String get_DirectoryServerType()
	{
		return getProperties().getStringValue("DirectoryServerType");
	}


	public void set_DirectoryServerType(java.lang.String value)
	{
		getProperties().putValue("DirectoryServerType", value);
		
	}

	public java.lang.String get_DirectoryServerProviderClass()
	{
		return getProperties().getStringValue("DirectoryServerProviderClass");
	}


	public void set_DirectoryServerProviderClass(java.lang.String value)
	{
		getProperties().putValue("DirectoryServerProviderClass", value);
		
	}

	public java.lang.String get_DirectoryServerHost()
	{
		return getProperties().getStringValue("DirectoryServerHost");
	}


	public void set_DirectoryServerHost(java.lang.String value)
	{
		getProperties().putValue("DirectoryServerHost", value);
		
	}

	/**
	 * The port is read through getInteger32Value and returned as a boxed Integer, the same type
	 * the setter stores.
	 */
	public java.lang.Integer get_DirectoryServerPort()
	{
		return getProperties().getInteger32Value("DirectoryServerPort");
	}


	public void set_DirectoryServerPort(java.lang.Integer value)
	{
		getProperties().putValue("DirectoryServerPort", value);
		
	}

	public java.lang.String get_DirectoryServerUserName()
	{
		return getProperties().getStringValue("DirectoryServerUserName");
	}


	public void set_DirectoryServerUserName(java.lang.String value)
	{
		getProperties().putValue("DirectoryServerUserName", value);
		
	}

	/**
	 * The password is kept as raw bytes. The reader's result is cast to byte[], so any other kind
	 * of value stored under this key fails with ClassCastException here, not when it is set.
	 */
	public byte[] get_DirectoryServerPassword()
	{
		return (byte[]) getProperties().getBinaryValue("DirectoryServerPassword");
	}


	public void set_DirectoryServerPassword(byte[] value)
	{
		getProperties().putValue("DirectoryServerPassword", value);
		
	}

	/**
	 * User lookups use three keys: the base DN, the search filter and the display-name attribute.
	 * The group keys below mirror them one for one.
	 */
	public java.lang.String get_UserBaseDN()
	{
		return getProperties().getStringValue("UserBaseDN");
	}


	public void set_UserBaseDN(java.lang.String value)
	{
		getProperties().putValue("UserBaseDN", value);
		
	}

	public java.lang.String get_UserSearchFilter()
	{
		return getProperties().getStringValue("UserSearchFilter");
	}


	public void set_UserSearchFilter(java.lang.String value)
	{
		getProperties().putValue("UserSearchFilter", value);
		
	}

	public java.lang.String get_UserDisplayNameAttribute()
	{
		return getProperties().getStringValue("UserDisplayNameAttribute");
	}


	public void set_UserDisplayNameAttribute(java.lang.String value)
	{
		getProperties().putValue("UserDisplayNameAttribute", value);
		
	}

	public java.lang.String get_GroupBaseDN()
	{
		return getProperties().getStringValue("GroupBaseDN");
	}


	public void set_GroupBaseDN(java.lang.String value)
	{
		getProperties().putValue("GroupBaseDN", value);
		
	}

	public java.lang.String get_GroupSearchFilter()
	{
		return getProperties().getStringValue("GroupSearchFilter");
	}


	public void set_GroupSearchFilter(java.lang.String value)
	{
		getProperties().putValue("GroupSearchFilter", value);
		
	}

	public java.lang.String get_GroupDisplayNameAttribute()
	{
		return getProperties().getStringValue("GroupDisplayNameAttribute");
	}


	public void set_GroupDisplayNameAttribute(java.lang.String value)
	{
		getProperties().putValue("GroupDisplayNameAttribute", value);
		
	}

	/**
	 * This filter has its own key, separate from GroupSearchFilter, so setting one never changes
	 * the other.
	 */
	public java.lang.String get_GroupMembershipSearchFilter()
	{
		return getProperties().getStringValue("GroupMembershipSearchFilter");
	}


	public void set_GroupMembershipSearchFilter(java.lang.String value)
	{
		getProperties().putValue("GroupMembershipSearchFilter", value);
		
	}

	public java.lang.String get_UserNameAttribute()
	{
		return getProperties().getStringValue("UserNameAttribute");
	}


	public void set_UserNameAttribute(java.lang.String value)
	{
		getProperties().putValue("UserNameAttribute", value);
		
	}

	public java.lang.String get_GroupNameAttribute()
	{
		return getProperties().getStringValue("GroupNameAttribute");
	}


	public void set_GroupNameAttribute(java.lang.String value)
	{
		getProperties().putValue("GroupNameAttribute", value);
		
	}

	/**
	 * Boolean flags are read with getBooleanValue and returned boxed, matching the Boolean the
	 * setters store.
	 */
	public java.lang.Boolean get_IsSSLEnabled()
	{
		return getProperties().getBooleanValue("IsSSLEnabled");
	}


	public void set_IsSSLEnabled(java.lang.Boolean value)
	{
		getProperties().putValue("IsSSLEnabled", value);
		
	}

	public java.lang.Boolean get_RestrictMembershipToConfiguredRealms()
	{
		return getProperties().getBooleanValue("RestrictMembershipToConfiguredRealms");
	}


	public void set_RestrictMembershipToConfiguredRealms(java.lang.Boolean value)
	{
		getProperties().putValue("RestrictMembershipToConfiguredRealms", value);
		
	}

	/**
	 * These are the attribute names used as unique IDs for users and groups; the CA subclass adds
	 * separate flags that mark whether these attributes are binary.
	 */
	public java.lang.String get_UserUniqueIDAttribute()
	{
		return getProperties().getStringValue("UserUniqueIDAttribute");
	}


	public void set_UserUniqueIDAttribute(java.lang.String value)
	{
		getProperties().putValue("UserUniqueIDAttribute", value);
		
	}

	public java.lang.String get_GroupUniqueIDAttribute()
	{
		return getProperties().getStringValue("GroupUniqueIDAttribute");
	}


	public void set_GroupUniqueIDAttribute(java.lang.String value)
	{
		getProperties().putValue("GroupUniqueIDAttribute", value);
		
	}

	/**
	 * With an empty serialPersistentFields array, default Java serialization writes no fields
	 * declared by this class; each parent class is serialized by its own rules.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
