package com.fentanix.api.security;

import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.core.DependentObject;

/**
 * The CmDelegatedAccessPermission enables delegated access by a user to repository objects.
 */
public interface CmDelegatedAccessPermission extends CmExtendedPermission, DependentObject
{
	/**
	 * Retrieves the DelegateName class property.
	 * 
	 * @return the value of the DelegateName property
	 */
	String get_DelegateName();
	/**
	 * Sets the value of the DelegateName property.
	 * 
	 * @param delegateUserName the name of the delegate object
	 */
	void set_DelegateName(String delegateUserName);

	/**
	 * {@link SecurityPrincipalType}
	 * @return the SecurityPrincipalType of the delegate grantee of the CmDelegatedAccessPermission
	 */
	SecurityPrincipalType get_DelegateType();

	/**
	 * Gets the name of the delegating user.
	 * 
	 * @return the value of the DelegatingUserName property
	 */
	String get_DelegatingUserName();

	/**
	 * Sets the name of the delegating user.
	 * 
	 * @param value the value of the DelegatingUserName property.
	 */
	void set_DelegatingUserName(String value);

	/**
	 * Retrieves the AccessMask property.
	 * 
	 * @return an integer that represents the access rights of the permission.
	 */
	public Integer get_AccessMask();

	/**
	 * Sets the AccessMask property.
	 * 
	 * @param value an integer that represents the access rights of the permission.
	 */
	public void set_AccessMask(Integer value);
}
