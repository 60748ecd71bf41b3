/*
 * A document state whose name, demotion flag, id, name, template permissions and permission
 * descriptions live in the inherited property collection under literal keys. The original security
 * id is kept apart, in internalMembers under a private constant key, so it is not one of the named
 * properties. Each property getter and setter pair shares one key string, while the security-id
 * pair shares the OriginalSecurityId constant.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DocumentState;

import java.io.ObjectStreamField;

public  class DocumentStateImpl 
extends EngineObjectImpl
implements
	RepositoryObject, 
	DocumentState 


{


	protected DocumentStateImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	

	public java.lang.String get_StateName()
	{
		return getProperties().getStringValue("StateName");
	}


	public void set_StateName(java.lang.String value)
	{
		getProperties().putValue("StateName", value);
		
	}

	public java.lang.Boolean get_CanBeDemoted()
	{
		return getProperties().getBooleanValue("CanBeDemoted");
	}


	public void set_CanBeDemoted(java.lang.Boolean value)
	{
		getProperties().putValue("CanBeDemoted", value);
		
	}

	public com.fentanix.api.util.Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}


	public void set_Id(com.fentanix.api.util.Id value)
	{
		getProperties().putValue("Id", value);
		
	}

	public java.lang.String get_Name()
	{
		return getProperties().getStringValue("Name");
	}


	public void set_Name(java.lang.String value)
	{
		getProperties().putValue("Name", value);
		
	}

	/**
	 * The template permissions come with an ApplyTemplatePermissions flag and a description list.
	 * Both lists are read as dependent object lists under separate keys, so setting one does not
	 * change the other.
	 */
	public java.lang.Boolean get_ApplyTemplatePermissions()
	{
		return getProperties().getBooleanValue("ApplyTemplatePermissions");
	}


	public void set_ApplyTemplatePermissions(java.lang.Boolean value)
	{
		getProperties().putValue("ApplyTemplatePermissions", value);
		
	}

	public com.fentanix.api.collection.AccessPermissionList get_TemplatePermissions()
	{
		return (com.fentanix.api.collection.AccessPermissionList)getProperties().getDependentObjectListValue("TemplatePermissions");
	}


	public void set_TemplatePermissions(com.fentanix.api.collection.AccessPermissionList value)
	{
		getProperties().putValue("TemplatePermissions", value);
		
	}

		public com.fentanix.api.collection.AccessPermissionDescriptionList get_TemplatePermissionDescriptions()
	{
		return (com.fentanix.api.collection.AccessPermissionDescriptionList)getProperties().getDependentObjectListValue("TemplatePermissionDescriptions");
	}


	public void set_TemplatePermissionDescriptions(com.fentanix.api.collection.AccessPermissionDescriptionList value)
	{
		getProperties().putValue("TemplatePermissionDescriptions", value);
		
	}
  
    /**
     * Reads internalMembers, which is inherited rather than declared here, with the
     * OriginalSecurityId key and casts the result to Id; a value of another type there throws
     * ClassCastException.
     */
    public com.fentanix.api.util.Id getOriginalSecurityId()
    {
        return (com.fentanix.api.util.Id)internalMembers.get(OriginalSecurityId);
        
    }
    
    /**
     * Writes the id to internalMembers under the same key that getOriginalSecurityId reads.
     */
    public void setOriginalSecurityId(com.fentanix.api.util.Id secId)
    {
        internalMembers.put(OriginalSecurityId, secId);
        
    }

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;

    // Internal Members for this class.
	private static final String OriginalSecurityId = "OriginalSecurityId";
    
}
