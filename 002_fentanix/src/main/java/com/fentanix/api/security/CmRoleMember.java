package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The CmRoleMember represents a member of a security role. 
 *
 */
public interface CmRoleMember extends RepositoryObject, EngineObject,DependentObject
{
	/**
	 *  Retrieves the Id property.
	 * 
	 * @return the Id property 
	 */
	public Id get_Id();
}
