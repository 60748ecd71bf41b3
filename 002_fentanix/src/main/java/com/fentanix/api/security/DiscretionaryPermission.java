package com.fentanix.api.security;

import com.fentanix.api.constants.AccessType;
import com.fentanix.api.core.DependentObject;

/**
 * Represents the allowed or denied access to certain actions for an object or
 * a property of the object.
 *
 */
public interface DiscretionaryPermission 
    extends Permission, DependentObject 
{
	/** Gets whether the permission allows or denies access.
	 *
	 * @return whether the permission allows or denies access
	 */
	public AccessType get_AccessType();

	/** Sets whether the permission allows or denies access.
	 *
	 * @param accessType whether the permission allows or denies access
	 */
	public void set_AccessType(AccessType accessType);

}
