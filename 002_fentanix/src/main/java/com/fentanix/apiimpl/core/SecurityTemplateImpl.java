/*
 * Gives a security template typed access to its display name, Id, enabled flag, apply-state Id and
 * two permission lists through the inherited property collection. Separately, it keeps an original
 * security Id in internalMembers rather than among the properties, under the key held in
 * OriginalSecurityId. That Id has its own getter and setter, which do not follow the get_/set_
 * naming.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class SecurityTemplateImpl extends EngineObjectImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.security.SecurityTemplate{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;


	/**
	 * Key for the internalMembers entry; getOriginalSecurityId and setOriginalSecurityId both use
	 * this one constant, so they always address the same entry.
	 */
	private static final String OriginalSecurityId = "OriginalSecurityId";	

	protected SecurityTemplateImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public String get_DisplayName( )
	{

		return (String)getProperties( ).getStringValue("DisplayName");
	}
	public void set_DisplayName( String DisplayName )
	{

		getProperties( ).putValue("DisplayName", DisplayName);

	}
	public Id get_Id( )
	{

		return (Id)getProperties( ).getIdValue("Id");
	}
	public void set_Id( Id Id )
	{

		getProperties( ).putValue("Id", Id);

	}
	public Boolean get_IsEnabled( )
	{

		return (Boolean)getProperties( ).getBooleanValue("IsEnabled");
	}
	public void set_IsEnabled( Boolean IsEnabled )
	{

		getProperties( ).putValue("IsEnabled", IsEnabled);

	}
	public Id get_ApplyStateID( )
	{

		return (Id)getProperties( ).getIdValue("ApplyStateID");
	}
	public void set_ApplyStateID( Id ApplyStateID )
	{

		getProperties( ).putValue("ApplyStateID", ApplyStateID);

	}
	public AccessPermissionList get_TemplatePermissions( )
	{

		return (AccessPermissionList)getProperties( ).getDependentObjectListValue("TemplatePermissions");
	}
	public void set_TemplatePermissions( AccessPermissionList TemplatePermissions )
	{

		getProperties( ).putValue("TemplatePermissions", TemplatePermissions);

	}
	public AccessPermissionDescriptionList get_TemplatePermissionDescriptions( )
	{

		return (AccessPermissionDescriptionList)getProperties( ).getDependentObjectListValue("TemplatePermissionDescriptions");
	}
	public void set_TemplatePermissionDescriptions( AccessPermissionDescriptionList TemplatePermissionDescriptions )
	{

		getProperties( ).putValue("TemplatePermissionDescriptions", TemplatePermissionDescriptions);

	}
	/**
	 * Returns null when nothing has been stored under the key, and also when null was stored by
	 * the setter. A non-Id value under that key would fail the cast.
	 */
	public Id getOriginalSecurityId( )
	{
		Id origSecId = null;
		if( internalMembers.containsKey(OriginalSecurityId) )
		{
			origSecId = (Id)internalMembers.get(OriginalSecurityId);
		}
		return origSecId;
	}
	
	public void setOriginalSecurityId ( Id osi)
	{
		// Writes only to internalMembers, not to the property collection, so this Id is unrelated
		// to the value get_Id returns.
		internalMembers.put(OriginalSecurityId, osi);
	}	
	
}
